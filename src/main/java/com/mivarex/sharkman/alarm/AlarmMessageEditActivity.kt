/*
 * Screen for editing an alarm message: it fills the input from the EXTRA_ALARM_MESSAGE extra and
 * returns the edited text under the same key with RESULT_OK when confirmed. Cancel finishes
 * without setting a result.
 */
package com.mivarex.sharkman.alarm

import android.content.Intent
import android.util.Log
import android.view.View

import com.mivarex.sharkman.R
import com.mivarex.sharkman.common.base.CommonDbActivity
import com.mivarex.sharkman.databinding.ActivityAlarmMessageEditBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class AlarmMessageEditActivity : CommonDbActivity<ActivityAlarmMessageEditBinding>(), View.OnClickListener {

    companion object {
        private const val TAG = "AlarmMessageEdit"

        /**
         * Same key is used for the text passed in and the text returned.
         */
        const val EXTRA_ALARM_MESSAGE = "alarm_message"
    }

    override fun initOnce() {
        super.initOnce()

        mDbHost.setClickListener(this)

        // Get input content
        val msg = intent.getStringExtra(EXTRA_ALARM_MESSAGE) ?: ""
        mDbHost.messageInput.setText(msg)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.edit_cancel -> {
                // Finish without return data
                finish()
            }

            R.id.edit_confirm -> {
                val msg = mDbHost.messageInput.text.toString()
                Log.d(TAG, "confirm: $msg")
                // Put input content to result intent
                val intent = Intent().apply {
                    putExtra(EXTRA_ALARM_MESSAGE, msg) // put data.
                }
                setResult(RESULT_OK, intent)
                finish()
            }
        }
        // Runs after both branches, and also for clicks on other views or a null view.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    override fun layoutResId() = R.layout.activity_alarm_message_edit
}
