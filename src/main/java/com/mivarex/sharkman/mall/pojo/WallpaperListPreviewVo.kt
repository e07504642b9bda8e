/*
 * Wraps one wallpaper image URL and its status for data binding, picks the overlay drawable to
 * show for that status, and can be passed between components as a Parcelable.
 */
package com.mivarex.sharkman.mall.pojo

import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import com.mivarex.sharkman.mall.R
import com.blankj.utilcode.util.ResourceUtils

class WallpaperListPreviewVo(var imgUrl:String,var status:Int):BaseObservable(),Parcelable {

    fun getShowStatusImg():Drawable{
        return when{
            // Status 0 or 3 maps to the lock drawable and every other value maps to the download
            // drawable. Each call fetches the drawable again through ResourceUtils.
            status==0 || status==3-> {
                ResourceUtils.getDrawable(R.drawable.svg_static_wallpaper_lock)
            }
            else -> ResourceUtils.getDrawable(R.drawable.svg_static_wallpaper_download)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imgUrl)
        parcel.writeInt(status)
    }

    companion object CREATOR : Parcelable.Creator<WallpaperListPreviewVo> {
        override fun createFromParcel(parcel: Parcel): WallpaperListPreviewVo {
            return WallpaperListPreviewVo(
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<WallpaperListPreviewVo?> {
            return arrayOfNulls(size)
        }
    }
}
