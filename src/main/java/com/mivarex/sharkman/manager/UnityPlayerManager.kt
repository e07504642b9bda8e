/*
 * Wraps a single Unity player view and turns Kotlin calls into string messages for the Unity side.
 * createPlayer builds the player and registers this manager with UnityHookObj, which later reports
 * unityStart and unityReady. Each command method first registers its optional callback with
 * UnityHookObj, then sends the returned id under "mId" inside a JSON map through callUnity, so
 * replies can be matched to callbacks. Lifecycle and input methods forward to the current player,
 * do nothing while none exists, and return this so calls can be chained.
 */
package com.mivarex.sharkman.manager

import android.content.Context
import android.content.res.Configuration
import android.util.Log
import android.view.MotionEvent
import android.view.SurfaceHolder
import com.mivarex.sharkman.common.util.AppUtil
import com.mivarex.sharkman.common.util.JunkUtil
import com.mivarex.sharkman.common.util.RandomUtil
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.unity.UnityHookObj
import com.mivarex.sharkman.unity.UnityHookObj.AnimationCallback
import com.mivarex.sharkman.unity.UnityHookObj.ChangeAvatarCodeCallback
import com.mivarex.sharkman.unity.UnityHookObj.CharactersAlphaBtnDisplayChangedCallback
import com.mivarex.sharkman.unity.UnityHookObj.ColliderTouchedCallback
import com.mivarex.sharkman.unity.UnityHookObj.CommonEventCallback
import com.mivarex.sharkman.unity.UnityHookObj.UnityInitCallback
import com.mivarex.sharkman.widget.BsUnityPlayer
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.unity3d.player.UnityPlayer

/**
 * Also the Unity init listener: createPlayer registers it with UnityHookObj, which then calls
 * unityStart and unityReady.
 */
class UnityPlayerManager private constructor() : UnityInitCallback {
    private val TAG = "UnityPlayerManager"

    /**
     * is has init unity
     */
    @Volatile
    private var isInit = false
    /**
     * Holds only the most recent player; createPlayer destroys the old one before replacing it, so
     * at most one is kept here.
     */
    private var mPlayer: BsUnityPlayer? = null
    /**
     * A single slot, so each addInitCallback replaces the previous block. A block set after
     * unityReady has fired is not invoked by this class; callers can check isUnityReady first.
     */
    private var mInitCallback: (() -> Unit)? = null

    companion object {
        private const val A2U_PROXY_CLASS = "AndroidBridge"
        private const val PARAMS_KEY_M_ID = "mId"
        /**
         * Kotlin's default lazy is synchronized, so concurrent first reads of instance still get
         * one shared manager.
         */
        private val sInstance by lazy { UnityPlayerManager() }

        val instance: UnityPlayerManager
            get() = sInstance
    }

    /**
     * 设置unity加载完成回调
     */
    fun addInitCallback(block: () -> Unit) {
        LogUtils.d("addInitCallback")
        mInitCallback = block
    }

    /**
     * create unity player
     */
    fun createPlayer(context: Context = Utils.getApp()): BsUnityPlayer {
        // Registration happens before the player exists so the start and ready notifications reach
        // this manager.
        mUnityHookObj.addInitCallback(this)
        mPlayer?.destroy()
        // Move and touch are enabled, with strict mode off, on each new player.
        mPlayer = BsUnityPlayer().setMoveEnable(true).setTouchEnable(true, false)
        return mPlayer!!
    }

    /**
     * Lazy, so it is resolved on first use even though it is declared below createPlayer.
     */
    private val mUnityHookObj: UnityHookObj by lazy {
        UnityHookObj.getInstance()
    }

    override fun unityStart() {
        // Runs on start, before unityReady, sending the resource base URL as a plain string rather
        // than JSON.
        callUnity("updateResource", "http://203.0.113.10/res/Web/")
    }

