/*
 * Builds, posts and cancels the alarm app's notifications: the upcoming-alarm, ringing-alert,
 * snooze, missed, system and mark notifications, plus a check of whether alarm notifications can
 * be shown. Each per-alarm notification uses AlarmItemVo.hashCode(id) as both its notification id
 * and its PendingIntent request code. Any later notification for the same alarm therefore replaces
 * an earlier one, and one cancel removes whichever is showing. The alert and upcoming-alarm
 * notifications use fixed negative ids instead. Most builders first register their channel through
 * createAlarmChannel, then create the dismiss and content PendingIntents. They then pass these to
 * buildNotificationWithMiuiAction and set the float and keyguard extras on the finished
 * Notification.
 */
package com.mivarex.sharkman.alarm

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.mivarex.sharkman.R
import com.mivarex.sharkman.common.notification.NotificationHelper
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import java.util.Calendar

/** Every PendingIntent here, and its tracking hook, is immutable as Android 12 and later require. */
private const val FLAG_UPDATE_CURRENT = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

/**
 * Holds no mutable state, only constants, so its methods can be called in any order from any
 * component that has a Context.
 */
object AlarmNotifications {

    private const val TAG = "AlarmNotifications"

    /**
     * These three keys are written into Notification.extras after build, and nowhere else in this
     * object.
     */
    const val EXTRA_FLOAT_TIME = "miui.floatTime"
    const val EXTRA_ENABLE_KEYGUARD = "miui.enableKeyguard"
    const val EXTRA_ENABLE_FLOAT = "miui.enableFloat"

    // intent extra that carries the arriving alarm
    const val EXTRA_ARRIVING_ALARM = "intent.extra.alarm"

    /**
     * Request code & notification id associated with the notification for upcoming alarm.
     * negative number to not collide with alarm ids that are positive numbers
     */
    const val ARRIVING_ALARM_NOTIFICATION_ID = -3


    /**
     * Request code & notification id associated with the notification for a alarm is alerting.
     * negative number to not collide with alarm ids that are positive numbers
     */
    const val ALARM_ALERT_NOTIFICATION_ID = -4

    /**
     * Shared by the alert, upcoming-alarm, test and mark notifications, and the channel whose
     * importance alarmNotificationEnabled checks.
     */
    private const val CHANNEL_ID_APP = "channel_sharkman_alarm"

    const val ALARM_DATA_INVALID_ID = -6

    const val EXTRA_NOTIFICATION_ID = "extra_notification_id"

    /**
     * Undoes showAlarmArrivingNotification: it cancels the fixed upcoming-alarm id and stops the
     * service that the show method started.
     */
    fun clearAlarmArrivingNotification(context: Context) {
        Log.d(TAG, "clearAlarmArrivingNotification: ")
        val notificationManager = NotificationManagerCompat.from(context)
        notificationManager.cancel(ARRIVING_ALARM_NOTIFICATION_ID)
        context.stopService(Intent(context, KeepLiveService::class.java))
    }

    /**
     * Cancels the per-alarm id, so it also removes a missed or test notification for the same
     * alarm, because those are posted under that id too.
     */
    fun clearAlarmSnoozeNotification(context: Context, id: Long) {
        clearNotification(context, AlarmItemVo.hashCode(id))
    }

    /**
     * Clears notification by notification id.
     */
    fun clearNotification(context: Context, noId: Int) {
        Log.i(TAG, "Clearing notifications for alarm noId: $noId")
        val notificationManager = NotificationManagerCompat.from(context)
        notificationManager.cancel(noId)
    }

    /**
     * Clears alarm notification by alarm id.
     */
    fun clearAlarmAlertNotification(context: Context, alarmId: Long) {
        // Cancels both the per-alarm id and the shared alert id, so the ringing notification goes
        // away whichever of the two it was posted under.
        clearNotification(context, AlarmItemVo.hashCode(alarmId))
        clearNotification(context, ALARM_ALERT_NOTIFICATION_ID)
    }

    /**
     * Clear the notification associated with alarm being dismissed, disabled and firing.
     * The notification will be cleared irrespective of the state of alarm.
     */
    fun clearNotificationAnyway(context: Context, id: Long) {
        Log.i(TAG, "clearNotificationAnyway for id: $id")
        val notificationManager =
            NotificationManagerCompat.from(context)
        notificationManager.cancel(
            AlarmItemVo.hashCode(id)
        )
    }


