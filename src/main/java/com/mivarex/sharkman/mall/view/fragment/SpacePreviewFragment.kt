/*
 * Shows a landscape preview of one mall space item, with the Unity player embedded in layoutModel,
 * and lets the user convert (buy) the item or download and apply it. The item comes from the
 * static MallSpaceVm.viewSpaceVo and is held in the binding's mallSpaceVo. Each change mutates
 * that object and assigns it back so the layout redraws. The player is attached 100 ms after the
 * scene initialises or the fragment resumes, and detached on pause and on back. Download and unzip
 * events reach a DownloadHelper callback, which is registered on init and resume and removed on
 * pause. Each event updates either the previewed item or the matching entries in the view model's
 * spaceList.
 */
package com.mivarex.sharkman.mall.view.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.pm.ActivityInfo
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import com.mivarex.sharkman.base.UnityBaseActivity
import com.mivarex.sharkman.base.UnityDbBaseFragment
import com.mivarex.sharkman.common.util.HandlerHelper
import com.mivarex.sharkman.common.util.ToastPicture
import com.mivarex.sharkman.common.util.clickThrottleFirst
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.helper.BSEventHelper
import com.mivarex.sharkman.helper.download.DownloadHelper
import com.mivarex.sharkman.mall.R
import com.mivarex.sharkman.mall.databinding.FragmentSpacePreviewBinding
import com.mivarex.sharkman.mall.helper.DialogHelper
import com.mivarex.sharkman.mall.pojo.ConvertInfoBean
import com.mivarex.sharkman.mall.viewmodel.MallSpaceVm
import com.mivarex.sharkman.manager.UnityPlayerManager
import com.mivarex.sharkman.manager.UnitySyncManager
import com.blankj.utilcode.util.StringUtils
import kotlinx.coroutines.Job

class SpacePreviewFragment : UnityDbBaseFragment<FragmentSpacePreviewBinding>() {

    /**
     * Landscape orientation, requested from the host on the first init and again when the fragment
     * returns from the back stack.
     */
    private val sOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE

    override fun getSceneCode() = "10007"
    /**
     * Read from preferences once per fragment instance, on the first call to getDefaultAvatarCode.
     */
    private val mDefaultAvatarCode: String by lazy { PreferencesUtils.getSkinAvatarCode() }
    override fun getDefaultAvatarCode() = mDefaultAvatarCode

    // The view model is shared with the fragment that opened this preview
    private val mallSpaceVm by viewModels<MallSpaceVm>({ MallSpaceVm.sharedViewModelStoreOwner!! })

    /**
     * A new array is built on each call and handed to the base fragment, in the order listed.
     */
    override fun getUnitySyncAction(): Array<String> =
        arrayOf(
            "bs.intent.action.sync_idle_list_array", "bs.intent.action.sync_volume_int",
            "bs.intent.action.sync_mute_boolean", "bs.intent.action.sync_avatar_str",
            "bs.intent.action.sync_fps_int", "bs.intent.action.sync_finger_follow_str",
            "bs.intent.action.sync_language", "bs.intent.action.unity_reset_config"
        )

    companion object {

        // Milliseconds the sound and scale controls stay at full alpha after the last touch,
        // before hideScaleView fades them.
        const val SCALE_SEEKBAR_SHOW_DURATION = 5000L
    }

    override fun layoutResId(): Int = R.layout.fragment_space_preview


    /**
     * The download callback is registered here and again in onResume, and it is removed only in
     * onPause. Loading starts only after the binding already holds the item.
     */
    override fun initOnce() {
        super.initOnce()
        Log.e(TAG, "initOnce")
        (hostAct as? UnityBaseActivity)?.setOrientation(sOrientation)

        initData()
        initView()
        initListener()
        // Selected means sound on, because the sound toggle below sends the new selected state to
        // syncSoundState.
        mDbHost.ivSound.isSelected = PreferencesUtils.spSoundStatus()

        registerDownloadCallback()

        mDbHost.loadingView.startLoading()
    }

