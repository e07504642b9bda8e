/*
 * Describes one download from Tencent Cloud COS: the region and bucket, the object path, and the
 * local directory and file name to save to. As a Parcelable it can be passed between Android
 * components, and writeToParcel and the Creator must keep the same field order.
 */
package com.mivarex.sharkman.helper.download.cosxml

import android.os.Parcel
import android.os.Parcelable

import com.mivarex.sharkman.helper.download.DownloadTaskBean

data class CosxmlDownLoadBean(
        var region: String = "",
        var bucket: String = "",
        var cosPath: String,
        var saveDirName: String,
        var saveFileName: String
) : DownloadTaskBean(), Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CosxmlDownLoadBean> = Creator()
    }

    class Creator : Parcelable.Creator<CosxmlDownLoadBean> {
        /**
         * Reads the five strings in the order writeToParcel writes them. The non-null assertions
         * hold because each field is a non-null String when written.
         */
        override fun createFromParcel(parcel: Parcel): CosxmlDownLoadBean {
            return CosxmlDownLoadBean(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CosxmlDownLoadBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes only the five constructor strings, and their order is the contract with
     * createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(region)
        parcel.writeString(bucket)
        parcel.writeString(cosPath)
        parcel.writeString(saveDirName)
        parcel.writeString(saveFileName)
    }

}
