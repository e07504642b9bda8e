/*
 * Receives the widget's custom broadcasts and the system widget callbacks, and hands the work to
 * WidgetManager. onReceive reads a Moment parcelable from the intent. With one, it dispatches the
 * play, pause, next and like actions only while the network is connected, and shows a toast
 * otherwise. Without one, it acts only on refresh. onUpdate draws a loading layout on each widget,
 * then either starts WidgetService in the foreground and checks moments, or shows the login view,
 * depending on whether an account exists.
 */
package com.mivarex.sharkman.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.RemoteViews
import com.mivarex.sharkman.R
import com.mivarex.sharkman.common.util.Utils
import com.mivarex.sharkman.datasource.network.account.BsAccountManager
import com.mivarex.sharkman.datasource.network.account.MyAccountManager
import com.mivarex.sharkman.datasource.protocol.MomentsDto
import com.mivarex.sharkman.helper.BSEventHelper
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils

class MomentWidgetProvider : AppWidgetProvider() {

    companion object {
        private const val TAG = "MomentWidget"

        /**
         * Action strings for the widget's broadcasts; onReceive compares intent.action against
         * them.
         */
        const val BROADCAST_ACTION_PLAY = "sharkman.audio.play"
        const val BROADCAST_ACTION_PAUSE = "sharkman.audio.pause"
        const val BROADCAST_ACTION_NEXT = "sharkman.nextmoment"
        const val BROADCAST_ACTION_REFRESH = "sharkman.refresh"
        const val BROADCAST_ACTION_LIKE = "sharkman.likemoment"

        /**
         * Intent and query keys also read by DeepLinkTempActivity, which compares
         * EXTRA_FROM_WIDGET as the string "1" and ACTIVITY_OPTION_LOGIN as a query value.
         */
        const val EXTRA_MOMENT = "extra_moment"
        const val EXTRA_FROM = "extra_from"
        const val EXTRA_FROM_WIDGET = 1
        const val EXTRA_MID = "extra_mid"
        const val EXTRA_OPTION = "extra_op"
        const val ACTIVITY_OPTION_LOGIN = "1"

        /**
         * Component name of this provider, built from fixed package and class strings.
         */
        val MOMENT_WIDGET_PROVIDER =
            ComponentName(
                "com.mivarex.sharkman",
                "com.mivarex.sharkman.widget.MomentWidgetProvider"
            )
    }

    override fun onReceive(context: Context, intent: Intent) {
        // super.onReceive dispatches the standard widget actions to onUpdate and the other
        // callbacks before the custom actions below are checked.
        super.onReceive(context, intent)
        // The widget id is only logged; INVALID_APPWIDGET_ID stands in when the extra is absent.
        val extraWidgetId = intent.getIntExtra(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID
        )
        val extraMoment: MomentsDto.Moment? =
            intent.getParcelableExtra(EXTRA_MOMENT)
        if (WidgetManager.DEBUG_WIDGET) {
            Log.d(
                TAG, "onReceive: ${intent.action}, widgetId:${extraWidgetId}, mid:${extraMoment?.mid}, ${hashCode()}"
            )
        }

        // return@let yields Unit, not null, so the run branch is skipped after a network error
        // too; a refresh intent that carries a Moment, or an unknown action with one, does
        // nothing.
        extraMoment?.let {
            if (!NetworkUtils.isConnected()) {
                ToastUtils.showShort(R.string.str_net_error)
                return@let
            }
            when (intent.action) {
                BROADCAST_ACTION_PLAY -> {
                    WidgetManager.playAudio(context, it)
                }
                BROADCAST_ACTION_PAUSE -> {
                    WidgetManager.stopAudio(context, it)
                }
                BROADCAST_ACTION_NEXT -> {
                    WidgetManager.checkAndShowNextMoment(context, it, true)
                }
                BROADCAST_ACTION_LIKE -> {
                    WidgetManager.like(context, it)
                }
            }
        } ?: run {
            if (intent.action == BROADCAST_ACTION_REFRESH)
                WidgetManager.refresh(context)
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        if (WidgetManager.DEBUG_WIDGET) Log.d(
            TAG,
            "onUpdate: ${appWidgetIds}, ${appWidgetIds[0]}"
        )

        // Every widget id first gets the loading layout, before the account check below decides
        // what happens next.
        for (appWidgetId in appWidgetIds) {
            val remoteViews = RemoteViews(
                context.packageName,
                R.layout.widget_loading_layout
            )
            appWidgetManager?.updateAppWidget(
                appWidgetId,
                remoteViews
            )
        }

        // checkAccountFromBroadcast comes from whichever manager Utils.useMyAccount selects; with
        // an account, the service starts and WidgetManager.checkMoment runs, otherwise
        // WidgetManager.showLoginView is called.
        val hasAccount = if (Utils.useMyAccount()) {
            MyAccountManager.checkAccountFromBroadcast(context)
        } else {
            BsAccountManager.checkAccountFromBroadcast(context)
        }
        if (hasAccount) {
            foregroundForAShotTime(context)
            WidgetManager.checkMoment(context)
        } else {
            WidgetManager.showLoginView(context)
        }

        // widget 有更新时发个埋点
        BSEventHelper.widgetActive()
    }

    /**
     * 以前台服务方式启动 WidgetService
     */
    private fun foregroundForAShotTime(context: Context) {
        // EXTRA_OPTION is put here as the Int 1, while the deep link passes the option as the
        // string "1"; a service started with startForegroundService must call startForeground soon
        // after it starts.
        val service = Intent(context, WidgetService::class.java)
        service.putExtra(EXTRA_OPTION, 1)
        context.startForegroundService(service)
    }

    override fun onAppWidgetOptionsChanged(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        if (WidgetManager.DEBUG_WIDGET) Log.d(TAG, "onAppWidgetOptionsChanged: ")
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        if (WidgetManager.DEBUG_WIDGET) Log.d(TAG, "onDeleted: ")
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        if (WidgetManager.DEBUG_WIDGET) Log.d(TAG, "onEnabled: ")
    }

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        if (WidgetManager.DEBUG_WIDGET) Log.d(
            TAG,
            "onDisabled: "
        )
        // onDisabled runs when the last instance of this widget is removed, and WidgetManager is
        // cleared here.
        WidgetManager.clear()
    }

    override fun onRestored(context: Context?, oldWidgetIds: IntArray?, newWidgetIds: IntArray?) {
        super.onRestored(context, oldWidgetIds, newWidgetIds)
        if (WidgetManager.DEBUG_WIDGET) Log.d(TAG ,"onRestored: ")
    }
}
