package com.mivarex.sharkman.common.helper

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import com.blankj.utilcode.util.UriUtils

object FilePathHelper {

    /**
     * The file path behind a picked uri; a content uri without one is copied into the cache
     * first. Empty when the uri cannot be read.
     */
    fun getAbsPathFromUri(context: Context, uri: Uri): String =
        UriUtils.uri2File(uri)?.absolutePath ?: ""

    /** The first frame of the local video at path, or null when it cannot be read. */
    fun getVideoFirstframe(path: String): Bitmap? {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            retriever.getFrameAtTime(0)
        } catch (e: Exception) {
            null
        } finally {
            retriever.release()
        }
    }
}
