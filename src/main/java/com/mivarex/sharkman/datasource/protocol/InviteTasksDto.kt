/*
 * Holds the Gson-mapped response for invite tasks: a link plus tasks, each with a reward list
 * built from InviteRewardDto.RewardDto, so changes there alter this payload.
 */
package com.mivarex.sharkman.datasource.protocol

import com.google.gson.annotations.SerializedName

abstract class InviteTasksDto private constructor() {

    data class Response(
        @SerializedName("Link")
        val link: String,
        @SerializedName("List")
        val tasks: List<InviteTaskDto>,
    )

    data class InviteTaskDto(
        @SerializedName("Id")
        val id: Int,
        @SerializedName("Icon")
        val icon: String,
        @SerializedName("Name")
        val name: String,
        @SerializedName("UserCount")
        val userCount: Int,
        @SerializedName("Status")
        val status: Int,
        @SerializedName("Reward")
        val reward: List<InviteRewardDto.RewardDto>,
    )
}