    /**
     * If the static slot is null, the binding holds null, and the button, unzip and download
     * handlers do nothing because they reach the item through safe calls.
     */
    private fun initData() {
        mDbHost.mallSpaceVo = MallSpaceVm.viewSpaceVo
    }

    private fun initView() {
        MallSpaceVm.viewSpaceVo?.let {
            mDbHost.toolbar.setToolTitle(it.name ?: "")
        }
        mDbHost.toolbar.setOnBackClickListener {
            hostAct.onBackPressed()
        }
    }

    private val TAG = "SpacePreviewFragment"


    /**
     * A single Runnable object, so removeCallbacksOnMain can cancel a pending attach before a new
     * one is posted.
     */
    private val addUnityRunnable = Runnable { updateUnity(true) }

    /**
     * true attaches the player, reapplies the last seekbar value kept in scaleType and turns
     * translucency on. false turns translucency off first, then removes mUnityPlayer from
     * layoutModel.
     */
    private fun updateUnity(show: Boolean) {
        Log.e(TAG, "updateUnity: $show")
        if (show) {
            addUnityPlayerInto(mDbHost.layoutModel)
            // The chosen model scale is applied every time the player is attached.
            mUPManager.setModelScale(scaleType)
            mUnityManager.setTranslucent(true)
        } else {
            mUnityManager.setTranslucent(false)
            mDbHost.layoutModel.removeView(mUnityPlayer)

        }
    }

    override fun onBackStackResume() {
        super.onBackStackResume()
        (hostAct as? UnityBaseActivity)?.setOrientation(sOrientation)
    }


    override fun loadSceneDelay(): Long = 200L
    /**
     * The player is attached 100 ms later whatever result is. Removing the runnable first means an
     * init followed by a resume still attaches only once.
     */
    override fun onInitScene(result: Boolean, extra: String?) {
        Log.e(TAG, "onInitScene")
        HandlerHelper.removeCallbacksOnMain(addUnityRunnable)
        HandlerHelper.runOnMainThread(100, addUnityRunnable)
    }

    override fun getBgFilePath(): String = ""

    override fun getUnityPlayerParent(): ViewGroup {
        return mDbHost.layoutModel
    }

    /**
     * The player is reattached on every resume. The item is checked for a pending unzip only while
     * the fragment is visible. The callback is registered again because onPause removed it.
     */
    override fun onResume() {
        super.onResume()

        Log.e(TAG, "onResume")
        HandlerHelper.removeCallbacksOnMain(addUnityRunnable)
        HandlerHelper.runOnMainThread(100, addUnityRunnable)

        if (!isHidden) {
            needReUnzip()
        }
        registerDownloadCallback()
    }

    /**
     * The pending attach is cancelled before the detach. Otherwise the runnable could add the
     * player back after the pause.
     */
    override fun onPause() {
        super.onPause()
        Log.e(TAG, "onPause")
        HandlerHelper.removeCallbacksOnMain(addUnityRunnable)

        updateUnity(false)
        DownloadHelper.removeCallback(downloadCallback)
    }

