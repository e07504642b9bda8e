/*
 * Holds the Gson-mapped shapes for invite rewards: a response that lists RewardDto entries, a
 * claim request keyed by reward id, and an exchange request keyed by activity id, all under a
 * holder that cannot be instantiated.
 */
package com.mivarex.sharkman.datasource.protocol

import com.google.gson.annotations.SerializedName

abstract class InviteRewardDto private constructor() {

    data class Response(
        @SerializedName("List")
        val rewards: List<RewardDto>,
    )

    data class RewardDto(
        @SerializedName("RewardType")
        val rewardType: Int,
        @SerializedName("RewardId")
        val rewardId: Int,
        @SerializedName("Icon")
        val icon: String,
        @SerializedName("Name")
        val name: String,
        @SerializedName("RewardCount")
        val rewardCount: Int,
    )

    /**
     * This is sent under the JSON key Id, not RewardId as in RewardDto.
     */
    data class Request(
        @SerializedName("Id")
        val rewardId: Int,
    )

    data class RequestExchange(
        @SerializedName("ActivityID")
        val ActivityID: Int,
    )
}