    override fun unityReady() {
        LogUtils.d("methodName:unityReady")
        // Volatile, so threads that call isUnityReady see this write.
        isInit = true
        // The init block runs on the UI thread, while the debug message below is sent right away
        // from the current thread.
        ThreadUtils.runOnUiThread {
            mInitCallback?.invoke()
        }
        toggleDebug()
    }

    fun isUnityReady(): Boolean = isInit

    /**
     * get unity player
     */
    fun getPlayer(): BsUnityPlayer? {
        LogUtils.d("getPlayer")
        return mPlayer
    }

    fun requestFocus(): UnityPlayerManager {
        mPlayer?.requestFocus()
        return this
    }

    fun onSurfaceChanged(holder: SurfaceHolder?): UnityPlayerManager {
        // Forwards the holder's surface, or null when the holder is null.
        mPlayer?.displayChanged(0, holder?.surface)
        return this
    }

    fun configurationChanged(newConfig: Configuration): UnityPlayerManager {
        mPlayer?.configurationChanged(newConfig)
        return this
    }

    fun onTouchEvent(event: MotionEvent?): UnityPlayerManager {
        mPlayer?.onTouchEvent(event)
        return this
    }

    fun onResume(): UnityPlayerManager {
        // Focus is set before resuming here; onPause sends them in the same order, focus first.
        mPlayer?.apply {
            windowFocusChanged(true)
            postResume()
        }
        return this
    }

    fun onPause(): UnityPlayerManager {
        mPlayer?.apply {
            windowFocusChanged(false)
            postPause()
        }
        return this
    }

    fun onDestroy(): UnityPlayerManager {
        // Leaves mPlayer set and isInit unchanged; only the player itself is destroyed.
        mPlayer?.destroy()
        return this
    }

    fun onLowMemory(): UnityPlayerManager {
        mPlayer?.lowMemory()
        return this
    }

    fun setTouchEnable(enable: Boolean, isStrictMode: Boolean = false) {
        mPlayer?.setTouchEnable(enable, isStrictMode)
    }

    fun isTouchEnable(): Boolean {
        // Reports false while no player exists.
        return mPlayer?.isTouchEnable() ?: false
    }

    fun setTranslucent(isTranslucent: Boolean = true): BsUnityPlayer? {
        return mPlayer?.setTranslucent(isTranslucent)
    }

    fun setActive(visible: Boolean) = mPlayer?.setActive(visible)

    fun isActive() = mPlayer?.isActive() ?: false

    /**
     * 模拟点击动作，放手
     */
    fun sendUpMotion() = mPlayer?.sendUpMotion()

    fun desktopClickEvent() = mPlayer?.desktopClickEvent()


    /**
     * Builds the payload with the lambda, serializes it with Gson, and sends it to the Unity
     * object named by A2U_PROXY_CLASS. An empty lambda, as in resetConfig, sends "{}".
     */
    internal fun callUnity(methodName: String, params: HashMap<String, Any>.() -> Unit) {
        val map = HashMap<String, Any>()
        params.invoke(map)
        val s = GsonUtils.toJson(map)
        LogUtils.d("methodName:$methodName,params:$s")
        UnityPlayer.UnitySendMessage(A2U_PROXY_CLASS, methodName, s)
    }

    /**
     * Sends toString of the value as is, with no JSON wrapping; an Int id such as 0 is sent as
     * "0".
     */
    internal fun callUnity(methodName: String, params: Any) {
        val s = params.toString()
        LogUtils.d("methodName:$methodName,params:$s")
        UnityPlayer.UnitySendMessage(A2U_PROXY_CLASS, methodName, s)
    }

