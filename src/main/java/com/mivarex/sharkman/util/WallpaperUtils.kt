/*
 * Caches and stores wallpaper images: the system wallpaper is read from WallpaperManager via
 * reflection, cropped to screen width and written as a PNG to an internal cache file, while an
 * album pick is copied from a content Uri into a cache folder and re-saved upright if it carries a
 * rotation. determineFileType sniffs a file's first bytes to produce a MIME string, which
 * getUserSetWallPaperFile maps to a fixed file name with a matching extension. Files are found by
 * name alone, rebuilt from WALLPAPER_DIR_NAME and the prefix on each call, so callers share them
 * only through these names.
 */
package com.mivarex.sharkman.util

import android.app.WallpaperManager
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import com.mivarex.sharkman.common.util.JunkUtil
import com.mivarex.sharkman.common.util.Utils
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ReflectUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

object WallpaperUtils {
    const val WALLPAPER_DIR_NAME = "wallpaper"
    /**
     * Shared by the cached system wallpaper name ("wallpaper_bg_0.png") and the album copy name
     * ("wallpaper_bg_album.<ext>").
     */
    private const val WALLPAPER_FILE_PREFIX = "wallpaper_bg_"
    private const val WALLPAPER_FILE_NAME = "album"
    private var userSetWallpaperBitmap: Bitmap? = null

    /**
     * Caches the current system wallpaper in the internal cache folder.
     */
    suspend fun saveCurrentSystemWallpaper(delay: Boolean = false, callback: ((result: Boolean, dest: File) -> Unit)? = null) = withContext(
        Dispatchers.IO) {
        // Without the permission the function returns without invoking the callback, so a caller
        // waiting on it gets nothing.
        if (!PermissionUtils.isGranted("android.permission.READ_EXTERNAL_STORAGE")) return@withContext

        // When the flag is set it is cleared and the existing cache file is reported as success
        // without reading the wallpaper, so the flag skips exactly one refresh.
        if (PreferencesUtils.spWallpaperTempCleanFlag()) {
            PreferencesUtils.setWallpaperTempCleanFlag(false)
            val cachedFile = getCachedSystemWallpaper()
            callback?.invoke(true, cachedFile)
            return@withContext
        }

        val wallpaperManager = WallpaperManager.getInstance(Utils.getApp())
        // A null getBitmap result ends the call with no callback.
        val method = ReflectUtils.reflect(wallpaperManager).method("getBitmap")
        var bitmap: Bitmap = method.get() ?: return@withContext
        // cropBitmap may recycle the bitmap it receives, so only the returned bitmap is used
        // afterwards.
        bitmap = cropBitmap(bitmap)

        // check if cache exist
        val dest = getCachedSystemWallpaper()
        val parentDir = dest.parent
        // The PNG is written to a ".tmp" sibling first and only then copied over dest, so a failed
        // encode leaves the previous cache file in place.
        val tmpFile = File(parentDir, dest.name + ".tmp")
        var cachedBitmap = ImageUtils.getBitmap(dest)
        // A missing or undecodable cache counts as changed; otherwise sameAs compares the pixels
        // to decide whether to rewrite.
        if (cachedBitmap == null || !cachedBitmap.sameAs(bitmap)) {
            // recycle cachedBitmap, cannot use more memory
            cachedBitmap?.recycle()

            var ret = ImageUtils.save(bitmap, tmpFile, Bitmap.CompressFormat.PNG)
            if (ret) {
                // ret is false if either the save or the copy fails, and the callback receives
                // that value with dest.
                ret = FileUtils.copy(tmpFile, dest)
            }
            callback?.invoke(ret, dest)
            bitmap.recycle()
            wallpaperManager.forgetLoadedWallpaper()
            LogUtils.i("save current wallpaper:${dest.name}, result:$ret")
        } else {
            cachedBitmap.recycle()
            LogUtils.i("cached wallpaper size isn't change,ignore. maybe delay:$delay")
            // When nothing changed and delay is true, success is reported one second later.
            if (delay) {
                delay(1000L)
            }
            callback?.invoke(true, dest)
            bitmap.recycle()
            wallpaperManager.forgetLoadedWallpaper()
        }
    }


