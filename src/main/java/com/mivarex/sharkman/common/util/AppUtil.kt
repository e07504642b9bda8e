package com.mivarex.sharkman.common.util

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.media.ThumbnailUtils
import android.os.Build
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.util.Size
import com.blankj.utilcode.util.FileUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.Random
import kotlin.math.max
import kotlin.math.min

object AppUtil {
    /**
     * A null receiver falls back to Resources.getSystem(), so the call works without a Context.
     */
    fun Context?.getDisplayMetrics(): DisplayMetrics {
        return (this?.resources ?: Resources.getSystem()).displayMetrics
    }

    fun getVideoDuration(videoPath: String?): String {
        // Passes the millisecond duration narrowed to Int, so the 0 returned for a missing or
        // unreadable file is formatted like any other value.
        return DateUtil.strFromTime(getVideoDurationLong(videoPath).toInt())
    }

    fun getVideoDurationLong(videoPath: String?): Long {
        // use closes the retriever on every exit, including the early return of the duration from
        // inside the block.
        MediaMetadataRetriever().use { mediaMetadataRetriever ->
            if (videoPath != null) {
                try {
                    mediaMetadataRetriever.setDataSource(videoPath)
                    val width = mediaMetadataRetriever.extractMetadata(
                        MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH
                    )?.toInt()
                    val height = mediaMetadataRetriever.extractMetadata(
                        MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT
                    )?.toInt()
                    val duration = mediaMetadataRetriever.extractMetadata(
                        MediaMetadataRetriever.METADATA_KEY_DURATION
                    )?.toLong()
                    // Duration is only returned when width and height are also present, so a file
                    // without video dimensions reports 0 just like an unreadable one.
                    if (width != null && height != null && duration != null) {
                        return duration
                    }
                } catch (ignored: Exception) {
                }
            }
            return 0
        }
    }