    /**
     * 初始化当前环境
     * scenesCode:场景code
     * avatarCode:角色骨骼code, 初始化角色
     * [callback] 执行回调
     */
    fun initEnv(
        scenesCode: String,
        avatarCode: String = PreferencesUtils.getSkinAvatarCode(),
        bgPath: String? = null,
        isShow: Boolean = true,
        spaceBgs: List<String>? = null,
        callback: CommonEventCallback? = null
    ): UnityPlayerManager {
        LogUtils.i("initEnv: scenesCode: $scenesCode avatarCode: $avatarCode")
        // Registers the callback first so its id can be sent with the request; without a callback
        // 0 is sent.
        val i = callback?.let { mUnityHookObj.addCommonEventCallback(it) } ?: 0
        return this.apply {
            callUnity("initEnv") {
                put("sceneCode", scenesCode)
                put("avatarCode", avatarCode)
                put(
                    "isLookAt",
                    if (PreferencesUtils.spSettingFingerFollowReaction()) "1" else "0"
                )
                // bgPath is added only when the file-existence check passes; otherwise the key is
                // left out.
                bgPath.takeIf { FileUtils.isFileExists(it) }?.run { put("bgPath", this) }
                put("isShow", if (isShow) 0 else 1)
                // spaceBgs is added only when the list is non-null and non-empty.
                spaceBgs?.takeIf { !it.isNullOrEmpty() }?.run { put("spaceBgs", this) }

                put(PARAMS_KEY_M_ID, i)
            }
        }
    }

    /**
     * 设置待机js播放动作
     * action: 待机动作数组
     * [callback] 执行回调
     */
    fun setIdleActions(vararg action: Int, callback: AnimationCallback? = null): UnityPlayerManager {
        // The codes are joined with "&": for 3 and 5, the loop builds "&3&5" and substring(1)
        // makes it "3&5"; with no codes the string stays empty.
        var actions = ""
        action.map { actions = "$actions&$it" }
        if (actions.isNotEmpty()) actions = actions.substring(1)
        val i = callback?.let { mUnityHookObj.addAnimationCallback(it) } ?: 0
        return this.apply {
            callUnity("setCharactersIdleActions") {
                put("actionCodeArray", actions)
                put(PARAMS_KEY_M_ID, i)
            }
        }
    }

    /**
     * js将角色缩放到特定比例
     * [scale]需要缩放到特定的比例
     * animatedly 是否播放缩放动画
     * [callback] 执行回调
     */
    fun setModelScale(
        scale: Int,
        animatedly: Boolean = true,
        callback: AnimationCallback? = null
    ): UnityPlayerManager {
        // Registers the callback before sending so the id goes out in the same message.
        val i = callback?.let { mUnityHookObj.addAnimationCallback(it) } ?: 0
        return this@UnityPlayerManager.apply {
            callUnity("zoomCharactersByRatio") {
                put("zoomType", scale)
                put("animatedly", animatedly)
                put(PARAMS_KEY_M_ID, i)
            }
        }
    }

    /**
     * js 切换模型骨骼
     * avatarCode 角色骨骼code
     * [callback] 切换完成执行回调
     */
    fun changeAvatar(
        avatarCode: String,
        callback: ChangeAvatarCodeCallback? = null
    ): UnityPlayerManager {
        Log.d(TAG, "changeAvatar: $avatarCode")
        // Sends a -1 action, the same message resetAction sends, before the avatar change, so
        // Unity receives the two messages in that order.
        this@UnityPlayerManager.playAction(-1, 0, null)
        val i = callback?.let { mUnityHookObj.addChangeAvatarCodeCallback(it) } ?: 0
        return this@UnityPlayerManager.apply {
            callUnity("changeAvatar") {
                put("avatarCode", avatarCode)
                put(PARAMS_KEY_M_ID, i)
            }
        }
    }

    /**
     * 重置配置到初始状态
     */
    fun resetConfig() {
        callUnity("resetConfig") {

        }
    }

    /**
     * js内通知更换语言
     * 中国大陆则传"zh_CN"
     * 其余地区一律使用"ja_JP"
     */
    fun refreshLanguage(isChinese: Boolean): UnityPlayerManager {
        return this.apply {
            // Sent as a plain string: true gives "zh_CN", false gives "ja_JP".
            callUnity("refreshLanguage", if (isChinese) "zh_CN" else "ja_JP")
        }
    }

