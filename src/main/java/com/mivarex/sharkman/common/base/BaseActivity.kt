/*
 * Forms a base activity that gives subclasses a root view, immersive full-screen system UI, a
 * disposable container and screenshot-to-share handling. onCreate builds the root from
 * layoutResId, or from layoutView when that returns WITH_VIEW, then calls initOnce. onResume
 * starts screenshot listening, records the resume time and hides the bars; onPause undoes the
 * listening and reports foreground time through aliveDuration. A detected screenshot stores its
 * path and opens a share fragment, and the WeChat share methods later read that stored path. Back
 * presses go to the top fragment first.
 */
package com.mivarex.sharkman.common.base

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.launcher.ARouter
import com.mivarex.sharkman.common.util.BitmapUtil
import com.mivarex.sharkman.common.util.HandlerHelper
import com.mivarex.sharkman.common.util.QrCodeUtil
import com.mivarex.sharkman.common.util.ScreenShotListenManager
import com.mivarex.sharkman.common.util.ToastUtil
import com.mivarex.sharkman.common.util.WXShareUtil
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.FragmentUtils
import io.reactivex.disposables.CompositeDisposable
import java.lang.reflect.InvocationTargetException

abstract class BaseActivity : AppCompatActivity(), FragmentManager.OnBackStackChangedListener
{
    // Because onResume calls hideStatusBar before hideSystemUi, hideStatusBar is what first fills
    // this in.
    private var mSystemUiVisibility: Int? = null
    protected lateinit var mRootView:ViewGroup
    protected var mDis: CompositeDisposable? = null
    protected var mResumeTime: Long = 0L
    private var screenShotListenManager: ScreenShotListenManager? = null
    // Stops the screenshot listener from being registered twice across resumes.
    private var isHasScreenShotListener: Boolean = false
    private var mScreenShotImgPath: String? = null
    // True while a share fragment add is pending, so a burst of screenshot callbacks within 200 ms
    // adds only one.
    private var showShareDialogFlag: Boolean = false

    companion object {
        /**
         * Sentinel from layoutResId meaning the root comes from layoutView instead of an inflated
         * resource.
         */
        protected const val WITH_VIEW = -1
    }

    protected open fun layoutResId(): Int = WITH_VIEW

    // Used only when layoutResId returns WITH_VIEW; returning null then makes onCreate throw.
    protected open fun layoutView(): ViewGroup? = null

    protected open fun initOnce() {}

    // Hook that receives the milliseconds between the latest onResume and onPause.
    protected open fun aliveDuration(costTime: Long) {}

    // Runs after every back press, with true when the top fragment consumed it and false when the
    // activity handled it normally.
    protected open fun onBackPressed(isCustomBackPress: Boolean) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Created before initOnce, so subclasses can add subscriptions during setup; it is
        // disposed in onDestroy.
        mDis = CompositeDisposable()
        screenShotListenManager = ScreenShotListenManager.newInstance(this)

