/*
 * Base activity that hosts a Unity player and forwards lifecycle, memory, configuration, focus and
 * some key events to it. The player comes from a SingletonDelegate built by onUnityPlayerInit,
 * which asks UnityPlayerManager by default. initOnce registers a manager callback that calls the
 * subclass's onUnityReady and then sets mUnityReady 50 ms later through mHandler. Orientation is
 * pinned: setRequestedOrientation always applies mOrientation, so only setOrientation can change
 * it.
 */
package com.mivarex.sharkman.base

import android.content.ComponentCallbacks2
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.KeyEvent
import com.mivarex.sharkman.common.base.BaseActivity
import com.mivarex.sharkman.common.util.JunkUtil
import com.mivarex.sharkman.common.util.SingletonDelegate
import com.mivarex.sharkman.manager.UnityPlayerManager
import com.mivarex.sharkman.widget.BsUnityPlayer
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.LogUtils

abstract class UnityBaseActivity : BaseActivity(), Handler.Callback {

    protected val mUPManager by lazy { UnityPlayerManager.instance }
    /**
     * Built on first access by calling onUnityPlayerInit, so a subclass override of that method
     * supplies a different player.
     */
    protected val mUnityPlayer by SingletonDelegate<BsUnityPlayer>(initBlock = { onUnityPlayerInit() })
    protected val mHandler by lazy { Handler(this) }
    /**
     * Stays false until 50 ms after onUnityReady has run, giving subclasses a flag for when the
     * Unity layout is done.
     */
    protected var mUnityReady = false
    protected var mOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE

    abstract fun onUnityReady()  // 如果Unity进行了布局应该放到这里

    override fun initOnce() {
        super.initOnce()

        mUPManager.addInitCallback {
            // Skipping the call while finishing keeps onUnityReady from running on an activity
            // that is closing.
            if (isFinishing) { return@addInitCallback }

            onUnityReady()
            mHandler.postDelayed({
                mUnityReady = true
            }, 50)
        }
        mUnityPlayer.postResume()
    }

    open fun onUnityPlayerInit(): BsUnityPlayer = mUPManager.createPlayer(this)

    override fun onResume() {
        super.onResume()
        LogUtils.d(FragmentUtils.getTopShow(supportFragmentManager))
    }

    override fun onStart() {
        super.onStart()
        mUnityPlayer.start()
    }

    override fun onStop() {
        super.onStop()
        mUnityPlayer.stop()
    }

    override fun onPause() {
        super.onPause()
        LogUtils.d(FragmentUtils.getTopShow(supportFragmentManager))
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(JunkUtil.getTAG(), "onDestroy. ${this::class.java.simpleName}")
        mUnityPlayer.destroy()
        // Drops the pending 50 ms task, so mUnityReady is not set after destroy.
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        LogUtils.i("before UnityPlayer.lowMemory()")
        mUnityPlayer.lowMemory()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Only the two most severe trim levels call lowMemory; every other level goes only to
        // super.
        if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL || level == ComponentCallbacks2.TRIM_MEMORY_COMPLETE) {
            LogUtils.i("before UnityPlayer.lowMemory()")
            mUnityPlayer.lowMemory()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mUnityPlayer.configurationChanged(newConfig)  // Pass any configuration change to the unityplayer
    }

    open fun setOrientation(orientation: Int) {
        mOrientation = orientation
        // This assignment goes through the override below, which reads mOrientation, so it must be
        // stored first.
        requestedOrientation = orientation
    }

    override fun setRequestedOrientation(requestedOrientation: Int) {
        // Ignores the argument and always applies mOrientation; for example, setting PORTRAIT
        // directly still applies USER_LANDSCAPE unless setOrientation changed it.
        super.setRequestedOrientation(mOrientation)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        mUnityPlayer.windowFocusChanged(hasFocus)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_MULTIPLE) {  // To support special keys unity request, e.g.:"android.keyCode.VOLUME_UP"
            // ACTION_MULTIPLE events go straight to the player and skip normal activity dispatch.
            return mUnityPlayer.injectEvent(event)
        }

        return super.dispatchKeyEvent(event)
    }

    /**
     * Returning false leaves messages sent to mHandler unhandled here; subclasses can override
     * this to handle them.
     */
    override fun handleMessage(msg: Message): Boolean = false

}
