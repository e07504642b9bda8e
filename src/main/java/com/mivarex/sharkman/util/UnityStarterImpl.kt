/*
 * Implements UnityCommonHostStarter by mapping an env code to a host-activity screen; only "10007"
 * is handled, and any other code is just logged.
 */
package com.mivarex.sharkman.util

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.util.Log
import com.mivarex.sharkman.R
import com.mivarex.sharkman.base.UnityCommonHostActivity
import com.mivarex.sharkman.common.view.UnityCommonHostStarter
import com.blankj.utilcode.util.LogUtils

class UnityStarterImpl : UnityCommonHostStarter {

    override fun startFragment(activity: Activity, envCode: String) {
        if (envCode == "10007") {
            Log.d("UnityCommonHostActivity", "dp params: {null}-{null}")
            val intent = Intent(activity, UnityCommonHostActivity::class.java)
            // The fragment name travels in the trans_flag_1 extra. The custom animation brings the
            // new activity in with activity_up_in and gives the caller no exit animation (0).
            intent.putExtra("trans_flag_1", "SpacePreviewFragment")
            activity.startActivity(
                intent,
                ActivityOptions.makeCustomAnimation(activity, R.anim.activity_up_in, 0).toBundle()
            )
        } else {
            LogUtils.i("unknown env code $envCode")
        }
    }

}
