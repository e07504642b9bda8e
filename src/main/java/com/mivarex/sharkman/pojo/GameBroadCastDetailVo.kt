/*
 * Holds a broadcast video's play/pause state and whether its play icon shows. It exposes both as
 * values derived for binding and can be passed through a Parcel.
 */
package com.mivarex.sharkman.pojo

import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.view.View

import androidx.databinding.BaseObservable

import com.mivarex.sharkman.R
import com.blankj.utilcode.util.ResourceUtils

data class GameBroadCastDetailVo(
        var videoStatus: Int = VIDEO_STATUS_PAUSE,
        var iconIsVisible: Boolean = true
) : BaseObservable(), Parcelable {

        val playIcon: Drawable
                get() {
                        // Re-resolved on every read from videoStatus. VIDEO_STATUS_START (1) gives
                        // svg_play, and any other value, including the default VIDEO_STATUS_PAUSE
                        // (0), gives svg_video_play.
                        return ResourceUtils.getDrawable(if (videoStatus == VIDEO_STATUS_START)
                                R.drawable.svg_play else R.drawable.svg_video_play)
                }

        val playIconVisibility: Int
                get() = if (iconIsVisible) View.VISIBLE else View.GONE

        override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(videoStatus)
                // The Boolean travels as an Int, 1 for true and 0 for false, and Creator must read
                // the two Ints in this same order.
                out.writeInt(if (iconIsVisible) 1 else 0)
        }

        override fun describeContents() = 0

        class Creator : Parcelable.Creator<GameBroadCastDetailVo> {
                override fun createFromParcel(parcel: Parcel): GameBroadCastDetailVo {
                        return GameBroadCastDetailVo(parcel.readInt(), parcel.readInt() != 0)
                }

                override fun newArray(size: Int): Array<GameBroadCastDetailVo?> {
                        return arrayOfNulls(size)
                }
        }

        companion object {

                @JvmField
                val CREATOR: Parcelable.Creator<GameBroadCastDetailVo> = Creator()
                const val VIDEO_STATUS_START = 1
                const val VIDEO_STATUS_PAUSE = 0

        }
}
