/*
 * Settings screen with an auto-upgrade switch that mirrors a stored preference and writes each
 * toggle back to it. A version-check row opens UpgradeActivity, and the toolbar back button closes
 * the screen.
 */
package com.mivarex.sharkman.setting

import android.content.Intent
import com.mivarex.sharkman.R
import com.mivarex.sharkman.common.base.CommonDbActivity
import com.mivarex.sharkman.databinding.ActivitySettingBinding
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import gxd.widget.Toolbar

class SettingActivity : CommonDbActivity<ActivitySettingBinding>() {
    override fun layoutResId(): Int = R.layout.activity_setting

    override fun initOnce() {
        super.initOnce()
        initView()
        initListener()
    }

    private fun initView() {
        mDbHost.toolbar.setTitle(R.string.setting)
        // The switch is set before initListener attaches its listener. Because of that order, this
        // initial value is not written back or tracked as a click.
        mDbHost.switchAutoUpdate.isChecked = PreferencesUtils.spAutoUpgrade()
    }

    private fun initListener() {
        mDbHost.toolbar.setSimpleListener(object : Toolbar.SimpleListener {
            override fun onBackClick() {
                finish()
            }
        })
        // From this point on, every checked change, including one made in code, saves the
        // preference and reports a click.
        mDbHost.switchAutoUpdate.setOnCheckedChangeListener { buttonView, isChecked ->
            PreferencesUtils.setAutoUpgrade(isChecked)
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }
        mDbHost.layoutCheckVersion.setOnClickListener {
            startActivity(Intent(this,UpgradeActivity::class.java))
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

    }
}
