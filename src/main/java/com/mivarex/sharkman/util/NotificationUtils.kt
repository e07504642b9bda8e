/*
 * Builds and posts the single ongoing status-bar notification that shows cached weather and an
 * optional link. createNotificationChannel registers the silent, low-importance channel that both
 * builders target, so it must run before the first post on Android 8 and later. updateNotification
 * checks the notification permission, calls buildNotification and posts the result under
 * NOTIFICATION_ID, so each call replaces the previous notification. Both builders read the same
 * cached weather JSON from shared preferences. Each of their PendingIntents is created between two
 * PushAutoTrackHelper hooks that get the same arguments as the real call.
 */
package com.mivarex.sharkman.util

import android.Manifest
import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.widget.RemoteViews
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.mivarex.sharkman.R
import com.mivarex.sharkman.base.BaseApplication
import com.mivarex.sharkman.base.UnityCommonHostActivity
import com.mivarex.sharkman.common.util.JunkUtil
import com.mivarex.sharkman.weather.PetRSUtils
import com.mivarex.sharkman.weather.WeatherHelper
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.reflect.TypeToken
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

object NotificationUtils {
    /**
     * Channel used by both builders; a notification posted on it shows only after a channel with
     * this id has been created.
     */
    private const val Channel_ID = "pet_channel_id"
    /**
     * Fixed id, so updateNotification overwrites the one notification instead of adding another.
     */
    const val NOTIFICATION_ID = 1001

    /**
     * 创建通知渠道
     */
    fun createNotificationChannel(context: Context) {
        // IMPORTANCE_LOW together with the null sound keeps repeated updates silent.
        val channel = NotificationChannel(
            Channel_ID,
            "Pet Service", // name
            NotificationManager.IMPORTANCE_LOW
        ).apply {
            setShowBadge(true) //是否显示角标图标
            this.setSound(null, null)
        }
        val notificationManager = context.getSystemService(NotificationManager::class.java)
        notificationManager.createNotificationChannel(channel)
    }

