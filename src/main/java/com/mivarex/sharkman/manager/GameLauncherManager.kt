/*
 * Works with the game launcher app through static helpers. It reads a system setting for shark
 * space mode, asks the launcher's content provider whether the sharkman switch is on, and starts
 * the launcher activity that jumps to sharkman.
 */
package com.mivarex.sharkman.manager

import android.app.Activity
import android.app.ActivityOptions
import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.util.Log
import com.mivarex.sharkman.R
import com.blankj.utilcode.util.IntentUtils

class GameLauncherManager {

    companion object {
        private const val SHARK_SPACE_MODE_ON = 1
        private const val SHARK_SPACE_MODE_OFF = 0
        private const val TAG = "GameLauncherManager"

        private const val PKG_GAME_LAUNCHER = "com.mivarex.gamelauncher"
        private const val AUTHORITY = "$PKG_GAME_LAUNCHER.appupdate"
        /**
         * Base content URI whose authority is the launcher's provider; getSharkManState calls a
         * method on it.
         */
        val GAME_LAUNCHER_URI: Uri = Uri.parse("content://$AUTHORITY/")

        private const val METHOD_GET_SHARKMAN_SWITCH = "get_sharkman_switch"
        private const val SHARKMAN_ENABLE = "sharkman_enable"

        private const val GAME_LAUNCHER_ACTION = "mivarex.action.OTHERS_JUMP_TO_ACTIVITY"
        private const val JUMPTO_EXTRA = "jumpTo"
        private const val JUMPTO_SHARKMAN = "sharkman"

        private const val SHARK_SPACE_MODE = "shark_space_mode_on"

        fun inSharkMode(resolver: ContentResolver): Boolean {
            // A missing setting defaults to off, so this returns false.
            return Settings.System.getInt(resolver, SHARK_SPACE_MODE, SHARK_SPACE_MODE_OFF) == SHARK_SPACE_MODE_ON
        }

        /**
         * There are three possible results. It returns null when the provider is missing (the call
         * throws IllegalArgumentException) or when it returns no bundle. Otherwise it returns the
         * bundle's flag, or false if the key is absent.
         */
        fun getSharkManState(resolver: ContentResolver): Boolean? {
            val result = try {
                resolver.call(GAME_LAUNCHER_URI, METHOD_GET_SHARKMAN_SWITCH, null, null)
            } catch (e: IllegalArgumentException) {
                Log.d(TAG, "getSharkManState: $AUTHORITY not available.", e)
                null
            }
            result?.let {
                return result.getBoolean(SHARKMAN_ENABLE, false)
            }
            return null
        }

        fun jumpToLittleShark(activity: Activity) {
            val intent = Intent(GAME_LAUNCHER_ACTION)
            intent.setPackage(PKG_GAME_LAUNCHER)
            // First checks that the action resolves in the launcher package; if it does not, only
            // a log line is written and nothing starts.
            if (IntentUtils.isIntentAvailable(intent)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra(JUMPTO_EXTRA, JUMPTO_SHARKMAN)
                // NEW_TASK starts the launcher in its own task, and the options slide the new
                // screen up while this one fades out.
                activity.startActivity(intent, ActivityOptions.makeCustomAnimation(
                    activity,
                    R.anim.activity_up_in,
                    android.R.anim.fade_out
                ).toBundle())
            } else {
                Log.d(TAG, "jumpToLittleShark: $GAME_LAUNCHER_ACTION not found.")
            }
        }
    }

}
