/*
 * Lets a Unity wallpaper screen react to broadcasts. register subscribes this receiver on the
 * application context for seven custom actions, and onReceive turns intent extras into calls on
 * the one UpdateListener set through listenerUpdate. The action itself is never checked: the
 * visibility and mute extras alone decide which extra callbacks fire. listenerUpdate, register and
 * unregister return this so calls can be chained.
 */
package com.mivarex.sharkman.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.blankj.utilcode.util.Utils
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

class UnityWallpaperReceiver : BroadcastReceiver() {
    companion object {
        const val ACTION_UPDATE_KBN_INIT_WP = "mivarex.intent.action.ACTION_UPDATE_KBN_INIT_WP"

        const val ACTION_UPDATE_KBN_ALPHA = "mivarex.intent.action.ACTION_UPDATE_KBN_ALPHA"

        const val ACTION_UPDATE_KBN_REFRESH_RATE = "mivarex.intent.action.ACTION_UPDATE_KBN_REFRESH_RATE"

        const val ACTION_UPDATE_KBN_IDLE_ACTIONS = "mivarex.intent.action.ACTION_UPDATE_KBN_IDLE_ACTIONS"

        const val ACTION_UPDATE_KBN_MUTE_ACTIONS = "mivarex.intent.action.ACTION_UPDATE_KBN_MUTE_ACTIONS"

        const val ACTION_UPDATE_KBN_VOLIME_ACTIONS = "mivarex.intent.action.ACTION_UPDATE_KBN_VOLIME_ACTIONS"

        const val ACTION_UPDATE_CHANGE_AVATAR_ACTIONS = "mivarex.intent.action.ACTION_UPDATE_CHANGE_AVATAR_ACTIONS"

        const val INTENT_TRANS_KEY_KBN_REFRESH_RATE = "kbn_refresh_rate"

        const val INTENT_TRANS_KEY_KBN_IDLE_ACTIONS = "kbn_idle_actions"

        const val INTENT_TRANS_KEY_KBN_MUTE_ACTIONS = "kbn_mute_actions"

        const val INTENT_TRANS_KEY_KBN_VOLUME_ACTIONS = "kbn_volume_actions"

        const val INTENT_CHANGE_AVATAR_ACTIONS = "change_avatar_actions"

        const val INTENT_TRANS_KEY_KBN_VISIBILITY = "kbn_visibility"

        const val INTENT_TRANS_KEY_KBN_SCENES_CONFIG = "kbn_scenes_config"

        const val INTENT_TRANS_KEY_KBN_SCENES_ID = "kbn_scenes_id"
    }


    /**
     * Tracks whether this instance is subscribed, so register can unregister before subscribing
     * again.
     */
    private var hasRegistered: Boolean = false

    /**
     * Only one listener is kept; a later listenerUpdate replaces it, and broadcasts arriving
     * before one is set trigger no callbacks.
     */
    private var mUpdateListener: UpdateListener? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        PushAutoTrackHelper.onBroadcastReceiver(this,context,intent)
        if (intent == null) return
        // Fires for every non-null intent, whatever its action, before any extras are read, always
        // with firstLoad false.
        mUpdateListener?.onInitScenes(false)
        val keyForKBN_visibility = if (intent.hasExtra(INTENT_TRANS_KEY_KBN_VISIBILITY)) INTENT_TRANS_KEY_KBN_VISIBILITY else null
        keyForKBN_visibility?.let {
            // The extra is known to be present, so 1f applies only if it was stored under a type
            // other than float.
            val visibility = intent.getFloatExtra(it, 1f)
            mUpdateListener?.onAlphaChanged(visibility)
        }
        val keyForKBN_mute = if (intent.hasExtra(INTENT_TRANS_KEY_KBN_MUTE_ACTIONS)) INTENT_TRANS_KEY_KBN_MUTE_ACTIONS else null
        // Same pattern for mute: false applies only if the extra is not a boolean. When both
        // extras are present, the alpha callback runs first.
        keyForKBN_mute?.let {
            val mute = intent.getBooleanExtra(it, false)
            mUpdateListener?.onUpdateMuteState(mute)
        }
    }

    fun listenerUpdate(listener: UpdateListener): UnityWallpaperReceiver {
        mUpdateListener = listener
        return this
    }

    fun register(): UnityWallpaperReceiver {
        // Unregistering first keeps a second register call from subscribing this receiver twice.
        if (hasRegistered) unregister()
        val filter = IntentFilter()
        filter.addAction(ACTION_UPDATE_KBN_INIT_WP)
        filter.addAction(ACTION_UPDATE_KBN_ALPHA)
        filter.addAction(ACTION_UPDATE_KBN_REFRESH_RATE)
        filter.addAction(ACTION_UPDATE_KBN_IDLE_ACTIONS)
        filter.addAction(ACTION_UPDATE_KBN_MUTE_ACTIONS)
        filter.addAction(ACTION_UPDATE_KBN_VOLIME_ACTIONS)
        filter.addAction(ACTION_UPDATE_CHANGE_AVATAR_ACTIONS)
        Utils.getApp().registerReceiver(this, filter)
        hasRegistered = true
        return this
    }

    /**
     * Expects a prior register; Android's unregisterReceiver throws IllegalArgumentException for a
     * receiver that is not registered.
     */
    fun unregister(): UnityWallpaperReceiver {
        Utils.getApp().unregisterReceiver(this)
        hasRegistered = false
        return this
    }

    interface UpdateListener {
        fun onUpdateMuteState(isMute: Boolean)
        fun onInitScenes(firstLoad: Boolean)
        fun onAlphaChanged(alpha: Float)
    }

}