    /**
     * Show notification signalling that alarm is arriving
     */
    fun showAlarmArrivingNotification(context: Context, instance: AlarmItemVo) {
        // Does not post anything itself; it hands the alarm to KeepLiveService as a Parcelable or
        // Serializable extra and leaves the display to that service.
        Log.d(TAG, "showAlarmArrivingNotification, $instance")

        val intent = Intent(context, KeepLiveService::class.java).apply {
            putExtra(EXTRA_ARRIVING_ALARM, instance)
        }
        context.startService(intent)
    }

    /**
     * Displays snooze notification with snooze information as content text and dismiss button
     */
    fun showSnoozeNotification(context: Context, instance: AlarmItemVo) {

        Log.i(TAG, "Displaying snoozed notification for alarm instance: " + instance.id)
        // The same value serves as the notification id and the PendingIntent request code, so a
        // second snooze of this alarm replaces the first notification rather than stacking.
        val hashCode = AlarmItemVo.hashCode(instance.id)

        val channelName = context.resources.getString(R.string.channel_name_alarm_snooze)

        // The channel must exist before the notify at the end of this method on Android 8 and
        // later, or the system drops the notification.
        createAlarmChannel(context, "channel_sharkman_snooze", channelName)
        // Setup the dismiss intent
        val dismissIntent =
            AlarmHelper.createStateChangeIntent(context, "DISMISS_TAG", instance.id, 7)

        val title = context.getString(R.string.default_label)
        val text = context.getString(
            R.string.alarm_alert_snooze_until,
            AlarmUtils.getFormattedTime(instance.alarmTime)
        )


        val dismissButton = context.getString(R.string.notification_cancel_alarm)
        // The tracking hooks bracket PendingIntent creation and are given exactly the same
        // context, request code, intent and flags as the real call.
        PushAutoTrackHelper.hookIntentGetService(context, hashCode, dismissIntent, FLAG_UPDATE_CURRENT)
        val dismissPendingIntent =
            PendingIntent.getService(context, hashCode, dismissIntent, FLAG_UPDATE_CURRENT)
        PushAutoTrackHelper.hookPendingIntentGetService(
            dismissPendingIntent,
            context,
            hashCode,
            dismissIntent,
            FLAG_UPDATE_CURRENT
        )
        // Passed positionally, so the "until" text becomes the content title and the default label
        // the content text. No content intent is set, so tapping the body does nothing; only the
        // action button dismisses.
        val notification: Notification = buildNotificationWithMiuiAction(
            context,
            "channel_sharkman_snooze",
            text,
            title,
            null,
            dismissButton,
            dismissPendingIntent
        )
        // Snooze notifications are not floated but remain visible on the keyguard.
        setEnableFloat(notification, false)
        setEnableKeyguard(notification, true)
        notifyNotification(context, notification, hashCode)
    }

    /**
     * Displays the alarm in "missed alarm"
     *
     * @param context the context
     * @param instance the missed alarm instance to be displayed
     */
    fun showMissedNotification(context: Context, instance: AlarmItemVo) {
        Log.i(TAG, "Displaying missed notification for alarm instance: " + instance.id)
        // The channel id is the alarm's hash code as a string, so each missed alarm gets its own
        // channel rather than sharing CHANNEL_ID_APP.
        val hashCode = AlarmItemVo.hashCode(instance.id)
        // Create a channel.
        val notificationChannel = NotificationChannel(
            hashCode.toString(),
            context.getString(R.string.channel_name_alarm),
            NotificationManagerCompat.IMPORTANCE_HIGH
        )


        // Build the notification.
        val title = instance.mLabel
        val time = AlarmUtils.getFormattedTime(instance.alarmTime)
        // With no label the text is just the time, for example "7:30". With the label "Gym" it is
        // R.string.alarm_missed_text formatted with the time first and the label second.
        val text: CharSequence = if (title.isNullOrEmpty()) time else context.getString(
            R.string.alarm_missed_text,
            time,
            title
        )

        // Unlike the other alarm notifications this one is not ongoing, so the user can swipe it
        // away, which fires the delete intent below.
        val builder = NotificationCompat.Builder(context, notificationChannel.id)
            .setContentTitle(context.getString(R.string.alarm_missed_title))
            .setContentText(text)
            .setSmallIcon(R.drawable.stat_notify_alarm)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(NotificationCompat.CATEGORY_ALARM)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setLocalOnly(true)

        // Add delete intent.
        val intent =
            AlarmHelper.createStateChangeIntent(context, "DISMISS_TAG", instance.id, 7)
        PushAutoTrackHelper.hookIntentGetService(context, hashCode, intent, FLAG_UPDATE_CURRENT)
        val deletePendingIntent =
            PendingIntent.getService(context, hashCode, intent, FLAG_UPDATE_CURRENT)
        PushAutoTrackHelper.hookPendingIntentGetService(
            deletePendingIntent,
            context,
            hashCode,
            intent,
            FLAG_UPDATE_CURRENT
        )
        // Swiping the notification away sends the same dismiss state-change request to the service
        // that the dismiss buttons elsewhere send.
        builder.setDeleteIntent(deletePendingIntent)

        // Register the channel and post the notification.
        val notificationManager = NotificationManagerCompat.from(context)
        // The channel is registered before notify, because posting to a channel that does not
        // exist yet is dropped on Android 8 and later.
        notificationManager.createNotificationChannel(notificationChannel)
        notificationManager.notify(hashCode, builder.build())
    }


