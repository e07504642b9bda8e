/*
 * Asks the mall service whether an intimacy announcement should be shown and, when the response
 * says so, opens the upgrade screen through ARouter. The request runs on the IO scheduler and its
 * result arrives on the main thread, where navigation happens; callers share one instance obtained
 * through getInstance.
 */
package com.mivarex.sharkman.helper

import android.util.Log
import com.alibaba.android.arouter.launcher.ARouter
import com.mivarex.sharkman.common.RespThrowable
import com.mivarex.sharkman.common.SimpleObserver
import com.mivarex.sharkman.datasource.network.server.BsMallService
import com.mivarex.sharkman.datasource.protocol.IntimacyAnnounceDto
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 *  亲密度操作
 */
class IntimacyAction private constructor() {

    /**
     * Nothing is returned to the caller, and the error and login-error callbacks only defer to
     * SimpleObserver's defaults, so a failed request simply shows nothing.
     */
    fun checkIntimacyAnnounce() {
        BsMallService.getInstance().intimacyAnnounce()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<IntimacyAnnounceDto.Response>() {
                override fun onPosted(value: IntimacyAnnounceDto.Response) {
                    super.onPosted(value)
                    Log.d(TAG, "checkIntimacyAnnounce onPosted: show=${value.showType}")
                    // Only showAnnounce() decides whether to navigate; showType is just logged
                    // here.
                    if (value.showAnnounce()) {
                        showIntimacyAnnounce(value.levelName, value.permissionName)
                    }
                }

                override fun onError(fatal: RespThrowable) {
                    super.onError(fatal)
                }
                override fun onLoginError(fatal: RespThrowable.SharkApiException) {
                    super.onLoginError(fatal)
                }
            })
    }

    private fun showIntimacyAnnounce(level:String?,permission:String?){
        // Either extra may be null and is passed on as-is under the keys level and permission.
        ARouter.getInstance().build("/app/activity/intimacyUpgrade").withString("level",level).withString("permission",permission).navigation()
    }

    companion object {
        /** 日志TAG */
        private const val TAG = "IntimacyAction"
        private val LOCK_OBJ: Any = Any()
        private val sInstance: IntimacyAction by lazy {
            IntimacyAction()
        }
        fun getInstance(): IntimacyAction {
            synchronized(LOCK_OBJ) {
                return sInstance
            }
        }
    }
}
