/*
 * Drives the screen for editing one alarm: it binds a data-binding layout to an AlarmEditVM,
 * mirrors the view model's alarm into hour, minute, AM/PM, repeat, vibrate and label widgets, and
 * writes each user change back through the view model. Three linked selectors choose an animation
 * type, a video animation and an audio; changing the type or video rebuilds the audio list and
 * resets the alarm's animation and audio ids. An AlarmPlayerManager previews the chosen video and
 * audio, is released in onPause and drives the audio rows' progress through the listener
 * callbacks. Message and ringtone edits go to other activities through one result launcher
 * registered in onCreate, and confirming saves the alarm, returns its id and finishes the host
 * activity.
 */
package com.mivarex.sharkman.alarm

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.Outline
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.mivarex.sharkman.R
import com.mivarex.sharkman.common.util.JunkUtil
import com.mivarex.sharkman.common.widget.CommonListDialog
import com.mivarex.sharkman.databinding.FragmentAlarmEditBinding
import com.mivarex.sharkman.helper.download.DownloadHelper
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.FileUtils
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.util.Calendar
import java.util.Locale

class AlarmEditFragment : Fragment(), View.OnClickListener, AnimationAudioAdapter.OnItemClickListener, AlarmNumberPicker.OnValueChangeListener, AlarmPlayerManager.OnProgressListener {

    /**
     * Set in onCreateView; every later access goes through ?. so a missing binding skips the UI
     * update instead of throwing.
     */
    private var mBinding: FragmentAlarmEditBinding? = null
    /**
     * Created in onActivityCreated and read by every handler, so no handler may run before that
     * point.
     */
    internal lateinit var mAlarmEditVM: AlarmEditVM
    // The last entry (-1) opens the custom repeat dialog
    private val mRepeats = intArrayOf(0, 0x7f, 0x1000, 0x2000, 0x1f, -1)

    private var mSelectionDividerHeight = 60
    private var mItemHeight = 200
    private var mBottomSelectionDividerBottom: Int = 0
    private var mTopSelectionDividerTop: Int = 0
    private var mCenterItemTop: Int = 0


