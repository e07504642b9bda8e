/*
 * Runs work on the main thread or on one shared background thread. The worker HandlerThread starts
 * lazily on the first runOnWorkerThread call and then runs its tasks one at a time, in posting
 * order.
 */
package com.mivarex.sharkman.common.util

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper

object HandlerHelper {
    private val sMain = Handler(Looper.getMainLooper())
    private val sWorker: Handler by lazy { Handler(HandlerThread("common-worker").apply { start() }.looper) }

    // On the main thread the runnable runs at once; from other threads it is posted.
    fun runOnMainThread(runnable: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run() else sMain.post(runnable)
    }

    /**
     * This always posts, even from the main thread, so the delay is kept.
     */
    fun runOnMainThread(delayMs: Long, runnable: Runnable) {
        sMain.postDelayed(runnable, delayMs)
    }

    fun removeCallbacksOnMain(runnable: Runnable) {
        sMain.removeCallbacks(runnable)
    }

    fun runOnWorkerThread(runnable: Runnable) {
        sWorker.post(runnable)
    }
}