    /**
     * Posts the alert notification for the ringing alarm.
     */
    fun showAlarmAlertNotification(context: Context, instance: AlarmItemVo) {
        // Always floats (floatAlways = true) and posts under the shared alert id, not the
        // per-alarm id. Building the notification also cancels any snooze or missed notification
        // for this alarm.
        notifyNotification(context, getAlarmAlertNotification(context, instance, true), ALARM_ALERT_NOTIFICATION_ID)
    }

    fun updateNotification(context: Context, instance: AlarmItemVo) {
        // Only states 6 and 4 repost a notification; every other state leaves the current
        // notifications untouched.
        when (instance.mAlarmState) {
            6 ->
                showMissedNotification(context, instance)

            4 ->
                showSnoozeNotification(context, instance)
        }
    }

    /**
     * Notifying again with the same id replaces the earlier notification instead of adding a
     * second one.
     */
    private fun notifyNotification(context: Context, notification: Notification, noId: Int) {
        val notificationManager =
            NotificationManagerCompat.from(context)
        notificationManager.notify(noId, notification)
    }

    /**
     * Must be called on the built Notification; it writes into its extras Bundle after building.
     */
    private fun setEnableFloat(notification: Notification, enableFloat: Boolean) {
        notification.extras.putBoolean(EXTRA_ENABLE_FLOAT, enableFloat)
    }

    private fun setEnableKeyguard(notification: Notification, enableKeyguard: Boolean) {
        notification.extras.putBoolean(EXTRA_ENABLE_KEYGUARD, enableKeyguard)
    }

