/*
 * Holds one reward record parsed by Gson, mapping the JSON keys RewardType, RewardId, Icon, Name
 * and RewardCount onto mutable properties.
 */
package com.mivarex.sharkman.datasource.protocol

import com.google.gson.annotations.SerializedName

sealed class DailyShareRewardInfoDto {
    /**
     * Response is declared inside the sealed class but names no supertype, so it is not a
     * DailyShareRewardInfoDto subtype.
     */
    data class Response(
        @SerializedName("RewardType")
        var rewardType: Int,
        @SerializedName("RewardId")
        var rewardId: Int,
        @SerializedName("Icon")
        var icon: String,
        @SerializedName("Name")
        var name: String,
        @SerializedName("RewardCount")
        var rewardCount: Int

    )
}
