/*
 * Shows a dialog listing every intimacy level with its permission, one per line. initView joins
 * the list into a single string for one TextView, and the close icon dismisses the dialog, which
 * also disposes mDis.
 */
package com.mivarex.sharkman.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.mivarex.sharkman.R
import com.mivarex.sharkman.datasource.protocol.IntimacyDescriptionDto
import com.blankj.utilcode.util.BarUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import io.reactivex.disposables.CompositeDisposable

class IntimacyLevelDialog(
    private val mContext: Context,
    private val list: List<IntimacyDescriptionDto.Item>
) : Dialog(mContext) {
    private lateinit var mDis: CompositeDisposable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_intimacy_level)
        initData()
        initView()
    }

    private fun initData() {
        mDis = CompositeDisposable()
    }

    private fun initView() {
        val builder = StringBuilder()
        // Builds "LevelName：PermissionName" lines using a full-width colon, adding a newline
        // between entries but not after the last. Items (A, x) and (B, y) give "A：x\nB：y", and an
        // empty list gives empty text.
        for (i in 0 until list.size) {
            builder.append(list[i].LevelName).append("\uff1a").append(list[i].PermissionName)
            if (i < list.size - 1) {
                builder.append("\n")
            }
        }
        findViewById<TextView>(R.id.tv_intimacy_level).text = builder.toString()
        findViewById<ImageView>(R.id.close).setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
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
