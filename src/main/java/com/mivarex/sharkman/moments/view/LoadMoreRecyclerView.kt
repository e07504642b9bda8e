/*
 * Wraps any adapter that is set in FootAdapter. FootAdapter reports one extra last item while a
 * foot view is present and hosts that view in a FrameLayout holder. It forwards the inner
 * adapter's change notifications unchanged. When scrolling comes to rest under a
 * LinearLayoutManager with the last wrapper position visible, the load-more callback runs. It runs
 * again on each later idle while the foot stays visible, so the callback must handle repeats.
 */
package com.mivarex.sharkman.moments.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView that shows a foot view after the adapter's items and asks for more when a
 * scroll stops with that foot in view.
 */
open class LoadMoreRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * FootAdapter reads this on each call. addFootView sends no change notification.
     */
    private var footView: View? = null
    private var onLoadMore: (() -> Unit)? = null

    fun addFootView(view: View) {
        footView = view
    }

    fun setOnLoadMoreListener(listener: (() -> Unit)?) {
        onLoadMore = listener
    }

    @Suppress("UNCHECKED_CAST")
    override fun setAdapter(adapter: Adapter<*>?) {
        // The wrapper, not the given adapter, becomes this view's adapter, so adapter.itemCount
        // afterwards counts the foot. A null adapter is passed through as null.
        super.setAdapter(adapter?.let { FootAdapter(it as Adapter<ViewHolder>) })
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        val count = adapter?.itemCount ?: return
        val last = (layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: return
        // Example: 10 items plus the foot give count 11, and the callback runs when position 10 is
        // visible at rest. count > 1 stops it when the wrapper holds one entry, such as a foot
        // with no inner items.
        if (state == SCROLL_STATE_IDLE && count > 1 && last >= count - 1) onLoadMore?.invoke()
    }

    private inner class FootAdapter(private val inner: Adapter<ViewHolder>) : Adapter<ViewHolder>() {
        init {
            // This runs in init, before any observer registers on this wrapper, because
            // RecyclerView rejects setHasStableIds once an adapter has observers.
            setHasStableIds(inner.hasStableIds())
            // Positions of the inner items are the same here: the foot is always last.
            inner.registerAdapterDataObserver(object : AdapterDataObserver() {
                override fun onChanged() = notifyDataSetChanged()
                override fun onItemRangeChanged(start: Int, count: Int) = notifyItemRangeChanged(start, count)
                override fun onItemRangeChanged(start: Int, count: Int, payload: Any?) =
                    notifyItemRangeChanged(start, count, payload)
                override fun onItemRangeInserted(start: Int, count: Int) = notifyItemRangeInserted(start, count)
                override fun onItemRangeRemoved(start: Int, count: Int) = notifyItemRangeRemoved(start, count)
                override fun onItemRangeMoved(from: Int, to: Int, count: Int) {
                    // Each moved item is reported with its own notifyItemMoved, with source and
                    // target advancing together.
                    for (i in 0 until count) notifyItemMoved(from + i, to + i)
                }
            })
        }

        /**
         * The foot sits at position inner.itemCount, just past the last inner item.
         */
        private fun isFoot(position: Int) = footView != null && position == inner.itemCount

        override fun getItemCount() = inner.itemCount + if (footView != null) 1 else 0

        override fun getItemViewType(position: Int) =
            if (isFoot(position)) FOOT_TYPE else inner.getItemViewType(position)

        /**
         * The foot's stable id is Long.MIN_VALUE, so inner ids must avoid that value.
         */
        override fun getItemId(position: Int) =
            if (isFoot(position)) Long.MIN_VALUE else inner.getItemId(position)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            if (viewType != FOOT_TYPE) return inner.onCreateViewHolder(parent, viewType)
            val box = FrameLayout(parent.context)
            // LayoutParams here is RecyclerView.LayoutParams: the width wraps the foot and the
            // height matches the list.
            box.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
            return object : ViewHolder(box) {}
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            if (!isFoot(position)) {
                inner.onBindViewHolder(holder, position)
                return
            }
            // One foot view, moved into whichever holder shows it.
            val foot = footView ?: return
            val box = holder.itemView as ViewGroup
            if (foot.parent !== box) {
                (foot.parent as? ViewGroup)?.removeView(foot)
                box.addView(foot)
            }
        }

        override fun onViewRecycled(holder: ViewHolder) {
            // The foot holder is never passed to the inner adapter, which only sees holders it
            // created.
            if (holder.itemViewType != FOOT_TYPE) inner.onViewRecycled(holder)
        }
    }

    private companion object {
        /**
         * An inner view type equal to this value would get the empty FrameLayout holder from
         * onCreateViewHolder.
         */
        const val FOOT_TYPE = Int.MIN_VALUE
    }
}
