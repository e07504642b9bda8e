/*
 * Prompts the user, at most once every 48 hours, to exempt the app from battery optimization, and
 * shows manual steps if the app is still not exempt afterwards. checkBatteryOptimization reads the
 * PowerManager state and a timestamp kept in shared preferences. On confirmation it starts the
 * system request with request code 1031. The host activity must pass its results to
 * onActivityResult, which checks the state again and, for three manufacturers, lists manual steps.
 * A separate chain of vendor settings screens falls back to the generic battery optimization
 * settings and, if that also fails, to a toast.
 */
package com.mivarex.sharkman.weather

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import android.view.WindowManager
import com.mivarex.sharkman.R
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import gxd.app.AlertDialog
import java.util.concurrent.TimeUnit

/**
 * 电池优化管理助手（支持华为、小米、OPPO等主流品牌）
 */
object BatteryOptimizationHelper {
    /**
     * Used both when launching the exemption request and when matching the result in
     * onActivityResult, so the follow-up guidance only runs if the two stay equal.
     */
    private const val REQUEST_CODE_BATTERY_OPTIMIZATION = 1031

    /**
     * 检查是否已忽略电池优化
     */
    private fun isIgnoringBatteryOptimizations(context: Context): Boolean {
        val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        return pm.isIgnoringBatteryOptimizations(context.packageName)
    }

    /**
     * 自动跳转到厂商电池管理界面
     */
    private fun openManufacturerBatterySettings(context: Context) {
        // Dispatches on the key from getManufacturer. Each branch tries one or two vendor screens
        // and ends at defaultBatteryIntent, so an unknown vendor or a missing component still
        // reaches the generic settings page.
        when (getManufacturer(context)) {
            "huawei" -> huaweiBatteryIntent(context)
            "xiaomi" -> xiaomiBatteryIntent(context)
            "oppo" -> oppoBatteryIntent(context)
            "vivo" -> vivoBatteryIntent(context)
            "samsung" -> samsungBatteryIntent(context)
            "meizu" -> meizuBatteryIntent(context)
            "oneplus" -> oneplusBatteryIntent(context)
            else -> defaultBatteryIntent(context)
        }
    }

    /**
     * 获取设备厂商标识
     */
    private fun getManufacturer(context: Context): String {
        // The checks run top to bottom on the lowercased, trimmed Build.MANUFACTURER, and the
        // first substring match wins; for example "HUAWEI " becomes "huawei". The keys returned
        // here must match those in openManufacturerBatterySettings and in the guidance map.
        return when {
            Build.MANUFACTURER.lowercase().trim().contains("huawei") -> "huawei"
            Build.MANUFACTURER.lowercase().trim().contains("xiaomi") -> "xiaomi"
            Build.MANUFACTURER.lowercase().trim().contains("oppo") -> "oppo"
            Build.MANUFACTURER.lowercase().trim().contains("vivo") -> "vivo"
            Build.MANUFACTURER.lowercase().trim().contains("samsung") -> "samsung"
            Build.MANUFACTURER.lowercase().trim().contains("meizu") -> "meizu"
            Build.MANUFACTURER.lowercase().trim().contains("oneplus") -> "oneplus"
            else -> "other"
        }
    }

    /**
     * 华为设备专用跳转
     */
    private fun huaweiBatteryIntent(context: Context) {
        // Targets an explicit component. If that activity is absent or cannot be started,
        // startActivity throws and the generic settings screen is tried instead.
        try {
            Intent().apply {
                setClassName("com.huawei.systemmanager",
                    "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity")
                context.startActivity(this)
            }
        } catch (e: Exception) {
            defaultBatteryIntent(context)
        }
    }

    /**
     * 小米设备专用跳转
     */
    private fun xiaomiBatteryIntent(context: Context) {
        // Tries the autostart manager first, then the per-app permission editor for this package,
        // and only after both throw goes to the generic settings screen.
        try {
            Intent().apply {
                action = "miui.intent.action.OP_AUTO_START"
                setClassName("com.miui.securitycenter",
                    "com.miui.permcenter.autostart.AutoStartManagementActivity")
                context.startActivity(this)
            }
        } catch (e: Exception) {
            try {
                Intent("miui.intent.action.APP_PERM_EDITOR").apply {
                    setClassName("com.miui.securitycenter",
                        "com.miui.permcenter.permissions.PermissionsEditorActivity")
                    putExtra("extra_pkgname", context.packageName)
                    context.startActivity(this)
                }
            } catch (e: Exception) {
                defaultBatteryIntent(context)
            }
        }
    }

