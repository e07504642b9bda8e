/*
 * Carries a download's source URL and local target path between Android components by writing both
 * strings into a Parcel and rebuilding the object from them in the same order.
 */
package com.mivarex.sharkman.helper.download.http

import android.os.Parcel
import android.os.Parcelable
import com.mivarex.sharkman.helper.download.DownloadTaskBean

data class HttpDownloadTaskBean(
    var url: String,
    /**
     * 本地路径
     */
    var localPath: String = ""
) : DownloadTaskBean(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(localPath)
    }

    companion object CREATOR : Parcelable.Creator<HttpDownloadTaskBean> {
        override fun createFromParcel(parcel: Parcel): HttpDownloadTaskBean {
            // Reads must match the write order, url then localPath; a null string in the parcel
            // makes either !! throw.
            return HttpDownloadTaskBean(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<HttpDownloadTaskBean?> {
            return arrayOfNulls(size)
        }
    }
}
