/*
 * Parcelable settings passed to the download service under the "config" extra: a network type, a
 * timeout and a needCover flag. The creator reads the fields in the same order they are written,
 * with the flag stored as 1 or 0.
 */
package com.mivarex.sharkman.helper.download

import android.os.Parcel
import android.os.Parcelable

class DownloadConfig(
    var netWorkType: Int = 0,
    var timeOut: Long = 10000L,
    var needCover: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(netWorkType)
        parcel.writeLong(timeOut)
        parcel.writeInt(if (needCover) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DownloadConfig> {
        override fun createFromParcel(parcel: Parcel): DownloadConfig {
            return DownloadConfig(parcel.readInt(), parcel.readLong(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<DownloadConfig?> {
            return arrayOfNulls(size)
        }
    }

}
