/*
 * Shows a pageable list of mall skins next to a Unity player view, and lets the user apply,
 * convert, download and unpack the selected skin. initOnce requests the skin list and registers
 * the download callback. The list observer then picks the initial skin: a deep-linked id, else the
 * first unconverted skin, else the one matching the saved avatar code. Page changes, button taps
 * and download/unzip callbacks then drive changeAvatar, downloadUnityResource, reUnZip and
 * unityResourceUpdate. Nearly every method reads and writes mDbHost.mallSkinVo, and reassigning
 * it, even to itself, makes the data binding re-read its fields. The Unity player is attached
 * through delayed main-thread runnables that onHiddenChanged cancels, and the download callback is
 * registered on resume and removed on pause.
 */
package com.mivarex.sharkman.mall.view.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.graphics.Paint
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import com.mivarex.sharkman.base.UnityBaseActivity
import com.mivarex.sharkman.base.UnityDbBaseFragment
import com.mivarex.sharkman.common.util.HandlerHelper
import com.mivarex.sharkman.common.util.ToastPicture
import com.mivarex.sharkman.common.util.ToastUtil
import com.mivarex.sharkman.common.util.clickThrottleFirst
import com.mivarex.sharkman.datasource.protocol.CouponDto
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.helper.BSEventHelper
import com.mivarex.sharkman.helper.download.DownloadHelper
import com.mivarex.sharkman.mall.R
import com.mivarex.sharkman.mall.databinding.FragmentSkinBinding
import com.mivarex.sharkman.mall.helper.DialogHelper
import com.mivarex.sharkman.mall.pojo.ConvertInfoBean
import com.mivarex.sharkman.mall.pojo.MallPreviewItemVo
import com.mivarex.sharkman.mall.pojo.MallSkinVo
import com.mivarex.sharkman.mall.repo.convertSkin
import com.mivarex.sharkman.mall.viewmodel.MallSkinVm
import com.mivarex.sharkman.manager.UnityPlayerManager
import com.mivarex.sharkman.manager.UnitySyncManager
import com.mivarex.sharkman.view.fragment.TaskViewDialogFragment
import com.mivarex.sharkman.viewmodel.GlobalVM
import com.mivarex.sharkman.viewmodel.TaskVM
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.google.android.exoplayer2.Player
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlinx.coroutines.Job

class SkinFragment : UnityDbBaseFragment<FragmentSkinBinding>() {

    private val TAG = "SkinFragment"
    /**
     * Skin id taken from the "aid_key" argument. The list observer selects the skin whose id
     * string equals it, then clears it so later list refreshes use the default selection.
     */
    private var aid: String? = null
    /**
     * Set by the list observer when an unconverted skin was selected; while false the observer
     * falls back to the applied-skin search.
     */
    private var hasUnConvertModel = false
    /**
     * True for 2000 ms after changeSkinStatus. During that window the list observer ignores
     * emissions, so the bind-skin swap it just made is not replaced.
     */
    private var isChangeSkinStatus = false
    /**
     * Set after the intimacy screen is launched; onBackStackResume consumes it once to refresh the
     * current skin's status.
     */
    private var isFromIntimacy = false
    private val sOrientation = 11
    /**
     * While true, changeAvatar returns at once, so no avatar switch reaches Unity between onPause
     * and onResume.
     */
    private var isPause = false
    /**
     * Delayed job created in onInitScene and cancelled in onBackClick. Once it is cancelled, later
     * onInitScene calls return before scheduling anything.
     */
    private var mInitUnityJob: Job? = null
    /**
     * Player handed back by the video dialog. It is paused in onPause, resumed in onResume and
     * cleared when the dialog is dismissed.
     */
    private var mVideoDialogPlayer: Player? = null
    private var scaleType = 0

    /**
     * Result of the last onInitScene; initOnce calls initEnv only while it is false.
     */
    private var sceneInit = false

    private val sceneCode = "10006"

    override fun getSceneCode() = this.sceneCode

    private val mDefaultAvatarCode: String by lazy { SkinFragmentDefaultAvatarCode() }

    override fun getDefaultAvatarCode() = mDefaultAvatarCode

    companion object {
        /**
         * Milliseconds the scale and sound controls stay fully visible after the last interaction
         * before hideScaleView fades them.
         */
        const val SCALE_SEEKBAR_SHOW_DURATION = 5000L
    }

    override fun getUnitySyncAction(): Array<String> {
        return arrayOf(
            "bs.intent.action.sync_idle_list_array",
            "bs.intent.action.sync_volume_int",
            "bs.intent.action.sync_mute_boolean",
            "bs.intent.action.sync_avatar_str",
            "bs.intent.action.sync_fps_int",
            "bs.intent.action.sync_finger_follow_str",
            "bs.intent.action.sync_language",
            "bs.intent.action.unity_reset_config"
        )
    }

    override fun layoutResId() = R.layout.fragment_skin

