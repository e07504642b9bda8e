/*
 * Gson-mapped JSON shapes for a paged gift list call: Request sends a page number and page size,
 * and Response returns gift entries, optional action entries and favorite-gift fields. Each
 * property takes its JSON key from SerializedName, not from its Kotlin name. Only Request extends
 * the sealed base.
 */
package com.mivarex.sharkman.datasource.protocol

import com.google.gson.annotations.SerializedName

/**
 * 功能：礼物列表
 */
sealed class GiftListDto {

    data class Request(

        @SerializedName("Page")
        var page: Int,

        @SerializedName("PageSize")
        var pageSize: Int

    ) : GiftListDto()

    /**
     * Only actionList is nullable; list and the Int fields are non-null types in Kotlin.
     */
    data class Response(

        @SerializedName("List")
        val list: List<GiftDto>,

        @SerializedName("ActionList")
        val actionList: List<ActionDto>?,

        @SerializedName("FavoriteGiftID")
        val favoriteGiftID: Int,

        @SerializedName("FavoriteGiftIcon")
        val favoriteGiftIcon: String = "",

        @SerializedName("FavoriteGiftName")
        val favoriteGiftName: String = "",

        @SerializedName("FavoriteIntimacyExp")
        val favoriteIntimacyExp: Int

    )

    /**
     * isDailyFree is an Int, not a Boolean, and is the only var here.
     */
    data class GiftDto(

        @SerializedName("ID")
        val id: Int,

        @SerializedName("GiftType")
        val giftType: Int,

        @SerializedName("GiftIcon")
        val giftIcon: String,

        @SerializedName("GiftName")
        val giftName: String,

        @SerializedName("IntimacyExp")
        val intimacyExp: Int,

        @SerializedName("FavoriteIntimacyExp")
        val favoriteIntimacyExp: Int,

        @SerializedName("CurrencyId")
        val currencyId: Int,

        @SerializedName("CurrencyNum")
        val currencyNum: Int,

        @SerializedName("GiftNum")
        val giftNum: Int,

        @SerializedName("IsDailyFree")
        var isDailyFree: Int

    )

    /**
     * Both values arrive as single strings; actionIds is not split into a list here.
     */
    data class ActionDto(

        @SerializedName("SkinId")
        val skinId: String,

        @SerializedName("ActionIds")
        val actionIds: String

    )
}