    /**
     * 保存相册壁纸，先保存源文件，如果有旋转信息，需要再次处理图片
     */
    @Throws(FileNotFoundException::class)
    fun saveAlbumWallpaper(uri: Uri, fileName: String) :File {
        // The suffix comes from fileName, not from the Uri content, and picks both the extension
        // and whether rotation runs; "IMG.JPG" gives "wallpaper_bg_album.JPG".
        val suffix = FileUtils.getFileExtension(fileName)
        val dir = JunkUtil.getCacheFolder(JunkUtil.getDIRECT_BOOT_CTX(), true, WALLPAPER_DIR_NAME)
        val destFile = File(dir, WALLPAPER_FILE_PREFIX + WALLPAPER_FILE_NAME + "." + suffix)
        FileIOUtils.writeFileFromIS(destFile, Utils.getApp().contentResolver.openInputStream(uri))

        // Video files are returned as copied, with no orientation check.
        if (suffix.lowercase(Locale.ROOT) == "mp4"){
            return destFile
        }

        val degree = ImageUtils.getRotateDegree(destFile.path)
        if (degree != 0) {
            val bitmap = ImageUtils.rotate(ImageUtils.getBitmap(destFile), degree, 0F, 0F, true)
            var format: Bitmap.CompressFormat? = null
            // Only png, jpg and webp, compared in lower case, map to a format; "jpeg" or any other
            // suffix leaves the copied file un-rotated.
            when (suffix.lowercase(Locale.ROOT)) {
                "png" -> format = Bitmap.CompressFormat.PNG
                "jpg" -> format = Bitmap.CompressFormat.JPEG
                "webp" -> format = Bitmap.CompressFormat.WEBP
            }

            if (format == null) {
                return destFile
            }

            // Overwrites destFile in place with the rotated pixels.
            ImageUtils.save(bitmap, destFile, format, true)
        }

        return destFile
    }

    fun getCachedSystemWallpaper(context : Context = JunkUtil.getDIRECT_BOOT_CTX()): File {
        val dir = JunkUtil.getInternalCacheFolder(context, WALLPAPER_DIR_NAME)
        // The name is fixed, so every caller reads and writes the same cache file.
        return File(dir, WALLPAPER_FILE_PREFIX + "0.png")
    }


    /**
     * 确定文件类型
     */
    fun determineFileType(filePath: String): String {

        // Stays "unknown" when the file cannot be read or no signature matches.
        var fileType = "unknown"

        /**
         * 定义常见文件类型的特征字节序列
         */
        val png = byteArrayOf(0x89.toByte(), 0x50.toByte(), 0x4E.toByte(), 0x47.toByte(), 0x0D.toByte(), 0x0A.toByte(), 0x1A.toByte(), 0x0A.toByte())
        val jpg = byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 0xFF.toByte())
        // The middle four bytes are zero placeholders; the webp check zeroes positions 4 to 7 of a
        // buffer copy so any value there matches.
        val webp = "RIFF".toByteArray() + ByteArray(4) + "WEBP".toByteArray()

        val file = File(filePath)
        // Only the first 16 bytes are read; a shorter file leaves trailing zeros in the buffer.
        val buffer = ByteArray(16) // 假设文件签名大小不超过16字节

