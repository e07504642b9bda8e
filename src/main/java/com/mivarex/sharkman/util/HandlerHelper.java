package com.mivarex.sharkman.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class HandlerHelper {

    private static final HandlerThread sWorkerThread = new HandlerThread("worker");
    private static final Handler sWorker;
    static {
        // Start the thread before getLooper, which returns null until the thread is running.
        sWorkerThread.start();
        sWorker = new Handler(sWorkerThread.getLooper());
    }

    private static final Handler sMain = new Handler(Looper.getMainLooper());
    public static void runOnMainThread(Runnable run) {
        // On the main thread the runnable finishes before this returns; from other threads it is
        // only queued.
        if (sMain.getLooper().isCurrentThread()) {
            run.run();
        } else {
            sMain.post(run);
        }
    }

    public static void runOnMainThread(Runnable run, long delay) {
        // Zero or negative delay takes the immediate path and may run inline.
        if (delay > 0) {
            sMain.postDelayed(run, delay);
        } else {
            runOnMainThread(run);
        }
    }

    // Only hops to the worker when called from the main thread; any other thread runs inline.
    public static void runOnWorkerThread(Runnable run) {
        if (sMain.getLooper().isCurrentThread()) {
            sWorker.post(run);
        } else {
            run.run();
        }
    }

    // Drops any pending post of the same runnable before scheduling it again.
    public static void runOnWorkerThread(Runnable run, long delay) {
        Handler h = sWorker;
        h.removeCallbacks(run);
        h.postDelayed(run, delay);
    }
}