    /**
     * Returns the ringing-alarm notification without posting it, so callers can post it themselves
     * or use it elsewhere. Tapping it opens AlarmAlertFullScreenActivity for this alarm's URI, and
     * its action sends the dismiss state change.
     */
    fun getAlarmAlertNotification(
        context: Context,
        instance: AlarmItemVo,
        floatAlways: Boolean = true
    ): Notification {
        val hashCode = AlarmItemVo.hashCode(instance.id)
        val channelName = context.resources.getString(R.string.channel_name_alarm)

        createAlarmChannel(context, CHANNEL_ID_APP, channelName)
        // Setup the intents
        val dismissIntent =
            AlarmHelper.createStateChangeIntent(context, "DISMISS_TAG", instance.id, 7)


        val fullscreenIntent = Intent(context, AlarmAlertFullScreenActivity::class.java)
        // The data URI makes intents for different alarms distinct, so FLAG_UPDATE_CURRENT does
        // not overwrite another alarm's full-screen PendingIntent that shares a request code.
        fullscreenIntent.data = AlarmItemVo.getUri(instance.id)
        fullscreenIntent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_USER_ACTION or Intent.FLAG_ACTIVITY_NO_ANIMATION

        // Setup up full screen intent
        PushAutoTrackHelper.hookIntentGetActivity(context, hashCode, fullscreenIntent, FLAG_UPDATE_CURRENT)
        val fullscreenPendingIntent = PendingIntent.getActivity(
            context,
            hashCode,
            fullscreenIntent,
            FLAG_UPDATE_CURRENT
        )
        PushAutoTrackHelper.hookPendingIntentGetActivity(
            fullscreenPendingIntent,
            context,
            hashCode,
            fullscreenIntent,
            FLAG_UPDATE_CURRENT
        )

        // Use the snooze time when it is close to now
        var snoozeTime = PreferencesUtils.getSnoozeTime(instance.id)
        val currentTime = System.currentTimeMillis()
        Log.i(TAG, "getAlarmAlertNotification: snoozeTime=$snoozeTime---currentTime=$currentTime")
        // The snooze time is used only if it lies between 10 s before and 5 s after now. For
        // example, with now at 1,000,000 ms a snooze time of 1,003,000 qualifies (below 1,005,000
        // and above 990,000), but 1,006,000 does not.
        if (snoozeTime < currentTime + 5000 && snoozeTime > currentTime - 10000) {
            val alarmTime: Calendar = instance.alarmTime
            // This changes the caller's AlarmItemVo, including the Calendar it already holds, so
            // the adjusted time outlives this call.
            alarmTime.timeInMillis = snoozeTime
            instance.alarmTime = alarmTime
        }

        // The names are swapped against their use: the formatted time becomes the content title
        // and the default label the content text.
        val text = context.getString(R.string.default_label)
        val title = AlarmUtils.getFormattedTime(instance.alarmTime)

        val dismissButton = context.getString(R.string.notification_close_alarm)
        PushAutoTrackHelper.hookIntentGetService(context, hashCode, dismissIntent, FLAG_UPDATE_CURRENT)
        val dismissPendingIntent =
            PendingIntent.getService(context, hashCode, dismissIntent, FLAG_UPDATE_CURRENT)
        PushAutoTrackHelper.hookPendingIntentGetService(
            dismissPendingIntent,
            context,
            hashCode,
            dismissIntent,
            FLAG_UPDATE_CURRENT
        )
        val notification = buildNotificationWithMiuiAction(
            context = context,
            channelId = CHANNEL_ID_APP,
            contentTitle = title,
            contentText = text,
            contentPendingIntent = fullscreenPendingIntent,
            actionTextTitle = dismissButton,
            actionPendingIntent = dismissPendingIntent
        )
        // When floating, the float time is set to Int.MAX_VALUE so the extra never limits how long
        // it floats. Otherwise only the float flag is cleared.
        if (floatAlways) {
            notification.extras.putInt(EXTRA_FLOAT_TIME, Int.MAX_VALUE)
            setEnableFloat(notification, true)
        } else {
            setEnableFloat(notification, false)
        }

        // Assigning replaces the defaults bitmask rather than adding to it, so only lights stay as
        // a default.
        notification.defaults = Notification.DEFAULT_LIGHTS

        setEnableKeyguard(notification, true)
        // Cancels the per-alarm snooze, missed or test notification so it does not show beside the
        // alert, which uses ALARM_ALERT_NOTIFICATION_ID.
        clearNotification(context, AlarmItemVo.hashCode(instance.id)) // clear other
        return notification
    }

    /**
     * Returns the upcoming-alarm notification without posting it. Tapping opens AlarmsActivity,
     * and its button sends a state-change request carrying the scheduled ring time.
     */
    fun getAlarmArrivingNotification(context: Context, instance: AlarmItemVo): Notification {
        val hashCode = AlarmItemVo.hashCode(instance.id)

        val channelName = context.resources.getString(R.string.channel_name_alarm)

        createAlarmChannel(context, CHANNEL_ID_APP, channelName)
        // Setup the intents
        val dismissIntent =
            AlarmHelper.createStateChangeIntent(context, "DISMISS_TAG", instance.id, 8)
        // The dismiss request carries the scheduled ring time in epoch milliseconds next to the
        // alarm id.
        dismissIntent.putExtra("extra_ringing_time", instance.alarmTime.timeInMillis)

        val fullscreenIntent = Intent(context, AlarmsActivity::class.java)
        fullscreenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val title = context.getString(R.string.notification_close_arriving_alarm)


        // Setup up full screen intent
        PushAutoTrackHelper.hookIntentGetActivity(context, hashCode, fullscreenIntent, FLAG_UPDATE_CURRENT)
        val fullscreenPendingIntent = PendingIntent.getActivity(
            context,
            hashCode,
            fullscreenIntent,
            FLAG_UPDATE_CURRENT
        )
        PushAutoTrackHelper.hookPendingIntentGetActivity(
            fullscreenPendingIntent,
            context,
            hashCode,
            fullscreenIntent,
            FLAG_UPDATE_CURRENT
        )
        val text = context.getString(
            R.string.arriving_alarm_until,
            AlarmUtils.getFormattedTime(instance.alarmTime)
        )

        val dismissButton = context.getString(R.string.notification_close_alarm)
        PushAutoTrackHelper.hookIntentGetService(context, hashCode, dismissIntent, FLAG_UPDATE_CURRENT)
        val dismissPendingIntent =
            PendingIntent.getService(context, hashCode, dismissIntent, FLAG_UPDATE_CURRENT)
        PushAutoTrackHelper.hookPendingIntentGetService(
            dismissPendingIntent,
            context,
            hashCode,
            dismissIntent,
            FLAG_UPDATE_CURRENT
        )
        // Here too the names are swapped: the "until" text with the time is the content title, and
        // the close-arriving string is the content text.
        val notification = buildNotificationWithMiuiAction(
            context = context,
            channelId = CHANNEL_ID_APP,
            contentTitle = text,
            contentText = title,
            contentPendingIntent = fullscreenPendingIntent,
            actionTextTitle = dismissButton,
            actionPendingIntent = dismissPendingIntent
        )
        setEnableFloat(notification, false)
        setEnableKeyguard(notification, true)
        return notification
    }

