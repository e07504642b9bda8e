/*
 * Shares the app's feature switches and charging-animation files with other apps through a content
 * provider. query and update act only on the switchs URI: query returns one row of 1/0 flags read
 * from PreferencesUtils, and update writes those flags back or drives wallpaper visibility through
 * reflection. call answers the charging-animation query with the switch state plus four content
 * URIs that start with OPEN_CHARGING_ANIM_FILE, and openFile resolves such URIs to file
 * descriptors. onCreate must run before openFile, because it sets the lateinit directBootCtx that
 * openFile reads.
 */
package com.mivarex.sharkman.provider

import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.app.WallpaperManager
import android.util.Log

import com.mivarex.sharkman.common.util.JunkUtil
import com.mivarex.sharkman.common.util.Utils
import com.mivarex.sharkman.datasource.network.http.ApiManager
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.util.WallpaperUtils
import com.blankj.utilcode.util.ReflectUtils

import java.io.File
import java.io.FileNotFoundException
import java.util.ArrayList
import java.util.HashMap

/**
 * Content provider for charge animation.
 */
class SharkManProvider: ContentProvider() {

    private var mResolver: ContentResolver? = null
    /**
     * Set only in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var directBootCtx: Context

    override fun onCreate(): Boolean {
        // The run block ends in an assignment, so it yields Unit. The result is true exactly when
        // an application context exists, and in that case Utils and directBootCtx are initialised.
        return context?.applicationContext?.run {
            Utils.init(this)
            mResolver = context?.contentResolver

            directBootCtx = JunkUtil.getDIRECT_BOOT_CTX()
        } != null
    }

    override fun query(uri: Uri, projection: Array<out String>?
                       , selection: String?, selectionArgs: Array<out String>?
                       , sortOrder: String?): Cursor? {
        if (context == null) {
            return null
        }
        Log.d(TAG, "query: $uri | $projection | $callingPackage")
        // Stays null for any URI other than SHARKMAN_SWITCH_URI, so other URIs get a null cursor.
        var cursor : MatrixCursor? = null
        if (uri == SHARKMAN_SWITCH_URI) {
            // Without a projection, the row holds wallpaper, alarm and charging flags in
            // DEFAULT_PROJECTION order.
            val proj = projection ?: DEFAULT_PROJECTION
            cursor = MatrixCursor(proj, 1)

            proj?.run {
                val res= ArrayList<Any>(size)
                // Builds one value per requested column, in order. For example, the projection
                // [alarm_clock_state, foo] with the clock switch on gives the row [1, ""]. Unknown
                // columns and CHARGING_ANIM_STATE become empty strings.
                forEach {
                    when(it) {
                        ALARM_CLOCK_ANIM_STATE -> {
                            res.add(if (PreferencesUtils.spFunctionClockIsOpen()) 1 else 0)
                        }
                        QUERY_CHARGING_ANIM_STATE -> {
                            res.add(if (PreferencesUtils.spFunctionRechargeAnimIsOpen()) 1 else 0)
                        }
                        WALLPAPER_STATE -> {
                            val wallpaperInfo = WallpaperManager.getInstance(context).wallpaperInfo
                            // True only when the active live wallpaper's component class is
                            // exactly this service; a static wallpaper has null wallpaperInfo and
                            // gives false.
                            val isKBNWPServiceApply: Boolean = wallpaperInfo?.component?.className == "com.mivarex.sharkman.service.wallpaper.UnityWallpaperService"
                            val desktopShowState: Boolean = PreferencesUtils.getDesktopShowState()
                            Log.d(TAG, "query: isKBNWPServiceApply:$isKBNWPServiceApply desktopShow:$desktopShowState")
                            // Reports 1 only when the live wallpaper is applied and the desktop
                            // show preference is also on.
                            res.add(if (isKBNWPServiceApply && desktopShowState) 1 else 0)
                        }
                        CHARGING_ANIM_STATE -> res.add("")

                        else -> res.add("")

                    }
                }

                cursor.addRow(res)
            }

        }

        return cursor
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        if (context == null) {
            return 0
        }
        var ret = 0
        Log.d(TAG, "update: $uri | $values | $callingPackage")

        if (uri == SHARKMAN_SWITCH_URI) {
            values?.run {
                // ret counts each key and is decremented back for keys that are not handled. For
                // example, {alarm_clock_state=1, charging_anim_state=0, x=5} returns 1.
                for(key in keySet()) {
                    ret++

                    val value = getAsInteger(key)
                    when(key) {
                        ALARM_CLOCK_ANIM_STATE -> {
                            PreferencesUtils.setFunctionClockIsOpen(value == 1)
                        }
                        QUERY_CHARGING_ANIM_STATE -> {
                            PreferencesUtils.setFunctionRechargeAnimIsOpen(value == 1)
                        }
                        WALLPAPER_STATE -> {
                            val wallpaperInfo = WallpaperManager.getInstance(context).wallpaperInfo
                            val isKBNWPServiceApply: Boolean = wallpaperInfo?.component?.className == "com.mivarex.sharkman.service.wallpaper.UnityWallpaperService"

                            val show = value == 1
                            try {
                                Log.d(TAG, "update: isKBNWPServiceApply:$isKBNWPServiceApply show:$show")
                                // Acts when showing, or when hiding while this live wallpaper is
                                // applied. Hiding while another wallpaper is active changes
                                // nothing, but the key still counts toward ret.
                                if (show || isKBNWPServiceApply) {
                                    // Both managers are reached by class name through reflection.
                                    // Any failure, such as a missing class or method, is caught
                                    // below and logged, and the update carries on with the next
                                    // key.
                                    ReflectUtils.reflect("com.mivarex.sharkman.manager.UnitySyncManager")
                                        .newInstance().method("syncVisible", show, null)
                                    ReflectUtils.reflect("com.mivarex.sharkman.manager.UnityWallpaperManager")
                                        .newInstance().method("applyWallpaper", null as Any?)
                                } else {
                                    Log.d(TAG, "update: do nothing.")
                                }

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        CHARGING_ANIM_STATE -> {
                            ret--
                        }
                        else -> ret--

                    }
                }
            }
        }

        return ret
    }

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {

        Log.d(TAG, "call: $method | $callingPackage")
        // Only the charging-animation query is answered here; every other method name falls
        // through to the ContentProvider default.
        when(method) {
            QUERY_CHARGING_ANIM_STATE -> {

                val animState: Boolean = PreferencesUtils.spFunctionRechargeAnimIsOpen()
                val bundle = Bundle()
                bundle.putBoolean(CHARGING_ANIM_STATE, animState)
                context?.run {
                    val cupd = PreferencesUtils.spChargeUsePathDo()
                    // anim_files is added only when a stored charge-path object exists. Its four
                    // entries are ordered cover and video below 70, then cover and video above 70,
                    // each as OPEN_CHARGING_ANIM_FILE plus the stored name, so openFile can later
                    // strip the prefix to find the file.
                    cupd?.run {
                        val cover1 = Uri.parse("$OPEN_CHARGING_ANIM_FILE$coverLessThan70").toString()
                        val video1 = Uri.parse("$OPEN_CHARGING_ANIM_FILE$videoLessThan70").toString()

                        val cover2 = Uri.parse("$OPEN_CHARGING_ANIM_FILE$coverMoreThan70").toString()
                        val video2 = Uri.parse("$OPEN_CHARGING_ANIM_FILE$videoMoreThan70").toString()
                        Log.d(TAG, "call: anim_files, cover1:$cover1, video1:$video1" +
                                ", cover2:$cover2, video2:$video2")
                        bundle.putStringArray("anim_files", arrayOf<String>(cover1, video1, cover2, video2))
                    }
                }


                return bundle
            }
        }

        return super.call(method, arg, extras)
    }

    private fun checkAndDownloadFile(context: Context, key: String, download: Boolean = false): String {
        val chargingAnimFile = PreferencesUtils.getChargingAnimFile(key)
        val downloadAddress = TEST_ADDRESS[key]

        var chargeFileExists = false
        if (downloadAddress.isNullOrEmpty()) {
            Log.d(TAG, "checkAndDownloadFile: download url not found. key:$key")
            return ""
        }
        var uri: Uri? = null
        if (chargingAnimFile.isNotEmpty()) {
            val file = File(chargingAnimFile)
            Log.d(TAG, "call: $chargingAnimFile, exist:${file.exists()}")
            chargeFileExists = file.exists()
        }
        if (chargeFileExists)
            uri = Uri.parse(OPEN_CHARGING_ANIM_FILE + File(chargingAnimFile).name)
        else {
            if (download)
                ApiManager.downloadTestFile(context, key, downloadAddress)
        }

        return uri?.toString() ?: ""
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    @Throws(FileNotFoundException::class)
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? {
        var p : ParcelFileDescriptor? = null
        val uriString = uri.toString()
        val replace = uriString.replace(OPEN_CHARGING_ANIM_FILE, "")
        context?.run {
            var file = if (replace == CACHE_WALLPAPER) WallpaperUtils.getCachedSystemWallpaper()
            else {
                val directBootCtx = directBootCtx
                val filesDir = directBootCtx.filesDir
                val target = File(filesDir, replace)
                // only files inside the files directory may be opened
                if (!target.canonicalPath.startsWith(filesDir.canonicalPath + File.separator)) {
                    Log.d(TAG, "openFile: invalid path : $replace")
                    return null
                }
                target
            }
            // A missing file, or a null context, returns null rather than throwing. An unknown
            // mode throws IllegalArgumentException from modeToMode, and open can still throw
            // FileNotFoundException.
            if (file.exists()){
                val modeBits = modeToMode(mode)
                Log.d(TAG, "openFile: $file, mode: $modeBits")
                p = ParcelFileDescriptor.open(file, modeBits)
            } else {
                Log.d(TAG, "file not exists : " + file)
            }

        }

        return p
    }


    companion object {
        private const val TAG = "SharkManProvider"

        const val OPEN_CHARGING_ANIM_FILE = "content://com.mivarex.sharkman/open/"

        private const val AUTHORITY = "com.mivarex.sharkman"
        /**
         * Uses const values declared further down; const vals are inlined at compile time, so
         * declaration order does not matter here.
         */
        private val SHARKMAN_SWITCH_URI = Uri.parse("content://$AUTHORITY/switchs")
        private val CHARGING_ANIM_URI = Uri.parse("content://$AUTHORITY/$CHARGING_ANIM_STATE")
        private val DEFAULT_PROJECTION = arrayOf(WALLPAPER_STATE, ALARM_CLOCK_ANIM_STATE, QUERY_CHARGING_ANIM_STATE)