    /**
     * OPPO设备专用跳转
     */
    private fun oppoBatteryIntent(context: Context) {
        // Two component names are tried in turn, and the generic screen is used only when both
        // fail.
        try {
            Intent().apply {
                setClassName("com.coloros.oppoguardelf",
                    "com.coloros.powermanager.PowerConsumptionActivity")
                context.startActivity(this)
            }
        } catch (e: Exception) {
            try {
                Intent().apply {
                    setClassName("com.coloros.phonemanager",
                        "com.coloros.powerutil.PowerUsageModelActivity")
                    context.startActivity(this)
                }
            } catch (e: Exception) {
                defaultBatteryIntent(context)
            }
        }
    }

    /**
     * VIVO设备专用跳转
     */
    private fun vivoBatteryIntent(context: Context) {
        try {
            Intent().apply {
                setClassName(
                    "com.vivo.abe",
                    "com.vivo.applicationbehaviorengine.ui.ExcessivePowerManagerActivity"
                )
                context.startActivity(this)
            }
        } catch (e: Exception) {
            defaultBatteryIntent(context)
        }
    }

    /**
     * 三星设备专用跳转
     */
    private fun samsungBatteryIntent(context: Context) {
        try {
            Intent().apply {
                setClassName(
                    "com.samsung.android.sm",
                    "com.samsung.android.sm.ui.battery.BatteryActivity"
                )
                context.startActivity(this)
            }
        } catch (e: Exception) {
            defaultBatteryIntent(context)
        }
    }

    /**
     * 魅族设备专用跳转
     */
    private fun meizuBatteryIntent(context: Context) {
        try {
            Intent().apply {
                setClassName(
                    "com.meizu.safe",
                    "com.meizu.safe.powerui.PowerAppPermissionActivity"
                )
                context.startActivity(this)
            }
        } catch (e: Exception) {
            defaultBatteryIntent(context)
        }
    }

    /**
     * 一加设备专用跳转
     */
    private fun oneplusBatteryIntent(context: Context) {
        try {
            Intent().apply {
                setClassName(
                    "com.oneplus.security",
                    "com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity"
                )
                context.startActivity(this)
            }
        } catch (e: Exception) {
            defaultBatteryIntent(context)
        }
    }