    internal val mallSkinVm: MallSkinVm by viewModels()
    private val taskVm: TaskVM by viewModels()
    private val mUnityManager: UnityPlayerManager by lazy { SkinFragmentUnityManager() }

    /**
     * Latest list from the observer; onInitScene stops the loading view only once this holds at
     * least one skin.
     */
    private var skinList = mutableListOf<MallSkinVo>()

    /**
     * Sets up the scene and the Unity attach, registers all listeners, then requests the skin
     * list, so selection happens in the list observer.
     */
    override fun initOnce() {
        super.initOnce()
        Log.i(TAG, "initOnce: sceneInit: $sceneInit")
        if (!sceneInit) initEnv()

        // Removing before posting leaves a single pending attach, even though onInitScene posts
        // the same runnable.
        HandlerHelper.removeCallbacksOnMain(addUnityRunnable)
        HandlerHelper.runOnMainThread(100, addUnityRunnable)
        (hostAct as? UnityBaseActivity)?.setOrientation(sOrientation)

        initListener()

        // Restores the sound icon from the stored preference; the icon's selected state is what
        // the sound toggle flips.
        mDbHost.ivSound.isSelected = PreferencesUtils.spSoundStatus()

        mallSkinVm.requestSkinList(PreferencesUtils.getMallResourceNeedRefresh(1))
        registerDownloadCallback()

        mDbHost.loadingView.startLoading()


        // Assigning flags replaces every paint flag, anti-alias included, so anti-aliasing is
        // switched back on right after the strike-through is set.
        mDbHost.tvCurrencySparDiscount.paint.apply {
            flags = Paint.STRIKE_THRU_TEXT_FLAG
            isAntiAlias = true
        }

        mDbHost.tvCurrencyToffeeDiscount.paint.apply {
            flags = Paint.STRIKE_THRU_TEXT_FLAG
            isAntiAlias = true
        }
    }

    /**
     * Runs when this fragment returns to the front. After the intimacy screen it refetches the
     * selected resource and copies only its status onto the current skin.
     */
    override fun onBackStackResume() {
        super.onBackStackResume()
        (hostAct as? UnityBaseActivity)?.setOrientation(sOrientation)

        if (isFromIntimacy && mDbHost.mallSkinVo != null) {
            // Cleared before the request so the refresh happens once per return, not on every
            // back-stack resume.
            isFromIntimacy = false
            mallSkinVm.getDataByResourceId(
                mDbHost.mallSkinVo?.id ?: 0L,
                1
            ) {
                HandlerHelper.runOnMainThread {
                    if (it != null) {
                        // The fetched data is converted into a fresh MallSkinVo and only its
                        // status is taken; every other field of the bound skin stays as it was.
                        // The self-assignment then rebinds the view.
                        mDbHost.mallSkinVo?.status = it.convertSkin(MallSkinVo()).status
                        mDbHost.mallSkinVo = mDbHost.mallSkinVo
                    }
                }
            }
        }
    }

    /**
     * Stores whether the scene is ready, stops the loading view 200 ms later if the list has
     * already arrived, and schedules the Unity attach.
     */
    override fun onInitScene(result: Boolean, extra: String?) {
        Log.i(TAG, "onInitScene: $result")
        sceneInit = result

        // A null job passes this check, so the first call always proceeds; only a job cancelled by
        // onBackClick stops it.
        if (mInitUnityJob?.isCancelled == true) return

        mInitUnityJob = mallSkinVm.delayPost(200L) {
            if (skinList.size > 0) {
                mDbHost.loadingView.stop()
            }
        }
        HandlerHelper.removeCallbacksOnMain(addUnityRunnable)
        HandlerHelper.runOnMainThread(100, addUnityRunnable)
    }

    private fun hasPlayerAdded(): Boolean {
        // Also false when mUnityPlayer is null, because a null parent never equals layoutModel.
        return (mUnityPlayer?.parent == mDbHost.layoutModel)
    }

    override fun getUnityPlayerParent(): ViewGroup {
        return mDbHost.layoutModel
    }

