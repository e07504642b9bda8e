/*
 * Models a JSON response envelope for Gson: a numeric Code, a Message and a Data object describing
 * a file with source and target versions, URL, validation string, size and an existence flag.
 * @SerializedName maps the capitalized JSON keys onto the properties, so it is the JSON names that
 * must match the incoming data. Context is kept as a raw string and is parsed only when getContext
 * asks for a type.
 */
package com.mivarex.sharkman.entity

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.annotations.SerializedName

class BaseResponse {
    @SerializedName("Code")
    var code = 0
    @SerializedName("Message")
    var message: String? = null
    @SerializedName("Data")
    var data: DataBean? = null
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
        var isExistFile = false
        /**
         * Private, so it can be read only through getContext or toString.
         */
        @SerializedName("Context")
        private var context: String? = null

        /**
         * Returns null when clz is null or when parsing throws, because any exception is caught
         * here. The cast to T is unchecked, so a caller gets whatever GsonUtils built for clz.
         */
        fun <T> getContext(clz: Class<T>?): T? {
            try {
                if (clz != null) {
                    return GsonUtils.fromJson(context, clz) as T
                }
            }catch (e:Exception){
                return null
            }
            return null
        }

        /**
         * Includes the private raw context string, so a logged DataBean shows the payload before
         * it is parsed.
         */
        override fun toString(): String {
            return "DataBean(description=$description, appName=$appName, channel=$channel, target=$target, srcVersion=$srcVersion, dstVersion=$dstVersion, fileUrl=$fileUrl, fileValidation=$fileValidation, fileSize=$fileSize, isExistFile=$isExistFile, context=$context)"
        }


    }
}
