/*
 * Relays download events sent as app broadcasts to in-process listeners on the main thread.
 * Constructing the instance registers a receiver for DOWNLOAD_ACTION; each broadcast carries a
 * JSON task, a task type that chooses which bean to parse it into, and an action name that becomes
 * a numbered message for a main-looper Handler. The handler calls the matching notify method,
 * which hands the bean to every registered listener in registration order. Listener removal also
 * goes through the handler, so it is queued behind events already posted.
 */
package com.mivarex.sharkman.helper.download

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.mivarex.sharkman.common.util.AttemptResult
import com.mivarex.sharkman.helper.download.cosxml.CosxmlDownLoadBean
import com.mivarex.sharkman.helper.download.http.HttpDownloadTaskBean
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.Utils
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

/**
 * T is the bean type listeners receive; the receiver always builds a DownloadTaskBean subtype,
 * which matches T for the shared instance returned by getInstance.
 */
class DownLoadCallBack<T> {
    companion object {
        /**
         * Senders must use this exact action string; the receiver compares intent.action against
         * it and ignores anything else.
         */
        const val DOWNLOAD_ACTION: String = "com.mivarex.sharkman.helper.download.Download"
        private val LOCK_OBJ: Any = Any()
        /**
         * Created on the first getInstance call, and creating it registers the receiver, so events
         * are received only once something has asked for the instance.
         */
        private val downloadCallback: DownLoadCallBack<DownloadTaskBean> by lazy {
            DownLoadCallBack<DownloadTaskBean>()
        }

        fun getInstance(): DownLoadCallBack<DownloadTaskBean> {
            synchronized(LOCK_OBJ) {
                return downloadCallback
            }
        }

    }

    val mHandler: Handler
    val broadcastReceiver: BroadcastReceiver

    private val listeners: ArrayList<DownLoadListener<T>> by lazy {
        ArrayList<DownLoadListener<T>>()
    }

