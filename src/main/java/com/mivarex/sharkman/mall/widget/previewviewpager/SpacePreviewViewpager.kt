/*
 * A vertical, endlessly looping ViewPager2 carousel of preview items, inflated into this
 * ConstraintLayout and set up from init. The android:tag attribute becomes an integer key into
 * SharkMallFragment.mallItemExpoInfo. On each page selection, the callback reports how long the
 * previously stored item was shown, stores the new item's id with the current time, and tells the
 * listener the real data index. updateItem edits an item in place and refreshes the pages around
 * the current one, waiting until scrolling stops if needed.
 */
package com.mivarex.sharkman.mall.widget.previewviewpager

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.mivarex.sharkman.helper.BSEventHelper
import com.mivarex.sharkman.mall.R
import com.mivarex.sharkman.mall.pojo.MallPreviewItemVo
import com.mivarex.sharkman.mall.view.fragment.SharkMallFragment
import com.mivarex.sharkman.mall.widget.transformer.MallVerticalTransformer
import com.blankj.utilcode.util.LogUtils

class SpacePreviewViewpager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    ConstraintLayout(context, attrs) {
    /**
     * The layout is inflated into this view on first access, which happens when init calls
     * initViewpager and reads mViewpager.
     */
    private val inflate by lazy {
        LayoutInflater.from(context)
            .inflate(R.layout.layout_space_preview_viewpager, this)
    }
    private val mViewpager by lazy {
        inflate.findViewById<ViewPager2>(R.id.vp_preview)
    }
    private val mIvSelect by lazy {
        inflate.findViewById<View>(R.id.iv_select)
    }
    private val mIvBg by lazy {
        inflate.findViewById<View>(R.id.iv_bg)
    }
    private val mVpAdapter by lazy {
        SpacePreviewViewpagerAdapter(ArrayList())
    }

    private val rvPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // With no data, the modulo below would divide by zero.
            if (mVpAdapter.data.isEmpty()) {
                return
            }
            // The key is the integer tag set in init. The reported duration is the current time
            // minus the stored start, so a start of 1000 ms read at 4000 ms reports 3000 ms for
            // the stored id.
            if (SharkMallFragment.mallItemExpoInfo.containsKey(tag as Int)) {
                val pair = SharkMallFragment.mallItemExpoInfo[tag as Int]
                BSEventHelper.resourceExposure(
                    System.currentTimeMillis() - pair!!.second,
                    pair.first
                )
            }
            SharkMallFragment.mallItemExpoInfo[tag as Int] =
                mVpAdapter.data[position % mVpAdapter.data.size].id to System.currentTimeMillis()

            // Exposure is recorded even when the same position is selected again, but the listener
            // fires only when the position changes. Because mSelectpos starts at 0, a first
            // selection of position 0 is not reported.
            if (mSelectpos == position) {
                return
            }
            mSelectpos = position
            // Adapter positions run up to Int.MAX_VALUE, so the modulo maps them back to a real
            // index: with 3 items, position 7 gives index 1.
            onItemSelectedListener?.onItemSelected(position % mVpAdapter.data.size)
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            // While the offset is between 16 and 399 pixels, the selection frame and background
            // are hidden. At rest, or near either end of the swipe, they are shown.
            if (positionOffsetPixels > 15 && positionOffsetPixels < 400) {
                mIvSelect.setBackgroundResource(R.drawable.bg_no_border)
                mIvBg.visibility = GONE
            } else {
                mIvSelect.setBackgroundResource(R.drawable.svg_space_preview_select)
                mIvBg.visibility = VISIBLE
            }
            // Runs a refresh that updateItem put off, once the page settles at offset 0.
            if (mNotifyIsScroll && positionOffsetPixels == 0) {
                mNotifyIsScroll = false
                notifyItem()
            }
        }
    }

    init {
        // If the attribute is missing, -1 is used. A non-numeric tag throws NumberFormatException.
        var vpTagName = attrs?.getAttributeValue("http://schemas.android.com/apk/res/android", "tag")
        tag = Integer.parseInt(vpTagName ?: "-1")
        initViewpager()
    }

    private fun initViewpager() {
        // ViewPager2's first child is its inner RecyclerView; turning off overscroll there removes
        // the edge effect.
        val childAt = mViewpager.getChildAt(0)

        if (childAt is RecyclerView) {
            childAt.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        }

        mViewpager.orientation = ViewPager2.ORIENTATION_VERTICAL
        // Keeps up to three pages laid out on each side, so the transformer can style the
        // neighbours too.
        mViewpager.offscreenPageLimit = 3
        mViewpager.setPageTransformer(MallVerticalTransformer())
        mViewpager.adapter = mVpAdapter
        registerPageChangeCallback()
    }

    private var onItemSelectedListener: OnItemSelectedListener? = null

    fun setOnItemSelectedListener(onItemSelectedListener: OnItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener
    }

    fun interface OnItemSelectedListener {
        fun onItemSelected(position: Int)
    }

    /**
     * The last position reported to the listener.
     */
    private var mSelectpos = 0

    fun registerPageChangeCallback() {
        // Unregistering first means repeated calls never leave the callback registered twice.
        unRegisterPageChangeCallback()
        mViewpager.registerOnPageChangeCallback(rvPageChangeCallback)
    }

    fun unRegisterPageChangeCallback() {
        mViewpager.unregisterOnPageChangeCallback(rvPageChangeCallback)
    }

    private var mNotifyIsScroll = false
    fun updateItem(id: Long, canApply: Boolean, status: Int = -1) {
        if (mVpAdapter.data.size == 0) {
            return
        }
        var find = false
        // Only the first item with a matching id is changed; a status of -1 keeps the existing
        // status.
        for (item in mVpAdapter.data) {
            if (item.id == id) {
                item.canApply = canApply
                if (status != -1) {
                    item.status = status
                }
                find = true
                break
            }
        }
        // A nonzero state means dragging or settling.
        if (mViewpager.scrollState != 0) { // still scrolling, notify once it settles
            mNotifyIsScroll = true
            return
        }
        if (find) {
            notifyItem()
            LogUtils.d("notifyItemChanged: ${mViewpager.currentItem}")
        }
    }

    private fun notifyItem() {
        val currentItem = mViewpager.currentItem
        mViewpager.post {
            // The range starts one page before the current page, clamped to 0 for the first page.
            mVpAdapter.notifyItemRangeChanged(
                if (currentItem == 0) 0 else currentItem - 1,
                mViewpager.currentItem + 1
            )
            mViewpager.currentItem = mViewpager.currentItem
        }
    }

    /**
     * Replaces the list contents in place and rebinds every page; the current position is not
     * reset.
     */
    fun setData(data: List<MallPreviewItemVo>) {
        mVpAdapter.data.clear()
        mVpAdapter.data.addAll(data)
        mVpAdapter.notifyDataSetChanged()
    }

    val viewpager: ViewPager2 get() = mViewpager
}
