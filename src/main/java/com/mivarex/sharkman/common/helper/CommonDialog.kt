/*
 * Builds and shows the app's shared confirmation and loading dialogs, all with the gxd AlertDialog
 * builder and the Gxd_Theme_Light style. Each method shows its dialog at once and reports button
 * taps through optional lambdas or a listener, so callers act on the user's choice without
 * touching the dialog. Some methods return the shown dialog so the caller can dismiss it. The
 * account dialog reopens itself to move between its normal and restart-confirmation forms. The
 * install and loading dialogs also hide the navigation bar with BarUtils.
 */
package com.mivarex.sharkman.common.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.widget.ImageView
import com.mivarex.sharkman.common.R
import com.mivarex.sharkman.pojo.TaskVo
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.StringUtils
import gxd.app.AlertDialog

/**
 * 常用弹窗
 */
object CommonDialog {

    const val TOYBOX_PACKAGENAME = "com.piggylab.toybox"

    const val TOYBOX_LAUNCHER_ACTIVITY = "com.mivarex.market.AppMainActivity"

    /**
     * Paired with the package name below to build the explicit intent that the toy box install
     * button starts.
     */
    private val SETTING_REINSTALLER_LAUNCHER_ACTIVITY =
        "com.mivarex.reinstaller.MainActivity"

    private val SETTING_REINSTALLER_PACKAGENAME = "com.mivarex.reinstaller"

    /**
     * Values for the accountType argument of showAccoundChangeDialog; any value other than 1 is
     * handled as an account change.
     */
    const val DLG_TYPE_ACCOUNT_LOGOUT = 1
    const val DLG_TYPE_ACCOUNT_CHANGE = 2
    /**
     * Codes passed to that dialog's listener: 1 means restart, 2 means log in again, 3 means
     * change account.
     */
    const val DLG_ACCOUNT_RESULT_RESTART = 1
    const val DLG_ACCOUNT_RESULT_RELOGIN = 2
    const val DLG_ACCOUNT_RESULT_CHANGE_ACCOUNT = 3

    /**
     * 弹出玩具魔盒下载安装dialog
     */
    fun showToyBoxInstallDialog(
        activity: Activity,
        error: (() -> Unit)? = null
    ) {
        // The install button opens the reinstaller activity by explicit component. If
        // startActivity throws anything, for example because that activity cannot be found, the
        // optional error lambda runs; without it the failure is silently ignored. Cancel just
        // closes the dialog.
        val builder = AlertDialog
            .Builder(activity, R.style.Gxd_Theme_Light)
            .setMessage(R.string.str_have_no_toybox_title)
            .setPositiveButton(R.string.upgrade_install) { _, _ ->
                try {
                    Intent().run {
                        setClassName(
                            SETTING_REINSTALLER_PACKAGENAME,
                            SETTING_REINSTALLER_LAUNCHER_ACTIVITY
                        )
                        activity.startActivity(this)
                    }
                } catch (ex: Throwable) {
                    if (error != null)
                        error()
                }
            }
            .setNegativeButton(R.string.cancel, null)
        var dataDownloadDialog = builder.create()
        dataDownloadDialog.show()
        // Hides the navigation bar on the dialog's window after show(). The dismiss listener then
        // hides it on the activity window again once the dialog closes.
        BarUtils.setNavBarVisibility(dataDownloadDialog.window!!, false)
        dataDownloadDialog.setOnDismissListener {
            BarUtils.setNavBarVisibility(activity.window, false)
            dataDownloadDialog = null
        }
    }

    /**
     * 不支持当前设备的提示弹窗
     * @param context 上下文
     * @param upgradeBlock 升级系统回调
     * @param exitAppBlock 退出应用回调
     */
    fun showNotSupportDeviceTipDialog(
        context: Context,
        upgradeBlock: (() -> Unit)? = null,
        exitAppBlock: (() -> Unit)? = null
    ): AlertDialog {
        // The positive button exits and the negative button upgrades, which is the reverse of
        // their usual meaning. Because the dialog is not cancelable, back and outside taps do
        // nothing, so only the two buttons or the caller can close it.
        val builder = AlertDialog.Builder(context, R.style.Gxd_Theme_Light)
        builder.setTitle(context.getString(R.string.upgrade_system_title))
        builder.setMessage(context.getString(R.string.ssj_not_support_device))
            .setPositiveButton(context.getString(R.string.exit_app)) { _, _ ->
                exitAppBlock?.invoke()
            }
            .setNegativeButton(context.getString(R.string.upgrade_system)) { _, _ ->
                upgradeBlock?.invoke()
            }
        builder.setCancelable(false)
        var alertDialog = builder.create()
        alertDialog.show()
        alertDialog.setOnDismissListener {
            alertDialog = null
        }
        return alertDialog
    }

