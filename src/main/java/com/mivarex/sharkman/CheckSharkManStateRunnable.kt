/*
 * Reads the shark-man enabled state through the activity's content resolver on whatever thread
 * runs this task. It then posts a main-thread task that passes the state to the voice assistant
 * view.
 */
package com.mivarex.sharkman

import android.util.Log
import com.mivarex.sharkman.manager.GameLauncherManager
import com.mivarex.sharkman.util.HandlerHelper

class CheckSharkManStateRunnable constructor(private val activity: MainActivity) : Runnable {
    override fun run() {
        val contentResolver = activity.contentResolver
        val sharkManState = GameLauncherManager.getSharkManState(contentResolver)
        HandlerHelper.runOnMainThread(object : Runnable {
            override fun run() {
                Log.d(TAG, "checkSharkManState: enable:$sharkManState")
                val mVoiceAssistantView = activity.mVoiceAssistantView
                // A null state counts as disabled, and a missing view skips the update.
                mVoiceAssistantView?.setSharkManState(sharkManState ?: false)
            }
        })
    }

    companion object {
        private const val TAG = "MainActivity"
    }

}
