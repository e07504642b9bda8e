/*
 * Provides a MultiType binder that inflates one fixed layout per row and never binds item data, so
 * every row looks the same.
 */
package com.mivarex.sharkman.common.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder

class MultiCommonBinder<VO>(val layoutId: Int? = null) : ItemViewBinder<VO, MultiCommonBinder<VO>.VH>() {

override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH {
    // Throws NullPointerException when layoutId was left at its null default.
    val itemView = inflater.inflate(layoutId!!, parent, false)
    return VH(itemView)
}

override fun onBindViewHolder(holder: VH, item: VO) {
}

inner class VH(val parent: View) : RecyclerView.ViewHolder(parent)

}
