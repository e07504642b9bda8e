/*
 * Mutable record of one task: its progress against a total, its status and type, target packages,
 * links, reward and time window.
 */
package com.mivarex.sharkman.datasource.database.entity

/**
 * Every property has a default, so an instance can be built with no arguments; status, taskType,
 * currencyId and currencyCount start at -1.
 */
data class TaskInfoEntity(
    var taskId: Long = 0,
    var eventId: Long = 0,
    var title: String = "",
    var progressType: Int = 0,
    var total: Int = 0, //目标值
    var progress: Int = 0, //完成值
    var description: String = "",
    var packageNames: ArrayList<String> = arrayListOf(),
    var deeplink: String = "",
    var url: String? = "", //任务链接
    var status: Int = -1, //任务状态
    var taskType: Int = -1, //任务类型
    var cdk: String? = "", //激活码
    var cdkReward: String? = "",
    var rewardType: Int = 0,
    var rewardIcon: String = "",
    var startTime: Long = 0,
    var endTime: Long = 0,
    var currencyId: Int = -1,
    var currencyCount: Int = -1
)
