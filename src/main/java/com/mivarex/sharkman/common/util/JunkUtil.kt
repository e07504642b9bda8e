/*
 * Collects app-wide Kotlin helpers: lazily cached device and build values, Gson conversion, cache
 * and files folder lookup, number formatting, throttled click handling, adapter refresh,
 * null-mapping shortcuts, haptics, deep links, permission requests and zip extraction. Most are
 * top-level extension functions with no shared state besides the lazy values, sGson and the single
 * vibration job. The attempt helper and AttemptResult at the end wrap risky calls so that failures
 * become data rather than exceptions. The JunkUtil object re-exposes a subset under Java-friendly
 * getter names, and each of those members forwards to the matching top-level declaration.
 */
package com.mivarex.sharkman.common.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Outline
import android.graphics.Point
import android.graphics.Typeface
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.airbnb.lottie.LottieAnimationView
import com.mivarex.deviceinfosdk.EncryptUtils
import com.mivarex.sharkman.common.util.rxview.RxViewList
import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.ReflectUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.io.Reader
import java.lang.ref.WeakReference
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.Enumeration
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.zip.ZipFile
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Buffer size passed to copyTo when unzipChildFile writes each zip entry to disk.
 */
const val BUFFER_LEN = 8192

const val PLATFORM = "android"

/**
 * Shared by every vibrateNotify call, so starting a new pattern on any view cancels the one still
 * pending.
 */
var mVibrationJob: Job? = null

fun <T> T?.weakRef(): T? = this?.let { WeakReference<T>(this).get() }

// Json 相关
val sGson: Gson by lazy { GsonBuilder().create() }

/**
 * Log tag used by deeplinkJump and unZip, and copied into JunkUtil.TAG.
 */
val TAG = "JunkUtil"

/**
 * Read once on first access; IS_ROM_CN scans this display string for "CN".
 */
val LAZY_ROM_VERSION: String by lazy { Build.DISPLAY }

val VERSION_CODE: Int by lazy { AppUtils.getAppVersionCode() }

val VERSION_NAME: String? by lazy { AppUtils.getAppVersionName() }

/**
 * Captured on first access only, so a later rotation or resize does not update these dimensions.
 */
val SCREEN_SIZE: Point by lazy { Point(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()) }

/**
 * Holds the language of the default locale at first access; a later locale change is not picked
 * up.
 */
val LAZY_LOCAL: String? by lazy { Locale.getDefault().language }

/**
 * Not lazy: evaluated when this file's declarations are first initialized, falling back to
 * "MivaRex" when Build.MODEL throws or is null.
 */
val LAZY_MODEL: String = attempt { Build.MODEL }.value ?: "MivaRex"

// 主模块的 BuildConfig，通过反射读取
internal val MainBuildConfig by lazy { ReflectUtils.reflect(Utils.app.packageName + ".BuildConfig") }

/**
 * Reflects the main module's BuildConfig, found as the app package name plus ".BuildConfig", and
 * reads its DEBUG field once.
 */
val IS_DEBUG: Boolean by lazy { MainBuildConfig.field("DEBUG").get<Boolean>() }

/**
 * True only when the reflected FLAVOR field equals "cn" exactly.
 */
val IS_FLAVOR_CN: Boolean by lazy { MainBuildConfig.field("FLAVOR").get<String>() == "cn" }

val IS_ROM_CN: Boolean by lazy { LAZY_ROM_VERSION.contains("CN", ignoreCase = true) }

/**
 * Any failure inside PhoneUtils.getIMEI is caught by attempt, which leaves this value null.
 */
val LAZY_IMEI: String? by lazy { attempt { PhoneUtils.getIMEI() }.value }

/**
 * Parse errors of any kind are swallowed and give null, so callers cannot tell bad JSON from a
 * missing value.
 */
inline fun <reified T> String?.fromJson(): T? = try {
    // The anonymous TypeToken subclass keeps the reified generic arguments, so a type such as
    // List<Foo> parses into Foo elements rather than raw maps.
    val res: T? = sGson.fromJson<T>(this, object : TypeToken<T>() {}.type)
    res
} catch (e: Exception) {
    null
}