    override fun getBgFilePath(): String {
        return ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Read before super builds the view, so the deep-link id is known before initOnce sets up
        // the list observer.
        aid = arguments?.getString("aid_key")
        Log.d(TAG, "dp params: {$aid}")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private val addUnityRunnable = Runnable {
        LogUtils.i("add unity run")
        addUnity()
    }

    /**
     * Attaches the Unity player into layoutModel. Returns early when hidden or already attached,
     * so the repeated posts from initOnce and onInitScene are harmless.
     */
    private fun addUnity() {
        if (isHidden) return
        if (hasPlayerAdded()) return

        addUnityPlayerInto(mDbHost.layoutModel, delayMillis = 0)
        mUnityManager.setSceneBgVisible(true)
        mUnityManager.setTranslucent(false)
        // The scale reset waits 100 ms so it runs after the player has been attached.
        mallSkinVm.delayPost(100) {
            setModelScale()
        }

    }

    override fun loadSceneDelay() = 200L

    /**
     * Re-registers the pager and download callbacks that onPause removed. For a visible fragment
     * with a selected skin, it also runs updateSkinOnResume on an IO coroutine.
     */
    override fun onResume() {
        super.onResume()
        isPause = false
        mDbHost.vpSkin.registerPageChangeCallback()
        Log.i(TAG, "isHidden:$isHidden")
        if (!isHidden) {
            val mallSkinVo = mDbHost.mallSkinVo ?: return
            Log.i(TAG, "needUnZip:${mallSkinVo.needUnZip()}")
            Log.i(TAG, "isUpdate:${mallSkinVo.isUpdate}")
            mallSkinVm.ioCoroutine {
                updateSkinOnResume(mallSkinVo)
            }
        }

        registerDownloadCallback()
        mVideoDialogPlayer?.playWhenReady = true
    }

    /**
     * Replaces all pager items with preview items built from the skins, in the same order, so
     * pager indexes match list indexes.
     */
    private fun setVpData(data: List<MallSkinVo>) {
        val vpData = data.map {
            MallPreviewItemVo(
                it.id, it.name, it.status,
                it.previewCover, it.canApplyAndNotNeedUpdate()
            )
        }

        mDbHost.vpSkin.setData(vpData)
    }

    /**
     * Same mapping as setVpData, but for a single pager item at index.
     */
    private fun updaterVpData(data: MallSkinVo, index: Int) {
        val vo = MallPreviewItemVo(
            data.id, data.name, data.status,
            data.previewCover, data.canApplyAndNotNeedUpdate()
        )
        mDbHost.vpSkin.setDataItem(vo, index)
    }

    /**
     * Copy of the global coupon list; setPrice reads it to work out discounts.
     */
    private var coupons: MutableList<CouponDto.CouponItem> = mutableListOf()

    private fun initListener() {

        // List observer. It ignores null and any emission during a bind-skin swap, rebuilds the
        // pager, then picks the skin to show.
        mallSkinVm.observerMallSkinLd(this) {
            if (it == null) return@observerMallSkinLd
            if (isChangeSkinStatus) return@observerMallSkinLd
            Log.i(TAG, "observerMallSkinLd:\u5237\u65b0\u6570\u636e")
            skinList = it as MutableList<MallSkinVo>
            setVpData(it)
            // Runs before the selection below, so it re-extracts the asset of the skin that was
            // selected before this list arrived.
            reUnZip(mDbHost.mallSkinVo?.asset.toString())

            if (aid == null) {
                hasUnConvertModel = false
                // Prefer the first skin that has not been converted yet
                for (vo in it) {
                    if (!vo.unConvert()) continue
                    val index = it.indexOf(vo)
                    mDbHost.vpSkin.viewpager.setCurrentItem(index)
                    mDbHost.mallSkinVo = vo
                    setPrice()
                    hasUnConvertModel = true
                    setSkinStatus(vo, index)
                    break
                }
                // Otherwise select the skin that is currently applied
                if (!hasUnConvertModel) {
                    // Fallback: the first skin whose applyAvatarCode equals the saved avatar code.
                    // Unlike the unconverted branch, this one also loads the model through
                    // unityModelShow.
                    for ((index, vo) in it.withIndex()) {
                        if (StringUtils.equals(vo.applyAvatarCode, PreferencesUtils.getSkinAvatarCode())) {
                            mDbHost.vpSkin.viewpager.setCurrentItem(index)
                            mDbHost.mallSkinVo = vo
                            setPrice()
                            unityModelShow()
                            setSkinStatus(vo, index)
                            break
                        }
                    }
                }
            } else {
                // Deep-link path. The pager moves 200 ms later while the binding changes at once;
                // if no id matches, aid stays set and nothing is selected.
                Log.i(TAG, "via dp init")
                for (vo in it) {
                    if (vo.id.toString() == aid) {
                        val index = it.indexOf(vo)
                        mallSkinVm.delayPost(200L) {
                            mDbHost.vpSkin.viewpager.setCurrentItem(index)
                        }
                        mDbHost.mallSkinVo = vo
                        setPrice()
                        aid = null
                        setSkinStatus(vo, index)
                        break
                    }
                }
            }

            // The loading view stops here only when the Unity player view is already in
            // layoutModel; otherwise onInitScene stops it later.
            if (mDbHost.layoutModel.childCount > 0) {
                mDbHost.loadingView.stop()
            }
        }

        // Expired resources show a toast, and a skin without a video URL does nothing. Page
        // callbacks are suspended while the dialog is open and restored by its dismiss lambda.
        mDbHost.ivSkinVideo.clickThrottleFirst(mDis) {
            val isExpired = mDbHost.mallSkinVo?.resourceIsExpried() ?: false
            if (isExpired) {
                ToastUtil.showWhiteToast(R.string.activity_expired_toast)
                return@clickThrottleFirst
            }
            val videoUrl = mDbHost.mallSkinVo?.videoUrl ?: return@clickThrottleFirst
            mDbHost.vpSkin.unRegisterPageChangeCallback()
            DialogHelper.showSkinVideoPlayDialog(requireActivity() as AppCompatActivity, videoUrl, {
                mDbHost.vpSkin.registerPageChangeCallback()
                mVideoDialogPlayer = null
            }) {
                mVideoDialogPlayer = it
            }
        }

        // Same expiry guard as the video button; opens the playbill image when there is one.
        mDbHost.ivSkinImage.clickThrottleFirst(mDis) {
            val isExpired = mDbHost.mallSkinVo?.resourceIsExpried() ?: false
            if (isExpired) {
                ToastUtil.showWhiteToast(R.string.activity_expired_toast)
                return@clickThrottleFirst
            }
            val playbill = mDbHost.mallSkinVo?.playbill ?: return@clickThrottleFirst
            DialogHelper.showSkinImageDialog(requireActivity(), playbill)
        }

        // A task update either opens the task dialog or, when it matches the current skin's task
        // with a new status, writes that status to the bound skin and to the view model.
        taskVm.observerTaskDetailsLd(this) {
            if (it.showDialog) {
                TaskViewDialogFragment.getInstance(it).show(childFragmentManager, "dialog")
            } else if (mDbHost.mallSkinVo?.taskId == it.taskId) {
                if (mDbHost.mallSkinVo?.status != it.status) {
                    mDbHost.mallSkinVo = mDbHost.mallSkinVo?.apply {
                        status = it.status
                    }
                    mDbHost.mallSkinVo?.let { skin ->
                        mallSkinVm.updateStatus(skin.id, it.status)
                    }
                }
            }
        }

        // Selecting a page rebinds from the view model's list at that index, then refreshes the
        // price, the pager item, the model and the bind-skin label. A missing list value leaves
        // mallSkinVo null.
        mDbHost.vpSkin.setOnItemSelectedListener { index ->
            Log.i("vpSkinsetOnItemSelectedListener", "on viewpager selected: $index")
            mDbHost.mallSkinVo = mallSkinVm.mallSkinLd.value?.get(index)
            setPrice()
            mDbHost.mallSkinVo?.let {
                mDbHost.vpSkin.updateItem(it.id, it.canApplyAndNotNeedUpdate())
            }
            unityModelShow()
            mallSkinVm.mallSkinLd.value?.get(index)?.let {
                setSkinStatus(it, index)
            }
        }

        // A bind skin that needs converting opens the convert dialog for its resource skin and
        // stops there. Otherwise the status branch runs only for unexpired or intimacy skins.
        mDbHost.btnStatus.clickThrottleFirst(mDis) {
            val mallSkinVo = mDbHost.mallSkinVo
            if (mallSkinVm.isNeedConventResSkin(mallSkinVo!!)) {//需要跳转资源皮肤
                val resSkinVo = mallSkinVm.getResMallSkinVo(mallSkinVo.bindId)
                if (resSkinVo != null) {
                    DialogHelper.showBindSkinConvertDialog(
                        requireActivity() as AppCompatActivity,
                        resSkinVo
                    ) { mallSkinVo.asset?.let { url -> reUnZip(url) } }
                }
                return@clickThrottleFirst
            }
            if (mDbHost.mallSkinVo?.resourceIsExpried() == false || mDbHost.mallSkinVo?.isIntimacySkin() == true) {
                when (mDbHost.mallSkinVo?.status) {
                    // Status 3 opens the intimacy screen through reflection.
                    3 -> {
                        goIntimacyFragment()
                    }
                    // Status 0 builds one ConvertInfoBean per currency entry and offers them in
                    // the convert dialog. With no currencies, it only logs.
                    0 -> {
                        val mallSkinVo = mDbHost.mallSkinVo ?: return@clickThrottleFirst
                        val list = arrayListOf<ConvertInfoBean>()
                        if (mallSkinVo.currencyInfoVoList.isNullOrEmpty()) {
                            Log.w(TAG, "invalid currency list")
                        } else {
                            mallSkinVo.currencyInfoVoList?.forEach {
                                list.add(
                                    ConvertInfoBean(
                                        mallSkinVo.id,
                                        1,
                                        mallSkinVo.name.toString(),
                                        it.currencyId,
                                        it.currencyName.toString(),
                                        it.currencyIcon.toString(),
                                        it.currencyCount
                                    )
                                )
                            }
                            DialogHelper.showConvertMethodDialog(
                                mallSkinVo.id,
                                requireActivity() as AppCompatActivity,
                                list,
                                SkinFragmentConvertListener(this@SkinFragment)
                            )
                        }
                    }
                    1, 4 -> {

                        // True only when both asset and assetHash are present and DownloadHelper
                        // finds the file; a missing hash therefore leads to a download.
                        val file = mDbHost.mallSkinVo?.asset?.let {
                            mDbHost.mallSkinVo?.assetHash?.let { it1 ->
                                DownloadHelper.fileIsExists(
                                    1,
                                    it, it1
                                )
                            }
                        } == true
                        if (file) {
                            // The file is there but no avatar code is known yet, so it is
                            // extracted again; unityResourceUpdate then fills in the code.
                            if (mDbHost.mallSkinVo?.avatarCode.isNullOrEmpty()) {
                                mDbHost.mallSkinVo?.asset?.let { reUnZip(it) }
                            } else {
                                // The class name is passed as sender so onSoundStateChanged-style
                                // echo checks can recognise this fragment; the self-assignment
                                // refreshes the button state.
                                mDbHost.mallSkinVo?.avatarCode?.let { avatarCode ->
                                    UnitySyncManager.syncAvatarCode(
                                        avatarCode,
                                        this::class.java.name
                                    )
                                    mDbHost.mallSkinVo = mDbHost.mallSkinVo
                                }
                            }
                        } else downloadUnityResource(mDbHost.mallSkinVo?.asset ?: return@clickThrottleFirst)
                    }
                    else -> {
                    }
                }
            }
        }

        // Every tap pushes the fade back by another 5000 ms. A tap while the controls are faded
        // (alpha below 1) only brings them back; the next tap opens the seek bar.
        mDbHost.ivScale.clickThrottleFirst(mDis) {
            resetHideAlphaDuration()
            if (mDbHost.ivScale.alpha < 1f) showScaleView()
            else {
                mDbHost.seekbarScale.alpha = 1f
                mDbHost.ivScale.isSelected = true
                mDbHost.seekbarScale.visibility = View.VISIBLE
            }
        }

        // Uses the scale icon's alpha as the faded test too. When visible, it flips the icon and
        // syncs the new state with this class name as sender, so onSoundStateChanged skips the
        // echo.
        mDbHost.ivSound.clickThrottleFirst(mDis) {
            resetHideAlphaDuration()
            if (mDbHost.ivScale.alpha < 1f) showScaleView()
            else {
                val isSelected = mDbHost.ivSound.isSelected
                mDbHost.ivSound.isSelected = !isSelected
                UnitySyncManager.syncSoundState(!isSelected, this::class.java.name)
            }
        }

        mDbHost.seekbarScale.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Each progress change goes straight to the Unity model, so the scale follows the
                // thumb while dragging.
                scaleType = progress
                mUnityManager.setModelScale(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // Clears every pending message on mHandler, including the fade, so the controls do
                // not fade during a drag; releasing the thumb restarts the timer.
                mHandler.removeCallbacksAndMessages(null)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                resetHideAlphaDuration()
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)
            }
        })

        // Replaces the coupon copy on each emission and recomputes the discounts for the current
        // skin.
        GlobalVM.getInstance().observerCoupons(this) {
            coupons.clear()
            if (!it.isNullOrEmpty()) {
                coupons.addAll(it)
            }
            setPrice()
        }
    }

    /**
     * Finds the nested class named Companion, builds it through its declared constructor and calls
     * startIntimacyFragment with the host activity. The flag is set even if no Companion is found;
     * an exception is printed and leaves the flag unset.
     */
    private fun goIntimacyFragment() {
        try {
            // The host activity lives in another module, so its companion is reached via reflection
            val clazz = Class.forName("com.mivarex.sharkman.base.UnityCommonHostActivity")
            val declaredClasses = clazz.declaredClasses
            declaredClasses.forEach {
                Log.i(
                    TAG, "onCreate: ${it.canonicalName}  ${it.simpleName}"
                )
                if (it.simpleName == "Companion") {
                    it.getDeclaredConstructor().apply {
                        isAccessible = true
                    }.let { con ->
                        val newInstance = con.newInstance()
                        it.getMethod("startIntimacyFragment", Activity::class.java)
                            .invoke(newInstance, hostAct)
                    }
                }
            }
            isFromIntimacy = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * For coupons whose goodsId equals the skin id, keeps the largest discount per currency id 1
     * and 28, ignoring other currencies. Coupons of 5 and 8 on currency 1 give sDiscount 8; no
     * matching coupons give 0 and 0.
     */
    private fun setPrice() {
        val mallSkinVo = mDbHost.mallSkinVo ?: return
        var sDiscount = 0
        var oDiscount = 0
        coupons.forEach {
            if (it.goodsId.toLong() == mallSkinVo.id) {
                if (it.currencyID == 1) {
                    if (it.discountCount > sDiscount) sDiscount = it.discountCount
                } else if (it.currencyID == 28) {
                    if (it.discountCount > oDiscount) oDiscount = it.discountCount
                }
            }
        }
        mDbHost.mallSkinVo?.setDiscount(sDiscount, oDiscount)
    }

    override fun onSoundStateChanged(isSoundOn: Boolean, isLocal: Boolean, sender: String?) {
        super.onSoundStateChanged(isSoundOn, isLocal, sender)
        // Ignores changes this fragment sent itself, because the icon was already flipped in the
        // click handler.
        if (sender == this::class.java.name) return
        mDbHost.ivSound.isSelected = isSoundOn
    }

    /**
     * Restores the loading button if a download is running (any progress except -1), then chooses
     * what to load. A positive actionId wins. Otherwise a downloaded file is extracted or shown by
     * its avatar code, and an undownloaded skin is shown only when its avatar code is known.
     */
    private fun unityModelShow() {
        Log.i(TAG, "unityModelShow")

        mDbHost.mallSkinVo?.let {
            if (it.downloadProgress != -1) {
                mDbHost.btnStatus.setLoading()
                mDbHost.btnStatus.setProgress(it.downloadProgress)
            }
        }

        if ((mDbHost.mallSkinVo?.actionId ?: 0L) > 0L) {
            mDbHost.mallSkinVo?.let {
                changeAvatar(it.actionId.toString(), false, it.asset.toString())
            }
        } else {
            if (mDbHost.mallSkinVo?.fileIsExist() == true) {
                if (mDbHost.mallSkinVo?.avatarCode.isNullOrEmpty()) {
                    mDbHost.mallSkinVo?.asset?.let { reUnZip(it) }
                } else {
                    mDbHost.mallSkinVo?.avatarCode?.let { avatarCode ->
                        changeAvatar(
                            avatarCode, false, mDbHost.mallSkinVo?.asset.toString()
                        )
                    }
                }
            } else {
                if (mDbHost.mallSkinVo?.avatarCode.isNullOrEmpty()) {
                    LogUtils.i("layoutModel.isVisible: false")
                } else {
                    mDbHost.mallSkinVo?.avatarCode?.let { avatarCode ->
                        changeAvatar(
                            avatarCode, false, mDbHost.mallSkinVo?.asset.toString()
                        )
                    }
                }
            }
        }
    }

    /**
     * Records in isUpdate whether the skin could already be applied, shows the loading button,
     * starts the zip download and sets progress to 0 so unityModelShow keeps the loading state
     * across page changes.
     */
    private fun downloadUnityResource(url: String) {
        mDbHost.mallSkinVo = mDbHost.mallSkinVo?.apply {
            isUpdate = this.canApply()
        }
        mDbHost.btnStatus.setLoading()
        DownloadHelper.downloadZipResource(url, 1)
        setDownloadProgress(0)

    }

    fun reUnZip(assetUrl: String) = mallSkinVm.computeCoroutine {
        // Read and written back on the main thread, where the list observer selects the skin:
        // a read here could bring back the selection from before the list arrived.
        HandlerHelper.runOnMainThread { mDbHost.mallSkinVo = mDbHost.mallSkinVo?.apply { isUpdate = false } }
        // Extracts into the shared unzip dir; the callback object receives this fragment and the
        // URL.
        DownloadHelper.unZip(DownloadHelper.getUnityResourcePath(assetUrl), DownloadHelper.getUnityUnZipDir(), SkinFragmentReUnZipCallback(this@SkinFragment, assetUrl))
        // The pager item is marked applicable right after unZip returns, looked up by URL rather
        // than by the current selection.
        mallSkinVm.getInfoByUrl(assetUrl)?.let {
            val skinId = it.id
            HandlerHelper.runOnMainThread { mDbHost.vpSkin.updateItem(skinId, true) }
        }
    }

    /**
     * Hands the extracted path to the Unity manager. On success it resets the config, restarts
     * when the skin's avatar code string is non-empty, stores the new code and path, switches the
     * avatar and clears progress. updateSystemAlarmMotion runs straight away, whatever the result.
     */
    fun unityResourceUpdate(skinVo: MallSkinVo, assestPath: String, assetsUrl: String) {
        Log.d(
            TAG,
            "unZipAvatarCode: dirList: ${FileUtils.listFilesInDir(DownloadHelper.getUnityUnZipDir())}"
        )
        Log.d(TAG, "unZipAvatarCode1: assestPath: $assestPath")

        mUnityManager.resourceUpdate(assestPath) { result, avatarCode ->
            Log.d(TAG, "result: $result")
            if (result) {
                UnitySyncManager.syncResetConfig()
                Log.d(TAG, "skinVo.avatarCode: ${skinVo.avatarCode}")
                if (!skinVo.avatarCode.toString().isEmpty()) {
                    mallSkinVm.restartKBN()
                }
                Log.d(TAG, "unZipAvatarCode2: avatarCode: $avatarCode")
                mallSkinVm.updateSkinData(skinVo.id, avatarCode, assestPath)
                changeAvatar(avatarCode, true, assetsUrl)
                setDownloadProgress(-1)
            }

        }
        mallSkinVm.updateSystemAlarmMotion(assestPath)
    }

    /**
     * Does nothing while paused. The callback acts only if the selected skin still has assetsUrl,
     * so a late result for a skin the user has paged away from neither rescales nor overwrites the
     * avatar code.
     */
    private fun changeAvatar(avatarCodes: String, refreshVo: Boolean = false, assetsUrl: String = "") {
        if (isPause) return
        mUnityManager.changeAvatar(avatarCodes) { _, _, _ ->
            if (mDbHost.mallSkinVo?.isEqualsUrl(assetsUrl) == true) {
                setModelScale()
                LogUtils.i("layoutModel.isVisible:  true")
                if (refreshVo) mDbHost.mallSkinVo = mDbHost.mallSkinVo?.apply {
                    avatarCode = avatarCodes
                }
            }
        }
    }

    private fun setModelScale() {
        // Resets to scale 0 only when the skin has an avatar code and the manager returns a
        // non-null result; the seek bar is then synced to 0.
        if (mDbHost.mallSkinVo?.avatarCode != null && mUnityManager.setModelScale(0) != null) {
            mDbHost.seekbarScale.progress = 0
        }
    }

    private fun showScaleView() {
        mDbHost.ivSound.alpha = 1f
        mDbHost.ivScale.alpha = 1f
        resetHideAlphaDuration()
    }

    /**
     * Fades the seek bar out and sets it to GONE when the fade ends. The icons drop to 0.2 alpha,
     * which the click handlers treat as faded, and the scale icon is deselected.
     */
    private fun hideScaleView() {

        mDbHost.seekbarScale.animate().alpha(0f).setDuration(200).setListener(object: AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                mDbHost.seekbarScale.visibility = View.GONE
            }
        }).start()

        mDbHost.ivSound.animate().alpha(0.2f).setDuration(200).start()

        mDbHost.ivScale.animate().alpha(0.2f).setDuration(200).setListener(object: AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                mDbHost.ivScale.isSelected = false
            }

        }).start()

    }

    private val mRunnable: () -> Unit = {
        hideScaleView()
    }

    /**
     * Clears everything pending on mHandler and restarts the single fade timer, so the fade always
     * runs 5000 ms after the last interaction.
     */
    private fun resetHideAlphaDuration() {
        mHandler.removeCallbacksAndMessages(null)
        mHandler.postDelayed(mRunnable, SCALE_SEEKBAR_SHOW_DURATION)
    }

    override fun visibleToUser(isVisibleToUser: Boolean) {
        super.visibleToUser(isVisibleToUser)
    }

    /**
     * When hidden, it cancels both pending runnables, hides and detaches the player view and fades
     * the controls; once detached, hasPlayerAdded is false and the player can be attached again.
     * When shown, it refreshes the list if flagged and re-attaches after 100 ms.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            HandlerHelper.removeCallbacksOnMain(addUnityRunnable)
            HandlerHelper.removeCallbacksOnMain(showUnityShowRunnable)
            mUnityManager.resetAction()
            (mUnityManager.getPlayer() as? View)?.visibility = View.GONE
            LogUtils.i("layoutModel.isVisible:  false")
            mDbHost.layoutModel.removeAllViews()
            hideScaleView()
        } else {
            if (PreferencesUtils.getMallResourceNeedRefresh(1)) {
                mallSkinVm.requestSkinList(true)
            }
            HandlerHelper.runOnMainThread(100, showUnityShowRunnable)

            LogUtils.i("layoutModel.isVisible:  ${mDbHost.mallSkinVo?.canApply()}")
        }
    }

    /**
     * Unlike addUnityRunnable, it skips the hidden and already-attached checks, and it also
     * reloads the selected skin's model.
     */
    private val showUnityShowRunnable = Runnable {
        LogUtils.e("show unity run")

        addUnityPlayerInto(mDbHost.layoutModel, delayMillis = 0)
        mUnityManager.setSceneBgVisible(true)
        mUnityManager.setTranslucent(false)
        unityModelShow()
    }

    private fun registerDownloadCallback() {
        DownloadHelper.addCallback(downloadCallback)
    }

    override fun onBackClick(): Boolean {
        // After cancelling, any later onInitScene returns before posting the delayed stop or the
        // attach.
        mInitUnityJob?.cancel()
        return super.onBackClick()
    }

    /**
     * Mirrors onResume: clears Unity actions, blocks changeAvatar, and detaches the pager and
     * download callbacks. It also pauses the dialog video.
     */
    override fun onPause() {
        super.onPause()
        mUnityManager.resetAction()
        isPause = true
        mDbHost.vpSkin.unRegisterPageChangeCallback()
        DownloadHelper.removeCallback(downloadCallback)

        mVideoDialogPlayer?.playWhenReady = false
    }

    /**
     * Shared by all downloads. Most handlers act only when the URL belongs to the selected skin;
     * unZipFinish also updates the pager and the progress for any skin it can look up.
     */
    private val downloadCallback = object : DownloadHelper.DownloadCallback {
        override fun onDownloadComplete(url: String) {
            super.onDownloadComplete(url)
            // Reports completion only for the selected skin and only when its name is non-null.
            if (mDbHost.mallSkinVo != null && url == mDbHost.mallSkinVo?.asset) {
                mDbHost.mallSkinVo?.name?.apply {
                    BSEventHelper.resourceDownloadCompleteEvent(
                        mDbHost.mallSkinVo!!.id,
                        this,
                        0
                    )
                }
            }

        }

        override fun onDownloadFailed(url: String) {
            super.onDownloadFailed(url)
            // The selected skin is rebound and its progress reset to -1. Any other skin with this
            // asset gets -1 in the view model's list, so paging to it does not show a stuck
            // loading state.
            if (mDbHost.mallSkinVo?.isEqualsUrl(url) == true) {
                mDbHost.mallSkinVo = mDbHost.mallSkinVo
                setDownloadProgress(-1)
            } else {
                mallSkinVm.getInfoByUrl(url)?.let {
                    mallSkinVm.mallSkinList.forEachIndexed { index, skinVo ->
                        if (skinVo.asset == url) mallSkinVm.mallSkinList[index].downloadProgress = -1
                    }
                }
            }
        }

        override fun onDownloadProgress(progress: Int, url: String) {
            super.onDownloadProgress(progress, url)
            if (mDbHost.mallSkinVo?.isEqualsUrl(url) == true) {
                // setLoading is skipped when the button is already in state 4; progress is then
                // written to both the button and the skin.
                if (mDbHost.btnStatus.state != 4) {
                    mDbHost.btnStatus.setLoading()
                }
                mDbHost.btnStatus.setProgress(progress)
                setDownloadProgress(progress)
            }

        }

        override fun unZipFailed(url: String) {
            super.unZipFailed(url)
            // Extraction of the selected skin's asset is retried by reUnZip; failures for other
            // skins are ignored.
            if (mDbHost.mallSkinVo?.isEqualsUrl(url) == true) {
                reUnZip(url)
            }
        }

        override fun unZipFinish(url: String, assetPath: String) {
            super.unZipFinish(url, assetPath)
            // Only the selected skin is pushed into Unity. The lines below mark any known skin for
            // this URL as applicable and not downloading, and the toast is shown for every
            // finished URL.
            if (mDbHost.mallSkinVo?.isEqualsUrl(url) == true) {
                mallSkinVm.getInfoByUrl(url)?.let {
                    unityResourceUpdate(it, assetPath, url)
                }
                setDownloadProgress(-1)
            }
            mallSkinVm.getInfoByUrl(url)?.let {
                mDbHost.vpSkin.updateItem(it.id, true)
                it.downloadProgress = -1
            }

            showToastPic(url)
        }
    }

    /**
     * Shows the skin's tip with its thumbnail for 1000 ms near the top; nothing is shown when the
     * URL is unknown or the tip is null.
     */
    private fun showToastPic(url: String) {
        val mallSkinVo = mallSkinVm.getInfoByUrl(url) ?: return
        val picture = mallSkinVo.tip?.let {
            ToastPicture.makeText(requireContext(), it, mallSkinVo.thumbnail, 1000L)
        }
        picture?.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, 379)
        picture?.show()

    }

    /**
     * The status label appears only for bind skins, and its text depends on whether bindId is
     * positive. Each call sets a click handler bound to this skin and index.
     */
    private fun setSkinStatus(mall: MallSkinVo, index: Int) {
        if (mallSkinVm.isBindSkin(mall)) {
            mDbHost.skinStatus.visibility = View.VISIBLE

            updaterVpData(mall, index)

            when (mall.bindId > 0) {
                true -> {
                    mDbHost.skinStatus.text =
                        this.resources.getString(R.string.skin_status_text_an)
                }
                false -> {
                    mDbHost.skinStatus.text =
                        this.resources.getString(R.string.skin_status_text_sha)
                }
            }
            mDbHost.skinStatus.clickThrottleFirst(mDis) {
                changeSkinStatus(mall, index)

            }
        } else {
            mDbHost.skinStatus.visibility = View.GONE
        }
    }

    /**
     * Synchronized on the fragment. The current label decides the direction: the first text
     * switches to the second and asks isHasBindSkin with false, and any other text does the
     * reverse. The skin it returns becomes the selection and the pager item at index.
     */
    @Synchronized
    fun changeSkinStatus(mall: MallSkinVo, index: Int) {
        isChangeSkinStatus = true
        val hasBindSkin = when (mDbHost.skinStatus.text) {
            this.resources.getString(R.string.skin_status_text_an) -> {
                mDbHost.skinStatus.text =
                    this.resources.getString(R.string.skin_status_text_sha)
                mallSkinVm.isHasBindSkin(mall, index, false)
            }

            else -> {
                mDbHost.skinStatus.text =
                    this.resources.getString(R.string.skin_status_text_an)
                mallSkinVm.isHasBindSkin(mall, index, true)
            }
        }
        mDbHost.mallSkinVo = hasBindSkin
        updaterVpData(hasBindSkin, index)
        // Posted on the label view, so the observer guard lifts 2000 ms later on the main thread.
        mDbHost.skinStatus.postDelayed({
            isChangeSkinStatus = false
        }, 2000)
    }

    /**
     * -1 means no download in progress, as unityModelShow checks. Assigning rebinds the selected
     * skin with the new value.
     */
    internal fun setDownloadProgress(progress: Int) {
        mDbHost.mallSkinVo = mDbHost.mallSkinVo?.apply {
            downloadProgress = progress
        }
    }

}
