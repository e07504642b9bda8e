/*
 * Carries one home-page picture entry (id, actId, picUrl, deeplink), defaulting to -1 and empty
 * strings. It writes the entry to a Parcel and rebuilds it field by field.
 */
package com.mivarex.sharkman.pojo

import android.os.Parcel
import android.os.Parcelable

/** 主页图片信息 */
class HomePicVo(
        var id: Int = -1,
        var actId: Long = -1,
        var picUrl: String = "",
        var deeplink: String = ""
) : Parcelable {

        override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(id)
                out.writeLong(actId)
                out.writeString(picUrl)
                out.writeString(deeplink)
        }

        override fun describeContents() = 0

        class Creator : Parcelable.Creator<HomePicVo> {
                override fun createFromParcel(parcel: Parcel): HomePicVo {
                        // Reads follow the write order Int, Long, String, String. The !! throws if
                        // a string comes back null, which writeToParcel never stores because both
                        // fields are non-null.
                        return HomePicVo(
                                parcel.readInt(),
                                parcel.readLong(),
                                parcel.readString()!!,
                                parcel.readString()!!
                        )
                }

                override fun newArray(size: Int): Array<HomePicVo?> {
                        return arrayOfNulls(size)
                }
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<HomePicVo> = Creator()
        }

}
