/*
 * Base fragment that shows one shared player view, fetched once from a singleton manager, and
 * moves that view between view groups. When the host reports the player ready, `onHostUnityReady`
 * runs `initEnv` once (or again on back-stack return), either at once or after `loadSceneDelay`
 * milliseconds. `initEnv` then applies the stored volume and language and hands the outcome to
 * `onInitScene`. Delayed work goes through `mHandler`, which is cleared in `onDestroyView`.
 */
package com.mivarex.sharkman.base

import android.os.Handler
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.mivarex.sharkman.common.base.BaseFragment
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.manager.UnityPlayerManager
import com.mivarex.sharkman.widget.BsUnityPlayer
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils

abstract class UnityBaseFragment : BaseFragment(),
    Handler.Callback,
    BsUnityPlayer.UnitySyncCallBack,
    UnityFrgLifecycle {

    val mUPManager: UnityPlayerManager by lazy { UnityPlayerManager.instance }
    /**
     * Read once from the manager on first access. If it is null, `addUnityPlayerInto` relaunches
     * the app instead of attaching.
     */
    protected val mUnityPlayer: BsUnityPlayer? by lazy { mUPManager.getPlayer() }
    /**
     * Uses this fragment as its callback, and `handleMessage` returns false, so messages are not
     * consumed here.
     */
    protected val mHandler by lazy { Handler(this) }
    abstract fun getUnitySyncAction(): Array<out String>?
    private var tempViewGroup: ViewGroup? = null
    abstract fun getSceneCode(): String
    open fun getUnityPlayerParent(): ViewGroup? = null

    /**
     * 底板的资源文件路径
     */
    abstract fun getBgFilePath(): String?

    /**
     * 确保流程不空跳
     */
    protected var mUnityReady: Boolean = false

    abstract fun getDefaultAvatarCode(): String

    /**
     * Fails fast unless the host is one of the two player-hosting activity types.
     */
    override fun initOnce() {
        super.initOnce()
        if (hostAct !is UnityBaseActivity && hostAct !is UnityVbBaseActivity<*>) {
            throw IllegalStateException("${javaClass.simpleName} must add to UnityBaseActivity or UnityVbBaseActivity")
        }
    }

    override fun handleMessage(msg: Message): Boolean = false

    /**
     * Builds a 1×1 pixel `FrameLayout`; `requireContext` throws if the fragment is not attached.
     */
    private fun createTempViewGroup(): ViewGroup =
        FrameLayout(requireContext()).apply { layoutParams = FrameLayout.LayoutParams(1, 1) }

    override fun onUnityReady() {
    }

    override fun onBackStackResume() {
        super.onBackStackResume()
        // Index 0 places the player beneath the parent's other children.
        getUnityPlayerParent()?.let { addUnityPlayerInto(it, 0) }
    }

    /**
     * With `backResume` false, this acts only on the first call made after `activityCreated`. A
     * call while `activityCreated` is false leaves `mUnityReady` false, so a later call can still
     * proceed.
     */
    override fun onHostUnityReady(backResume: Boolean) {
        if (backResume || (!mUnityReady && activityCreated)) {
            mUnityReady = true
            val loadSceneDelay = loadSceneDelay()
            if (loadSceneDelay > 0) mHandler.postDelayed({ initEnv() }, loadSceneDelay)
            else initEnv()
        }
    }

    open fun loadSceneDelay(): Long = 0L

    fun initEnv() {
        // In the callback, volume and language are applied before `onInitScene` sees the result.
        mUPManager.initEnv(getSceneCode(), getDefaultAvatarCode(), getBgFilePath(), callback = { success, err ->
            mUPManager.setVolume(PreferencesUtils.spSoundSettingVolume())
            mUPManager.refreshLanguage(PreferencesUtils.spMotionLanguageStatus(getDefaultAvatarCode()))
            onInitScene(success, err)
        })
    }


    abstract fun onInitScene(result: Boolean, extra: String?)

    override fun onForeground(isForeground: Boolean) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops a pending delayed `initEnv` so it cannot run against a destroyed view.
        mHandler.removeCallbacksAndMessages(null)
    }


    /**
     * The default `viewOrder` of -1 appends at the end. A positive delay is posted on the player
     * view itself.
     */
    protected fun addUnityPlayerInto(viewGroup: ViewGroup, viewOrder: Int = -1, delayMillis: Long = 0L) {
        val unityPlayer = mUnityPlayer
        if (unityPlayer != null) {
            if (delayMillis > 0) unityPlayer.postDelayed({
                moveUnity(
                    unityPlayer,
                    viewGroup,
                    viewOrder
                )
            }, delayMillis)
            else moveUnity(unityPlayer, viewGroup, viewOrder)
        } else {
            ToastUtils.showLong("illegal unity states, kick out!")
            AppUtils.relaunchApp(true)
        }
    }

    /**
     * Both the player and the target are made visible even when the player is already inside the
     * target. Only a real move pauses it, detaches it from its old parent (a view may have one
     * parent), adds it, registers the sync actions (none if null) and this callback, then resumes
     * it.
     */
    private fun moveUnity(
        unityPlayer: BsUnityPlayer,
        viewGroup: ViewGroup,
        viewOrder: Int
    ) {
        val pl = unityPlayer
        (pl as View).visibility = View.VISIBLE
        viewGroup.visibility = View.VISIBLE
        val oParent = pl.parent
        if (oParent == viewGroup) return
        pl.pause()
        (oParent?.takeIf { it is ViewGroup } as? ViewGroup)?.removeView(pl as View)
        viewGroup.addView(pl as View, viewOrder)
        pl.registerSyncAction(*getUnitySyncAction().orEmpty())
        pl.registerSyncCb(this)
        pl.resume()
    }

    private fun removeUnityPlayer(unityPlayer: BsUnityPlayer?) {
        unityPlayer?.let {
            // Nothing to do when the player is null or already detached.
            if (it.parent == null) return
            val oParent = it.parent
            (oParent.takeIf { it is ViewGroup } as? ViewGroup)?.removeView(it as View)
        }
    }

    /**
     * False when the player is null or its parent is not a `ViewGroup`.
     */
    protected fun isUnityHasParent() = mUnityPlayer?.parent is ViewGroup

    override fun onStart() {
        super.onStart()
        mUnityPlayer?.resume()
        // Resumes the player and reports window focus to it on each start.
        mUnityPlayer?.windowFocusChanged(true)
    }


}
