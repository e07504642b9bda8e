/*
 * Provides a toast-like overlay that shows a text message and hides it after a delay. showContent
 * sets the text, pops it in with a scale and fade animation, and posts mRunnable on the handler
 * for the given duration. When that fires, doDismiss shrinks the text and fades it out. At the end
 * of that animation the view is hidden and the listener is notified, unless a new showContent call
 * has arrived in the meantime. mShowContent is the shared flag that coordinates these steps.
 */
package com.mivarex.sharkman.weight.exchange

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
import androidx.annotation.StringRes
import com.mivarex.sharkman.R
import com.mivarex.sharkman.model.SoundInfo

class ExchangeView : RelativeLayout {

    private var mTvContent: TextView? = null
    /**
     * Bound to the looper of the constructing thread; myLooper()!! throws if that thread has no
     * looper.
     */
    private val mHandler = Handler(Looper.myLooper()!!)
    private var mExchangeDataList = ArrayList<SoundInfo>()
    private var mExchangeSoundIdList = ArrayList<String>()
    /**
     * True from the first showContent until doDismiss; it decides between animating in and just
     * extending the timer.
     */
    private var mShowContent = false
    private var mDismissAnimator: AnimatorSet? = null
    var mContentIndex = 0

    var onDismissListener: OnDismissListener? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        init(context)
    }

    fun init(context: Context) {
        mTvContent =
            LayoutInflater.from(context).inflate(R.layout.layout_exchange_view, this).findViewById(
                R.id.tv_content)
    }


    fun setContent(str: String) {
        // Only strings containing a CDATA marker are parsed as HTML, using flags 0; all others are
        // shown literally.
        if (str.contains("<![CDATA")) {
            mTvContent!!.text = Html.fromHtml(str, 0)
        } else {
            mTvContent!!.text = str
        }
    }

    fun setContent(@StringRes resId: Int) {
        val stringRes = context.resources.getString(resId)
        // For resource strings, the HTML check looks for a closing font tag instead.
        if (stringRes.contains("</font>")) {
            mTvContent!!.text = Html.fromHtml(stringRes, 0)
        } else {
            mTvContent!!.text = stringRes
        }
    }


    fun showContent(content: String, duration: Long) {
        visibility = View.VISIBLE
        setContent(content)
        // Example: showContent("a", 2000) at 0 ms, then showContent("b", 2000) at 1000 ms; the
        // pending dismissal is removed and reposted, so it starts at 3000 ms without replaying the
        // entry animation.
        if (mShowContent) {
            mHandler.removeCallbacks(mRunnable)
            mHandler.postDelayed(mRunnable, duration)
        } else {
            mShowContent = true
            // Cancelling ends a running exit animation; because mShowContent is already true, its
            // end callback returns early and the view stays visible.
            mDismissAnimator?.cancel()
            visibility = View.VISIBLE
            val scaleXAnim = ObjectAnimator.ofFloat(mTvContent, "scaleX", 0.8f, 1f)
            val scaleYAnim = ObjectAnimator.ofFloat(mTvContent, "scaleY", 0.8f, 1f)
            val alphaAnim = ObjectAnimator.ofFloat(mTvContent, "alpha", 0.7f, 1f)
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(scaleXAnim, scaleYAnim, alphaAnim)
            animatorSet.duration = 300
            animatorSet.start()
            mHandler.postDelayed(mRunnable, duration)
        }
    }

    /**
     * The default of 300 ms is the value used when mRunnable triggers the dismissal.
     */
    fun doDismiss(duration: Long = 300L) {
        mShowContent = false
        val scaleXAnim = ObjectAnimator.ofFloat(mTvContent, "scaleX", 1f, 0.5f)
        val scaleYAnim = ObjectAnimator.ofFloat(mTvContent, "scaleY", 1f, 0.5f)
        val alphaAnim = ObjectAnimator.ofFloat(mTvContent, "alpha", 1f, 0.5f)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(scaleXAnim, scaleYAnim, alphaAnim)
        animatorSet.duration = duration
        mDismissAnimator = animatorSet
        animatorSet.start()
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // Skips hiding when showContent ran during the exit animation.
                if (mShowContent) return
                onDismissListener?.onDismiss()
                mHandler.removeCallbacks(mRunnable)
                visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }

        })
    }

    interface OnDismissListener {
        fun onDismiss()
    }


    /**
     * The same instance is posted and removed, so pending dismissals can be cancelled by identity.
     */
    private val mRunnable: Runnable = object : Runnable {
        override fun run() {
            doDismiss()
        }
    }
}
