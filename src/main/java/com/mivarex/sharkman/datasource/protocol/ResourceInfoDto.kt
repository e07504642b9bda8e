/*
 * Gson-mapped shapes for a resource query, where Request sends a numeric res_type and Response
 * reads the "list" array into ResourceInfo entries. Each @SerializedName binds a Kotlin property
 * to its JSON key, so renaming a property does not change the wire format.
 */
package com.mivarex.sharkman.datasource.protocol

import com.google.gson.annotations.SerializedName

/**
 * Being sealed limits subclasses to this file; ResourceInfo is nested here but does not extend it.
 */
sealed class ResourceInfoDto {
    data class Request(
      @SerializedName("res_type")
      var resType: Int = 0
    ) : ResourceInfoDto()

    /**
     * Having no default, this class gets no no-argument constructor, so Gson builds it without
     * running one, and a missing "list" key leaves resourceList null despite its non-null type.
     */
    data class Response(
        @SerializedName("list")
        var resourceList: List<ResourceInfo>) : ResourceInfoDto()

    /**
     * Every parameter has a default, so Kotlin emits a no-argument constructor. When Gson uses it,
     * keys absent from the JSON keep these defaults, e.g. a missing "status" stays -1 and can be
     * told apart from a sent 0.
     */
    data class ResourceInfo(@SerializedName("res_id") var id: Long = 0L
                            , @SerializedName("res_bind_id") var bindId: Long = 0L
                            , @SerializedName("kind") var resType: Int = 0
                            , @SerializedName("old_data") var oldData: Int = 0
                            , @SerializedName("action_id") var actionId: Long? = 0L
                            , @SerializedName("asset") var asset: String = ""
                            , @SerializedName("asset_hash") var assetMd5: String = ""
                            , @SerializedName("cover") var cover: String = ""
                            , @SerializedName("disable_cover") var disableCover: String = ""
                            , @SerializedName("playbill") var playbill: ArrayList<String>? = ArrayList()
                            , @SerializedName("thumbnail") var thumbnail: String = ""
                            , @SerializedName("tip")var tip: String = ""
                            , @SerializedName("level") var level: String = ""
                            , @SerializedName("name") var name: String = ""
                            , @SerializedName("description") var description: String = ""
                            , @SerializedName("static") var static: ArrayList<String> = ArrayList()
                            , @SerializedName("version") var version: Int = -1
                            , @SerializedName("start_time") var startTime: Long = 0L
                            , @SerializedName("end_time") var endTime: Long = 0L
                            , @SerializedName("currency_id") var currencyId: Int = -1
                            , @SerializedName("currency_value") var currencyValue: Int = -1
                            , @SerializedName("currency_list") var currencyList: ArrayList<CurrencyInfo>? = null
                            , @SerializedName("video_url") var videoUrl: String? = ""
                            , @SerializedName("video_hash") var videoMd5: String? = ""
                            , @SerializedName("video_cover") var videoCover: String? = ""
                            , @SerializedName("duration") var duration: String? = ""
                            , @SerializedName("video_desc") var videoDesc: String? = ""
                            , @SerializedName("status") var status: Int = -1)  {
    }

}
