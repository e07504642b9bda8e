// Stand-in for the Unity engine's player view (no engine): its scene is one dark colour; it holds an empty
// SurfaceView under R.id.unitySurfaceView, records every UnitySendMessage and answers the app's
// bridge (UnityHookObj) the way a loaded scene does, from the message and the last player made.
// Answers are posted to the main thread.
package com.unity3d.player

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.InputEvent
import android.view.Surface
import android.view.SurfaceView
import android.widget.FrameLayout
import com.mivarex.sharkman.unity.R
import com.mivarex.sharkman.unity.UnityHookObj
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.util.Collections

open class UnityPlayer(context: Context) : FrameLayout(context) {
    private var started = false

    init {
        setBackgroundColor(Color.DKGRAY)
        addView(SurfaceView(context).apply { id = R.id.unitySurfaceView })
        player = this
    }

    /** The frame's size: the view's, or the screen's while the player draws on a wallpaper surface. */
    private fun frame() = if (width > 0 && height > 0) width to height
        else resources.displayMetrics.let { it.widthPixels to it.heightPixels }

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

        /** The player made last; screenshots and the character's region are taken from it. */
        private var player: UnityPlayer? = null

        /**
         * As a scene answers: updateResource -> initOK (ready); initEnv -> initEnvResult;
         * applyScenes -> applyScenesResult with no scene config; changeAvatar -> completeChangeAvatar;
         * setCharactersAlpha -> setCharactersAlphaResult; partResourceUpdate -> the avatar code of
         * the pack at assetPath (its motion.conf), failing without one; getScreenShotImage -> a PNG
         * of the player's frame in one colour, written to the app's files; getRoleRegional (the
         * message is the id) -> the middle half of the frame each way, corners as "x,y".
         * Other messages get no answer.
         */
        fun UnitySendMessage(gameObject: String, methodName: String, message: String) {
            sentMessages.add(Triple(gameObject, methodName, message))
            val hook = UnityHookObj.getInstance()
            val args = parse(message)
            val mId = args.optInt("mId", message.toIntOrNull() ?: 0)
            when (methodName) {
                "updateResource" -> main.post { hook.initOK() }
                "initEnv" -> main.post { hook.initEnvResult(1, mId) }
                "applyScenes" -> main.post { hook.applyScenesResult(null, 1, mId) }
                "changeAvatar" -> main.post {
                    hook.completeChangeAvatar(args.optString("avatarCode"), 1, "", mId)
                }
                "setCharactersAlpha" -> main.post { hook.setCharactersAlphaResult(1, mId) }
                "partResourceUpdate" -> main.post {
                    val conf = File(args.optString("assetPath"), "android/motion/motion.conf")
                    val code = if (!conf.isFile) ""
                        else JSONArray(conf.readText()).optJSONObject(0)?.optString("avatarCode") ?: ""
                    hook.completePartResourceUpdate(code, mId, if (code.isEmpty()) 0 else 1, false)
                }
                "getScreenShotImage" -> main.post {
                    val view = player ?: return@post hook.completeScreenShotImage("", 0, mId)
                    val (w, h) = view.frame()
                    val shot = File(view.context.getExternalFilesDir(null) ?: view.context.filesDir, "screenshot.png")
                    shot.outputStream().use {
                        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.DKGRAY) }
                            .compress(Bitmap.CompressFormat.PNG, 100, it)
                    }
                    hook.completeScreenShotImage(shot.path, 1, mId)
                }
                "getRoleRegional" -> main.post {
                    val (w, h) = player?.frame() ?: (0 to 0)
                    val x = listOf(w / 4, w * 3 / 4)
                    val y = listOf(h / 4, h * 3 / 4)
                    val corners = JSONArray(listOf("${x[0]},${y[0]}", "${x[1]},${y[0]}", "${x[0]},${y[1]}", "${x[1]},${y[1]}"))
                    hook.getRoleRegional(JSONObject().put("coordinate", corners).toString(), mId)
                }
            }
        }

        private fun parse(message: String): JSONObject =
            try { JSONObject(message) } catch (e: JSONException) { JSONObject() }
    }
}
