/*
 * Drives the home screen drawn over a Unity player. initOnce puts the player into
 * flUnityContainer, wires the click handlers, LiveData observers and function list, and finally
 * raises the splash. The splash stays up until onInitScene sets mSceneReady; after that onShowAnim
 * posts HomePageFragmentSplashRemoveRunnable. Many actions go through runAfterLogin, which picks
 * one of two account managers through Utils.useMyAccount. The scale and sound icons share one hide
 * timer on mHandler under WHAT_HIDE_ZOOM_VIEW, and a non-null splashGuideView makes those controls
 * return early.
 */
package com.mivarex.sharkman.homepage

import android.app.ActivityOptions
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.mivarex.sharkman.R
import com.mivarex.sharkman.account.user.PersonalInfoActivity
import com.mivarex.sharkman.base.UnityCommonHostActivity
import com.mivarex.sharkman.base.UnityHostVM
import com.mivarex.sharkman.base.UnityVbBaseFragment
import com.mivarex.sharkman.common.SimpleObserver
import com.mivarex.sharkman.common.helper.AnimHelper
import com.mivarex.sharkman.common.util.GlideUtil
import com.mivarex.sharkman.common.util.JunkUtil
import com.mivarex.sharkman.common.util.ToastUtil
import com.mivarex.sharkman.common.util.Utils
import com.mivarex.sharkman.common.widget.IntimacyProgressBar
import com.mivarex.sharkman.databinding.LayoutFrgHomePageBinding
import com.mivarex.sharkman.databinding.LayoutUnloginTipBinding
import com.mivarex.sharkman.datasource.network.account.BsAccountManager
import com.mivarex.sharkman.datasource.network.account.MyAccountManager
import com.mivarex.sharkman.datasource.network.entity.BaseResponse
import com.mivarex.sharkman.datasource.network.entity.Intimacy
import com.mivarex.sharkman.datasource.network.entity.MomentUnreadResponse
import com.mivarex.sharkman.datasource.network.entity.NoticeBean
import com.mivarex.sharkman.datasource.network.http.ApiManager
import com.mivarex.sharkman.datasource.network.server.BsMallService
import com.mivarex.sharkman.datasource.network.server.LiveDataEngine
import com.mivarex.sharkman.datasource.protocol.SignInDto
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.entity.ActionSoundDo
import com.mivarex.sharkman.guide.GuideVM
import com.mivarex.sharkman.guide.base.GuideConfig
import com.mivarex.sharkman.guide.home.HomeGuide
import com.mivarex.sharkman.helper.BSEventHelper
import com.mivarex.sharkman.invite.InviteActivity
import com.mivarex.sharkman.manager.UnitySyncManager
import com.mivarex.sharkman.pojo.HomePicVo
import com.mivarex.sharkman.setting.SubSettingsActivity
import com.mivarex.sharkman.space.SpaceDefine
import com.mivarex.sharkman.ui.FeedConfirmDialog
import com.mivarex.sharkman.ui.IntimacyIntroduceDialog
import com.mivarex.sharkman.unity.UnityHookObj
import com.mivarex.sharkman.upgrade.UpgradeManager
import com.mivarex.sharkman.util.MediaPlayerUtils
import com.mivarex.sharkman.view.activity.TaskActActivity
import com.mivarex.sharkman.view.fragment.TaskHomePicView
import com.mivarex.sharkman.viewmodel.GlobalVM
import com.mivarex.sharkman.viewmodel.TaskVM
import com.mivarex.sharkman.weather.FloatingPetService
import com.mivarex.sharkman.weather.PetRSUtils
import com.mivarex.sharkman.weight.LanguageSwitchView
import com.mivarex.sharkman.weight.ScreenshotView
import com.mivarex.sharkman.weight.SplashView
import com.mivarex.sharkman.weight.dlg.DialogHelper
import com.mivarex.sharkman.weight.functionlist.FunctionListView
import com.mivarex.sharkman.weight.hexagon.HexagonSelectorView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.UriUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The home page over Unity scene 10001: toolbar, tabs, hexagon selector with the function list,
 * scale and sound controls, and the entries to the pages opened from home.
 */
class HomePageFragment : UnityVbBaseFragment<LayoutFrgHomePageBinding>(), View.OnClickListener {

    companion object {
        /**
         * Message code for hiding the scale and sound controls; handleMessage consumes it.
         */
        private const val WHAT_HIDE_ZOOM_VIEW = 0x01
        /**
         * In milliseconds: the controls hide 5 seconds after the last touch or restart of the
         * timer.
         */
        private const val HIDE_ZOOM_VIEW_TIME = 5000L
        /**
         * How long addShowHomeUnloginTip keeps its tip before mUnloginTipHandler removes it.
         */
        private const val UNLOGIN_TIP_TIME = 5000L
    }

    val TAG = "HomePageFragment"
    /**
     * Return codes of addShowHomeUnloginTip.
     */
    val ACCOUNT_LOGIN = 1
    val ACCOUNT_NOT_LOGIN = 0

    /**
     * Inflated without a parent on first access; initOnce and every handler then reuse this one
     * binding.
     */
    override val mVbHost: LayoutFrgHomePageBinding by lazy {
        LayoutFrgHomePageBinding.inflate(layoutInflater)
    }

