/*
 * Shows a confirmation dialog telling the user what a feed action costs, and runs the caller's
 * callback only when they confirm. onCreate inflates the layout, then initData creates mDis, then
 * initView wires the views. That order matters because the throttled confirm click is registered
 * into mDis. The close icon and the confirm area both dismiss the dialog, and every dismiss
 * disposes mDis.
 */
package com.mivarex.sharkman.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.mivarex.sharkman.R
import com.mivarex.sharkman.common.util.clickThrottleFirst
import com.blankj.utilcode.util.BarUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import io.reactivex.disposables.CompositeDisposable

class FeedConfirmDialog(
    private val mContext: Context,
    private val cost: Int,
    private val callback: () -> Unit
) : Dialog(mContext) {
    /**
     * Created in initData during onCreate; it owns the throttled confirm-click subscription and is
     * disposed in dismiss.
     */
    private lateinit var mDis: CompositeDisposable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_feed_confirm)
        initData()
        initView()
    }

    private fun initData() {
        mDis = CompositeDisposable()
    }

    private fun initView() {
        findViewById<ImageView>(R.id.close).setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        val ssb = SpannableStringBuilder(mContext.getString(R.string.dialog_text_moment_feed))
        // The span covers only range 0 to 1, so the icon replaces the first character of the
        // string resource; that first character acts as a placeholder for the image.
        ssb.setSpan(
            ImageSpan(mContext, R.drawable.icon_feed_intimacy),
            0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        findViewById<TextView>(R.id.tv_feed_msg).text = ssb
        findViewById<TextView>(R.id.tv_cost).text =
            mContext.getString(R.string.dialog_text_btn, cost)
        val linearLayout = findViewById<LinearLayout>(R.id.ll_confirm)
        // Dismiss runs before the callback, so the dialog is already closing when the caller's
        // follow-up action starts.
        linearLayout.clickThrottleFirst(mDis) {
            dismiss()
            callback.invoke()
        }
    }

    override fun show() {
        super.show()
        // The nav bar is hidden after super.show(), once the dialog window is being displayed;
        // before that the window may not be shown yet.
        window?.let {
            BarUtils.setNavBarVisibility(it, false)
        }
    }

    override fun dismiss() {
        super.dismiss()
        mDis.dispose()
    }

}