    /**
     * 默认跳转方案
     */
    private fun defaultBatteryIntent(context: Context) {
        // Last step of every vendor chain: opens the system list of battery optimization
        // exemptions. If even that cannot start, a toast tells the user where to change the
        // setting by hand.
        try {
            Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS).apply {
                context.startActivity(this)
            }
        } catch (e: Exception) {
            ToastUtils.showShort("请到系统设置 > 电池中关闭本应用的省电限制")
        }
    }

    /**
     * 发起忽略电池优化请求
     */
    private fun requestDisableBatteryOptimization(
        activity: Activity,
        requestCode: Int
    ) {
        val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS).apply {
            data = Uri.parse("package:${activity.packageName}")
        }
        // The outcome arrives in the activity's own onActivityResult, not in this object, so the
        // activity must forward the request code to onActivityResult below.
        activity.startActivityForResult(intent, requestCode)
    }

    /**
     * 主入口方法
     */
    fun checkBatteryOptimization(context: Activity) {
        // Shows nothing when the app is already exempt or when the last prompt was shown less than
        // 48 hours ago.
        if (!isIgnoringBatteryOptimizations(context) && isShow(context)) {
            // The timestamp is saved before the dialog appears, so dismissing it with Cancel still
            // starts the 48-hour wait.
            setISshow(context)
            var dialog: AlertDialog? = AlertDialog.Builder(context, R.style.Gxd_Theme_Light)
                .setTitle("鲨宠团提示")
                .setMessage("为了享受更好的鲨宠服务，请设置应用在后台活动")
                .setPositiveButton("立即设置") { dialogInterface, which ->
                    requestDisableBatteryOptimization(context, REQUEST_CODE_BATTERY_OPTIMIZATION)
                    SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which)
                }
                .setNegativeButton("取消", null)
                .show()

            // Hides the navigation bar on the dialog window and sizes the dialog to full width and
            // 220 dp high.
            dialog?.window?.let {
                BarUtils.setNavBarVisibility(it, false)
                it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(220f))
            }

            // After the dialog closes, hides the navigation bar on the activity window again and
            // drops the captured reference.
            dialog?.setOnDismissListener {
                BarUtils.setNavBarVisibility(context.window, false)
                dialog = null
            }
        }
    }

    /**
     * The result code is not read. The exemption is checked again directly, so the guidance
     * appears whenever the app is still not exempt, whether the user declined or backed out. Other
     * request codes do nothing.
     */
    fun onActivityResult(requestCode: Int, context: Activity) {
        when(requestCode) {
            REQUEST_CODE_BATTERY_OPTIMIZATION -> {
                if (!isIgnoringBatteryOptimizations(context)) {
                    showAlternativeGuidance(context)
                }
            }
        }
    }

    /**
     * 替代方案指引
     */
    private fun showAlternativeGuidance(context: Activity) {
        // Only Huawei, Xiaomi and OPPO have manual steps. For any other manufacturer key the
        // lookup returns null and no dialog is shown.
        val guidance = mapOf(
            "huawei" to listOf(
                "1. 打开手机管家 > 应用启动管理",
                "2. 关闭本应用的自动管理",
                "3. 启用允许后台活动"
            ),
            "xiaomi" to listOf(
                "1. 打开安全中心 > 应用管理",
                "2. 选择权限 > 自启动管理",
                "3. 启用本应用的自启动权限"
            ),
            "oppo" to listOf(
                "1. 打开手机管家 > 权限隐私",
                "2. 进入自启动管理",
                "3. 启用本应用的后台运行权限"
            )
        )

        val manuf = getManufacturer(context)
        // The confirm button calls checkBatteryOptimization again. That call is still gated by the
        // timestamp saved when the first prompt appeared, so within 48 hours of that prompt
        // nothing is shown.
        guidance[manuf]?.let { steps ->
            var dialog: AlertDialog? = AlertDialog.Builder(context, R.style.Gxd_Theme_Light)
                .setTitle("手动设置指南")
                .setItems(steps.toTypedArray()) { dialogInterface, which ->
                    SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which)
                }
                .setPositiveButton("知道了") { dialogInterface, which ->
                    checkBatteryOptimization(context)
                    SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which)
                }
                .show()

            dialog?.window?.let { window ->
                BarUtils.setNavBarVisibility(window, false)
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            }
            dialog?.setOnDismissListener {
                BarUtils.setNavBarVisibility(context.window, false)
                dialog = null
            }
        }
    }

    /**
     * Stores the current time in milliseconds under ShowTime in its own preferences file; isShow
     * reads the same file and key.
     */
    private fun setISshow(context: Context) {
        val preferences =
            context.getSharedPreferences("pet_battery_optimization_ishow", Context.MODE_PRIVATE)
        preferences.edit().putLong("ShowTime", System.currentTimeMillis()).apply()
    }

    private fun isShow(context: Context): Boolean {
        val preferences =
            context.getSharedPreferences("pet_battery_optimization_ishow", Context.MODE_PRIVATE)
        // A missing key reads as 0, so on first run diff equals the current epoch time and the
        // prompt is allowed.
        val showtime = preferences.getLong("ShowTime", 0L)
        val diff = System.currentTimeMillis() - showtime
        // A saved time equal to or later than now, as after the clock was set back, also allows
        // the prompt instead of waiting.
        if (diff <= 0L) return true
        // Example: a prompt saved at 10:00 and checked two days later at 09:59 gives 47 h 59 min,
        // under 48 hours, so false; at 10:00 it gives true.
        return diff >= TimeUnit.HOURS.toMillis(48)
    }
}
