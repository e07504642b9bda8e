/*
 * A toast-like view that pops text in with a 300 ms scale and fade animation and hides it after a
 * delay. showContent makes it visible and schedules mRunnable on mHandler, and mRunnable calls
 * doDismiss, whose shrink animation sets the view to GONE at its end. mShowContent is shared
 * between the two paths. A showContent during the shrink cancels the shrink and sets the flag, so
 * the end callback returns without hiding the view.
 */
package com.mivarex.sharkman.common.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.mivarex.sharkman.common.R

class ExchangeView : RelativeLayout {
    private lateinit var mTvContent: TextView
    private var mShowContent = false
    private var mDismissSet: AnimatorSet? = null
    private val mHandler: Handler
    var onDismissListener: OnDismissListener? = null
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Bound to the Looper of the constructing thread; the !! throws if that thread has none.
        mHandler = Handler(Looper.myLooper()!!)
        init(context)
    }

    constructor(context: Context) : this(context, null)

    fun init(context: Context) {
        val itemView = LayoutInflater.from(context).inflate(R.layout.layout_exchange_view, this)
        mTvContent = itemView.findViewById(R.id.tv_content)
    }

    fun setContent(str: String) {
        // Only text containing a CDATA marker is parsed as HTML, and other text is set as is. The
        // resource overload instead checks for a closing font tag.
        if (str.contains("<![CDATA")) {
            mTvContent.setText(Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY))
        } else {
            mTvContent.setText(str)
        }
    }

    fun setContent(str: Int) {
        val content = context.resources.getString(str)
        if (content.contains("</font>")) {
            mTvContent.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY))
        } else {
            mTvContent.setText(content)
        }
    }

    fun showContent(strId: Int, duration: Long) {
        val s = resources.getString(strId)
        showContent(s, duration)
    }

    fun showContent(content: String, duration: Long) {
        visibility = View.VISIBLE
        setContent(content)
        if (mShowContent) { //已经处于弹框状态，只刷新隐藏的时间
            // Removing the pending hide first keeps only one hide scheduled, so the new delay
            // counts from this call.
            mHandler.removeCallbacks(mRunnable)
            mHandler.postDelayed(mRunnable, duration)
        } else {
            mShowContent = true
            // Cancelling a running shrink still triggers its onAnimationEnd, which then sees
            // mShowContent true and leaves the view visible.
            mDismissSet?.cancel()
            visibility = View.VISIBLE
            val objectAnimator1 = ObjectAnimator.ofFloat(mTvContent, "scaleX", 0.8f, 1f)
            val objectAnimator2 = ObjectAnimator.ofFloat(mTvContent, "scaleY", 0.8f, 1f)
            val objectAnimator3 = ObjectAnimator.ofFloat(mTvContent, "alpha", 0.7f, 1f)
            val set = AnimatorSet()
            set.playTogether(objectAnimator1, objectAnimator2, objectAnimator3)
            set.duration = 300
            set.start()
            // A non-positive duration keeps the text up until doDismiss is called.
            if (duration > 0) {
                mHandler.postDelayed(mRunnable, duration)
            }
        }
    }

    /**
     * 关闭
     * @param duration 动画时长
     */
    fun doDismiss(duration: Long = 300) {
        // The flag is cleared before the animation starts, so its end callback hides the view
        // unless showContent sets the flag again in the meantime.
        mShowContent = false
        val objectAnimator1 = ObjectAnimator.ofFloat(mTvContent, "scaleX", 1f, 0.5f)
        val objectAnimator2 = ObjectAnimator.ofFloat(mTvContent, "scaleY", 1f, 0.5f)
        val objectAnimator3 = ObjectAnimator.ofFloat(mTvContent, "alpha", 1f, 0.5f)
        val set = AnimatorSet()
        set.playTogether(objectAnimator1, objectAnimator2, objectAnimator3)
        set.duration = duration
        mDismissSet = set
        set.start()
        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                if (mShowContent) return
                onDismissListener?.onDismiss()
                // Drops any pending hide when doDismiss was called directly.
                mHandler.removeCallbacks(mRunnable)
                visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
    }


    private val mRunnable = object : Runnable {
        override fun run() {
            doDismiss()
        }
    }

    interface OnDismissListener{
        fun onDismiss()
    }

}
