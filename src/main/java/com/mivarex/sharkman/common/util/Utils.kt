/*
 * App-wide helpers built around the Context stored by init. init must run before app, getApp or
 * any method whose default context is mApp, or the lateinit read throws. The helpers query system
 * services, package info, /proc and settings, and several reach vendor or hidden APIs by
 * reflection. Failures are mostly caught and turned into fallbacks such as "", -1, 0 or false.
 * compareVersion compares a given version string with JunkUtil.VERSION_NAME segment by segment.
 */
package com.mivarex.sharkman.common.util

import android.app.ActivityManager
import android.app.AppOpsManager
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Binder
import android.os.Build
import android.os.Process
import android.os.UserManager
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.ReflectUtils
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.lang.reflect.InvocationTargetException

/**
 * 工具类
 */
object Utils {
    private const val OP_AUTO_START = 10008
    lateinit var mApp: Context
    fun init(app: Context) {
        mApp = app
    }

    /**
     * The getter is renamed to app on the JVM because its default name getApp would clash with the
     * getApp() function below.
     */
    val app: Context
        @JvmName("app") get() {
            return mApp
        }

    fun getApp(): Context = mApp

    val imeiForSlot: String
        get() {
            var value: String? = null
            var error: Throwable? = null
            try {
                // Calls getDefault().getImeiForSlot(0) on a vendor TelephonyManager class by
                // reflection. Any Throwable is caught, including the class being absent, and a
                // null value ends up as "".
                value = ReflectUtils.reflect("miui.telephony.TelephonyManager").method("getDefault").method("getImeiForSlot", 0).get<String>()
            } catch (e: Throwable) {
                error = e
            }
            val result = AttemptResult(value, error).value
            return result ?: ""
        }

    fun fileSizeToString(size: Long): String {
        // Divides by 1024*1024 and keeps two decimals, so 1572864 gives "1.50MB". String.format
        // uses the default locale, so the decimal mark may differ.
        return String.format("%.2fMB", size.toFloat() / (1024 * 1024))
    }

    /**
     * 比较版本version大小
     *
     * @return 0:version 与当前版本相等， 大于0：version比当前版本小，小于0，version比当前大
     */
    fun compareVersion(version: String?): Int {
        // 比较大小
        var res = 0
        val currentVersion = JunkUtil.VERSION_NAME
        // An exact string match with the current version gives 0, and a null version counts as
        // older, giving 1.
        if (version == currentVersion) {
            return res
        }
        if (version == null) {
            res = 1
            return res
        }
        // 版本号格式为 XX.XX.XXXX或 XX.XX 或 XX
        val requestVer = version.trim().split(".")
        val currentVer = currentVersion.trim().split(".")
        val maxVer = requestVer.size.coerceAtMost(currentVer.size)
        var i = 0
        // Segments are compared pairwise as current minus requested, and the first non-zero
        // difference decides. A segment that is not an integer falls back to String.compareTo. For
        // current "1.9" against "1.10", 9 - 10 = -1, so the result is -1.
        while (i < maxVer) {
            try {
                res = currentVer[i].toInt() - requestVer[i].toInt()
            } catch (e: NumberFormatException) {
                res = currentVer[i].compareTo(requestVer[i])
            }
            if (res != 0) {
                break
            }
            i++
        }
        // When the shared segments tie, the longer side wins only if one of its extra segments is
        // positive or non-numeric. Current "1.2.3" against "1.2" gives 1, while "1.2.0" against
        // "1.2" stays 0, and blank extra segments are ignored.
        if (res == 0) {
            if (currentVer.size > maxVer) {
                for (k in maxVer until currentVer.size) {
                    try {
                        if (!currentVer[k].isBlank() && currentVer[k].toInt() > 0) {
                            res = 1
                            break
                        }
                    } catch (e: NumberFormatException) {
                        res = 1
                        break
                    }
                }
            } else if (requestVer.size > maxVer) {
                for (k in maxVer until requestVer.size) {
                    try {
                        if (!requestVer[k].isBlank() && requestVer[k].toInt() > 0) {
                            res = -1
                            break
                        }
                    } catch (e: NumberFormatException) {
                        res = -1
                        break
                    }
                }
            }
        }
        return if (res > 0) 1 else if (res < 0) -1 else 0
    }

    fun intentExist(context: Context, intent: Intent) = (context.packageManager.resolveActivity(intent, 0) != null)

    fun isUserUnlocked(context: Context = mApp): Boolean {
        val square = context.getSystemService(Context.USER_SERVICE) as UserManager
        return square.isUserUnlocked(Process.myUserHandle())
    }

    /**
     * 是否基于845
     */
    val isSdm845 get() = Build.BOARD == "sdm845"

