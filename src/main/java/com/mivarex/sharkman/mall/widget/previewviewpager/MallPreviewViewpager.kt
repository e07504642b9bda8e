/*
 * Wraps a ViewPager2 in a ConstraintLayout to show a horizontally paged preview of
 * MallPreviewItemVo entries, whose adapter repeats the list, so page positions are mapped back to
 * the list by modulo. The constructor reads an integer tag, inflates the layout through lazy
 * properties and wires the pager, transformer, adapter and page callback. Changes to one item are
 * held back while the pager scrolls and replayed by the callback once a page settles. Each page
 * selection reports how long the previously recorded item was shown, through a map on
 * SharkMallFragment keyed by this view's tag.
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
import com.mivarex.sharkman.mall.widget.transformer.MallHorizontalTransformer
import com.blankj.utilcode.util.LogUtils

class MallPreviewViewpager : ConstraintLayout {
    private var mSelectpos: Int = 0
    private var mNotifyIsScroll: Boolean = false
    private var onItemSelectedListener : OnItemSelectedListener? = null

    constructor(context: Context) : this(context,null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // The android:tag attribute must hold an integer string; without it the tag becomes -1,
        // and that tag later keys the exposure map in onPageSelected.
        val layoutId = attrs?.getAttributeValue("http://schemas.android.com/apk/res/android","tag")
        tag = (layoutId ?: "-1").toInt()
        initViewpager()
    }


    /**
     * Inflating with this as root attaches the layout to this view; first access happens inside
     * initViewpager through mViewpager.
     */
    val inflate: View by lazy {
        val view = LayoutInflater.from(context)
            .inflate(
                R.layout.layout_mall_preview_viewpager,
                this
            )
        view
    }

    private val mViewpager: ViewPager2 by lazy {
        val viewpager = inflate.findViewById<ViewPager2>(R.id.vp_preview)
        viewpager
    }
    val mIvSelect: View by lazy {
        val view = inflate.findViewById<View>(R.id.iv_select)
        view
    }

    val mVpAdapter by lazy {
        MallPreviewViewpagerAdapter(mutableListOf())
    }



    private fun initViewpager() {
        // Child 0 of a ViewPager2 is its internal RecyclerView; turning off its overscroll removes
        // the edge glow.
        val rv = mViewpager.getChildAt(0) as? RecyclerView
        rv?.apply {
            overScrollMode = View.OVER_SCROLL_NEVER
        }
        mViewpager.offscreenPageLimit = 3;
        mViewpager.setPageTransformer(MallHorizontalTransformer())
        mViewpager.adapter = mVpAdapter
        registerPageChangeCallback()
    }

    fun registerPageChangeCallback() {
        // Unregistering first keeps repeated calls from adding the same callback twice.
        unRegisterPageChangeCallback()
        mViewpager.registerOnPageChangeCallback(rvPageChangeCallback)
    }

    fun unRegisterPageChangeCallback(){
        mViewpager.unregisterOnPageChangeCallback(rvPageChangeCallback)
    }

    /**
     * Adapter数据更新
     * @param status  为 -1 时不修改状态
     *
     */
    fun updateItem(id: Long, canApply : Boolean, status : Int = -1) {
        if(mVpAdapter.data.size == 0){
            return
        }
        // noExist becomes true when an item with the given id is found.
        var noExist = false
        for (vo in mVpAdapter.data){
            if(vo.id == id){
                vo.canApply = canApply
                if(status != -1){
                    vo.status = status
                }
                noExist = true
                break
            }
        }
        // While the pager moves, the refresh is postponed; onPageScrolled runs it once the offset
        // returns to zero.
        if(mViewpager.scrollState != RecyclerView.SCROLL_STATE_IDLE){
            mNotifyIsScroll = true
        } else {
            if(noExist){
                notifyItem()
                LogUtils.d("notifyItemChanged: "+ mViewpager.currentItem)
            }
        }
    }

    internal fun notifyItem(){
        val currentItem = mViewpager.currentItem
        // The start is taken before posting and the count inside the post; for current item 5 this
        // refreshes positions 4 through 9, with start 4 and count 6.
        mViewpager.post(Runnable {
            mVpAdapter.notifyItemRangeChanged(if(currentItem == 0) 0 else currentItem -1 , mViewpager.currentItem+1)
            mViewpager.setCurrentItem(mViewpager.currentItem)
        })
    }

    fun setData(data:List<MallPreviewItemVo>) {
        mVpAdapter.data.clear()
        mVpAdapter.data.addAll(data)
        mVpAdapter.notifyDataSetChanged()

    }

    fun setDataItem(data: MallPreviewItemVo,index : Int) {
        // Throws if index is outside the list.
        mVpAdapter.data[index] = data
        mVpAdapter.notifyItemChanged(index)
        val size = mVpAdapter.data.size
        val current = mViewpager.currentItem
        val limit = mViewpager.offscreenPageLimit
        // Because the adapter repeats the list, other positions in the offscreen window that show
        // the same entry are refreshed too: with 3 items, index 1, current 100 and limit 3,
        // positions 97, 100 and 103 are notified.
        for (p in maxOf(0, current - limit)..current + limit) {
            if (p != index && p < mVpAdapter.itemCount && p % size == index) {
                mVpAdapter.notifyItemChanged(p)
            }
        }
        mViewpager.invalidate()

    }


    private val rvPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            // Between 15 and 274 offset pixels, exclusive, the selection frame is hidden;
            // otherwise the selection drawable is shown.
            mIvSelect.setBackgroundResource(
                if (positionOffsetPixels > 15 && positionOffsetPixels < 274) R.drawable.bg_no_border else R.drawable.svg_preview_viewpager_select)
            if(mNotifyIsScroll && positionOffsetPixels == 0){
                mNotifyIsScroll =false
                notifyItem()
            }
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            if(mVpAdapter.data.isEmpty()){
                return
            }

            //记录曝露，并发送埋点
            if(SharkMallFragment.mallItemExpoInfo.containsKey(tag)){
                val pair = SharkMallFragment.mallItemExpoInfo.get(tag)
                // Time the earlier item recorded for this tag was on screen, reported with its id
                // before the entry is replaced.
                val time = System.currentTimeMillis() - pair!!.second
                BSEventHelper.resourceExposure(time,pair.first)
            }
            SharkMallFragment.mallItemExpoInfo.put(tag as Int, Pair(mVpAdapter.data.get(position%mVpAdapter.data.size).id ,System.currentTimeMillis()))


            //回调位置
            if(mSelectpos == position){
                return
            }
            mSelectpos = position
            // The listener gets the list index, not the raw pager position.
            onItemSelectedListener?.onItemSelected(position % mVpAdapter.data.size)
        }
    }


    val viewpager: ViewPager2
        get() = mViewpager

    fun setOnItemSelectedListener(onItemSelectedListener: OnItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener
    }

    fun interface OnItemSelectedListener {
        fun onItemSelected(position: Int)
    }
}
