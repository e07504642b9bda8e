/*
 * Generic Gson envelope for API replies: numeric code, optional message and typed payload, with
 * code-checking helpers.
 */
package com.mivarex.sharkman.datasource.protocol

import com.google.gson.annotations.SerializedName

/**
 * 通用请求Gson封包解包数据类
 */
data class CommonResponseDto<T>(
        @SerializedName("code")
        var code: Int = -1,
        @SerializedName("message")
        var msg: String? = null,
        @SerializedName("data")
        var data: T? = null
) {
    override fun toString(): String {
        return "CommonResponseDto(code=$code, message=$msg, data=$data)"
    }

    /**
     * 接口返回是否成功
     */
    fun success(): Boolean {
        // Only code 0 succeeds, so the default -1 counts as failure.
        return code == 0
    }

    /**
     * 是否是token失效需要刷新
     */
    fun tokenError(): Boolean {
        // Covers codes 3000 through 3999; 4000 is excluded.
        return code in 3000 until 4000
    }
}
