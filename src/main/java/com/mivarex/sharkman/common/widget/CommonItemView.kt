/*
 * A list row that builds its own parts (icon, title, summary, hint, label, arrow and a right-hand
 * widget) only when a styled attribute or a caller asks for them. It places the text in a column
 * beside the icon and stacks the arrow, label and widget inward from the right edge. onMeasure
 * writes sizes into the shared SizeParams (content width cap, label limits, title vertical margin,
 * summary line count) and onLayout reads them back, so layout depends on the measure pass before
 * it. If the inflated widget holds a compound button, the row takes the clicks and toggles the
 * checked state, and mChecked is copied into that button.
 */
package com.mivarex.sharkman.common.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.mivarex.sharkman.common.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import gxd.widget.ClipImageView

/**
 * Children are added in creation order, but their order as children does not matter: onMeasure and
 * onLayout reach each part through its own field, not by child index.
 */
class CommonItemView @JvmOverloads constructor (context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.gxdItemViewStyle)
    : ViewGroup(context, attrs, defStyleAttr), Checkable, View.OnClickListener {

    companion object {
        private const val NONE: Int = -1
        private const val LONG_LENGTH: Int = 1
        private const val SHORT_LENGTH: Int = 0

        /**
         * Compared against the gxdIconSize attribute, with SMALL_ICON as the default. Any value
         * other than LARGE_ICON selects the small icon layout.
         */
        private const val LARGE_ICON: Int = 1
        private const val SMALL_ICON: Int = 2
    }

    /**
     * These hold the longer and shorter display sides in pixels, whatever the orientation.
     * mScreenLong sets the long-row threshold and the 70% content width cap in onMeasure.
     */
    private var mScreenLong: Int = 0
    private var mScreenShort: Int = 0
    /**
     * Created in init before any measure pass. It holds four margins read from resources plus
     * values that onMeasure rewrites on each pass and onLayout reads.
     */
    private var mSizeParams: SizeParams? = null

    /**
     * Each part stays null until its getter first runs. hasView and hasTextView treat null (and
     * GONE) as absent, so measure and layout skip that part.
     */
    private var mIconView: ClipImageView? = null
    private var mTitleView: TextView? = null
    private var mSummaryView: TextView? = null
    private var mHintView: TextView? = null
    private var mLabelView: TextView? = null
    private var mArrowView: ImageView? = null
    private var mWidgetContainer: ViewGroup? = null
    private var mCompoundButton: CompoundButton? = null
    private var mRightButton: View? = null

    /**
     * mChecked is the source of truth for the checked state; the compound button, when there is
     * one, only mirrors it.
     */
    private var mChecked: Boolean = false
    /**
     * Sum of the measured heights of the non-empty title, summary and hint. measureContent sets it
     * and onMeasure uses it to compute the row height and the title margin.
     */
    private var mContentHeight: Int = 0
    private var mOnCheckedChangeListener: CompoundButton.OnCheckedChangeListener? = null
    private var mClipIcon: Boolean = true

    /**
     * Assigned in init before getIconView can run, because getIconView chooses its layout from
     * this value.
     */
    private val mIconSize: Int

    init {
        initScreenSize()
        initSizeParam(context)
        // When the XML gives no values, they come from the theme attribute passed as defStyleAttr
        // (gxdItemViewStyle by default).
        val ta = context.obtainStyledAttributes(attrs, R.styleable.Ir4sItemView, defStyleAttr, 0)
        val iconId = ta.getDrawable(R.styleable.Ir4sItemView_android_icon)
        val title = ta.getText(R.styleable.Ir4sItemView_android_title)
        val summary = ta.getText(R.styleable.Ir4sItemView_android_summary)
        val label = ta.getText(R.styleable.Ir4sItemView_android_label)
        val hint = ta.getText(R.styleable.Ir4sItemView_android_hint)
        val widgetId = ta.getResourceId(R.styleable.Ir4sItemView_android_widgetLayout, 0)
        val hasArrow = ta.getBoolean(R.styleable.Ir4sItemView_gxdHasArrow, false)
        val checked = ta.getBoolean(R.styleable.Ir4sItemView_android_checked, false)
        // Both icon settings are read before getIconView is called below, which uses mIconSize to
        // pick the layout and applies mClipIcon to the new view.
        mIconSize = ta.getInt(R.styleable.Ir4sItemView_gxdIconSize, SMALL_ICON)
        mClipIcon = ta.getBoolean(R.styleable.Ir4sItemView_gxdClipIcon, true)
        ta.recycle()

        // mCompoundButton is still null here, so only mChecked is stored. The value is pushed into
        // the button once the widget layout has been inflated below.
        setChecked(checked)

        iconId?.let {
            val iconView = getIconView()
            iconView.setImageDrawable(iconId)
        }
        // Only non-empty texts create their views, so a row declared without a summary has no
        // summary child at all.
        if (!TextUtils.isEmpty(title)) {
            getTitleView().text = title
        }
        if (!TextUtils.isEmpty(summary)) {
            getSummaryView().text = summary
        }
        if (!TextUtils.isEmpty(label)) {
            getLabelView().text = label
        }
        if (!TextUtils.isEmpty(hint)) {
            getHintView().text = hint
        }
        // The arrow gets no drawable here. It is created only to add the child, and its look comes
        // from the Ir4sItemViewArrow style passed to the constructor.
        if (hasArrow) {
            getArrowView()
        }
        // The widget layout is inflated into the FrameLayout container, and both ids are searched
        // only inside it. The row becomes its own click listener only when a compound button is
        // found, so rows without one get no click handling here.
        if (widgetId != 0) {
            val rightWidget = getRightWidget()
            LayoutInflater.from(context).inflate(widgetId, rightWidget)
            mCompoundButton = rightWidget.findViewById<View>(R.id.gxd_compound_button) as CompoundButton?
            mCompoundButton?.let {
                (it as CompoundButton).isChecked = mChecked
                setOnClickListener(this)
            }
            // When present and not GONE, this view makes onMeasure give the container a fixed
            // button width instead of the remaining width.
            mRightButton = rightWidget.findViewById(R.id.gxd_right_button)
        }
        // Together with setSaveFromParentEnabled(false) on the container, this keeps the
        // framework's automatic state restore from writing into this view or the widget's button,
        // so a restore cannot override the state taken from mChecked.
        isSaveEnabled = false
    }

    /**
     * Inflated with this view as the parent but not attached, so generateLayoutParams builds
     * margin params from the layout XML. onMeasure later reads those margins and casts them to
     * LayoutParams. The root of the layout must be a ClipImageView or the cast fails.
     */
    fun getIconView(): ImageView {
        if (mIconView == null) {
            val layoutId = if (mIconSize == LARGE_ICON) R.layout.gxd_itemview_icon_large else R.layout.gxd_itemview_icon_small
            mIconView = LayoutInflater.from(context).inflate(layoutId, this, false) as ClipImageView
            addView(mIconView)
            mIconView!!.setNeedClip(mClipIcon)
        }
        return mIconView!!
    }

    /**
     * Added with generateDefaultLayoutParams (wrap_content). Calling this getter from outside
     * creates the child even with no text, but hasTextView keeps an empty one out of measure and
     * layout.
     */
    fun getTitleView(): TextView {
        if (mTitleView == null) {
            mTitleView = TextView(context, null, 0, R.style.Ir4sItemViewTitle)
            addView(mTitleView)
        }
        return mTitleView!!
    }

    fun getSummaryView(): TextView {
        if (mSummaryView == null) {
            mSummaryView = TextView(context, null, 0, R.style.Ir4sItemViewSummary)
            addView(mSummaryView)
        }
        return mSummaryView!!
    }

    fun getLabelView(): TextView {
        if (mLabelView == null) {
            mLabelView = TextView(context, null, 0, R.style.Ir4sItemViewLabel)
            addView(mLabelView)
        }
        return mLabelView!!
    }

    fun getHintView(): TextView {
        if (mHintView == null) {
            mHintView = TextView(context, null, 0, R.style.Ir4sItemViewHint)
            addView(mHintView)
        }
        return mHintView!!
    }

    private fun getArrowView(): ImageView {
        if (mArrowView == null) {
            mArrowView = ImageView(context, null, 0, R.style.Ir4sItemViewArrow)
            addView(mArrowView)
        }
        return mArrowView!!
    }

    /**
     * The container receives the inflated widget layout and sits innermost on the right, to the
     * left of the arrow and label.
     */
    fun getRightWidget(): ViewGroup {
        if (mWidgetContainer == null) {
            mWidgetContainer = FrameLayout(context)
            addView(mWidgetContainer)
            mWidgetContainer?.setSaveFromParentEnabled(false)
        }
        return mWidgetContainer!!
    }

    /**
     * Text starts at titleMarginVertical from onMeasure, not at paddingTop, and the hint is last,
     * so top is not advanced after it. Example on the right: width 1000, paddingRight 32, arrow 48
     * wide, label 200 wide gives arrow 920–968, label 720–920, and the widget ending at 720.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var left = paddingLeft
        val right = paddingRight
        val h = b - t
        val w = r - l
        if (hasView(mIconView)) {
            left = layoutLeftCenter(mIconView!!, left, h) + mSizeParams!!.iconMarginEnd
        }
        var top = mSizeParams!!.titleMarginVertical
        if (hasTextView(mTitleView)) {
            val height = mTitleView!!.measuredHeight
            mTitleView!!.layout(left, top, left + mTitleView!!.measuredWidth, top + height)
            top += height
        }
        if (hasTextView(mSummaryView)) {
            val height = mSummaryView!!.measuredHeight
            mSummaryView!!.layout(left, top, left + mSummaryView!!.measuredWidth, top + height)
            top += height
        }
        if (hasTextView(mHintView)) {
            mHintView!!.layout(left, top, left + mHintView!!.measuredWidth, top + mHintView!!.measuredHeight)
        }
        val rightEdge = w - right
        var right1 = rightEdge
        if (hasView(mArrowView)) {
            right1 = layoutRightCenter(mArrowView!!, right1, h)
        }
        if (hasTextView(mLabelView)) {
            right1 = layoutRightCenter(mLabelView!!, right1, h)
        }
        if (hasView(mWidgetContainer)) {
            layoutRightCenter(mWidgetContainer!!, right1, h)
        }
    }

    /**
     * Centres the child vertically and returns its right edge, for the next part to start from.
     * Example: row height 120 and child height 48 give top 36.
     */
    private fun layoutLeftCenter(child: View, left: Int, height: Int): Int {
        val w = child.measuredWidth
        val h = child.measuredHeight
        val top = (height - h) / 2
        child.layout(left, top, left + w, top + h)
        return left + w
    }

    /**
     * Centres the child vertically against the given right bound and returns the child's left
     * edge, which becomes the next part's right bound.
     */
    private fun layoutRightCenter(child: View?, right: Int, height: Int): Int {
        val w = child!!.measuredWidth
        val h = child.measuredHeight
        val top = (height - h) / 2
        child.layout(right - w, top, right, top + h)
        return right - w
    }

    /**
     * The width is the spec size whatever the mode, and the height comes from the content and
     * icon, not from heightMeasureSpec. The icon, widget and arrow each shrink availableWidth in
     * that order before measureContent fits the label and text into what is left.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val paddingLeft = paddingLeft
        val paddingRight = paddingRight
        var totalHeight = 0
        var availableWidth = width - paddingLeft - paddingRight
        val unspecifiedSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        // Example: long side 2400. A width above 1920 counts as a long row and caps content at
        // 1680 (70% of 2400); any other row caps content at its own width.
        val isLongItemView = isLongItemView(width)
        if (isLongItemView) {
            mSizeParams!!.contentMaxWidth = (mScreenLong * 0.7f).toInt()
        } else {
            mSizeParams!!.contentMaxWidth = width
        }

        if (hasView(mIconView)) {
            val lp = mIconView!!.layoutParams as LayoutParams
            val widthSpec = ViewGroup.getChildMeasureSpec(widthMeasureSpec, 0, lp.width)
            val heightSpec = ViewGroup.getChildMeasureSpec(heightMeasureSpec, 0, lp.height)
            mIconView!!.measure(widthSpec, heightSpec)
            mSizeParams!!.iconMarginVertical = lp.topMargin
            mSizeParams!!.iconMarginEnd = lp.rightMargin
            availableWidth -= mIconView!!.measuredWidth
            availableWidth -= mSizeParams!!.iconMarginEnd
            // The icon's row height includes its top margin on both sides. Example: icon 96 and
            // top margin 12 give 120.
            totalHeight = mIconView!!.measuredHeight + mSizeParams!!.iconMarginVertical * 2
            mSizeParams!!.contentMaxWidth -= (mIconView!!.measuredWidth + mSizeParams!!.iconMarginEnd)
        }

        if (hasView(mWidgetContainer)) {
            val widthSpec: Int
            // A right button gets a fixed width chosen by the row type; any other widget may use
            // up to the remaining width.
            if (hasView(mRightButton)) {
                widthSpec = if (isLongItemView) {
                    MeasureSpec.makeMeasureSpec(resources.getDimensionPixelOffset(R.dimen.gxd_long_itemview_button_width), MeasureSpec.EXACTLY)
                } else { // short
                    MeasureSpec.makeMeasureSpec(resources.getDimensionPixelOffset(R.dimen.gxd_short_itemview_button_width), MeasureSpec.EXACTLY)
                }
            } else {
                widthSpec = MeasureSpec.makeMeasureSpec(availableWidth, MeasureSpec.AT_MOST)
            }
            mWidgetContainer!!.measure(widthSpec, unspecifiedSpec)
            availableWidth -= mWidgetContainer!!.measuredWidth
            availableWidth -= mSizeParams!!.marginBeforeWidget
        }

        if (hasView(mArrowView)) {
            val widthSpec = MeasureSpec.makeMeasureSpec(availableWidth, MeasureSpec.AT_MOST)
            mArrowView!!.measure(widthSpec, unspecifiedSpec)
            availableWidth -= mArrowView!!.measuredWidth
            availableWidth -= mSizeParams!!.marginBeforeLabel
        }

        // Both branches give the same limits, one fifth of the width, less the arrow width when
        // there is an arrow. Example: width 1000 and arrow 48 give 200 − 48 = 152.
        if (isLongItemView) {
            mSizeParams!!.longLabel = width / 5
            mSizeParams!!.shortLabel = width / 5
        } else {
            mSizeParams!!.longLabel = width / 5
            mSizeParams!!.shortLabel = width / 5
        }
        if (hasView(mArrowView)) {
            mSizeParams!!.longLabel = mSizeParams!!.longLabel - mArrowView!!.measuredWidth
            mSizeParams!!.shortLabel = mSizeParams!!.shortLabel - mArrowView!!.measuredWidth
        }

        // Reset before measuring so that a summary which has since been hidden or emptied does not
        // keep an old multi-line count.
        mSizeParams!!.summaryLineCount = 0
        measureContent(availableWidth, width, mSizeParams!!.longLabel)
        if (mSizeParams!!.summaryLineCount > 1) {
            mSizeParams!!.titleMarginVertical = mSizeParams!!.contentMarginMulti
        } else {
            mSizeParams!!.titleMarginVertical = mSizeParams!!.contentMarginSingle
        }
        // If the icon is taller than the text, the title margin is widened to centre the text.
        // Example: icon height 120, mContentHeight 80 and single margin 10 give 100 < 120, so the
        // margin becomes 20 and the height stays 120.
        val contentHeight = mContentHeight + mSizeParams!!.titleMarginVertical * 2
        if (totalHeight > contentHeight) {
            mSizeParams!!.titleMarginVertical = (totalHeight - mContentHeight) / 2
        } else {
            totalHeight = contentHeight
        }
        setMeasuredDimension(width, totalHeight)
    }

    /**
     * The label is measured first against the fixed gxd_dimen_244 cap and its width is taken off
     * the row. The remaining width is then clamped to contentMaxWidth and used as the AT_MOST
     * width for title, summary and hint. The result is true only when the label is wider than
     * shortLabel and at least one text wraps or fills the width.
     */
    private fun measureContent(curContentWidth: Int, viewWidth: Int, maxlabelWidth: Int): Boolean {
        var contentWidth = curContentWidth
        val contentUnspecifiedHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        var noneSinglelineLabel = -1
        var noneSingelineTitle = -1
        var noneSingelineSummary = -1
        var noneSingelineHint = -1

        if (hasTextView(mLabelView)) {
            val widthSpec = MeasureSpec.makeMeasureSpec(context.resources.getDimensionPixelSize(R.dimen.gxd_dimen_244), MeasureSpec.AT_MOST)
            mLabelView!!.measure(widthSpec, contentUnspecifiedHeightSpec)
            contentWidth -= mLabelView!!.measuredWidth
            contentWidth -= mSizeParams!!.marginBeforeLabel
            if (mLabelView!!.measuredWidth > mSizeParams!!.shortLabel) {
                noneSinglelineLabel = 1 // view is not singleline
            }
        }
        contentWidth = contentWidth.coerceAtMost(mSizeParams!!.contentMaxWidth)
        var contentHeight = 0
        if (hasTextView(mTitleView)) {
            val widthSpec = MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.AT_MOST)
            mTitleView!!.measure(widthSpec, contentUnspecifiedHeightSpec)
            contentHeight += mTitleView!!.measuredHeight
            // A title whose measured width reaches the full allowed width is treated as not
            // fitting on one line.
            if (mTitleView!!.measuredWidth >= contentWidth) {
                noneSingelineTitle = 1 // view is not singleline
            }
        }
        if (hasTextView(mSummaryView)) {
            val widthSpec = MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.AT_MOST)
            mSummaryView!!.measure(widthSpec, contentUnspecifiedHeightSpec)
            val lineCount = mSummaryView!!.lineCount
            contentHeight += mSummaryView!!.measuredHeight
            if (lineCount > 1) {
                noneSingelineSummary = 1
            }
            // onMeasure reads this count to choose between the multi-line and single-line title
            // margin.
            mSizeParams!!.summaryLineCount = lineCount
        }
        if (hasTextView(mHintView)) {
            val widthSpec = MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.AT_MOST)
            mHintView!!.measure(widthSpec, contentUnspecifiedHeightSpec)
            val lineCount = mHintView!!.lineCount
            contentHeight += mHintView!!.measuredHeight
            if (lineCount > 1) {
                noneSingelineHint = 1
            }
        }
        mContentHeight = contentHeight
        return noneSinglelineLabel == 1 && (noneSingelineSummary == 1 || noneSingelineTitle == 1 || noneSingelineHint == 1)
    }

    /**
     * Returns early when nothing changes. Otherwise it walks every descendant recursively,
     * including the inflated widget's inner views, so they all share this row's enabled state.
     */
    override fun setEnabled(enabled: Boolean) {
        if (enabled == isEnabled) {
            return
        }
        super.setEnabled(enabled)
        for (i in childCount - 1 downTo 0) {
            val child = getChildAt(i)
            setEnabledStateOnViews(child, enabled)
        }
    }

    private fun setEnabledStateOnViews(v: View, enabled: Boolean) {
        v.isEnabled = enabled
        if (v is ViewGroup) {
            for (i in v.childCount - 1 downTo 0) {
                val child = v.getChildAt(i)
                setEnabledStateOnViews(child, enabled)
            }
        }
    }

    /**
     * initialize screen size
     */
    private fun initScreenSize() {
        // The two sides are compared rather than taken by orientation, so mScreenLong is always
        // the larger side when construction happens.
        val dm = resources.displayMetrics
        if (dm.heightPixels > dm.widthPixels) {
            mScreenLong = dm.heightPixels
            mScreenShort = dm.widthPixels
        } else {
            mScreenShort = dm.heightPixels
            mScreenLong = dm.widthPixels
        }
    }

    /**
     * Only these four values come from resources; onMeasure overwrites the other SizeParams fields
     * on each pass.
     */
    private fun initSizeParam(context: Context) {
        mSizeParams = SizeParams()
        val resources = context.resources
        mSizeParams!!.contentMarginMulti = resources.getDimensionPixelOffset(R.dimen.ir4s_itemview_content_margin_multi)
        mSizeParams!!.contentMarginSingle = resources.getDimensionPixelOffset(R.dimen.ir4s_itemview_content_margin_single)
        mSizeParams!!.marginBeforeWidget = resources.getDimensionPixelOffset(R.dimen.ir4s_itemview_margin_before_widget)
        mSizeParams!!.marginBeforeLabel = resources.getDimensionPixelOffset(R.dimen.ir4s_itemview_margin_before_label)
    }

    /**
     * Only GONE counts as absent; an INVISIBLE part is still measured and keeps its space.
     */
    private fun hasView(view: View?): Boolean {
        return view != null && view.visibility != View.GONE
    }

    private fun hasTextView(view: TextView?): Boolean {
        return hasView(view) && !TextUtils.isEmpty(view!!.text)
    }

    /**
     * Setting the button's state can invoke the listener given through setOnCheckedChangeListener
     * when the value changes.
     */
    override fun setChecked(checked: Boolean) {
        mChecked = checked
        mCompoundButton?.let {
            (it as CompoundButton).isChecked = checked
        }
    }

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        mOnCheckedChangeListener = listener
        mCompoundButton?.let {
            (it as CompoundButton).setOnCheckedChangeListener(listener)
        }
    }

    override fun isChecked(): Boolean = mChecked

    override fun toggle() {
        setChecked(!mChecked)
    }

    /**
     * Registered only when a compound button exists; the null check repeats that guard. After
     * toggling, the click is reported to the Sensors analytics helper.
     */
    override fun onClick(v: View) {
        if (mCompoundButton != null) {
            toggle()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    /**
     * Lets XML-inflated children, such as the icon, carry margin attributes that onMeasure reads.
     */
    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams {
        return LayoutParams(context, attrs)
    }

    override fun generateDefaultLayoutParams() : LayoutParams {
        return LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Example: with a long side of 2400, the width must exceed 1920 pixels.
     */
    private fun isLongItemView(width: Int): Boolean {
        return width > mScreenLong * 0.8
    }

    /**
     * A mutable block shared between passes: four margins fixed at construction, and the remaining
     * fields recomputed by onMeasure and consumed by onLayout.
     */
    private class SizeParams {
        var contentMarginMulti: Int = 0
        var contentMarginSingle: Int = 0
        var marginBeforeWidget: Int = 0
        var marginBeforeLabel: Int = 0
        var iconMarginVertical: Int = 0
        var iconMarginEnd: Int = 0
        var titleMarginVertical: Int = 0
        var contentMaxWidth: Int = 0
        var shortLabel: Int = 0
        var longLabel: Int = 0
        var summaryLineCount: Int = 0
    }

    /**
     * Margin-aware params; onMeasure casts the icon's params to this type to read its top and
     * right margins.
     */
    class LayoutParams : MarginLayoutParams {
        constructor(c: Context, attrs: AttributeSet): super(c, attrs)
        constructor(width: Int, height: Int) : super(width, height)
    }
}