        val layout = layoutResId()
        // Inflating with a null parent gives the root no layout params from a parent; the cast
        // fails if the layout root is not a ViewGroup.
        mRootView = if (layout != WITH_VIEW) LayoutInflater.from(this).inflate(layout, null) as ViewGroup
        else this.layoutView()!!
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        setContentView(mRootView)
        initOnce()
    }

    protected val mActivityInfo: ActivityInfo by lazy {
        packageManager.getActivityInfo(componentName, 0)
    }

    override fun onResume() {
        super.onResume()
        startScreenShotListen()
        mResumeTime = System.currentTimeMillis()
        hideStatusBarAndNavigationBar()
        // Added on each resume and removed on pause, so back stack changes are observed only in
        // the foreground.
        supportFragmentManager.addOnBackStackChangedListener(this)
    }

    override fun onPause() {
        super.onPause()
        stopScreenShotListen()
        supportFragmentManager.removeOnBackStackChangedListener(this)
        val now = System.currentTimeMillis()
        // Example: resumed at 10000 ms and paused at 12500 ms reports 2500.
        aliveDuration(now - mResumeTime)
        mResumeTime = 0L
    }

    override fun onBackStackChanged() {
    }

    open fun hideSystemUi() {
        val decorView = window.decorView
        // This is saved only once, before any immersive flags are applied. setDefaultSystemUi
        // therefore restores the flags that were in effect originally.
        if (mSystemUiVisibility == null) mSystemUiVisibility = decorView.systemUiVisibility
        // The comparison is exact, so flags that differ in any way from the immersive set, such as
        // FULLSCREEN alone from hideStatusBar, are rewritten.
        if (decorView.systemUiVisibility != (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)) {
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }
        // Re-apply immersive mode whenever the system bars come back
        decorView.setOnSystemUiVisibilityChangeListener { visibility ->
            if (visibility != (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)) {
                decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
            }
        }

        window.attributes.apply {
            // Lets content extend into the display cutout on short edges; this field exists only
            // from API 28.
            layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        // False lets window content draw behind the system bars where the method exists.
        setDecorFitsSystemWindows(window, false)

    }

    // Called via reflection since Window.setDecorFitsSystemWindows is not available on every API level
    private fun setDecorFitsSystemWindows(w: Window, fits: Boolean) {
        // Any lookup or invocation failure is printed and ignored, leaving the window unchanged.
        try {
            with(Class.forName("android.view.Window").getMethod("setDecorFitsSystemWindows", Boolean::class.java)) {
                invoke(w, fits)
            }
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }

    }

    fun activityResult(data: Intent) {
        // Overrides receive request code 0 and result code 0, the value of RESULT_CANCELED, for
        // these calls.
        onActivityResult(0, 0, data)
    }

    open fun setDefaultSystemUi() {
        val decorView = window.decorView
        // The listener is removed first; otherwise it would re-apply immersive flags right after
        // the restore.
        decorView.setOnSystemUiVisibilityChangeListener(null)
        // Does nothing if no hide call ever ran, since no flags were saved.
        mSystemUiVisibility?.let {
            decorView.systemUiVisibility = it
        }
    }

    override fun onBackPressed() {
        // Null when the back stack holds no fragment, which counts as not consumed.
        val fragment = FragmentUtils.getTopInStack(supportFragmentManager)
        val isCustomBackPress = fragment?.let { FragmentUtils.dispatchBackPress(it) }
                ?: false
        if (!isCustomBackPress) {
            // Default handling, which may finish the activity, runs only when no fragment consumed
            // the press.
            super.onBackPressed()
        }
        onBackPressed(isCustomBackPress)
    }

    private fun hideStatusBar() {
        val decorView = if (window != null) window.decorView else null
        // Saves the flags only on the first call, so the value kept is the state before any
        // hiding.
        if (mSystemUiVisibility == null) mSystemUiVisibility = decorView?.systemUiVisibility
        // Replaces all flags with FULLSCREEN alone; hideSystemUi then widens them to the full
        // immersive set.
        decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    private fun hideStatusBarAndNavigationBar() {
        hideStatusBar()
        hideSystemUi()
    }

    fun getDisposable(): CompositeDisposable? {
        return mDis
    }

    override fun onDestroy() {
        // Cancels every subscription added during the activity's life; RxJava disposes any added
        // later at once.
        mDis?.let {
            it.dispose()
        }
        super.onDestroy()
    }

    // Pin the font scale so system font size settings do not affect the layout
    override fun attachBaseContext(newBase: Context?) {
        var context = newBase
        val config = newBase?.resources?.configuration
        config?.let {
            it.fontScale = 1.0f
        }
        config?.let {
            // createConfigurationContext returns a new context carrying the pinned scale; the
            // elvis keeps the previous context if it gives null.
            context = newBase!!.createConfigurationContext(it) ?: context
        }
        super.attachBaseContext(context)
    }

    private fun showShareDialog() {
        // Reuses a fragment already tagged shareDialogFlag, otherwise builds one through the
        // ARouter path; the cast fails if navigation returns something else.
        val fragment = supportFragmentManager.findFragmentByTag("shareDialogFlag") ?: (ARouter.getInstance().build("/mall/fragment/share").navigation() as Fragment)
        // Skips when the fragment is already attached or an add happened within the last 200 ms.
        if (fragment.isAdded == false && !showShareDialogFlag) {
            showShareDialogFlag = true
            // commitAllowingStateLoss lets the add run even after state was saved, at the cost of
            // losing it on restore.
            supportFragmentManager.beginTransaction().add(fragment, "shareDialogFlag").commitAllowingStateLoss()
            // Clears the flag on the main thread 200 ms later, which debounces repeated screenshot
            // callbacks.
            HandlerHelper.runOnMainThread(200) {
                showShareDialogFlag = false
            }
        }
    }

    private fun startScreenShotListen() {
        if (!isHasScreenShotListener) {
            screenShotListenManager?.let { it ->
                it.setListener { imagePath ->
                    mScreenShotImgPath = imagePath
                    // The path is stored first because the share methods read mScreenShotImgPath
                    // when the user picks a target.
                    showShareDialog()
                }
                it.startListen()
                // Set only when a manager exists; with a null manager the flag stays false and the
                // start is retried on the next resume.
                isHasScreenShotListener = true
            }
        }
    }

    private fun stopScreenShotListen() {
        if (isHasScreenShotListener) {
            screenShotListenManager?.let { it ->
                it.stopListen()
                // Cleared so the next resume registers the listener again.
                isHasScreenShotListener = false
            }
        }
    }

    fun onShareToWechatClicked(qrCodeLink: String?) {
        ToastUtil.showWhiteToast("正在准备图片，请稍等～")
        // Throws if no screenshot path was recorded yet; when the bitmap loads as null, nothing is
        // shared.
        BitmapUtil.getBitmapForUrl(mScreenShotImgPath!!) {
            it?.let {
                if (qrCodeLink != null) {
                    // With a link, the QR code is drawn onto the screenshot before sharing;
                    // without one, the raw screenshot is sent.
                    val shareBitmap = QrCodeUtil.addQrCodeToBitmap(resources, it, qrCodeLink)
                    WXShareUtil.shareImgToWx(this, shareBitmap)
                } else {
                    WXShareUtil.shareImgToWx(this, it)
                }
            }
        }

    }

    fun onShareToMomentClicked(qrCodeLink: String?) {
        ToastUtil.showWhiteToast("正在准备图片，请稍等～")
        // Same flow as onShareToWechatClicked, but passes true as the third argument to
        // shareImgToWx.
        BitmapUtil.getBitmapForUrl(mScreenShotImgPath!!) {
            it?.let {
                if (qrCodeLink != null) {
                    val shareBitmap = QrCodeUtil.addQrCodeToBitmap(resources, it, qrCodeLink)
                    WXShareUtil.shareImgToWx(this, shareBitmap, true)
                } else {
                    WXShareUtil.shareImgToWx(this, it, true)
                }
            }
        }
    }
}