    /**
     * 使用移动网络资源下载弹窗提示
     */
    fun showUseMobileNetDownloadTipDialog(
        context: Context,
        total: Long,
        cancelBlock: (() -> Unit)? = null,
        confirmBlock: (() -> Unit)? = null
    ): AlertDialog {
        val builder = AlertDialog.Builder(
            context,
            R.style.Gxd_Theme_Light
        )
        // The byte count is turned into megabytes for the download_net_tip format string; for
        // example, 5242880 bytes / 1024 / 1024 gives 5.0.
        builder.setMessage(
                StringUtils.format(
                    StringUtils.getString(R.string.download_net_tip),
                    total / 1024f / 1024f
                )
            )
            .setPositiveButton(R.string.str_continue) { _, _ ->
                confirmBlock?.invoke()
            }
            .setNegativeButton(R.string.cancel) { _, _ ->
                cancelBlock?.invoke()
            }
        builder.setCancelable(false)
        var dataDownloadDialog = builder.create()
        dataDownloadDialog.show()
        dataDownloadDialog.setOnDismissListener {
            dataDownloadDialog = null
        }
        return dataDownloadDialog
    }

    /**
     * 账号变更弹窗
     * @param context
     * @param accountType 1:退出登录  2：账号变更
     * @param reLauncher true：重启应用 false：变更账号
     * @param listener 1：重启应用   2：重新登录   3：变更账号
     */
    fun showAccoundChangeDialog(
        context: Context,
        accountType: Int,
        reLauncher: Boolean = false,
        listener: ((Int) -> Unit)? = null
    ): AlertDialog {
        // Two forms chosen by reLauncher. In the normal form, the positive button sends 2 for
        // logout or 3 otherwise, and "restart" opens a new dialog in confirm form. In the confirm
        // form, "enter" sends 1 and "cancel" reopens the normal form. Example: accountType 2, tap
        // restart, then enter, and the listener gets 1. Each switch shows a fresh dialog with the
        // same listener.
        val dialog = AlertDialog.Builder(context, R.style.Gxd_Theme_Light)
            .setTitle(if (reLauncher) R.string.dlg_account_relauncher_app_title else R.string.dlg_account_title)
            .setMessage(
                // reLauncher ? 重启应用 ：账号变更/退出登录
                if (reLauncher) {
                    // accountType:1退出登录
                    if (accountType == DLG_TYPE_ACCOUNT_LOGOUT) {
                        R.string.dlg_account_logout_relauncher_app_message
                    } else {
                        R.string.dlg_account_change_relauncher_app_message
                    }
                } else {
                    // accountType:1退出登录
                    if (accountType == DLG_TYPE_ACCOUNT_LOGOUT) {
                        R.string.dlg_account_logout_message
                    } else {
                        R.string.dlg_account_change_message
                    }
                }
            )
            .setNegativeButton(if (reLauncher) R.string.cancel else R.string.relauncher) { _, _ ->
                // 点击重启后弹出重启确认弹窗，其中取消则回到账号弹窗
                if (reLauncher) {
                    // 取消，返回账号弹窗
                    showAccoundChangeDialog(context, accountType, false, listener)
                } else {
                    // 弹出重启应用确认弹窗
                    showAccoundChangeDialog(context, accountType, true, listener)
                }
            }
            .setPositiveButton(
                // xxx_进入
                if (reLauncher) R.string.enter
                else {
                    // 退出登录：重新登录；账号变更：变更账号
                    if (accountType == DLG_TYPE_ACCOUNT_LOGOUT) R.string.relogin else R.string.change_account
                }
            ) { _, _ ->
                if (reLauncher) {
                    // 重启应用
                    listener?.invoke(DLG_ACCOUNT_RESULT_RESTART)
                } else {
                    // 退出登录则重新登录，否则变更账号
                    if (accountType == DLG_TYPE_ACCOUNT_LOGOUT) {
                        listener?.invoke(DLG_ACCOUNT_RESULT_RELOGIN)
                    } else {
                        listener?.invoke(DLG_ACCOUNT_RESULT_CHANGE_ACCOUNT)
                    }
                }
            }
            .setCancelable(false)
            .show()

        (dialog.window?.decorView)?.isClickable = true
        // The returned dialog is already showing and cannot be cancelled.
        return dialog
    }

    /**
     * Receives the install button tap from showInstallAppDialog.
     */
    interface InstallAppListener {
        fun onClick()
    }

    /**
     * Tells that the app a task needs is not installed; the install button calls listener.
     */
    fun showInstallAppDialog(activity: Activity, taskVo: TaskVo, listener: InstallAppListener) {
        // The task title is inserted into the message. The dialog is not returned, and cancel just
        // closes it.
        AlertDialog.Builder(activity, R.style.Gxd_Theme_Light)
            .setMessage(activity.getString(R.string.task_app_not_installed, taskVo.title))
            .setPositiveButton(R.string.upgrade_install) { _, _ -> listener.onClick() }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /**
     * 重启加载弹窗
     */
    fun showRestartLoading(context: Context) {
        // Shows a layout-only dialog with no buttons. Its loading image starts animating before
        // the dialog is shown.
        val builder = AlertDialog.Builder(context, R.style.Gxd_Theme_Light)
        val view =
            LayoutInflater.from(context).inflate(R.layout.dialog_restart_loading, null)
        builder.setView(view)
        val mIvLoading = view.findViewById<ImageView>(R.id.iv_loading)
        AnimHelper.doFeedbackSubmitLoadingAnim(mIvLoading)
        val dialog = builder.show()
        // Hides the navigation bar on the dialog window, and the dialog is then made
        // non-cancelable. No reference is returned to the caller.
        BarUtils.setNavBarVisibility(dialog?.window!!, false)
        dialog.setCancelable(false)
    }
}
