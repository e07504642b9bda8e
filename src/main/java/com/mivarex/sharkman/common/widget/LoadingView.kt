/*
 * Overlay that covers content while a request runs and can switch to a network-error panel with a
 * retry button. startLoading records a timestamp, shows the view and runs the frame animation.
 * stop hides the view, fires onShowAnim, drops the listener and logs the elapsed time. setError
 * switches the visible panel, and the retry click switches it back before calling onRefreshClick,
 * where the caller restarts the request.
 */
package com.mivarex.sharkman.common.widget

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.mivarex.sharkman.common.R
import com.blankj.utilcode.util.LogUtils

class LoadingView : ConstraintLayout {
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        //init ui
        val inflate = LayoutInflater.from(context)
            .inflate(R.layout.layout_loading_view, this)
        // With no primary constructor, the property initializers declared below run before this
        // body, so these lookups are not reset to null.
        ivAnim = inflate.findViewById(R.id.iv_anim)
        rootView = inflate.findViewById(R.id.root_view)
        llLoading = inflate.findViewById(R.id.ll_loading)
        rootView = inflate.findViewById(R.id.root_view)
        tvRefresh = inflate.findViewById(R.id.tv_refresh)
        llNetError = inflate.findViewById(R.id.ll_net_error)
        tvLoadingText = inflate.findViewById(R.id.tv_loadingText)
        // Retry reverses setError: the error panel is hidden, the loading panel is shown and the
        // background returns to white, and only then is the listener told.
        tvRefresh?.setOnClickListener {
            llNetError?.visibility = View.GONE
            llLoading?.visibility = View.VISIBLE
            rootView?.setBackgroundColor(context.getColor(R.color.common_white))
            onLoadingListener?.onRefreshClick()
        }
    }

    interface OnLoadingListener {
        /**
         * loading 请求无网络时，重试点击回调
         */
        fun onRefreshClick() {}

        /**
         * 如果需要获取到loading退出回调事件使用此回调
         */
        fun onShowAnim(){

        }
    }


    var onLoadingListener: OnLoadingListener? = null
    private var ivAnim: ImageView? = null
    private var rootView: ConstraintLayout? = null
    private var llLoading: LinearLayout? = null
    private var llNetError: LinearLayout? = null
    private var tvRefresh: TextView? = null
    private var tvLoadingText: TextView? = null
    /**
     * Start time of the current loading in milliseconds, read by stop for its log.
     */
    private var mLastTimeStamp = 0L

    fun startLoading() {
        mLastTimeStamp = System.currentTimeMillis()
        visibility = View.VISIBLE
        (ivAnim?.drawable as? AnimationDrawable)?.start()
    }

    fun setError(drawable: Drawable) {
        llNetError?.visibility = View.VISIBLE
        llLoading?.visibility = View.GONE
        rootView?.background = drawable
    }

    fun setRootViewBg(networkErrorDrawable: Drawable?) {
        rootView?.background = networkErrorDrawable
    }

    fun setLoadingText(loadingTextId: Int) {
        tvLoadingText?.text = this.resources.getString(loadingTextId)
    }

    fun stop() {
        // Only a visible view is stopped, so onShowAnim fires at most once per listener; the
        // listener is cleared afterwards and must be set again before the next loading if it is
        // still wanted.
        if (visibility == View.VISIBLE) {
            visibility = View.GONE
            onLoadingListener?.onShowAnim()
            onLoadingListener = null
            (ivAnim?.drawable as? AnimationDrawable)?.stop()
        }
        // Logged on every call, visible or not; for example, a start at 1000 ms and a stop at 1350
        // ms logs 350ms.
        LogUtils.d("loading waste:" + (System.currentTimeMillis() - mLastTimeStamp) + "ms")
    }
}
