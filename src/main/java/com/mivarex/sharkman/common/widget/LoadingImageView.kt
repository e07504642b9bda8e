/*
 * Shows a remote image with a Lottie loading animation over it until Glide finishes. The child
 * views come from a layout inflated in onFinishInflate, so the view must be inflated from XML, and
 * loadImageView must be called only after that. The shared RequestOptions field configures every
 * request. loadImageView starts the animation and hands the URL to Glide, and Glide's listener
 * calls hideLottieView on both success and failure. setImageResource skips Glide and hides the
 * animation at once.
 */
package com.mivarex.sharkman.common.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.mivarex.sharkman.common.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

class LoadingImageView : ConstraintLayout {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    private val TAG = "LoadingImageView"

    private var mLottieAnimationView: LottieAnimationView? = null
    private var mImageView: ImageView? = null
    private var mConstraintLayout: ConstraintLayout? = null
    /**
     * Shared by every call: both the memory cache and the disk cache are used, and the decoded
     * image is sized to 500 by 500 pixels.
     */
    private val options = RequestOptions().skipMemoryCache(false).override(500, 500)
        .diskCacheStrategy(DiskCacheStrategy.ALL)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Attaches the layout to this view; the three lookups that follow depend on it, and all of
        // them stay null if this never runs.
        val view = LayoutInflater.from(context).inflate(R.layout.loading_imageview, this, true)
        mConstraintLayout = view.findViewById(R.id.root_view)
        mImageView = view.findViewById(R.id.image_view)
        mLottieAnimationView = view.findViewById(R.id.lottie_view)
    }

    fun loadImageView(url: String?, errorResId: Int = -1) {
        // A null URL hides the animation and starts no request, so the image view keeps whatever
        // it showed before.
        if (url == null) {
            mLottieAnimationView?.visibility = View.GONE
            return
        }
        mLottieAnimationView?.apply {
            visibility = View.VISIBLE
            playAnimation()
        }
        // -1 is the sentinel for no error drawable.
        if (errorResId != -1) {
            options.error(errorResId)
        } else {
            options.error(null)
        }
        // mImageView is null until onFinishInflate has run, so the !! on it throws if this is
        // called before inflation.
        Glide.with(context).load(url)
            .apply(options)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    Log.e(TAG, "Glide load Failed: e: $e")
                    hideLottieView()
                    // Returning false lets Glide go on to update the target as usual; the listener
                    // only hides the animation.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    hideLottieView()
                    return false
                }

            }).into(mImageView!!)
    }

    fun setImageResource(resId: Int) {
        mImageView?.setImageResource(resId)
        hideLottieView()
    }

    private fun hideLottieView() {
        mLottieAnimationView?.cancelAnimation()
        mLottieAnimationView?.visibility = View.GONE
        // Clears the container background to transparent (color 0) once loading ends.
        mConstraintLayout?.setBackgroundColor(0)
    }
}