    /**
     * A silent, non-ongoing notification with only the app name. It sits on a minimum-importance
     * channel of its own, apart from CHANNEL_ID_APP.
     */
    fun getSystemAlarmNotification(context: Context): Notification {

        val channelName = context.resources.getString(R.string.channel_name_system_alarm)

        createAlarmChannel(
            context,
            "channel_sharkman_system_alarm",
            channelName,
            NotificationManagerCompat.IMPORTANCE_MIN
        )
        val build = NotificationCompat.Builder(context, "channel_sharkman_system_alarm")
            .setOngoing(false)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(context.resources.getString(R.string.app_name))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
            .setSilent(true)
            .build()
        return build
    }

    /**
     * Every channel made here, including the alarm, snooze and system channels, is put in the one
     * group "group_sharkman_snooze", which alarmNotificationEnabled later checks.
     */
    private fun createAlarmChannel(
        context: Context,
        channelId: String,
        channelName: String,
        importance: Int = NotificationManagerCompat.IMPORTANCE_HIGH
    ) {
        val notificationManager =
            NotificationManagerCompat.from(context)
        val groupName = context.resources.getString(R.string.group_name_alarm)

        NotificationHelper.createNotificationChannelGroup(
            notificationManager,
            "group_sharkman_snooze",
            groupName
        )
        NotificationHelper.createNotificationChannel(
            nm = notificationManager,
            id = channelId,
            name = channelName,
            importance = importance,
            groupId = "group_sharkman_snooze"
        )
    }


    /**
     * Builds an ongoing, non-auto-cancel notification with one action, and by default it shows no
     * timestamp. Two boolean extras are merged in through addExtras before build.
     */
    private fun buildNotificationWithMiuiAction(
        context: Context,
        channelId: String,
        contentTitle: CharSequence? = null,
        contentText: CharSequence? = null,
        contentPendingIntent: PendingIntent? = null,
        actionTextTitle: CharSequence? = null,
        actionPendingIntent: PendingIntent? = null,
        ongoing: Boolean = true,
        time: Long = 0L
    ): Notification {
        val recoveryManager = Bundle()
        recoveryManager.putBoolean("miui.showAction", true)
        recoveryManager.putBoolean(
            "miui.expandableOnKeyguard",
            true
        )
        return NotificationCompat.Builder(context, channelId)
            .setContentTitle(contentTitle)
            .setContentText(contentText)
            .addAction(
                NotificationCompat.Action.Builder(
                    0,
                    actionTextTitle,
                    actionPendingIntent
                )
                    .build()
            )
            .setContentIntent(contentPendingIntent)
            .setSmallIcon(R.drawable.stat_notify_alarm)
            .setOngoing(ongoing)
            .setAutoCancel(false)
            .setPriority(4)
            .setWhen(time)
            .setShowWhen(false)
            .setCategory(NotificationCompat.CATEGORY_ALARM)
            .addExtras(recoveryManager)
            .build()
    }

    /**
     * Registers CHANNEL_ID_APP straight through NotificationManager, with sound set to null,
     * rather than through createAlarmChannel, so it is given no group here.
     */
    private fun createAppChannel(context: Context) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val channelName = context.resources.getString(R.string.channel_name_alarm)

