/*
 * Flowable counterpart of SimpleObserver, built on DisposableSubscriber, so it requests items with
 * the default unbounded demand. It can add itself to a CompositeDisposable at construction. Each
 * item goes to the lambda and then to onPosted. Every error, NO_LOGIN included, goes through
 * handleException to onError(RespThrowable), as there is no separate login branch.
 */
package com.mivarex.sharkman.common

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subscribers.DisposableSubscriber

open class SimpleSubscriber<T> @JvmOverloads constructor(
    dis: CompositeDisposable? = null,
    private val toastError: Boolean = false,
    private val onNextAction: ((T) -> Unit)? = null
) : DisposableSubscriber<T>() {
    /**
     * Adding itself here lets a single dispose() of the composite cancel this subscription along
     * with the others.
     */
    init {
        dis?.apply {
            this@SimpleSubscriber.addTo(this)
        }

    }

    /**
     * Final, so subclasses handle errors only through the RespThrowable overload.
     */
    final override fun onError(e: Throwable) {
        onError(RespThrowable.handleException(e))
    }

    final override fun onNext(t: T) {
        onNextAction?.invoke(t)
        onPosted(t)
    }

    open fun onPosted(value: T) {

    }


    /**
     * Logs, skips blank or "null" messages, and shows a toast only when toastError is true.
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

    /**
     * Only logs; completion triggers no hook for subclasses apart from overriding this method.
     */
    override fun onComplete() {
        LogUtils.d("stream is completed ")
    }


}
