/*
 * Wraps the two sign-in calls of the shared BsMallService. Each method sends its request on the IO
 * scheduler, delivers on the Android main thread and passes the outcome to an optional callback:
 * the parsed body on success and null on error. The class keeps no state apart from the lazily
 * obtained service.
 */
package com.mivarex.sharkman.repo

import com.mivarex.sharkman.common.RespThrowable
import com.mivarex.sharkman.common.SimpleObserver
import com.mivarex.sharkman.datasource.network.server.BsMallService
import com.mivarex.sharkman.datasource.protocol.ReportSignInDto
import com.mivarex.sharkman.datasource.protocol.SignInDto
import com.blankj.utilcode.util.LogUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SignInRepo {

    /**
     * The service is resolved on first use, so building a SignInRepo does not call getInstance.
     */
    private val bsMallService: BsMallService by lazy { BsMallService.getInstance() }

    /**
     * The subscription is not returned or stored, so callers can neither cancel the request nor
     * observe it directly; the callback is the only way to get the result.
     */
    fun getSignInList(callback: ((data: SignInDto.SignDetail?) -> Unit)? = null) {
        bsMallService.getSignInList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object: SimpleObserver<SignInDto.SignDetail>() {
                override fun onPosted(value: SignInDto.SignDetail) {
                    super.onPosted(value)
                    LogUtils.d("getSignInList onPosted: value=$value")
                    callback?.invoke(value)
                }

                override fun onError(fatal: RespThrowable) {
                    super.onError(fatal)
                    LogUtils.w("getSignInList onError: fatal=$fatal")
                    // Callers must treat a null argument as failure, because success always passes
                    // a non-null value.
                    callback?.invoke(null)
                }

                // This override only delegates to super and never invokes the callback itself, so
                // whether callers learn of a login failure depends on SimpleObserver.
                override fun onLoginError(fatal: RespThrowable.SharkApiException) {
                    super.onLoginError(fatal)
                }
            })
    }

    fun reportSignIn(weekday: Int, callback: ((data: ReportSignInDto.Response?) -> Unit)? = null) {
        bsMallService.reportSignIn(weekday)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object: SimpleObserver<ReportSignInDto.Response>(toastError = true) {
                override fun onPosted(value: ReportSignInDto.Response) {
                    super.onPosted(value)
                    LogUtils.d("reportSignIn onPosted: ")
                    callback?.invoke(value)
                }

                override fun onError(fatal: RespThrowable) {
                    super.onError(fatal)
                    LogUtils.w("reportSignIn onError: fatal=$fatal")
                    callback?.invoke(null)
                }

                override fun onLoginError(fatal: RespThrowable.SharkApiException) {
                    super.onLoginError(fatal)
                }
            })
    }
}
