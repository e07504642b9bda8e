/*
 * A content observer on the main looper reacts to any change under the external images collection.
 * On each change it queries the newest row and passes its path to the listener when the row looks
 * like a new screenshot. startListen stamps the start time and registers the observer, and
 * stopListen unregisters it. lastPath holds one path, so repeated change events for the same file
 * fire only once.
 */
package com.mivarex.sharkman.common.util

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore

/** Watches the media store for new images whose path names a screenshot and reports each path once. */
class ScreenShotListenManager private constructor(private val context: Context) {
    private var listener: ((imagePath: String) -> Unit)? = null
    private var lastPath: String? = null
    private var startTime = 0L
    private val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
        // A change without a uri falls back to querying the whole images collection.
        override fun onChange(selfChange: Boolean, uri: Uri?) = handleChange(uri ?: MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
    }

    fun setListener(listener: (imagePath: String) -> Unit) {
        this.listener = listener
    }

    fun startListen() {
        startTime = System.currentTimeMillis()
        context.contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer)
    }

    fun stopListen() {
        context.contentResolver.unregisterContentObserver(observer)
    }

    private fun handleChange(uri: Uri) {
        val projection = arrayOf(MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_ADDED)
        attempt {
            // Rows are sorted by DATE_ADDED descending, so the first row is the most recently
            // added image.
            context.contentResolver.query(uri, projection, null, null, MediaStore.Images.ImageColumns.DATE_ADDED + " DESC")?.use {
                if (!it.moveToFirst()) return@use
                // A null path ends the check. The next test scales DATE_ADDED from seconds to ms
                // with one second of slack. With startTime 10,000,500, a row added at 10,000 s
                // (10,000,000 ms) still counts, since it is not below 9,999,500.
                val path = it.getString(0) ?: return@use
                // Only images added since listening started, named like a screenshot.
                if (it.getLong(1) * 1000 < startTime - 1000 || !path.lowercase().contains("screenshot") || path == lastPath) return@use
                // Remembered so that later change events for the same newest image are ignored.
                lastPath = path
                listener?.invoke(path)
            }
        }
    }

    companion object {
        fun newInstance(context: Context) = ScreenShotListenManager(context)
    }
}
