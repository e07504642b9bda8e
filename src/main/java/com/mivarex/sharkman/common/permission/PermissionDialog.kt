/*
 * Shows permission-request dialogs and passes the user's choice to a caller-supplied callback as
 * an Int from DialogClickFlag. Every method builds an AlertDialog with the same theme and buttons.
 * The positive and negative buttons first report a flag and then log the click through
 * SensorsDataAutoTrackHelper. After the dialog is shown, its navigation bar is hidden and a
 * dismiss listener is attached that reports DISMISS. A button press that closes the dialog
 * therefore produces two callbacks: the button's flag, then DISMISS. The Context-based variants
 * switch to an application-overlay window when overlay permission is already granted.
 */
package com.mivarex.sharkman.common.permission

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.provider.Settings
import android.view.WindowManager
import com.mivarex.sharkman.common.R
import com.blankj.utilcode.util.BarUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import gxd.app.AlertDialog

class PermissionDialog {
    /**
     * A message of -1 means the text is chosen from type. Any other value is used as the string
     * resource itself. Example: type 3 with message -1 shows the float-window text, and pressing
     * OK reports PERMISSION_FLOAT_WINDOW (3).
     */
    fun showPermissionRequestDialog(activity: Activity, type: Int, message: Int = -1, fixDialogWidth: Boolean = false,
                                    onDialogClickBlock: ((Int) -> Unit)) {
        var dialog: AlertDialog? = AlertDialog.Builder(activity, R.style.Gxd_Theme_Light).setTitle(R.string.dlg_permission_title)
                .setMessage(when (message) {
                    // No explicit message: pick one by permission type
                    -1 -> when (type) {
                        // Type 1 and any type not listed below both fall back to the generic
                        // message.
                        1 -> R.string.dlg_permission_message
                        2 -> R.string.dlg_permission_message_upload_file
                        3 -> R.string.dlg_permission_message_floatwindow
                        4 -> R.string.dlg_permission_message_save_imge
                        5 -> R.string.dlg_permission_message_auto_start
                        6 -> R.string.dlg_permission_message_setwallpaper
                        7 -> R.string.dlg_permission_message_deshtop_notification
                        else -> R.string.dlg_permission_message
                    }
                    else -> message
                }).setPositiveButton(R.string.dlg_permission_ok) { di, i ->
                    onDialogClickBlock(
                            when (type) {
                                // Type numbers do not match flag numbers. Type 5 reports
                                // PERMISSION_AUTO_START (7), and type 6 (wallpaper) reports the
                                // same flag as type 3. Types 1, 2, 4, 7 and unknown types all
                                // report PERMISSION_DEFAULT (4).
                                3 -> DialogClickFlag.PERMISSION_FLOAT_WINDOW
                                5 -> DialogClickFlag.PERMISSION_AUTO_START
                                6 -> DialogClickFlag.PERMISSION_FLOAT_WINDOW
                                else -> DialogClickFlag.PERMISSION_DEFAULT
                            }
                    )
                    SensorsDataAutoTrackHelper.trackDialog(di, i)
                }
                .setNegativeButton(R.string.dlg_permission_cancel) { di: DialogInterface, i: Int ->
                    onDialogClickBlock(DialogClickFlag.PERMISSION_LATER)
                    SensorsDataAutoTrackHelper.trackDialog(di, i)
                }
                .show()

        // show() has already run here, so the window exists. Its navigation bar is hidden for as
        // long as the dialog is visible.
        dialog?.window?.let {
            BarUtils.setNavBarVisibility(it, false)
            if (fixDialogWidth) {
                // Stretches the dialog to the full screen width while its height follows the
                // content.
                it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            }
        }
        // Reports DISMISS after any button flag. It also hides the host activity's navigation bar
        // again, since the dialog's own window setting does not carry over to the activity.
        dialog?.setOnDismissListener { di ->
            onDialogClickBlock(DialogClickFlag.DISMISS)
            BarUtils.setNavBarVisibility(activity.window, false)
            // Clears the captured local reference so the listener no longer holds the dialog.
            dialog = null
        }
    }

