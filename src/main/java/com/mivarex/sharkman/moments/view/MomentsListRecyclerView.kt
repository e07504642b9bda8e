/*
 * Horizontal list that adds an inflated footer and changes the footer's text, progress bar and
 * image to match a load status. Every constructor ends in init, which sets the horizontal layout
 * manager and adds the footer. setLoadMoreStatus stores the status and updates the footer.
 * isLoadingStatus reads the stored value.
 */
package com.mivarex.sharkman.moments.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.sharkman.R

class MomentsListRecyclerView : LoadMoreRecyclerView {

    /**
     * These status codes go to setLoadMoreStatus. Only STATUS_COMPELE hides the footer.
     */
    companion object {
        const val STATUS_LOADING = 0// 加载中
        const val STATUS_NO_DATA = 1// 加载没有更多数据;
        const val STATUS_ERR = 2// 加载失败
        const val STATUS_COMPELE = 3//完成，隐藏掉footView
    }

    private var mLoadView: View? = null

    private var mTvLoadStatus: TextView? = null

    private var mLoadProgress: ProgressBar? = null

    private var mIvLoadLook: ImageView? = null

    /**
     * The starting value 0 equals STATUS_LOADING, so isLoadingStatus returns true until
     * setLoadMoreStatus is called with another code.
     */
    private var mCurrentStatus: Int = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Both shorter constructors chain here, so init runs once for each instance, whichever
     * constructor is used.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private fun init() {
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = RecyclerView.HORIZONTAL
        layoutManager = linearLayoutManager

        // The footer is inflated without attaching it and is passed to addFootView. The three
        // status views are looked up inside that footer, so they stay null if inflation returns
        // null, and every later update skips them.
        mLoadView =
            LayoutInflater.from(context)
                .inflate(R.layout.item_moments_list_load_view, this, false)
                ?.apply {
                    addFootView(this)
                    mTvLoadStatus = findViewById(R.id.tv_load_status)
                    mLoadProgress = findViewById(R.id.load_progressBar)
                    mIvLoadLook = findViewById(R.id.iv_load_look)
                }
    }

    fun isLoadingStatus():Boolean{
        return mCurrentStatus == STATUS_LOADING
    }

    /*
    footView状态设置
     */
    fun setLoadMoreStatus(status: Int) {
        mCurrentStatus = status
        // Any code other than STATUS_COMPELE shows the footer, including unknown values such as 7.
        mLoadView?.visibility =
            if (STATUS_COMPELE != status) View.VISIBLE else View.GONE

        // STATUS_COMPELE and unknown codes match no branch, so the text, progress bar and image
        // keep whatever state they had before.
        when (status) {
            STATUS_LOADING -> {
                mTvLoadStatus?.text = context.getString(R.string.load_loading)
                mLoadProgress?.visibility = View.VISIBLE
                mIvLoadLook?.visibility = View.GONE
            }
            STATUS_NO_DATA -> {
                mTvLoadStatus?.text = context.getString(R.string.load_no_data)
                mLoadProgress?.visibility = View.GONE
                mIvLoadLook?.visibility = View.VISIBLE
                mIvLoadLook?.setBackgroundResource(R.drawable.ic_load_smile)
            }
            STATUS_ERR -> {
                mTvLoadStatus?.text = context.getString(R.string.load_error)
                mLoadProgress?.visibility = View.GONE
                mIvLoadLook?.visibility = View.VISIBLE
                mIvLoadLook?.setBackgroundResource(R.drawable.ic_load_error)
            }
        }
    }
}