/**
 * Unlike the String overload, parse exceptions propagate to the caller; only a null reader gives
 * null.
 */
inline fun <reified T> Reader?.fromJson(): T? =
    this?.let { sGson.fromJson<T>(this, object : TypeToken<T>() {}.type) }

fun <T> T?.toJson(): String? = this?.let { sGson.toJson(this) }

/**
 * True only for text wrapped in braces that Gson can parse into a non-null T; arrays, primitives
 * and blank strings all give false.
 */
inline fun <reified T> String?.isJson(): Boolean {
    if (this.emptyOrBlank2Null() == null) return false
    val res = if (this!!.startsWith("{") && endsWith("}")) {
        try {
            val obj = sGson.fromJson<T>(this, object : TypeToken<T>() {}.type)
            obj != null
        } catch (e: Exception) {
            false
        }
    } else {
        false
    }
    return res
}

/**
 * Builds a multi-line bracketed summary of name, path, modification time and length, or a fixed
 * message when the file is null or absent.
 */
fun File?.deep2String(): String {
    return if (this == null || !exists()) {
        "file is not exist!"
    } else "[\n" +
            "\tName:" + name + "\n" +
            "\tAbsolutePath:" + absolutePath + "\n" +
            "\tLastModified:" + lastModified() + "\n" +
            "\tLength:" + length() + "\n" +
            "]"
}

/** 获取内部app外部/内部自动切换的cache文件夹(绝对路径)(有则不创建) */
fun Context.getCacheFolder(
    isInternal: Boolean = true,
    vararg childFileNames: String
): File {
    // The external cache dir can be null; in that case the app shows a toast, exits and throws
    // SecurityException, so this function never returns null.
    var file =
        if (isInternal) {
            cacheDir
        } else {
            externalCacheDir ?: SecurityException("No storage permissions!").let {
                ToastUtils.showLong(it.message)
                AppUtils.exitApp()
                throw it
            }
        }
    // Each child name nests one level deeper, so ("a", "b") resolves to cacheDir/a/b.
    childFileNames.forEach {
        file = File(file, it)
    }
    // mkdirs creates the whole chain; its boolean result is ignored, so the returned File may
    // still not exist.
    if (!file.exists()) {
        file.mkdirs()
    }
    return file
}

/**
 * Named spread keeps isInternal at its default of true, since a positional first string would not
 * match the Boolean parameter.
 */
fun Context.getInternalCacheFolder(vararg childFileNames: String) =
    getCacheFolder(childFileNames = *childFileNames)

/** 获取内部app外部/内部自动切换的files文件夹(绝对路径)(有则不创建) */
fun Context.getFileFolder(
    isInternal: Boolean = true,
    vararg childFileNames: String
): File {
    // Same nesting and mkdirs logic as getCacheFolder, rooted at filesDir.
    if (isInternal) {
        var path = filesDir
        childFileNames.forEach {
            path = File(path, it)
        }
        if (!path.exists()) {
            path.mkdirs()
        }
        return path
    } else {
        // Below API 29 the child names are nested under the external files root and created; on
        // API 29 and above the root is returned as is, with the child names unused.
        val file: File? = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
            getExternalFilesDir(null)?.let { root ->
                childFileNames.fold(root) { dir, name -> File(dir, name) }
                    .also { if (!it.exists()) it.mkdirs() }
            }
        else
            getExternalFilesDir(null)
        // A null external files directory ends the app just as getCacheFolder does.
        return file ?: SecurityException("No storage permissions!").let {
            ToastUtils.showLong(it.message)
            AppUtils.exitApp()
            throw it
        }
    }
}

fun Context.getInternalFileFolder(vararg childFileNames: String) =
    getFileFolder(childFileNames = *childFileNames)

/**
 * 如 9999 -> 9999
 *     10000 -> 1万
 *     15000 -> 1.5万
 *     200000000 -> 2亿
 * @param [num]
 * @return [String]
 */
