/*
 * Name and thumbnail URL pair that travels through a Parcel, written and read in the same order.
 */
package com.mivarex.sharkman.pojo

import android.os.Parcel
import android.os.Parcelable

data class CdkResourceVo(var name: String = "", var thumbnailUrl: String = ""): Parcelable {
    /**
     * The !! throws NullPointerException if the parcel holds a null string; writeToParcel never
     * writes one because both fields are non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(thumbnailUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CdkResourceVo> {
        override fun createFromParcel(parcel: Parcel): CdkResourceVo {
            return CdkResourceVo(parcel)
        }

        override fun newArray(size: Int): Array<CdkResourceVo?> {
            return arrayOfNulls(size)
        }
    }
}
