/*
 * Receives messages from the push client. Pass-through JSON payloads are parsed into BsPushDto and
 * handed to BsPushRouter, while registration results are only logged. initPush must run first so
 * the client registers this app's package under APP_KEY.
 */
package com.mivarex.sharkman.broadcast

import android.content.Context
import com.mivarex.push.library.client.PushClient
import com.mivarex.push.library.client.PushMessageReceiver
import com.mivarex.push.library.client.ThirdPushMsg
import com.mivarex.sharkman.common.util.JunkUtil
import com.mivarex.sharkman.common.util.Utils
import com.mivarex.sharkman.datasource.network.entity.BsPushDto
import com.mivarex.sharkman.helper.BsPushRouter
import com.blankj.utilcode.util.LogUtils
import com.google.gson.reflect.TypeToken

class BsPushReceiver : PushMessageReceiver() {
    override fun onReceivePassThroughMessage(context: Context?, pushMsg: ThirdPushMsg?) {
        super.onReceivePassThroughMessage(context, pushMsg)
        LogUtils.d("PassThroughData:" + pushMsg?.mPassThroughData)
        pushMsg?.mPassThroughData?.let {
            // Malformed JSON is caught here and yields null, so a bad payload is dropped instead
            // of crashing the receiver.
            val bsPushDto = try {
                JunkUtil.getSGson().fromJson<BsPushDto>(it, object : TypeToken<BsPushDto>() {}.type)
            } catch (e: Exception) {
                null
            }
            // Gson can also return null, for example on an empty payload, and then nothing is
            // dispatched.
            bsPushDto?.let {
                LogUtils.i("message from bs push,msgID:" + bsPushDto.msgId)
                BsPushRouter.dispatch(bsPushDto)
            }
        }
    }

    override fun onReceiveAppRegistSuccess(context: Context?, regID: String?) {
        super.onReceiveAppRegistSuccess(context, regID)
        LogUtils.d("register push client success:$regID")
    }

    override fun onReceiveAppRegistFailed(context: Context?, ret: Int, message: String?) {
        super.onReceiveAppRegistFailed(context, ret, message)
        LogUtils.d("register push client failed,ret:$ret,message:$message")
    }

    companion object {
        private const val APP_KEY = "YOUR_PUSH_APP_ID"

        /**
         * Defaults to the application context from Utils.app, so callers can invoke it without
         * passing one.
         */
        fun initPush(context: Context = Utils.app) {
            PushClient().register(context, APP_KEY, context.packageName)
        }
    }
}
