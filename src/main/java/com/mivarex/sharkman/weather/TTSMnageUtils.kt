/*
 * Wraps one shared TextToSpeech instance in a singleton that speaks Chinese text, creating the
 * instance lazily when needed. initTTS creates the engine asynchronously and sets isInitOk only in
 * its success callback. speak checks that flag and, when it is unset or a speak call returns
 * ERROR, initialises again and speaks from the success callback. The rest of the object checks
 * whether any engine exists, and shows a dialog whose buttons open either manufacturer-specific
 * TTS settings or an engine download.
 */
package com.mivarex.sharkman.weather

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.ViewGroup

import com.mivarex.sharkman.R
import com.mivarex.sharkman.base.BaseApplication
import com.mivarex.sharkman.common.RespThrowable
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import gxd.app.AlertDialog

import java.util.Locale

@Deprecated("暂时使用语音播放版本")
object TTSMnageUtils {

    private const val TAG = "TextToSpeech"
    /**
     * Held on the application context for the whole process, and replaced each time initTTS runs
     * while not initialised.
     */
    private var tts: TextToSpeech? = null
    /**
     * Set only inside the init callback, so it stays false until the engine has finished starting.
     */
    private var isInitOk = false

    fun initTTS(onSuccess: () -> Unit = {}) {
        // 已经初始化过了
        if (isInitOk) {
            Log.e(TAG, "tts:已经初始化过了")
            return
        }
        // Releases any earlier instance that never reported success before a new one replaces it.
        tts?.shutdown()
        // 使用全局上下文注册，并设置初始化的异步回调
        tts = TextToSpeech(BaseApplication.instance) { state ->
            if (state == TextToSpeech.SUCCESS) {
                isInitOk = true
                Log.i(TAG, "初始化---SUCCESS:${tts?.defaultEngine}")
                // Chinese is chosen only on an exact LANG_AVAILABLE result; otherwise the engine
                // keeps its default language.
                if (tts?.isLanguageAvailable(Locale.CHINESE) == TextToSpeech.LANG_AVAILABLE) {
                    tts?.language = Locale.CHINESE
                    Log.i(TAG, "中文支持已启用")
                } else {
                    Log.e(TAG, "设备不支持中文")
                }

                onSuccess.invoke()
            } else Log.e(TAG, "初始化失败：$state")
        }

        /*
         * 设置语调和语速
         * */
        tts?.setPitch(1F)
        // The pitch and rate calls run right after the constructor returns, before the async init
        // callback has fired.
        tts?.setSpeechRate(0.8f)

        /*
         * 全量引擎查询的功能
         * */
        val engines = tts?.engines
        // The engine list is read straight away and is only logged, whatever its contents.
        if (engines!!.isEmpty()) {
            Log.e(TAG, "tts:系统无任何引擎")
        } else {
            for (engine in tts?.engines!!) {
                Log.e(TAG, "tts:${engine.name},${engine.label}")
            }
        }
    }

    /**
     * 使用 TTSMnageUtils.speak("要转换的文字") 播放语音。
     * 播放返回 -1 时重新初始化后再播放
     */
    fun speak(text: String) {

        // When not initialised, the text is kept in the init callback and spoken once setup
        // succeeds; if init fails, nothing is spoken.
        if (isInitOk) {
            // 正在播报时不打断
            if (tts?.isSpeaking!!) {
                Log.i(TAG, "speak:说话中，不说新的了")
                return
            }

            // QUEUE_ADD appends to the queue, although the isSpeaking check above already returns
            // while something is playing.
            val state = tts?.speak(text, TextToSpeech.QUEUE_ADD, null, tts?.defaultEngine)

            // On ERROR the flag is cleared first so initTTS does not return early, and the retry
            // runs from the new init callback.
            if (state == TextToSpeech.ERROR) {
                Log.i(TAG, "speak:ERROR,重新初始化")
                isInitOk = false
                tts?.stop()
                initTTS {
                    speak(text)
                }
            } else {
                Log.i(TAG, "speak:SUCCESS")
            }
        }else{
            initTTS {
                speak(text)
            }
        }

    }

    /**
     * 切换播报语言
     */
    fun changeLanguage(loc: Locale) {
        // Before init succeeds the call is ignored, so the language set during init stays in
        // place.
        if (isInitOk) {
            tts?.language = loc
        }
    }

    /**
     * 停止播报并释放 TTS 资源
     */
    fun onDestroy() {
        tts?.stop()
        tts?.shutdown()
        // Clearing the flag makes the next speak call build a new engine.
        isInitOk = false
    }

