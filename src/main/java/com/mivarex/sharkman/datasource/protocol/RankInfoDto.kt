/*
 * Gson-mapped shapes for a paged activity leaderboard: a page request, a request to claim one
 * reward, and a response carrying ranked entries, rule text, a title, the caller's own entry and
 * two end times. Each RankItem carries its own Reward list. The RewardType and RewardId of a
 * Reward line up with the fields of AcquireRequest. Every property has a default, so Kotlin
 * provides a no-arg constructor and keys absent from the JSON keep those defaults.
 */
package com.mivarex.sharkman.datasource.protocol

import com.google.gson.annotations.SerializedName

/**
 * Rank
 */
sealed class RankInfoDto {

    /**
     * Page and PageSize are sent exactly as set, and unset fields go out as zero.
     */
    data class Request(@SerializedName("ActivityId")
                       var activityId: Int = 0,
                       @SerializedName("Page")
                       var page: Int = 0,
                       @SerializedName("PageSize")
                       var pageSize: Int = 0)

    /**
     * Fill rewardType and rewardId from the matching Reward entry so the pair names a single
     * reward.
     */
    data class AcquireRequest(@SerializedName("ActivityId")
                              var activityId: Int = 0,
                              @SerializedName("RewardType")
                              var rewardType: Int = 0,
                              @SerializedName("RewardId")
                              var rewardId: Int = 0)


    /**
     * rankInfo is the only nullable field and stays null when RankInfo is absent. The two end
     * times are Long and read as 0 when missing.
     */
    data class Response(@SerializedName("List")
                        val list: List<RankItem> = arrayListOf(),
                        @SerializedName("Rule")
                        val rule: String = "",
                        @SerializedName("RankTitle")
                        val rankTitle: String = "",
                        @SerializedName("RankInfo")
                        val rankInfo: RankItem? = null,
                        @SerializedName("RankEnd")
                        val rankEnd: Long = 0L,
                        @SerializedName("RewardEnd")
                        val rewardEnd: Long = 0L)

    /**
     * The JSON key Rewards maps to the property named list, not rewards.
     */
    data class RankItem(@SerializedName("Rank")
                        val rank: Int = 0,
                        @SerializedName("Avatar")
                        val avatar: String = "",
                        @SerializedName("UnionId")
                        val unionId: String = "",
                        @SerializedName("Nickname")
                        val nickname: String = "",
                        @SerializedName("Score")
                        val score: Int = 0,
                        @SerializedName("Rewards")
                        val list: List<Reward> = arrayListOf())

    /**
     * rewardCount and status default to zero when the server omits them.
     */
    data class Reward(@SerializedName("RewardType")
                      val rewardType: Int = 0,
                      @SerializedName("RewardId")
                      val rewardId: Int = 0,
                      @SerializedName("Icon")
                      val icon: String = "",
                      @SerializedName("Name")
                      val name: String = "",
                      @SerializedName("RewardCount")
                      val rewardCount: Int = 0,
                      @SerializedName("Status")
                      val status: Int = 0)

}
