/*
 * An image view with a Lottie loading animation over it. loadImageUrl shows and plays the
 * animation, loads the URL into the image through GlideUtil, and hides and pauses the animation on
 * either ready or error. The constructor reads XML attributes for the root background, URL,
 * placeholder and scale mode, and starts a load at once when a URL is given. setImageResource sets
 * a local resource and hides the animation.
 */
package com.mivarex.sharkman.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.LottieAnimationView
import com.mivarex.sharkman.common.R
import com.mivarex.sharkman.common.util.GlideUtil
import com.blankj.utilcode.util.StringUtils

class GlobalLoadingImageView : ConstraintLayout {
    private var mConstraintLayout: ConstraintLayout? = null
    private var mImageView: ImageView? = null
    private var mLottieAnimationView: LottieAnimationView? = null
    private var imgUrl: String? = ""
    private var rootBg: Int = 0
    private var placeHolder: Int = 0
    private var fitXY: Boolean = false
    private var fitWidth: Boolean = false

    /**
     * Takes a non-null AttributeSet; there is no context-only constructor.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val rootView = LayoutInflater.from(context)
            .inflate(R.layout.common_global_loading_imageview, this);
        mConstraintLayout = rootView.findViewById(R.id.root_view)
        mImageView = rootView.findViewById(R.id.image_view)
        mLottieAnimationView = rootView.findViewById(R.id.lottie_view)

        val ta = context.obtainStyledAttributes(attrs, R.styleable.GlobalLoadingImageView)
        rootBg = ta.getResourceId(R.styleable.GlobalLoadingImageView_root_bg, 0)
        imgUrl = ta.getString(R.styleable.GlobalLoadingImageView_img_url)
        placeHolder = ta.getResourceId(R.styleable.GlobalLoadingImageView_img_placeholder, 0)
        fitXY = ta.getBoolean(R.styleable.GlobalLoadingImageView_loadingImageFitXY, false)
        fitWidth = ta.getBoolean(R.styleable.GlobalLoadingImageView_loadingImageFitWidth, false)

        if (fitXY) mImageView?.scaleType = ImageView.ScaleType.FIT_XY

        // This is applied after fitXY, so when both flags are set the scale type ends as
        // CENTER_CROP.
        if (fitWidth) mImageView?.scaleType = ImageView.ScaleType.CENTER_CROP

        if (rootBg != 0) {
            mConstraintLayout?.setBackgroundResource(rootBg)
        }
        // A null or empty img_url starts no load.
        if (!StringUtils.isEmpty(imgUrl)) {
            imgUrl?.let { loadImageUrl(it) }
        }
        ta.recycle()
    }

    fun setImageResource(resId: Int) {
        mLottieAnimationView?.visibility = GONE
        mImageView?.setImageResource(resId)
    }

    fun loadImageUrl(imgUrl: String) {
        mLottieAnimationView?.visibility = VISIBLE
        mLottieAnimationView?.playAnimation()
        GlideUtil.loadImage(mImageView!!,
            imgUrl,
            object : GlideUtil.GlideLoadListener {
                override fun onReady() {
                    mLottieAnimationView?.visibility = GONE
                    mLottieAnimationView?.pauseAnimation()
                }

                override fun onError() {
                    mLottieAnimationView?.visibility = GONE
                    mLottieAnimationView?.pauseAnimation()
                }
            },
            if (placeHolder == 0) null else placeHolder)
    }


}
