/*
 * Holds the volume level and mute flag bound into the volume layout, picks the speaker icon from
 * the mute flag, and can be parcelled as two ints.
 */
package com.mivarex.sharkman.setting.volumesetting

import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.mivarex.sharkman.R
import com.blankj.utilcode.util.ResourceUtils

data class VolumnSettingVo(var volume: Int, var mute: Boolean): BaseObservable(), Parcelable {
    val imgSrc: Drawable?
        @Bindable
        get() {
            // Reads the mute flag on every get, so the icon matches the flag at the moment the
            // binding reads it.
            return if (mute) ResourceUtils.getDrawable(R.drawable.svg_volume_setting_mute)
            else ResourceUtils.getDrawable(R.drawable.svg_volume_setting_unmute)
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(volume)
        // Mute is written as 1 or 0; createFromParcel treats any nonzero value as true.
        parcel.writeInt(if (mute) 1 else 0)
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up
     * when reading the object from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<VolumnSettingVo> {
        override fun createFromParcel(parcel: Parcel): VolumnSettingVo {
            // Reads the fields in the order writeToParcel writes them: volume first, then mute.
            return VolumnSettingVo(parcel.readInt(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<VolumnSettingVo?> {
            return arrayOfNulls(size)
        }
    }

}