fun getFormatNumStr(num: Long): String {
    // Negative input falls to the else branch and gives "0".
    return when (num) {
        in 0..9999 -> num.toString()
        in 10000..99999999 -> {
            // Formats with two decimals in Locale.US so the separator is always "."; 15000 gives
            // "1.50", split into "1" and "50".
            val formatData = String.format(Locale.US, "%.2f", (num).toFloat() / 1e4f).split(".")
            // Trailing zeros are dropped and the dot only kept if digits remain: "50" becomes ".5"
            // giving "1.5万", while 10000 gives "1.00" and then "1万".
            val suffix = formatData[1].trimEnd('0').let {
                if (it.isNotEmpty()) ".$it" else ""
            }
            "${formatData[0]}${suffix}万"
        }
        in 100000000..Long.MAX_VALUE -> {
            // Same two-decimal trimming scaled by 1e8: 200000000 becomes "2.00" and then "2亿".
            val formatData = String.format(Locale.US, "%.2f", (num).toFloat() / 1e8f).split(".")
            val suffix = formatData[1].trimEnd('0').let {
                if (it.isNotEmpty()) ".$it" else ""
            }
            "${formatData[0]}${suffix}亿"
        }
        else -> "0"
    }
}

/**
 * Reads the process's command line from procfs; any failure, including a missing file, yields an
 * empty string.
 */
fun getProcessName(pid: Int = android.os.Process.myPid()): String =
    attempt {
        FileReader(File("/proc/$pid/cmdline")).buffered().use {
            // cmdline arguments are NUL-separated, and NUL is below ' ', so this trim removes the
            // trailing NUL padding from the first line.
            it.readLine()?.trim { it <= ' ' }
        }
    }.value ?: ""

fun TextView.toMivarexFont() {
    // Loads a new Typeface from assets on every call, whereas toMitypeFont reuses one lazily
    // cached instance.
    typeface = Typeface.createFromAsset(context.assets, "fonts/mivarex_bold.ttf")
}

fun TextView.toMitypeFont() {
    typeface = miType2018Typeface
}

/** LottieAnimationView 开关状态切换 */
fun LottieAnimationView.toggleState() {
    // Merge paths are switched on once per view, before the first toggle.
    if (!isMergePathsEnabledForKitKatAndAbove) {
        enableMergePathsForKitKatAndAbove(true)
    }
    if (isAnimating) {
        cancelAnimation()
    }

    // At progress 0 the view jumps to the end state, plays at speed 1.5 and gives haptic feedback;
    // any other progress resets to 0 and sets speed 10 without playing.
    if (progress == 0.0f) {
        progress = 1f
        speed = 1.5f
        playAnimation()
        performHapticFeedback(10)
    } else {
        progress = 0f
        speed = 10f
    }
}

/**
 * 防止view快速重复点击
 * @param disposable 由外部传递disposable，在activity/fragment销毁时dispose
 * @param interval 拦截间隔时长，毫秒
 */
