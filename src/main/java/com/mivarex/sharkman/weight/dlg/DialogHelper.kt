/*
 * Builds and shows the app's modal dialogs and reports the user's choice back through
 * OnDialogClickListener with a DialogClickFlag code. The upgrade path is a chain:
 * showNewVersionDialog decides whether to prompt at all. Its confirm button then either starts the
 * download on Wi-Fi or opens a forced or optional mobile-network tip, and forced updates continue
 * into showVersionUpgradeProgressDialog. The object registers itself with UpgradeManager as a
 * download listener and forwards each event to the one OnDownloadProgressListener that the open
 * progress dialog installed. Most dialogs hide the navigation bar when shown and hide it again on
 * the activity window when dismissed.
 */
package com.mivarex.sharkman.weight.dlg

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.text.Html
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.mivarex.sharkman.common.SimpleObserver
import com.mivarex.sharkman.common.helper.AnimHelper
import com.mivarex.sharkman.common.util.GlideUtil
import com.mivarex.sharkman.common.util.Utils
import com.mivarex.sharkman.common.util.WXShareUtil
import com.mivarex.sharkman.common.widget.CustomDialog
import com.mivarex.sharkman.datasource.network.entity.NoticeBean
import com.mivarex.sharkman.datasource.network.entity.UpgradeVersionInfoBean
import com.mivarex.sharkman.datasource.network.server.BsMallService
import com.mivarex.sharkman.datasource.network.upgrade.DownloadListener
import com.mivarex.sharkman.datasource.protocol.DailyShareRewardInfoDto
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.mall.R
import com.mivarex.sharkman.upgrade.UpgradeManager
import com.mivarex.sharkman.upgrade.VersionInfo
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.Gson
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import gxd.app.AlertDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.lang.ClassNotFoundException
import java.lang.IllegalAccessException
import java.lang.NoSuchMethodException
import java.lang.reflect.InvocationTargetException

/**
 * Being a Kotlin object, its listener fields and download flags are process-wide state, so every
 * dialog and every download shares them.
 */
object DialogHelper : DownloadListener {
    private const val TAG = "DialogHelper"
    /**
     * Codes passed to onDialogClick so callers can tell which button was pressed; each show method
     * sends only the few codes its buttons use.
     */
    interface DialogClickFlag {
        companion object {
            val APK_DOWNLOAD = 1
            val SAVE_IMAGE_TO_LOCAL = 2
            val DISMISS = 6
            val SELECT_FILE_IMAGE = 7
            val SELECT_FILE_VIDEO = 8
            val ACTIVITY_DOWNLOADLISTENER_INIT = 9
            val DETAILS_CONTINUE = 10
            val DETAILS_WAIT = 11
            val SHARE_WX = 12
            val SHARE_MOMENT = 13
        }

    }

    interface OnDialogClickListener {
        fun onDialogClick(flag: Int)
        /**
         * The empty default body lets implementers override only the one-argument form; in this
         * object only the progress dialog calls this overload, to hand over its dialog.
         */
        fun onDialogClick(flag: Int, dialog: AlertDialog) {}
    }
    var onDialogClickListener: OnDialogClickListener? = null


    interface OnDownloadProgressListener {
        fun onDownloadProgress(read: Long, total: Long)
        fun onSuccess()
    }
    /**
     * Installed by showVersionUpgradeProgressDialog and cleared by that dialog's dismiss listener;
     * onProgress, onSuccess and onFileExitNeedInstall forward to it when it is non-null.
     */
    var onDownloadProgressListener: OnDownloadProgressListener? = null
    /**
     * Set to true by onSuccess or onFileExitNeedInstall and never reset here, so a progress dialog
     * opened after a finished download starts at 100%.
     */
    var mDownloadSuccess = false
    private var mDownloadProgressRead = 0L
    private var mDownloadProgressTotal = 0L

    /**
     * An object's init block runs on first access, so download events raised before DialogHelper
     * is first used never reach it.
     */
    init {
        UpgradeManager.addOnDownloadListener(this)
    }

    /**
     * Holds the notice dialog only while it is showing; it is assigned in the layout callback and
     * cleared on dismiss, which lets the check below block a second copy.
     */
    private var homeNoticeDialog: CustomDialog? = null

