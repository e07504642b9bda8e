/*
 * Shows a list of image URLs in a RecyclerView, one image per item, loaded with Glide. Each bind
 * shows a loading layout with its animation, cancels the holder's previous Glide load, and loads
 * into a SimpleTarget. When the image is ready, the target hides the loading layout and sets the
 * drawable. Clicks pass the position to the listener and are also tracked by Sensors Analytics.
 */
package com.mivarex.sharkman.details

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.mivarex.sharkman.R
import com.mivarex.sharkman.common.helper.AnimHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ViewPagesAdapter(var data: List<String>, var context: Context, var listerner: ViewPagesItemListener) :
    RecyclerView.Adapter<ViewPagesAdapter.ViewHolder>() {

    private val options: RequestOptions = RequestOptions()
        .centerCrop()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.viewpager_item_layout, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // The loading layout is shown again on every bind because a recycled holder may have
        // hidden it for an earlier image.
        holder.loading.visibility = View.VISIBLE
        AnimHelper.doFeedbackSubmitLoadingAnim(holder.loading.findViewById(R.id.iv_loading))
        Log.d("IllustratedFragment", "onBindViewHolder  position = [$position], url = [${data[position]}]")
        // Without this, a slower load started for an earlier position could finish later and put
        // its image into this reused holder.
        holder.target?.let { Glide.with(context).clear(it) }
        holder.target = Glide.with(context).load(data[position]).into(object : SimpleTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                Log.d("IllustratedFragment", "onResourceReady")
                holder.loading.visibility = View.GONE
                holder.imageView.setImageDrawable(resource)
            }
        })
        // The lambda captures the position from bind time. It stays correct only while the list is
        // refreshed through new binds.
        holder.imageView.setOnClickListener {
            listerner.onClick(it, position)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView
        val loading: LinearLayout
        /**
         * Kept so the next bind of this holder can clear the request that is still pending.
         */
        var target: SimpleTarget<Drawable>? = null
        init {
            imageView = itemView.findViewById(R.id.details_img)
            loading = itemView.findViewById(R.id.loading_layout)
        }
    }

    interface ViewPagesItemListener {
        fun onClick(view: View, position: Int)
    }
}
