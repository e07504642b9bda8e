/*
 * Lets the user pick a video animation and a paired audio motion for an alarm, previewing them on
 * a Unity avatar hosted inside the fragment's layout. initOnce builds SystemAlarmEditVM; its
 * initAlarm callback fills the two pickers, which initAnimation wires up. A change on the video
 * picker reloads the audio list through resetAudioPicker and swaps the avatar. A short pending
 * handler message makes the audio picker ignore the reset that follows. AlarmPlayerManager plays
 * previews and reports progress back to the selected audio row, and the confirm button saves
 * through the view model.
 */
package com.mivarex.sharkman.alarm

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.sharkman.R
import com.mivarex.sharkman.base.UnityBaseActivity
import com.mivarex.sharkman.base.UnityDbBaseFragment
import com.mivarex.sharkman.databinding.FragmentSystemAlarmEditBinding
import com.mivarex.sharkman.common.util.ToastUtil
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.helper.download.DownloadHelper
import com.blankj.utilcode.util.FileUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class SystemAlarmEditFragment : UnityDbBaseFragment<FragmentSystemAlarmEditBinding>(), View.OnClickListener,
    AnimationAudioAdapter.OnItemClickListener, AlarmNumberPicker.OnValueChangeListener, AlarmPlayerManager.OnProgressListener {


    /**
     * Created in initOnce with an AndroidViewModelFactory scoped to this fragment and handed to
     * the binding; the other methods assume initOnce has already run.
     */
    private lateinit var mAlarmEditVM: SystemAlarmEditVM
    /**
     * Plays audio previews and calls back through OnProgressListener; stays null while there is no
     * context, so each use is null-safe.
     */
    private var playerManager: AlarmPlayerManager? = null
    private var mAnimationTypeAdapter: AnimationTypeAdapter? = null
    private var mVideoAnimationAdapter: VideoAnimationAdapter? = null
    private var mAnimationAudioAdapter: AnimationAudioAdapter<AlarmAnimation.AlarmMotion>? = null
    override fun onValueChange(picker: AlarmNumberPicker?, oldVal: Int, newVal: Int) {

    }

    private val sceneCode = "10005"
    override fun getSceneCode(): String = sceneCode

    /**
     * Read as a String here; initOnce converts it with toInt(), so a non-numeric stored value
     * would throw there.
     */
    override fun getDefaultAvatarCode() = PreferencesUtils.getAlarmAvatarCode()

    override fun getUnitySyncAction(): Array<String>? =
            arrayOf("bs.intent.action.sync_avatar_str")

    /**
     * Attaches the player once the scene is ready, whatever result says.
     */
    override fun onInitScene(result: Boolean, extra: String?) {
        updateUnity(true)
    }

    override fun getUnityPlayerParent(): ViewGroup {
        return mDbHost.layoutModel
    }

    /**
     * Returns early when detached, which also skips initAnimation.
     */
    override fun initOnce() {
        super.initOnce()

        val fragmentActivity = activity ?: return
        if (fragmentActivity is LifecycleOwner) {
            val factory: ViewModelProvider.Factory = ViewModelProvider.AndroidViewModelFactory.getInstance(fragmentActivity.application)
            mAlarmEditVM = ViewModelProvider(this, factory)[SystemAlarmEditVM::class.java]
            mDbHost.setAlarmEditVM(mAlarmEditVM)
            mDbHost.setClickListener(this)
        }
        // The lambda uses the adapters that initAnimation creates below; if it runs before they
        // exist, the null-safe calls in initAdapterAndData do nothing.
        mAlarmEditVM.initAlarm {
            // The avatar is reloaded only when the saved alarm's avatar differs from the stored
            // default, which avoids a needless reload.
            if (getDefaultAvatarCode().toInt() != mAlarmEditVM.animation.avatarCode) {
                changeAvatar(mAlarmEditVM.animation.avatarCode)
            }
            initAdapterAndData()
        }

        initAnimation()
        Log.d(TAG, "clockDir: ${FileUtils.listFilesInDir(DownloadHelper.getClockUnZipPath())}")

    }

    /**
     * Coming back from the back stack restores landscape, which another screen may have changed.
     */
    override fun onBackStackResume() {
        super.onBackStackResume()
        (hostAct as? UnityBaseActivity)?.setOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE)
    }

    /**
     * actionCode 0, the default, only loads the avatar; a positive code is played once the change
     * callback fires.
     */
    private fun changeAvatar(avatarCode: Int, actionCode: Int = 0) {
        mUPManager.changeAvatar(avatarCode.toString()) { _, _, _ ->
            if (actionCode > 0) {
                mUPManager.playAction(actionCode)
            }
        }
    }


    /**
     * show=true puts the Unity player into layoutModel with a translucent background; false
     * removes it again. onStop calls it with false and onInitScene with true.
     */
    private fun updateUnity(show: Boolean) {
        if (show) {
            val layoutModel = mDbHost.layoutModel
            addUnityPlayerInto(layoutModel)
            mUPManager.setTranslucent(true)
        } else {
            mDbHost.layoutModel.removeView(mUnityPlayer)
            mUPManager.setTranslucent(false)

        }
    }

    override fun getBgFilePath(): String = ""

    override fun layoutResId(): Int = R.layout.fragment_system_alarm_edit

    override fun loadSceneDelay(): Long = 200


    private fun initAnimation() {
        playerManager = context?.let { AlarmPlayerManager(it, true) }
        playerManager?.setOnProgressListener(this)

        mAnimationTypeAdapter = AnimationTypeAdapter()

        mVideoAnimationAdapter = VideoAnimationAdapter()
        mDbHost.animationSelector.setAdapter(mVideoAnimationAdapter)
        // Every video change restarts a 100 ms WHAT_AVATAR_CHANGING message, even for a negative
        // index. Example: a change at t=0 posts the audio setValue for t=50; the message is still
        // pending then, so the audio listener drops it.
        mDbHost.animationSelector.setOnValueChangedListener { _, oldVal, newVal ->
            Log.d(TAG, "video onValueChange: old:${oldVal}, new:${newVal}")
            mAvatarChangeHandler.removeMessages(WHAT_AVATAR_CHANGING)
            mAvatarChangeHandler.sendEmptyMessageDelayed(WHAT_AVATAR_CHANGING, 100)
            if (newVal < 0) return@setOnValueChangedListener
            // The !! throws if the adapter is null or holds no item at newVal.
            val videoAnimation = mVideoAnimationAdapter?.getItem(newVal)!!
            resetAudioPicker(videoAnimation)
            changeAvatar(videoAnimation.avatarCode)

        }

        mAnimationAudioAdapter = AnimationAudioAdapter()
        mAnimationAudioAdapter?.setOnItemClickListener(this)
        mDbHost.audioSelector.setAdapter(mAnimationAudioAdapter)
        // A real audio change stores the motion, stops any preview and resets the avatar action.
        // Changes made while the avatar is switching are skipped, because resetAudioPicker has
        // already set the motion.
        mDbHost.audioSelector.setOnValueChangedListener { _, oldVal, newVal ->
            Log.d(TAG, "audio onValueChange: old:${oldVal}, new:${newVal}")
            if (mAvatarChangeHandler.hasMessages(WHAT_AVATAR_CHANGING)) return@setOnValueChangedListener
            val audio = mAnimationAudioAdapter?.getItem(newVal)
            audio?.let { mAlarmEditVM.motion = it }
            playerManager?.stopAudio()
            mUPManager.resetAction()
        }
    }


    /**
     * The motion with id focusAudioId, by default 10001, becomes the focused audio; a null adapter
     * falls back to position 0.
     */
    private fun resetAudioPicker(
            animId: AlarmAnimation.VideoAnimation,
            focusAudioId: Long = 10001L
    ) {
        mAlarmEditVM.animation = animId
        playerManager?.stopAudio()
        mAnimationAudioAdapter?.updateAudioList(mAlarmEditVM.getMotionList())
        val defaultPos: Int = mAnimationAudioAdapter?.findPosition(focusAudioId) ?: 0
        // The picker moves 50 ms later, inside the video listener's 100 ms guard, so the motion is
        // assigned directly on the next line rather than through the audio listener.
        mDbHost.audioSelector.postDelayed({ mDbHost.audioSelector.setValue(defaultPos) }, 50)
        mAnimationAudioAdapter?.getItem(defaultPos)?.let { mAlarmEditVM.motion = it }

    }

    /**
     * Restores the saved selection. An animation that is not found leaves the video picker as it
     * is, while a missing motion (negative position) falls back to position 0.
     */
    private fun initAdapterAndData() {

        val videoAnimationSelector = mDbHost.animationSelector
        mVideoAnimationAdapter?.updateVideoList(mAlarmEditVM.getAnimationList())
        val posAnimation: Int = mVideoAnimationAdapter?.findPosition(mAlarmEditVM.animation.id)
                ?: -1
        if (posAnimation >= 0) {
            videoAnimationSelector.setValue(posAnimation)
        }

        val musicSelector = mDbHost.audioSelector
        mAnimationAudioAdapter?.updateAudioList(mAlarmEditVM.getMotionList())
        val posMusic: Int = mAnimationAudioAdapter?.findPosition(mAlarmEditVM.motion.id) ?: 0
        musicSelector.setValue(if (posMusic >= 0) posMusic else 0)
    }

    private fun play(animation: AlarmAnimation.VideoAnimation?, motion: AlarmAnimation.AlarmMotion?) {
        playerManager?.stopAudio()
        if (motion != null) {
            // type 1 picks a random motion of the animation
            if (motion.type == 1) {
                val real = mAlarmEditVM.getRandomMotion(animation?.id ?: 0L)
                if (real != null) {
                    mUPManager.playAction(real.motionId)
                    playerManager?.playAudio(real)
                }
            } else {
                mUPManager.playAction(motion.motionId)
                playerManager?.playAudio(motion)

            }
        }
    }

    /**
     * Cancel leaves without saving; confirm saves first and then leaves. Tracking runs after the
     * when for every click, including unmatched ids.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.edit_cancel -> hostAct?.onBackPressed()
            R.id.edit_confirm -> {
                mAlarmEditVM.save()
                hostAct?.onBackPressed()
            }
            R.id.switch_container -> {
                // Turning the switch on also runs checkDeskClockAlarm, passing it the lambda that
                // shows the no-system-alarm toast.
                if (mAlarmEditVM.animationSwitch.get()) {
                    mAlarmEditVM.animationSwitch.set(false)
                } else {
                    mAlarmEditVM.animationSwitch.set(true)
                    mAlarmEditVM.checkDeskClockAlarm {
                        ToastUtil.showWhiteToast(R.string.no_system_alarm_tips)
                    }
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)

    }

    /**
     * Tapping a row previews its audio, and also plays the avatar action when the item is a motion
     * with a positive motionId.
     */
    override fun onItemClick(audio: AlarmAnimation.AnimationAudio) {
        Log.d(TAG, "onItemClick: $audio")
        playerManager?.playAudio(audio)
        if (audio is AlarmAnimation.AlarmMotion) {
            if (audio.motionId > 0) {
                mUPManager.playAction(audio.motionId)
            }
        }
    }

    override fun onLocalItemClick(audio: AlarmAnimation.AnimationAudio) {
        Log.d(TAG, "onLocalItemClick: $audio")
    }


    /**
     * No callback is attached; only the presence of a pending message is checked, so it serves as
     * a timer flag.
     */
    private var mAvatarChangeHandler = Handler(Looper.getMainLooper())

    // pending while the video picker is changing, so the audio picker ignores its own resets
    private val WHAT_AVATAR_CHANGING = 1


    /**
     * Recreates the player when it is null, for instance when initAnimation ran without a context.
     */
    override fun onResume() {
        super.onResume()
        if (playerManager == null) {
            playerManager = context?.let { AlarmPlayerManager(it, true) }
        }
    }

    /**
     * Releases playback resources while the fragment is not in the foreground.
     */
    override fun onPause() {
        super.onPause()
        playerManager?.release()
    }

    /**
     * Detaches the Unity player when the fragment stops; onInitScene attaches it again.
     */
    override fun onStop() {
        super.onStop()
        updateUnity(false)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        private val TAG = "AlarmEditFragment"

        fun newInstance(bundle: Bundle?): SystemAlarmEditFragment {
            val fragment = SystemAlarmEditFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Progress is drawn only on the row that is both playing and currently selected, and only when
     * its view holder is bound; otherwise the update is dropped.
     */
    override fun onProgress(audioAnimation: AlarmAnimation.AnimationAudio?, progress: Int, total: Int) {
        if (audioAnimation != null) {
            val pos = mAnimationAudioAdapter?.findPosition(audioAnimation.id) ?: 0
            if (pos == mDbHost.audioSelector.getValue()) {
                val vh: RecyclerView.ViewHolder = mDbHost.audioSelector.findViewHolderForAdapterPosition(pos)
                    ?: return
                mAnimationAudioAdapter?.onProgress(vh, progress, total)
            }
        }
    }

    /**
     * Clears the row's progress display if that row is bound.
     */
    override fun onCancel(audioAnimation: AlarmAnimation.AnimationAudio?) {
        if (audioAnimation != null) {
            val pos = mAnimationAudioAdapter?.findPosition(audioAnimation.id) ?: 0
            val vh: RecyclerView.ViewHolder? = mDbHost.audioSelector.findViewHolderForAdapterPosition(pos)
            if (vh != null) {
                mAnimationAudioAdapter?.onCancel(vh)
            }
        }
    }

    /**
     * Completion resets the row the same way as cancellation, through the adapter's onCancel.
     */
    override fun onComplete(audioAnimation: AlarmAnimation.AnimationAudio?) {
        if (audioAnimation != null) {
            val pos = mAnimationAudioAdapter?.findPosition(audioAnimation.id) ?: 0
            val vh: RecyclerView.ViewHolder? = mDbHost.audioSelector.findViewHolderForAdapterPosition(pos)
            if (vh != null) {
                mAnimationAudioAdapter?.onCancel(vh)
            }
        }
    }
}
