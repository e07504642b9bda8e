/*
 * Binds an image URL to an ImageView from data-binding layouts and loads it through Glide with a
 * shared cross-fade and a center crop. A missing placeholder or error drawable falls back to a
 * transparent colour. The load is skipped when the view's context is an Activity that is finishing
 * or destroyed. Any exception thrown while setting up the request is printed and does not
 * propagate.
 */
package com.mivarex.sharkman.common.util

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions

object ImageBindingAdapter {

    /**
     * Created once, on first use, and reused by every load.
     */
    private val crossFadeTransition by lazy {
        DrawableTransitionOptions.withCrossFade()
    }

    /**
     * With requireAll = false a layout may set any subset of these attributes, and the unset ones
     * arrive as null.
     */
    @BindingAdapter("url", "errorDrawable", "placeholder", requireAll = false)
    @JvmStatic
    fun loadImage(view: ImageView, url: String? = "", errorDrawable: Drawable? = null, placeholder: Drawable? = null) {
        // Glide rejects loads started for a destroyed Activity, so this check runs before
        // Glide.with is called.
        if (isActDestroyed(view)) return
        try {
            val options = RequestOptions()
                .placeholder(placeholder ?: ColorDrawable(Color.TRANSPARENT))
                .error(errorDrawable ?: ColorDrawable(Color.TRANSPARENT))
            Glide.with(view.context)
                .load(url)
                .transition(crossFadeTransition)
                .transform(CenterCrop())
                .apply(options)
                .into(view)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun isActDestroyed(view: View): Boolean {
        // A context that is not an Activity, such as the application context, gives null here, and
        // then the check returns false.
        val activity = view.context as? Activity
        return activity != null && (activity.isDestroyed || activity.isFinishing)
    }
}
