/*
 * Hosts a Unity player on a settings screen and lets the user show or hide that scene as a live
 * desktop wallpaper. When the host reports Unity is ready, a view-model coroutine gathers
 * background files and initializes the scene. The init callback then attaches the player after a
 * short delay and sets idle actions, unless back was already pressed. The wallpaper button's label
 * doubles as its state: it is re-derived on resume, on remote visibility changes and after clicks.
 * Applying a wallpaper goes through the scene manager first, and a pending flag drops overlapping
 * requests.
 */
package com.mivarex.sharkman.setting.desktop

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.mivarex.sharkman.R
import com.mivarex.sharkman.base.UnityBaseActivity
import com.mivarex.sharkman.base.UnityHostVM
import com.mivarex.sharkman.base.UnityVbBaseFragment
import com.mivarex.sharkman.common.permission.PermissionHelper
import com.mivarex.sharkman.common.util.clickThrottleFirst
import com.mivarex.sharkman.databinding.FragmentDesktopSettingBinding
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.guide.GuideVM
import com.mivarex.sharkman.guide.base.GuideConfig
import com.mivarex.sharkman.guide.kbn.KBNGuideActivity
import com.mivarex.sharkman.helper.BSEventHelper
import com.mivarex.sharkman.helper.download.DownloadHelper
import com.mivarex.sharkman.mall.repo.MallRepo
import com.mivarex.sharkman.manager.UnitySyncManager
import com.mivarex.sharkman.manager.UnityWallpaperManager
import com.mivarex.sharkman.service.wallpaper.WallpaperDialog
import com.mivarex.sharkman.space.SpaceDefine
import com.mivarex.sharkman.util.MiUIWallpaperServiceUtils
import com.mivarex.sharkman.util.UnityActionSoundDataUtil
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ResourceUtils
import java.io.File
import kotlinx.coroutines.Job

/**
 * As the click listener, onClick handles ivBack and setWallpaper, both registered through
 * clickThrottleFirst in initView.
 */
class KBNSettingFragment : UnityVbBaseFragment<FragmentDesktopSettingBinding>(), View.OnClickListener {

    override fun getUnitySyncAction(): Array<String> {
        return arrayOf(
            "bs.intent.action.sync_idle_list_array",
            "bs.intent.action.sync_volume_int",
            "bs.intent.action.sync_mute_boolean",
            "bs.intent.action.sync_avatar_str",
            "bs.intent.action.sync_fps_int",
            "bs.intent.action.sync_bg_str",
            "bs.intent.action.sync_finger_follow_str",
            "bs.intent.action.sync_language",
        )
    }

    /**
     * Holds the delayed player-attach job from onInitScene. onBackClick cancels it, and
     * onInitScene refuses to run once it is cancelled.
     */
    private var mInitUnityJob: Job? = null
    /**
     * Set in onBackClick and never cleared, so every later onInitScene call on this instance
     * returns early.
     */
    private var mBackClicked = false
    /**
     * Applied in initView and again in onBackStackResume, so returning from another screen
     * restores portrait.
     */
    private val sOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    val mallRepo by lazy { MallRepo() }

    /**
     * Passed to initEnv and returned by getSceneCode; setWallpaper passes the same literal to
     * applyScenes.
     */
    private val sceneCode: String = "10003"
    override fun getSceneCode() = sceneCode

    override val mVbHost by lazy {
        FragmentDesktopSettingBinding.inflate(layoutInflater)
    }
    private val mGuideVM by activityViewModels<GuideVM>()
    override fun getDefaultAvatarCode(): String = PreferencesUtils.getSkinAvatarCode()

    override fun getUnityPlayerParent(): ViewGroup {
        return mVbHost.settingUnityContainer
    }


    private val mUWPManager by lazy { UnityWallpaperManager.instance }
    private val mKbnVM by viewModels<KBNSettingViewModel>()
    private val mHostVM by activityViewModels<UnityHostVM>()

    override fun getBgFilePath(): String? {
        return ""
    }

    override fun initOnce() {
        super.initOnce()
        initView()
        // A true home-key event calls setWallpaper with isByUser false, so it applies only if the
        // wallpaper manager is already running.
        mHostVM.observerHomeKeyDownLd(this) {
            if (it) setWallpaper()
        }
        // The observer above acts only on true, so this false value triggers nothing here.
        mHostVM.onHomeKeyDown(false)

        LogUtils.d("desktopShowState: " + PreferencesUtils.getDesktopShowState())
        // The callback switches to uiCoroutine before toggling the button's visibility; onDestroy
        // unregisters it.
        mKbnVM.addCharactersAlphaBtnDisplayChangedCallback {
            mHostVM.uiCoroutine {
                if (it) mVbHost.setWallpaper.visibility = View.VISIBLE else mVbHost.setWallpaper.visibility = View.GONE
            }
        }
    }