    /**
     * 耳机、耳麦状态变化
     * 是否加耳机  true表示已经插入或连接
     */
    fun getheadsetStatus(): Boolean {
        val audioManager = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        //true表示已经插入
        if (audioManager.isWiredHeadsetOn) {
            return true
        }
        // Without a Bluetooth adapter the answer is false. With an adapter that is switched off,
        // bluetoothStatus stays -1, so the answer is also false.
        val adapter: BluetoothAdapter = BluetoothAdapter.getDefaultAdapter() ?: return false
        var bluetoothStatus = -1
        if (adapter.isEnabled) {
            val a2dp: Int = adapter.getProfileConnectionState(BluetoothProfile.A2DP) //可操控蓝牙设备，如带播放暂停功能的蓝牙耳机
            val headset =
                adapter.getProfileConnectionState(BluetoothProfile.HEADSET) //蓝牙头戴式耳机，支持语音输入输出
            // bluetoothStatus only leaves -1 when A2DP or HEADSET reports STATE_CONNECTED, so
            // connecting or disconnecting states count as no headset.
            if (a2dp == BluetoothProfile.STATE_CONNECTED) bluetoothStatus = a2dp
            else if (headset == BluetoothProfile.STATE_CONNECTED) bluetoothStatus = headset
        }
        return bluetoothStatus != -1
    }

    fun isAllowAutoStart(context: Context = app): Boolean {
        val manager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        // The starting value is not MODE_ALLOWED, so a failed reflective checkOp call yields
        // false. A null result also yields false.
        var mode: Int? = 3
        try {
            mode = ReflectUtils.reflect(manager).method("checkOp", OP_AUTO_START, Binder.getCallingUid(), context.packageName).get<Int>()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Log.d(JunkUtil.TAG, "isAllowAutoStart: ${mode == AppOpsManager.MODE_ALLOWED}")
        return mode != null && mode == AppOpsManager.MODE_ALLOWED
    }

    fun getAppVersionCode(context: Context = mApp): Long {
        // -1 is returned when the package lookup fails.
        var versionCode: Long = -1
        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            versionCode = packageInfo.longVersionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return versionCode
    }

    fun getAppVersionName(context: Context = mApp): String {
        var versionName = ""
        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            versionName = packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return versionName
    }

    val appPackageName: String
        get() = app.packageName

    fun getCurrentProcessName(context: Context = mApp): String {
        // Reads /proc first and asks ActivityManager only when that gives an empty string.
        var p = currentProcessNameByFile
        if (!TextUtils.isEmpty(p)) return p
        p = getCurrentProcessNameByAms(context)
        return p
    }

    /**
     * @return 当前进程名
     */
    private val currentProcessNameByFile: String
        get() = try {
            val file = File("/proc/" + Process.myPid() + "/" + "cmdline")
            val mBufferedReader = BufferedReader(FileReader(file))
            // cmdline holds NUL-separated arguments, and trimming every char <= ' ' strips the
            // trailing NULs and spaces. Any failure here returns "".
            val processName = mBufferedReader.readLine().trim { it <= ' ' }
            mBufferedReader.close()
            processName
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }

    private fun getCurrentProcessNameByAms(context: Context): String {
        try {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val info = am.runningAppProcesses
            // Returns the name of the first running process whose pid matches this one. It gives
            // "" when the list is null or empty, when no entry matches, or when the call throws.
            if (info == null || info.size == 0) return ""
            val pid = Process.myPid() //获取当前进程的id号
            for (aInfo in info) {
                if (aInfo.pid == pid && aInfo.processName != null) {
                    return aInfo.processName
                }
            }
        } catch (e: Exception) {
            //ignore
        }
        return ""
    }

    val androidID: String
        get() = Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID).run {
            // A null ID and one fixed ID value are both reported as "".
            if ("9774d56d682e549c" == this || this == null) "" else this
        }

    /**
     * 判断service是否启动
     */
    fun isServiceRunning(context: Context, className: String): Boolean {
        try {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Asks for up to Int.MAX_VALUE entries and matches the component's class name exactly.
            // Any exception counts as not running.
            val serviceInfos = am.getRunningServices(Int.MAX_VALUE)
            if (serviceInfos == null || serviceInfos.size == 0) {
                return false
            }
            for (serviceInfo in serviceInfos) {
                if (className == serviceInfo.service.className) {
                    return true
                }
            }
        } catch (e: Exception) {
        }
        return false
    }

    private val currentUser: Int
        get() {
            // Without INTERACT_ACROSS_USERS the user is taken as 0, so isXSpaceUser then returns
            // false.
            if (!hasPermission("android.permission.INTERACT_ACROSS_USERS")) return 0
            var user = 0
            try {
                val method = ActivityManager::class.java.getDeclaredMethod("getCurrentUser")
                method.isAccessible = true
                // Invokes the hidden getCurrentUser method reflectively. Any of the caught
                // failures leaves user at 0, and any non-zero result makes isXSpaceUser true.
                user = method.invoke(ActivityManager::class.java) as Int
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
            return user
        }

    fun isXSpaceUser(): Boolean {
        val currentUserId = currentUser
        Log.d(JunkUtil.TAG, "isXSpaceUser: currentUserId=$currentUserId")
        return currentUserId != 0
    }

    private fun hasPermission(permission: String): Boolean {
        // Guards the lateinit field, so a call before init returns false instead of throwing.
        if (!::mApp.isInitialized) {
            return false
        }
        return mApp.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
    }

    fun isMivaRex(): Boolean {
        return Build.BRAND == "mivarex" ||
                Build.MANUFACTURER == "mivarex"
    }

    fun useMyAccount(): Boolean {
        return true
    }
}