    fun showHomeNoticeDialog(activity: Activity) {
        if (homeNoticeDialog?.isShowing == true) {
            return
        }
        CustomDialog(activity)
            .showDialog(R.layout.dialog_home_notice, Gravity.CENTER, object : CustomDialog.OnCustomDialogListener{
                override fun onCustomDialog(dialog: CustomDialog, view: View) {
                    this@DialogHelper.homeNoticeDialog = dialog
                    // Fixes the dialog width in dp, writes the attributes back so the new width
                    // takes effect, then hides the navigation bar inside the dialog window.
                    dialog?.window?.attributes!!.apply {
                        width = ConvertUtils.dp2px(349.09f)
                        dialog.window?.attributes = this
                        BarUtils.setNavBarVisibility(dialog.window!!, false)
                    }

                    val tvTitle = view!!.findViewById<TextView>(R.id.tv_title)
                    val tvContent = view.findViewById<TextView>(R.id.tv_content)
                    val tvDescDetail = view.findViewById<TextView>(R.id.tv_desc_detail)
                    tvContent.movementMethod = ScrollingMovementMethod.getInstance()
                    val tvKnow = view.findViewById<TextView>(R.id.tv_know)!!
                    tvKnow.setOnClickListener {
                        dialog.doDismiss()
                        SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    }
                    view.findViewById<ImageView>(R.id.close).setOnClickListener {
                        dialog.doDismiss()
                        SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    }
                    // Notice text comes from JSON kept in preferences; if nothing is stored, the
                    // layout's own texts stay, and if Gson yields null the callback returns early
                    // with the close buttons already wired.
                    if (!TextUtils.isEmpty(PreferencesUtils.spNoticeContent())) {
                        val noticeInfo = Gson().fromJson(PreferencesUtils.spNoticeContent(), NoticeBean::class.java)
                        if (noticeInfo == null) {
                            return
                        }
                        tvTitle.text = noticeInfo.title
                        // Html.fromHtml renders markup, so content and descDetail may carry tags
                        // while title and button text are set as plain strings.
                        tvContent.text = Html.fromHtml(noticeInfo.content)
                        tvDescDetail.text = Html.fromHtml(noticeInfo.descDetail)
                        tvKnow.text = noticeInfo.btnStr
                    }
                }
            })
            .setOnDismissListener {
                // Hides the bar again on the activity window and clears the reference so the next
                // call can show a fresh notice.
                BarUtils.setNavBarVisibility(activity.window, false)
                homeNoticeDialog = null
            }
    }