        val channel = NotificationChannel(
            CHANNEL_ID_APP,
            channelName,
            NotificationManagerCompat.IMPORTANCE_HIGH
        )
        channel.setSound(null, null)
        notificationManager.createNotificationChannel(channel)
    }

    /**
     * Unlike buildNotificationWithMiuiAction, this builder adds no action and no extras, and it
     * shows a timestamp that defaults to now.
     */
    private fun buildNotification(
        context: Context,
        channelId: String,
        contentTitle: CharSequence?,
        contentText: CharSequence?,
        contentPendingIntent: PendingIntent? = null,
        ongoing: Boolean = true,
        time: Long = System.currentTimeMillis(),
        autoCancel: Boolean = false
    ): Notification {
        val build = NotificationCompat.Builder(context, channelId)
            .setContentTitle(contentTitle)
            .setContentText(contentText)
            .setContentIntent(contentPendingIntent)
            .setSmallIcon(R.drawable.stat_notify_alarm)
            .setOngoing(ongoing)
            .setAutoCancel(autoCancel)
            .setPriority(4)
            .setWhen(time)
            .setShowWhen(true)
            .build()

        return build
    }

    /**
     * A plain, swipeable notification titled with the app name. It is neither floated nor shown on
     * the keyguard, and it is returned for the caller to post.
     */
    fun buildMarkNotification(context: Context, contentText: String?): Notification {
        createAppChannel(context)
        val notification = buildNotification(
            context,
            CHANNEL_ID_APP,
            context.getString(R.string.app_name),
            contentText,
            null,
            ongoing = false
        )
        setEnableFloat(notification, false)
        setEnableKeyguard(notification, false)
        return notification
    }

    // Check whether alarm notifications are enabled
    fun alarmNotificationEnabled(context: Context): Boolean {
        val notificationManager =
            NotificationManagerCompat.from(context)
        // All three checks must pass: notifications on for the app, the alarm group present and
        // not blocked, and the app channel not turned off.
        val notificationsEnabled = notificationManager.areNotificationsEnabled()
        val notificationChannelGroup =
            notificationManager.getNotificationChannelGroup("group_sharkman_snooze")
        // A missing group counts as blocked, so the method returns false until createAlarmChannel
        // has created the group.
        val groupBlocked = notificationChannelGroup?.isBlocked ?: true
        val notificationChannel = notificationManager.getNotificationChannel(CHANNEL_ID_APP)
        val importance =
            notificationChannel?.importance ?: NotificationManagerCompat.IMPORTANCE_HIGH
        Log.d(
            TAG,
            "checkNotificationPermission: enable:$notificationsEnabled, blocked:$groupBlocked, importance:$importance"
        )
        return notificationsEnabled && !groupBlocked && importance > NotificationManagerCompat.IMPORTANCE_NONE
    }

    /**
     * Posts a floating, keyguard-visible alarm-style notification under the per-alarm id, with no
     * content intent. Only its button, which sends the same dismiss request as the alert, acts on
     * the alarm. It replaces any snooze or missed notification for the same alarm.
     */
    fun testNotification(context: Context, instance: AlarmItemVo) {
        val hashCode = AlarmItemVo.hashCode(instance.id)

        val channelName = context.resources.getString(R.string.channel_name_alarm)

        createAlarmChannel(context, CHANNEL_ID_APP, channelName)
        // Setup the dismiss intent
        val dismissIntent =
            AlarmHelper.createStateChangeIntent(context, "DISMISS_TAG", instance.id, 7)

        val fullscreenIntent = Intent(context, AlarmAlertFullScreenActivity::class.java)
        fullscreenIntent.data = AlarmItemVo.getUri(instance.id)
        fullscreenIntent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_USER_ACTION or Intent.FLAG_ACTIVITY_NO_ANIMATION

        val text = context.getString(R.string.default_label)
        val title = AlarmUtils.getFormattedTime(instance.alarmTime)


        val dismissButton = context.getString(R.string.notification_close_alarm)
        PushAutoTrackHelper.hookIntentGetService(context, hashCode, dismissIntent, FLAG_UPDATE_CURRENT)
        val dismissPendingIntent =
            PendingIntent.getService(context, hashCode, dismissIntent, FLAG_UPDATE_CURRENT)
        PushAutoTrackHelper.hookPendingIntentGetService(
            dismissPendingIntent,
            context,
            hashCode,
            dismissIntent,
            FLAG_UPDATE_CURRENT
        )
        // Passed positionally: the formatted time becomes the content title, the default label the
        // content text, and the content intent is null.
        val notification = buildNotificationWithMiuiAction(
            context,
            CHANNEL_ID_APP,
            title,
            text,
            null,
            dismissButton,
            dismissPendingIntent
        )

        setEnableFloat(notification, true)
        setEnableKeyguard(notification, true)
        val noId = AlarmItemVo.hashCode(instance.id)
        notifyNotification(context, notification, noId)
    }
}
