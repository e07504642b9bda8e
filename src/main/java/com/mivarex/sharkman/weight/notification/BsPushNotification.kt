/*
 * Posts push notifications on the high-importance push channel, either as plain title and text or
 * as one that opens a deep link when tapped. Both kinds go through createNotification. It creates
 * the channel group, puts the channel in it and posts under the caller's noId, so reusing an id
 * replaces the earlier notification.
 */
package com.mivarex.sharkman.weight.notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import com.mivarex.sharkman.R
import com.mivarex.sharkman.common.notification.NotificationConfig
import com.mivarex.sharkman.common.notification.NotificationHelper
import com.mivarex.sharkman.datasource.network.entity.BsPushDto
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.NotificationUtils
import com.blankj.utilcode.util.Utils
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

object BsPushNotification {

    fun createSimpleNo(noId: Int, dto: BsPushDto.Simple) {
        createNotification(noId, dto.title, dto.desc)
    }

    fun createDeepLinkNo(noId: Int, dto: BsPushDto.DeepLink) {
        // A deep link without a URI posts nothing.
        val dlUri = dto.dlUri ?: return
        val uri = Uri.parse(dlUri)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // The new-task flag is added only when ActivityUtils tracks no open activity.
        if (ActivityUtils.getActivityList().isEmpty()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        val context = Utils.getApp()
        // Both PushAutoTrackHelper calls get the same context, request code -1, intent and flags
        // as the real getActivity call. FLAG_IMMUTABLE meets the explicit-mutability rule of
        // Android 12 and later, and FLAG_UPDATE_CURRENT updates a matching earlier PendingIntent
        // instead of adding one.
        PushAutoTrackHelper.hookIntentGetActivity(context, -1, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val contentIntent =
            PendingIntent.getActivity(context, -1, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        PushAutoTrackHelper.hookPendingIntentGetActivity(contentIntent, context, -1, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        createNotification(noId, dto.title, dto.desc, true, contentIntent)
    }

    private fun createNotification(
        noId: Int, contentTitle: String?,
        contentText: String?, autoCancel: Boolean = false,
        contentIntent: PendingIntent? = null
    ) {

        val channelName = Utils.getApp().resources.getString(R.string.channel_name_push)
        val groupName = Utils.getApp().resources.getString(R.string.group_name_push)

        // This group id literal must match the one passed to setGroup below.
        NotificationHelper.createNotificationChannelGroup(Utils.getApp(), "group_sharkman_push", groupName)

        val channelConfig =
            NotificationUtils.ChannelConfig(NotificationConfig.pushChannelId, channelName, NotificationManager.IMPORTANCE_HIGH)
        channelConfig.setGroup("group_sharkman_push")
        NotificationUtils.notify(noId, channelConfig) {
            it.setSmallIcon(R.drawable.ic_notification_small)
            it.setContentTitle(contentTitle)
            it.setContentText(contentText)
            // Only deep-link notifications dismiss on tap; simple ones carry no content intent and
            // stay until cleared.
            it.setAutoCancel(autoCancel)
            contentIntent?.let { pi -> it.setContentIntent(pi) }
        }
    }

}
