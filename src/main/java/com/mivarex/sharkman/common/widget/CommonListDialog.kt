/*
 * Shows a dialog anchored to the bottom of the screen that lists rows for a single choice or for
 * several checked choices, with an optional title and an optional pair of buttons. Callers set
 * options on a Builder through chained setters and then call show(), which creates the dialog and
 * passes the Builder to setBuilder to bind the views. setBuilder stores the Builder in mBuilder
 * and picks SingleItemsAdapter or MultipleItemsAdapter from isMultiple. In multiple mode one
 * checked array is shared by the Builder, the adapter that toggles it and the confirm button that
 * reports from it.
 */
package com.mivarex.sharkman.common.widget

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mivarex.sharkman.common.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class CommonListDialog(context: Context) :
    Dialog(context, R.style.CommonListDialog) {
    /**
     * Every option is a mutable field, and each setter returns this for chaining; nothing is read
     * until show() hands the Builder to the dialog.
     */
    class Builder(val context: Context) {
        /**
         * -1 matches no row index, so a single-choice list starts with no row highlighted unless a
         * choice is given.
         */
        var choice = -1 //单选dialog的默认下标值
        /**
         * 是否点击外部取消，默认true
         */
        var isOutCancel = true
        /**
         * With the default empty array the list has no rows; in multiple mode setBuilder sizes
         * mCheckedItems to this length.
         */
        var items: Array<CharSequence> = arrayOf()

        /**
         * 标题
         */
        var title = ""
        /**
         * Any setPositiveButton or setNegativeButton call turns this on, and setBuilder uses it to
         * show or hide the whole button row.
         */
        var showButton = false

        /**
         * 多选框确定文字
         */
        var positiveButton = ""
        var negativeButton = ""
        /**
         * Decides which adapter setBuilder builds; whichever of setSingleChoiceItems,
         * setMultiChoiceItems or setIsMultiple runs last wins.
         */
        var isMultiple = false

        /**
         * 多选框加数据，调用一个就好了，调用哪个 就 填 哪个默认值
         */
        fun setItems_2(items: Array<CharSequence>): Builder {
            // Replaces only the rows, leaving the mode, choice, checked array and listeners as
            // they were.
            this.items = items
            return this
        }

        /**
         * 单选框的列表项数据
         */
        fun setSingleChoiceItems(
            items: Array<CharSequence>,
            choiceId: Int, listener: DialogInterface.OnClickListener
        ): Builder {
            // Forces single mode so that an earlier setMultiChoiceItems on the same Builder does
            // not keep the checkbox list.
            isMultiple = false
            this.items = items
            this.choice = choiceId
            this.mOnClickListener = listener
            return this
        }

        /**
         * MultipleItemsAdapter flips entries of this same array in place, so an array passed to
         * setMultiChoiceItems is changed by taps unless setBuilder replaces it.
         */
        var mCheckedItems: BooleanArray =BooleanArray(0)
        var mOnCheckboxClickListener: DialogInterface.OnMultiChoiceClickListener? = null //多选框时的点击事件
        /**
         * 多选框的列表项数据
         */
        fun setMultiChoiceItems(items: Array<CharSequence>, checkedItems: BooleanArray, listener: DialogInterface.OnMultiChoiceClickListener): Builder {
            this.items = items
            this.mOnCheckboxClickListener = listener
            // If this array's length differs from items, setBuilder drops it and every row starts
            // unchecked.
            this.mCheckedItems = checkedItems
            this.isMultiple = true
            return this
        }

        /**
         * 是否点击外部取消
         */
        fun setIsOutCancel(isOutCancel: Boolean): Builder {
            this.isOutCancel = isOutCancel
            return this
        }
        fun setTitle(resourceId: Int): Builder {
            // The string is resolved now through the Builder's context, not when the dialog is
            // shown.
            title = context.getString(resourceId)
            return this
        }

        fun setTitle_2(title: String): Builder {
            this.title = title
            return this
        }

        /**
         * 是否显示 取消 确定 按钮
         */
        fun setShowButton_2(showButton: Boolean): Builder {
            this.showButton = showButton
            return this
        }

        fun setIsMultiple(isMultiple: Boolean): Builder {
            this.isMultiple = isMultiple
            return this
        }

        var mOnClickListener: DialogInterface.OnClickListener? = null //单选框时的点击事件

        fun setPositiveButton(
            positiveButtonText: String,
            clickListener: DialogInterface.OnClickListener
        ): Builder {
            // Setting either button makes the whole button row visible.
            this.showButton = true
            this.positiveButton = positiveButtonText
            positiveButtonListener = clickListener
            return this
        }

        fun setPositiveButton(
            resourceId: Int,
            clickListener: DialogInterface.OnClickListener
        ): CommonListDialog.Builder {
            showButton = true
            positiveButton = context.getString(resourceId)
            positiveButtonListener = clickListener
            return this
        }

        /**
         * 确定按钮的点击事件
         */
        var positiveButtonListener: DialogInterface.OnClickListener? = null

        fun setNegativeButton(
            negativeButtonText: String,
            clickListener: DialogInterface.OnClickListener
        ): Builder {
            this.showButton = true
            this.negativeButton = negativeButtonText
            this.negativeButtonListener = clickListener
            return this
        }

        fun setNegativeButton(
            resourceId: Int,
            clickListener: DialogInterface.OnClickListener
        ): Builder {
            showButton = true
            negativeButton = context.getString(resourceId)
            negativeButtonListener = clickListener
            return this
        }

        /**
         * 取消按钮的点击事件
         */
        var negativeButtonListener: DialogInterface.OnClickListener? = null


        /**
         * 监听多选框的选择事件
         */
        var selectListener: OnItemSelectListener? = null

        /**
         * This listener is called only from the confirm button and only in multiple mode.
         */
        fun setOnItemSelectListener(selectListener: OnItemSelectListener): Builder {
            this.selectListener = selectListener
            return this
        }


        /**
         * The returned dialog is already showing, and button clicks read their listeners from this
         * Builder at click time.
         */
        fun show(): CommonListDialog {
            val dialog = CommonListDialog(context)
            dialog.setBuilder(this)
            dialog.show()
            return dialog
        }


    }

    /**
     * The adapters read their row listeners from this on every tap, so setBuilder must assign it
     * before any row can be tapped.
     */
    lateinit var mBuilder: Builder
    private fun setBuilder(builder: Builder) {
        mBuilder = builder
        // Replaces the default of true set in init with the Builder's choice.
        setCanceledOnTouchOutside(builder.isOutCancel)
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        val recycleItems = findViewById<RecyclerView>(R.id.recycle_items)
        val layoutButton = findViewById<LinearLayout>(R.id.layout_button)
        val tvNegative = findViewById<TextView>(R.id.tv_negative)
        val tvPositive = findViewById<TextView>(R.id.tv_positive)
        tvTitle.text = builder.title
        // With no title the title view is kept in the layout but gets a fixed height from a
        // dimension resource.
        if (builder.title.isEmpty()) {
            val layout = tvTitle.layoutParams
            layout.height = context.resources.getDimensionPixelOffset(R.dimen.gxd_dimen_80)
            tvTitle.layoutParams = layout
        }
        recycleItems.layoutManager = LinearLayoutManager(
            recycleItems.context,
            RecyclerView.VERTICAL, false
        )
        recycleItems.layoutAnimation = null
           var adapter: RecyclerView.Adapter<*>
        if (builder.isMultiple) {
            // A missing or mismatched array is replaced by an all-false one of the items' size and
            // stored back in the Builder. For example, 3 items with a 2-element array give three
            // unchecked rows. The confirm button then reads the same array that the adapter
            // changes.
            if(builder.mCheckedItems.isEmpty() || builder.mCheckedItems.size!=builder.items.size){
                builder.mCheckedItems=BooleanArray(builder.items.size)
            }
            adapter=MultipleItemsAdapter(builder.items,builder.mCheckedItems)
        } else {
            // choice is copied into the adapter; later taps change the adapter's selectPosition,
            // never builder.choice.
            adapter=SingleItemsAdapter(builder.items,builder.choice)
        }
        recycleItems.adapter = adapter
        layoutButton.visibility =  if(builder.showButton) View.VISIBLE else View.GONE
        tvNegative.text = builder.negativeButton
        tvPositive.text = builder.positiveButton
        // Both buttons pass which = 0 to their callbacks, and each callback runs before dismiss.
        tvNegative.setOnClickListener { view ->
            //执行回调
            if (builder.negativeButtonListener != null) builder.negativeButtonListener!!.onClick(this, 0)
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // Order: the positive listener runs, then in multiple mode the checked positions are
        // reported, then the dialog is dismissed. For example, mCheckedItems [true, false, true]
        // gives selectItems([0, 2]).
        tvPositive.setOnClickListener { view ->
            builder.positiveButtonListener?.onClick(this, 0)
            if (builder.isMultiple) builder.selectListener?.selectItems(builder.mCheckedItems.indices.filter { builder.mCheckedItems[it] }.toTypedArray())
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * selectPosition starts from Builder.choice. A tap moves it to the tapped row and reports that
     * position to mOnClickListener, and rebinding then highlights the new row.
     */
    private inner class SingleItemsAdapter(val items: Array<CharSequence>, var selectPosition: Int)
        : RecyclerView.Adapter<SingleItemsAdapter.ItemsViewHolder>() {

        inner class ItemsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val tvItem: TextView = view.findViewById(R.id.tv_item)
            val selectIc:ImageView=view.findViewById(R.id.iv_single)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemsViewHolder {
            val v=layoutInflater.inflate(com.mivarex.sharkman.common.R.layout.dialog_single_item,parent,false)
            return ItemsViewHolder(v)
        }

        override fun onBindViewHolder(holder: ItemsViewHolder, position: Int) {
            holder.tvItem.text=items[position]
            // Each bind sets the selected and unselected look from scratch, so a recycled row
            // never keeps a stale highlight.
            holder.selectIc.visibility = if(selectPosition==position) View.VISIBLE else View.GONE
            holder.itemView.setBackgroundColor(if(selectPosition==position) context.resources.getColor(R.color.item_select) else Color.TRANSPARENT)
            holder.tvItem.setTextColor(if(selectPosition==position) context.resources.getColor(R.color.text_select) else Color.BLACK)
            holder.itemView.setOnClickListener { view ->
                selectPosition = position
                // Tapping the row that is already selected reports it again, and the dialog stays
                // open after a tap.
                mBuilder.mOnClickListener?.onClick(this@CommonListDialog,position)
                notifyDataSetChanged() //刷新状态
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

        }

        override fun getItemCount(): Int {
            return items.size
        }

    }

    /**
     * Binds one checkbox per row from checkedItems, the same array as the Builder's mCheckedItems;
     * a tap anywhere on the row toggles that row's entry.
     */
    private inner class MultipleItemsAdapter(val items: Array<CharSequence>,val checkedItems: BooleanArray)
        : RecyclerView.Adapter<MultipleItemsAdapter.ItemsViewHolder>() {

            inner class ItemsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
                val tvItem: TextView = view.findViewById(R.id.tv_item)
                val selectCb:CheckBox=view.findViewById(R.id.cb_multiple)
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemsViewHolder {
                val v=layoutInflater.inflate(com.mivarex.sharkman.common.R.layout.dialog_multiple_item,parent,false)
                return ItemsViewHolder(v)
            }

            override fun onBindViewHolder(holder: ItemsViewHolder, position: Int) {
                holder.tvItem.text=items[position]
                // The checkbox is set from the array on every bind, so the array stays the only
                // record of the checked state.
                holder.selectCb.isChecked=checkedItems[position]
                holder.itemView.setOnClickListener { view ->
                    checkedItems[position]=!checkedItems[position]
                    mBuilder.mOnCheckboxClickListener?.onClick(this@CommonListDialog,position,checkedItems[position])
                    notifyDataSetChanged() //刷新状态
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }

            }

            override fun getItemCount(): Int {
                return items.size
            }

    }

    /**
     * Runs at construction, so the content view exists before setBuilder looks up its views.
     * ColorDrawable(0) makes the window background fully transparent.
     */
    init {
        setContentView(R.layout.dialog_common_list)
        val window = window
        if (window != null) {
            val lp = window.attributes
            window.setBackgroundDrawable(ColorDrawable(0))
            window.setGravity(Gravity.BOTTOM)
        }
        // This is only a default; setBuilder replaces it with Builder.isOutCancel.
        setCanceledOnTouchOutside(true)

    }

    /**
     * Receives the checked row indices in ascending order, or an empty array when nothing is
     * checked.
     */
    interface OnItemSelectListener {
        fun selectItems(positions: Array<Int>)
    }

}
