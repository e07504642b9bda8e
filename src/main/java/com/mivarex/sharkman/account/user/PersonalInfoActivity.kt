/*
 * Hosts the personal info screen inside BaseActivity, adding PersonalInfoFragment once to the
 * container with slide animations. The time spent on the page is reported under "/person_info".
 */
package com.mivarex.sharkman.account.user

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.mivarex.sharkman.common.base.BaseActivity
import com.mivarex.sharkman.dataengine.R
import com.mivarex.sharkman.helper.BSEventHelper
import com.blankj.utilcode.util.FragmentUtils

class PersonalInfoActivity : BaseActivity() {
    companion object {
        fun startActivity(context: Context) {
            // The new screen slides in from below, and the calling activity gets no exit
            // animation.
            context.startActivity(
                Intent(context, PersonalInfoActivity::class.java),
                ActivityOptions.makeCustomAnimation(context, R.anim.activity_up_in, 0).toBundle()
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun layoutResId(): Int {
        return R.layout.activity_personal_info
    }

    override fun initOnce() {
        super.initOnce()
        // The fragment is added in initOnce, not onCreate, so it is set up only once; the enter
        // and pop-exit animations match the activity's own slide in and out.
        FragmentUtils.add(
            supportFragmentManager,
            PersonalInfoFragment(),
            R.id.fragment_container_view,
            "",
            false,
            R.anim.activity_up_in,
            0,
            0,
            R.anim.activity_down_out
        )
    }

    override fun aliveDuration(costTime: Long) {
        // Visits under 1000 are not reported, so a cost of 800 sends nothing.
        if (costTime < 1000) return
        BSEventHelper.pageTime("/person_info", costTime)
    }

    override fun finish() {
        super.finish()
        // This runs after finish so the screen slides down while the screen below appears without
        // animation.
        this.overridePendingTransition(0, R.anim.activity_down_out)
    }
}
