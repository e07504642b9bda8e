/*
 * Observer for Rx Single. A success value goes to the optional lambda, then to onPosted, then is
 * logged. An error is converted through RespThrowable.handleException and passed to the
 * overridable onError(RespThrowable).
 */
package com.mivarex.sharkman.common

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

open class SimpleSingleObserver<T> @JvmOverloads constructor(
    private val toastError: Boolean = false,
    private val onNextAction: ((T) -> Unit)? = null
) : SingleObserver<T> {

    /**
     * The Disposable is ignored, so this observer cannot cancel its own subscription.
     */
    override fun onSubscribe(d: Disposable) {
    }

    final override fun onError(e: Throwable) {
        onError(RespThrowable.handleException(e))
    }

    /**
     * Success both delivers the value and ends the Single, which is why the completion log is
     * written here.
     */
    override fun onSuccess(t: T) {
        onNextAction?.invoke(t)
        onPosted(t)
        LogUtils.d("stream is completed ")
    }

    open fun onPosted(value: T) {

    }


    /**
     * Logs every error, skips blank or "null" messages, and shows a toast only when toastError is
     * true.
     */
    open fun onError(fatal: RespThrowable) {


        LogUtils.e("RespThrowable:${fatal.message ?: ""}")

        if (fatal.message.isNullOrEmpty() || fatal.message?.trim() == "null") {
            return
        }

        if (toastError) {
            ToastUtils.showShort(fatal.message ?: return)
        }
    }

}