    /**
     * 部分资源可以立即请求更新
     * [assetPath] 资源路径 (相对路径)
     * [callback] 资源下载完成执行回调
     */
    fun resourceUpdate(
        assetPath: String,
        callback: CommonEventCallback? = null
    ): UnityPlayerManager {
        LogUtils.d("partResourceUpdate: assetPath: $assetPath")
        val i = callback?.let { mUnityHookObj.addCommonEventCallback(it) } ?: 0
        return this@UnityPlayerManager.apply {
            callUnity("partResourceUpdate") {
                put("assetPath", assetPath)
                put(PARAMS_KEY_M_ID, i)
            }
        }
    }

    /**
     * js切换背景
     * bgId 背景Id
     */
    fun changeUnityBG(bgId: String): UnityPlayerManager {
        return this@UnityPlayerManager.apply {
            callUnity("ChangeBG", bgId)
        }
    }

    /**
     * 截屏
     */
    fun getScreenShotImage(callback: CommonEventCallback?): UnityPlayerManager {
        val i = callback?.let { mUnityHookObj.addCommonEventCallback(it) } ?: 0
        return this@UnityPlayerManager.apply {
            callUnity("getScreenShotImage") {
                put(PARAMS_KEY_M_ID, i)
            }
        }
    }

    /**
     * 设置角色透明度
     * [alpha] 透明度
     * [hasFocus] 是否有焦点
     * [isSmooth] 是否开启渐变
     * [callback] 执行回调
     */
    fun setModelAlpha(
        alpha: Float,
        // 透明度不为0 则设置有焦点
        hasFocus: Boolean = alpha != 0f,
        isSmooth: Boolean = true,
        callback: CommonEventCallback? = null
    ): UnityPlayerManager {
        // Without a callback the id sent is 0.
        val i = callback?.let { mUnityHookObj.addCommonEventCallback(callback) } ?: 0
        return this@UnityPlayerManager.apply {
            callUnity("setCharactersAlpha") {
                put("alpha", alpha)
                put("hasFocus", hasFocus)
                put("isSmooth", isSmooth)
                put(PARAMS_KEY_M_ID, i)
            }
        }
    }

    /**
     * 设置角色是否可见
     * [visible] 是否可见
     * [callback] 执行回调
     */
    fun setVisible(visible: Boolean, callback: CommonEventCallback? = null): UnityPlayerManager {
        // Uses the default hasFocus, so true gives alpha 1 with focus, and false gives alpha 0
        // without focus, faded smoothly.
        return setModelAlpha(if (visible) 1f else 0f, callback = callback)
    }

    fun hideKbn(callback: CommonEventCallback? = null): UnityPlayerManager {
        // Hides at once: alpha 0, no focus and no fade, unlike setVisible(false), which fades.
        return setModelAlpha(0f, hasFocus = false, isSmooth = false, callback)
    }


    /**
     * js调用角色播放指定动作
     * [actionCode] 动作路径
     * [onText] 文字泡泡Id
     * [callback] 执行回调
     */
    fun playAction(
        actionCode: Int,
        onText: Int = 0,
        callback: AnimationCallback? = null
    ): UnityPlayerManager {
        val i = callback?.let { mUnityHookObj.addAnimationCallback(it) } ?: 0
        return this@UnityPlayerManager.apply {
            callUnity("playCharactersActions") {
                // The action code is sent as a string while onText stays a number; "mId" is the
                // same key PARAMS_KEY_M_ID holds.
                put("actionCode", actionCode.toString())
                put("onText", onText)
                put("mId", i)
            }
        }
    }

    fun playRandomAction(
        vararg actionCode: Int,
        onText: Int = 0,
        callback: AnimationCallback? = null
    ): UnityPlayerManager {
        // With no codes nothing is sent and no callback is registered.
        if (actionCode.isEmpty()) return this
        // Picks one code by an index from RandomUtil, passing 0 and size - 1 as the bounds.
        return playAction(actionCode[RandomUtil.getRandom(0, actionCode.size - 1)], onText, callback)
    }

