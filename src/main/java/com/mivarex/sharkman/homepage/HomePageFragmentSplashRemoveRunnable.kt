/*
 * Ends the splash by starting the home animation and removing and clearing the splash view. It
 * then shows the login tip and, when logged in, runs the after-login handling.
 */
package com.mivarex.sharkman.homepage

import com.blankj.utilcode.util.LogUtils

class HomePageFragmentSplashRemoveRunnable(val mFragment:HomePageFragment):Runnable {
    override fun run() {
        mFragment.showHomeAnim(mFragment.mVbHost)
        mFragment.mVbHost.rootView.removeView(mFragment.splashGuideView)
        mFragment.splashGuideView = null
        val accountStatus = mFragment.addShowHomeUnloginTip()
        LogUtils.d("remove SplashView: $accountStatus")
        if (accountStatus == mFragment.ACCOUNT_LOGIN) {
            mFragment.handleAfterLogin()
        }
    }
}
