/*
 * Supplies data-binding adapters that turn layout attributes into view calls: local image or
 * video-frame previews, two state-driven GlobalCommonButton setups, Glide loads of remote URLs and
 * a video cover. The two button adapters map a numeric state to a button mode, and a numeric text
 * status to either a download progress or a string resource; the skin variant adds case 8. The URL
 * adapters skip work on a null URL, except the GlobalLoadingImageView one, which clears the image.
 */
package com.mivarex.sharkman.mall.helper

import android.net.Uri
import android.util.Log
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.mivarex.sharkman.common.R
import com.mivarex.sharkman.common.helper.FilePathHelper
import com.mivarex.sharkman.common.util.roundview.RoundViewHelper
import com.mivarex.sharkman.common.widget.GlobalCommonButton
import com.mivarex.sharkman.common.widget.GlobalLoadingImageView
import com.mivarex.sharkman.common.widget.videoview.CommonVideoView
import com.mivarex.sharkman.mall.pojo.CurrencyInfoVo
import com.mivarex.sharkman.mall.pojo.MallSkinVo
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import java.io.File
import java.util.ArrayList
import kotlin.jvm.JvmStatic

object BindingAdapter {

    private const val TAG = "MyBindAdapter"

    /**
     * fileType -1 shows the add placeholder, 1 loads filePath as a local file URI and 2 shows the
     * video's first frame; any other value leaves the current image in place.
     */
    @androidx.databinding.BindingAdapter(requireAll = true, value = ["filePath", "fileType"])
    @JvmStatic
    fun loadImage(imageView: ImageView, filePath: String?, fileType: Int) {
        // Rounds the image view's corners
        RoundViewHelper(imageView, 30f)
        when (fileType) {
            -1 -> {
                imageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        imageView.context,
                        com.mivarex.sharkman.common.R.drawable.svg_img_add
                    )
                )
            }
            1 -> {
                imageView.setImageURI(Uri.fromFile(File(filePath)))
            }
            2 -> {

                imageView.setImageBitmap(
                    FilePathHelper.getVideoFirstframe(
                        filePath!!
                    )
                )

            }
        }
    }

    /**
     * With requireAll false, attributes left out of the layout arrive as 0 or null, so an omitted
     * state means apply mode. Example: state 2 with text status 2 gives setNormal plus the
     * has_receive text, while text status -1 shows globalButtonDownloadProgress instead of any
     * text.
     */
    @androidx.databinding.BindingAdapter(
        requireAll = false,
        value = ["globalButtonState", "globalButtonTextStatus", "globalButtonDownloadProgress", "currencyInfoVoList"]
    )
    @JvmStatic
    fun GlobalCommonButton.setCommonButtonBtnStr(
        globalButtonState: Int, globalButtonTextStatus: Int,
        globalButtonDownloadProgress: Int, currencyInfoVoList: ArrayList<CurrencyInfoVo>? = null
    ) {
        when (globalButtonState) {
            -1 -> {
                // Rebinding often repeats state -1, so the check keeps setLoading from being
                // called again on a button that is already loading.
                if (!this.isLoading()) {
                    this.setLoading()
                }
            }
            0, 1 -> {
                this.setGoApply()
            }
            2 -> {
                this.setNormal()
            }

            3 -> {
                this.setExpired()
            }
            4 -> {
                this.setUnlock()
            }
        }

        // -1 means a download is running, and the progress value replaces the label text; unknown
        // statuses fall back to has_receive.
        if (globalButtonTextStatus == -1) {
            this.setProgress(globalButtonDownloadProgress)
        } else {
            this.setText(
                StringUtils.getString(
                    when (globalButtonTextStatus) {
                        0 -> R.string.receive
                        1 -> R.string.unity_update
                        2 -> R.string.has_receive
                        3 -> R.string.activity_expired
                        4 -> R.string.convert
                        else -> {
                            R.string.has_receive
                        }
                    }
                )
            )
        }

    }

    /**
     * Same mapping as setCommonButtonBtnStr, plus state 8, which unlocks, and text status 8, which
     * shows get_skin; for example, state 8 with text status 8 gives an unlock button labelled with
     * get_skin. For intimacy skins the incoming state and text status are logged at error level.
     */
    @androidx.databinding.BindingAdapter(
        requireAll = false,
        value = ["skinButtonState", "skinButtonTextStatus", "skinButtonDownloadProgress", "skinCurrencyInfoVoList", "skinVo"]
    )
    @JvmStatic
    fun GlobalCommonButton.setSkinButtonBtnStr(
        skinButtonState: Int,
        skinButtonTextStatus: Int,
        skinButtonDownloadProgress: Int,
        skinCurrencyInfoVoList: ArrayList<CurrencyInfoVo>? = null,
        skinVo: MallSkinVo?
    ) {
        if (skinVo != null) {
            if (skinVo.isIntimacySkin()) {
                Log.e("BindingAdapter", "skinButtonState=${skinButtonState} skinButtonTextStatus=${skinButtonTextStatus}")
            }
        }
        when (skinButtonState) {
            -1 -> {
                if (!this.isLoading()) {
                    this.setLoading()
                }
            }
            0, 1 -> {
                this.setGoApply()
            }
            2 -> {
                this.setNormal()
            }

            3 -> {
                this.setExpired()
            }
            4 -> {
                this.setUnlock()
            }
            8 -> {
                this.setUnlock()
            }
        }

        if (skinButtonTextStatus == -1) {
            this.setProgress(skinButtonDownloadProgress)
        } else {
            this.setText(
                StringUtils.getString(
                    when (skinButtonTextStatus) {
                        0 -> R.string.receive
                        1 -> R.string.unity_update
                        2 -> R.string.has_receive
                        3 -> R.string.activity_expired
                        4 -> R.string.convert
                        8 -> R.string.get_skin
                        else -> {
                            R.string.has_receive
                        }
                    }
                )
            )
        }
    }

    /**
     * Loads through the application context, so the request isn't tied to any activity's
     * lifecycle; a null URL leaves whatever image is already set.
     */
    @androidx.databinding.BindingAdapter(requireAll = true, value = ["imgUrl"])
    @JvmStatic
    fun ImageView.loadImgUrl(imgUrl: String?) {
        imgUrl?.let {
            Glide.with(Utils.getApp())
                .load(it)
                .into(this)
        }
    }

    /**
     * The same default icon serves as the placeholder while loading and as the fallback on
     * failure, but a null URL skips the request, so neither is shown.
     */
    @androidx.databinding.BindingAdapter(requireAll = true, value = ["imgRewardUrl"])
    @JvmStatic
    fun ImageView.loadRankRewardImgUrl(imgUrl: String?) {
        imgUrl?.let {
            Glide.with(Utils.getApp())
                .load(it)
                .placeholder(com.mivarex.sharkman.mall.R.drawable.ic_rank_reward_default)
                .error(com.mivarex.sharkman.mall.R.drawable.ic_rank_reward_default)
                .into(this)
        }
    }

    /**
     * Shares the imgUrl attribute with ImageView.loadImgUrl; here a null URL clears the image
     * through resource 0 instead of keeping the old one.
     */
    @androidx.databinding.BindingAdapter(requireAll = true, value = ["imgUrl"])
    @JvmStatic
    fun GlobalLoadingImageView.loadImgUrl(imgUrl: String?) {
        if (imgUrl != null) loadImageUrl(imgUrl) else setImageResource(0)
    }

    /**
     * A null cover leaves the video view's current cover unchanged.
     */
    @androidx.databinding.BindingAdapter(requireAll = true, value = ["videoCover"])
    @JvmStatic
    fun CommonVideoView.setVideoCover(videoCover: String?) {
        videoCover?.let {
            setCover(videoCover)
        }
    }

    /**
     * srcDrawable is a drawable resource id, passed straight to the view.
     */
    @androidx.databinding.BindingAdapter(requireAll = true, value = ["srcDrawable"])
    @JvmStatic
    fun setSrcDrawable(imageView: ImageView, srcDrawable: Int) {
        imageView.setImageResource(srcDrawable)
    }

    /**
     * CircleCrop crops the loaded image to a circle before it is shown; null URLs are ignored.
     */
    @androidx.databinding.BindingAdapter(requireAll = true, value = ["imgUrlCircle"])
    @JvmStatic
    fun ImageView.loadImgUrlCircle(imgUrl: String?) {
        imgUrl?.let {
            Glide.with(Utils.getApp())
                .load(it)
                .transform(CircleCrop())
                .into(this)
        }
    }

}
