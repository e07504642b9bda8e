package com.mivarex.sharkman.alarm

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import com.mivarex.sharkman.R
import com.mivarex.sharkman.common.permission.PermissionHelper
import com.mivarex.sharkman.common.util.ToastUtil
import com.mivarex.sharkman.common.util.Utils
import com.mivarex.sharkman.databinding.FragmentAlarmsBinding
import com.mivarex.sharkman.guide.GuideVM
import com.mivarex.sharkman.guide.base.GuideConfig
import com.mivarex.sharkman.guide.clock.ClockGuide
import com.mivarex.sharkman.guide.clock.ClockGuideActivity
import com.blankj.utilcode.util.BarUtils
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import gxd.app.AlertDialog

/**
 * Shows the alarm list from the host activity's AlarmsVM through AlarmsAdapter and handles every
 * bound click in onClick. After an alarm is saved or switched on, it decides between the
 * same-alarm dialog, the auto-start permission request and the clock guide.
 */
class AlarmsFragment : Fragment(), View.OnClickListener {
    companion object {
        private const val TAG = "AlarmsFragment"
    }

    private val mPermissionHelper by lazy { PermissionHelper() }

    /**
     * Scoped to the activity, so the same GuideVM instance is shared with anything else in the
     * host activity that asks for it.
     */
    private val mGuideVM: GuideVM by activityViewModels()

    /**
     * Null until onCreateView runs, so every use goes through a safe call.
     */
    private var mBinding: FragmentAlarmsBinding? = null

    /**
     * Not created here but taken from the host AlarmsActivity in onActivityCreated, so result
     * callbacks that arrive before that do nothing.
     */
    private var mAlarmsVM: AlarmsVM? = null

    private var mAlarmsAdapter: AlarmsAdapter? = null

    /**
     * Set when the auto-start request is shown and never reset in this class, so the request
     * appears at most once per fragment instance. Later checks go straight on to the guide.
     */
    private var isShowAutoStartDialog = false

    /**
     * Registered in onCreate because registerForActivityResult must be called before the fragment
     * is started. The adapter and create_alarm both launch through it, so every result reaches the
     * same callback.
     */
    private lateinit var startActivityLaunch: ActivityResultLauncher<Intent>

    /**
     * Pixel height of one row, read in onActivityCreated and multiplied by the visible row count
     * to size the list.
     */
    private var mItemHeight = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Holidays.load()
        startActivityLaunch =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                result?.let {
                    // Only a RESULT_OK result that carries data goes on. A cancelled edit shows no
                    // dialog.
                    if (it.resultCode == Activity.RESULT_OK) {
                        result.data?.let { data ->
                            val alarmID = data.getLongExtra("extra_alarm_id", 0)
                            mAlarmsVM?.checkDeskClockAlarm(alarmID) { isShow ->
                                Log.d(TAG, "onCreate: checkDeskClockAlarm isShow=$isShow")
                                // The two dialogs are never shown at once. When the same-alarm
                                // dialog closes, its dismiss listener runs the auto-start check.
                                if (isShow) {
                                    showSameAlarmDialog()
                                } else {
                                    checkAutoStartPermissionDialog()
                                }
                            }
                        }
                    }
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_alarms, container, false
        )
        return mBinding?.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The cast throws if this fragment is hosted by any activity other than AlarmsActivity.
        mAlarmsVM = (activity as AlarmsActivity).alarmsVM
        // The adapter receives the launcher, so activities it starts report back through the
        // callback registered in onCreate.
        mAlarmsAdapter = AlarmsAdapter(mAlarmsVM!!, startActivityLaunch).apply {
            setOnSwitchClickListener(object : AlarmsAdapter.OnSwitchClickListener {
                override fun onSwitchChange(isEnable: Boolean) {
                    // Only turning an alarm on can create the need for auto-start permission, so
                    // turning one off is ignored.
                    if (isEnable) {
                        checkAutoStartPermissionDialog()
                    }
                }
            })
        }
        mBinding?.apply {
            alarmsList.adapter = mAlarmsAdapter
            alarmsVM = mAlarmsVM
            // The layout sends its clicks to this fragment, which is why onClick switches on view
            // ids.
            clickListener = this@AlarmsFragment
        }
        mBinding?.tvNoAlarm?.text = Html.fromHtml(getString(R.string.no_alarm_content_msg), Html.FROM_HTML_MODE_LEGACY)
        // Row height must be known before the observer below first sizes the list.
        mItemHeight = resources.getDimensionPixelSize(R.dimen.gxd_dimen_210)