    val mHomepageVM: HomePageVM by createViewModelLazy(
        HomePageVM::class, HomePageFragmentStoreProducer(HomePageFragmentOwnerProducer(this))
    )
    private val mHostVM: UnityHostVM by createViewModelLazy(
        UnityHostVM::class, ActivityViewModelStore1(this), factoryProducer = ActivityViewModelFactory2(this)
    )
    val mGuideVM: GuideVM by createViewModelLazy(
        GuideVM::class, ActivityViewModelStore3(this), factoryProducer = ActivityViewModelFactory4(this)
    )
    private val mTaskVM: TaskVM by createViewModelLazy(
        TaskVM::class, ActivityViewModelStore5(this), factoryProducer = ActivityViewModelFactory6(this)
    )

    private val mHomeGuide by lazy(HomeGuideProvider)
    val mLanguageSwitchGuide by lazy(LanguageSwitchGuideProvider)
    private val mUnloginTipHandler by lazy(UnloginTipHandlerProvider)
    /**
     * Built lazily so it captures mVbHost. The same listener folds the selector from onBackClick
     * and at the end of the home guide.
     */
    private val mHexagonListener by lazy { HomePageFragmentHexagonViewClickListener(mVbHost, this) }

    /**
     * Taken from the toolbar in initOnce; refreshToolbar updates both when the profile has
     * intimacy data.
     */
    var intimacyProgressBar: IntimacyProgressBar? = null
    var tvIntimacyName: TextView? = null
    /**
     * While this is true, checkGuide returns at once.
     */
    var isShowLanguageSwitchGuide = false
    /**
     * Set to false by doSelectorUnFold; while it is false, a back press still gets swallowed but
     * does not fold the selector.
     */
    var backClickable = true
    /**
     * Set to the splash in showSplash. While it is non-null, the scale, sound, page show/hide and
     * unfold actions return early.
     */
    var splashGuideView: View? = null
    /**
     * Set only by onInitScene. The splash's onShowAnim reads it before the home may animate in.
     */
    private var mSceneReady = false