fun <T : View> T?.clickThrottleFirst(
    disposable: CompositeDisposable,
    interval: Int = 500/* ms */,
    clickAction: (view: T) -> Unit
): Disposable? {
    // A null receiver returns null without subscribing.
    val view = this ?: return null
    // throttleFirst lets the first click through and drops any further clicks within interval ms;
    // the subscription is added to the caller's CompositeDisposable, which must be disposed to
    // release the view.
    return RxView.clicks(view)
        .throttleFirst(interval.toLong(), TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { clickAction(view) }
        .also { it.addTo(disposable) }
}

/**
 * 防止view快速重复点击
 * @param disposable 由外部传递disposable，在activity/fragment销毁时dispose
 * @param interval 拦截间隔时长，毫秒
 */
fun <T : View> T?.clickThrottleFirst(
    disposable: CompositeDisposable,
    interval: Int = 500/* ms */,
    listener: View.OnClickListener? = null
) = clickThrottleFirst(disposable, interval) { listener?.onClick(it) }

/**
 * 防止view快速重复点击
 * @param disposable 该通知由外部disposable自行控制(一般在Activity/Fragment的onDestroy中)
 * @param interval 拦截间隔时长，毫秒
 */
fun clickGroupThrottleFirst(
    vararg view: View,
    disposable: CompositeDisposable,
    interval: Int = 500/* ms */,
    clickAction: (view: View) -> Unit
) = RxViewList.clicks(*view)
    .throttleFirst(interval.toLong(), TimeUnit.MILLISECONDS)
    .observeOn(AndroidSchedulers.mainThread())
    .subscribe { clickAction(it) }
    .also { it.addTo(disposable) }

/**
 * 防止view快速重复点击
 * @param disposable 该通知由外部disposable自行控制(一般在Activity/Fragment的onDestroy中)
 * @param interval 拦截间隔时长，毫秒
 */
fun clickGroupThrottleFirst(
    vararg view: View,
    disposable: CompositeDisposable,
    interval: Int = 500/* ms */,
    listener: View.OnClickListener? = null
) = clickGroupThrottleFirst(
    *view, disposable = disposable, interval = interval
) { listener?.onClick(it) }

/**
 * Replaces the adapter's items with a copy of newList; a null list leaves the adapter untouched.
 */
fun MultiTypeAdapter.notifyData(
    newList: List<Any?>?,
    startIndex: Int = 0,
    changeSize: Int = newList?.size ?: 0,
    immediately: Boolean = true
) {
    val show = newList ?: return
    val oldSize = items.size
    items = ArrayList(show) as List<Any>
    val newSize = items.size
    // With immediately false the items are swapped but nothing is notified. Example: 10 old items,
    // 6 new, startIndex 0 removes range (6, 4) and then changes (0, min(6, 6)).
    if (immediately) {
        if (oldSize > newSize) { // 移除线
            notifyItemRangeRemoved(newSize, oldSize - newSize)
        }
        notifyItemRangeChanged(startIndex, min(newSize - startIndex, changeSize))
    }
}

/**
 * Safe cast: returns null when the type does not match; generic arguments of T are erased, so only
 * the raw class is checked.
 */
inline fun <reified T > Any?.cast(): T? = this as? T

/**
 * Returns the text after the last "/"; with no slash lastIndexOf gives -1, so the whole string is
 * returned.
 */
fun CharSequence.getHttpFileName() =
    subSequence(lastIndexOf("/") + 1, length).toString()

/**
 * Maps a disposed subscription to null, so callers chain on live ones only.
 */
fun <T : Disposable> T?.aliveOrNull() = this?.let { if (isDisposed) null else this }

inline fun <T : Disposable> T?.aliveOrNull(block: (result: T) -> Unit): T? =
    aliveOrNull()?.also(block)

/** 遍历时安全移除满足条件的元素，有移除则返回true */
fun <E> ArrayList<E>.safeRemoveIf(predicate: (E) -> Boolean): Boolean {
    // Removing through the iterator avoids the ConcurrentModificationException a direct remove
    // during iteration would raise.
    val iterator = iterator()
    var removed = false
    while (iterator.hasNext()) {
        if (predicate(iterator.next())) {
            iterator.remove()
            removed = true
        }
    }
    return removed
}

/** 遍历时安全移除满足条件的键值对，有移除则返回true */
fun <K, V> HashMap<K, V>.safeRemoveIf(predicate: (Pair<K, V>) -> Boolean): Boolean {
    // Each entry is copied into a Pair for the predicate; removal goes through the entry iterator
    // for the same reason as the list version.
    val iterator = entries.iterator()
    var removed = false
    while (iterator.hasNext()) {
        val entry = iterator.next()
        if (predicate(Pair(entry.key, entry.value))) {
            iterator.remove()
            removed = true
        }
    }
    return removed
}

/**
 * A null result from EncryptUtils becomes an empty string, so failure and empty output look the
 * same.
 */
fun String.bsEncryptStr(cipherKey: String): String =
    EncryptUtils.getBsEncryptString(this, cipherKey) ?: ""

fun String.bsDecryptStr(cipherKey: String): String =
    EncryptUtils.getBsDecryptString(this, cipherKey) ?: ""

/**
 * Returns null when the receiver is null or condition(receiver, ignoreValue) holds: 6.toNull(6) is
 * null, 5.toNull(6) stays 5.
 */
inline fun <reified T> T?.toNull(ignoreValue: T? = null, condition: (T?, T?) -> Boolean = { a, b -> a == b }) =
    if (this == null || condition(this, ignoreValue)) null
    else this

/**
 * Only the exact empty string maps to null; "   " is kept, unlike emptyOrBlank2Null.
 */
fun String?.empty2Null() = if (this == "") null else this

fun String?.emptyOrBlank2Null() = if (isNullOrBlank()) null else this

inline fun Int?.ignore2Null(ignoreValue: Int = 0) =
    this.toNull(ignoreValue) { a, b -> a == b }

inline fun Long?.ignore2Null(ignoreValue: Long = 0) =
    this.toNull(ignoreValue) { a, b -> a == b }

inline fun Float?.ignore2Null(ignoreValue: Float = 0f) =
    this.toNull(ignoreValue) { a, b -> a == b }

inline fun Double?.ignore2Null(ignoreValue: Double = 0.0) =
    this.toNull(ignoreValue) { a, b -> a == b }

inline fun String?.ignore2Null(ignoreValue: String = "") =
    this.toNull(ignoreValue) { a, b -> a == b }

/**
 * After delayMs, a positive notice gives one haptic pulse and a negative one two pulses 50 ms
 * apart.
 */
fun View.vibrateNotify(positive: Boolean, delayMs: Long = 200) {
    try {
        // Cancels the previous pattern started from any view, since the job is global.
        mVibrationJob?.takeIf { !it.isCancelled }?.cancel()
        // The coroutine holds only a weak reference, so a view released during the delay gets no
        // feedback instead of being kept alive.
        val viewRef = WeakReference(this)
        mVibrationJob = GlobalScope.launch(Dispatchers.IO) {
            delay(delayMs)
            val times = if (positive) 1 else 2
            repeat(times) {
                viewRef.get()?.performHapticFeedback(10)
                delay(50L)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * A null or empty deeplink returns silently without calling failBlock; only exceptions from
 * parsing or starting trigger it.
 */
fun Context.deeplinkJump(deeplink: String?, failBlock: (() -> Unit)? = null) {
    try {
        if (deeplink.isNullOrEmpty()) {
            return
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deeplink))

        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (this !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        startActivity(intent)
    } catch (e: Exception) {
        e.printStackTrace()
        Log.w(TAG, "deeplinkJump fail $deeplink")
        failBlock?.invoke()
    }
}

/**
 * Clips the view to a rounded rectangle of its current size; returns the view for chaining.
 */
fun <T : View> T.clipRound(radius: Float): T {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            outline?.setRoundRect(0, 0, view!!.width, view.height, radius)
        }
    }
    clipToOutline = true
    return this
}

/**
 * If both storage permissions are already held, block gets true at once; otherwise the storage
 * group is requested and block gets the result.
 */
fun checkStoragePermission(deniedMsg: String? = null, block: ((granted: Boolean) -> Unit)? = null) {
    if (!PermissionUtils.isGranted(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
    ) {
        // The rationale handler always calls again(true), so the request carries on without a
        // custom explanation.
        PermissionUtils.permission(PermissionConstants.STORAGE).callback(object : PermissionUtils.SimpleCallback {
            override fun onGranted() {
                block?.invoke(true)
            }

            override fun onDenied() {
                block?.invoke(false)
            }
        }).rationale { _, shouldRequest ->
            shouldRequest.again(true)
        }.request()
    } else {
        block?.invoke(true)
    }
}

/**
 * From API 24 this is a device-protected storage context of the app, which is usable before the
 * user unlocks; older versions use the app context.
 */
val DIRECT_BOOT_CTX: Context by SingletonDelegate { // 文件加密直接读区快速启动区域的Context
    if (Build.VERSION.SDK_INT >= 24) {
        Utils.app.createDeviceProtectedStorageContext()
    } else {
        Utils.app
    }
}

/**
 * Overwrites this file with the asset's bytes and returns the number of bytes copied; both streams
 * are closed by use.
 */
fun File.copyFromAsset(assetName: String): Long =
    Utils.app.assets.open(assetName).use { input ->
        FileOutputStream(this).use { output ->
            input.copyTo(output).also {
                output.flush()
            }
        }
    }

/**
 * Broadcasts a media scanner request for the file so media indexes include it.
 */
fun scanFile(filePath: String) {
    val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
    intent.data = Uri.fromFile(File(filePath))
    Utils.app.sendBroadcast(intent)
}

/**
 * Demo of the null-mapping helpers; all seven values print as null.
 */
fun main() {
    val a = 6.ignore2Null(6) // should null
    val b = 0.ignore2Null() // should null
    val c = (-1L).ignore2Null(-1L)// should null
    val d = 0.0f.ignore2Null() // should null
    val e = 0.0.ignore2Null() // should null
    val f = "".empty2Null() // should null
    val g = "   ".emptyOrBlank2Null() // should null

    println("$a,$b,$c,$d,$e,$f,$g")
}

/**
 * 解压缩
 * @param zipFile 被解压的文件
 * @param destDir 解压到的文件夹
 */
fun unZip(
    zipFile: File?,
    destDir: File?,
    keyword: String? = null,
    isCheckCharset: Boolean = false,
    resultBlock: ((result: List<File>?) -> Unit)? = null,
    progressBlock: ((progress: Int, name: String) -> Unit)? = null
) {
    // If the zip does not exist the function returns before this guard, so neither callback is
    // invoked.
    Log.d(TAG, "zipFile: $zipFile  destDir: $destDir")

    if (!FileUtils.isFileExists(zipFile)) return
    try {
        if (zipFile == null || destDir == null) {
            resultBlock?.invoke(null)
            return
        }
        // With isCheckCharset, entry names are decoded as UTF-8 when a trial read of every header
        // succeeds, otherwise as GBK.
        var charset = StandardCharsets.UTF_8
        if (isCheckCharset) charset = if (testEncoding(zipFile.absolutePath, charset)) {
            StandardCharsets.UTF_8
        } else {
            Charset.forName("GBK")
        }
        val files: MutableList<File> = mutableListOf()
        val zf = ZipFile(zipFile, charset)
        val count = zf.size()
        val entries: Enumeration<out ZipEntry?> = zf.entries()
        try {
            // index counts every entry, including skipped ones, so progress is the share of all
            // entries read: entry 3 of 12 reports 25.
            var index = 0
            if (keyword.isNullOrEmpty()) {
                while (entries.hasMoreElements()) {
                    index++
                    val entry = entries.nextElement() as ZipEntry
                    val entryName = entry.name.replace("\\", "/")
                    // Entry names containing "../" are skipped so nothing is written outside
                    // destDir.
                    if (entryName.contains("../")) continue
                    // A failed directory or file creation stops the loop, but the 100 progress and
                    // the partial file list are still reported.
                    if (!unzipChildFile(destDir, files, zf, entry, entryName)) break
                    progressBlock?.invoke((index * 100f / count).toInt(), entryName)
                }
                progressBlock?.invoke(100, "")
                LogUtils.d("unZip: if: files: $files")
                resultBlock?.invoke(files)
            } else {
                while (entries.hasMoreElements()) {
                    index++
                    val entry = entries.nextElement() as ZipEntry
                    val entryName = entry.name.replace("\\", "/")
                    if (entryName.contains("../")) continue
                    // Only entries whose normalized name contains the keyword are extracted and
                    // reported; others still advance index.
                    if (entryName.contains(keyword)) {
                        if (!unzipChildFile(destDir, files, zf, entry, entryName)) break
                        progressBlock?.invoke((index * 100f / count).toInt(), entryName)
                    }
                }
                progressBlock?.invoke(100, "")
                LogUtils.d("unZip: else: files: $files")
                resultBlock?.invoke(files)
            }
        } finally {
            // Closing in finally runs before the outer catch, which reports 100 progress and a
            // null result on any exception.
            zf.close()
        }
    } catch (e: Exception) {
        e.printStackTrace()
        LogUtils.e("unZipError: $e")
        progressBlock?.invoke(100, "")
        resultBlock?.invoke(null)
    }
}

private fun unzipChildFile(
    destDir: File,
    files: MutableList<File>,
    zf: ZipFile,
    entry: ZipEntry,
    name: String
): Boolean {
    // The file is added to the list before creation, so a failed entry still appears in the
    // result.
    val file = File(destDir, name)
    files.add(file)
    if (entry.isDirectory) {
        return FileUtils.createOrExistsDir(file)
    } else {
        if (!FileUtils.createOrExistsFile(file)) return false
        zf.getInputStream(entry).use { input ->
            FileOutputStream(file).use { output ->
                input.copyTo(output, BUFFER_LEN)
                output.flush()
            }
        }
        return true
    }
}

/**
 * Walks every entry header with the given charset; a decode error means that charset does not fit,
 * and the false return leads unZip to fall back to GBK.
 */
private fun testEncoding(filepath: String, charset: Charset): Boolean {
    val encodingTestFis = FileInputStream(File(filepath))
    val encodingTestBis = BufferedInputStream(encodingTestFis)
    val encodingTestZis = ZipInputStream(encodingTestBis, charset)
    return try {
        while (encodingTestZis.nextEntry != null);
        true
    } catch (e: Exception) {
        return false
    } finally {
        // Streams are closed in order from outermost to innermost; a close failure is only
        // printed.
        try {
            encodingTestZis.close()
            encodingTestBis.close()
            encodingTestFis.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}

/**
 * Loaded once on first use and shared by every toMitypeFont call.
 */
val miType2018Typeface by lazy{ Typeface.createFromAsset(Utils.app.assets,"fonts/MiType2018-R.ttf") } // 小米2018字体

/**
 * Any exception from the lookup or launch is caught by attempt and only printed.
 */
fun Context.startPackage(pkg: String) =
    attempt {
        startActivity(packageManager.getLaunchIntentForPackage(pkg))
    }.error?.printStackTrace()

/**
 * Checks only the music stream volume; the ringer mode is not consulted.
 */
fun Context.isSilentMode() =
    (getSystemService(Context.AUDIO_SERVICE) as AudioManager).let { audio ->
        audio.getStreamVolume(AudioManager.STREAM_MUSIC) == 0
    }

/**
 * Unwraps ContextWrapper layers until one is a LifecycleOwner, such as a ComponentActivity; a
 * non-wrapper on the way, or more than 20 layers, gives null.
 */
fun Context.lifecycleOwner(): LifecycleOwner? {
    var outcome: Context = this
    var depth = 20 // 防止死循环
    while (depth-- > 0 && outcome !is LifecycleOwner) {
        outcome = (outcome as? ContextWrapper)?.baseContext ?: return null
    }
    return outcome as? LifecycleOwner
}

fun PopupWindow.hideNavigationBar() = attempt {
    // 5638: 沉浸式全屏，隐藏状态栏与导航栏
    contentView.run {
        if (systemUiVisibility != 5638) {
            systemUiVisibility = 5638
        }
        // The listener re-applies the flags whenever the system changes them, so bars hidden this
        // way stay hidden for the popup's life.
        setOnSystemUiVisibilityChangeListener {
            if (it != 5638) {
                systemUiVisibility = 5638
            }
        }
    }
}

/**
 * True until the FragmentManager is destroyed; transactions after that would fail.
 */
fun FragmentManager.canOperate() = !isDestroyed

/**
 * isSuccess is based on value alone, so a block that returns null without throwing counts as
 * unsuccessful.
 */
data class AttemptResult<T>(val value: T?, val error: Throwable?) {
    inline val isSuccess: Boolean
        get() = value != null
}

/**
 * Catches every Throwable, Errors included, and returns either the value or the error; being
 * inline, the block may use return to leave the enclosing function.
 */
internal inline fun <T> attempt(f: () -> T): AttemptResult<T> {
    var result: T? = null
    var error: Throwable? = null
    try {
        result = f()
    } catch (t: Throwable) {
        error = t
    }

    return AttemptResult(result, error)
}

/** The file's declarations in the JunkUtil.x() form that most callers use. */
object JunkUtil {
    /**
     * JvmField values are copied when the object is first loaded, unlike the getters below, which
     * read through to the top-level values.
     */
    @JvmField val TAG = com.mivarex.sharkman.common.util.TAG
    @JvmField val LAZY_MODEL = com.mivarex.sharkman.common.util.LAZY_MODEL
    val sGson: Gson @JvmName("sGson") get() = com.mivarex.sharkman.common.util.sGson
    val DIRECT_BOOT_CTX: Context @JvmName("directBootCtx") get() = com.mivarex.sharkman.common.util.DIRECT_BOOT_CTX
    val IS_DEBUG: Boolean @JvmName("isDebug") get() = com.mivarex.sharkman.common.util.IS_DEBUG
    /**
     * Maps a null version name to an empty string for Java callers.
     */
    val VERSION_NAME: String @JvmName("versionName") get() = com.mivarex.sharkman.common.util.VERSION_NAME ?: ""
    val VERSION_CODE: Int @JvmName("versionCode") get() = com.mivarex.sharkman.common.util.VERSION_CODE
    val LAZY_IMEI: String? @JvmName("lazyImei") get() = com.mivarex.sharkman.common.util.LAZY_IMEI
    val LAZY_ROM_VERSION: String @JvmName("lazyRomVersion") get() = com.mivarex.sharkman.common.util.LAZY_ROM_VERSION
    fun getTAG() = TAG
    fun getSGson() = sGson
    fun getDIRECT_BOOT_CTX() = DIRECT_BOOT_CTX
    fun getIS_DEBUG() = IS_DEBUG
    fun getMiType2018Typeface(): Typeface = miType2018Typeface
    fun getProcessName(pid: Int = android.os.Process.myPid()) = com.mivarex.sharkman.common.util.getProcessName(pid)
    fun <T : View> clickThrottleFirst(view: T?, disposable: CompositeDisposable, interval: Int = 500, action: (view: T) -> Unit) =
        view.clickThrottleFirst(disposable, interval, action)
    fun getCacheFolder(ctx: Context, isInternal: Boolean = true, vararg childFileNames: String) =
        ctx.getCacheFolder(isInternal, *childFileNames)
    fun getInternalCacheFolder(ctx: Context, vararg childFileNames: String) = ctx.getInternalCacheFolder(*childFileNames)
    fun getInternalFileFolder(ctx: Context, vararg childFileNames: String) = ctx.getInternalFileFolder(*childFileNames)
    fun startPackage(ctx: Context, pkg: String) = ctx.startPackage(pkg)
    fun deeplinkJump(ctx: Context, deeplink: String?, failBlock: (() -> Unit)? = null) = ctx.deeplinkJump(deeplink, failBlock)
    fun hideNavigationBar(popupWindow: PopupWindow) = popupWindow.hideNavigationBar()
    fun empty2Null(s: String?) = s.empty2Null()
    fun emptyOrBlank2Null(s: String?) = s.emptyOrBlank2Null()
    fun ignore2Null(value: Int?, ignoreValue: Int = 0) = value.ignore2Null(ignoreValue)
    fun ignore2Null(value: Long?, ignoreValue: Long = 0) = value.ignore2Null(ignoreValue)
    fun <T> weakRef(t: T?) = t.weakRef()
    fun lifecycleOwner(ctx: Context) = ctx.lifecycleOwner()
    fun isSilentMode(ctx: Context) = ctx.isSilentMode()
    fun canOperate(fm: FragmentManager) = fm.canOperate()
    /**
     * Extracts every entry without the charset check; finished receives progress updates and
     * zipFinish receives the extracted file list.
     */
    fun unZip(
        srcFile: File?,
        destDir: File?,
        finished: ((progress: Int, name: String) -> Unit)? = null,
        zipFinish: ((result: List<File>?) -> Unit)? = null
    ) = com.mivarex.sharkman.common.util.unZip(srcFile, destDir, resultBlock = zipFinish, progressBlock = finished)
}