    fun showScreenshotShareDialog(
        activity: Activity,
        onDialogClickListener: OnDialogClickListener
    ) {
        val builder = AlertDialog.Builder(activity, R.style.Gxd_Theme_Light)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_screen_shot_share, null)
        builder.setView(view)
        // builder.show() creates and shows in one step; dialog is a var so the dismiss listener
        // can null it.
        var dialog = builder.show()
        BarUtils.setNavBarVisibility(dialog?.window!!, false)
        // Reward info is fetched on the io scheduler and delivered on the main thread; the hint
        // row appears only when rewardId > 0, e.g. rewardId 3 with rewardCount 5 shows the icon
        // and "5", while 0 leaves the row as laid out.
        BsMallService.getInstance()
            .dailyShareRewardInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<DailyShareRewardInfoDto.Response>() {
                override fun onPosted(value: DailyShareRewardInfoDto.Response) {
                    super.onPosted(value)
                    if (value.rewardId > 0) {
                        val llHint = view.findViewById<View>(R.id.ll_hint)
                        llHint.visibility = View.VISIBLE
                        val iconView = view.findViewById<ImageView>(R.id.iv_icon)
                        GlideUtil.loadImage(iconView, value.icon)
                        val tvNum = view.findViewById<TextView>(R.id.tv_num)
                        tvNum.text = value.rewardCount.toString()
                    }
                }
            })
        // Every button reports its flag to the caller first and only then dismisses the dialog.
        view.findViewById<View>(R.id.btn_cancel).setOnClickListener {
            dialog.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        view.findViewById<View>(R.id.btn_save_to_local).setOnClickListener {
            onDialogClickListener.onDialogClick(DialogClickFlag.SAVE_IMAGE_TO_LOCAL)
            dialog.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        val btnShareWx = view.findViewById<View>(R.id.btn_share_wx)
        val btnShareMoment = view.findViewById<View>(R.id.btn_share_moment)
        // Share buttons are wired only when checkWechatInstalled returns true; otherwise both are
        // hidden, leaving only cancel and save.
        if (WXShareUtil.checkWechatInstalled(activity)) {
            btnShareWx.setOnClickListener {
                onDialogClickListener.onDialogClick(DialogClickFlag.SHARE_WX)
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            btnShareMoment.setOnClickListener {
                onDialogClickListener.onDialogClick(DialogClickFlag.SHARE_MOMENT)
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        } else {
            btnShareWx.visibility = View.GONE
            btnShareMoment.visibility = View.GONE
        }
        dialog.setOnDismissListener {
            BarUtils.setNavBarVisibility(activity.window, false)
            dialog = null
        }
    }

    fun showNewVersionDialog(
        versionName: String,
        activity: Activity,
        versionInfo: VersionInfo,
        onDialogClickListener: OnDialogClickListener
    ) {
        // With no config there is nothing to offer, so no dialog is shown; the config's
        // description is itself JSON holding the force rules and text.
        val upgradeConfig = versionInfo.config ?: return
        val builder = AlertDialog.Builder(activity, R.style.Gxd_Theme_Light)
        val layout = LayoutInflater.from(activity).inflate(R.layout.gxd_dialog_custom_hint, null)
        val messageView = layout.findViewById<TextView>(R.id.gxd_dialog_hint)
        messageView.setTextColor(activity.resources.getColor(R.color.mask_30, null))
        val bean = GsonUtils.fromJson(upgradeConfig.description, UpgradeVersionInfoBean::class.java)

        // force and isForce are asserted non-null, so a description missing either makes this line
        // throw NullPointerException before any dialog is built.
        val isForce = bean.force?.isForce!!
        var needPromptUpdate = false
        // A forced prompt is needed when the current version is older than lowVersion
        // (compareVersion returns -1) or is listed in containVersion.
        if (isForce) {
            if (Utils.compareVersion(bean.force?.lowVersion) == -1 ||
                bean.force?.containVersion?.contains(versionName) == true) {
                needPromptUpdate = true
            }
        }

        // Worked case: isForce true with a current version listed in containVersion sets
        // needPromptUpdate, so the dialog shows even when needShowUpgradeTips is false; with
        // isForce false and needShowUpgradeTips false it only logs and returns.
        if (!UpgradeManager.needShowUpgradeTips() && !needPromptUpdate) {
            Log.d(TAG, "needShowUpgradeTips: ${!UpgradeManager.needShowUpgradeTips()} --- !isForce: ${!needPromptUpdate}")
            return
        }
        messageView.text = bean.desc
        // Cancelability follows isForce alone, so a forced config whose version rules did not
        // match still yields a dialog that cannot be cancelled.
        builder.setCancelable(!bean.force?.isForce!!)
        builder
            .setTitle(R.string.dlg_new_version_title)
            .setMessage(
                activity.resources.getString(
                    R.string.dlg_new_version_message,
                    upgradeConfig.dstVersion,
                    Utils.fileSizeToString(upgradeConfig.fileSize),
                    bean.desc
                )
            )
            .setNegativeButton(R.string.upgrade_later) { dialog: DialogInterface, which: Int ->
                if (needPromptUpdate) {
                    // Declining a needed forced update closes the calling activity.
                    activity.finish()
                }
                SensorsDataAutoTrackHelper.trackDialog(dialog, which)
            }
            .setPositiveButton(R.string.upgrade_now) { dialog: DialogInterface, which: Int ->
                if (NetworkUtils.isWifiConnected()) {
                    // On Wi-Fi the download starts at once and only a needed forced update opens
                    // the progress dialog; on any other network the forced or optional mobile-data
                    // tip decides first.
                    onDialogClickListener.onDialogClick(DialogClickFlag.APK_DOWNLOAD)
                    if (needPromptUpdate) {
                        showVersionUpgradeProgressDialog(activity, onDialogClickListener)
                    }
                } else if (needPromptUpdate) {
                    showForcedMobileNetDownloadTipDialog(activity, onDialogClickListener)
                } else {
                    showUseMobileNetDownloadTipDialog(activity, onDialogClickListener)
                }
                SensorsDataAutoTrackHelper.trackDialog(dialog, which)
            }
        var dialog = builder.create()
        dialog.show()
        BarUtils.setNavBarVisibility(dialog.window!!, false)
        if (!needPromptUpdate) {
            // Only optional prompts record their show time through setUpgradeDialogTime; forced
            // prompts leave it unchanged.
            PreferencesUtils.setUpgradeDialogTime()
        }
        dialog.setOnDismissListener {
            BarUtils.setNavBarVisibility(activity.window, false)
            dialog = null
        }
    }

    fun showVersionUpgradeProgressDialog(
        activity: Activity,
        onDialogClickListener: OnDialogClickListener
    ) {
        val builder = AlertDialog.Builder(activity, R.style.Gxd_Theme_Light)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_version_upgrade_progress, null)
        builder.setView(view)
        val tvProgress = view?.findViewById<TextView>(R.id.tv_progress)
        val progressBar = view?.findViewById<ProgressBar>(R.id.progress_upgrade)
        val progressListener = object : OnDownloadProgressListener {
            override fun onDownloadProgress(read: Long, total: Long) {
                Log.d(TAG, "read: $read --- total: $total")
                // The total > 0 guard avoids dividing by zero before the size is known; e.g. read
                // 512 and total 2048 give 512*100/2048 = 25, shown as "25%", and Long division
                // floors the fraction.
                if (total > 0) {
                    progressBar?.progress = (read * 100 / total).toInt()
                    tvProgress?.text = "${(read * 100 / total)}%"
                }
            }

            override fun onSuccess() {
                progressBar?.progress = 100
                tvProgress?.text = "100%"
            }
        }
        // Replaces any listener installed by an earlier progress dialog, so only the newest dialog
        // receives download events.
        onDownloadProgressListener = progressListener
        builder.setCancelable(false)
        var dialog = builder.create()
        // If the download already finished, no further callbacks will arrive, so the bar starts at
        // 100% here.
        if (mDownloadSuccess) {
            progressBar?.progress = 100
            tvProgress?.text = "100%"
        }
        dialog.show()
        // The dialog has no buttons and cannot be cancelled, so the caller receives it through the
        // two-argument overload and must dismiss it itself.
        onDialogClickListener.onDialogClick(DialogClickFlag.ACTIVITY_DOWNLOADLISTENER_INIT, dialog)
        dialog.setOnDismissListener {
            // The identity check keeps an older dialog's dismissal from clearing a listener that a
            // newer progress dialog has since installed.
            if (onDownloadProgressListener === progressListener) {
                onDownloadProgressListener = null
            }
            dialog = null
        }
        BarUtils.setNavBarVisibility(dialog.window!!, false)
    }

    /**
     * Optional variant: Continue reports APK_DOWNLOAD without opening a progress dialog, and Later
     * only dismisses, with no callback.
     */
    fun showUseMobileNetDownloadTipDialog(activity: Activity, onDialogClickListener: OnDialogClickListener) {
        val builder = AlertDialog.Builder(activity, R.style.Gxd_Theme_Light)
        builder.setMessage(R.string.mobile_net_download_tip)
            .setPositiveButton(R.string.str_continue) { dialog: DialogInterface, which: Int ->
                onDialogClickListener.onDialogClick(DialogClickFlag.APK_DOWNLOAD)
                SensorsDataAutoTrackHelper.trackDialog(dialog, which)
            }
            .setNegativeButton(R.string.later, null)
        var dialog = builder.create()
        dialog.show()
        BarUtils.setNavBarVisibility(dialog.window!!, false)
        dialog.setOnDismissListener {
            BarUtils.setNavBarVisibility(activity.window, false)
            dialog = null
        }
    }

    /**
     * Forced variant: it cannot be cancelled, Continue starts the download and opens the progress
     * dialog, and Later finishes the activity.
     */
    private fun showForcedMobileNetDownloadTipDialog(activity: Activity, onDialogClickListener: OnDialogClickListener) {
        val builder = AlertDialog.Builder(activity, R.style.Gxd_Theme_Light)
        builder.setMessage(R.string.mobile_net_download_tip)
            .setCancelable(false)
            .setPositiveButton(R.string.str_continue) { dialog: DialogInterface, which: Int ->
                onDialogClickListener.onDialogClick(DialogClickFlag.APK_DOWNLOAD)
                showVersionUpgradeProgressDialog(activity, onDialogClickListener)
                SensorsDataAutoTrackHelper.trackDialog(dialog, which)
            }
            .setNegativeButton(R.string.later) { dialog: DialogInterface, which: Int ->
                activity.finish()
                SensorsDataAutoTrackHelper.trackDialog(dialog, which)
            }
        val dialog = builder.create()
        dialog.show()
        BarUtils.setNavBarVisibility(dialog.window!!, false)
    }

    fun showMobileDataTipDialog(activity: Activity, onDialogClickListener: OnDialogClickListener) {
        // The theme wrapper is used both to inflate the checkbox layout and to build the dialog,
        // so the custom view and the dialog share one theme.
        val contextThemeWrapper: Context = ContextThemeWrapper(activity, R.style.Gxd_Theme_Light)
        val layout: View = LayoutInflater.from(contextThemeWrapper).inflate(R.layout.gxd_dialog_custom_checked, null)
        val messageView = layout.findViewById<TextView>(R.id.gxd_dialog_hint)
        messageView.text = activity.getString(R.string.mobile_data_tips_dialog_checkbox)
        val checkBox = layout.findViewById<CompoundButton>(R.id.gxd_dialog_checkbox)
        val builder = AlertDialog.Builder(contextThemeWrapper)
        builder
            .setTitle(R.string.mobile_data_tips_dialog_title)
            .setMessage(R.string.mobile_data_tips_dialog_message)
            .setView(layout)
            .setPositiveButton(R.string.mobile_data_tips_dialog_confirm) { dialog: DialogInterface, which: Int ->
                onDialogClickListener.onDialogClick(DialogClickFlag.DETAILS_CONTINUE)
                // Continue stores the checkbox state as the mobile-data permission, while Wait
                // always stores false whatever the checkbox shows.
                PreferencesUtils.setMobileDataAllowed(checkBox.isChecked)
                SensorsDataAutoTrackHelper.trackDialog(dialog, which)
            }
            .setNegativeButton(R.string.mobile_data_tips_dialog_negative) { dialog: DialogInterface, which: Int ->
                onDialogClickListener.onDialogClick(DialogClickFlag.DETAILS_WAIT)
                PreferencesUtils.setMobileDataAllowed(false)
                SensorsDataAutoTrackHelper.trackDialog(dialog, which)
            }
        var dialog = builder.create()
        dialog.show()
        BarUtils.setNavBarVisibility(dialog.window!!, false)
        dialog.setOnDismissListener {
            BarUtils.setNavBarVisibility(activity.window, false)
            dialog = null
        }
    }

    fun showSelectFileTypeDialog(activity: Activity, onDialogClickListener: OnDialogClickListener) {
        val builder = AlertDialog.Builder(activity)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_select_file_type, null)
        builder.setView(view)
        // Image and video picks report their flag before dismissing; cancel only dismisses.
        var dialog = builder.show()
        BarUtils.setNavBarVisibility(dialog?.window!!, false)
        val llAddAlbum = view.findViewById<LinearLayout>(R.id.ll_add_album)
        val llAddVideo = view.findViewById<LinearLayout>(R.id.ll_add_video)
        val tvCancel = view.findViewById<TextView>(R.id.tv_cancel)
        llAddAlbum.setOnClickListener {
            onDialogClickListener.onDialogClick(DialogClickFlag.SELECT_FILE_IMAGE)
            dialog.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        llAddVideo.setOnClickListener {
            onDialogClickListener.onDialogClick(DialogClickFlag.SELECT_FILE_VIDEO)
            dialog.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        tvCancel.setOnClickListener {
            dialog.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        dialog.setOnDismissListener {
            BarUtils.setNavBarVisibility(activity.window, false)
            dialog = null
        }
    }

    fun showFeedbackSubmitLoadingDialog(activity: Activity): AlertDialog {
        val builder = AlertDialog.Builder(activity)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_feedback_submit_loading, null)
        builder.setView(view)
        var dialog: AlertDialog? = null
        val ivLoading = view.findViewById<ImageView>(R.id.iv_loading)
        // Showing is skipped for a destroyed activity; the loading animation still starts on the
        // inflated view.
        if (!activity.isDestroyed) {
            dialog = builder.show()
        }
        AnimHelper.doFeedbackSubmitLoadingAnim(ivLoading)
        dialog?.window?.let { BarUtils.setNavBarVisibility(it, false) }
        dialog?.setCancelable(false)
        dialog?.setOnDismissListener {
            BarUtils.setNavBarVisibility(activity.window, false)
            dialog = null
        }
        // Always returns a dialog: the shown one, or an unshown dialog from builder.create() when
        // the activity was destroyed, so callers can dismiss it without a null check.
        return dialog ?: builder.create()
    }

    /**
     * Takes a plain Context and hides system UI through hideSystemUi instead of BarUtils; its
     * single button dismisses the dialog.
     */
    fun showNotSupportMorningClock(context: Context) {
        val builder =
            AlertDialog.Builder(context, R.style.gxd_theme_light_dialog)
        builder.setMessage(R.string.not_support_morning_clock_desc)
            .setCancelable(false)
            .setPositiveButton(R.string.dialog_wallpaper_close_confirm) { dialog: DialogInterface, which: Int ->
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackDialog(dialog, which)
            }
        val dialog = builder.show()
        hideSystemUi(dialog)
    }

    /**
     * Sets immersive full-screen flags on the dialog's decor view and re-applies them whenever the
     * system changes visibility, so the bars stay hidden while the dialog is up; it then sets the
     * window's cutout mode and turns off decor fitting through setDecorFitsSystemWindows.
     */
    fun hideSystemUi(dialog: Dialog) {
        dialog.window?.let { window ->
            window.decorView?.let { decorView ->
                val uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                if (decorView.systemUiVisibility != uiFlags) {
                    decorView.systemUiVisibility = uiFlags
                }
                decorView.setOnSystemUiVisibilityChangeListener {
                    if (it != uiFlags) {
                        decorView.systemUiVisibility = uiFlags
                    }
                }
                window.attributes = window.attributes?.apply { layoutInDisplayCutoutMode = 1 }
                dialog.window?.let { setDecorFitsSystemWindows(it, false) }
            }
        }
    }

    // Called through reflection so platforms lacking this method are tolerated
    private fun setDecorFitsSystemWindows(w: Window, fits: Boolean) {
        // Only the four reflection exceptions are caught and printed, so any other runtime
        // exception still propagates to the caller of hideSystemUi.
        try {
            val clazz = Class.forName("android.view.Window")
            val method = clazz.getMethod(
                "setDecorFitsSystemWindows",
                Boolean::class.javaPrimitiveType
            )
            method.invoke(w, fits)
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }
    }
    /**
     * Start, pause and error are only logged; the progress dialog is not told about an error and
     * keeps its last value.
     */
    override fun onDownloadStart() {
        Log.d(TAG, "onDownloadListener: onDownloadStart")
    }

    override fun onDownloadPause() {
        Log.d(TAG, "onDownloadListener: onDownloadPause")
    }

    override fun onError() {
        Log.d(TAG, "onDownloadListener: onError")
    }

    override fun onProgress(read: Long, total: Long) {
        Log.d(TAG, "onDownloadListener: onProgress read: $read total: $total")
        // Each progress event is cached and then forwarded to the progress dialog's listener when
        // one is installed; with none, the event is only logged.
        mDownloadProgressRead = read
        mDownloadProgressTotal = total
        onDownloadProgressListener?.onDownloadProgress(read, total)
    }

    override fun onSuccess(file: File) {
        Log.d(TAG, "onDownloadListener: onSuccess")
        // Sets the flag before notifying, so a progress dialog opened later still starts at 100%.
        mDownloadSuccess = true
        onDownloadProgressListener?.onSuccess()
    }

    /**
     * An already-present file is treated like a finished download: the default behaviour runs
     * first, then the flag is set and the progress dialog jumps to 100%.
     */
    override fun onFileExitNeedInstall() {
        super.onFileExitNeedInstall()
        Log.d(TAG, "onDownloadListener: onFileExitNeedInstall")
        mDownloadSuccess = true
        onDownloadProgressListener?.onSuccess()
    }

}
