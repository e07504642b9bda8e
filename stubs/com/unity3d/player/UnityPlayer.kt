// Stand-in for the Unity engine's player view: draws nothing; it holds an empty SurfaceView under
// R.id.unitySurfaceView, records every UnitySendMessage and answers the app's bridge
// (UnityHookObj) the way a loaded scene does. Answers are posted to the main thread.
package com.unity3d.player

import android.content.Context
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.view.InputEvent
import android.view.Surface
import android.view.SurfaceView
import android.widget.FrameLayout
import com.mivarex.sharkman.unity.R
import com.mivarex.sharkman.unity.UnityHookObj
import org.json.JSONException
import org.json.JSONObject
import java.util.Collections

open class UnityPlayer(context: Context) : FrameLayout(context) {
    private var started = false

    init {
        addView(SurfaceView(context).apply { id = R.id.unitySurfaceView })
    }

    /** The engine starts on the first resume and reports it to the bridge. */
    open fun resume() {
        if (!started) {
            started = true
            main.post { UnityHookObj.getInstance().unityStart() }
        }
    }

    open fun pause() {}

    open fun destroy() {}

    fun start() {}

    fun stop() {}

    fun lowMemory() {}

    fun configurationChanged(newConfig: Configuration) {}

    fun windowFocusChanged(hasFocus: Boolean) {}

    fun displayChanged(index: Int, surface: Surface?) {}

    /** Accepts every event, as the engine does. */
    fun injectEvent(event: InputEvent?): Boolean = event != null

    companion object {
        /** Every message sent, as (gameObject, method, message), oldest first. */
        val sentMessages: MutableList<Triple<String, String, String>> =
            Collections.synchronizedList(ArrayList())

        private val main by lazy { Handler(Looper.getMainLooper()) }

        /**
         * As a scene answers, all successful: updateResource -> initOK (ready); initEnv ->
         * initEnvResult; applyScenes -> applyScenesResult with no scene config; changeAvatar ->
         * completeChangeAvatar. Other messages get no answer.
         */
        fun UnitySendMessage(gameObject: String, methodName: String, message: String) {
            sentMessages.add(Triple(gameObject, methodName, message))
            val hook = UnityHookObj.getInstance()
            val args = parse(message)
            val mId = args.optInt("mId")
            when (methodName) {
                "updateResource" -> main.post { hook.initOK() }
                "initEnv" -> main.post { hook.initEnvResult(1, mId) }
                "applyScenes" -> main.post { hook.applyScenesResult(null, 1, mId) }
                "changeAvatar" -> main.post {
                    hook.completeChangeAvatar(args.optString("avatarCode"), 1, "", mId)
                }
            }
        }

        private fun parse(message: String): JSONObject =
            try { JSONObject(message) } catch (e: JSONException) { JSONObject() }
    }
}
