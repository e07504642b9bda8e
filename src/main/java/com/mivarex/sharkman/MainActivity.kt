package com.mivarex.sharkman

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.opengl.GLSurfaceView
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.view.isVisible

import com.airbnb.lottie.LottieAnimationView
import com.mivarex.sharkman.base.GxdBaseActivity
import com.mivarex.sharkman.entity.BaseResponse
import com.mivarex.sharkman.entity.NoticeBean
import com.mivarex.sharkman.entity.SharkManInfoBean
import com.mivarex.sharkman.helper.AnimHelper
import com.mivarex.sharkman.helper.BSEventHelper
import com.mivarex.sharkman.helper.PermissionHelper
import com.mivarex.sharkman.helper.http.ApiManager
import com.mivarex.sharkman.manager.GameLauncherManager
import com.mivarex.sharkman.model.SoundInfo
import com.mivarex.sharkman.setting.SubSettingsActivity
import com.mivarex.sharkman.upgrade.CheckVersionListener
import com.mivarex.sharkman.upgrade.UpgradeManager
import com.mivarex.sharkman.util.FunctionListUtils
import com.mivarex.sharkman.util.HandlerHelper
import com.mivarex.sharkman.util.MediaPlayerUtils
import com.mivarex.sharkman.util.PreferencesUtils
import com.mivarex.sharkman.util.ToastUtil
import com.mivarex.sharkman.weight.HomePlaceVideoView
import com.mivarex.sharkman.weight.ScreenshotView
import com.mivarex.sharkman.weight.SplashGuideView
import com.mivarex.sharkman.weight.VoiceAssistantAnimView
import com.mivarex.sharkman.weight.dlg.DialogHelper
import com.mivarex.sharkman.weight.exchange.ExchangeView
import com.mivarex.sharkman.weight.functionlist.FunctionListView
import com.mivarex.sharkman.weight.hexagon.HexagonSelectorView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.PhoneUtils

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as the click listener for its own icons and as the CheckVersionListener for upgrade checks;
 * it is registered with UpgradeManager only between onResume and onPause, so results that arrive
 * while paused do not reach it.
 */
class MainActivity : GxdBaseActivity(), View.OnClickListener, CheckVersionListener {

    companion object {
        const val TAG = "MainActivity"
        const val SCALE_DURATION = 200L
        const val HIDE_ZOOM_VIEW_TIME = 5000L
        /**
         * The only message code that mHandler handles; it is posted with a HIDE_ZOOM_VIEW_TIME
         * delay and removed whenever the user touches the zoom controls.
         */
        const val WHAT_HIDE_ZOOM_VIEW = 0x01

        /**
         * These are parallel tables indexed by seek bar progress 0 to 2; progress 1, for example,
         * pairs scale 1.1 with translate -0.42. Stored scales are matched back to an index with
         * exact float equality, so only these three values round-trip to a progress.
         */
        val ScaleArray = floatArrayOf(0.55f, 1.1f, 2.5f)
        val TranslateYArray = floatArrayOf(0.0f, -0.42f, -1.35f)

        /**
         * Compared against the "reason" extra of ACTION_CLOSE_SYSTEM_DIALOGS; only this reason
         * finishes the activity.
         */
        const val SYSTEM_DIALOG_REASON_SMART_SWITCH_OFF = "smartswitchoff"
    }

    internal var mFunctionListView: FunctionListView? = null
    internal var mVoiceAssistantView: VoiceAssistantAnimView? = null
    internal var mScreenShotView: ScreenshotView? = null
    internal var mPlaceVideoView: HomePlaceVideoView? = null
    internal var mLottieViewCamera: LottieAnimationView? = null
    private var mExchangeView: ExchangeView? = null
    private var mCameraTipDesc: TextView? = null
    private var mRlHomeTopBar: RelativeLayout? = null
    internal var mLlSoundScale: LinearLayout? = null
    private var mIvScale: ImageView? = null
    private var mIvSound: ImageView? = null
    private var mIvBottomBg: ImageView? = null
    private var mIvFootShadow: ImageView? = null
    private var mIvBack: ImageView? = null
    private var mViewSettingRedTips: View? = null

    internal var mSeekBar: SeekBar? = null
    private var mHexagonSelector: HexagonSelectorView? = null

    private lateinit var mGLRenderer: GLRenderer
    internal var mGLSurfaceView: GLSurfaceView? = null

    /**
     * -1 means no animated scale yet, so the first zoom starts from the stored preference. Every
     * later zoom continues from the last interpolated value.
     */
    private var mProgressScale = -1.0f
    /**
     * 1.0 works as a "not set" marker because every TranslateYArray value is zero or negative.
     * Once an animation has written a value, the field is used as the starting point.
     */
    private var mProgressTranslateY = 1.0f
    private var mPreExpandProgress = -1

