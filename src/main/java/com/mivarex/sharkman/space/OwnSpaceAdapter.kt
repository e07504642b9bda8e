/*
 * Binds a list of space records to RecyclerView rows, each showing a rounded thumbnail, a name, an
 * in-use marker and a highlight border when selected. Thumbnails are loaded by Glide from files
 * inside each record's local asset folder using one shared set of options, while the
 * default-background entry shows a built-in drawable instead. Clicks are throttled through
 * JunkUtil, which is given the supplied CompositeDisposable, and are passed to the fragment's
 * itemClick. The data property can be reassigned, but reassigning it does not refresh the list by
 * itself.
 */
package com.mivarex.sharkman.space

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.sharkman.R
import com.mivarex.sharkman.common.util.JunkUtil
import com.mivarex.sharkman.mall.pojo.MallClockReChargeVo
import com.blankj.utilcode.util.FileUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.makeramen.roundedimageview.RoundedImageView
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference

class OwnSpaceAdapter(
    var context: Context, data: List<MallClockReChargeVo>, frg: OwnSpaceFragment,
    val mDis: CompositeDisposable
) :
    RecyclerView.Adapter<OwnSpaceAdapter.ItemViewHolder>() {

    var data: List<MallClockReChargeVo> = data
    private val inflater = LayoutInflater.from(context)
    /**
     * The fragment is held weakly, so a click that arrives after the fragment has been collected
     * is dropped rather than keeping the fragment alive.
     */
    private val mFrgRef = WeakReference<OwnSpaceFragment>(frg)

    /**
     * Bitmaps are decoded at 480x216. DiskCacheStrategy.ALL keeps both the source file and the
     * resized result on disk, so rebinding a row does not decode the file again.
     */
    private val glideOptions = RequestOptions().skipMemoryCache(false)
        .override(480, 216)
        .diskCacheStrategy(DiskCacheStrategy.ALL)

    class ItemViewHolder(root: View) : RecyclerView.ViewHolder(root) {
        var ivImg: RoundedImageView = root.findViewById(R.id.iv_img)
        var tvSpaceName: TextView = root.findViewById(R.id.tv_space_name)
        var ivIsUsing: ImageView = root.findViewById(R.id.iv_is_using)

        fun bind(context: Context, data: MallClockReChargeVo, options: RequestOptions) {
            if (data.isDefaultBg) {
                ivImg.setImageResource(R.drawable.bg_main)
                tvSpaceName.text = tvSpaceName.context.getString(R.string.text_background_default)
            } else {
                // A video file's presence selects the preview path, otherwise the image path.
                // SpaceDefine gives the preview and the image the same file name, so both branches
                // load the same file.
                if (FileUtils.isFileExists(SpaceDefine.pathToVideoFile(data.assetsLocalPath))) {
                    Glide.with(context).asBitmap().load(
                        SpaceDefine.pathToPreviewFile(
                            data.assetsLocalPath
                        )
                    ).apply(options).into(ivImg)
                } else {
                    Glide.with(context).asBitmap().load(
                        SpaceDefine.pathToImageFile(
                            data.assetsLocalPath
                        )
                    ).apply(options).into(ivImg)
                }
                tvSpaceName.text = data.name
            }
            // Both states are written explicitly because holders are recycled, and a marker left
            // over from an earlier row would otherwise remain visible.
            if (data.inUsing) {
                ivIsUsing.visibility = View.VISIBLE
            } else {
                ivIsUsing.visibility = View.GONE
            }
            if (data.isSelected) {
                ivImg.borderColor = Color.parseColor("#FFBA36")
                // getDimension returns pixels, so the border scales with screen density.
                ivImg.borderWidth = context.resources.getDimension(R.dimen.gxd_dimen_6)
            } else {
                ivImg.borderColor = Color.TRANSPARENT
                ivImg.borderWidth = 0f
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): OwnSpaceAdapter.ItemViewHolder {
        val view = inflater.inflate(R.layout.layout_item_own_space, parent, false)
        return OwnSpaceAdapter.ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: OwnSpaceAdapter.ItemViewHolder, position: Int) {
        val itemData = data[position]
        holder.bind(context, itemData, glideOptions)

        // itemData is captured at bind time and the fragment is looked up only when the click
        // happens.
        JunkUtil.clickThrottleFirst(holder.itemView, mDis, action = {
            mFrgRef.get()?.itemClick(itemData)
        })
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Int.hashCode is the value itself, so each id equals its position; position 3 gives id 3.
     */
    override fun getItemId(position: Int): Long {
        return position.hashCode().toLong()
    }
}
