/*
 * Lays out a horizontal strip of equally sized pages, centring one at a time, all driven by one
 * float offset in pixels. onLayoutChildren measures the first item once, applies any position set
 * by scrollToPosition, and clamps the offset. scrollHorizontallyBy moves the offset by dx scaled
 * by moveSpeed. Both then call fill, which rebuilds the children around the current page.
 * dxToPosition and flingTarget let a snapping helper turn the offset back into scroll distances.
 * onScrollStateChanged reports each state and, on idle, a newly centred page.
 */
package com.mivarex.sharkman.mall.widget.vpmanager

import android.view.ViewGroup
import android.view.View
import androidx.annotation.IntDef
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Horizontal pager: items of equal size, one page per item, the current page centred. The scroll
 * offset is in pixels; page n is centred when the offset is n * (item width + item space).
 */
open class ViewPagerLayoutManager(itemSpace: Int = 0) : RecyclerView.LayoutManager() {

    /**
     * Limits the ints given to onPageScrollStateChanged to RecyclerView's three scroll states. The
     * check exists only in source.
     */
    @IntDef(RecyclerView.SCROLL_STATE_IDLE, RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING)
    @Retention(AnnotationRetention.SOURCE)
    annotation class ScrollState

    interface OnPageChangeListener {
        fun onPageScrollStateChanged(@ScrollState state: Int)
        fun onPageSelected(position: Int)
    }

    private var itemSpace = itemSpace
    private var moveSpeed = 1f
    private var maxVisibleItemCount = Int.MAX_VALUE
    private var listener: OnPageChangeListener? = null
    private var offset = 0f
    private var itemWidth = 0
    private var itemHeight = 0
    /**
     * Holds the position asked for by scrollToPosition until the next layout turns it into an
     * offset.
     */
    private var pendingPosition = RecyclerView.NO_POSITION
    /**
     * Starts at NO_POSITION, so the first idle state always reports a page, page 0 included.
     */
    private var lastSelected = RecyclerView.NO_POSITION

    fun setItemSpace(space: Int) {
        itemSpace = space
        requestLayout()
    }

    /** Scroll distance per pixel of drag or fling. */
    fun setMoveSpeed(speed: Float) {
        moveSpeed = speed
    }

    /** Pages laid out around the current one, the current one included. */
    fun setMaxVisibleItemCount(count: Int) {
        maxVisibleItemCount = count
        requestLayout()
    }

    fun setOnPageChangeListener(l: OnPageChangeListener) {
        listener = l
    }

    /**
     * Pixels between the centres of neighbouring pages. It stays at itemSpace alone until the
     * first item is measured.
     */
    private val interval get() = itemWidth + itemSpace

    /**
     * Offset that centres the last page. With 5 items 300 px wide and 20 px apart it is 4 * 320 =
     * 1280; with no items the max keeps it at 0.
     */
    private fun maxOffset() = max(0, (itemCount - 1) * interval).toFloat()

    /**
     * Rounds to the nearest page, then keeps it within 0 to itemCount - 1. For example, offset 500
     * with interval 320 gives 1.5625, which rounds to 2.
     */
    fun getCurrentPosition(): Int =
        if (itemCount == 0 || interval == 0) 0 else (offset / interval).roundToInt().coerceIn(0, itemCount - 1)

    /** Scroll amount, in the units scrollHorizontallyBy takes, that centres position. */
    fun dxToPosition(position: Int) = ((position * interval - offset) / moveSpeed).toInt()

    /** Page a fling of this velocity ends on: the next page edge in the fling direction. */
    fun flingTarget(velocityX: Int): Int {
        if (interval == 0) return 0
        // With offset 500 and interval 320, page is 1.5625. A positive velocity gives 2; zero or a
        // negative velocity gives 1. On an exact page, ceil and floor agree and dxToPosition
        // returns 0.
        val page = offset / interval
        val target = if (velocityX > 0) kotlin.math.ceil(page) else kotlin.math.floor(page)
        return target.toInt().coerceIn(0, max(0, itemCount - 1))
    }