    // 检查系统是否有可用的 TTS 引擎
    fun isTtsAvailable(context: Context): Boolean {
        // A throwaway instance with no listener is enough to list the installed engines; it is
        // shut down straight after.
        val tmpTts = TextToSpeech(context, null)
        val engines = tmpTts.engines
        val le =
            engines.isNotEmpty()// 列出所有语音引擎，如果为空 → 系统没有任何 TTS 引擎。
        tmpTts.shutdown()// 释放资源
        return le
    }

    /** 显示引擎缺失弹窗 */
    fun showEngineMissingDialog() {
        // Needs a running activity to host the dialog, so it returns silently when there is none
        // or when it is finishing.
        val topActivity = ActivityUtils.getTopActivity() ?: return
        if (topActivity.isFinishing) return
        AlertDialog.Builder(topActivity, R.style.Gxd_Theme_Light)
            .setTitle(R.string.tts_permission_message_dialog_title)
            .setMessage(R.string.tts_permission_message_dialog_content)
            .setPositiveButton(R.string.tts_permission_message_dialog_systembtn) { d, i ->
                smartOpenTtsSettings(topActivity)
                SensorsDataAutoTrackHelper.trackDialog(d, i)
            }
            .setNegativeButton(R.string.tts_permission_message_dialog_appbtn) { d, i ->
                openUrlDown(topActivity)
                SensorsDataAutoTrackHelper.trackDialog(d, i)
            }
            .show()
            .window

            ?.let {
                // After show, the window is made full width with wrap-content height, and the
                // navigation bar is hidden.
                BarUtils.setNavBarVisibility(it, false)
                it.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
    }

    /**
     * 智能打开TTS设置
     */
    private fun smartOpenTtsSettings(context: Context) {
        // The device maker is checked in order Xiaomi, Huawei, then the generic path, and each
        // specific path falls back to the generic one on any exception.
        when {
            isXiaomiDevice() -> openXiaomiTtsSettings(context)
            isHuaweiDevice() -> openHuaweiTtsSettings(context)
            else -> openTtsSettings(context)
        }
    }

    private fun openUrlDown(context: Context) {
        // Opens an engine APK link with ACTION_VIEW, which is left to whatever app handles the
        // link.
        val uri = Uri.parse("https://downloads.example/apk/chinesettstflite.apk")
        context.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    /**
     * 判断是否为小米设备
     */
    private fun isXiaomiDevice(): Boolean {
        // The match ignores case, so "Xiaomi" and "XIAOMI" both count.
        return Build.MANUFACTURER.equals("xiaomi", ignoreCase = true)
    }

    /**
     * 判断是否为华为设备
     */
    private fun isHuaweiDevice(): Boolean {
        return Build.MANUFACTURER.equals("huawei", ignoreCase = true)
    }

    /**
     * 默认的TTS设置打开方法
     */
    private fun openTtsSettings(context: Context) {
        try {
            val intent = Intent().apply {
                action = TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            // Checks that some activity handles the install-data action before starting it; if
            // none does, the accessibility settings screen is opened.
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            } else {
                // 如果没有找到，尝试通用的方法
                openSystemSettings(context)
            }
        } catch (e: ActivityNotFoundException) {
            // Only ActivityNotFoundException is caught here.
            RespThrowable.handleException(e)
        }
    }

    /**
     * 小米设备的TTS设置打开方法
     */
    private fun openXiaomiTtsSettings(context: Context) {
        try {
            val intent = Intent().apply {
                setClassName(
                    "com.android.settings",
                    "com.android.settings.Settings\$TextToSpeechSettingsActivity"
                )
            }
            // Targets the settings activity by explicit package and class name, so any failure
            // falls back to the generic path.
            context.startActivity(intent)
        } catch (e: Exception) {
            // 如果小米特定方法失败，尝试默认方法
            openTtsSettings(context)
        }
    }

    /**
     * 华为设备的TTS设置打开方法
     */
    private fun openHuaweiTtsSettings(context: Context) {
        try {
            val intent = Intent().apply {
                action = "com.huawei.intent.action.TTS_SETTINGS"
                `package` = "com.huawei.hwid"
            }
            // Uses the custom action inside the given package; any exception falls back to the
            // generic path.
            context.startActivity(intent)
        } catch (e: Exception) {
            // 如果华为特定方法失败，尝试默认方法
            openTtsSettings(context)
        }
    }

    /**
     * 尝试打开系统设置（最后的备选方案）
     */
    private fun openSystemSettings(context: Context) {
        // Last fallback: any failure is passed to the shared exception handler rather than thrown.
        try {
            val intent = Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            RespThrowable.handleException(e)
        }
    }

}
