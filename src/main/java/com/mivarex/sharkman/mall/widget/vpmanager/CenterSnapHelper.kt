package com.mivarex.sharkman.mall.widget.vpmanager

import androidx.recyclerview.widget.RecyclerView

/**
 * Settles a ViewPagerLayoutManager on a whole page: a fling moves to the next page in its
 * direction, and any other scroll ends on the nearest page.
 */
class CenterSnapHelper : RecyclerView.OnScrollListener() {

    private var recyclerView: RecyclerView? = null

    private val flingListener = object : RecyclerView.OnFlingListener() {
        override fun onFling(velocityX: Int, velocityY: Int): Boolean {
            val rv = recyclerView ?: return false
            val lm = rv.layoutManager as? ViewPagerLayoutManager ?: return false
            val dx = lm.dxToPosition(lm.flingTarget(velocityX))
            if (dx == 0) return false
            rv.smoothScrollBy(dx, 0)
            return true
        }
    }

    fun attachToRecyclerView(rv: RecyclerView?) {
        recyclerView?.removeOnScrollListener(this)
        recyclerView?.onFlingListener = null
        recyclerView = rv
        rv?.addOnScrollListener(this)
        rv?.onFlingListener = flingListener
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        val lm = recyclerView.layoutManager as? ViewPagerLayoutManager ?: return
        val dx = lm.dxToPosition(lm.getCurrentPosition())
        if (dx != 0) recyclerView.smoothScrollBy(dx, 0)
    }
}