    override fun generateDefaultLayoutParams() =
        RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun canScrollHorizontally() = true

    override fun scrollToPosition(position: Int) {
        pendingPosition = position
        requestLayout()
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // An empty adapter drops every child and resets the offset, so the next items start at
        // page 0.
        if (state.itemCount == 0) {
            removeAndRecycleAllViews(recycler)
            offset = 0f
            return
        }
        // Only position 0 is measured, and only while the width is still 0, so every page takes
        // that first item's size.
        if (itemWidth == 0) {
            val v = recycler.getViewForPosition(0)
            addView(v)
            measureChildWithMargins(v, 0, 0)
            itemWidth = getDecoratedMeasuredWidth(v)
            itemHeight = getDecoratedMeasuredHeight(v)
            removeAndRecycleView(v, recycler)
        }
        if (pendingPosition != RecyclerView.NO_POSITION) {
            offset = (pendingPosition * interval).toFloat()
            pendingPosition = RecyclerView.NO_POSITION
        }
        // The clamp covers an out-of-range scrollToPosition and items removed since the last
        // layout. For example, scrollToPosition(10) with 5 items gives 3200, which is clamped to
        // 1280.
        offset = offset.coerceIn(0f, maxOffset())
        fill(recycler)
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        if (childCount == 0 || dx == 0) return 0
        // Example: offset 1200, maximum 1280, dx 100, speed 1. The offset stops at 1280 and 80 is
        // returned instead of 100.
        val wanted = dx * moveSpeed
        val target = (offset + wanted).coerceIn(0f, maxOffset())
        val moved = target - offset
        offset = target
        fill(recycler)
        // Less than asked means an end was reached, which stops a fling.
        return if (moved == wanted) dx else (moved / moveSpeed).toInt()
    }

    override fun onScrollStateChanged(state: Int) {
        listener?.onPageScrollStateChanged(state)
        // onPageSelected fires only when scrolling comes to rest on a page other than the last one
        // reported.
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            val position = getCurrentPosition()
            if (position != lastSelected) {
                lastSelected = position
                listener?.onPageSelected(position)
            }
        }
    }

    private fun fill(recycler: RecyclerView.Recycler) {
        // Every child is scrapped first. getViewForPosition hands scrapped views back for the same
        // positions, and whatever stays in the scrap list is recycled at the end.
        detachAndScrapAttachedViews(recycler)
        val current = getCurrentPosition()
        // maxVisibleItemCount 3 gives half 1, so pages current - 1 to current + 1 are laid out.
        // The default value lays out every page.
        val half = if (maxVisibleItemCount == Int.MAX_VALUE) itemCount else maxVisibleItemCount / 2
        val centerX = paddingLeft + (width - paddingLeft - paddingRight) / 2f
        val top = paddingTop + (height - paddingTop - paddingBottom - itemHeight) / 2
        for (i in max(0, current - half)..min(itemCount - 1, current + half)) {
            val v = recycler.getViewForPosition(i)
            addView(v)
            measureChildWithMargins(v, 0, 0)
            // Example: width 1080 with no padding, itemWidth 300, interval 320, offset 500, page
            // 2. Then distance is 140 and left = 540 - 150 + 140 = 530.
            val distance = i * interval - offset
            val left = (centerX - itemWidth / 2f + distance).roundToInt()
            layoutDecorated(v, left, top, left + itemWidth, top + itemHeight)
            // max(1, interval) avoids dividing by zero. In the example above, 140 / 320 passes
            // 0.4375 pages.
            setItemViewProperty(v, distance / max(1, interval))
        }
        // The scrap list is copied first because recycleView removes entries from it while the
        // loop runs.
        recycler.scrapList.toList().forEach { recycler.recycleView(it.itemView) }
    }

    /** Styles an item by its distance from the centre, in pages (0 = centred). */
    protected open fun setItemViewProperty(itemView: View, pages: Float) {}
}
