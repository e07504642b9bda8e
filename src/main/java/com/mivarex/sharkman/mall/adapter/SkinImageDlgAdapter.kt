/*
 * Pages through a list of image URLs, one inflated page per entry, each showing a loading overlay
 * on top of the image. loadImageView sets the overlay to a spinning load icon and starts a Glide
 * load. Its listener either hides the overlay on success or swaps in a retry icon and failure text
 * on error. Tapping the icon restarts the load only while the retry icon is showing. The view
 * returned by instantiateItem is itself the page key, which destroyItem removes and
 * isViewFromObject compares by identity.
 */
package com.mivarex.sharkman.mall.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.mivarex.sharkman.common.helper.AnimHelper
import com.mivarex.sharkman.common.util.GlideUtil
import com.mivarex.sharkman.mall.R
import com.blankj.utilcode.util.ResourceUtils

class SkinImageDlgAdapter(
                          var context: Context,
                          var data: List<String>) : PagerAdapter() {


    override fun getCount(): Int {
        return data.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun instantiateItem(view: ViewGroup, position: Int): View {
        // Inflated without a parent so it can be attached by hand at the end of this method.
        val inflate = LayoutInflater.from(context).inflate(R.layout.item_skin_image_dialog, null);
        val ivImg = inflate.findViewById<ImageView>(R.id.iv_img)
        val llLoad = inflate.findViewById<LinearLayout>(R.id.ll_load)
        val ivLoad = inflate.findViewById<ImageView>(R.id.iv_load)
        val tvLoad = inflate.findViewById<TextView>(R.id.tv_load)

        loadImageView(ivImg, position, ivLoad, tvLoad, llLoad)
        // Tapping the retry icon reloads the image
        ivLoad.setOnClickListener {
            // Drawables from the same resource share a constant state, so comparing states detects
            // the retry icon even though each getDrawable call builds a new object; while the
            // spinning load icon shows, taps are ignored.
            val constantState = ivLoad.drawable.getConstantState()
            if (constantState != null && constantState == ResourceUtils.getDrawable(R.drawable.ic_retry_load_img ).getConstantState()) {
                loadImageView(ivImg, position, ivLoad, tvLoad, llLoad)
            }
        }
        view.addView(inflate)
        return inflate
    }

    private fun loadImageView(ivImg: ImageView, position: Int, ivLoad: ImageView, tvLoad: TextView, llLoad: LinearLayout) {
        llLoad.visibility = View.VISIBLE
        ivLoad.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_load_img ))
        tvLoad.setText(R.string.loading)
        // Kept so that both listener callbacks can stop the endless spin.
        val animation = AnimHelper.doRotationRepeat(ivLoad)
        GlideUtil.loadImage(ivImg, data.get(position), object : GlideUtil.GlideLoadListener {
            override fun onError() {
                animation.cancel()
                ivLoad.clearAnimation()

                ivLoad.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_retry_load_img ))
                tvLoad.setText(R.string.load_faild)
            }

            override fun onReady() {
                animation.cancel()
                ivLoad.clearAnimation()
                llLoad.visibility = View.GONE
            }
        })
    }

    override fun isViewFromObject(arg0: View, arg1: Any): Boolean {
        return arg0 === arg1
    }

}
