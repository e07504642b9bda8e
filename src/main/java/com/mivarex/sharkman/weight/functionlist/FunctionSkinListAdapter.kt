/*
 * Feeds a RecyclerView with skin entries, then a footer row, plus an empty-state row placed before
 * the footer when there is no data. setDatas fills the list, turns positive actionId values into
 * avatar codes, and picks the selected row from the code stored in preferences. Binding uses that
 * code to show the in-use state, the selection mark and the preview images. Clicks run through
 * throttled handlers added to the given CompositeDisposable and go to an OnItemClickListener. The
 * adapter also animates preview backgrounds found through the LinearLayoutManager.
 */
package com.mivarex.sharkman.weight.functionlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.sharkman.R
import com.mivarex.sharkman.common.helper.AnimHelper
import com.mivarex.sharkman.common.util.GlideUtil
import com.mivarex.sharkman.common.util.clickThrottleFirst
import com.mivarex.sharkman.common.widget.MainButton
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.mall.pojo.MallSkinVo
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.StringUtils
import io.reactivex.disposables.CompositeDisposable

class FunctionSkinListAdapter constructor(
    val mDis: CompositeDisposable,
    var data: MutableList<MallSkinVo>,
    val layoutManager: LinearLayoutManager,
    var onItemClickListener: OnItemClickListener? = null
) :
    RecyclerView.Adapter<FunctionSkinListAdapter.MyViewHolder>() {

    /**
     * -1 means no row is selected; setDatas only sets this when a code matches, so it keeps its
     * old value otherwise.
     */
    var selectPosition = -1

    /**
     * View-type ids returned by getItemViewType and read in onCreateViewHolder.
     */
    val BODY = 1
    val FOOTER = 2
    val EMPTY = 3

    /**
     * Shown as the first row while data is empty; the footer still follows it.
     */
    var emptyView: View? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // EMPTY is only returned while emptyView is non-null, so the !! below holds whenever this
        // branch runs.
        val view: View = if (viewType == EMPTY) {
            // The one empty view moves into each new holder's frame.
            FrameLayout(parent.context).apply {
                (emptyView!!.parent as? ViewGroup)?.removeView(emptyView)
                addView(emptyView)
            }
        } else if (viewType == FOOTER) {
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_function_skin_list_footer,
                parent, false
            )
        } else {
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_function_skin_list,
                parent, false
            )
        }
        val vh = MyViewHolder(view)
        // Holders are never reused for another position.
        vh.setIsRecyclable(false)
        return vh
    }

    // The last position is always the footer
    override fun getItemViewType(position: Int): Int {
        return if (position == itemCount - 1) {
            FOOTER
        } else if (data.isEmpty() && emptyView != null) {
            EMPTY
        } else {
            BODY
        }
    }

    override fun getItemCount(): Int {
        // The count adds one for the footer and one for the empty row, e.g. 3 items give 4 and 0
        // items with an emptyView give 2.
        return data.size + 1 + if (data.isEmpty() && emptyView != null) 1 else 0
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // This runs before the guard below, so it is bound on footer and empty rows too, whose
        // positions are at least data.size.
        holder.mTvToMall?.clickThrottleFirst(mDis) {
            if (selectPosition != position) {
                onItemClickListener?.onToMallClick()
            }
        }
        if (position >= data.size) {
            return
        }
        val vo = data[position]
        // Unselected items keep their preview background shifted to the left
        holder.mIvPreviewBg?.translationX =
            if (selectPosition != position) 0f - ConvertUtils.dp2px(65.45f) else 0f
        if (StringUtils.equals(vo.applyAvatarCode, PreferencesUtils.getSkinAvatarCode())) {
            holder.mTvStatus?.setContent(R.string.place_skin_status_using)
            holder.mTvStatus?.setUsing()
        } else {
            holder.mTvStatus?.setContent(R.string.place_skin_status_default)
            holder.mTvStatus?.setNormal()
        }
        holder.mIvSelect?.visibility = if (selectPosition == position) View.VISIBLE else View.GONE
        // The status button is shown only for the selected item or the skin in use
        holder.mTvStatus?.visibility =
            if (selectPosition != position && !StringUtils.equals(
                    data[position].applyAvatarCode,
                    PreferencesUtils.getSkinAvatarCode()
                )
            ) View.GONE else View.VISIBLE
        holder.mTvTitle?.text = "${vo.name} "

        // applyImage must be non-null; the first URL fills the background and the second fills the
        // foreground, so a single URL loads only the background.
        val urls = data[position].applyImage!!
        if (urls.size >= 1) {
            val url = urls[0]
            holder.mIvPreviewBg?.let { GlideUtil.loadImage(it, url, null) }
        }
        if (urls.size >= 2) {
            val url = urls[1]
            holder.mIvPreview?.let { GlideUtil.loadImage(it, url, null) }
        }

        holder.mTvStatus.clickThrottleFirst(mDis) {
            // status is 1 for the skin whose code matches the stored one and 0 otherwise; the
            // listener is skipped when applyAvatarCode is null.
            val status = if (StringUtils.equals(
                    vo.applyAvatarCode,
                    PreferencesUtils.getSkinAvatarCode()
                )
            ) 1 else 0
            vo.applyAvatarCode?.let { onItemClickListener?.onItemBtnClick(status, position, it) }
        }
        holder.itemView.clickThrottleFirst(mDis) {
            if (selectPosition != position) {
                val avatarCode = vo.applyAvatarCode
                if (avatarCode != null) {
                    // This collapses the old selection's background, then reports the click.
                    // Because selectPosition is read again after the callback, a value changed by
                    // the listener points at the new row. That row is expanded, and every row
                    // rebinds when its animation ends.
                    var v = getViewByPos(selectPosition)
                    v?.let { AnimHelper.doSkinListAnim(it, false) }
                    onItemClickListener?.onItemClick(position, avatarCode)
                    v = getViewByPos(selectPosition)
                    v?.let {
                        AnimHelper.doSkinListAnim(it, true, object : AnimHelper.OnFunctionAnimListener {
                            override fun onFunctionAnimEnd(isShow: Boolean) {
                                super.onFunctionAnimEnd(isShow)
                                notifyDataSetChanged()
                            }
                        })
                    }
                }
            }
        }
    }

    fun getSelectAvatarCode(): String? {
        // Guards both -1 and an index left over from a longer list. This returns avatarCode, while
        // the click handlers pass applyAvatarCode.
        return if (selectPosition >= 0 && data.size > selectPosition) {
            data[selectPosition].avatarCode
        } else {
            null
        }
    }

    private fun getViewByPos(pos: Int): View? {
        // Returns null when the row is not laid out or pos is -1, so the caller skips the
        // animation.
        return layoutManager.findViewByPosition(pos)?.findViewById<ImageView>(R.id.iv_preview_bg)
    }

    fun setDatas(data: List<MallSkinVo>) {
        this.data.clear()
        this.data.addAll(data.toMutableList())
        // This mutates the same item objects now held in data. For example, actionId 42 sets
        // avatarCode to "42". If several items match, the last one is selected.
        data.forEachIndexed{ i, vo ->
            if (vo.actionId != null && vo.actionId!! > 0) {
                vo.avatarCode = vo.actionId.toString()
            }
            if (StringUtils.equals(vo.avatarCode, PreferencesUtils.getSkinAvatarCode())) {
                selectPosition = i
            }
        }
        notifyDataSetChanged()
    }

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each view is null when the inflated layout has no such id, so one holder class serves
         * body, footer and empty rows.
         */
        var mTvToMall: TextView? = itemView.findViewById(R.id.tv_to_mall)
        var mIvPreviewBg: ImageView? = itemView.findViewById(R.id.iv_preview_bg)
        var mIvPreview: ImageView? = itemView.findViewById(R.id.iv_preview)
        var mTvTitle: TextView? = itemView.findViewById(R.id.tv_title)
        var mTvStatus: MainButton? = itemView.findViewById(R.id.tv_status)
        var mIvSelect: ImageView? = itemView.findViewById(R.id.iv_skin_select)
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, avatarCode: String)
        /**
         * status is 1 when the item is the skin in use and 0 otherwise.
         */
        fun onItemBtnClick(status: Int, position: Int, avatarCode: String)
        fun onToMallClick()
    }
}
