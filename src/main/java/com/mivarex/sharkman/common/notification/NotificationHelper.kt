/*
 * Creates notification channel groups and channels, each id at most once per process, and builds
 * Notification objects. Each Context overload wraps the context in NotificationManagerCompat and
 * forwards to the manager overload. The manager overload checks an in-memory id set, calls the
 * system only for a new id, then records that id. The sets are plain HashSets that only grow for
 * the life of the process. createNotification does not create a channel, so the channel named by
 * channelId has to exist before the notification is posted.
 */
package com.mivarex.sharkman.common.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.media.AudioAttributes
import android.net.Uri
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

object NotificationHelper{


    /**
     * Group ids already sent to the system in this process; a repeated id skips the call, so a
     * changed name for a known id is never applied here.
     */
    private val CREATED_GROUP_ID = HashSet<String>()

    /**
     * Channel ids already sent to the system in this process, checked before and filled after each
     * creation.
     */
    private  val CREATED_CHANNEL_ID = HashSet<String>()

    fun createNotificationChannelGroup(context: Context, id: String, name: String){
        createNotificationChannelGroup(NotificationManagerCompat.from(context),id, name)
    }

    fun createNotificationChannelGroup(nm: NotificationManagerCompat, id: String, name: String){
        if(!CREATED_GROUP_ID.contains(id)){
            nm.createNotificationChannelGroup(NotificationChannelGroup(id, name))
            CREATED_GROUP_ID.add(id)
        }
    }


    fun createNotificationChannel(
        context: Context,
        id: String,
        name: String,
        importance :Int = NotificationManager.IMPORTANCE_DEFAULT,
        groupId: String? = null,
        desc: String? = null,
        sound: Uri? = null,
        audioAttributes: AudioAttributes? = null
    ){
        createNotificationChannel(
            NotificationManagerCompat.from(context),
            id,
            name,
            importance,
            groupId,
            desc,
            sound,
            audioAttributes
        )
    }


    fun createNotificationChannel(
        nm: NotificationManagerCompat,
        id: String,
        name: String,
        importance :Int = NotificationManager.IMPORTANCE_DEFAULT,
        groupId: String? = null,
        desc: String? = null,
        sound: Uri? = null,
        audioAttributes: AudioAttributes? = null
    ){
        // Only the first call for an id reaches the system; a later call with a different
        // importance, group, sound or description for the same id does nothing.
        if(!CREATED_CHANNEL_ID.contains(id)){
            nm.createNotificationChannel(
                NotificationChannel(
                    id,
                    name,
                    importance
                ).apply {
                    setGroup(groupId)
                    // With the default null sound and attributes the channel is created silent
                    // rather than with the system's default sound.
                    setSound(sound,audioAttributes)
                    setDescription(desc)
                }
            )
            CREATED_CHANNEL_ID.add(id)
        }
    }

    /**
     * With the default arguments the notification is both ongoing, so it cannot be swiped away,
     * and auto-cancelled, so it is removed when tapped.
     */
    fun createNotification(
        context: Context,
        channelId: String,
        title: CharSequence? = null,
        contentText: CharSequence? = null,
        contentPendingIntent: PendingIntent? = null,
        actionText: CharSequence? = null,
        actionPendingIntent: PendingIntent? = null,
        smallIcon: Int = 0,
        ongoing: Boolean = true,
        extras: Bundle? = null,
        autoCancel: Boolean = true,
        category: String? = null
    ): Notification{
        return NotificationCompat.Builder(context, channelId)
            .setContentTitle(title)
            .setContentText(contentText)
            .setContentIntent(contentPendingIntent)
            .addAction(actionPendingIntent?.let {
                // The action is built only when actionPendingIntent is non-null, with icon 0;
                // otherwise let yields null and that null is passed to addAction.
                NotificationCompat.Action.Builder(0, actionText, actionPendingIntent).build()
            })
            .setSmallIcon(smallIcon)
            .setOngoing(ongoing)
            .setAutoCancel(autoCancel)
            .setShowWhen(false)//不显示通知时间
            .addExtras(extras)
            .setCategory(category).build()
    }
}