    /**
     * Created on the main looper in initData; before that it is null, which is why most callers go
     * through a safe call.
     */
    private var mHandler: Handler? = null

    private var mRlDetailInfo: RelativeLayout? = null

    private var mLlNotice: LinearLayout? = null
    private var mLottieNotice: LottieAnimationView? = null

    private var mRlSetting: RelativeLayout? = null
    private var mLottieSetting: LottieAnimationView? = null

    /**
     * Created once and registered in onCreate, then unregistered in onDestroy.
     */
    private var mCloseSystemDialogsReceiver: BroadcastReceiver? = null
    private var mSplashGuideView: SplashGuideView? = null

    /**
     * The bridge receives the activity before initView builds the GL surface, and initData must
     * run before initListener because showScaleView dereferences mHandler with !!.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        registerCloseSystemDialogs()

        JniBridgeJava.SetActivityInstance(this)
        JniBridgeJava.SetContext(this)

        initView()
        initData()
        initListener()
    }

    /**
     * Wipes every stored preference, which includes the saved scales and the notice and info
     * versions, but only when the launching intent carries extra_first=true.
     */
    private fun checkCache() {
        intent.getBooleanExtra("extra_first", false).apply {
            if (this) {
                PreferencesUtils.clearAll(applicationContext)
            }
        }
    }