    override fun onHostUnityReady(backResume: Boolean) {
        mUnityReady = true
        mKbnVM.ioCoroutine {
            // Written once from R.drawable.bg_main as a PNG when missing, so the first list entry
            // always points to an existing file.
            val mainBgLocalFile =
                SpaceDefine.pathToImageFile(DownloadHelper.getSharkSpaceUnZipPath() + File.separator + "bg_drawable_main")
            if (!FileUtils.isFileExists(mainBgLocalFile)) {
                ImageUtils.save(
                    ResourceUtils.getDrawable(R.drawable.bg_main).toBitmap(),
                    mainBgLocalFile,
                    Bitmap.CompressFormat.PNG
                )
            }

            // Keeps spaces that can apply or whose file exists. For example, space A with a video
            // and space B with only an image give [main bg, A video path, B image path].
            val spaceList = mallRepo.requestSpaceListForDB()
                .filter { it.canApply() || it.fileIsExist() }
                .map {
                    // prefer the video asset, fall back to the image
                    var path = SpaceDefine.pathToVideoFile(it.assetsLocalPath)
                    if (!FileUtils.isFileExists(path)) {
                        path = SpaceDefine.pathToImageFile(it.assetsLocalPath)
                    }
                    path
                }.toMutableList()
            // the default main background always comes first
            spaceList.add(0, mainBgLocalFile)

            // initUnityBg supplies the value passed as initEnv's third argument, and the init
            // result is routed to onInitScene.
            mKbnVM.initUnityBg {
                mUPManager.initEnv(
                    sceneCode,
                    getDefaultAvatarCode(),
                    it,
                    true,
                    spaceList
                ) { b, s ->
                    onInitScene(b, s)
                }
            }
        }
    }

    override fun onInitScene(result: Boolean, extra: String?) {
        // onBackClick cancels this job and marks the page as left, so an init callback arriving
        // after back is pressed no longer attaches the player or sets idle actions.
        if (mBackClicked || mInitUnityJob?.isCancelled == true) return
        // Attaches the player 100 ms later; the job is stored so a back press before then can
        // cancel it.
        mInitUnityJob = mKbnVM.delayPost(100) {
            addUnityPlayerInto(mVbHost.settingUnityContainer)
        }
        // The idle id set depends on whether the random-behavior preference is non-empty.
        mUPManager.setIdleActions(
            *UnityActionSoundDataUtil.getIdleIdArray(PreferencesUtils.spSettingRandomBehavior().isNotEmpty())
        )
    }


    override fun onBackStackResume() {
        super.onBackStackResume()
        (hostAct as? UnityBaseActivity)?.setOrientation(sOrientation)
    }

    private fun initView() {
        // Attaches here only when the player has no parent yet; otherwise onInitScene attaches it
        // after scene init.
        if (!isUnityHasParent()) {
            addUnityPlayerInto(mVbHost.settingUnityContainer)
        }
        (hostAct as? UnityBaseActivity)?.let {
            it.setOrientation(sOrientation)
            it.requestedOrientation = sOrientation
        }

        mVbHost.ivBack.clickThrottleFirst(mDis, listener = this)
        mVbHost.setWallpaper.clickThrottleFirst(mDis, listener = this)

        mVbHost.frameParent.clickThrottleFirst(mDis) {
            mVbHost.layoutTip.visibility = View.GONE
        }
        mVbHost.ivTip.clickThrottleFirst(mDis) {
            mVbHost.layoutTip.visibility = View.VISIBLE
        }
        // The tip shows only on the first visit, and only when the KBN guide is not pending.
        // Clearing the flag hides it on later visits, where ivTip can still reopen it and
        // frameParent closes it.
        if (PreferencesUtils.getFirstInDeskTopState() && !GuideConfig.isNeedGuideKBN()) {
            PreferencesUtils.setFirstInDeskTopState(false)
            mVbHost.layoutTip.visibility = View.VISIBLE
        } else {
            mVbHost.layoutTip.visibility = View.GONE
        }

        mVbHost.ivKbnGuide.clickThrottleFirst(mDis) {
            startActivity(Intent(requireActivity(), KBNGuideActivity::class.java))

            // If the guide was pending, opening the guide activity counts as finishing it: the
            // guide state is set to "2" and the hint views are hidden.
            if (GuideConfig.isNeedGuideKBN()) {
                mGuideVM.setGuide("2")
                mVbHost.ivHandleGuide.visibility = View.GONE
                mVbHost.guideAnim.visibility = View.GONE
                GuideConfig.guideKBNFinish()
            }
        }

        if (GuideConfig.isNeedGuideKBN()) {
            checkGuide()
        }
    }

    private fun checkGuide() {
        mGuideVM.checkGuide {
            // Rechecked inside the callback because tapping ivKbnGuide may have finished the guide
            // before the callback runs.
            if (GuideConfig.isNeedGuideKBN()) {
                showGuide()
            }
        }
    }

    private fun showGuide() {
        mVbHost.ivHandleGuide.visibility = View.VISIBLE
        mVbHost.guideAnim.visibility = View.VISIBLE
        // Requires guideAnim's drawable to be an AnimationDrawable, otherwise this cast throws;
        // onPause relies on the same cast to stop it.
        val animDrawable = mVbHost.guideAnim.drawable as AnimationDrawable
        animDrawable.start()
    }

