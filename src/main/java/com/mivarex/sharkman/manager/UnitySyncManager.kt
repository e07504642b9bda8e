/*
 * Keeps shared settings in preferences and announces each change to other components by
 * broadcasting an intent whose action names the setting. Most sync methods compare the new value
 * with the stored one, return early if it is unchanged, and otherwise save it and then broadcast.
 * syncResetConfig, syncWallpaper, syncConfig, syncFingerFollowConfig and syncLanguage skip that
 * check and broadcast on every call. All broadcasts go through one private helper that builds the
 * shared bundle layout.
 */
package com.mivarex.sharkman.manager

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.mivarex.sharkman.common.util.JunkUtil
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils

object UnitySyncManager {
    /**
     * Receivers match on these action strings; any value payload travels in the bundle under
     * "trans_flag_3".
     */
    const val ACTION_SYNC_IDLE_LIST_ARRAY = "bs.intent.action.sync_idle_list_array"
    const val ACTION_SYNC_VISIBLE_BOOLEAN = "bs.intent.action.sync_visible_boolean"
    const val ACTION_SYNC_VOLUME_INT = "bs.intent.action.sync_volume_int"
    const val ACTION_SYNC_MUTE_BOOLEAN = "bs.intent.action.sync_mute_boolean"
    const val ACTION_SYNC_AVATAR_STR = "bs.intent.action.sync_avatar_str"
    const val ACTION_SYNC_UNITY_RESET_CONFIG = "bs.intent.action.unity_reset_config"
    const val ACTION_SYNC_FPS_INT = "bs.intent.action.sync_fps_int"
    const val ACTION_SYNC_BG_STR = "bs.intent.action.sync_bg_str"
    const val ACTION_SYNC_POSITION_STR = "bs.intent.action.sync_position_str"
    const val ACTION_SYNC_FINGER_FOLLOW_STR = "bs.intent.action.sync_finger_follow_str"
    const val ACTION_SYNC_LANGUAGE = "bs.intent.action.sync_language"
    const val ACTION_SYNC_ALPHA_FLOAT = "bs.intent.action.sync_alpha_float"

    /**
     * The check compares the Gson JSON text, so the same numbers in a different order count as a
     * change and are saved and broadcast again.
     */
    fun syncIdleList(idleList: IntArray, sender: String? = null) {
        val idleListStr = JunkUtil.getSGson().toJson(idleList)
        if (idleListStr == PreferencesUtils.spSettingRandomBehaviorStr()) return
        PreferencesUtils.setSettingRandomBehavior(idleListStr)
        sendBroadcast(ACTION_SYNC_IDLE_LIST_ARRAY, sender) {
            it.putIntArray("trans_flag_3", idleList)
        }
    }

    fun syncVisible(visible: Boolean, sender: String? = null) {
        // Returning early on an unchanged value skips the log line, the save and the broadcast.
        if (visible == PreferencesUtils.getDesktopShowState()) return
        LogUtils.d("visible: $visible")
        PreferencesUtils.setDeskTopShowState(visible)
        sendBroadcast(ACTION_SYNC_VISIBLE_BOOLEAN, sender) {
            it.putBoolean("trans_flag_3", visible)
        }
    }

    fun syncVolume(volume: Int, sender: String? = null) {
        if (volume == PreferencesUtils.spSoundSettingVolume()) return
        PreferencesUtils.setSoundSettingVolume(volume)
        sendBroadcast(ACTION_SYNC_VOLUME_INT, sender) {
            it.putInt("trans_flag_3", volume)
        }
    }

    fun syncSoundState(soundState: Boolean, sender: String? = null) {
        if (soundState == PreferencesUtils.spSoundStatus()) return
        PreferencesUtils.setSoundStatus(soundState)
        sendBroadcast(ACTION_SYNC_MUTE_BOOLEAN, sender) {
            it.putBoolean("trans_flag_3", soundState)
        }
    }

    fun syncAvatarCode(avatarCode: String, sender: String? = null) {
        LogUtils.d("syncAvatarCode: avatarCode: $avatarCode")
        if (avatarCode == PreferencesUtils.getSkinAvatarCode()) return
        PreferencesUtils.setSkinAvatarCode(avatarCode)
        sendBroadcast(ACTION_SYNC_AVATAR_STR, sender) {
            it.putString("trans_flag_3", avatarCode)
        }
    }

    fun syncResetConfig() {
        sendBroadcast(ACTION_SYNC_UNITY_RESET_CONFIG, null)
    }

    fun syncFPS(fps: Int, sender: String? = null) {
        // The stored rate is read with 30 as its argument, and a value equal to what that read
        // returns is treated as unchanged.
        if (fps == PreferencesUtils.spSettingFrameRateLock(30)) return
        PreferencesUtils.setSettingFrameRateLock(fps)
        sendBroadcast(ACTION_SYNC_FPS_INT, sender) {
            it.putInt("trans_flag_3", fps)
        }
    }

    fun syncWallpaper(sender: String? = null) {
        sendBroadcast(ACTION_SYNC_BG_STR, sender)
    }

    /**
     * Nothing is persisted or compared here, so repeating the same config string broadcasts it
     * again.
     */
    fun syncConfig(config: String, sender: String? = null) {
        sendBroadcast(ACTION_SYNC_POSITION_STR, sender) {
            it.putString("trans_flag_3", config)
        }
    }

    fun syncFingerFollowConfig(isFollow: Boolean, sender: String? = null) {
        sendBroadcast(ACTION_SYNC_FINGER_FOLLOW_STR, sender) {
            it.putBoolean("trans_flag_3", isFollow)
        }
        // The broadcast is sent before the preference is written, and there is no unchanged check,
        // so each call saves and broadcasts.
        PreferencesUtils.setSettingFingerFollowReaction(isFollow)
    }

    /**
     * avatarCode is used only as the key for saving the language flag. With isSaveChange false,
     * receivers get the flag but preferences keep their old value.
     */
    fun syncLanguage(avatarCode: String, isChinese: Boolean, sender: String? = null, isSaveChange: Boolean = true) {
        sendBroadcast(ACTION_SYNC_LANGUAGE, sender) {
            it.putBoolean("trans_flag_3", isChinese)
        }
        if (isSaveChange) {
            PreferencesUtils.setMotionLanguageStatus(avatarCode, isChinese)
        }
    }


    // The bundle carries the sending process id and the sender tag, plus the optional payload
    private fun sendBroadcast(action: String, sender: String?, extra: ((Bundle) -> Unit)? = null) {
        // The sender's process id and the sender tag let a receiver tell where a broadcast came
        // from, for example to ignore its own.
        val bundle = bundleOf(
            "trans_flag_1" to android.os.Process.myPid(),
            "trans_flag_2" to sender,
        )
        // The payload is added after the header keys, so a payload writing "trans_flag_1" or
        // "trans_flag_2" would replace them.
        extra?.invoke(bundle)
        val intent = Intent(action)
            .putExtra("trans_flag_bundle", bundle)
        // The intent names no package and no permission is passed, so any receiver registered for
        // the action can get it.
        Utils.getApp().sendBroadcast(intent)
    }
}