    /**
     * Clears the static slots so a later preview starts empty. mallSpaceVm resolves its owner with
     * !!, so it must already have been resolved before this point.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        HandlerHelper.removeCallbacksOnMain(addUnityRunnable)
        MallSpaceVm.sharedViewModelStoreOwner = null
        MallSpaceVm.viewSpaceVo = null

    }

    /**
     * Every handler reads mDbHost.mallSpaceVo at click time, not when it is set up.
     */
    private fun initListener() {
        mDbHost.btnStatus.clickThrottleFirst(mDis) {
            mDbHost.mallSpaceVo?.run {
                // When resourceIsExpried() returns true, the click does nothing.
                if (resourceIsExpried()) {
                    return@clickThrottleFirst
                }
                // Status 0 starts a conversion and status 1 or 4 starts a download. Any other
                // status ignores the click.
                when (status) {
                    0 -> { //去兑换
                        // A null or empty currency list ends the click without a dialog. Otherwise
                        // one ConvertInfoBean is built per currency, each carrying the item id,
                        // the fixed 7 and that currency's fields.
                        currencyInfoVoList
                            .let { currencyList ->
                                if (currencyList.isNullOrEmpty()) {
                                    Log.w(TAG, "invalid currency list")
                                    return@clickThrottleFirst
                                }
                                //兑换货币列表
                                val convertInfoList = mutableListOf<ConvertInfoBean>()
                                currencyList.forEach {
                                    convertInfoList.add(
                                        ConvertInfoBean(
                                            id, 7,
                                            name.toString(), it.currencyId,
                                            it.currencyName.toString(),
                                            it.currencyIcon.toString(), it.currencyCount
                                        )
                                    )
                                }
                                // With two currencies, two beans are offered. The method dialog
                                // passes the chosen bean and coupon on to the convert dialog. On
                                // success, status becomes 1 both locally and in the view model, so
                                // the next click takes the download branch.
                                val resourceId = id
                                val activity = requireActivity() as AppCompatActivity
                                //跳转兑换服使用
                                DialogHelper.showConvertMethodDialog(
                                    resourceId,
                                    activity,
                                    convertInfoList
                                ) { convertInfoBean, couponItem ->
                                    DialogHelper.showConvertDialog(
                                        requireActivity() as AppCompatActivity,
                                        convertInfoBean, couponItem
                                    ) { isSuccess, resourceId1 ->
                                        if (isSuccess) {
                                            mDbHost.mallSpaceVo?.status = 1
                                            // This changes the object in place, so the same
                                            // object is assigned again to make the binding re-read
                                            // it and redraw the button.
                                            mDbHost.mallSpaceVo = mDbHost.mallSpaceVo
                                            mallSpaceVm.updateStatus(resourceId1, 1)
                                        }
                                    }
                                }
                            }

                    }
                    // Does nothing when assets is null. Otherwise the button shows loading and the
                    // zip is downloaded, with the same fixed 7 used for the conversion beans.
                    // Progress is reset to 0.
                    1, 4 -> { //去应用 更新
                        assets?.run {
                            mDbHost.btnStatus.setLoading()
                            mDbHost.mallSpaceVo?.apply {
                                // isUpdate is taken from canApply(). When it is true, needReUnzip
                                // unzips again on the next resume, and reUnZip clears it.
                                mDbHost.mallSpaceVo = this.apply { isUpdate = canApply() }
                            }
                            DownloadHelper.downloadZipResource(
                                this,
                                7
                            )
                            //下载进度置为0
                            this@SpacePreviewFragment.setDownloadProgress(0)
                        }
                    }
                    else -> {
                    }
                }
            }
        }
        // A tap while the icon is dimmed only brings the controls back to full alpha. A tap at
        // full alpha shows the seekbar. Either way, the five-second hide timer restarts.
        mDbHost.ivScale.clickThrottleFirst(mDis) {
            resetHideAlphaDuration()
            if (mDbHost.ivScale.alpha < 1f) {
                showScaleView()
            } else {
                mDbHost.seekbarScale.alpha = 1f
                mDbHost.ivScale.isSelected = true
                mDbHost.seekbarScale.visibility = View.VISIBLE
            }
        }
        // Follows the same dimmed-first rule. At full alpha the tap toggles sound and sends the
        // new state tagged with a class name, which lets onSoundStateChanged skip its own echo.
        mDbHost.ivSound.clickThrottleFirst(mDis) {
            resetHideAlphaDuration()
            if (mDbHost.ivScale.alpha < 1f) {
                showScaleView()
            } else {
                val isSelect = mDbHost.ivSound.isSelected
                mDbHost.ivSound.isSelected = !isSelect
                UnitySyncManager.syncSoundState(!isSelect, this::class.java.name)
            }
        }
        // Each progress value is kept in scaleType so updateUnity can reapply it after a reattach.
        // Touching the seekbar cancels the pending fade, and releasing it restarts the timer.
        mDbHost.seekbarScale.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                scaleType = progress
                mUnityManager.setModelScale(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                mHandler.removeCallbacksAndMessages(null)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                resetHideAlphaDuration()
            }
        })
        // The fullscreen button behaves like back.
        mDbHost.ivViewFullscreen.clickThrottleFirst(mDis) { hostAct.onBackPressed() }
    }

    /**
     * The player is detached before the base class handles back.
     */
    override fun onBackClick(): Boolean {
        HandlerHelper.removeCallbacksOnMain(addUnityRunnable)
        updateUnity(false)
        return super.onBackClick()
    }

    /**
     * The icon follows sound changes from other senders. Changes whose sender equals this class
     * name are skipped because the toggle already set the icon.
     */
    override fun onSoundStateChanged(isSoundOn: Boolean, isLocal: Boolean, sender: String?) {
        super.onSoundStateChanged(isSoundOn, isLocal, sender)
        if (sender == javaClass.name) {
            return
        }
        mDbHost.ivSound.isSelected = isSoundOn
    }

    /**
     * Unzips again when the item reports it needs it or when isUpdate is still set from the
     * download branch.
     */
    private fun needReUnzip() {
        mDbHost.mallSpaceVo?.apply {
            if (needReUnzip() || isUpdate) {
                reUnZip(assets)
            }
        }
    }

    /**
     * Shows a picture toast only when the view model knows the URL and its tip is non-null. The
     * toast sits at the top centre and uses the entry's thumbnail.
     */
    private fun showToastPic(url: String) {
        mallSpaceVm.getInfoByUrl(url)?.run {
            tip?.let {
                ToastPicture.makeText(requireContext(), it, thumbnail, 1000)
            }?.apply { setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, 379) }?.show()
        }
    }

    /**
     * Receives events for every download. Each method first checks the URL against the previewed
     * item's assets.
     */
    private val downloadCallback = object : DownloadHelper.DownloadCallback {
        override fun onDownloadProgress(progress: Int, url: String) {
            super.onDownloadProgress(progress, url)
            // Progress for other URLs is ignored here. For the previewed item, it goes to both the
            // button and the item's downloadProgress.
            if (StringUtils.equals(url, mDbHost.mallSpaceVo?.assets)) {
                if (mDbHost.btnStatus.state != 4) {
                    mDbHost.btnStatus.setLoading()
                }
                mDbHost.btnStatus.setProgress(progress)
                setDownloadProgress(progress)
            }
        }

        // Logs the completion event only for the previewed item, and only when its name is
        // non-null.
        override fun onDownloadComplete(url: String) {
            super.onDownloadComplete(url)
            mDbHost.mallSpaceVo?.let {
                if (url == it.assets) {
                    it.name?.run {
                        BSEventHelper.resourceDownloadCompleteEvent(it.id, this, 1)
                    }
                }
            }
        }

        // For the previewed item, rebinds it and sets progress to -1. For any other URL known to
        // the view model, every spaceList entry with that assets URL gets -1.
        override fun onDownloadFailed(url: String) {
            super.onDownloadFailed(url)
            if (StringUtils.equals(url, mDbHost.mallSpaceVo?.assets)) {
                mDbHost.mallSpaceVo = mDbHost.mallSpaceVo
                setDownloadProgress(-1)
            } else {
                mallSpaceVm.getInfoByUrl(url)?.run {
                    mallSpaceVm.spaceList.forEachIndexed { index, mallSpaceVo ->
                        if (mallSpaceVo.assets == url) {
                            mallSpaceVm.spaceList[index].downloadProgress = -1
                        }
                    }
                }
            }
        }

        // An unzip failure on the previewed item starts reUnZip again at once. Other items are
        // marked -1 as in onDownloadFailed.
        override fun unZipFailed(url: String) {
            super.unZipFailed(url)
            if (mDbHost.mallSpaceVo?.isEqualsUrl(url) == true) {
                reUnZip(url)
            } else {
                mallSpaceVm.getInfoByUrl(url)?.run {
                    mallSpaceVm.spaceList.forEachIndexed { index, mallSpaceVo ->
                        if (mallSpaceVo.assets == url) {
                            mallSpaceVm.spaceList[index].downloadProgress = -1
                        }
                    }
                }
            }
        }

        // Stores the extracted path, with the root removed, on the previewed item and resets its
        // progress. The view model entry is updated too. The picture toast is shown for any URL.
        override fun unZipFinish(url: String, assetPath: String) {
            super.unZipFinish(url, assetPath)
            mDbHost.mallSpaceVo?.let { vo ->
                if (vo.isEqualsUrl(url)) {
                    mDbHost.mallSpaceVo = vo.apply {
                        assetsLocalPath = DownloadHelper.getExcludeRootPath(assetPath)
                    }
                    setDownloadProgress(-1)
                }
            }
            mallSpaceVm.getInfoByUrl(url)?.run {
                mallSpaceVm.updateLocalPath(id, DownloadHelper.getExcludeRootPath(assetPath))
                downloadProgress = -1
            }
            showToastPic(url)
        }

    }

    private fun registerDownloadCallback() {
        DownloadHelper.addCallback(downloadCallback)
    }

    /**
     * Runs inside the view model's coroutine. isUpdate is cleared first so needReUnzip does not
     * unzip again. On completion, the callback receives the extracted path as it and updates the
     * previewed item and the view model entry.
     */
    private fun reUnZip(url: String): Job {
        return mallSpaceVm.computeCoroutine {
            mDbHost.mallSpaceVo = mDbHost.mallSpaceVo?.apply { isUpdate = false }
            val unzipDir = DownloadHelper.getSharkSpaceUnZipPath()
            DownloadHelper.unZip(DownloadHelper.getSharkSpaceZipPath(url), unzipDir) {
                mDbHost.mallSpaceVo?.takeIf { space -> space.isEqualsUrl(url) }?.let { space ->
                    mDbHost.mallSpaceVo = space.apply {
                        assetsLocalPath = DownloadHelper.getExcludeRootPath(it)
                    }
                    setDownloadProgress(-1)
                }
                mallSpaceVm.getInfoByUrl(url)?.let { info ->
                    mallSpaceVm.updateLocalPath(
                        info.id,
                        DownloadHelper.getExcludeRootPath(it)
                    )
                }
            }
        }
    }

    /**
     * The value is 0 when a download starts and -1 after a failure or an unzip. The item is
     * mutated and then assigned back so the binding redraws.
     */
    internal fun setDownloadProgress(progress: Int) {
        mDbHost.mallSpaceVo = mDbHost.mallSpaceVo?.apply { downloadProgress = progress }
    }

    /**
     * Last seekbar progress; it starts at 0 until the user moves the seekbar.
     */
    private var scaleType = 0

    /**
     * Full alpha is the state the click handlers test for before they act.
     */
    private fun showScaleView() {
        mDbHost.ivSound.alpha = 1f
        mDbHost.ivScale.alpha = 1f
        resetHideAlphaDuration()
    }

    /**
     * Fades over 200 ms. The seekbar becomes GONE once its fade ends, while both icons stop at 0.2
     * alpha and the scale icon is deselected.
     */
    private fun hideScaleView() {
        mDbHost.seekbarScale
            .animate()
            .alpha(0f)
            .setDuration(200L)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    mDbHost.seekbarScale.visibility = View.GONE
                }
            })
            .start()

        mDbHost.ivSound.animate().alpha(0.2f).setDuration(200L).start()
        mDbHost.ivScale
            .animate()
            .alpha(0.2f)
            .setDuration(200L)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    mDbHost.ivScale.isSelected = false
                }
            })
            .start()
    }

    /**
     * Clears every pending message on mHandler, not only the fade, and then posts the fade
     * SCALE_SEEKBAR_SHOW_DURATION later.
     */
    private fun resetHideAlphaDuration() {
        mHandler.removeCallbacksAndMessages(null)
        mHandler.postDelayed({ mRunnable() }, SCALE_SEEKBAR_SHOW_DURATION)
    }

    private val mRunnable: () -> Unit = {
        hideScaleView()
    }

    /**
     * Taken lazily from UnityPlayerManager.instance on first use by the seekbar or updateUnity.
     */
    private val mUnityManager: UnityPlayerManager by lazy { UnityPlayerManager.instance }
}
