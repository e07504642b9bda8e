/*
 * Represents one mall preview item for data binding and Parcelable transfer. It chooses a status
 * icon for either the normal layout or the space-style layout.
 */
package com.mivarex.sharkman.mall.pojo

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import com.mivarex.sharkman.mall.R

class MallPreviewItemVo(var id:Long =0L,var name:String?="",var status:Int=0,var cover:String?="",var canApply:Boolean):BaseObservable(), Parcelable {

    /**
     * canApply is checked first, so it overrides status. Otherwise, status 0 or 3 shows the lock
     * icon, and any other status shows the download icon.
     */
    fun getStatusIcon():Int{
        return when{
            canApply -> R.drawable.svg_preview_finish
            status==0 || status==3 -> R.drawable.svg_preview_lock
            else -> R.drawable.svg_preview_download
        }
    }

    fun getStatusIcon4Space():Int{
        return when{
            canApply -> R.drawable.space_preview_finish
            status==0 || status==3 -> R.drawable.space_preview_lock
            else -> R.drawable.space_preview_download
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeInt(status)
        parcel.writeString(cover)
        // The boolean is written as the int 1 or 0, and createFromParcel turns any nonzero value
        // back into true. The field order must match on both sides.
        parcel.writeInt(if (canApply) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<MallPreviewItemVo> {
        override fun createFromParcel(parcel: Parcel): MallPreviewItemVo {
            return MallPreviewItemVo(
                parcel.readLong(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<MallPreviewItemVo?> {
            return arrayOfNulls(size)
        }
    }
}
