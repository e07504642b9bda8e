/*
 * Shows a splash overlay whose percentage label climbs from 0 to 100 over roughly half a second
 * before the overlay hides itself. startLoading makes it visible and posts a self-repeating
 * runnable on a Handler shared by all instances. Each tick updates the label, and the last tick
 * hides the view, notifies onLoadingListener and stores the entry time in preferences. stop hides
 * it early and stops the embedded video.
 */
package com.mivarex.sharkman.weight

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.LottieAnimationView
import com.mivarex.sharkman.R
import com.mivarex.sharkman.util.PreferencesUtils

class SplashGuideView : ConstraintLayout {
    interface OnLoadingListener {
        fun onShowAnim()
    }

    private var mTvLoadingProgress: TextView? = null
    private var mLottieViewLoading: LottieAnimationView? = null
    private var mSplashVideo: CommonVideoView? = null
    private var mProgress: Int = 0
    /**
     * This is the total loading time in milliseconds; divided by 100 it gives a 5 ms step per
     * percent.
     */
    private val MAX_LOADING_DURATION: Int = 500
    var onLoadingListener: OnLoadingListener? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    private fun init(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.layout_splash_guide_view, this).run {
            mTvLoadingProgress = findViewById(R.id.tv_loading_progress)
            mLottieViewLoading = findViewById(R.id.lottie_view_loading)
            mSplashVideo = findViewById(R.id.video_splash)
        }
    }

    companion object {
        /**
         * A single Handler serves every instance; its no-argument constructor binds it to the
         * looper of the thread that first initialises the companion object.
         */
        private val mHandler = Handler()
    }

    // Advances the progress by one percent per tick until 100, then hides the view
    val mRunnable: Runnable = object : Runnable {
        override fun run() {
            if (mProgress < 100) {
                mProgress++
                mHandler.postDelayed(this, (MAX_LOADING_DURATION / 100).toLong())
                setLoadingProgress(mProgress)
            } else {
                this@SplashGuideView.visibility = View.GONE
                onLoadingListener?.onShowAnim()
                PreferencesUtils.setSpLastEnterAppTime(context, System.currentTimeMillis())
            }
        }
    }

    fun startLoading() {
        visibility = View.VISIBLE
        // Progress restarts from zero on every call.
        mHandler.post(mRunnable)
        // The runnable runs only after the Handler dequeues it, so when called on the Handler's
        // own thread this reset takes effect before the first tick.
        mProgress = 0
    }

    private fun setLoadingProgress(progress: Int) {
        mTvLoadingProgress!!.setText("$progress%")
    }

    fun stop() {
        if (visibility == View.VISIBLE) {
            mSplashVideo!!.stop()
            visibility = View.GONE
        }
    }

    fun mIsShow(): Boolean {
        return visibility == View.VISIBLE
    }
}