    /**
     * isShow true gives the "hide" label in black_80, and false gives the "show" label in green.
     * onClick reads this text back to decide the next action.
     */
    fun setWallpaperButton(isShow: Boolean) {
        mVbHost.setWallpaper.text =
            getString(if (isShow) R.string.hide_in_desktop else R.string.show_in_desktop)
        mVbHost.setWallpaper.setTextColor(
            resources.getColor(
                if (isShow) R.color.black_80 else R.color.system_default_green_text,
                null
            )
        )
    }

    override fun onUnityVisibilityChanged(isVisible: Boolean, isLocal: Boolean, sender: String?) {
        super.onUnityVisibilityChanged(isVisible, isLocal, sender)
        // Only changes from another sender update the button; local changes leave it as set by the
        // click path.
        if (isLocal) return
        setWallpaperButton(isVisible)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            mVbHost.ivBack.id -> {
                hostAct.onBackPressed()
            }
            mVbHost.setWallpaper.id -> {
                activity?.let { act ->
                    mPermissionHelper.applyFloatWindowPermission(
                        act,
                        R.string.dlg_permission_message_shortcut_floatwindow,
                        true,
                        object : PermissionHelper.OnPermissionListener {
                            override fun onAllGranted() {
                                super.onAllGranted()
                                // When the current wallpaper is dynamic, the user must confirm a
                                // revert dialog. Only on confirmation is the show state saved, the
                                // wallpaper applied as a user action and the button switched to
                                // "hide".
                                if (mUWPManager.isCurrentWPIsDynamic) {
                                    WallpaperDialog(hostAct).showRevertDialog(true) {
                                        if (it) {
                                            PreferencesUtils.setDeskTopShowState(true)
                                            setWallpaper(true)
                                            setWallpaperButton(true)
                                        }
                                    }
                                } else {
                                    // A label reading "show" passes true, so the button flips to
                                    // "hide" and the scene is made visible; a label reading "hide"
                                    // passes false.
                                    updateWallpaperStatus(mVbHost.setWallpaper.text == getString(R.string.show_in_desktop))
                                }
                            }
                        })
                }
            }
        }
    }

    private fun updateWallpaperStatus(isHide: Boolean) {
        setWallpaperButton(isHide)
        // While the manager runs, only visibility is synced. Otherwise the show state is saved and
        // an apply starts as a user action, even when isHide is false.
        if (mUWPManager.isRun) {
            UnitySyncManager.syncVisible(isHide)
        } else {
            PreferencesUtils.setDeskTopShowState(true)
            setWallpaper(true)
        }
    }

    override fun onPause() {
        super.onPause()
        val animDrawable = mVbHost.guideAnim.drawable as AnimationDrawable
        animDrawable.stop()
    }

    override fun onResume() {
        super.onResume()
        // The "hide" label appears only if the manager is running and the saved desktop show state
        // is true.
        setWallpaperButton(mUWPManager.isRun && PreferencesUtils.getDesktopShowState())
        LogUtils.d("checkWallpaperPermission：onResume" + "mUWPManager.isRun()-->${mUWPManager.isRun}")
        LogUtils.d("checkWallpaperPermission：" + "TopActivity-->${ActivityUtils.getTopActivity().javaClass.simpleName}")
    }

    override fun onDestroy() {
        super.onDestroy()
        mKbnVM.removeCharactersAlphaBtnDisplayChangedCallback()
    }

    private var isSetWallpaper = false
    private var isPetRun = false
    fun setWallpaper(isByUser: Boolean = false) {
        // For example, back pressed while the manager is stopped gives check false and does
        // nothing, whereas a user click always passes.
        val check = isByUser || mUWPManager.isRun
        // skip while a previous apply is still pending
        if (!isSetWallpaper && check) {
            isSetWallpaper = true
            // isSetWallpaper is cleared only inside the ready branch, after applyWallpaper, so
            // further calls are skipped until a ready callback arrives.
            mUPManager.applyScenes("10003") { ready, path ->
                if (!ready) return@applyScenes
                mUWPManager.applyWallpaper(path)
                isSetWallpaper = false
                MiUIWallpaperServiceUtils.checkoutMiUI()
            }
        }
    }


    override fun aliveDuration(costTime: Long) {
        // Visits under one second are not reported: 999 ms is dropped, and 1500 ms is sent as the
        // "/kbn_setting" page time.
        if (costTime < 1000) return
        BSEventHelper.pageTime("/kbn_setting", costTime)
    }

    override fun onBackClick(): Boolean {
        // Applies the wallpaper only if the manager is running, then blocks any pending scene init
        // before the base back handling runs.
        setWallpaper(false)
        mBackClicked = true
        mInitUnityJob?.cancel()
        return super.onBackClick()
    }

    /**
     * Created on first use in onClick, where it requests the float-window permission before any
     * wallpaper change.
     */
    private val mPermissionHelper by lazy {
        PermissionHelper()
    }
}
