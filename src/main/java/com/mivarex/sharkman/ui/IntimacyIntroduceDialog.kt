/*
 * Shows a dialog describing the intimacy level: the level name, a total-over-next-threshold label,
 * an HTML description and a progress bar. The bar's value comes from intimacyProgress, which maps
 * exp onto the span between the current and next level thresholds. Close and confirm both dismiss,
 * while the question icon runs the caller's callback and leaves the dialog open.
 */
package com.mivarex.sharkman.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.mivarex.sharkman.R
import com.mivarex.sharkman.common.widget.IntimacyProgressBar
import com.blankj.utilcode.util.BarUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import io.reactivex.disposables.CompositeDisposable

class IntimacyIntroduceDialog(
    private val mContext: Context,
    private val level: Int,
    private val levelName: String,
    private val exp: Int,
    private val currentLevelExp: Int,
    private val nextLevelExp: Int,
    private val callback: () -> Unit
) : Dialog(mContext) {
    private lateinit var mDis: CompositeDisposable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_intimacy_introduce)
        initData()
        initView()
    }

    private fun initData() {
        mDis = CompositeDisposable()
    }

    private fun initView() {
        val levelNameTv = findViewById<TextView>(R.id.tv_intimacy_level_name)
        // An empty name hides the label with GONE, which frees its layout space, instead of
        // showing a blank line.
        if (levelName.isEmpty()) {
            levelNameTv.visibility = View.GONE
        } else {
            levelNameTv.text = levelName
        }
        // The label shows raw total exp over the next threshold, whereas the bar shows progress
        // within the current level only.
        findViewById<TextView>(R.id.tv_intimacy_level).text = "$exp/$nextLevelExp"
        findViewById<TextView>(R.id.tv_intimacy_description).text = Html.fromHtml(
            context.getString(R.string.dialog_msg_intimacy_level),
            Html.FROM_HTML_MODE_LEGACY
        )
        findViewById<IntimacyProgressBar>(R.id.itb_progress).updateProgress(
            intimacyProgress()
        )

        findViewById<ImageView>(R.id.close).setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        findViewById<Button>(R.id.btn_confirm).setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // No dismiss here, so the dialog stays open under whatever the callback shows.
        findViewById<ImageView>(R.id.iv_question).setOnClickListener {
            callback()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * Returns the percent of the way from currentLevelExp to nextLevelExp. Example: current 100,
     * next 200, exp 150 gives (50/100)*100 = 50. Float math avoids integer division, and toInt
     * truncates, so 33.3 becomes 33. Equal thresholds would divide by zero, so they map to 0 when
     * both are 0 and to 100 otherwise.
     */
    private fun intimacyProgress(): Int {
        return if (currentLevelExp == nextLevelExp) {
            if (nextLevelExp == 0) {
                0
            } else {
                100
            }
        } else {
            (((exp.toFloat() - currentLevelExp) / (nextLevelExp.toFloat() - currentLevelExp)) * 100).toInt()
        }
    }

    override fun show() {
        super.show()
        window?.let {
            BarUtils.setNavBarVisibility(it, false)
        }
    }

    override fun dismiss() {
        super.dismiss()
        mDis.dispose()
    }

}