    fun buildNotification(context: Context, info: WeatherHelper.PetPushInfo): Notification {
        // Weather JSON cached under the key weatherInfo; when it is missing or fails to parse,
        // title stays empty and only the content text shows.
        val weatherInfoStr = BaseApplication.instance
            .getSharedPreferences(
                "pet_prefs_weather",
                Context.MODE_PRIVATE
            )?.getString(
                "weatherInfo",
                null
            )
        var title = ""
        if(weatherInfoStr != null){
            val weatherInfo = try {
                JunkUtil.getSGson().fromJson<WeatherHelper.PetWeatherInfo>(
                    weatherInfoStr,
                    object : TypeToken<WeatherHelper.PetWeatherInfo>() {}.type
                )
            } catch (e:Exception){
                null
            }
            // For example, city X and temperature 25 give a Chinese sentence naming X and 25
            // degrees Celsius, with a trailing space.
            if (weatherInfo != null) title = "当前"+ weatherInfo.city + "温度" + weatherInfo.temperature + "摄氏度 "
        }

        val launchIntent = Intent(context, UnityCommonHostActivity::class.java)
        // The hooks before and after getActivity get exactly the arguments of the real call, so a
        // change to the request code or flags has to be made in all three places.
        PushAutoTrackHelper.hookIntentGetActivity(context, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for the host activity
        // across rebuilds. FLAG_IMMUTABLE states mutability, which apps targeting Android 12 and
        // later must do.
        val pendingIntent: PendingIntent = PendingIntent.getActivity(
            context,
            0,
            launchIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        var content = "鲨泡泡正在持续收集天气信息~"
        // A non-empty push content is appended after a comma to the fixed base sentence; an empty
        // one leaves the base sentence as it is.
        if(info.content.length>0) content = content + "," + info.content

        // 定义点击时要发送的动作（启动 Activity）
        val promotionIntent = if(info.link.length > 0){
            // The system resolves this ACTION_VIEW intent to whichever app handles the link's URI.
            Intent(Intent.ACTION_VIEW, Uri.parse(info.link))
        } else {
            null
        }
        var pPendingIntent = pendingIntent
        // When a link exists, its PendingIntent replaces the host-activity one as the tap action.
        if(promotionIntent!=null){
            // 判断 App 是否在前台 (如果当前没有任何 Activity 在运行)
            val isAppInForeground = ActivityUtils.getActivityList().isNotEmpty()
            // 如果 App 在后台，才加上 NEW_TASK
            if (!isAppInForeground) {
                // An empty activity list is taken to mean the app is in the background, and only
                // then is NEW_TASK added.
                promotionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // Shadows the context parameter, so the link PendingIntent is created from the
            // application context.
            val context = Utils.getApp()
            PushAutoTrackHelper.hookIntentGetActivity(context, -1, promotionIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            // Request code -1 differs from the 0 of the launch intent, so FLAG_UPDATE_CURRENT does
            // not overwrite that PendingIntent.
            pPendingIntent = PendingIntent.getActivity(
                context,
                -1,
                promotionIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            PushAutoTrackHelper.hookPendingIntentGetActivity(pPendingIntent, context, -1, promotionIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }
        // setOngoing keeps the user from swiping the notification away.
        val builder: NotificationCompat.Builder = NotificationCompat.Builder(context, Channel_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setContentText(content)
            .setOngoing(true)
            .setContentIntent(pPendingIntent)
        return builder.build()
    }

    /**
     * Custom-layout variant that renders the same cached weather into RemoteViews instead of the
     * plain title and text.
     */
    @Deprecated(message = "暂时不用")
    private fun buildRemoteNotification(context: Context): Notification {
        val remoteView = RemoteViews(
            context.packageName,
            R.layout.layout_pet_notificaiton_view_layout
        )

        val weatherInfoStr = BaseApplication.instance
            .getSharedPreferences(
                "pet_prefs_weather",
                Context.MODE_PRIVATE
            )?.getString(
                "weatherInfo",
                null
            )
        if (weatherInfoStr != null) {
            val weatherInfo = try {
                JunkUtil.getSGson().fromJson<WeatherHelper.PetWeatherInfo>(
                    weatherInfoStr,
                    object : TypeToken<WeatherHelper.PetWeatherInfo>() {}.type
                )
            } catch (e:Exception){
                null
            }
            // PetRSUtils maps the weather code to a tip and a bitmap; when it returns null, those
            // two views keep their layout defaults while the weather line is still filled.
            val actionInfo = PetRSUtils.getPetWeatherAction(weatherInfo!!.weather_code)

            remoteView.setTextViewText(
                R.id.weather,
                weatherInfo?.city + " " + weatherInfo?.temperature + "°C " + weatherInfo?.weather
            )

            if(actionInfo != null){
                remoteView.setTextViewText(
                    R.id.tip,
                    actionInfo.tip
                )
                remoteView.setImageViewBitmap(
                    R.id.iv_left,
                    actionInfo.weatherPicVo
                )
            }
        } else {
            // Without cached weather, default strings and the launcher icon fill all three views.
            remoteView.setTextViewText(
                R.id.weather,
                context.getString(R.string.notification_title_def)
            )
            remoteView.setTextViewText(
                R.id.tip,
                context.getString(R.string.notification_des_def)
            )
            val defaultBitmap = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher)
            remoteView.setImageViewBitmap(
                R.id.iv_left,
                defaultBitmap
            )
        }




        val launchIntent = Intent(context, UnityCommonHostActivity::class.java)
        PushAutoTrackHelper.hookIntentGetActivity(context, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            launchIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val builder = NotificationCompat.Builder(context, Channel_ID)
            .setSmallIcon(R.drawable.pet_test) // 默认显示的icon,可以放在remoteView图片加载完成后显示.前提：NotificationCompat.DecoratedCustomViewStyle
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setCustomContentView(remoteView)
            .setContentIntent(pendingIntent)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC) // 锁屏可见
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setOngoing(true)
        return builder.build()
    }


    @SuppressLint("MissingPermission")
    fun updateNotification(context: Context,info: WeatherHelper.PetPushInfo) {
        // Without the POST_NOTIFICATIONS grant the method returns quietly, and nothing is built or
        // posted.
        if (ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        val notification = buildNotification(context,info)
        // The same NOTIFICATION_ID every time, so this updates the existing notification in place.
        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, notification)

    }
}