        mAlarmsVM?.observeAlarmList(activity as LifecycleOwner) { list ->
            Log.d(TAG, "Observer: ${list.size}")
            mAlarmsAdapter?.updateItems(list)
            // The visible height is at least 1 row and at most 4 rows. With a 100 px row, 0 alarms
            // give 100 px, 3 give 300 px and 9 give 400 px, so longer lists scroll.
            val size = if (list.size > 4) 4 else if (list.isEmpty()) 1 else list.size
            mBinding?.alarmsList?.layoutParams?.let { layoutParams ->
                layoutParams.height = size * mItemHeight
            }
        }
        // Also runs when the screen first opens, not only after an edit or a switch change.
        checkAutoStartPermissionDialog()
    }

    /**
     * 检查是否需要弹出自启动授权弹窗
     */
    private fun checkAutoStartPermissionDialog() {
        // All three conditions must hold: auto-start is not allowed, the request has not been
        // shown yet, and at least one alarm is enabled. Otherwise the code goes straight to the
        // guide check.
        if (!Utils.isAllowAutoStart() && !isShowAutoStartDialog && AlarmHelper.hasAlarmOpen()
        ) {
            activity?.let {
                isShowAutoStartDialog = true
                // Only the denied outcome is handled here and leads on to the guide check.
                mPermissionHelper.applyAutoStartPermission(it, object : PermissionHelper.OnPermissionListener {
                    override fun onDenied() {
                        super.onDenied()
                        // GuideConfig.isNeedClock is checked again inside checkGuide's callback,
                        // so the guide shows only if it is still needed when that callback runs.
                        if (GuideConfig.isNeedClock())
                            checkGuide()
                    }
                })
            }
        } else {
            if (GuideConfig.isNeedClock())
                checkGuide()
        }

    }

    private fun checkGuide() {
        mGuideVM.checkGuide {
            if (GuideConfig.isNeedClock())
                showGuide()
        }

    }

    private fun showGuide() {
        activity?.let { activity ->
            val guide = ClockGuide()
            // Returns without a guide if the binding is gone. The guide's action clicks
            // ivClockGuide, which onClick turns into opening ClockGuideActivity.
            guide.addGuideInit(activity, mBinding?.ivClockGuide ?: return) { mBinding?.ivClockGuide?.callOnClick() }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_clock_guide -> startActivity(Intent(activity, ClockGuideActivity::class.java))
            R.id.iv_tip -> showTipsView(true)
            R.id.view_tip_mask -> showTipsView(false)
            R.id.edit_cancel -> {
                mAlarmsVM?.exitEditMode()
            }
            R.id.select_all -> {
                mAlarmsVM?.apply {
                    // Acts as a toggle. If everything is selected, a press clears the selection;
                    // otherwise it selects all. Every row is redrawn because every row's state may
                    // change.
                    if (isSelectAll.get()) {
                        unSelectAll()
                    } else {
                        selectAll()
                    }
                    mAlarmsAdapter?.notifyDataSetChanged()
                }
            }
            R.id.iv_back -> {
                // Leaves edit mode before finishing.
                mAlarmsVM?.exitEditMode()
                activity?.finish()
            }
            R.id.create_alarm -> {
                // A new alarm saved in the editor comes back to the result callback in onCreate
                // and goes through the same checks as an edit started from the adapter.
                startActivityLaunch.launch(
                    Intent(v.context, AlarmEditActivity::class.java).apply {
                        putExtra("trans_flag_1", AlarmEditFragment::class.java.name)
                    }
                    , ActivityOptionsCompat.makeCustomAnimation(
                        requireContext(),
                        R.anim.activity_up_in,
                        android.R.anim.fade_out
                    )
                )
            }
            R.id.delete_alarms -> {
                mAlarmsVM?.apply {
                    // With nothing selected, only a toast is shown. The dialog message needs the
                    // selected count.
                    if (selectedAlarmSize.get() > 0) {
                        showDeleteAlarmTipsDialog()
                    } else {
                        ToastUtil.showWhiteToast(R.string.unselect_alarm)
                    }
                }
            }
        }
        // Runs for every click, including ids not matched above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun showTipsView(isVisible: Boolean) {
        mBinding?.viewTipMask?.visibility = if (isVisible) View.VISIBLE else View.GONE
        mBinding?.viewTipsPop?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun showDeleteAlarmTipsDialog() {
        activity?.let {
            // Skips the dialog when the activity is already destroyed, because a dialog window
            // cannot be shown for it.
            if (!it.isDestroyed) {
                mAlarmsVM?.apply {
                    val alertDialog =
                        AlertDialog.Builder(it, R.style.gxd_theme_light_dialog)
                            .setMessage(
                                getString(
                                    R.string.delete_alarm_dialog_msg,
                                    selectedAlarmSize.get()
                                )
                            )
                            .setPositiveButton(R.string.alarm_repeats_confirm) { dialog, which ->
                                AlarmHelper.deleteSelectedAlarms(selectedAlarm)
                                // selectedAlarm is read when the button is pressed, and the
                                // deletion runs before exitEditMode.
                                exitEditMode()
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                            }
                            .setNegativeButton(R.string.alarm_repeats_cancel, null)
                            .create()
                    alertDialog.show()
                    // The window is taken after show(), so the navigation bar is hidden on the
                    // dialog that is actually displayed.
                    alertDialog.window?.let { w -> BarUtils.setNavBarVisibility(w, false) }
                }
            }


        }
    }

    /**
     * 弹出同步系统时钟闹钟提示弹窗
     */
    private fun showSameAlarmDialog() {
        activity?.let { activity ->
            if (!activity.isDestroyed) {
                val alertDialog =
                    AlertDialog.Builder(activity, R.style.gxd_theme_light_dialog)
                        .setMessage(getString(R.string.same_alarm_message))
                        .setPositiveButton(R.string.same_alarm_ok) { dialog, which ->
                            activity.packageManager.getLaunchIntentForPackage("com.android.deskclock")
                                ?.let { intent ->
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    activity.startActivity(intent)
                                }
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which)

                        }
                        .setNegativeButton(R.string.same_alarm_cancel, null)
                        .setOnDismissListener(object :
                            DialogInterface.OnDismissListener {
                            // Fires on the confirm button, the cancel button and any other
                            // dismissal, so the auto-start check follows this dialog every time.
                            override fun onDismiss(dialog: DialogInterface?) {
                                checkAutoStartPermissionDialog()
                            }
                        })
                        .create()
                alertDialog.show()
                alertDialog.window?.let { w -> BarUtils.setNavBarVisibility(w, false) }
            }
        }
    }

    /**
     * This and the following lifecycle overrides only forward the event to analytics tracking
     * after the superclass call.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

}