    /**
     * The handler is built before the receiver because the receiver posts to mHandler, and
     * registration comes last so no broadcast arrives before both exist.
     */
    init {
        mHandler = @SuppressLint("HandlerLeak")
        object : Handler(Looper.getMainLooper(), null) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                // Codes 1 to 5 mean success, pause, progress, fail and cancel, all set by the
                // receiver below; 6 removes a listener and is set only by unregisterListener.
                when (msg.what) {
                    1 -> notifySuccess(msg.obj as T)
                    2 -> notifyPause(msg.data.getInt("pause_type", 1), msg.obj as T)
                    3 -> notifyProgress(msg.obj as T)
                    4 -> notifyFail(msg.data.getString("fail_error", ""), msg.obj as T)
                    5 -> notifyCancel(msg.obj as T)
                    6 -> {
                        var removeReceiver = false;
                        listeners.iterator().let {
                            while (it.hasNext()) {
                                // Removes every entry equal to the message's listener, not just
                                // the first; running on the main looper keeps the removal from
                                // happening in the middle of a notify loop on this thread.
                                if (it.next() == msg.obj) {
                                    it.remove()
                                    if (!removeReceiver) {
                                        removeReceiver = true
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
                var downloadBean: DownloadTaskBean? = null
                // Broadcasts with no intent or a different action are dropped before any parsing.
                if (intent == null || !DOWNLOAD_ACTION.equals(intent.action)) {
                    return
                }
                // taskType 1, which is also the value used when the extra is missing, parses the
                // task as an HttpDownloadTaskBean; any other value parses it as a
                // CosxmlDownLoadBean.
                val taskType = intent.getIntExtra("taskType", 1)
                val taskInfo = intent.getStringExtra("task")
                try {
                    if (taskType == 1) {
                        downloadBean = GsonUtils.fromJson<HttpDownloadTaskBean>(taskInfo,HttpDownloadTaskBean::class.java)
                    } else {
                        downloadBean = GsonUtils.fromJson<CosxmlDownLoadBean>(taskInfo,CosxmlDownLoadBean::class.java)
                    }
                } catch (e: Exception) {
                    // A parse failure drops the broadcast without a message, so listeners never
                    // hear of that event.
                    return
                }

                // An action name not listed here posts nothing.
                when (intent.getStringExtra("action")) {
                    "notifySuccess" -> {
                        mHandler.sendMessage(Message.obtain().also {
                            it.what = 1
                            it.obj = downloadBean as? T
                        })
                    }
                    "notifyPause" -> {
                        mHandler.sendMessage(Message.obtain().also {
                            it.what = 2
                            it.obj = downloadBean as? T
                            it.data = Bundle().also {
                                // The pause type is copied from the intent into the message
                                // bundle, becoming 1 when the sender left it out.
                                it.putInt("pause_type", intent.getIntExtra("pause_type", 1))
                            }
                        })
                    }
                    "notifyFail" -> {
                        mHandler.sendMessage(Message.obtain().also {
                            it.what = 4
                            it.obj = downloadBean as? T
                            it.data =
                                Bundle().also { it.putString("fail_error", intent.getStringExtra("fail_error") ?: "") }
                        })
                    }
                    "notifyProgress" -> {
                        mHandler.sendMessage(Message.obtain().also {
                            it.what = 3
                            it.obj = downloadBean as? T
                        })
                    }
                    "notifyCancel" -> {
                        mHandler.sendMessage(Message.obtain().also {
                            it.what = 5
                            it.obj = downloadBean as? T
                        })
                    }
                }

            }
        }

        // From Android 13 the receiver is registered as not exported, so other apps cannot deliver
        // to it; older versions use the plain overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Utils.getApp().registerReceiver(broadcastReceiver, IntentFilter(DOWNLOAD_ACTION), Context.RECEIVER_NOT_EXPORTED)
        } else {
            Utils.getApp().registerReceiver(broadcastReceiver, IntentFilter(DOWNLOAD_ACTION))
        }
    }

    /**
     * init runs only once for the lazily created instance, so after this call the shared instance
     * gets no further broadcasts; calling it a second time makes the platform throw
     * IllegalArgumentException.
     */
    fun clear() {
        Utils.getApp().unregisterReceiver(broadcastReceiver)
    }

    /**
     * Adds the listener only if no equal one is already present, so registering twice is harmless.
     * This runs on the caller's thread, unlike removal, and any thrown error is returned in the
     * AttemptResult.
     */
    fun registerListener(listener: DownLoadListener<T>): AttemptResult<Unit> {
        return try {
            listeners.iterator().let {
                var isRegister = false
                while (it.hasNext()) {
                    isRegister = it.next() == listener
                    if (isRegister) {
                        break
                    }
                }
                if (!isRegister) {
                    listeners.add(listener)
                }
            }
            AttemptResult(Unit, null)
        } catch (e: Throwable) {
            AttemptResult(null, e)
        }
    }

    /**
     * Removal is queued rather than done at once, so events already queued are still delivered to
     * this listener first.
     */
    fun unregisterListener(listener: DownLoadListener<T>) {
        mHandler.sendMessage(Message.obtain().also {
            it.obj = listener
            it.what = 6
        })
    }

    fun notifyProgress(httpDownloadTaskBean: T): AttemptResult<Unit> {
        return try {
            // A listener that throws ends the loop: later listeners miss this event, and the error
            // is returned in the AttemptResult, which the handler ignores.
            listeners.forEach {
                it.onProgress(httpDownloadTaskBean)
            }
            AttemptResult(Unit, null)
        } catch (e: Throwable) {
            AttemptResult(null, e)
        }
    }

    /**
     * Called on the main thread when reached through the handler, but on the caller's own thread
     * when called directly.
     */
    fun notifySuccess(httpDownloadTaskBean: T): AttemptResult<Unit> {
        return try {
            listeners.forEach {
                it.onSuccess(httpDownloadTaskBean)
            }
            AttemptResult(Unit, null)
        } catch (e: Throwable) {
            AttemptResult(null, e)
        }
    }

    /**
     * error is whatever the sender put in the fail_error extra.
     */
    fun notifyFail(error: String, httpDownloadTaskBean: T): AttemptResult<Unit> {
        return try {
            listeners.forEach {
                it.onFail(error, httpDownloadTaskBean)
            }
            AttemptResult(Unit, null)
        } catch (e: Throwable) {
            AttemptResult(null, e)
        }
    }

    fun notifyPause(type: Int, httpDownloadTaskBean: T): AttemptResult<Unit> {
        return try {
            listeners.forEach {
                it.onPause(type, httpDownloadTaskBean)
            }
            AttemptResult(Unit, null)
        } catch (e: Throwable) {
            AttemptResult(null, e)
        }
    }

    /**
     * Cancel delivery uses the same fan-out and error capture as the other notify methods.
     */
    fun notifyCancel(httpDownloadTaskBean: T): AttemptResult<Unit> {
        return try {
            listeners.forEach {
                it.onCancel(httpDownloadTaskBean)
            }
            AttemptResult(Unit, null)
        } catch (e: Throwable) {
            AttemptResult(null, e)
        }
    }

}