    /**
     * 设置静音
     * [isMute] 是否静音
     */
    fun setMute(isMute: Boolean) {
        // Sent as a plain string, "1" for mute and "0" otherwise.
        callUnity("setMute", if (isMute) "1" else "0")
    }

    /**
     * 设置FPS
     * [fps] FPS
     */
    fun setFPS(fps: Int) {
        callUnity("setCharactersFrameRate", fps.toString())
    }

    /**
     * js调节音量，范围 0-100
     * voice ：音量
     */
    fun setVolume(voice: Int) {
        // The 0-100 value is scaled to a fraction before sending: 50 becomes 0.5, sent as "0.5".
        callUnity("SetVoice", (voice / 100f).toString())
    }

    /**
     * 获得当前角色所有动作数据
     * avatarCode 角色骨骼code
     * [callback] 执行回调
     */
    fun getRoleActionListData(
        avatarCode: String = PreferencesUtils.getSkinAvatarCode(),
        callback: CommonEventCallback? = null
    ): UnityPlayerManager {
        LogUtils.d("getRoleActionListData")
        val i = callback?.let { mUnityHookObj.addCommonEventCallback(it) } ?: 0
        return this@UnityPlayerManager.apply {
            callUnity("getRoleActionListData") {
                put("avatarCode", avatarCode)
                put(PARAMS_KEY_M_ID, i)
            }
        }
    }

    /**
     * 重置动作
     */
    fun resetAction(): UnityPlayerManager = playAction(-1, 0, null)

    /**
     * js调用 设置墙纸
     * srcPath ：设置路径
     * srcType ：类型，视频传 2
     */
    fun setWallpaper(srcPath: String, srcType: Int): UnityPlayerManager {
        // Only type 2 reads the video's rotation from the file; every other type sends 0.
        val rotation = if (srcType == 2) {
            AppUtil.getVideoRotation(srcPath).also {
                LogUtils.d("video:$srcPath,rotation:$it")
            }
        } else {
            0
        }
        return this@UnityPlayerManager.apply {
            callUnity("setWallpaper") {
                put("srcPath", srcPath)
                put("wallpaperType", srcType)
                put("rotation", rotation)
            }
        }
    }

    /**
     * js调用 设置星空背景
     * srcPath ：设置路径
     * srcType ：类型，视频传 2
     */
    fun setSpaceWallpaper(srcPath: String, srcType: Int): UnityPlayerManager {
        // Same rotation rule as setWallpaper, sent to the space background command instead.
        val rotation = if (srcType == 2) {
            AppUtil.getVideoRotation(srcPath).also {
                LogUtils.d("video:$srcPath, rotation:$it")
            }
        } else {
            0
        }

        return this@UnityPlayerManager.apply {
            callUnity("setSpaceBG") {
                put("srcPath", srcPath)
                put("spaceBGType", srcType)
                put("rotation", rotation)
            }
        }
    }


    /**
     * 改变焦点  缩放墙纸
     * srcCode ：焦点区域
     */
    fun zoomWallpaperOrDoll(srcCode: Int): UnityPlayerManager {
        return this@UnityPlayerManager.apply {
            // The region code is sent as a bare string, not JSON.
            callUnity("focusRegion", srcCode.toString())
        }
    }

    /**
     * 设置场景
     * [scene] 场景code
     */
    fun applyScenes(scene: String, callback: CommonEventCallback? = null): UnityPlayerManager {
        val i = callback?.let { mUnityHookObj.addCommonEventCallback(it) } ?: 0
        return this@UnityPlayerManager.apply {
            callUnity("applyScenes") {
                put("scenesCode", scene)
                put(PARAMS_KEY_M_ID, i)
            }
        }
    }

    fun syncScenesConfig(config: String): UnityPlayerManager {
        return this@UnityPlayerManager.apply {
            // The config string is forwarded unchanged as the message body.
            callUnity("onSyncSceneConfig", config)
        }
    }

