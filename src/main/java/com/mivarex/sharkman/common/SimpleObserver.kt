/*
 * Base Rx Observable observer. Given a CompositeDisposable, it adds itself to it at construction.
 * onNext runs the optional lambda and then the onPosted hook. onError converts the Throwable
 * through RespThrowable.handleException. A SharkApiException in the NO_LOGIN state goes to
 * onLoginError, and every other error goes to onError(RespThrowable).
 */
package com.mivarex.sharkman.common

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.rxkotlin.addTo

open class SimpleObserver<T> @JvmOverloads constructor(
    dis: CompositeDisposable? = null,
    private val toastError: Boolean = false,
    private val onNextAction: ((T) -> Unit)? = null
) : DisposableObserver<T>() {
    /**
     * Adding itself to the composite means that disposing the composite also disposes this
     * observer.
     */
    init {
        dis?.apply {
            this@SimpleObserver.addTo(this)
        }

    }

    /**
     * handleException itself never gives NO_LOGIN, so only a SharkApiException raised upstream
     * with that state reaches onLoginError.
     */
    final override fun onError(e: Throwable) {
        RespThrowable.handleException(e).apply {
            if(this is RespThrowable.SharkApiException) {
                if(state == ShareState.NO_LOGIN) {
                    onLoginError(this)
                    return
                }
            }
            // Converts e a second time, which prints its stack trace again; a RespThrowable input
            // comes back unchanged.
            onError(RespThrowable.handleException(e))
        }

    }

    /**
     * The constructor lambda runs before onPosted for each item.
     */
    final override fun onNext(t: T) {
        onNextAction?.invoke(t)
        onPosted(t)
    }

    open fun onPosted(value: T) {

    }

    /**
     * Default handling logs every error, returns early when the message is null, empty or the text
     * "null", and otherwise shows a toast only when toastError is set.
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
     * Applies the same log, skip and toast rules as onError, so override it to react to a lost
     * login, such as opening a login screen.
     */
    open  fun onLoginError(fatal: RespThrowable.SharkApiException) {
        LogUtils.e("RespThrowable:${fatal.message ?: ""}")

        if (fatal.message.isNullOrEmpty() || fatal.message?.trim() == "null") {
            return
        }

        if (toastError) {
            ToastUtils.showShort(fatal.message ?: return)
        }
    }

    override fun onComplete() {
        LogUtils.d("stream is completed ")
    }


}
