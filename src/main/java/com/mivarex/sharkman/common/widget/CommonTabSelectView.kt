/*
 * Builds a row or column of tab radio buttons from a string array and keeps one of them checked.
 * initTabs inflates one child layout per tab, uses the tab index as the radio button id, and then
 * simulates a click on the default tab through selectPosition. onClick is shared by all the
 * buttons: it unchecks every child, checks and animates the clicked one, records selectPosition
 * and reports the index and text to the select callback. An optional RedPointSpBlock decides which
 * tabs show a red point and is told about each tab that becomes selected.
 */
package com.mivarex.sharkman.common.widget

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children

import com.mivarex.sharkman.common.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class CommonTabSelectView : ConstraintLayout, View.OnClickListener {
    var tabs: Array<String>
    private lateinit var radioGroup: LinearLayout

    private var selectBlock: ((Int, String) -> Unit)? = null
    private var redPointSp: RedPointSpBlock? = null
    var selectPosition = -1
        private set
    /**
     * Forces the next onClick to run its selection even when the tab already equals
     * selectPosition. initTabs sets it and the first handled click clears it.
     */
    private var isInit: Boolean = true

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context,
        attrs) {
        inflate(context, R.layout.common_view_tab_select, this)
        context.obtainStyledAttributes(attrs, R.styleable.CommonTabSelectView).apply {
            val resid = getResourceId(R.styleable.CommonTabSelectView_group_tabs, 0)
            val orientation = getInt(R.styleable.CommonTabSelectView_group_orientation, 0)
            recycle()
            // With no group_tabs resource the array is empty, and no children are built until
            // initTabs is called with tabs.
            tabs = if (resid == 0) arrayOf() else context.resources.getStringArray(resid)

            radioGroup = findViewById(R.id.common_radiogroup)
            radioGroup.orientation = orientation
            if (tabs.isNotEmpty()) {
                initTabs(tabs)
            }
        }

    }

    fun setSelectBlock(block: ((Int, String) -> Unit)?) {
        selectBlock = block
    }

    fun initTabs(
        tabs: Array<String>? = null,
        defaultPosition: Int = 0,
        redPointSpBlock: RedPointSpBlock? = null
    ) {
        isInit = true
        // A null or empty argument keeps the previous tabs, so initTabs() with no arguments
        // rebuilds the current array.
        tabs?.let {
            if (it.isNotEmpty()) {
                this.tabs = tabs
            }
        }

        radioGroup.removeAllViews()
        redPointSp = redPointSpBlock
        // This runs before the children are built, so the default tab is marked before the
        // red-point checks below. It reads the argument array, not this.tabs.
        redPointSpBlock?.let {
            it.setTabNotificationShown(tabs?.get(defaultPosition) ?: "")
        }
        for ((radiIdx, tab) in this.tabs.withIndex()) {
            (ConstraintLayout.inflate(context, R.layout.common_view_tab_select_child, null) as ConstraintLayout).apply {
                val radioButton = findViewById<RadioButton>(R.id.radio)
                radioButton.layoutParams =
                    ConstraintLayout.LayoutParams(context.resources.getDimension(R.dimen.gxd_dimen_300)
                        .toInt(),
                        context.resources.getDimension(R.dimen.gxd_dimen_160).toInt())
                // The index doubles as the view id, and onClick reads it back as the selected
                // position.
                radioButton.id = radiIdx
                radioButton.text = tab
                radioButton.isChecked = defaultPosition == radiIdx
                radioButton.setBackgroundResource(if (radioButton.isChecked) R.drawable.tab_anim else R.color.common_transparent)
                radioButton.setOnClickListener(this@CommonTabSelectView)

                if (redPointSpBlock != null) {
                    val tabName = tab
                    if (redPointSpBlock.spTabNotificationShown(tabName).not()) {  // 如果该项没有显示过，则显示红点
                        findViewById<ImageView>(R.id.red_point).visibility = View.VISIBLE
                    }
                }
            }.also { radioGroup.addView(it) }
        }

        // Example: with tabs A, B, C and defaultPosition 1, B is checked above. This click then
        // runs fully through onClick because isInit is true, which sets selectPosition to 1 and
        // fires the callback.
        selectPosition(defaultPosition)
    }

    /**
     * Clicks the radio button tagged "radio" in the child at this position. An out-of-range
     * position clicks nothing but still stores the position.
     */
    fun selectPosition(position: Int) {
        ((radioGroup.getChildAt(position) as? ConstraintLayout)?.findViewWithTag<RadioButton>("radio")).apply {
            this?.callOnClick()
        }
        selectPosition = position
    }

    /**
     * Every exit path passes the view to the Sensors Data click tracker.
     */
    override fun onClick(v: View?) {
        if (v == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }

        val radioButton: RadioButton = if (v is RadioButton) {
            v
        } else {
            (v as ConstraintLayout).findViewById(R.id.radio)
        }

        radioButton.run {
            // After init, clicking the tab that is already selected only tracks the click and
            // returns, so the callback does not fire again for the same tab.
            if (isInit || this@CommonTabSelectView.selectPosition != this.id) {
                isInit = false
            } else {
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return
            }

            this@CommonTabSelectView.selectPosition = this.id
            // The tab is marked shown before the loop, so the loop hides the clicked tab's red
            // point as well.
            redPointSp?.setTabNotificationShown(this.text.toString())
            radioGroup.children.forEach {
                if (it is ConstraintLayout) {
                    it.findViewWithTag<RadioButton>("radio").apply {
                        isChecked = false
                        setBackgroundResource(R.color.common_transparent)
                        if (redPointSp?.spTabNotificationShown(text.toString()) == true) {  // 如果该项已经显示过，隐藏掉该项的红点
                            it.findViewWithTag<ImageView>("red_point").visibility = View.GONE
                        }
                    }
                }
            }

            this.setBackgroundResource(R.drawable.tab_anim)
            this.isChecked = true

            (background as? AnimationDrawable)?.start()
            // Passes the clicked view's id, which for a tab radio button is its index.
            selectBlock?.invoke(v.id, this.text.toString())
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