        try {
            val fis = FileInputStream(file)
            fis.read(buffer)
            fis.close()

            // 检查文件类型
            when {
                // Checks run png, jpeg, webp, mp4 in that order, and the first match wins.
                buffer.startsWith(png) -> fileType = "image/png"
                buffer.startsWith(jpg) -> fileType = "image/jpeg"
                buffer.copyOf().also { it.fill(0.toByte(), 4, 8) }.startsWith(webp) -> fileType = "image/webp"
                // The mp4 test looks for "ftyp" anywhere in the scanned bytes rather than at one
                // offset.
                bytesContainsMp4Signature(buffer) -> fileType = "video/mp4"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return fileType
    }

    /**
     * True when the receiver's first signature.size bytes equal signature; a shorter receiver
     * gives false and an empty signature gives true.
     */
    fun ByteArray.startsWith(signature: ByteArray): Boolean {
        val fileSignature = this
        if (fileSignature.size < signature.size) {
            return false
        }
        for (i in signature.indices) {
            if (fileSignature[i] != signature[i]) {
                return false
            }
        }
        return true
    }

    fun bytesContainsMp4Signature(bytes: ByteArray): Boolean {
        val ftypBytes = "ftyp".toByteArray(Charsets.UTF_8)

        // With the 16-byte buffer from determineFileType, start positions 0 through 11 are
        // compared, each as a 4-byte slice.
        for (i in 0 until (bytes.size - ftypBytes.size)) {
            val slice = bytes.copyOfRange(i, i + ftypBytes.size)
            if (slice.contentEquals(ftypBytes)) {
                return true
            }
        }
        return false
    }

    /**
     * Expects the exact strings determineFileType returns; "image/webp" and "unknown" give null,
     * and each supported type maps to one fixed file in the internal files folder.
     */
    fun getUserSetWallPaperFile(context: Context = JunkUtil.getDIRECT_BOOT_CTX(), mimeType:String): File? {
        Log.d("xml","mimeType: $mimeType")
        when (mimeType){
            "image/jpeg" ->{
                val dir = JunkUtil.getInternalFileFolder(context, WALLPAPER_DIR_NAME)
                return File(dir, "user_set_wallpaper" + ".jpg")
            }
            "image/png" -> {
                val dir = JunkUtil.getInternalFileFolder(context, WALLPAPER_DIR_NAME)
                return File(dir,  "user_set_wallpaper" + ".png")
            }
            "video/mp4" -> {
                val dir = JunkUtil.getInternalFileFolder(context, WALLPAPER_DIR_NAME)
                return File(dir,  "user_set_wallpaper" + ".mp4")
            }
            else -> {
                // 处理未知的字符串
                return null
            }
        }
    }

    /**
     * A 2160-wide bitmap on a 1080-wide screen is cut from x = (2160-1080)/2 = 540, keeping 1080
     * columns and full height; the input is recycled when cropped, and a bitmap no wider than the
     * screen is returned unchanged.
     */
    private fun cropBitmap(bitmap: Bitmap) : Bitmap {
        val screenw = Utils.getApp().resources.displayMetrics.widthPixels // 获取手机屏幕宽度
        val w = bitmap.width
        LogUtils.i("bitmap: width=" + w + "--screenwidth="+screenw)
        if (w <= screenw) {
            return bitmap
        }
        val cropbm = Bitmap.createBitmap(bitmap,(w-screenw)/2,0,screenw,bitmap.height)
        if (!bitmap.isRecycled) bitmap.recycle()
        LogUtils.i("cropBitmap.width="+ cropbm.width)
        return cropbm
    }

    /**
     * Two integer divisions truncate: 1,572,864 bytes gives 1536 kb and 1 MB, and anything under 1
     * MB gives 0.
     */
    fun bytes2Mb(bytes: Long): Int {
        val kb = bytes.div(1024)
        val mb = kb.div(1024)
        LogUtils.d("bytes = [$bytes] is [$kb] kb , is [$mb] MB")
        return mb.toInt()
    }

    /**
     * Prefixes for matching MIME strings such as "video/mp4" or "image/png".
     */
    const val VIDEO_TYPE: String = "video/"
    const val IMAGE_TYPE: String = "image/"

}
