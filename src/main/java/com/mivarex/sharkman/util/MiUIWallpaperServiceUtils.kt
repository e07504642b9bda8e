/*
 * On Xiaomi devices reporting a HyperOS version, checks whether the live wallpaper service is
 * running. If it stays off, it asks for the wallpaper permission and then opens the MIUI
 * permission editor for this app. checkoutMiUI runs two delayed checks on the main looper, 700 ms
 * and then 500 ms later, and continues only when both report the service off. The device test
 * reads a system property through reflection and treats a failed read as not HyperOS.
 */
package com.mivarex.sharkman.util

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.mivarex.sharkman.common.permission.PermissionHelper
import com.mivarex.sharkman.service.MiUIServiceUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils

/**
 * 描述： MIUI动态壁纸服务检查及权限申请工具类
 */
object MiUIWallpaperServiceUtils {

    fun checkoutMiUI() {
        LogUtils.d("MiUIWallpaperServiceUtils：isHyperOs():" + isHyperOs())
        if (isHyperOs()) {
            Handler(Looper.getMainLooper()).postDelayed({
                if (!MiUIServiceUtils.getWallpaperServiceStatus()) {
                    LogUtils.d("MiUIWallpaperServiceUtils：第二次校验")
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (!MiUIServiceUtils.getWallpaperServiceStatus()) {
                            // The top activity hosts the permission request, so nothing happens
                            // when there is none or it is finishing.
                            if (ActivityUtils.getTopActivity() != null && !ActivityUtils.getTopActivity().isFinishing) {
                                val topActivity = ActivityUtils.getTopActivity()
                                checkWallpaperPermission(topActivity)
                            } else {
                                LogUtils.d("MiUIWallpaperServiceUtils：栈顶页面不存在")
                            }
                        }
                    }, 500)
                }
            }, 700)
        }
    }

    private fun checkWallpaperPermission(activity: Activity) {
        LogUtils.d("MiUIWallpaperServiceUtils：申请动态壁纸权限")
        val requestPermission =
            PermissionHelper()

        requestPermission.applysetWallpaperPermission(activity, object : PermissionHelper.OnPermissionListener{
            override fun onAllGranted() {
                super.onAllGranted()
                // The app jumps to the MIUI per-app permission screen only after every requested
                // permission is granted.
                setMiUIPermission(activity)
            }
        })
    }

    internal fun setMiUIPermission(activity: Activity) {
        try {
            val permissionIntent = Intent("miui.intent.action.APP_PERM_EDITOR")
            permissionIntent.putExtra("extra_pkgname", activity.packageName)
            permissionIntent.setComponent(
                ComponentName(
                    "com.miui.securitycenter",
                    "com.miui.permcenter.permissions.PermissionsEditorActivity"
                )
            )
            // Any failure to start the editor, such as the activity not existing on this device,
            // is caught and only logged.
            activity.startActivity(permissionIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 是否是小米HyperOs系统.
     *
     * @return true 是HyperOs, false 不是
     */
    private fun isHyperOs(): Boolean {
        // Both conditions must hold: the manufacturer must be Xiaomi and the version property must
        // be non-empty.
        return "Xiaomi".equals(Build.MANUFACTURER, ignoreCase = true)
                && !TextUtils.isEmpty(getHyperVersion())
    }

    /**
     * 获取HyperOS版本号.
     *
     * @return OS version name
     */
    private fun getHyperVersion(): String {
        return getProp("ro.mi.os.version.name", "")
    }


    private fun getProp(property: String?, defaultValue: String): String {
        try {
            // SystemProperties is a hidden platform class, so its static get(String) is reached by
            // reflection. The receiver passed to invoke is ignored for a static method.
            val clz = Class.forName("android.os.SystemProperties")
            val getMethod = clz.getDeclaredMethod("get", String::class.java)
            val value = getMethod.invoke(clz, property) as String
            // An empty property value and any reflection failure both yield defaultValue.
            return value.ifEmpty { defaultValue }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return defaultValue
    }

}