    /**
     * Dialog labels loaded from resources in onActivityCreated; showCycleDialog matches them by
     * index against mRepeats.
     */
    private lateinit var mRepeatItems: Array<CharSequence>
    private lateinit var mCustomRepeatItems: Array<CharSequence>
    private var mAnimationTypeAdapter: AnimationTypeAdapter? = null
    private var mVideoAnimationAdapter: VideoAnimationAdapter? = null
    private var mAnimationAudioAdapter: AnimationAudioAdapter<AlarmAnimation.AnimationAudio>? = null
    private lateinit var startActivityLaunch: ActivityResultLauncher<Intent>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate<FragmentAlarmEditBinding>(inflater, R.layout.fragment_alarm_edit, container, false)
        return mBinding?.getRoot()
    }

    /**
     * Created in initAnimation, recreated in onResume only when still null, and released in
     * onPause.
     */
    private var playerManager: AlarmPlayerManager? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Loaded before the attach check below so the dialogs always have labels once this method
        // has run.
        mRepeatItems = this.resources.getTextArray(R.array.alarm_cycle_items)
        mCustomRepeatItems = this.resources.getTextArray(R.array.alarm_custom_cycle_items)
        // Returns early if the fragment is not attached, leaving the pickers unconfigured.
        val activity = activity ?: return
        if (getActivity() is LifecycleOwner) {
            // The view model is scoped to this fragment and built by the application-level
            // factory, so it lives as long as the fragment's ViewModelStore.
            val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(activity.application)
            mAlarmEditVM = ViewModelProvider(this, factory).get(AlarmEditVM::class.java)
            mBinding?.setAlarmEditVM(mAlarmEditVM)
            mBinding?.setClickListener(this)
        }
        // Falls back to 0 when there are no arguments or the key is absent; newInstance() without
        // an id also stores 0.
        var id = if (arguments == null) 0L else arguments?.getLong(EXTRA_ALARM_ID, 0) ?: 0
        Log.d(TAG, "onActivityCreated: id:$id")
        // initAdapterAndData is handed to initAlarm as its callback so the selectors are
        // positioned from the loaded alarm's type, animation and audio ids.
        mAlarmEditVM.initAlarm(id) { initAdapterAndData() }

        // The AM/PM picker holds only 0 (AM) and 1 (PM); in 24-hour mode it is hidden and the hour
        // picker alone carries the hour.
        mBinding?.amPmPicker?.let {
            it.minValue = 0
            it.maxValue = 1
            it.value = 0
            if (AlarmHelper.is24Hour()) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
                // Derived from the stored 0–23 hour, e.g. hour 15 gives 1 (PM), hour 9 gives 0
                // (AM).
                it.value = if (mAlarmEditVM.mAlarm.hour < 12) 0 else 1
                it.setTextSize(it.context.resources.getDimensionPixelSize(R.dimen.gxd_dimen_64),
                        it.context.resources.getDimensionPixelSize(R.dimen.gxd_dimen_60))
                it.setTextColor(0xff000000.toInt(), 0x1A000000)
                it.setOnValueChangedListener(this)
                it.setFormatter { value -> if (value == 0) it.context?.getString(R.string.clock_am) else it.context?.getString(R.string.clock_pm) }
            }
        }
        // The hour picker always holds the 24-hour value 0–23; only the formatter changes what is
        // shown, so saved hours need no conversion.
        mBinding?.hourPicker?.let {
            it.minValue = 0
            it.maxValue = 23
            it.value = mAlarmEditVM.mAlarm.hour
            val typeface = JunkUtil.getMiType2018Typeface()
            it.selectorWheelTypeface = typeface
            it.label = getString(R.string.hours_label_picker)
            it.setOnValueChangedListener(this)
            // Renders the value through AlarmItemVo.getDisplayHour and pads it to two digits.
            it.setFormatter { String.format(Locale.getDefault(), "%02d", AlarmItemVo.getDisplayHour(it)) }
        }
        mBinding?.minutesPicker?.let {
            it.minValue = 0
            it.maxValue = 59
            it.value = mAlarmEditVM.mAlarm.minutes
            val typeface = JunkUtil.getMiType2018Typeface()
            it.selectorWheelTypeface = typeface
            it.label = getString(R.string.minutes_label_picker)
            it.setOnValueChangedListener(this)
            it.setFormatter { String.format(Locale.getDefault(), "%02d", it) }
        }

        //设置Outline
        val radius = context?.resources?.getDimensionPixelSize(R.dimen.gxd_dimen_36)?.toFloat() ?: 0f
        mBinding?.editSubtitle?.let {
            it.text = activity?.let { act -> mAlarmEditVM.mAlarm.getNextAlarmTips(act) }
        }
        // clipToOutline must be true or the rounded outline only shapes the shadow, not the drawn
        // content.
        mBinding?.animationPreview?.clipToOutline = true
        mBinding?.animationPreview?.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        mBinding?.videoCover?.clipToOutline = true
        mBinding?.videoCover?.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        // 重复设置
        mBinding?.repeats?.getLabelView()?.setText(mAlarmEditVM.repeatsLabel)
        // 闹钟名称
        mBinding?.message?.getLabelView()?.setText(mAlarmEditVM.messageLabel)
        //震动设置
        mBinding?.vibrate?.setChecked(if (mAlarmEditVM.mAlarm.vibrate) true else false)

        //初始化动画设置
        initAnimation()
        Log.d(TAG, "clockDir: " + FileUtils.listFilesInDir(DownloadHelper.getClockUnZipPath()))
    }

    /**
     * Creates the player and the three selector adapters; it must run after mAlarmEditVM is set
     * because its listeners and label read the view model.
     */
    private fun initAnimation() {

        playerManager = context?.let { AlarmPlayerManager(it, true) }
        playerManager?.setOnProgressListener(this)

        mAnimationTypeAdapter = AnimationTypeAdapter()
        mBinding?.typeSelector?.let {
            it.adapter = mAnimationTypeAdapter
            // A type change keeps the current video and rebuilds the audio list for the new
            // video/type pair.
            it.setOnValueChangedListener { picker, i, i1 ->
                Log.d(TAG, "type onValueChange: old:$i, new:$i1")
                // Negative new values are skipped so an unset selection does not rebuild the audio
                // list.
                if (i1 >= 0) {
                    val typeId = mAnimationTypeAdapter?.getItem(i1)?.id ?: 0
                    mVideoAnimationAdapter?.let { adapter ->
                        val index = mBinding?.animationSelector?.value ?: 0
                        val video: AlarmAnimation.VideoAnimation? = adapter.getItem(index)
                        video?.let { video -> resetAudioPicker(video.id, typeId) }
                    }
                }
            }
        }

        mVideoAnimationAdapter = VideoAnimationAdapter()
        mBinding?.animationSelector?.setAdapter(mVideoAnimationAdapter)
        // A video change reads the current type (negative index treated as 0), rebuilds the audio
        // list and starts a preview of the new video.
        mBinding?.animationSelector?.setOnValueChangedListener { picker, i, i1 ->
            Log.d(TAG, "video onValueChange: old:$i, new:$i1")
            if (i1 >= 0) {
                val typeIndex = mBinding?.typeSelector?.value ?: 0
                val type = mAnimationTypeAdapter?.getItem(if (typeIndex >= 0) typeIndex else 0)
                val typeId = type?.id ?: 0
                val video: AlarmAnimation.VideoAnimation? = mVideoAnimationAdapter?.getItem(i1)
                val animationId = video?.id ?: 0
                resetAudioPicker(animationId, typeId)
                video?.let { anim ->
                    playerManager?.playAnimation(mBinding?.animationPreview!!, anim, mBinding?.videoCover) { mAlarmEditVM.isLightBg.set(anim.isLightBg > 0) }
                }
            }
        }

        mAnimationAudioAdapter = AnimationAudioAdapter()
        mAnimationAudioAdapter?.setOnItemClickListener(this)
        mBinding?.audioSelector?.setAdapter(mAnimationAudioAdapter)
        // Writes the chosen audio straight into the alarm and stops any preview, so a sample from
        // the previous row does not keep playing.
        mBinding?.audioSelector?.setOnValueChangedListener { picker, i, i1 ->
            Log.d(TAG, "audio onValueChange: old:$i, new:$i1")
            val audio: AlarmAnimation.AnimationAudio? = mAnimationAudioAdapter?.getItem(i1)
            if (audio != null) {
                mAlarmEditVM.mAlarm.audioId = audio.id
                mAlarmEditVM.mAlarm.audioType = audio.type
                playerManager?.stopAudio()
            }
        }

        mBinding?.alertLabel?.setText(mAlarmEditVM.messageLabel)
    }

    /**
     * Replaces the audio list for a video/type pair, tries to select the row whose id equals
     * focusId, and rewrites the alarm's animId, typeId, audioId and audioType to match; with no
     * audio at the chosen index audioId and audioType become 0.
     */
    private fun resetAudioPicker(animationId: Long, typeId: Long, focusId: Long = 10001) {
        mAnimationAudioAdapter?.updateAudioList(mAlarmEditVM.getAudioList(animationId, typeId))
        // With no adapter the index falls back to 0.
        val index = mAnimationAudioAdapter?.findPosition(focusId) ?: 0
        mBinding?.audioSelector?.value = index
        val audio = mAnimationAudioAdapter?.getItem(index)
        mAlarmEditVM.mAlarm.let {
            it.animId = animationId
            it.typeId = typeId
            it.audioId = audio?.id ?: 0
            it.audioType = audio?.type ?: 0
        }
        // Preview is stopped only when an audio exists at the chosen index.
        audio?.let {
            playerManager?.stopAudio()
        }
    }

    /**
     * Restores the selectors from the stored alarm in the order type, video, audio, because the
     * audio list depends on the stored animId and typeId.
     */
    private fun initAdapterAndData() {
        val typeId = mAlarmEditVM.mAlarm.typeId
        mBinding?.typeSelector?.let {
            val typeIndex = mAnimationTypeAdapter?.findPosition(typeId) ?: 0
            // A type id not found in the adapter (negative index) selects the first type.
            it.value = if (typeIndex < 0) 0 else typeIndex
        }
        mBinding?.animationSelector?.let {
            mVideoAnimationAdapter?.updateVideoList(mAlarmEditVM.animationList)
            val animId = mAlarmEditVM.mAlarm.animId
            val animIndex = mVideoAnimationAdapter?.findPosition(animId) ?: -1
            // A stored animation id that is not found leaves the video selector and preview
            // untouched.
            if (animIndex >= 0) {
                it.value = animIndex
                val anim = mVideoAnimationAdapter?.getItem(it.value)
                anim?.let { video ->
                    playerManager?.playAnimation(mBinding?.animationPreview!!, video, mBinding?.videoCover) { mAlarmEditVM.isLightBg.set(video.isLightBg > 0) }
                }
            }
        }
        mBinding?.audioSelector?.let {
            mAnimationAudioAdapter?.updateAudioList(mAlarmEditVM.getAudioList(mAlarmEditVM.mAlarm.animId, mAlarmEditVM.mAlarm.typeId))
            val audioIndex = mAnimationAudioAdapter?.findPosition(mAlarmEditVM.mAlarm.audioId) ?: 0
            // An audio id not found selects the first audio row.
            it.value = if (audioIndex >= 0) audioIndex else 0
        }
    }

    /**
     * Single-choice dialog for preset repeats; the preset whose value equals the alarm's current
     * bitSet is preselected.
     */
    private fun showCycleDialog() {
        val dialogBuilder = CommonListDialog.Builder(ContextThemeWrapper(context, R.style.Gxd_Theme))
        var selectedIndex = -1
        for (index in mRepeatItems.indices) {
            if (mAlarmEditVM.mAlarm.daysofweek != null && mRepeats[index] == mAlarmEditVM.mAlarm.daysofweek!!.bitSet) {
                selectedIndex = index
                break
            }
        }
        // No matching preset, or no daysofweek at all, preselects the last row, e.g. a bitSet
        // equal to mRepeats[1] selects row 1 while any other value falls to the last row.
        if (selectedIndex < 0) {
            selectedIndex = mRepeatItems.size - 1
        }
        dialogBuilder.setSingleChoiceItems(mRepeatItems, selectedIndex) { d, position ->
            Log.d(TAG, "onClick: $position selected.")
            d?.dismiss()
            // The dialog is already dismissed, so the custom dialog opens as a separate window.
            if (mRepeats[position] == -1) {
                showCustomCycleDialog()
            } else {
                // After storing the preset, the repeat label and next-alarm subtitle are refreshed
                // because neither is bound to the view model.
                mAlarmEditVM.setDaysOfWeek(mRepeats[position])
                mBinding?.repeats?.getLabelView()?.setText(mAlarmEditVM.repeatsLabel)
                mBinding?.editSubtitle?.let {
                    it.text = activity?.let { act -> mAlarmEditVM.mAlarm.getNextAlarmTips(act) }
                }
            }
            SensorsDataAutoTrackHelper.trackDialog(d, position)
        }
        val dialog = dialogBuilder.show()
        // Hides the navigation bar on the dialog's window after show(), when the window exists.
        dialog.window?.let { BarUtils.setNavBarVisibility(it, false) }
    }

    /**
     * Multi-choice dialog for custom repeat days, working on a local copy of the days as a
     * seven-entry boolean array.
     */
    private fun showCustomCycleDialog() {
        val bitSet = mAlarmEditVM.mAlarm.daysofweek
        // With no daysofweek every day starts unchecked.
        val weeks = bitSet?.toWeeks(context, 2)
                ?: booleanArrayOf(false, false, false, false, false, false, false)

        val dialogBuilder = CommonListDialog.Builder(ContextThemeWrapper(context, R.style.Gxd_Theme))
                .setTitle(R.string.alarm_repeat)
                .setPositiveButton(R.string.alarm_repeats_confirm) { dialog, which ->
                    Log.d(TAG, "onClick: OK clicked")
                    // The same weeks array that the item listener edits is committed here, so only
                    // OK stores the toggled days; Cancel leaves the alarm unchanged.
                    mAlarmEditVM.setRepeats(weeks)
                    mBinding?.repeats?.getLabelView()?.setText(mAlarmEditVM.repeatsLabel)
                    updateSubtitle()
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                }
                .setNegativeButton(R.string.alarm_repeats_cancel) { dialog, which ->
                    Log.d(TAG, "onClick: Calcel clicked")
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                }
        dialogBuilder.setMultiChoiceItems(mCustomRepeatItems, weeks) { d, which, isChecked ->
            Log.d(TAG, "onClick: item[$which] is $isChecked")
            // Toggles are kept in the local array only until OK is pressed.
            weeks[which] = isChecked
            SensorsDataAutoTrackHelper.trackDialog(d, which)
        }
        val dialog = dialogBuilder.show()
        dialog.window?.let { BarUtils.setNavBarVisibility(it, false) }
    }

    /**
     * Dispatches clicks on the bound views by id; the click is reported to the tracker after every
     * branch, including ids not handled here.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.repeats -> showCycleDialog()
            R.id.vibrate -> {
                mAlarmEditVM.toggleVibrateMode()
                // The checkbox is set from the view model after toggling so the view always shows
                // the stored value.
                mBinding?.vibrate?.setChecked(if (mAlarmEditVM.mAlarm.vibrate) true else false)
            }
            R.id.message -> {
                val intent = Intent(context, AlarmMessageEditActivity::class.java)
                val message = mAlarmEditVM.mAlarm.message
                // The current message is passed only when non-null; the edited text comes back
                // under the same key in the launcher callback.
                if (message != null) intent.putExtra("alarm_message", message)
                val activityOptions: ActivityOptionsCompat = ActivityOptionsCompat.makeCustomAnimation(requireContext(),
                        R.anim.activity_up_in, android.R.anim.fade_out)
                startActivityLaunch.launch(intent, activityOptions)
            }
            R.id.edit_cancel -> activity?.finish()
            R.id.edit_confirm -> {
                // Confirming always enables the alarm before it is saved.
                mAlarmEditVM.mAlarm.enabled = true
                mAlarmEditVM.updateAlarm()
                Toast.makeText(requireContext().applicationContext, mAlarmEditVM.mAlarm.getNextAlarmTips(requireContext()),
                        Toast.LENGTH_LONG).show()

                val resultIntent = Intent()
                // Returns the saved alarm's id under the same key used for the fragment argument.
                resultIntent.putExtra(EXTRA_ALARM_ID, mAlarmEditVM.mAlarm.id)
                activity?.setResult(RESULT_OK, resultIntent)

                activity?.finish()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    companion object {

        /**
         * Key shared by the fragment argument and the confirm result extra.
         */
        const val EXTRA_ALARM_ID = "extra_alarm_id"
        private const val TAG = "AlarmEditFragment"
        fun newInstance(id: Long = 0): AlarmEditFragment {
            val fragment = AlarmEditFragment()
            val bundle = Bundle()
            bundle.putLong(EXTRA_ALARM_ID, id)
            fragment.arguments = bundle
            return fragment
        }

        fun newInstance(bundle: Bundle): AlarmEditFragment {
            val fragment = AlarmEditFragment()
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Picks a background by the current hour of day, e.g. 16 gives the 1621 drawable and 2
         * falls to the final branch, using the same drawable as 21 and later.
         */
        fun setBgByTime(v: View) {
            // 早上 4-9, 中午 9-16, 下午 16-21, 晚上 21-4
            val h = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
            // Checks run from the latest hour down, so each branch only covers hours below the
            // previous threshold.
            if (h >= 21) {
                v.setBackgroundResource(R.drawable.bg_alarm_edit_2104)
            } else if (h >= 16) {
                v.setBackgroundResource(R.drawable.bg_alarm_edit_1621)
            } else if (h >= 9) {
                v.setBackgroundResource(R.drawable.bg_alarm_edit_0916)
            } else if (h >= 4) {
                v.setBackgroundResource(R.drawable.bg_alarm_edit_0409)
            } else {
                v.setBackgroundResource(R.drawable.bg_alarm_edit_2104)
            }
        }
    }

    override fun onItemClick(audio: AlarmAnimation.AnimationAudio) {
        Log.d(TAG, "onItemClick: $audio")
        // Plays a preview of the tapped audio row; progress comes back through onProgress.
        playerManager?.playAudio(audio)
    }

    override fun onLocalItemClick(audio: AlarmAnimation.AnimationAudio) {
        Log.d(TAG, "onLocalItemClick: $audio")

        val intent = Intent(context, RingPickerActivity::class.java)
        val activityOptions: ActivityOptionsCompat = ActivityOptionsCompat.makeCustomAnimation(requireContext(),
                R.anim.activity_up_in, android.R.anim.fade_out)
        // Shares the result launcher with the message editor; a returned ringtone URI is handled
        // in the launcher callback.
        startActivityLaunch.launch(intent, activityOptions)
    }

    /**
     * Keeps the 0–23 hour picker and the AM/PM picker consistent and stores each change in the
     * view model, refreshing the subtitle afterwards.
     */
    override fun onValueChange(picker: AlarmNumberPicker?, oldVal: Int, newVal: Int) {
        when (picker?.id) {
            R.id.am_pm_picker -> if (!AlarmHelper.is24Hour()) {
                val hour = mBinding?.hourPicker?.value ?: 0
                if (newVal == 0) {
                    // Switching to AM subtracts 12 only from PM hours, e.g. 15 becomes 3, while 3
                    // stays 3.
                    if (hour >= 12) mBinding?.hourPicker?.value = hour - 12
                } else {
                    // Switching to PM adds 12 only to AM hours, e.g. 3 becomes 15.
                    if (hour < 12) mBinding?.hourPicker?.value = hour + 12
                }
                // The hour is re-read from the picker after the shift so the stored value matches
                // what is shown.
                mAlarmEditVM.setHour(mBinding?.hourPicker?.value ?: 0)
                updateSubtitle()
            }
            R.id.hour_picker -> {
                mAlarmEditVM.setHour(newVal)
                if (!AlarmHelper.is24Hour()) {
                    // Scrolling the hour across noon moves the AM/PM picker with it, e.g. from 11
                    // to 12 flips it to PM.
                    mBinding?.amPmPicker?.value = if (mAlarmEditVM.mAlarm.hour >= 12) 1 else 0
                }
                updateSubtitle()
            }
            R.id.minutes_picker -> {
                mAlarmEditVM.setMinutes(newVal)
                updateSubtitle()
            }
        }
    }

    /**
     * The subtitle is recomputed from the alarm each time because nothing binds it to hour, minute
     * or repeat changes.
     */
    private fun updateSubtitle() {
        mBinding?.editSubtitle?.let {
            it.text = activity?.let { act -> mAlarmEditVM.mAlarm.getNextAlarmTips(act) }
        }
    }

    override fun onResume() {
        super.onResume()

        // Only builds a new player if none exists.
        if (playerManager == null) playerManager = context?.let { AlarmPlayerManager(it, true) }
        mBinding?.animationSelector?.let {
            val index = it.value
            // Skips replay when the adapter is missing or empty; otherwise the video at the
            // selector's current index is replayed on return to the screen.
            val anim = mVideoAnimationAdapter?.let { adapter ->
                if (adapter.itemCount <= 0) {
                    return@let null
                } else {
                    return@let adapter.getItem(index)
                }
            }
            anim?.let { video ->
                playerManager?.playAnimation(mBinding?.animationPreview!!, video, mBinding?.videoCover) { mAlarmEditVM.isLightBg.set(video.isLightBg > 0) }
            }
        }
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onPause() {
        super.onPause()
        // Releases playback whenever the fragment leaves the foreground.
        playerManager?.release()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    /**
     * Updates the progress only of the row for the audio currently selected, so previews of other
     * rows show no progress.
     */
    override fun onProgress(audioAnimation: AlarmAnimation.AnimationAudio?, progress: Int, total: Int) {
        audioAnimation?.let {
            val index = mAnimationAudioAdapter?.findPosition(audioAnimation.id) ?: 0
            if (index == mBinding?.audioSelector?.value ?: 0) {
                //当前页面且播放的是当前设置的铃声item
                mBinding?.audioSelector?.let {
                    // The holder is null when the row is not laid out, in which case no progress
                    // is drawn.
                    val viewHolder = it.findViewHolderForAdapterPosition(index)
                    viewHolder?.let { holder ->
                        mAnimationAudioAdapter?.onProgress(holder, progress, total)
                    }
                }
            }
        }
    }

    /**
     * Resets the playing row's view when playback is cancelled, whatever row is selected.
     */
    override fun onCancel(audioAnimation: AlarmAnimation.AnimationAudio?) {
        audioAnimation?.let {
            val index = mAnimationAudioAdapter?.findPosition(audioAnimation.id) ?: 0
            mBinding?.audioSelector?.let {
                val viewHolder = it.findViewHolderForAdapterPosition(index)
                viewHolder?.let { holder ->
                    mAnimationAudioAdapter?.onCancel(holder)
                }
            }
        }
    }

    /**
     * Completion resets the row the same way as cancellation, through the adapter's onCancel.
     */
    override fun onComplete(audioAnimation: AlarmAnimation.AnimationAudio?) {
        audioAnimation?.let {
            val index = mAnimationAudioAdapter?.findPosition(audioAnimation.id) ?: 0
            mBinding?.audioSelector?.let {
                val viewHolder = it.findViewHolderForAdapterPosition(index)
                viewHolder?.let { holder ->
                    mAnimationAudioAdapter?.onCancel(holder)
                }
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    /**
     * The launcher must be registered here, before the fragment is started, as the Activity Result
     * API requires.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivityLaunch =
                registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                    Log.d(TAG, "onActivityResult: $it")
                    if (it.resultCode == RESULT_OK) {
                        if (it.data != null) {
                            var data = it.data!!
                            // A returned ringtone URI is checked first; the message extra is only
                            // read when no ringtone URI is present.
                            if (data.hasExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)) {
                                val pickedUri: Uri? = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)
                                // A null URI is passed on as a null string to setAlert.
                                mAlarmEditVM.setAlert(pickedUri?.toString())
                            } else if (data.hasExtra("alarm_message")) {
                                //修改闹钟名称
                                val message: String? = data.getStringExtra("alarm_message")
                                mAlarmEditVM.setMessage(message)
                                // Both the message row and the alert label show the same message
                                // label, so each is updated.
                                mBinding?.message?.getLabelView()?.setText(mAlarmEditVM.messageLabel)
                                mBinding?.alertLabel?.setText(mAlarmEditVM.messageLabel)
                            }
                        }

                    }
                }
    }
}
