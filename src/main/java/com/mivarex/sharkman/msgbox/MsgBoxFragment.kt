/*
 * Screen that shows a message list over a background image, with a Unity player placed in
 * layoutModel. Both onInitScene and onResume remove any pending addUnityRunnable and post it again
 * after 100 ms, so only one attach is queued. onPause, onBackClick and onDestroyView remove it.
 * updateUnity(true) attaches the player once, sets its scale and turns touch off.
 * updateUnity(false) empties layoutModel and turns touch back on. onDestroyView restores sound
 * state and volume and reports how long the screen was shown.
 */
package com.mivarex.sharkman.msgbox

import android.text.TextUtils
import android.util.Log
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.mivarex.sharkman.R
import com.mivarex.sharkman.base.UnityDbBaseFragment
import com.mivarex.sharkman.common.util.GlideUtil
import com.mivarex.sharkman.common.util.HandlerHelper
import com.mivarex.sharkman.common.util.clickThrottleFirst
import com.mivarex.sharkman.databinding.LayoutFrgMsgboxBinding
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.guide.base.GuideAudioPlay
import com.mivarex.sharkman.helper.BSEventHelper
import com.mivarex.sharkman.manager.MsgboxManager
import com.mivarex.sharkman.manager.UnitySyncManager
import com.mivarex.sharkman.space.SpaceDefine
import com.mivarex.sharkman.util.MediaPlayerUtils
import com.mivarex.sharkman.util.UnityActionSoundDataUtil
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MsgBoxFragment : UnityDbBaseFragment<LayoutFrgMsgboxBinding>() {

    companion object {
        private const val TAG = "MsgBoxFragment"
    }

    /**
     * Posted on the main thread through HandlerHelper, always after the same runnable has been
     * removed, so repeated posts replace each other instead of piling up.
     */
    private val addUnityRunnable = Runnable {
        updateUnity(true)
    }

    override fun getSceneCode(): String = "10008"

    private lateinit var msgAdapter: MsgAdapter

    /**
     * Cancelled in onDestroyView so that a delay still pending never reaches the sound-sync call.
     */
    private var muteJob: Job? = null

    /**
     * Set in initView. onDestroyView pairs it with the current time for the exposure event and
     * skips the event while it is null.
     */
    private var startTime: Long? = null

    private val spaceBgFilePath: String = SpaceDefine.getSpaceFilePath()

    private val mMsgBoxVM: MsgBoxViewModel by viewModels()

    override fun getBgFilePath(): String {
        return spaceBgFilePath
    }

    override fun getDefaultAvatarCode(): String {
        return PreferencesUtils.getSkinAvatarCode()
    }

    override fun getUnitySyncAction(): Array<out String> {
        return arrayOf(
            "bs.intent.action.sync_idle_list_array",
            "bs.intent.action.sync_volume_int",
            "bs.intent.action.sync_mute_boolean",
            "bs.intent.action.sync_avatar_str",
            "bs.intent.action.sync_fps_int"
        )
    }

    override fun initOnce() {
        super.initOnce()
        initView()
        initData()

        // After 1500 ms this syncs the sound state as false. onDestroyView syncs it back to true.
        muteJob = GlobalScope.launch {
            delay(1500)
            UnitySyncManager.syncSoundState(false)
        }
    }

    private fun initData() {
        val linearLayoutManager = LinearLayoutManager(requireContext())
        mDbHost.rvMsg.layoutManager = linearLayoutManager
        // The adapter shares the layout manager just set on rvMsg. It also receives the view
        // model, the Unity manager and the intro button.
        msgAdapter = MsgAdapter(
            requireContext(),
            linearLayoutManager,
            mMsgBoxVM,
            mUPManager,
            mDbHost.btnIntroOk
        )
        mDbHost.rvMsg.adapter = msgAdapter
        // Setting the item animator to null turns off RecyclerView item change animations for this
        // list.
        mDbHost.rvMsg.itemAnimator = null
    }

    private fun initView() {
        startTime = System.currentTimeMillis()
        Log.d(TAG, "initView: isUnityHasParent()=${isUnityHasParent()}")
        // Clicks are throttled, and a click is ignored unless the fragment is resumed.
        mDbHost.ivBack.clickThrottleFirst(mDis) {
            if (!isResumed) {
                return@clickThrottleFirst
            }
            hostAct.onBackPressed()
        }

        val spSharkSpaceFile = PreferencesUtils.spSharkSpaceFile()
        // An empty stored space file falls back to the bundled bg_main image. Otherwise the path
        // is converted with pathToImageFile and loaded through Glide.
        if (TextUtils.isEmpty(spSharkSpaceFile)) {
            mDbHost.ivSpaceBg.setImageResource(R.drawable.bg_main)
        } else {
            GlideUtil.loadImage(
                mDbHost.ivSpaceBg,
                SpaceDefine.pathToImageFile(spSharkSpaceFile)
            )
        }
    }

    override fun getUnityPlayerParent(): ViewGroup? {
        return mDbHost.layoutModel
    }

    /**
     * With show true, it returns early while the fragment is hidden or the player is already in
     * layoutModel, so a repeated post never adds the player twice. With show false, it removes
     * every child of layoutModel, not just the player.
     */
    private fun updateUnity(show: Boolean) {
        if (show) {
            if (isHidden) return
            if (hasPlayerAdded()) {
                return
            }
            addUnityPlayerInto(mDbHost.layoutModel)
            mUPManager.setModelScale(PreferencesUtils.spScale())
            mUPManager.setTouchEnable(false)
        } else {
            mDbHost.layoutModel.removeAllViews()
            mUPManager.setTouchEnable(true)
        }
    }

    /**
     * Compares parent references. A null player gives null, which never equals layoutModel, so the
     * result is false.
     */
    private fun hasPlayerAdded(): Boolean =
        mUnityPlayer?.parent == mDbHost.layoutModel

    override fun onInitScene(result: Boolean, extra: String?) {
        HandlerHelper.removeCallbacksOnMain(addUnityRunnable)
        HandlerHelper.runOnMainThread(100, addUnityRunnable)

        // getIdleIdArray receives true when the random-behaviour setting is a non-empty string.
        mUPManager.setIdleActions(*UnityActionSoundDataUtil.getIdleIdArray(PreferencesUtils.spSettingRandomBehavior().isNotEmpty()))
    }

    /**
     * Teardown order: report the exposure from startTime to now, cancel the pending mute, stop
     * media, sync sound back on, restore the saved volume, and drop any pending player attach.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        startTime?.let {
            BSEventHelper.messageBoxExpose(it, System.currentTimeMillis())
        }
        muteJob?.cancel()
        MediaPlayerUtils.stopPlay()
        UnitySyncManager.syncSoundState(true)
        mUPManager.setVolume(PreferencesUtils.spSoundSettingVolume())
        HandlerHelper.removeCallbacksOnMain(addUnityRunnable)
    }

    override fun onResume() {
        super.onResume()
        HandlerHelper.removeCallbacksOnMain(addUnityRunnable)
        HandlerHelper.runOnMainThread(100, addUnityRunnable)
    }

    /**
     * Marks guide audio as paused, cancels the pending attach, detaches the player and stops both
     * media player and message audio.
     */
    override fun onPause() {
        super.onPause()
        GuideAudioPlay.getInstance().isPause = true
        HandlerHelper.removeCallbacksOnMain(addUnityRunnable)
        updateUnity(false)
        MediaPlayerUtils.stopPlay()
        MsgboxManager.pauseAudio()
    }

    /**
     * The pending attach is removed first so that a queued post cannot re-add the player after it
     * has been detached here.
     */
    override fun onBackClick(): Boolean {
        HandlerHelper.removeCallbacksOnMain(addUnityRunnable)
        updateUnity(false)
        mUPManager.setTouchEnable(true)
        return super.onBackClick()
    }

    override fun layoutResId(): Int {
        return R.layout.layout_frg_msgbox
    }

}
