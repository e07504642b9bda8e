/*
 * Wraps Glide loads for three targets: an ImageView, a view's background and a bare bitmap. It can
 * also clear a view's pending load. loadImage builds its request step by step and adds a
 * placeholder-and-error drawable or a listener only when one is given. The other two loads hand
 * their results to custom targets. The bitmap load is tied to the application context rather than
 * a view, so no screen's lifecycle cancels it.
 */
package com.mivarex.sharkman.common.util

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.blankj.utilcode.util.Utils as BlankjUtils

object GlideUtil {
    /**
     * Callback for loadImage: onReady runs when the drawable is ready, and onError runs when
     * loading fails.
     */
    interface GlideLoadListener {
        fun onReady()
        fun onError()
    }

    fun loadImage(view: ImageView, url: String?, listener: GlideLoadListener? = null, errorRes: Int? = null) {
        var request = Glide.with(view).load(url)
        // One resource serves as both placeholder and error image. For example, an icon given as
        // errorRes shows while loading and again after a failed load.
        errorRes?.let { request = request.placeholder(it).error(it) }
        listener?.let {
            request = request.listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                    it.onError()
                    // Returning false lets Glide still apply the error drawable to the view after
                    // the listener runs.
                    return false
                }

                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    it.onReady()
                    // Returning false lets Glide still set the drawable into the view after the
                    // listener runs.
                    return false
                }
            })
        }
        request.into(view)
    }

    // Loads the image as the view's background.
    fun loadImageIntoBackground(view: View, url: String?) {
        // The empty failure and cleared callbacks mean a failed or cleared load leaves the view's
        // current background in place.
        Glide.with(view).load(url).into(object : CustomViewTarget<View, Drawable>(view) {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                view.background = resource
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {}

            override fun onResourceCleared(placeholder: Drawable?) {}
        })
    }

    // Delivers the decoded bitmap on the main thread; nothing when loading fails.
    fun loadImageToBitmap(url: String, block: (Bitmap) -> Unit) {
        Glide.with(BlankjUtils.getApp()).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) = block(resource)

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    fun clear(view: ImageView) {
        // Cancels any load into the view through Glide.
        Glide.with(view).clear(view)
    }
}