    /**
     * Uses its own shortcut-specific message, and pressing OK always reports
     * PERMISSION_FLOAT_WINDOW.
     */
    fun showFloatwindowPermissionRequestDialog(context: Context, onDialogClickBlock: ((Int) -> Unit)) {
        var dialog: AlertDialog? = AlertDialog.Builder(context, R.style.Gxd_Theme_Light).setTitle(R.string.dlg_permission_title)
                .setMessage(R.string.dlg_permission_message_shortcut_floatwindow).setPositiveButton(R.string.dlg_permission_ok) { di, i ->
                    onDialogClickBlock(DialogClickFlag.PERMISSION_FLOAT_WINDOW)
                    SensorsDataAutoTrackHelper.trackDialog(di, i)
                }
                .setNegativeButton(R.string.dlg_permission_cancel) { di: DialogInterface, i: Int ->
                    onDialogClickBlock(DialogClickFlag.PERMISSION_LATER)
                    SensorsDataAutoTrackHelper.trackDialog(di, i)
                }
                .create()
        // Only with overlay permission granted is the window type changed. Without it, the dialog
        // stays an ordinary window tied to the context.
        if (Settings.canDrawOverlays(context)) {
            dialog?.window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
        }
        // The dialog is built with create() rather than show(), so the window type can be set
        // before it first appears.
        dialog?.show()
        // The not-null assertions assume the shown dialog has a window.
        dialog!!.window!!.let {
            BarUtils.setNavBarVisibility(it, false)
        }
        dialog?.setOnDismissListener { di ->
            onDialogClickBlock(DialogClickFlag.DISMISS)
            dialog = null
        }
    }

    /**
     * Same flow as the float-window dialog, but pressing OK reports PERMISSION_DEFAULT.
     */
    fun showWeatherPermissionDialog(context: Context, onDialogClickBlock: ((Int) -> Unit)) {
        var dialog: AlertDialog? = AlertDialog.Builder(context, R.style.Gxd_Theme_Light).setTitle(R.string.dlg_permission_title)
                .setMessage(R.string.dlg_permission_message_weather).setPositiveButton(R.string.dlg_permission_ok) { di, i ->
                    onDialogClickBlock(DialogClickFlag.PERMISSION_DEFAULT)
                    SensorsDataAutoTrackHelper.trackDialog(di, i)
                }
                .setNegativeButton(R.string.dlg_permission_cancel) { di: DialogInterface, i: Int ->
                    onDialogClickBlock(DialogClickFlag.PERMISSION_LATER)
                    SensorsDataAutoTrackHelper.trackDialog(di, i)
                }
                .create()
        if (Settings.canDrawOverlays(context)) {
            dialog?.window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
        }
        dialog?.show()
        dialog!!.window!!.let {
            BarUtils.setNavBarVisibility(it, false)
        }
        dialog?.setOnDismissListener { di ->
            onDialogClickBlock(DialogClickFlag.DISMISS)
            dialog = null
        }
    }

    /**
     * Uses a separate title with the wallpaper message. OK reports PERMISSION_FLOAT_WINDOW, the
     * same flag that type 6 produces in showPermissionRequestDialog.
     */
    fun showMIUIWallpaperPermissionDialog(context: Context, onDialogClickBlock: ((Int) -> Unit)) {
        var dialog: AlertDialog? = AlertDialog.Builder(context, R.style.Gxd_Theme_Light)
                .setTitle(R.string.dlg_permission_miui_title)
                .setMessage(R.string.dlg_permission_message_setwallpaper).setPositiveButton(R.string.dlg_permission_ok) { di, i ->
                    onDialogClickBlock(DialogClickFlag.PERMISSION_FLOAT_WINDOW)
                    SensorsDataAutoTrackHelper.trackDialog(di, i)
                }
                .setNegativeButton(R.string.dlg_permission_cancel) { di: DialogInterface, i: Int ->
                    onDialogClickBlock(DialogClickFlag.PERMISSION_LATER)
                    SensorsDataAutoTrackHelper.trackDialog(di, i)
                }
                .create()
        if (Settings.canDrawOverlays(context)) {
            dialog?.window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
        }
        dialog?.show()
        dialog!!.window!!.let {
            BarUtils.setNavBarVisibility(it, false)
        }
        dialog?.setOnDismissListener { di ->
            onDialogClickBlock(DialogClickFlag.DISMISS)
            dialog = null
        }
    }

    /**
     * These are the Int values passed to every onDialogClickBlock. Callers compare the received
     * Int against these fields.
     */
    interface DialogClickFlag {
        companion object {
            val PERMISSION_FLOAT_WINDOW = 3
            val PERMISSION_DEFAULT = 4
            val PERMISSION_LATER = 5
            val DISMISS = 6
            val PERMISSION_AUTO_START = 7
        }
    }

}
