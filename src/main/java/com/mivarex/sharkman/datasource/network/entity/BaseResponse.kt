package com.mivarex.sharkman.datasource.network.entity

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.annotations.SerializedName

/**
 * Keys are capitalized and must match the server JSON exactly. Kotlin property names can change
 * freely.
 */
class BaseResponse {
    @SerializedName("Code")
    var code: Int = 0
    @SerializedName("Message")
    var message: String? = null
    @SerializedName("Data")
    var data: DataBean? = null

    override fun toString(): String {
        return "BaseResponse(code=$code, message=$message, data=$data)"
    }

    class DataBean {
        @SerializedName("Description")
        var description: String? = null
        @SerializedName("AppName")
        var appName: String? = null
        @SerializedName("Channel")
        var channel: String? = null
        @SerializedName("Target")
        var target: String? = null
        @SerializedName("SrcVersion")
        var srcVersion: String? = null
        @SerializedName("DstVersion")
        var dstVersion: String? = null
        @SerializedName("FileUrl")
        var fileUrl: String? = null
        @SerializedName("FileValidation")
        var fileValidation: String? = null
        @SerializedName("FileSize")
        var fileSize: Long = 0
        @SerializedName("IsExistFile")
        var isExistFile: Boolean = false
        // Raw JSON payload, parsed on demand by getContext
        @SerializedName("Context")
        private var context: String? = null

        override fun toString(): String {
            return "DataBean(description=$description, appName=$appName, channel=$channel, target=$target, srcVersion=$srcVersion, dstVersion=$dstVersion, fileUrl=$fileUrl, fileValidation=$fileValidation, fileSize=$fileSize, isExistFile=$isExistFile, context=$context)"
        }

        /**
         * Returns null when clz is null or parsing throws. Any exception is swallowed, so a
         * malformed payload and a null class give the same result.
         */
        fun <T> getContext(clz: Class<T>?): T? {
            if (clz != null) {
                try {
                    return GsonUtils.fromJson(context, clz)
                } catch (ignored: Exception) {
                }
            }
            return null
        }
    }
}
