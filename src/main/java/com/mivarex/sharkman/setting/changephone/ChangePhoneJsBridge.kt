/*
 * Exposes two native methods to the change-phone WebView's JavaScript: one returns the stored
 * login token, the other closes the page. When back reports success, it first fetches home info on
 * an IO thread and stores the profile phone if it is non-empty. It then notifies the listener on
 * the main thread. When back reports failure, it notifies the listener at once, with no refresh.
 */
package com.mivarex.sharkman.setting.changephone

import android.webkit.JavascriptInterface

import com.mivarex.sharkman.common.RespThrowable
import com.mivarex.sharkman.common.SimpleObserver
import com.mivarex.sharkman.datasource.network.server.BsMallService
import com.mivarex.sharkman.datasource.protocol.HomeInfoDto
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.manager.MsgboxManager
import com.blankj.utilcode.util.LogUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 修改手机号webview调用原生的JS桥
 */
class ChangePhoneJsBridge(private val onBackClickListener: OnBackClickListener) {
    @JavascriptInterface
    fun getToken(): String {
        return PreferencesUtils.getUserLoginToken()
    }

    @JavascriptInterface
    fun back(success: Boolean) {
        if (success) {
            // The listener is called whether the request succeeds or fails, so the page still
            // closes if the phone refresh errors out.
            BsMallService.getInstance()
                .homeInfo(MsgboxManager.syncTime())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SimpleObserver<HomeInfoDto.Response>() {
                    override fun onPosted(value: HomeInfoDto.Response) {
                        super.onPosted(value)
                        value.profile?.let {
                            // An empty phone is skipped so the saved login phone is never blanked.
                            if (it.phone.isNotEmpty()) {
                                PreferencesUtils.setUserLoginPhone(it.phone)
                            }
                        }
                        onBackClickListener.onBackClick()

                    }

                    override fun onError(fatal: RespThrowable) {
                        super.onError(fatal)
                        LogUtils.w("requestHomeInfo, onFailure: fatal${fatal.message}")
                        onBackClickListener.onBackClick()
                    }
                })
        } else {

            onBackClickListener.onBackClick()
        }
    }
}
