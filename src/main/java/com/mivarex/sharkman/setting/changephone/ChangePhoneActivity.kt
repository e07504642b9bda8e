package com.mivarex.sharkman.setting.changephone

import android.annotation.SuppressLint
import com.mivarex.sharkman.R
import com.mivarex.sharkman.common.base.CommonDbActivity
import com.mivarex.sharkman.databinding.ActivityChangePhoneBinding
import com.mivarex.sharkman.datasource.sp.SpKey
import gxd.widget.Toolbar

/**
 * The change-phone H5 page. The page reads the login token and reports back through
 * ChangePhoneJsBridge; its back call closes this screen.
 */
class ChangePhoneActivity : CommonDbActivity<ActivityChangePhoneBinding>() {

    override fun layoutResId(): Int = R.layout.activity_change_phone

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun initOnce() {
        super.initOnce()
        mDbHost.toolbar.setTitle(R.string.setting_change_phone)
        mDbHost.toolbar.setSimpleListener(object : Toolbar.SimpleListener {
            override fun onBackClick() {
                finish()
            }
        })
        mDbHost.webview.settings.javaScriptEnabled = true
        mDbHost.webview.settings.domStorageEnabled = true
        // Bridge calls arrive on the web view's own thread.
        mDbHost.webview.addJavascriptInterface(ChangePhoneJsBridge(object : OnBackClickListener() {
            override fun onBackClick() {
                runOnUiThread { finish() }
            }
        }), "SMJsBridge")
        mDbHost.webview.loadUrl(SpKey.APP_CHANGE_PHONE_H5_URL)
    }
}
