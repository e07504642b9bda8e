/*
 * Provides a MultiType binder that inflates a data-binding layout per row and, when a variable id
 * is given, sets each item on that binding. The holder keeps the binding, so bind calls reach it
 * without another lookup.
 */
package com.mivarex.sharkman.common.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder

open class MultiDataBindBinder<VO, VIEW : ViewDataBinding>(val layoutId: Int, private val bindBrId: Int? = null)
    : ItemViewBinder<VO, MultiDataBindBinder<VO, VIEW>.VH>() {

    private var mExeBeforeCreate: ((VIEW) -> Unit)? = null
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH {
        val itemView = DataBindingUtil.inflate<VIEW>(inflater, layoutId, parent, false)
        val vh = VH(itemView)
        mExeBeforeCreate?.let { it.invoke(vh.parent) }
        return vh
    }

    override fun onBindViewHolder(holder: VH, item: VO) {
        // Without a variable id the item is ignored and the row keeps its inflated content.
        bindBrId?.let {
            holder.parent.setVariable(it, item)
            // Applies the binding at once, so the row shows the new item before RecyclerView
            // measures it.
            holder.parent.executePendingBindings()
        }
    }

    inner class VH(val parent: VIEW) : RecyclerView.ViewHolder(parent.root) {

    }
}
