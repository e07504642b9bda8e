/*
 * Gson-mapped request and response shapes for fetching one task's details, plus small payloads for
 * loop coins and flower exchange. A Request sends the id under "task_id", and the reply unwraps
 * through Response.task into TaskInfo. Only TaskInfo actually subclasses the sealed parent; the
 * other nested classes just use it as a namespace.
 */
package com.mivarex.sharkman.datasource.protocol

import com.google.gson.annotations.SerializedName

sealed class TaskInfoDto {

    //请求部分
    data class Request(
        @SerializedName("task_id")
        var taskId: Long
    )

    //响应部分
    data class Response(
        @SerializedName("task")
        var task: TaskInfo
    )

    /**
     * Every constructor parameter has a default, so Kotlin emits a no-arg constructor that Gson
     * can use; keys missing from the JSON then keep these defaults, with -1 marking unknown ids,
     * types and status and 0 for counts.
     */
    data class TaskInfo(
        /**
         * 任务详情
         */
        @SerializedName("id")
        var id: Long = -1,//任务ID
        @SerializedName("activity_id")
        var eventId: Long = -1,//任务所属活动ID
        @SerializedName("title")
        var title: String = "",//任务标题
        @SerializedName("progress_type")
        val progressType: Int = -1,//进度模式
        @SerializedName("progress_total")
        var total: Int = 0,//任务进度的总数
        @SerializedName("progress")
        var progress: Int = 0,//任务进度
        @SerializedName("description")
        var description: String = "",//任务描述
        @SerializedName("deeplink")
        var deeplink: String = "",
        @SerializedName("backup_url")
        var url: String? = "",
        @SerializedName("task_status")
        var status: Int = -1,//任务的完成状态
        @SerializedName("package")
        var packageNames: ArrayList<String>? = ArrayList(),//deeplink的包名
        @SerializedName("task_type")
        var taskType: Int = -1,//任务的类型
        @SerializedName("cdk")
        var cdk: String? = "",
        @SerializedName("cdk_reward")
        var cdkReward: String? = "",//任务完成奖励的cdk权益
        @SerializedName("reward_type")
        var rewardType: Int = 0,//奖励类型
        @SerializedName("reward_icon")
        var rewardIcon: String = "",//奖品图片
        @SerializedName("start_time")
        var startTime: Long = 0L,//开始时间
        @SerializedName("end_time")
        var endTime: Long = 0L,//结束时间
        @SerializedName("currency_id")
        var currencyId:Int = -1,
        @SerializedName("count")
        var currencyCount:Int = -1,
    ) : TaskInfoDto()

    data class LoopCoinInfo(
        @SerializedName("activity_id")
        var activity_id: Int = -1,
        @SerializedName("h5_url")
        var h5_url: String = ""
    ) {
        // Replaces the generated text only to wrap h5_url in single quotes.
        override fun toString(): String {
            return "LoopCoinInfo(activity_id=$activity_id, h5_url='$h5_url')"
        }
    }

    /**
     * Keys are capitalised here, unlike the snake_case keys above, and Gson matches them
     * case-sensitively.
     */
    data class ExchangeFlowerInfo(
        @SerializedName("Balance")
        var balance: Int = 0,
        @SerializedName("Cost")
        var cost: Int = 0,
        @SerializedName("Received")
        var received: Boolean = false
    )
}
