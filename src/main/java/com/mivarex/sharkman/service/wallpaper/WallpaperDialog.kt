/*
 * Shows overlay alert dialogs about the live wallpaper: a revert prompt, an update prompt and a
 * close notice with a checkbox. Each method checks the overlay permission, builds a themed gxd
 * AlertDialog, marks its window as an application overlay, shows it and then adjusts the window.
 * Without the permission it only shows a toast. Revert and update answers go back through a
 * Boolean callback, and each button click is passed to SensorsDataAutoTrackHelper after that
 * callback runs.
 */
package com.mivarex.sharkman.service.wallpaper

import android.content.Context
import android.provider.Settings
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.TextView
import android.widget.Toast
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.unity.R
import com.blankj.utilcode.util.BarUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import gxd.app.AlertDialog

class WallpaperDialog(private val mContext: Context) {

    /**
     * Passes true to confirmBlock on the positive button and false on the negative one.
     * fixDialogWidth stretches the window to full width. When overlays are not allowed, no dialog
     * appears and confirmBlock is not invoked.
     */
    fun showRevertDialog(fixDialogWidth: Boolean = false, confirmBlock: ((Boolean) -> Unit)) {
        Log.d(TAG, "showWallpaperRevertDialog: ")
        // A TYPE_APPLICATION_OVERLAY window needs the draw-over-other-apps permission, so the
        // dialog is built only when it has been granted.
        if (Settings.canDrawOverlays(mContext)) {
            val contextThemeWrapper =
                ContextThemeWrapper(mContext, R.style.gxd_theme_light_dialog)
            val builder = AlertDialog.Builder(contextThemeWrapper)
            builder.setMessage(R.string.dialog_wallpaper_revert_msg)
                .setNegativeButton(R.string.dialog_wallpaper_revert_cancel) { dialog, which ->
                    confirmBlock(false)
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                }.setPositiveButton(R.string.dialog_wallpaper_revert_confirm) { dialog, which ->
                    confirmBlock(true)
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                }
            val dialog = builder.create()
            // The window type is set before show(), because that is when the window is added.
            dialog.window?.attributes?.apply {
                type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            }
            dialog.show()
            dialog.window?.let {
                // Hides the navigation bar on the dialog's own window only, not on the caller's
                // window.
                BarUtils.setNavBarVisibility(it, false)
                if (fixDialogWidth) {
                    it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
            }
        } else {
            Toast.makeText(mContext, R.string.toast_wallpaper_revert, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Follows the same flow as showRevertDialog but uses the update message and is always full
     * width. It reuses the revert button labels and the revert toast.
     */
    fun showUpdateDialog(updateBlock: ((Boolean) -> Unit)) {
        Log.d(TAG, "showWallpaperUpdateDialog: ")
        if (Settings.canDrawOverlays(mContext)) {
            val contextThemeWrapper =
                ContextThemeWrapper(mContext, R.style.gxd_theme_light_dialog)
            val builder = AlertDialog.Builder(contextThemeWrapper)
            builder.setMessage(R.string.dialog_wallpaper_update_msg)
                .setNegativeButton(R.string.dialog_wallpaper_revert_cancel) { dialog, which ->
                    updateBlock(false)
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                }.setPositiveButton(R.string.dialog_wallpaper_revert_confirm) { dialog, which ->
                    updateBlock(true)
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                }
            val dialog = builder.create()
            dialog.window?.attributes?.apply {
                type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            }
            dialog.show()
            dialog.window?.let {
                it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        } else {
            Toast.makeText(mContext, R.string.toast_wallpaper_revert, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Has only a positive button and takes no callback. The checkbox is read only when that button
     * is pressed.
     */
    fun showCloseDialog() {
        Log.d(TAG, "showWallpaperRevertDialog: ")
        if (Settings.canDrawOverlays(mContext)) {
            val contextThemeWrapper = ContextThemeWrapper(mContext, R.style.Gxd_Theme)
            val builder = AlertDialog.Builder(contextThemeWrapper)
            var layoutInflater = LayoutInflater.from(contextThemeWrapper)
            val textView = layoutInflater.inflate(R.layout.wallpaper_revert_dialog_tip, null)
            val tvPromptMsg = textView.findViewById<TextView>(R.id.gxd_dialog_hint)
            tvPromptMsg.text = contextThemeWrapper.getString(R.string.next_not_notify)
            // The stored flag is the inverse of the checkbox: checked stores false and unchecked
            // stores true through setTipWallpaperCloseDialog.
            val checkBox = textView.findViewById<CompoundButton>(R.id.gxd_dialog_checkbox)
            builder.setTitle(R.string.dialog_wallpaper_close_title)
                .setMessage(R.string.dialog_wallpaper_close_msg)
                .setView(textView)
                .setPositiveButton(R.string.dialog_wallpaper_close_confirm){ dialog, which ->
                    PreferencesUtils.setTipWallpaperCloseDialog(!checkBox.isChecked)
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                }
            val dialog = builder.create()
            dialog.window?.attributes?.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            dialog.show()
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving full width and a height that
            // fits the content.
            dialog.window?.setLayout(-1, -2)
        } else {
            Toast.makeText(mContext, R.string.toast_wallpaper_revert, Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        /**
         * One tag is shared by the log lines of all three dialogs.
         */
        private const val TAG = "WallpaperRevert"
    }
}