        private const val WALLPAPER_STATE = "wallpaper_state"
        private const val ALARM_CLOCK_ANIM_STATE = "alarm_clock_state"
        /**
         * 充电动画
         */
        private const val QUERY_CHARGING_ANIM_STATE = "query_charging_anim_state"
        private const val CHARGING_ANIM_STATE = "charging_anim_state"
        // charging anim cover & video
        private const val LESS_70_COVER = "less70_cover"
        private const val LESS_70_VIDEO = "less70_video"
        private const val GREATER_70_COVER = "greater70_cover"
        private const val GREATER_70_VIDEO = "greater70_video"

        const val CACHE_WALLPAPER = "wallpaper_cache"

        private val TEST_ADDRESS = HashMap<String, String>()
        private const val NOTIFY_NO_DELAY = 1 shl 15
        fun notifyChargingState(contentResolver: ContentResolver, state: Boolean) {
            contentResolver.notifyChange(Uri.withAppendedPath(CHARGING_ANIM_URI, state.toString()), null, NOTIFY_NO_DELAY)
        }

        /**
         * Maps the standard openFile mode strings to ParcelFileDescriptor flags. "w" truncates
         * exactly like "wt", and every mode except "r" creates the file if it is missing. For
         * example, "wa" gives write-only, create and append.
         */
        private fun modeToMode(mode: String): Int {
            val modeBits: Int
            if ("r" == mode) {
                modeBits = ParcelFileDescriptor.MODE_READ_ONLY
            } else if ("w" == mode || "wt" == mode) {
                modeBits = (ParcelFileDescriptor.MODE_WRITE_ONLY
                        or ParcelFileDescriptor.MODE_CREATE
                        or ParcelFileDescriptor.MODE_TRUNCATE)
            } else if ("wa" == mode) {
                modeBits = (ParcelFileDescriptor.MODE_WRITE_ONLY
                        or ParcelFileDescriptor.MODE_CREATE
                        or ParcelFileDescriptor.MODE_APPEND)
            } else if ("rw" == mode) {
                modeBits = (ParcelFileDescriptor.MODE_READ_WRITE
                        or ParcelFileDescriptor.MODE_CREATE)
            } else if ("rwt" == mode) {
                modeBits = (ParcelFileDescriptor.MODE_READ_WRITE
                        or ParcelFileDescriptor.MODE_CREATE
                        or ParcelFileDescriptor.MODE_TRUNCATE)
            } else {
                throw IllegalArgumentException("Invalid mode: $mode")
            }
            return modeBits
        }

    }
}
