/*
 * Checks and requests storage write, notification, overlay, auto start and wallpaper access, and
 * reports back through an OnPermissionListener. Each apply method first stores its listener in
 * mOnPermissionListener and checks the current state. When nothing is missing it calls
 * onAllGranted at once. Otherwise it shows a dialog from one lazily created PermissionDialog, and
 * the click flag sent back decides what follows. A positive flag starts a system permission
 * request or opens a settings screen, and that outcome arrives later in the calling activity under
 * a companion request code. The methods that return PermissionHelper return the same instance, so
 * calls can be chained.
 */
package com.mivarex.sharkman.common.permission

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log

import com.mivarex.sharkman.common.util.Utils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.PermissionUtils

class PermissionHelper {
    /**
     * Holds the listener of the most recent apply call. Every apply method overwrites it, so a
     * second request made before the first one resolves replaces the first listener.
     */
    var mOnPermissionListener: OnPermissionListener? = null

    @SuppressLint("WrongConstant")
    fun applyStoragePermission(
        type: Int,
        activity: Activity,
        onPermissionListener: OnPermissionListener
    ) {
        mOnPermissionListener = onPermissionListener
        val list = ArrayList<String>()
        // Only write access is checked. An empty list means it is already granted, and
        // onAllGranted then fires at once without any dialog. Android 13 and later never grant it
        // (album saves go through the media store there), so it is not asked for.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        if (list.size == 0) {
            onPermissionListener.onAllGranted()
        } else {
            // The system prompt appears only after the user picks the default button. type is
            // passed through to the dialog unchanged, and flags other than the two handled here
            // are ignored.
            mPermissionDialog.showPermissionRequestDialog(activity, type
            ) { flag ->
                when (flag) {
                    PermissionDialog.DialogClickFlag.PERMISSION_DEFAULT -> {
                        activity.requestPermissions(list.toTypedArray(), REQUEST_CODE_STORAGE)
                    }
                    PermissionDialog.DialogClickFlag.PERMISSION_LATER -> {
                        // This goes through the field rather than the parameter, so it reaches
                        // whichever listener was stored last.
                        mOnPermissionListener?.onLater()
                    }
                }
            }
        }
    }

    @SuppressLint("WrongConstant")
    fun applyNotificationPermission(
        activity: Activity,
        onPermissionListener: OnPermissionListener
    ) {
        mOnPermissionListener = onPermissionListener

        val list = ArrayList<String>()
        //大于等于android13
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (activity.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                list.add(Manifest.permission.POST_NOTIFICATIONS)
            }
        } else {
            // Before Android 13 notifications need no runtime grant, so success is reported at
            // once and no dialog is shown.
            onPermissionListener.onAllGranted()
            return
        }
        if (list.size == 0) {
            onPermissionListener.onAllGranted()
        } else {
            mPermissionDialog.showPermissionRequestDialog(activity, 7
            ) { flag ->
                when (flag) {
                    PermissionDialog.DialogClickFlag.PERMISSION_DEFAULT -> {
                        activity.requestPermissions(list.toTypedArray(), REQUEST_CODE_STORAGE)
                    }
                    PermissionDialog.DialogClickFlag.PERMISSION_LATER -> {
                        mOnPermissionListener?.onLater()
                    }
                }
            }
        }
    }

    fun applyFloatWindowPermission(
        activity: Activity,
        message: Int = -1,
        fixDialogWidth: Boolean = false,
        onPermissionListener: OnPermissionListener
    ): PermissionHelper {
        mOnPermissionListener = onPermissionListener
        // Both overlay variants check again inside the click handler, because the permission may
        // have been granted while the dialog was open.
        if (PermissionUtils.isGrantedDrawOverlays()) {
            onPermissionListener.onAllGranted()
            return this
        }
        // The dialog can still send DISMISS after the positive button has been pressed. This flag,
        // captured by the lambda, keeps that late dismiss from being reported as a denial.
        var positiveClicked = false
        mPermissionDialog.showPermissionRequestDialog(activity,
            3,
            message,
            fixDialogWidth
        ) { flag: Int ->
            when (flag) {
                PermissionDialog.DialogClickFlag.PERMISSION_FLOAT_WINDOW -> {
                    positiveClicked = true
                    if (PermissionUtils.isGrantedDrawOverlays()) {
                        onPermissionListener.onAllGranted()
                    } else {
                        try {
                            val intent = getOverlayPermissionIntent(activity)
                            // The result comes back in the activity's onActivityResult under
                            // REQUEST_CODE_FLOAT_WINDOW, where the caller can check the grant
                            // again. If no settings screen can be started, the exception is only
                            // printed and the listener gets no callback.
                            activity.startActivityForResult(intent, REQUEST_CODE_FLOAT_WINDOW)
                        } catch (ignore: Exception) {
                            ignore.printStackTrace()
                        }
                    }
                }
                PermissionDialog.DialogClickFlag.DISMISS -> {
                    if (!positiveClicked) onPermissionListener.onDenied()
                }
                else -> {
                }
            }
        }
        return this
    }

    fun applysetWallpaperPermission(
        activity: Activity,
        onPermissionListener: OnPermissionListener
    ): PermissionHelper {
        mOnPermissionListener = onPermissionListener
        var positiveClicked = false
        // No real grant is checked here: the positive flag alone is taken as granted, and a
        // dismiss without it counts as denied.
        mPermissionDialog.showMIUIWallpaperPermissionDialog(activity) { flag: Int ->
            when (flag) {
                PermissionDialog.DialogClickFlag.PERMISSION_FLOAT_WINDOW -> {
                    positiveClicked = true
                    onPermissionListener.onAllGranted()
                }
                PermissionDialog.DialogClickFlag.DISMISS -> {
                    if (!positiveClicked) onPermissionListener.onDenied()
                }
                else -> {
                }
            }
        }
        return this
    }

    fun applyAutoStartPermission(
        activity: Activity,
        onPermissionListener: OnPermissionListener
    ): PermissionHelper {
        mOnPermissionListener = onPermissionListener
        if (Utils.isAllowAutoStart()) {
            onPermissionListener.onAllGranted()
            return this
        }
        // Unlike the overlay flow, DISMISS calls onDenied with no positive-click guard.
        mPermissionDialog.showPermissionRequestDialog(activity,
            5) { flag: Int ->
            when (flag) {
                PermissionDialog.DialogClickFlag.PERMISSION_AUTO_START -> {
                    if (Utils.isAllowAutoStart()) {
                        onPermissionListener.onAllGranted()
                    } else {
                        val intent = Intent()
                        try {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            // A vendor security-center screen is addressed by its explicit
                            // component name. On devices without it, startActivity throws, and the
                            // catch falls back to this app's details page in system settings.
                            intent.component = ComponentName("com.miui.securitycenter",
                                "com.miui.permcenter.autostart.AutoStartManagementActivity")
                            activity.startActivity(intent)
                        } catch (e: Exception) {
                            Log.w("PermissionHelper", "applyAutoStartPermission: ", e)
                            val intent1 = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            intent1.data = Uri.fromParts("package", activity.packageName, null)
                            activity.startActivity(intent1)
                        }
                    }
                }
                PermissionDialog.DialogClickFlag.DISMISS -> {
                    onPermissionListener.onDenied()
                }
                else -> {
                }
            }
        }
        return this
    }

    fun applyFloatWindowPermission(
        context: Context,
        onPermissionListener: OnPermissionListener
    ): PermissionHelper {
        mOnPermissionListener = onPermissionListener
        if (PermissionUtils.isGrantedDrawOverlays()) {
            onPermissionListener.onAllGranted()
            return this
        }
        var positiveClicked = false
        // This variant accepts any Context, such as a service, so it cannot use
        // startActivityForResult. The screen is opened with a plain startActivity, and no result
        // reaches this class.
        mPermissionDialog.showFloatwindowPermissionRequestDialog(context) { flag: Int ->
            when (flag) {
                PermissionDialog.DialogClickFlag.PERMISSION_FLOAT_WINDOW -> {
                    positiveClicked = true
                    if (PermissionUtils.isGrantedDrawOverlays()) {
                        onPermissionListener.onAllGranted()
                    } else {
                        try {
                            val intent = getOverlayPermissionIntent(context)
                            // Starting an activity from a non-Activity context requires
                            // FLAG_ACTIVITY_NEW_TASK.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(intent)
                        } catch (ignore: Exception) {
                            ignore.printStackTrace()
                        }
                    }
                }
                PermissionDialog.DialogClickFlag.DISMISS -> {
                    if (!positiveClicked) onPermissionListener.onDenied()
                }
                else -> {
                }
            }
        }
        return this
    }

    /**
     * Picks the settings action for the overlay screen. The app-specific
     * MANAGE_APP_OVERLAY_PERMISSION action is kept only when Utils.intentExist accepts it and the
     * app holds INTERNAL_SYSTEM_WINDOW. Otherwise it falls back to the public
     * Settings.ACTION_MANAGE_OVERLAY_PERMISSION action. Both intents carry a package: URI for this
     * app.
     */
    fun getOverlayPermissionIntent(context: Context): Intent {
        var intent = Intent("android.settings.MANAGE_APP_OVERLAY_PERMISSION")
        intent.data = Uri.fromParts("package", AppUtils.getAppPackageName(), null)
        if (!Utils.intentExist(context, intent) || !PermissionUtils.isGranted("android.permission.INTERNAL_SYSTEM_WINDOW")) {
            intent = Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION")
            intent.data = Uri.fromParts("package", AppUtils.getAppPackageName(), null)
        }
        return intent
    }

    @delegate:SuppressLint("StaticFieldLeak")
    private val mPermissionDialog: PermissionDialog by lazy {
        PermissionDialog()
    }

    /**
     * Every callback has an empty default body, so implementers override only the outcomes they
     * handle.
     */
    interface OnPermissionListener {

        /**
         * 所有权限已申请
         */
        fun onAllGranted() {}

        /**
         * 权限被拒绝
         */
        fun onDenied() {}

        /**
         * 稍后再说
         */
        fun onLater() {}

        /**
         * 点击“不再询问”权限申请结果回调
         */
        fun onDeniedForever() {}
    }

    companion object {
        /**
         * These distinct codes let the caller tell apart the results of requestPermissions and
         * startActivityForResult in its activity callbacks.
         */
        val REQUEST_CODE_STORAGE = 1001
        val REQUEST_CODE_FLOAT_WINDOW = 1002
        val REQUEST_CODE_STORAGE_SELECT_FILE = 1003
        val REQUEST_CODE_NOTIFICATION = 1004
    }
}