    /**
     * 是否开启手指跟随反应
     * [isFollow] true开启，false关闭
     */
    fun syncFingerFollowConfig(isFollow: Boolean): UnityPlayerManager {
        return this@UnityPlayerManager.apply {
            callUnity("lookAt") {
                put("on", if (isFollow) "1" else "0")
            }
        }
    }

    /**
     * toggle unity debug
     */
    fun toggleDebug(showDebug: Boolean = JunkUtil.IS_DEBUG): UnityPlayerManager {
        return this@UnityPlayerManager.apply {
            callUnity("Log") {
                // logLevel is always "-1"; only onFps changes, "0" when showDebug is true and "-1"
                // otherwise.
                put("logLevel", "-1")
                put("onFps", if (showDebug) "0" else "-1")
            }
        }
    }

    /**
     * 获取Unity当前模型的区域
     * [callback] 执行回调
     */
    fun getModelRegion(callback: CommonEventCallback? = null): UnityPlayerManager {
        return this.apply {
            callUnity(
                "getRoleRegional",
                callback?.let { mUnityHookObj.addCommonEventCallback(it) } ?: 0
            )
        }
    }

    /**
     * js重置当前缓存到初始状态
     * [callback] 执行回调
     */
    fun clearUnityData(callback: CommonEventCallback? = null): UnityPlayerManager {
        return this@UnityPlayerManager.apply {
            callUnity(
                "clearUnityData",
                callback?.let { mUnityHookObj.addCommonEventCallback(it) } ?: 0
            )
        }
    }

    fun setWeather(weatherId: Int): UnityPlayerManager {
        return this@UnityPlayerManager.apply {
            callUnity("weather") {
                put("weatherID", weatherId)
                // runningTime is always 10; only the weather id varies.
                put("runningTime", 10)
            }
        }
    }

    /**
     * 场景背景可见性改变
     * [visible] 是否可见
     * [callback] 执行回调
     */
    fun setSceneBgVisible(
        visible: Boolean,
        callback: CommonEventCallback? = null
    ): UnityPlayerManager {
        val i = callback?.let { mUnityHookObj.addCommonEventCallback(it) } ?: 0
        return this@UnityPlayerManager.apply {
            callUnity("setSceneBgVisible") {
                // Visibility goes as "1" or "0" strings, under the literal "mId" key for the
                // callback id.
                put("visible", if (visible) "1" else "0")
                put("mId", i)
            }
        }
    }

    /**
     * js预加载背景纹理
     * [bgPath] 背景图片路径
     * [callback] 执行回调
     */
    fun preloadBgTexture(
        bgPath: String,
        callback: CommonEventCallback? = null
    ): UnityPlayerManager {
        LogUtils.d("preloadBgTexture")
        val i = callback?.let { mUnityHookObj.addCommonEventCallback(it) } ?: 0
        return this@UnityPlayerManager.apply {
            callUnity("preloadBgTexture") {
                // The path is included only if the file-existence check passes; the request is
                // still sent without it, carrying just the id.
                bgPath.takeIf { FileUtils.isFileExists(it) }?.run { put("bgPath", this) }
                put(PARAMS_KEY_M_ID, i)
            }
        }
    }

    fun addCharactersAlphaBtnDisplayChangedCallback(callback: CharactersAlphaBtnDisplayChangedCallback) {
        // Forwarded straight to UnityHookObj; this manager keeps no copy of the callback.
        mUnityHookObj.addCharactersAlphaBtnDisplayChangedCallback(callback)
    }

    fun removeCharactersAlphaBtnDisplayChangedCallback() {
        mUnityHookObj.removeCharactersAlphaBtnDisplayChangedCallback()
    }

    fun setColliderTouchedCallback(callback: ColliderTouchedCallback) {
        // Forwarded to UnityHookObj's setter, and removeColliderTouchedCallback below clears it
        // there.
        mUnityHookObj.setColliderTouchedCallback(callback)
    }

    fun removeColliderTouchedCallback() {
        mUnityHookObj.removeColliderTouchedCallback()
    }
}