    fun getVideoDisplay(videoPath: String?): IntArray {
        return MediaMetadataRetriever().use {
            try {
                if (videoPath == null) {
                    intArrayOf(0, 0)
                } else {
                    it.setDataSource(videoPath)
                    // A missing key becomes an empty string whose toInt throws, so any absent
                    // dimension turns the whole result into (0, 0) through the catch below.
                    val width = it.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH).orEmpty().toInt()
                    val height = it.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT).orEmpty().toInt()
                    intArrayOf(width, height)
                }
            } catch (ignored: Exception) {
                intArrayOf(0, 0)
            }
        }
    }

    fun getVideoRotation(videoPath: String?): Int {
        MediaMetadataRetriever().use { mediaMetadataRetriever ->
            if (videoPath != null) {
                try {
                    mediaMetadataRetriever.setDataSource(videoPath)
                    val rotation = mediaMetadataRetriever.extractMetadata(
                        MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION
                    )
                    // A missing key or a non-numeric value, whose toInt throws, both end in the
                    // default 0.
                    if (rotation != null) {
                        return rotation.toInt()
                    }
                } catch (ignore: Exception) {
                }
            }
            return 0
        }
    }

    /**
     * 获取 mime type
     */
    fun File.getMimeType(): String {
        var type = "*/*"
        MediaMetadataRetriever().use {
            try {
                it.setDataSource(path)
                type = it.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE) ?: "*/*"
            } catch (ignore: Exception) {
            }
            return type
        }
    }

    /**
     * @param len  长度
     * @param type 类型（0:纯数字,1:纯字母,2:数字+字母）
     * @return 随机数
     */
    fun getRandom(len: Int, type: Int): String {
        // Out-of-range arguments yield an empty string rather than an exception.
        if (len <= 0 || type > 2 || type < 0) return ""
        val random = Random()
        val sb = StringBuilder()
        when (type) {
            0 -> {
                // 纯数字
                for (i in 0 until len) {
                    sb.append(random.nextInt(10))
                }
            }
            1 -> {
                // 纯字母
                for (i in 0 until len) {
                    // 35 minus 0..9 gives 26..35, which in base 36 are the letters q through z,
                    // e.g. 35 - 4 = 31 prints as v.
                    sb.append((35 - random.nextInt(10)).toString(36))
                }
            }
            2 -> {
                // 数字+字母
                for (i in 0 until len) {
                    // Values 0..35 in base 36 cover the digits 0-9 and the lowercase letters a-z.
                    sb.append(random.nextInt(36).toString(36))
                }
            }
        }
        return sb.toString()
    }

    /**
     * Any exception is logged and rethrown, so the caller learns that the file was not written.
     */
    private fun compressImage(bitmap: Bitmap, jpgFile: File) {
        try {
            val baos = ByteArrayOutputStream()
            var options = 100
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos) //质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
            var bytes = baos.toByteArray().size
            // Lowers JPEG quality by 10 per pass while the size in whole KB exceeds 500, e.g. 100,
            // 90, 80 until one pass fits; the reset keeps only the last encoding in the buffer.
            while (bytes / 1024 > 500) {
                baos.reset()
                options -= 10 //每次都减少10
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos); //这里压缩options%，把压缩后的数据存放到baos中
                bytes = baos.toByteArray().size
            }
            if (!FileUtils.isFileExists(jpgFile)) jpgFile.createNewFile()
            // Opening the stream truncates an existing file, so the new bytes replace any earlier
            // content.
            FileOutputStream(jpgFile).use {
                it.write(baos.toByteArray());
                it.flush(); //清空缓存数据
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            throw ex
        }
    }

    /**
     * Returns true only when a thumbnail was produced and written; every failure, including an
     * exception rethrown by compressImage, is printed and reported as false.
     */
    fun createCoverFromVideo(srcVideoPath: String, remoteFile: File): Boolean {
        try {
            val duration = getVideoDurationLong(srcVideoPath)
            // A zero duration also covers a missing width or height, so files without video
            // dimensions are rejected before thumbnail extraction.
            if (duration == 0L) return false
            val bm: Bitmap? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // From Android Q the File-and-Size overload is used with a 512x384 target; older
                // releases use the full-screen thumbnail kind.
                ThumbnailUtils.createVideoThumbnail(File(srcVideoPath), Size(512, 384), null)
            } else ThumbnailUtils.createVideoThumbnail(
                srcVideoPath,
                MediaStore.Video.Thumbnails.FULL_SCREEN_KIND
            )
            if (bm != null) {
                try {
                    compressImage(bm, remoteFile)
                } finally {
                    // The finally recycles the frame even when compressImage throws; the exception
                    // then reaches the outer catch and the method returns false.
                    if (!bm.isRecycled) bm.recycle()
                }
                return true;
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false;
    }

    /**
     * When either side is not larger than edgeLength, the caller gets back the same object it
     * passed in. Null is returned for a non-positive edge or when scaling or cropping throws.
     */
    fun centerSquareScaleBitmap(bitmap: Bitmap, edgeLength: Int): Bitmap? {
        if (edgeLength <= 0) {
            return null
        }
        var result = bitmap
        val widthOrg = bitmap.width
        val heightOrg = bitmap.height

        //宽或高不大于目标裁剪尺寸时，直接返回原图以免被拉伸
        if (widthOrg > edgeLength && heightOrg > edgeLength) {
            //压缩到一个最小长度是edgeLength的bitmap
            val longerEdge = edgeLength * max(widthOrg, heightOrg) / min(widthOrg, heightOrg)
            // The short side becomes edgeLength and the long side scales in proportion, e.g.
            // 800x600 with edgeLength 300 gives longerEdge 300*800/600 = 400, a 400x300 bitmap.
            val scaledWidth = if (widthOrg > heightOrg) longerEdge else edgeLength
            val scaledHeight = if (widthOrg > heightOrg) edgeLength else longerEdge
            val scaledBitmap: Bitmap
            try {
                scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true)
            } catch (e: Exception) {
                return null
            }
            //从图中截取正中间的正方形部分
            val xTopLeft = (scaledWidth - edgeLength) / 2
            // For the 400x300 case x = (400-300)/2 = 50 and y = 0, so the middle 300x300 square is
            // kept.
            val yTopLeft = (scaledHeight - edgeLength) / 2
            try {
                result = Bitmap.createBitmap(scaledBitmap, xTopLeft, yTopLeft, edgeLength, edgeLength)
                // The intermediate scaled bitmap is recycled once the crop exists; the input
                // bitmap is left to the caller.
                scaledBitmap.recycle()
            } catch (e: Exception) {
                return null
            }
        }
        return result
    }

    fun getNavigationBarHeight(context: Context): Int {
        val resources = context.resources
        // Looks up the framework dimension by name; when it does not exist the id is 0 and the
        // method returns 0.
        val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        if (resourceId > 0) {
            return context.resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * 将bitmap转为byte[]
     */
    fun bitmapToByte(bitmap: Bitmap?): ByteArray? {
        // A null bitmap still yields an empty array, not null, because the unused stream is
        // converted anyway.
        val os = ByteArrayOutputStream()
        if (bitmap != null) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os)
        }
        return os.toByteArray()
    }

    /**
     * 获取app所选择的版本
     */
    fun getAppTargetVersion(packname: String): Int {
        return try {
            // Reads the target SDK of the named package through the application context; -1 means
            // the package manager could not find the package.
            val info: PackageManager = Utils.getApp().packageManager
            val packageInfo = info.getPackageInfo(packname, 0)
            packageInfo.applicationInfo.targetSdkVersion
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            -1
        }
    }
}
