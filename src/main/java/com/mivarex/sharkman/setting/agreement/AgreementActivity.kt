/*
 * Sets the toolbar title to the privacy-and-agreement string, makes its back button finish the
 * activity, and loads into the web view the privacy policy URL that CommonUtil builds for this
 * context, once at first setup.
 */
package com.mivarex.sharkman.setting.agreement

import com.mivarex.sharkman.R
import com.mivarex.sharkman.common.base.CommonDbActivity
import com.mivarex.sharkman.databinding.ActivityAgreementBinding
import com.mivarex.sharkman.util.CommonUtil
import gxd.widget.Toolbar

/**
 * Shows the privacy policy page in a web view.
 */
class AgreementActivity : CommonDbActivity<ActivityAgreementBinding>() {

    override fun layoutResId(): Int = R.layout.activity_agreement

    override fun initOnce() {
        super.initOnce()
        mDbHost.toolbar.setTitle(R.string.setting_privacy_and_agreement)
        mDbHost.toolbar.setSimpleListener(object : Toolbar.SimpleListener {
            override fun onBackClick() {
                finish()
            }
        })
        mDbHost.webview.loadUrl(CommonUtil.getPrivacyPolicyUrl(this))
    }
}
