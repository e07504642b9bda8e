/*
 * Holds the ids of notification channels and channel groups: fixed constants, plus two ids that
 * are worked out from the running app's package name again on every read.
 */
package com.mivarex.sharkman.common.notification

import com.blankj.utilcode.util.Utils

object NotificationConfig {


    //闹钟通知渠道
    const val CHANNEL_ID_ALARM = "channel_sharkman_alarm"
    //闹钟30秒后继续提醒的通知渠道
    const val CHANNEL_ID_SNOOZE = "channel_sharkman_snooze"
    //系统闹钟的渠道
    const val CHANNEL_ID_SYSTEM_ALARM = "channel_sharkman_system_alarm"
    //闹钟partition
    const val GROUP_ID_ALARM = "group_sharkman_snooze"
    //普通下载partition
    const val GROUP_ID_DOWNLOAD = "group_sharkman_download"
    //小部件 partition

    const val CHANNEL_ID_WIDGET = "mivarex.sharkman.widget"

    const val PUSH_GROUP_ID = "group_sharkman_push"


    /**
     * Appended after the package name with a dot, so for package a.b the push channel id is
     * "a.b.MivaRex Pusher".
     */
    private const val BS_PUSH_CHANNEL_NAME = "MivaRex Pusher"

    //推送渠道name{packageName+.MivaRex Pusher}
    val pushChannelId: String
        get() = "${Utils.getApp().packageName}.$BS_PUSH_CHANNEL_NAME"

    /**
     * Equals the bare package name, e.g. a.b.
     */
    val downloadChannelId: String
        get() = Utils.getApp().packageName
}