    /**
     * Redraws the toolbar on MyAccountManager's profile-update action. It is registered in
     * initOnce and unregistered in onDestroyView.
     */
    private val mProfileReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            refreshToolbar()
        }
    }

    // Picks a jpeg, png or mp4 file and sets it as the space wallpaper.
    private val mPickWallpaper = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        uri ?: return@registerForActivityResult
        // A provider that reports no type yields the string unknown, which is still passed to
        // copyWallpaper.
        val mimeType = requireContext().contentResolver.getType(uri) ?: "unknown"
        mHomepageVM.ioCoroutine {
            // A Uri that cannot be turned into a file ends the work, and nothing is copied.
            val path = UriUtils.uri2File(uri)?.path ?: return@ioCoroutine
            // The result goes through uiCoroutine, so WallpaperFileCallback runs in the UI
            // coroutine on whatever thread copyWallpaper calls back.
            mHomepageVM.copyWallpaper(mimeType, path) { newPath ->
                mHomepageVM.uiCoroutine { WallpaperFileCallback(mimeType, this@HomePageFragment)(newPath) }
            }
        }
    }

    /**
     * Scene code given to the Unity base class for this page.
     */
    override fun getSceneCode(): String = "10001"

    override fun getBgFilePath(): String = SpaceDefine.getSpaceFilePath()

    override fun getDefaultAvatarCode(): String = PreferencesUtils.getSkinAvatarCode()

    override fun getUnitySyncAction(): Array<out String> = arrayOf(
        "bs.intent.action.sync_idle_list_array",
        "bs.intent.action.sync_volume_int",
        "bs.intent.action.sync_mute_boolean",
        "bs.intent.action.sync_avatar_str",
        "bs.intent.action.sync_fps_int",
        "bs.intent.action.sync_finger_follow_str",
        "bs.intent.action.sync_language"
    )

    override fun getUnityPlayerParent(): ViewGroup = mVbHost.flUnityContainer

    /**
     * Order matters here. intimacyProgressBar and tvIntimacyName are set before refreshToolbar
     * reads them, and the profile receiver is registered before that first refresh.
     */
    override fun initOnce() {
        super.initOnce()
        val binding = mVbHost
        intimacyProgressBar = binding.includeToolbar.itbProgress
        tvIntimacyName = binding.includeToolbar.tvIntimacy
        addUnityPlayerInto(binding.flUnityContainer, 0)
        mHomepageVM.initDefaultMallData()
        mHomepageVM.saveWallpaper()
        initFunctionView(binding)
        initListener(binding)
        initObserver()
        binding.ivSound.isSelected = PreferencesUtils.spSoundStatus()
        binding.languageSwitchView.setChecked(PreferencesUtils.spMotionLanguageStatus(getDefaultAvatarCode()))
        // The pet shows only when a local pet exists and its show flag is on; togglePet flips the
        // same flag.
        if (PetRSUtils.hasLocalPet() && FloatingPetService.isSHowPet(hostCtx)) {
            binding.petView.setMainInfo()
            binding.petView.show()
        }
        if (UpgradeManager.hasNewVersion()) showRedTips()
        // Not exported, so only broadcasts from this app reach the receiver.
        ContextCompat.registerReceiver(
            hostCtx, mProfileReceiver, IntentFilter(MyAccountManager.MYACCOUNT_PROFILE_UPDATE),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        refreshToolbar()
        getSharkmanInfo()
        getNotice()
        // Added last, so the splash lies on top of everything set up above.
        showSplash()
    }

    private fun initFunctionView(binding: LayoutFrgHomePageBinding) {
        binding.functionView.setActivity(hostAct)
        binding.functionView.mHomeGuide = mHomeGuide
        binding.functionView.setOnSetUpStatusListener(HomePageFragmentSetUpStatusListener(binding))
        binding.functionView.setOnListAdapterClickListener(object : FunctionListView.OnListAdapterClickListener {
            override fun onActionSoundClick(playTime: Long, functionDo: ActionSoundDo, srcCode: Int) {}

            override fun resetClick() {
                resetVoiceAndVideoStatus()
            }

            // A previewed skin brings its own voice languages; the switch follows its stored choice.
            override fun onSkinItemClick(result: Boolean, avatarCode: String, multiLanguage: Boolean) {
                binding.languageSwitchView.setChecked(PreferencesUtils.spMotionLanguageStatus(avatarCode))
            }
        })
        // A skin unzipped by the list is loaded into Unity, stored and shown in the list.
        binding.functionView.unZipCallback = { vo, unZipPath ->
            mUPManager.resourceUpdate(unZipPath) { success, avatarCode ->
                if (success) {
                    // restartKBN runs first when vo already had an avatar code; then the skin
                    // record is updated.
                    if (!vo.avatarCode.isNullOrEmpty()) mHomepageVM.restartKBN()
                    mHomepageVM.updateSkinData(vo.id, avatarCode, unZipPath)
                    // Posted with runOnUiThread. If the fragment has no activity any more, the
                    // list is not updated.
                    activity?.runOnUiThread { HomePageFragmentSkinDownloadListener(this)(vo, avatarCode, unZipPath) }
                }
            }
        }
        binding.hexagonSelector.setOnViewClickListener(mHexagonListener)
    }

    private fun initListener(binding: LayoutFrgHomePageBinding) {
        val toolbar = binding.includeToolbar
        val tabs = binding.includeTabs
        // One click handler serves all these views, and onClick tells them apart by identity.
        listOf(
            toolbar.ivAvatar, toolbar.llNicknameLevel, toolbar.rlNotLogin, toolbar.llIntimacyLevel,
            toolbar.rlSignIn, toolbar.rlSetting, toolbar.llNotice, toolbar.btnInvite, toolbar.ivBack,
            tabs.layoutMall, tabs.layoutMoments, tabs.layoutActivity,
            binding.iconFeed, binding.iconMsgBoxNotification, binding.ivSharkSpace, binding.ivSetWallpaper,
            binding.ivReward, binding.ivActivityConin, binding.ivKbnPet, binding.ivScale, binding.ivSound,
            binding.lottieViewCamera
        ).forEach { it.setOnClickListener(this) }
        // The back and music buttons stay hidden on the home page.
        toolbar.ivBack.visibility = View.GONE
        binding.ivMusic.visibility = View.GONE
        // findViewById may return null, so each currency button is wired only when it is present.
        toolbar.currencyDetailView.findViewById<View>(R.id.iv_currency0_obtain)?.setOnClickListener {
            runAfterLogin("currency0") {
                (ARouter.getInstance().build("/app/fragment/milkCandy").navigation() as? Fragment)?.let {
                    // commitAllowingStateLoss lets the dialog be added even after state was saved;
                    // it is then not restored with the fragment.
                    childFragmentManager.beginTransaction().add(it, "milkCandyDialog").commitAllowingStateLoss()
                }
            }
        }
        toolbar.currencyDetailView.findViewById<View>(R.id.iv_currency1_obtain)?.setOnClickListener {
            runAfterLogin("currency1") {
                ARouter.getInstance().build("/app/activity/currencyExchange").navigation()
            }
        }
        binding.seekbarScale.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Every change rescales the model, including progress set in code by
                // doSelectorUnFold and doSelectorFold. Only user drags are saved, under the
                // current page.
                mUPManager.setModelScale(progress)
                if (fromUser) saveScale(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // Dragging keeps the controls up; lifting the finger restarts the 5 second hide
                // timer.
                mHandler.removeMessages(WHAT_HIDE_ZOOM_VIEW)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                mHandler.sendEmptyMessageDelayed(WHAT_HIDE_ZOOM_VIEW, HIDE_ZOOM_VIEW_TIME)
            }
        })
        binding.languageSwitchView.setOnLanguageSwitchListener(object : LanguageSwitchView.OnLanguageSwitchListener {
            override fun languageSwitch(isCheck: Boolean) {
                // The choice is both synced and applied to the running model, keyed by the current
                // skin's avatar code.
                UnitySyncManager.syncLanguage(PreferencesUtils.getSkinAvatarCode(), isCheck)
                mUPManager.refreshLanguage(isCheck)
            }
        })
    }

    private fun initObserver() {
        val owner = viewLifecycleOwner
        // On a home key press, all playback and both guide players stop.
        mHostVM.observerHomeKeyDownLd(owner) {
            if (it) {
                resetVoiceAndVideoStatus()
                mHomeGuide.stopPlayer()
                mLanguageSwitchGuide.stopPlayer()
            }
        }
        GlobalVM.getInstance().observerTodaySignInStatusLd(owner) { status ->
            // Today is not signed in yet: the calendar opens by itself once a day.
            val unsigned = status == SignInDto.STATUS_UNSIGN_IN
            mVbHost.includeToolbar.viewSigninRedTips.visibility = if (unsigned) View.VISIBLE else View.GONE
            // The flag is set before the dialog opens, so a later emission with the same status
            // does not open it again; showSignInDialog also skips a dialog already showing.
            if (unsigned && !PreferencesUtils.spSignInDlgShow()) {
                PreferencesUtils.setSignInDlgShow()
                showSignInDialog()
            }
        }
        // The message icon is selected while there are unread messages; a count of zero or less
        // clears it.
        GlobalVM.getInstance().observerMsgboxNewMsgCount(owner) { count ->
            mVbHost.iconMsgBoxNotification.isSelected = count > 0
        }
        // The coin icon shows only for a positive activity_id, the id that onClick opens.
        mHomepageVM.mLoopCoinInfo.observe(owner) {
            mVbHost.ivActivityConin.visibility = if (it.activity_id > 0) View.VISIBLE else View.GONE
        }
        // Picks the first picture not yet marked as shown. addShowHomePic marks it, so each
        // picture is offered once; a null or empty list does nothing.
        mTaskVM.observerHomePicLd(owner) { list ->
            val picVo = list?.firstOrNull { !PreferencesUtils.spHomeActShow(it.id) } ?: return@observerHomePicLd
            GlideUtil.loadImageToBitmap(picVo.picUrl) {
                // The bitmap callback can come after the view is gone. It launches in the current
                // view's scope, and nothing runs when there is no view.
                viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch { LoadHomePicOnReady(this@HomePageFragment, picVo)() }
            }
        }
        // A login notification redraws the toolbar; a false value is ignored.
        LiveDataEngine.bsLoginNotificationLd.observe(owner) { if (it) refreshToolbar() }
    }

    // The splash covers the page until the scene is ready; then the home animates in.
    private fun showSplash() {
        val splash = SplashView(hostCtx)
        splash.onLoadingListener = object : SplashView.OnLoadingListener {
            override fun onShowAnim(): Boolean {
                // Returns false until onInitScene has set mSceneReady. After that the removal is
                // posted to mHandler and true is returned.
                if (!mSceneReady) return false
                mHandler.post(HomePageFragmentSplashRemoveRunnable(this@HomePageFragment))
                return true
            }
        }
        // Clickable so taps on the splash do not reach the page below.
        splash.isClickable = true
        // -1 is MATCH_PARENT in both directions, so the splash covers the whole root.
        mVbHost.rootView.addView(splash, ConstraintLayout.LayoutParams(-1, -1))
        splashGuideView = splash
        splash.startLoading()
    }

    /**
     * Nothing is done once the fragment is detached, since every step below touches views or the
     * host.
     */
    override fun onInitScene(result: Boolean, extra: String?) {
        if (!isAdded) return
        mSceneReady = true
        mVbHost.ivModelPreview.visibility = View.GONE
        mVbHost.unityMask.visibility = View.GONE
        mHomepageVM.initUnityConfig(getDefaultAvatarCode())
        // Touches on the model report intimacy only for a signed-in user. The report runs on the
        // IO scheduler, and its result is handled on the main thread.
        mUPManager.setColliderTouchedCallback(UnityHookObj.ColliderTouchedCallback { _, _, touchTag ->
            if (!isLogin()) return@ColliderTouchedCallback
            BsMallService.getInstance().intimacyReport(PreferencesUtils.getSkinAvatarCode(), touchTag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(HomePageFragmentIntimacyObserver(this))
        })
        // Launched in the fragment's lifecycleScope, so the weather refresh is cancelled when the
        // fragment is destroyed.
        lifecycleScope.launch { RefreshWeatherCoroutine(hostCtx, this@HomePageFragment)() }
        (splashGuideView as? SplashView)?.stop()
    }

    override fun onClick(v: View) {
        val binding = mVbHost
        when (v) {
            binding.includeToolbar.ivAvatar, binding.includeToolbar.llNicknameLevel ->
                runAfterLogin("avatar") { PersonalInfoActivity.startActivity(hostAct) }
            binding.includeToolbar.rlNotLogin -> runAfterLogin("home_login") { handleAfterLogin() }
            binding.includeToolbar.llIntimacyLevel -> showIntimacyIntroduce()
            binding.includeToolbar.rlSignIn -> runAfterLogin("sign_in") { showSignInDialog() }
            binding.includeToolbar.rlSetting -> {
                // Opening settings hides the red dot that showRedTips sets for a new version.
                binding.includeToolbar.viewSettingRedTips.visibility = View.INVISIBLE
                SubSettingsActivity.jumpTo(hostAct, "com.mivarex.sharkman.setting.UpgradeSettingFragment", getString(R.string.setting))
            }
            binding.includeToolbar.llNotice -> {
                BSEventHelper.onEventNoticeClick()
                binding.includeToolbar.lottieNotice.playAnimation()
                DialogHelper.showHomeNoticeDialog(hostAct)
            }
            binding.includeToolbar.btnInvite -> runAfterLogin("invite") { InviteActivity.jump(hostAct) }
            binding.includeTabs.layoutMall -> runAfterLogin("mall") { startHost("SharkMallFragment") }
            binding.includeTabs.layoutMoments -> runAfterLogin("moments") { startHost("MomentFragment") }
            binding.includeTabs.layoutActivity -> runAfterLogin("activity") { TaskActActivity.start(hostAct) }
            // The callback passes a negative cost when the request failed; that case shows a
            // network-error toast instead of the dialog.
            binding.iconFeed -> runAfterLogin("feed") {
                mHomepageVM.requestFeedCost { cost ->
                    if (cost < 0) ToastUtil.showWhiteToast(R.string.str_net_error)
                    else FeedConfirmDialog(hostAct, cost, HomeFeedAction(this)).show()
                }
            }
            binding.iconMsgBoxNotification -> runAfterLogin("msg_box") { startHost("MsgBoxFragment") }
            binding.ivSharkSpace -> runAfterLogin("shark_space") { startHost("OwnSpaceFragment") }
            binding.ivReward -> runAfterLogin("intimacy") { startHost("IntimacyFragment") }
            // Uses the last coin info received and does nothing if none has arrived yet.
            binding.ivActivityConin -> mHomepageVM.mLoopCoinInfo.value?.let {
                TaskActActivity.start(hostAct, it.activity_id.toLong())
            }
            binding.ivKbnPet -> togglePet()
            // The MIME filter lists exactly the three types the picker accepts.
            binding.ivSetWallpaper -> mPickWallpaper.launch(arrayOf("image/jpeg", "image/png", "video/mp4"))
            binding.ivScale -> {
                // Scale and sound taps are ignored while the splash is up.
                if (splashGuideView != null) return
                // Example: after the hide timer the icon's alpha is 0.2, so this tap only calls
                // showScaleView. At alpha 1 the seekbar shows and the hide timer restarts.
                if (binding.ivScale.alpha < 1.0f) showScaleView() else {
                    resetHideScaleViewTime()
                    binding.seekbarScale.alpha = 1.0f
                    binding.ivScale.isSelected = true
                    binding.seekbarScale.visibility = View.VISIBLE
                }
            }
            binding.ivSound -> {
                if (splashGuideView != null) return
                // Same wake-first rule as ivScale. A tap while the icon is fully shown flips the
                // sound, syncs the setting and mutes the model when the sound is off.
                if (binding.ivSound.alpha < 1.0f) showScaleView() else {
                    resetHideScaleViewTime()
                    val soundOn = !binding.ivSound.isSelected
                    binding.ivSound.isSelected = soundOn
                    UnitySyncManager.syncSoundState(soundOn)
                    mUPManager.setMute(!soundOn)
                    ToastUtil.showWhiteToast(if (soundOn) R.string.sound_on else R.string.sound_off)
                }
            }
            binding.lottieViewCamera -> takeScreenshot()
        }
    }

    /**
     * Picks the account system through Utils.useMyAccount and hands block to its registerToShark
     * callback, with a tag naming the entry point. block is never called here directly.
     */
    private fun runAfterLogin(tag: String, block: () -> Unit) {
        if (Utils.useMyAccount()) {
            MyAccountManager.registerToShark(null, tag) { block() }
        } else {
            BsAccountManager.registerToShark(null, tag) { block() }
        }
    }

    /**
     * Opens [frgName] in the Unity host, on top of the home page.
     */
    private fun startHost(frgName: String, sspTab: String? = null) {
        // trans_flag_1 names the fragment for the host to open, and sspTab_key its tab when given;
        // togglePet passes pet.
        val intent = Intent(hostAct, UnityCommonHostActivity::class.java).putExtra("trans_flag_1", frgName)
        sspTab?.let { intent.putExtra("sspTab_key", it) }
        // The host slides in with activity_up_in; the exit animation 0 means the home page does
        // not animate out.
        hostAct.startActivity(intent, ActivityOptions.makeCustomAnimation(hostAct, R.anim.activity_up_in, 0).toBundle())
    }

    /**
     * isLogin, userIntimacy and refreshToolbar all branch on the same Utils.useMyAccount switch,
     * so each reads from one account system.
     */
    private fun isLogin(): Boolean =
        if (Utils.useMyAccount()) MyAccountManager.userIsLogin() else BsAccountManager.userIsLogin()

    private fun userIntimacy(): Intimacy? =
        if (Utils.useMyAccount()) MyAccountManager.getUserProfile()?.profile?.intimacy
        else BsAccountManager.getUserProfile()?.profile?.intimacy

    /**
     * Shows the avatar, name and intimacy of the signed-in user, or the login tip.
     */
    private fun refreshToolbar() {
        // Called from a broadcast, LiveData and onResume; without a view there is nothing to draw.
        if (view == null) return
        val toolbar = mVbHost.includeToolbar
        val login = isLogin()
        toolbar.rlLoggedIn.visibility = if (login) View.VISIBLE else View.GONE
        toolbar.rlNotLogin.visibility = if (login) View.GONE else View.VISIBLE
        // When signed out, only the login tip is shown.
        if (!login) return
        if (Utils.useMyAccount()) {
            val profile = MyAccountManager.getUserProfile()?.profile
            GlideUtil.loadImage(toolbar.ivAvatar, profile?.avatar)
            toolbar.tvNickname.text = profile?.nickName
        } else {
            val profile = BsAccountManager.getUserProfile()?.profile
            GlideUtil.loadImage(toolbar.ivAvatar, profile?.avatar)
            // The two account systems expose the display name under different fields.
            toolbar.tvNickname.text = profile?.userName
        }
        userIntimacy()?.let {
            // The progress bar and label keep their old values when the profile has no intimacy
            // data.
            intimacyProgressBar?.updateProgress(it.intimacyProgress())
            tvIntimacyName?.text = it.levelName
        }
    }

    private fun showIntimacyIntroduce() {
        val intimacy = userIntimacy()
        // With no intimacy data, as when no profile is loaded, the user goes through login instead
        // of seeing the dialog.
        if (intimacy == null) {
            runAfterLogin("intimacy_level") { handleAfterLogin() }
            return
        }
        // A missing number defaults to 0, and a missing level name to an empty string.
        IntimacyIntroduceDialog(
            hostAct, intimacy.level ?: 0, intimacy.levelName ?: "", intimacy.exp ?: 0,
            intimacy.currentLevelExp ?: 0, intimacy.nextLevelExp ?: 0
        ) { mHomepageVM.intimacyDescription(IntimacyDescriptionCallback(this)) }.show()
    }

    private fun showSignInDialog() {
        // A dialog already showing under this tag is not opened a second time.
        if (childFragmentManager.findFragmentByTag("signInDialog") != null) return
        SignInDialogFragment().show(childFragmentManager, "signInDialog")
    }

    // Shows or hides the floating pet on home; without a pet the mall's pet tab opens.
    private fun togglePet() {
        if (!PetRSUtils.hasLocalPet()) {
            runAfterLogin("kbn_pet") { startHost("SharkMallFragment", "pet") }
            return
        }
        // The flag is stored first and the view then follows it, so initOnce shows the same state
        // next time.
        val show = !FloatingPetService.isSHowPet(hostCtx)
        FloatingPetService.setShowPet(hostCtx, show)
        if (show) mVbHost.petView.show() else mVbHost.petView.hide()
    }

    // The camera button shows the scene's screenshot with the share sheet.
    private fun takeScreenshot() {
        // The button stays disabled until the callback below turns it back on, so repeat taps do
        // not queue more shots.
        mVbHost.lottieViewCamera.isClickable = false
        mVbHost.lottieViewCamera.playAnimation()
        mUPManager.getScreenShotImage { success, path ->
            activity?.runOnUiThread {
                // The view may be gone by the time the screenshot arrives.
                if (view == null) return@runOnUiThread
                mVbHost.lottieViewCamera.isClickable = true
                // A failed shot, a missing path or a file that will not decode all end in the
                // error toast.
                val bitmap = if (success && path != null) BitmapFactory.decodeFile(path) else null
                if (bitmap == null) {
                    ToastUtil.showWhiteToast(R.string.str_net_error)
                    return@runOnUiThread
                }
                val shotView = ScreenshotView(hostCtx)
                shotView.mActivity = hostAct
                shotView.show(mVbHost.rootView, bitmap, true) { shotView.release() }
            }
        }
    }

    private fun saveScale(progress: Int) {
        // Each selector page keeps its own saved scale. FOLD and any other type fall through to
        // the general setScale.
        when (mVbHost.hexagonSelector.mFunctionType) {
            HexagonSelectorView.FunctionType.PLACE -> PreferencesUtils.setPlaceScale(progress)
            HexagonSelectorView.FunctionType.SKIN -> PreferencesUtils.setSkinScale(progress)
            HexagonSelectorView.FunctionType.ACTION -> PreferencesUtils.setActionScale(progress)
            HexagonSelectorView.FunctionType.SOUND -> PreferencesUtils.setSoundScale(progress)
            // The set-up page keeps its scale only for the info panel.
            HexagonSelectorView.FunctionType.SETUP -> if (mVbHost.functionView.mSetUpStatus == FunctionListView.SetUpType.INFO) {
                PreferencesUtils.setSetupScale(progress)
            }
            else -> PreferencesUtils.setScale(progress)
        }
    }

    /**
     * Returns [ACCOUNT_LOGIN] when signed in; otherwise shows the login tip for a while.
     */
    fun addShowHomeUnloginTip(): Int {
        if (isLogin()) return ACCOUNT_LOGIN
        // Inflated with attachToRoot false and added by hand, so removeTip can remove exactly this
        // root.
        val tip = LayoutUnloginTipBinding.inflate(layoutInflater, mVbHost.rootView, false)
        // The close button, the login button and the timer may each run this; ViewGroup.removeView
        // does nothing for a view that is no longer a child.
        val removeTip = Runnable { mVbHost.rootView.removeView(tip.root) }
        tip.tvLogin.setOnClickListener {
            removeTip.run()
            runAfterLogin("unlogin_tip") { handleAfterLogin() }
        }
        tip.ivTipClose.setOnClickListener { removeTip.run() }
        mVbHost.rootView.addView(tip.root)
        // The timer uses mUnloginTipHandler, whose pending callbacks onDestroyView clears.
        mUnloginTipHandler.postDelayed(removeTip, UNLOGIN_TIP_TIME)
        mHandler.post(HomePageFragmentHandleAfterLoginRunnable2(this))
        return ACCOUNT_NOT_LOGIN
    }

    /**
     * Loads what a signed-in user sees: profile, currencies, sign-in state, activities, news.
     */
    fun handleAfterLogin() {
        // Login can finish after the view is gone, and every step below touches views.
        if (view == null) return
        refreshToolbar()
        mVbHost.includeToolbar.currencyDetailView.refreshData()
        mHomepageVM.requestHomeInfo()
        GlobalVM.getInstance().getTodaySignInStatus_2()
        mHomepageVM.startLoopActivity()
        mTaskVM.getHomeTask()
        checkMomentNews()
        // Posted 500 ms later on mHandler, after the requests above have been started.
        mHandler.postDelayed(HomePageFragmentHandleAfterLoginRunnable1(this), 500)
    }

    /**
     * Fetches the unread moments count for the tab badge on IO and applies it on the main thread.
     */
    private fun checkMomentNews() {
        BsMallService.getInstance().checkNews()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<MomentUnreadResponse>() {
                override fun onPosted(value: MomentUnreadResponse) {
                    super.onPosted(value)
                    // The response can arrive after the view is destroyed. Example: a num of 3
                    // shows the badge with 3, and 0 hides it.
                    if (view == null) return
                    val badge = mVbHost.includeTabs.tvMomentsBadge
                    badge.visibility = if (value.num > 0) View.VISIBLE else View.GONE
                    badge.text = value.num.toString()
                }
            })
    }

    /**
     * Runs the home guide when the server or the local flag still asks for it, else the
     * language-switch guide.
     */
    fun checkGuide() {
        // Once the language-switch guide has run, this session checks no more.
        if (view == null || isShowLanguageSwitchGuide || mHomeGuide.isShow()) return
        // GuideVM's callback can come after the view is gone, so the view is checked again inside
        // it.
        mGuideVM.checkGuide {
            if (view == null) return@checkGuide
            if (GuideConfig.isNeedGuideHome()) startHomeGuide() else HomePageFragmentLanguageSwitchGuideAction(this)()
        }
    }

    private fun startHomeGuide() {
        val binding = mVbHost
        val selector = binding.hexagonSelector
        // Targets in guide order: place, list, skin, list, set-up. The !! calls throw if the
        // selector has not built one of these views.
        mHomeGuide.initHomePage(
            binding.rootView,
            listOf(selector.getPlaceView()!!, binding.functionView, selector.getSkinView()!!, binding.functionView, selector.getSetUpView()!!),
            object : HomeGuide.HomeGuideListener {
                override fun guideFinish(isComplete: Boolean) {
                    // Only a completed guide is recorded through setGuide.
                    if (isComplete) mGuideVM.setGuide(GuideConfig.KEY_GUIDE_HOME)
                    // An unfolded selector is folded the same way as in onBackClick before the
                    // language-switch guide starts.
                    if (!selector.mIsFold) {
                        selector.mFunctionType = HexagonSelectorView.FunctionType.FOLD
                        mHexagonListener.onViewClick(HexagonSelectorView.FunctionType.FOLD)
                    }
                    HomePageFragmentLanguageSwitchGuideAction(this@HomePageFragment)()
                }

                override fun clickLeftMenu() {
                    selector.getPlaceView()?.callOnClick()
                }

                override fun clickSkinMenu() {
                    selector.selectSkin()
                }

                override fun unFoldMenu() {
                    selector.unFoldMenu()
                }

                override fun showLive2D(isShow: Boolean) {
                    // Passes the guide's show or hide request straight to the Unity player.
                    mUPManager.setVisible(isShow)
                }
            })
    }

    fun addShowHomePic(picVo: HomePicVo) {
        if (view == null) return
        val picView = TaskHomePicView(hostCtx)
        picView.initData(picVo)
        picView.dismissBlock = { mVbHost.rootView.removeView(picView) }
        mVbHost.rootView.addView(picView, ConstraintLayout.LayoutParams(-1, -1))
        // Marking the picture here stops the home picture observer in initObserver from offering
        // it again.
        PreferencesUtils.setHomeActShow(picVo.id)
        BSEventHelper.homePicEvent(picVo.actId, 1)
    }

    fun showRedTips() {
        mVbHost.includeToolbar.viewSettingRedTips.visibility = View.VISIBLE
    }

    /**
     * Hides the scale controls on the place page, where the model is not zoomed.
     */
    fun doPageViewShowHide(binding: LayoutFrgHomePageBinding, type: Int) {
        if (splashGuideView != null) return
        // Type 0 is the place page. The scale icon hides there, and an open seekbar closes with
        // it.
        binding.ivScale.visibility = if (type == 0) View.GONE else View.VISIBLE
        if (type == 0 && binding.seekbarScale.visibility == View.VISIBLE) {
            binding.seekbarScale.visibility = View.GONE
            binding.ivScale.isSelected = false
        }
    }

    /**
     * Stops the model's action, the media player and the list's playback. Called on pause, on the
     * home key and from the list's reset.
     */
    fun resetVoiceAndVideoStatus() {
        mUPManager.resetAction()
        MediaPlayerUtils.stopPlay()
        mVbHost.functionView.stopPlay()
    }

    /**
     * Opens the selector on the place page; the toolbar and tools move out of the way.
     */
    fun doSelectorUnFold(binding: LayoutFrgHomePageBinding) {
        // Ignored while the splash is up.
        if (splashGuideView != null) return
        // Until backClickable is set true again, a back press is swallowed without folding the
        // selector.
        backClickable = false
        binding.hexagonSelector.doUnfold(HomePageFragmentSelectorUnFoldAction(this))
        binding.hexagonSelector.changeSelectedStyle(0, false)
        binding.functionView.setFunctionType(0)
        binding.functionView.setHeader(R.string.function_header_place_space)
        AnimHelper.doFunctionListViewAnim(binding.functionView, true, null)
        AnimHelper.doHomeTopNavigationBarShowAnim(binding.includeToolbar.root, false)
        AnimHelper.doHomeControllerShowAnim(binding.btnTools, false)
        AnimHelper.doHomeBottomBgAnim(binding.ivBottomBgLeft, true)
        AnimHelper.doHomeBottomBgAnim(binding.ivBottomBgRight, true)
        binding.includeTabs.root.visibility = View.GONE
        // Setting progress also rescales the model through the seekbar listener; fromUser is false
        // there, so nothing is saved.
        binding.seekbarScale.progress = PreferencesUtils.spPlaceScale()
    }

    fun doSelectorFold(binding: LayoutFrgHomePageBinding) {
        // Folding resets the set-up list to INFO, the one state in which saveScale keeps a set-up
        // scale.
        binding.functionView.mSetUpStatus = FunctionListView.SetUpType.INFO
        binding.hexagonSelector.doFold()
        AnimHelper.doFunctionListViewAnim(binding.functionView, false, null)
        AnimHelper.doHomeTopNavigationBarShowAnim(binding.includeToolbar.root, true)
        AnimHelper.doHomeControllerShowAnim(binding.btnTools, true)
        AnimHelper.doHomeBottomBgAnim(binding.ivBottomBgLeft, false)
        AnimHelper.doHomeBottomBgAnim(binding.ivBottomBgRight, false)
        binding.includeTabs.root.visibility = View.VISIBLE
        // Folding shows the model again and turns love-heart touch back on.
        mUPManager.setVisible(true)
        PreferencesUtils.setCanClickTouchLoveHeart(true)
        // Goes back to the general scale stored by saveScale's else branch.
        binding.seekbarScale.progress = PreferencesUtils.spScale()
    }

    fun showHomeAnim(binding: LayoutFrgHomePageBinding) {
        binding.llSoundScale.visibility = View.VISIBLE
        AnimHelper.doHomeTopNavigationBarShowAnim(binding.includeToolbar.root, true)
        AnimHelper.doHomeTopNavigationBarShowAnim(binding.hexagonSelector, true)
        AnimHelper.doHomeControllerShowAnim(binding.btnTools, true)
        // Ends by waking the icons and starting the 5 second hide timer.
        showScaleView()
    }

    private fun showScaleView() {
        mVbHost.ivSound.alpha = 1.0f
        mVbHost.ivScale.alpha = 1.0f
        resetHideScaleViewTime()
    }

    private fun resetHideScaleViewTime() {
        // Removing first leaves at most one pending hide, so each call moves the deadline to 5
        // seconds from now.
        mHandler.removeMessages(WHAT_HIDE_ZOOM_VIEW)
        mHandler.sendEmptyMessageDelayed(WHAT_HIDE_ZOOM_VIEW, HIDE_ZOOM_VIEW_TIME)
    }

    // The seekbar fades out and goes; the icons stay dimmed, and the next tap only undims them.
    private fun hideScaleView() {
        val binding = mVbHost
        binding.seekbarScale.animate().alpha(0.0f).setDuration(200)
            .setListener(HomePageFragmentHideScaleSeekbarListener(binding)).start()
        // 0.2 is below 1, which is what onClick tests to treat the next tap as a wake-up.
        binding.ivSound.animate().alpha(0.2f).setDuration(200).start()
        binding.ivScale.animate().alpha(0.2f).setDuration(200)
            .setListener(HomePageFragmentHideScaleIconListener(binding)).start()
    }

    override fun handleMessage(msg: Message): Boolean {
        // Any other message goes to the base class.
        if (msg.what == WHAT_HIDE_ZOOM_VIEW) {
            hideScaleView()
            return true
        }
        return super.handleMessage(msg)
    }

    private fun getSharkmanInfo() {
        ApiManager.checkConfig(JunkUtil.LAZY_IMEI, PreferencesUtils.spSharkManInfoVersion(), "info")
            .enqueue(HomePageFragmentGetSharkmanInfoCallback())
    }

    // A notice of a new version is stored and shown once.
    private fun getNotice() {
        ApiManager.checkConfig(JunkUtil.LAZY_IMEI, PreferencesUtils.spNoticeVersion(), "notice")
            .enqueue(object : Callback<BaseResponse> {
                override fun onFailure(call: Call<BaseResponse>, t: Throwable) {}

                override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                    // A missing body or data ends silently, just as a failure does.
                    val info = response.body()?.data ?: return
                    // A version equal to the stored one means there is nothing new to show.
                    if (PreferencesUtils.spNoticeVersion() == info.dstVersion) return
                    val noticeBean = info.getContext(NoticeBean::class.java) ?: return
                    PreferencesUtils.setNoticeContent(GsonUtils.toJson(noticeBean))
                    // The content is saved before the version; the dialog shows only while an
                    // activity is attached.
                    PreferencesUtils.setNoticeVersion(info.dstVersion.toString())
                    activity?.let { DialogHelper.showHomeNoticeDialog(it) }
                }
            })
    }

    override fun onResume() {
        super.onResume()
        mVbHost.functionView.onResume()
        // Read again on each resume, so a changed setting shows without rebuilding the view.
        mVbHost.ivSetWallpaper.visibility =
            if (PreferencesUtils.spShowWallpaperSettingDoor()) View.VISIBLE else View.GONE
        refreshToolbar()
        if (isLogin()) {
            mVbHost.includeToolbar.currencyDetailView.refreshData(false)
            mHomepageVM.requestHomeInfo()
        }
    }

    override fun onPause() {
        super.onPause()
        resetVoiceAndVideoStatus()
    }

    override fun onBackClick(): Boolean {
        // Back presses are swallowed while either guide is on screen.
        if (mHomeGuide.isShow() || mLanguageSwitchGuide.isShow()) return true
        val selector = mVbHost.hexagonSelector
        if (!selector.mIsFold) {
            // An unfolded selector always takes the back press. It folds only when backClickable
            // allows; otherwise the press is dropped.
            if (backClickable) {
                selector.mFunctionType = HexagonSelectorView.FunctionType.FOLD
                mHexagonListener.onViewClick(HexagonSelectorView.FunctionType.FOLD)
            }
            return true
        }
        return super.onBackClick()
    }

    override fun aliveDuration(costTime: Long) {
        // Visits shorter than one second are not reported.
        if (costTime < 1000) return
        BSEventHelper.pageTime("/home", costTime)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the registration made in initOnce. The receiver, collider callback, tip timer and
        // guides must not outlive the view.
        hostCtx.unregisterReceiver(mProfileReceiver)
        mUPManager.removeColliderTouchedCallback()
        mUnloginTipHandler.removeCallbacksAndMessages(null)
        mHomeGuide.stopGuide()
        mLanguageSwitchGuide.stopGuide()
    }
}
