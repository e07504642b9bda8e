/*
 * Gives ViewModels helpers that run work in viewModelScope and turn RxJava streams into callbacks
 * or suspending calls. The three launchers differ only in dispatcher, and each returns a Job that
 * the scope cancels when the ViewModel is cleared. Rx sources are subscribed through
 * SimpleObserver, SimpleSubscriber or SimpleSingleObserver, and each result or RespThrowable is
 * wrapped in CoroutineCb, so callers check which field is set. Subscribers are handed mDisposable
 * or added to it, and onCleared disposes it.
 */
package com.mivarex.sharkman.common.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.mivarex.sharkman.common.RespThrowable
import com.mivarex.sharkman.common.SimpleObserver
import com.mivarex.sharkman.common.SimpleSingleObserver
import com.mivarex.sharkman.common.SimpleSubscriber
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 *@brief  作为一个抽象的实现，我们传入对应的application
 *      我们协程的拓展使用viewModelScope
 */
abstract class BaseAbsVM(app: Application) : AndroidViewModel(app) {
    /**  这些CompositeDisposable，我们封装起来  */
    protected val mDisposable by lazy { CompositeDisposable() }

    /**  主线程上  */
    fun uiCoroutine(block: suspend CoroutineScope.() -> Unit) = viewModelScope.launch(block = block)

    /**  切换到IO线程执行  */
    fun ioCoroutine(block: suspend CoroutineScope.() -> Unit) = viewModelScope.launch {
        // The coroutine starts on the scope's main dispatcher and only the block moves to IO, so
        // code after withContext returns there.
        withContext(Dispatchers.IO) { block() }
    }

    /**  为计算类型的操作切换到Default线程执行  */
    fun computeCoroutine(block: suspend CoroutineScope.() -> Unit) =
        viewModelScope.launch {
            // Same shape as ioCoroutine, but for CPU-bound work on the Default pool.
            withContext(Dispatchers.Default) {
                block()
            }
        }
    /**
     * ---------------------------- 对Observable 协程化的扩展 ----------------------------
     */

    data class CoroutineCb<T>(val value: T? = null, val throwable: RespThrowable? = null)

    /**
     * The block runs on viewModelScope's main dispatcher after the stream delivers, so it may
     * touch UI state directly.
     */
    fun <T> Observable<T>.callbackCoroutine(
        toastError: Boolean = false,
        block: (CoroutineCb<T>) -> Unit
    ) = viewModelScope.launch {
        /**
         * Suspends here until the observer delivers a value or an error, then passes the wrapper
         * on.
         */
        val cb = suspendBlock(this@callbackCoroutine, toastError)
        block(cb)
    }

    /**
     * Errors never throw out of this suspend call; they come back in the throwable field, so
     * callers must check it instead of using try/catch.
     */
    private suspend fun <T> suspendBlock(
        observable: Observable<T>,
        toastError: Boolean
    ): CoroutineCb<T> =
        suspendCancellableCoroutine { continuation ->
            val ob = object : SimpleObserver<T>(mDisposable, toastError) {
                override fun onPosted(value: T) {
                    super.onPosted(value)
                    // The continuation resumes with the delivered value, ending the suspension.
                    continuation.resume(CoroutineCb(value))
                }

                override fun onError(fatal: RespThrowable) {
                    super.onError(fatal)
                    // super runs first so SimpleObserver's own error handling, such as the
                    // toastError option, happens before the caller sees the error.
                    continuation.resume(CoroutineCb(throwable = fatal))
                }
            }
            observable.subscribe(ob)
            // If the launching Job is cancelled, for example when the ViewModel is cleared, the
            // observer is disposed so upstream stops emitting.
            continuation.invokeOnCancellation {
                if (!ob.isDisposed) ob.dispose()
            }
        }
    /**
     * ---------------------------- 对FLOWABLE 协程化的扩展 ----------------------------
     */


    fun <T> Flowable<T>.callbackCoroutine(
        toastError: Boolean = false,
        block: (CoroutineCb<T>) -> Unit
    ) = viewModelScope.launch {
        val fb = suspendBlock(this@callbackCoroutine, toastError)
        block(fb)
    }

    /**
     * Flowable twin of the Observable version, with the same resume and cancellation rules.
     */
    private suspend fun <T> suspendBlock(flowable: Flowable<T>, toastError: Boolean) =
        suspendCancellableCoroutine<CoroutineCb<T>> { continuation ->
            val subscriber = object : SimpleSubscriber<T>(mDisposable, toastError) {
                override fun onPosted(value: T) {
                    super.onPosted(value)
                    continuation.resume(CoroutineCb(value))
                }

                override fun onError(fatal: RespThrowable) {
                    super.onError(fatal)
                    continuation.resume(CoroutineCb(null, fatal))
                }
            }

            flowable.subscribe(subscriber)

            continuation.invokeOnCancellation {
                if (!subscriber.isDisposed) subscriber.dispose()
            }
        }

    /**
     *@category  Observable 用回调blockT 来替代observable 需要带上异常变量 来给上层使用
     */
    fun <T> Observable<T>.safeSubscribe(
        toastError: Boolean = false,
        block: ((CoroutineCb<T>) -> Unit)? = null
    ) {
        // Fire-and-forget form with no coroutine; a null block still subscribes and still gets
        // SimpleObserver's error handling.
        this.subscribe(object : SimpleObserver<T>(mDisposable, toastError) {
            override fun onPosted(value: T) {
                super.onPosted(value)
                block?.invoke(CoroutineCb(value))
            }

            override fun onError(fatal: RespThrowable) {
                super.onError(fatal)
                block?.invoke(CoroutineCb(null, fatal))
            }
        })
    }

    fun <T> Single<T>.safeSubscribeSingle(
        toastError: Boolean = false,
        block: ((CoroutineCb<T>) -> Unit)? = null
    ) {
        // SimpleSingleObserver gets no mDisposable, so doOnSubscribe adds the subscription to it,
        // letting onCleared cancel it.
        this.doOnSubscribe { mDisposable.add(it) }.subscribe(object : SimpleSingleObserver<T>(toastError) {
            override fun onPosted(value: T) {
                super.onPosted(value)
                block?.invoke(CoroutineCb(value))
            }

            override fun onError(fatal: RespThrowable) {
                super.onError(fatal)
                block?.invoke(CoroutineCb(null, fatal))
            }
        })
    }

    fun <T> Flowable<T>.safeSubscribe(
        toastError: Boolean = false,
        block: ((CoroutineCb<T>) -> Unit)? = null
    ) {
        // Flowable counterpart of the Observable safeSubscribe.
        this.subscribe(object : SimpleSubscriber<T>(mDisposable, toastError) {
            override fun onPosted(value: T) {
                super.onPosted(value)
                block?.invoke(CoroutineCb(value))
            }

            override fun onError(fatal: RespThrowable) {
                super.onError(fatal)
                block?.invoke(CoroutineCb(null, fatal))
            }
        })
    }


    /**
     * For example, delayPost(500) runs block on Main after 500 ms, unless the ViewModel is cleared
     * first, which cancels the delay.
     */
    fun delayPost(ts: Long, dispatcher: CoroutineDispatcher = Dispatchers.Main, block: () -> Unit) =
        viewModelScope.launch(dispatcher) {
            delay(ts)
            block()
        }

    /**
     * Because mDisposable is lazy, a ViewModel that never subscribed creates it here only to
     * dispose it; once disposed, the composite disposes anything added later at once.
     */
    override fun onCleared() {
        /* 丢弃所有的disposable  */
        mDisposable.dispose()
        super.onCleared()
    }
}