    /**
     * The null check keeps a single receiver instance, but each call still registers it again.
     */
    private fun registerCloseSystemDialogs() {
        if (mCloseSystemDialogsReceiver == null) {
            mCloseSystemDialogsReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    // The action is checked first, and only the smart-switch-off reason closes the
                    // screen; other reasons, such as the usual dialog dismissals, are ignored.
                    if (intent != null && Intent.ACTION_CLOSE_SYSTEM_DIALOGS == intent.action) {
                        if (SYSTEM_DIALOG_REASON_SMART_SWITCH_OFF == intent.getStringExtra("reason")) {
                            Log.d(TAG, "onReceive: smartswitchoff, finish")
                            finish()
                        }
                    }
                }
            }
        }
        registerReceiver(mCloseSystemDialogsReceiver, IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
    }

    private fun initView() {
        mGLSurfaceView = findViewById(R.id.live2d_content)
        // GLSurfaceView needs the client version set before setRenderer, and version 2 requests an
        // OpenGL ES 2.0 context.
        mGLSurfaceView!!.setEGLContextClientVersion(2)
        mGLRenderer = GLRenderer()
        mGLSurfaceView!!.setRenderer(mGLRenderer)
        // Frames are drawn all the time rather than on request, so the model keeps animating
        // without explicit render calls.
        mGLSurfaceView!!.renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY
        mScreenShotView = findViewById(R.id.screen_shot_view)
        mExchangeView = findViewById(R.id.exchange_view_home)
        mPlaceVideoView = findViewById(R.id.layout_video_view)
        mVoiceAssistantView = findViewById(R.id.voice_assistant_view)
        mViewSettingRedTips = findViewById(R.id.view_setting_red_tips)
        mSplashGuideView = findViewById(R.id.splash_guide_view)

        mCameraTipDesc = findViewById(R.id.tv_camera_tip_desc)
        mIvScale = findViewById(R.id.iv_scale)
        mIvSound = findViewById(R.id.iv_sound)
        mSeekBar = findViewById(R.id.seekbar_scale)
        mRlHomeTopBar = findViewById(R.id.rl_home_top_bar)
        mIvBottomBg = findViewById(R.id.iv_bottom_bg)
        mRlDetailInfo = findViewById(R.id.rl_detail_info)
        mIvBack = findViewById(R.id.iv_back)
        mIvFootShadow = findViewById(R.id.iv_foot_shadow)
        mLottieViewCamera = findViewById(R.id.lottie_view_camera)

        mHexagonSelector = findViewById(R.id.hexagon_selector)
        mFunctionListView = findViewById(R.id.function_view)

        mLlNotice = findViewById(R.id.ll_notice)
        mLottieNotice = findViewById(R.id.lottie_notice)

        mLottieSetting = findViewById(R.id.lottie_setting)
        mRlSetting = findViewById(R.id.rl_setting)
        mLlSoundScale = findViewById(R.id.ll_sound_scale)

        // The splash guide stays shown until its loading listener fires onShowAnim; most click
        // handlers and selector methods return early while mIsShow() is true.
        mSplashGuideView!!.startLoading()
        mScreenShotView?.mActivity = this
        mFunctionListView?.setActivity(this)
    }

    private fun initListener() {

        mIvScale!!.setOnClickListener(this)
        mIvSound!!.setOnClickListener(this)
        mScreenShotView!!.setOnButtonClickListener(object : ScreenshotView.OnButtonClickListener {
            override fun onButtonClick(flag: Int) {
                // Only flag 1 is handled; it hides the screenshot overlay, and any other flag
                // leaves it as it is.
                if (flag == 1) {
                    mScreenShotView!!.visibility = View.GONE
                }
            }
        })
        mSeekBar!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // This fires for code-set progress as well as user drags. Because of this, assigning
            // mSeekBar.progress elsewhere also starts a zoom animation and saves the scale, but
            // only when the value actually changes.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                LogUtils.d(TAG, "onProgressChanged: progress=$progress")
                startZoomAnimation(progress)
            }

            // Cancels the pending hide while the finger is on the bar, so the controls cannot fade
            // mid-drag.
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                mHandler?.let {
                    if (it.hasMessages(WHAT_HIDE_ZOOM_VIEW)) {
                        it.removeMessages(WHAT_HIDE_ZOOM_VIEW)
                    }
                }
            }

            // Restarts the five-second hide countdown once the drag ends.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                mHandler?.let {
                    it.sendEmptyMessageDelayed(WHAT_HIDE_ZOOM_VIEW, HIDE_ZOOM_VIEW_TIME)
                }
            }
        })
        mLottieViewCamera!!.setOnClickListener(this)
        mIvBack!!.setOnClickListener(this)
        mLlNotice!!.setOnClickListener(this)
        mRlSetting!!.setOnClickListener(this)
        mHexagonSelector?.setOnViewClickListener(HexagonViewClickListener(this))
        // The home controls animate in only after the splash guide signals the end of its loading.
        mSplashGuideView!!.setOnLoadingListener(object : SplashGuideView.OnLoadingListener {
            override fun onShowAnim() {
                showHomeAnim()
            }
        })
        mVoiceAssistantView?.setOnCenterClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                GameLauncherManager.jumpToLittleShark(this@MainActivity)
            }
        })
        mFunctionListView!!.setOnListAdapterClickListener(object : FunctionListView.OnListAdapterClickListener {
            // The exchange bubble shows the sound's text for the playback duration; the dismiss
            // listener is replaced on each click.
            override fun onSoundClick(duration: Int, soundInfo: SoundInfo) {
                mExchangeView!!.showContent(soundInfo.text, duration)
                mExchangeView!!.setOnDismissListener(SoundDismissListener())
            }

            override fun onPlaceClick(position: Int, resId: Int) {
                mPlaceVideoView!!.start(resId)

                // Position 0 pairs the video with the text of sound_23, shown for exactly as long
                // as the video or voice lasts. Other positions reset the model motion and stop
                // audio but leave the just-started video running.
                if (position == 0) {
                    val soundInfo =
                        FunctionListUtils.getSoundInfoBySoundId("sound_23")
                    val exchangeTime: Int = MediaPlayerUtils.getVoiceAndVideoDuration(resId)
                    mExchangeView!!.showContent(soundInfo!!.text, exchangeTime)
                    mExchangeView!!.setOnDismissListener(PlaceDismissListener())
                } else {
                    resetVoiceAndVideoStatus(true, false)
                }
            }

            override fun resetClick() {
                resetVoiceAndVideoStatus()
            }
        })
        mFunctionListView!!.setOnSetUpStatusListener(object : FunctionListView.OnSetUpStatusListener {
            override fun onSetUpStatus(status: Int) {
                // The sound and scale controls are visible only in the INFO setup state.
                mLlSoundScale?.isVisible = (status == FunctionListView.SetUpType.INFO)
                // Only function type 3 touches the bar here. INFO restores the index of the saved
                // setup scale, and any other state forces index 2, which is scale 2.5, the same
                // value saveModelScale uses for that case.
                if (mHexagonSelector?.mFunctionType == 3) {
                    var seekBarProgress = -1
                    if (status == FunctionListView.SetUpType.INFO) {
                        for ((index, i) in ScaleArray.withIndex()) {
                            if (i == PreferencesUtils.spSetupScale(applicationContext)) {
                                seekBarProgress = index
                                break
                            }
                        }
                    } else {
                        seekBarProgress = 2
                    }
                    // If the saved setup scale matches no ScaleArray entry, -1 is assigned and
                    // SeekBar clamps it to its minimum.
                    mSeekBar?.progress = seekBarProgress
                }
            }
            override fun onShowFootShadow(isShow: Boolean, delayed: Boolean) {
                showFootShadow(isShow, delayed)
            }
        })

        // Paired with the unregister call in onDestroy.
        NetworkUtils.registerNetworkStatusChangedListener(mOnNetworkStatusChangedListener)
    }

    /**
     * The shadow is shown only when the bar is at progress 0, the smallest scale of 0.55. The
     * condition is checked again when the runnable runs, so a zoom away from 0 during the 200 ms
     * delay still hides it.
     */
    private fun showFootShadow(isShow: Boolean, delayed: Boolean = true) {
        mIvFootShadow?.let {
            it.postDelayed(object : Runnable {
                override fun run() {
                    mIvFootShadow?.let { shadow ->
                        shadow.isVisible = isShow && mSeekBar?.progress == 0
                    }
                }
            }, if (delayed && isShow && mSeekBar?.progress == 0) 200 else 0)
        }
    }

    /**
     * Type 1 shows the camera button and its tip. Types 0 and -1 hide the scale icon, collapse an
     * open seek bar and pass true to the place-video animation. Other values, such as the -2 from
     * the back key, hide the camera views and show the scale icon.
     */
    internal fun doPageViewShowHide(type: Int) {
        if (mSplashGuideView!!.mIsShow()) return
        mLottieViewCamera!!.visibility = if (1 == type) View.VISIBLE else View.GONE
        mCameraTipDesc!!.visibility = if (1 == type) View.VISIBLE else View.GONE
        AnimHelper.doHomePlaceVideoAnim(mPlaceVideoView!!, type == 0 || -1 == type)

        mIvScale!!.visibility = if (type == 0 || -1 == type) View.GONE else View.VISIBLE
        when (type) {
            0, -1 -> {
                if (mSeekBar!!.visibility == View.VISIBLE) {
                    mSeekBar!!.visibility = View.GONE
                    mIvScale!!.isSelected = false
                }
            }
        }
    }

    /**
     * Opens the selector on function type 0 (place/space). It hides the controller, top bar,
     * native model and foot shadow, and shows the bottom background.
     */
    internal fun doSelectorUnFold() {
        if (mSplashGuideView!!.mIsShow()) return
        mHexagonSelector!!.doUnfold()
        mHexagonSelector?.changeSelectedStyle(0, false)

        mFunctionListView?.functionType = 0
        mFunctionListView?.setNewData(FunctionListUtils.getFunctionListByType(0))
        mFunctionListView?.setHeader(R.string.function_header_place_space)
        mFunctionListView?.let {
            AnimHelper.doFunctionListViewAnim(it, true, null)
        }
        mVoiceAssistantView?.let {
            AnimHelper.doHomeControllerShowAnim(it, false)
        }
        mRlHomeTopBar?.let {
            AnimHelper.doHomeTopNavigationBarShowAnim(it, false)
        }
        mIvBottomBg?.let {
            AnimHelper.doHomeBottomBgAnim(it, true)
        }
        JniBridgeJava.nativeShowModel(false)
        showFootShadow(false)

        val curScale = PreferencesUtils.spScale(applicationContext)
        for (i in ScaleArray) {
            if (i == curScale) {
                break
            }
        }
        // Setting progress 1 starts a zoom to scale 1.1, which matches the fixed 1.10 that
        // saveModelScale uses for function type 0.
        mSeekBar!!.progress = 1

        mPlaceVideoView!!.resetCover()
    }

    /**
     * Reverses doSelectorUnFold and restores the bar to the index of the general stored scale.
     */
    internal fun doSelectorFold() {
        // The setup status is reset to INFO before anything else, so onResume and saveModelScale
        // see the default state after a fold.
        mFunctionListView?.mSetUpStatus = FunctionListView.SetUpType.INFO

        mHexagonSelector!!.doFold()
        mFunctionListView?.let { AnimHelper.doFunctionListViewAnim(it, false, null) }
        mVoiceAssistantView?.let { AnimHelper.doHomeControllerShowAnim(it, true) }
        mRlHomeTopBar?.let { AnimHelper.doHomeTopNavigationBarShowAnim(it, true) }
        mIvBottomBg?.let { AnimHelper.doHomeBottomBgAnim(it, false) }

        mHandler?.postDelayed(FoldDelayRunnable(), 100)
        showFootShadow(true)
        // This re-enables touch interaction that is stored as a preference.
        PreferencesUtils.setCanClickTouchLoveHeart(applicationContext, true)
        var seekBarProgress = -1
        // If spScale matches no entry, -1 is assigned and SeekBar clamps it to its minimum.
        for ((index, i) in ScaleArray.withIndex()) {
            if (i == PreferencesUtils.spScale(this)) {
                seekBarProgress = index
                break
            }
        }
        mSeekBar!!.progress = seekBarProgress
    }

    /**
     * Back first closes the screenshot overlay, then folds an open selector. Only when neither
     * applies does the key reach the default handling, which finishes the activity.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mScreenShotView!!.visibility == View.VISIBLE) {
                mScreenShotView!!.visibility = View.GONE
                return true
            }
            if (!mHexagonSelector!!.mIsFold) {
                doPageViewShowHide(-2)
                doSelectorFold()
                return true
            }
        }
        // Every key not consumed above, including back and other keys, logs a status event before
        // the default handling.
        BSEventHelper.onStatusEvent()
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Runs one second after the splash finishes. It reveals the controls, starts the auto-hide
     * timer through showScaleView, and starts an upgrade check whose result comes back through
     * onFoundNewVersion or onNotFound.
     */
    private fun showHomeAnim() {
        mHandler?.postDelayed(object : Runnable {
            override fun run() {
                mLlSoundScale?.isVisible = true
                mSplashGuideView?.isClickable = false
                mRlHomeTopBar?.let {
                    AnimHelper.doHomeTopNavigationBarShowAnim(
                        it, true
                    )
                }
                mHexagonSelector?.let {
                    AnimHelper.doHomeTopNavigationBarShowAnim(
                        it, true
                    )
                }
                mVoiceAssistantView?.let {
                    AnimHelper.doHomeTopNavigationBarShowAnim(
                        it, true
                    )
                }
                showScaleView()
                UpgradeManager.checkUpgrade(false)
            }
        }, 1000)
    }

    /**
     * The camera button is visible only for function type 1. Both config requests are sent here
     * before mHandler exists, but their callbacks do not use it.
     */
    private fun initData() {
        mIvSound!!.isSelected = PreferencesUtils.spSoundStatus(applicationContext)
        mFunctionListView!!.setNewData(FunctionListUtils.getFunctionListByType(mFunctionListView!!.functionType))
        mLottieViewCamera!!.visibility =
            if (1 == mFunctionListView!!.functionType) {
                View.VISIBLE
            } else {
                View.GONE
            }
        getNotice()
        getSharkmanInfo()
        // Bound to the main looper, so hideScaleView always runs on the UI thread.
        mHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                if (msg.what == WHAT_HIDE_ZOOM_VIEW) {
                    hideScaleView()
                }
            }
        }
        BSEventHelper.onEventAppStart()
    }

    /**
     * Resets the icons to full opacity. It does not show the seek bar; a further tap on the scale
     * icon does that.
     */
    private fun showScaleView() {
        mIvSound!!.alpha = 1.0f
        mIvScale!!.alpha = 1.0f
        mHandler!!.sendEmptyMessageDelayed(WHAT_HIDE_ZOOM_VIEW, HIDE_ZOOM_VIEW_TIME)
    }

    /**
     * The seek bar fades to 0 and becomes GONE, while the two icons drop to 0.2 alpha. onClick
     * reads that alpha below 1 as the dimmed state.
     */
    private fun hideScaleView() {
        mSeekBar!!.animate()
            .alpha(0.0f)
            .setDuration(200)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    mSeekBar!!.visibility = View.GONE
                }
            })
            .start()
        mIvSound!!.animate()
            .alpha(0.2f)
            .setDuration(200)
            .start()
        mIvScale!!.animate()
            .alpha(0.2f)
            .setDuration(200)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    mIvScale!!.isSelected = false
                }
            })
            .start()
    }

    /**
     * Removing any pending message before posting ensures only one hide is queued, so each tap
     * moves the deadline five seconds forward.
     */
    private fun resetHideScaleViewTime() {
        mHandler?.let {
            if (it.hasMessages(WHAT_HIDE_ZOOM_VIEW)) {
                it.removeMessages(WHAT_HIDE_ZOOM_VIEW)
            }
            it.sendEmptyMessageDelayed(WHAT_HIDE_ZOOM_VIEW, HIDE_ZOOM_VIEW_TIME)
        }
    }

    /**
     * progress must be 0, 1 or 2, because it indexes both tables directly. The preference is
     * written right away, while the native side gets the interpolated values over 200 ms.
     */
    fun startZoomAnimation(progress: Int) {
        val targetScale = ScaleArray[progress]
        val targetTranslateY = TranslateYArray[progress]

        // The first zoom has no previous animated value, so it starts from the scale saved for the
        // current function type; type 1 is action, 2 is sound, 3 is setup, and anything else uses
        // the general scale.
        val preProgressScale = if (mProgressScale < 0) {
            if (mHexagonSelector!!.mFunctionType == 1) {
                PreferencesUtils.spActionScale(applicationContext)
            } else if (mHexagonSelector!!.mFunctionType == 2) {
                PreferencesUtils.spSoundScale(applicationContext)
            } else if (mHexagonSelector!!.mFunctionType == 3) {
                PreferencesUtils.spSetupScale(applicationContext)
            } else {
                PreferencesUtils.spScale(applicationContext)
            }
        } else mProgressScale
        val preProgressTranslateY = if (mProgressTranslateY > 0) {
            PreferencesUtils.spTranslateY(applicationContext)
        } else mProgressTranslateY

        showFootShadow(true)

        // The listener is added after start(), and the interpolation runs off animatedFraction
        // from 0 to 1 over SCALE_DURATION.
        val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
        animator.duration = SCALE_DURATION
        animator.start()
        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animator: ValueAnimator) {
                val animValue = animator.animatedFraction
                // Linear interpolation: going from 0.55 to 2.5, a fraction of 0.5 gives 0.55 + 0.5
                // × 1.95 = 1.525.
                mProgressScale = preProgressScale + animValue * (targetScale - preProgressScale)
                mProgressTranslateY =
                    preProgressTranslateY + animValue * (targetTranslateY - preProgressTranslateY)
                JniBridgeJava.nativeSetScale(mProgressScale, mProgressTranslateY)
            }
        })
        // Type 3 saves only in the INFO state, and -2 saves the general scale. Any other type,
        // such as 0, saves no scale, although the translate value below is always saved.
        if (mHexagonSelector!!.mFunctionType == 1) {
            PreferencesUtils.setActionScale(applicationContext, targetScale)
        } else if (mHexagonSelector!!.mFunctionType == 2) {
            PreferencesUtils.setSoundScale(applicationContext, targetScale)
        } else if (mHexagonSelector!!.mFunctionType == 3
            && mFunctionListView!!.mSetUpStatus == FunctionListView.SetUpType.INFO) {
            PreferencesUtils.setSetupScale(applicationContext, targetScale)
        } else if (mHexagonSelector!!.mFunctionType == -2) {
            PreferencesUtils.setScale(applicationContext, targetScale)
        }
        PreferencesUtils.setTranslateY(applicationContext, targetTranslateY)
    }

    /**
     * By default this resets the model to its idle motion and stops the place video. The exchange
     * bubble is dismissed with a 150 ms argument, and list playback is stopped as well.
     */
    private fun resetVoiceAndVideoStatus(isResetModel: Boolean = true, isStopVideo: Boolean = true) {
        if (isResetModel) {
            JniBridgeJava.nativeLoadMontionByIndex("Idle", 0, false)
        }
        if (isStopVideo) {
            mPlaceVideoView!!.stop()
        }
        MediaPlayerUtils.stopPlay()
        mExchangeView!!.doDismiss(150)
        mFunctionListView!!.stopPlay()
    }

    /**
     * While the icons are dimmed, the first tap on the scale or sound icon only restores their
     * opacity; the action happens on the next tap.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.iv_scale -> {
                if (mSplashGuideView!!.mIsShow()) return
                if (mIvScale!!.alpha < 1.0f) showScaleView() else {
                    resetHideScaleViewTime()
                    mSeekBar!!.alpha = 1.0f
                    mIvScale!!.isSelected = true
                    mSeekBar!!.visibility = View.VISIBLE

                    // This picks the same preference that startZoomAnimation reads for the current
                    // function type.
                    val curScale: Float
                    if (mHexagonSelector!!.mFunctionType == 1) {
                        curScale = PreferencesUtils.spActionScale(applicationContext)
                    } else if (mHexagonSelector!!.mFunctionType == 2) {
                        curScale = PreferencesUtils.spSoundScale(applicationContext)
                    } else if (mHexagonSelector!!.mFunctionType == 3) {
                        curScale = PreferencesUtils.spSetupScale(applicationContext)
                    } else {
                        curScale = PreferencesUtils.spScale(applicationContext)
                    }
                    // When no exact match is found, -1 is assigned and SeekBar clamps it to its
                    // minimum. If the progress did not change, onProgressChanged does not fire and
                    // no zoom runs.
                    var seekBarProgress = -1
                    for ((index, i) in ScaleArray.withIndex()) {
                        if (i == curScale) {
                            seekBarProgress = index
                            break
                        }
                    }
                    mSeekBar!!.progress = seekBarProgress
                }
            }
            R.id.iv_sound -> {
                if (mSplashGuideView!!.mIsShow()) return
                if (mIvSound!!.alpha < 1.0f) showScaleView() else {
                    resetHideScaleViewTime()
                    // The selected state stands for sound on; turning it off also stops playback
                    // that is in progress.
                    mIvSound!!.isSelected = !mIvSound!!.isSelected
                    if (!mIvSound!!.isSelected)
                        MediaPlayerUtils.stopPlay()
                    PreferencesUtils.setSoundStatus(applicationContext, mIvSound!!.isSelected)
                    ToastUtil.showWhiteToast(
                        this, if (mIvSound!!.isSelected) R.string.sound_on else R.string.sound_off
                    )
                }
            }
            R.id.iv_back -> {
                if (mSplashGuideView!!.mIsShow()) return
                BSEventHelper.onStatusEvent()
                finish()
            }

            R.id.ll_notice -> {
                // The click is logged even while the splash guide is showing, before the early
                // return.
                BSEventHelper.onEventNoticeClick()
                if (mSplashGuideView!!.mIsShow()) return
                mLottieNotice!!.playAnimation()
                DialogHelper.showHomeNoticeDialog(this)
            }
            R.id.lottie_view_camera -> {
                // Clicks are switched off first, so repeated taps do nothing until something makes
                // the view clickable again. A new animator listener is added on every tap.
                mLottieViewCamera!!.isClickable = false
                MediaPlayerUtils.playCamera()
                mLottieViewCamera!!.playAnimation()
                mLottieViewCamera!!.addAnimatorListener(CameraAnimatorListener(this))
            }
            R.id.rl_setting -> {
                if (mSplashGuideView!!.mIsShow()) return
                mLottieSetting!!.playAnimation()
                mViewSettingRedTips!!.visibility = View.INVISIBLE
                SubSettingsActivity.jumpTo(
                    this@MainActivity,
                    "com.mivarex.sharkman.setting.UpgradeSettingFragment",
                    "设置"
                )
            }
        }
    }

    /**
     * The native side is started before the GL surface resumes. The early return keeps the model
     * visible only when no place video is showing and the setup state is INFO; otherwise the model
     * and foot shadow are hidden.
     */
    override fun onResume() {
        super.onResume()
        JniBridgeJava.nativeOnStart()
        mGLSurfaceView!!.onResume()
        UpgradeManager.setCheckVersionListener(this)

        checkSharkManState()

        if (mPlaceVideoView!!.visibility != View.VISIBLE
            && mFunctionListView!!.mSetUpStatus == FunctionListView.SetUpType.INFO
        ) {
            return
        }
        JniBridgeJava.nativeShowModel(false)
        showFootShadow(false)
    }

    override fun onPause() {
        super.onPause()
        mGLSurfaceView!!.onPause()
        // The scale is handed to the bridge before nativeOnPause and nativeOnStop.
        saveModelScale()
        JniBridgeJava.nativeOnPause()
        UpgradeManager.setCheckVersionListener(null)
        JniBridgeJava.nativeOnStop()
        // The model motion is left as it is, but the video, audio, exchange bubble and list
        // playback are stopped.
        resetVoiceAndVideoStatus(false)
    }

    /**
     * Passes the scale the model should use for the current function type: a fixed 1.10 for type
     * 0, the setup scale or a fixed 2.5 for type 3 depending on the setup state, and the matching
     * stored scale otherwise.
     */
    private fun saveModelScale() {
        if (mHexagonSelector!!.mFunctionType == 0) {
            JniBridgeJava.setmScale(1.10f)
        } else if (mHexagonSelector!!.mFunctionType == 1) {
            JniBridgeJava.setmScale(PreferencesUtils.spActionScale(applicationContext))
        } else if (mHexagonSelector!!.mFunctionType == 2) {
            JniBridgeJava.setmScale(PreferencesUtils.spSoundScale(applicationContext))
        } else if (mHexagonSelector!!.mFunctionType == 3) {
            if (mFunctionListView!!.mSetUpStatus == FunctionListView.SetUpType.INFO) {
                JniBridgeJava.setmScale(PreferencesUtils.spSetupScale(applicationContext))
            } else {
                JniBridgeJava.setmScale(2.5f)
            }
        } else {
            JniBridgeJava.setmScale(PreferencesUtils.spScale(applicationContext))
        }
    }

    /**
     * Releases the network listener and dialog receiver registered in initListener and onCreate,
     * then lets the native side clean up.
     */
    override fun onDestroy() {
        super.onDestroy()
        NetworkUtils.unregisterNetworkStatusChangedListener(mOnNetworkStatusChangedListener);
        mCloseSystemDialogsReceiver?.let { unregisterReceiver(it) }
        JniBridgeJava.nativeOnDestroy()
    }

    /**
     * The state check runs off the main thread through HandlerHelper.
     */
    private fun checkSharkManState() {
        HandlerHelper.runOnWorkerThread(SharkManStateTask(this))
    }

    /**
     * Down, move and up coordinates are passed to the native side; other actions, such as cancel,
     * are ignored. The super result is returned, so the event is not claimed here.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> JniBridgeJava.nativeOnTouchesBegan(x, y)
            MotionEvent.ACTION_MOVE -> JniBridgeJava.nativeOnTouchesMoved(x, y)
            MotionEvent.ACTION_UP -> JniBridgeJava.nativeOnTouchesEnded(x, y)
            else -> {}
        }
        return super.onTouchEvent(event)
    }

    /**
     * Sends the stored info version to checkConfig with type "info". onFailure does nothing, so a
     * failed request leaves the cached content and version unchanged.
     */
    fun getSharkmanInfo() {
        val reqBody = ApiManager.getInstance()!!.checkConfig(
            PhoneUtils.getIMEI(),
            PreferencesUtils.spSharkManInfoVersion(applicationContext),
            "info"
        )
        reqBody.enqueue(object : Callback<BaseResponse> {

            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {

            }

            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                if (response.body() == null) return

                val info = response.body()?.data ?: return
                // Content and version are rewritten only when the server's dstVersion differs from
                // the stored one. A body without data, or with content that does not parse,
                // returns before anything is saved.
                if (!PreferencesUtils.spSharkManInfoVersion(applicationContext).equals(info.dstVersion)) {
                    val sharkManInfoText = info.getContext(NoticeBean::class.java) ?: return
                    val sharkManInfoBean = info.getContext(SharkManInfoBean::class.java) ?: return
                    PreferencesUtils.setSharkManInfoContent(
                        applicationContext,
                        GsonUtils.toJson(sharkManInfoBean)
                    )
                    PreferencesUtils.setSharkManInfoVersion(
                        applicationContext,
                        info.dstVersion.toString()
                    )
                }
            }
        })
    }

    /**
     * Works like getSharkmanInfo but for type "notice". A changed version also pops up the notice
     * dialog once the new content is saved.
     */
    fun getNotice() {
        val reqBody = ApiManager.getInstance()!!.checkConfig(
            PhoneUtils.getIMEI(),
            PreferencesUtils.spNoticeVersion(applicationContext),
            "notice"
        )
        reqBody.enqueue(object : Callback<BaseResponse> {

            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {

            }

            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                if (response.body() == null) return

                val info = response.body()?.data ?: return
                if (!PreferencesUtils.spNoticeVersion(applicationContext).equals(info.dstVersion)) {
                    val noticeBean = info.getContext(NoticeBean::class.java) ?: return
                    PreferencesUtils.setNoticeContent(
                        applicationContext,
                        GsonUtils.toJson(noticeBean)
                    )
                    PreferencesUtils.setNoticeVersion(
                        applicationContext,
                        info.dstVersion.toString()
                    )
                    // Shown from the network callback after the content is saved, so the dialog
                    // reads the new notice.
                    DialogHelper.showHomeNoticeDialog(this@MainActivity)
                }
            }
        })
    }

    /**
     * The red dot on settings appears whenever version info exists. The dialog is shown only while
     * the inherited onResume flag is set and no download is running, and any dialog click starts
     * the download.
     */
    override fun onFoundNewVersion() {
        Log.d(TAG, "onFoundNewVersion:")
        UpgradeManager.getVersionInfo()?.let { versionInfo ->
            mViewSettingRedTips!!.visibility = View.VISIBLE
            if (onResume && !UpgradeManager.isDownloading()) {
                Log.d(TAG, "onFoundNewVersion: onResume and is not downloading")
                DialogHelper.showNewVersionDialog(this, versionInfo,
                    object : DialogHelper.OnDialogClickListener {
                        override fun onDialogClick(flag: Int) {
                            UpgradeManager.downloadUpgradeFile(this@MainActivity, versionInfo)
                        }
                    })
            }
        }
    }

    override fun onNotFound() {
        Log.d(TAG, "onNotFound:")
    }

    /**
     * For the storage request, the listener is cleared only on denial; a grant leaves it in place.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == PermissionHelper.REQUEST_CODE_STORAGE) {
            // an interrupted request delivers empty results and is handled as denied
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                PermissionHelper.mOnPermissionListener?.onAllGranted()
            } else {
                PermissionHelper.mOnPermissionListener?.onDenied()
                PermissionHelper.mOnPermissionListener = null
            }
        }
    }

    /**
     * The overlay permission is checked again rather than trusting resultCode, because the
     * settings screen that grants it does not report the choice through that code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtils.e("$requestCode---$resultCode---$data")
        if (requestCode == PermissionHelper.REQUEST_CODE_FLOAT_WINDOW) {
            if (PermissionUtils.isGrantedDrawOverlays()) {
                PermissionHelper.mOnPermissionListener?.onAllGranted()
            } else {
                PermissionHelper.mOnPermissionListener?.onDenied()
                PermissionHelper.mOnPermissionListener = null
            }
        }
    }

    /**
     * On reconnect, an auto-download starts only when it is enabled, no check or download is
     * already running, and a new version is known.
     */
    private val mOnNetworkStatusChangedListener: NetworkUtils.OnNetworkStatusChangedListener = object : NetworkUtils.OnNetworkStatusChangedListener {
        override fun onDisconnected() {
        }

        override fun onConnected(networkType: NetworkUtils.NetworkType?) {
            if (UpgradeManager.needAutoDownload() && !UpgradeManager.isChecking() && !UpgradeManager.isDownloading() && UpgradeManager.hasNewVersion()) {
                // The download is skipped when the file already exists and its length equals the
                // fileSize in the config, so a partial or mismatched file is downloaded again.
                UpgradeManager.getVersionInfo()?.let { versionInfo ->
                    if (versionInfo.file?.exists()!! && versionInfo.file?.length() == versionInfo.config?.fileSize) return
                    UpgradeManager.downloadUpgradeFile(applicationContext, versionInfo)
                }
            }
        }
    }
}
