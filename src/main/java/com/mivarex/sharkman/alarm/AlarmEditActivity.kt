/*
 * Hosts a single fragment whose class is named in the "trans_flag_1" intent extra. The start and
 * getIntent helpers write that name from a reified type parameter and add any caller bundle.
 * initOnce reads the name back, falling back to AlarmEditFragment when it is absent. It then
 * builds the fragment through the fragment factory, passes it every intent extra as its arguments,
 * and adds it to fragment_container under the tag "alarmEdit".
 */
package com.mivarex.sharkman.alarm

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.fragment.app.Fragment

import com.mivarex.sharkman.R
import com.mivarex.sharkman.common.base.CommonDbActivity
import com.mivarex.sharkman.databinding.ActivityAlarmEditBinding

class AlarmEditActivity : CommonDbActivity<ActivityAlarmEditBinding>() {
    companion object {
        private const val TAG = "AlarmEditActivity"
        /**
         * It must be inline for T to be reified, which lets T's class name be read at runtime.
         * Extras from the bundle are merged after the name, so a "trans_flag_1" key in the bundle
         * replaces it.
         */
        inline fun <reified T : Fragment> start(act: Activity, bundle: Bundle? = null) {
            with(act) {
                val intent = Intent(this, AlarmEditActivity::class.java)
                intent.putExtra("trans_flag_1", T::class.java.name)
                bundle?.let { intent.putExtras(bundle) }
                // Enter animation is activity_up_in; an exit animation of 0 means the calling
                // activity gets none.
                startActivity(intent, ActivityOptions.makeCustomAnimation(
                    this, R.anim.activity_up_in, 0
                ).toBundle())
            }
        }

        /**
         * Builds the same intent as start without launching it, for callers that start it
         * themselves.
         */
        inline fun <reified T : Fragment> getIntent(context: Context, bundle: Bundle? = null): Intent {
            return Intent(context, AlarmEditActivity::class.java).apply {
                putExtra("trans_flag_1", T::class.java.name)
                bundle?.let { putExtras(bundle) }
            }
        }
    }

    override fun layoutResId(): Int {
        return R.layout.activity_alarm_edit
    }

    override fun initOnce() {
        super.initOnce()
        Log.d(TAG, "initOnce: ${intent?.extras}")
        val className = intent.getStringExtra("trans_flag_1")
            ?: AlarmEditFragment::class.java.name
        // The factory creates the fragment by class name through the activity's classLoader. The
        // name must refer to a Fragment subclass it can instantiate.
        val fragment = supportFragmentManager.fragmentFactory
            .instantiate(classLoader, className).apply {
                // The fragment receives all intent extras, including the class-name extra itself.
                arguments = intent.extras
            }
        with(supportFragmentManager) {
            beginTransaction().apply {
                add(R.id.fragment_container, fragment, "alarmEdit")
                commit()
            }
        }
        Log.d(TAG, "initOnce: start $className")
    }
}
