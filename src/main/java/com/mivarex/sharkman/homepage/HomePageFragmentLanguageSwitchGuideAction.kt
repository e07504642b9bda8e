/*
 * Starts the language-switch guide when GuideConfig says it is needed. It marks the fragment as
 * showing it, hides mUPManager for the guide's duration and restores it afterwards.
 */
package com.mivarex.sharkman.homepage

import com.mivarex.sharkman.guide.base.GuideConfig

class HomePageFragmentLanguageSwitchGuideAction(val mFragment:HomePageFragment):()->Unit {
    override fun invoke() {
        if (!GuideConfig.isNeedLanguageSwitch()) {
            return
        }
        mFragment.isShowLanguageSwitchGuide = true
        mFragment.mLanguageSwitchGuide.initLanguageSwitch(mFragment.mVbHost.rootView,
                arrayListOf(mFragment.mVbHost.languageSwitchView),
                { mFragment.mUPManager.setVisible(false) },
                {
                    // A true result also records guide "6" through the guide view model.
                    if (it) {
                        mFragment.mGuideVM.setGuide("6")
                    }
                    mFragment.mUPManager.setVisible(true)
                })
    }
}
