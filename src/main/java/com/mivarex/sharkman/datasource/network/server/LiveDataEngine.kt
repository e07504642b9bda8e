/*
 * Shares one engine whose two LiveData channels carry API errors and login state. Producers post
 * through the instance methods, and observers read the companion properties, which go through
 * getInstance so both sides reach the same objects.
 */
package com.mivarex.sharkman.datasource.network.server

import androidx.lifecycle.MutableLiveData
import com.mivarex.sharkman.common.RespThrowable.SharkApiException
import com.blankj.utilcode.util.LogUtils

/**
 * @desc 接口层 LiveData 消息中枢
 */
class LiveDataEngine {
    private val mBsServerLd: MutableLiveData<SharkApiException> = MutableLiveData()
    // 登录状态通知
    private val mBsLoginNotificationLd: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Null is dropped so observers never receive it, and postValue lets any thread publish.
     */
    fun filterErrorCode(error: SharkApiException?) {
        if (null == error) return
        mBsServerLd.postValue(error)
    }

    fun sendLoginNotification(isLogin: Boolean = false) {
        mBsLoginNotificationLd.postValue(isLogin)
    }

    companion object {
        @Volatile
        private var sEngine: LiveDataEngine? = null
        private val LOCK_OBJ = Any()
        /**
         * The volatile read skips the lock once set, and the recheck inside the lock stops two
         * threads from each building an engine.
         */
        fun getInstance(): LiveDataEngine {
            return sEngine ?: synchronized(LOCK_OBJ) {
                sEngine ?: LiveDataEngine().also { sEngine = it }
            }
        }

        val bsServerLd: MutableLiveData<SharkApiException>
            get() = getInstance().mBsServerLd

        val bsLoginNotificationLd: MutableLiveData<Boolean>
            get() = getInstance().mBsLoginNotificationLd
    }

    init {
        LogUtils.i("LiveDataEngine has been instantiated")
    }
}
