/*
 * Shows a full-screen overlay window where the user picks a status code and toggles a headset
 * switch, then spreads that choice to preferences, a toast, a listener and the Unity player.
 * showShortcutWindow looks up the current skin's name in the resource database on an IO thread. It
 * then inflates the data-bound layout on the main thread and adds it to the WindowManager;
 * removeWindow detaches it and calls the listener's onDismiss. A status click may pass through a
 * confirmation dialog before syncViewDate stores the status, updates the binding and notifies
 * Unity. The shared state is mView, the listener and the cached toast, and a non-null mView stops
 * a second window from being built.
 */
package com.mivarex.sharkman.service.wallpaper.shortcut

import android.content.Context
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.mivarex.sharkman.common.util.Utils
import com.mivarex.sharkman.common.widget.ShortcutTipDialog
import com.mivarex.sharkman.datasource.database.BsMallDB
import com.mivarex.sharkman.datasource.database.dao.ResourceDao
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.helper.BSEventHelper
import com.mivarex.sharkman.manager.UnityPlayerManager
import com.mivarex.sharkman.manager.UnitySyncManager
import com.mivarex.sharkman.unity.R
import com.mivarex.sharkman.unity.databinding.LayoutKbnShortcutViewBinding
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.bugly.crashreport.CrashReport
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class KBNShortcutViewController {
    /**
     * Built lazily in syncViewDate and reset to null in removeWindow, so each newly shown window
     * gets a freshly positioned toast maker.
     */
    private var toastTop: ToastUtils? = null
    private val mUnityPlayerManager: UnityPlayerManager by lazy { UnityPlayerManager.instance }
    /**
     * Used only to map the saved skin avatar code to a display name.
     */
    private val resourceDao: ResourceDao by lazy { BsMallDB.getInstance().resourceDao() }
    /**
     * The overlay's root view; while it is non-null, showShortcutWindow skips the lookup and
     * builds nothing new.
     */
    private var mView: View? = null
    /**
     * Replaced on each showShortcutWindow call, told of every synced status change, and cleared
     * after onDismiss so dismissal is reported once per window.
     */
    private var mShortcutStatusChangeListener: ShortcutStatusChangeListener? = null
    /**
     * Assigned in getShortcutView; initData, initListener and updateViewData check isInitialized
     * before touching it.
     */
    internal lateinit var shortcutViewBinding: LayoutKbnShortcutViewBinding
    companion object {
        private const val TAG = "KBNShortcutViewController"
        private val lockObj = Any()
        /**
         * The getter creates the controller on first read with double-checked locking on lockObj,
         * so it never returns null and the !! in getInstance cannot throw.
         */
        @get:JvmName("instanceOrCreate")
        private var instance: KBNShortcutViewController? = null
            get() {
                if (field == null) {
                    synchronized(lockObj) {
                        if (field == null) {
                            field = KBNShortcutViewController()
                        }
                    }
                }
                return field
            }

        @JvmStatic
        fun getInstance(): KBNShortcutViewController {
            return instance!!
        }
    }
    /**
     * Remembers the listener, and only when no view exists yet, queries the name off the main
     * thread and builds and attaches the window on the main thread; a call while a view exists
     * just swaps the listener.
     */
    fun showShortcutWindow(shortcutStatusChangeListener: ShortcutStatusChangeListener) {
        mShortcutStatusChangeListener = shortcutStatusChangeListener
        if (mView == null) {
            resourceDao.queryNameByAvatarCode(PreferencesUtils.getSkinAvatarCode())
                .subscribeOn (Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { s ->
                    LogUtils.i("getShortcutView name=$s")
                    // A null or empty name, or one without the separator, leaves the window
                    // unshown with no error.
                    if (!s.isNullOrEmpty()) {
                        // Example: the name "A·B" splits into ["A", "B"] and "B" is the text
                        // shown; with "A·B·C" the shown text is still "B".
                        if (s.contains("·")) {
                            val list = s.split("·")
                            // mView is checked again because the first check ran before the
                            // asynchronous query, so two overlapping calls could otherwise both
                            // build a view.
                            if (list.size > 1 && mView == null) {
                                mView = getShortcutView(list[1])
                                val params = ConstraintLayout.LayoutParams(
                                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                                    ConstraintLayout.LayoutParams.MATCH_PARENT
                                )
                                mView?.layoutParams = params
                                mView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
                            }

                            // If addView throws, the error goes to the crash reporter and
                            // updateViewLayout is tried; if that also fails, mView is cleared so a
                            // later showShortcutWindow can rebuild from scratch.
                            if (!mView!!.isAttachedToWindow) {
                                try {
                                    mWindowManager.addView(mView, mWindowLayoutParams)
                                } catch (e: Exception) {
                                    CrashReport.postCatchedException(
                                        Throwable(
                                            "KBNShortcutViewController---" + "mWindowManager.addView:" +
                                                    "Exception: ${e.message}"
                                        )
                                    )
                                    try {
                                        mWindowManager.updateViewLayout(mView, mWindowLayoutParams)
                                    } catch (e: Exception) {
                                        CrashReport.postCatchedException(
                                            Throwable(
                                                "KBNShortcutViewController---" + "mWindowManager" +
                                                        ".updateView:" +
                                                        "Exception: ${e.message}"
                                            )
                                        )
                                        mView = null
                                    }
                                }
                            }
                        }
                    }
                }
        }
    }

    /**
     * Acts only on an attached view; a view that exists but is detached leaves mView, the listener
     * and the toast untouched.
     */
    fun removeWindow() {
        LogUtils.i("removeWindow: mView=${mView != null}---isAttachedToWindow=${mView?.isAttachedToWindow}")
        if (mView != null && mView!!.isAttachedToWindow) {
            mWindowManager.removeView(mView)
            mView = null
            if (mShortcutStatusChangeListener != null) {
                mShortcutStatusChangeListener!!.onDismiss()
                mShortcutStatusChangeListener = null
            }
            toastTop = null
        }
    }

    // blurRatio is not part of the public SDK, so it is set by reflection where available
    private fun setWindowBlur(wlp: WindowManager.LayoutParams, ratio: Float) {
        // getDeclaredField throws NoSuchFieldException when the field is absent, and that and
        // access failures are only printed, leaving the params without a blur ratio.
        try {
            val declaredField = WindowManager.LayoutParams::class.java.getDeclaredField("blurRatio")
            if (declaredField != null) {
                declaredField.set(wlp, ratio)
            }
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
    }

    /**
     * Built once on first use and shared by every addView and updateViewLayout call, so a change
     * here affects every window this controller shows.
     */
    private val mWindowLayoutParams by lazy {
        WindowManager.LayoutParams().apply {
            flags = (WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                    or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
                    or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                    or WindowManager.LayoutParams.FLAG_FULLSCREEN
                    or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                    or WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
            // A transparent format keeps the areas the layout does not draw see-through over the
            // wallpaper.
            format = PixelFormat.TRANSPARENT
            windowAnimations = R.style.shortcut_dialog_animation
            // The window type depends on Utils.isMivaRex(); TYPE_APPLICATION_OVERLAY needs the
            // overlay permission.
            if (Utils.isMivaRex()) {
                type = WindowManager.LayoutParams.TYPE_PHONE
            } else {
                type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            }
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            gravity = Gravity.CENTER
            // Lets the overlay extend into short-edge display cutouts so the full-screen window
            // also covers them.
            layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            // Sets a 0.7 blur ratio by reflection to go with FLAG_BLUR_BEHIND set above.
            this@KBNShortcutViewController.setWindowBlur(this, 0.7f)
        }
    }
    /**
     * Taken from the application context, so the overlay does not depend on any activity being
     * alive.
     */
    private val mWindowManager by lazy {
        com.blankj.utilcode.util.Utils.getApp().getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }
    /**
     * Inflates a new binding with no parent, replacing any earlier one, then fills its data and
     * wires its listeners before the root becomes mView.
     */
    private fun getShortcutView(name: String): View {
        shortcutViewBinding = DataBindingUtil.inflate(
            LayoutInflater.from(com.blankj.utilcode.util.Utils.getApp()),
            R.layout.layout_kbn_shortcut_view,
            null,
            false
        )
        initData(name)
        initListener()
        return shortcutViewBinding.root
    }

    /**
     * Besides storing the value object, sets the status icon and message directly on their views.
     */
    private fun updateViewData(shortcutVo: LayoutKbnShortcutViewVo) {
        if (this::shortcutViewBinding.isInitialized) {
            shortcutViewBinding.shortcutVo = shortcutVo
            shortcutViewBinding.ivStatus.setImageResource(shortcutVo.statusIcon)
            shortcutViewBinding.tvStatusMessage.setText(shortcutVo.statusMessageText)
        }
    }


    /**
     * Reconciles the saved status with the desktop-show flag. Example: desktop shown with saved
     * status 4 gives status 1 and headset off; desktop hidden with saved status 2 gives status 4
     * and headset off; otherwise the saved values stand.
     */
    private fun initData(name: String) {
        if (this::shortcutViewBinding.isInitialized) {
            var headsetStatus = PreferencesUtils.spHeadsetStatus()
            var kbnShortcutStatus = PreferencesUtils.spKBNShortcutStatus()
            if (PreferencesUtils.getDesktopShowState() and (kbnShortcutStatus == 4)) {
                kbnShortcutStatus = 1
                headsetStatus = false
            } else if (!PreferencesUtils.getDesktopShowState() and (kbnShortcutStatus != 4)) {
                kbnShortcutStatus = 4
                headsetStatus = false
            }
            updateViewData(LayoutKbnShortcutViewVo(name, kbnShortcutStatus))
            shortcutViewBinding.headsetContent.isSelected = headsetStatus
            shortcutViewBinding.headsetSwitch.scaleX = 0.75f
            shortcutViewBinding.headsetSwitch.scaleY = 0.75f
            shortcutViewBinding.headsetSwitch.isChecked = headsetStatus
        }
    }

    private fun initListener() {
        if (this::shortcutViewBinding.isInitialized) {
            // An empty listener makes the status panel consume its own taps, so they don't reach
            // content, whose click closes the window.
            shortcutViewBinding.statusContent.setOnClickListener { }
            shortcutViewBinding.content.setOnClickListener {
                removeWindow()
            }
            // Saves the switch state, then sets the Unity volume: switched on with a headset
            // reported gives the saved sound volume, switched on without one gives 0, and switched
            // off gives the saved volume.
            shortcutViewBinding.headsetSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                val headsetStatus = Utils.getheadsetStatus()
                LogUtils.i("headsetSwitch isChecked=$isChecked---headsetStatus=$headsetStatus")
                PreferencesUtils.setHeadsetStatus(isChecked)
                shortcutViewBinding.headsetContent.isSelected = isChecked
                var volume: Int
                if (isChecked) {
                    if (headsetStatus) {
                        volume = PreferencesUtils.spSoundSettingVolume()
                    } else {
                        volume = 0
                    }
                } else {
                    volume = PreferencesUtils.spSoundSettingVolume()
                }
                mUnityPlayerManager.setVolume(volume)
            }
            // Taps on an already selected view are ignored. Status 1 is applied at once; any other
            // status goes through showTipDialog, which may ask for confirmation first.
            shortcutViewBinding.setOnShortcutClick { view ->
                if (view.isSelected) {
                    return@setOnShortcutClick
                }
                val status = getKbnStatusByViewId(view.id)
                val shortcutVo = shortcutViewBinding.shortcutVo
                shortcutVo?.let {
                    shortcutVo.status = status
                    if (shortcutVo.status == 1) {
                        syncViewDate(shortcutVo)
                    } else {
                        showTipDialog(
                            shortcutVo.status,
                            shortcutVo.statusChangeDialogTitle,
                            shortcutVo.statusChangeDialogMessage
                        ) {
                            syncViewDate(shortcutVo)
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps a clicked view id to a status code, from li_online as 1 to headset_content as 5; any
     * other id falls back to 1.
     */
    private fun getKbnStatusByViewId(viewId: Int): Int {
        val status = when (viewId) {
            R.id.li_online -> {
                1
            }
            R.id.li_busy -> {
                2
            }
            R.id.li_please_interrupt -> {
                3
            }
            R.id.li_stealth -> {
                4
            }
            R.id.headset_content -> {
                5
            }
            else -> {
                1
            }
        }
        return status
    }

    /**
     * Refreshes the binding, persists the status, shows the toast, then notifies the listener and
     * Unity and records the click event, in that order.
     */
    internal fun syncViewDate(shortcutVo: LayoutKbnShortcutViewVo) {
        updateViewData(shortcutVo)
        PreferencesUtils.setKBNShortcutStatus(shortcutVo.status)
        // Created once per shown window, top-centred and offset down by a dimension resource.
        if (toastTop == null) {
            toastTop = ToastUtils.getDefaultMaker()
                .setGravity(
                    Gravity.TOP or Gravity.CENTER_HORIZONTAL,
                    0,
                    com.blankj.utilcode.util.Utils.getApp().resources
                        .getDimensionPixelOffset(R.dimen.gxd_dimen_122)
                )
        }
        toastTop?.show(
            StringUtils.getString(
                R.string.toast_status_change_text,
                shortcutVo.statusText
            )
        )
        syncUnityStatus(shortcutVo.status)
        BSEventHelper.shortcutClickEvent(shortcutVo.clickEventStatus)
    }

    /**
     * Setting isChecked below fires the headset switch listener when the state actually changes,
     * which also rewrites the stored headset flag and the Unity volume. Statuses 1, 2, 3 and 5
     * make Unity visible, and 4 hides it.
     */
    private fun syncUnityStatus(status: Int) {
        if (mShortcutStatusChangeListener != null) {
            mShortcutStatusChangeListener!!.onStatusChage(status)
        }
        if (!mUnityPlayerManager.isActive()) {
            mUnityPlayerManager.onResume()
        }
        shortcutViewBinding.headsetSwitch.isChecked = status == 5
        when (status) {
            1, 2, 3, 5 -> {
                UnitySyncManager.syncVisible(true)
            }
            4 -> {
                UnitySyncManager.syncVisible(false)
            }
        }
    }

    private fun showTipDialog(
        status: Int,
        title: String,
        message: String?,
        callback: () -> Unit
    ) {
        // After the user confirms a status once, its saved flag skips the dialog on later clicks.
        // Choosing the negative button runs nothing, so the status is not synced.
        if (PreferencesUtils.spShortcutChangeDialogStatus(status)) {
            callback()
        } else {
            val builder = ShortcutTipDialog.Builder(com.blankj.utilcode.util.Utils.getApp())
            builder.setTitle(title).setMessage(message.orEmpty())
                .setNegativeButton(android.R.string.no, null)
                .setPositiveButton(android.R.string.yes) { dialog, which ->
                    PreferencesUtils.setShortcutChangeDialogStatus(status, true)
                    callback()
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                }
                .show()
        }
    }

    /**
     * onStatusChage receives the new code after each sync, and onDismiss is called once when the
     * attached window is removed.
     */
    interface ShortcutStatusChangeListener {
        fun onStatusChage(status: Int)
        fun onDismiss()
    }
}
