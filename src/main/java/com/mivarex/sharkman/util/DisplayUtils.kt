/*
 * Builds ClickableSpans for link text. A click may open the URL with an ACTION_VIEW intent, and
 * then reports the click to Sensors Data tracking. Drawing removes the underline and sets the text
 * colour.
 */
package com.mivarex.sharkman.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import com.mivarex.sharkman.dataengine.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

object DisplayUtils {

    const val TAG = "DisplayUtils"

    /**
     * When useOuterBrowser is false, a click only records the tracking event and opens nothing.
     */
    fun getClickSpanForHyperText(
        activity: Activity,
        url: String,
        highLightColor: Int? = null,
        useOuterBrowser:Boolean = false
    ): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (useOuterBrowser) {
                    val uri: Uri = Uri.parse(url)
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        data = uri
                    }
                    // If no app can handle the URL, the error is logged instead of crashing.
                    try {
                        activity.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                        Log.e(TAG, "no available browser")
                    }
                }
                // Runs after the browser attempt in every case, including when no activity was
                // found.
                SensorsDataAutoTrackHelper.trackViewOnClick(widget)
            }

            override fun updateDrawState(ds: TextPaint) {
                // The base class applies the link colour and underline; the lines below then
                // override both.
                super.updateDrawState(ds)
                ds.isUnderlineText=false
                // highLightColor is a colour resource id, not a colour value; null falls back to
                // confirm_enable.
                if (highLightColor == null) {
                    ds.color = activity.resources.getColor(R.color.confirm_enable, activity.theme)
                } else {
                    ds.color = activity.resources.getColor(highLightColor, activity.theme)
                }
            }
        }
    }

}
