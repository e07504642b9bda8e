/*
 * Turns an incoming push DTO into a system notification. The message type selects which shape the
 * JSON content is parsed into. The parsed object then goes to BsPushNotification together with the
 * message id.
 */
package com.mivarex.sharkman.helper

import com.mivarex.sharkman.common.util.JunkUtil
import com.mivarex.sharkman.datasource.network.entity.BsPushDto
import com.mivarex.sharkman.weight.notification.BsPushNotification
import com.blankj.utilcode.util.LogUtils
import com.google.gson.reflect.TypeToken

object BsPushRouter {

    private const val MSG_TYPE_SIMPLE = 1
    private const val MSG_TYPE_DEEPLINK = 2

    fun dispatch(msgDto: BsPushDto) {
        val msgType = msgDto.msgType
        LogUtils.i("dispatch msg type:${msgType}")
        when (msgType) {
            MSG_TYPE_SIMPLE -> {
                val content = msgDto.content
                // A parse exception yields null, and the early return below then drops the message
                // without logging it.
                val simple: BsPushDto.Simple? = try {
                    JunkUtil.getSGson()
                        .fromJson(content, object : TypeToken<BsPushDto.Simple>() {}.type)
                } catch (e: Exception) {
                    null
                }
                simple ?: return
                // id 1 is not used for notifications, fall back to 2
                BsPushNotification.createSimpleNo(msgDto.msgId.takeIf { it != 1 } ?: 2, simple)
            }
            MSG_TYPE_DEEPLINK -> {
                val content = msgDto.content
                val deepLink: BsPushDto.DeepLink? = try {
                    JunkUtil.getSGson()
                        .fromJson(content, object : TypeToken<BsPushDto.DeepLink>() {}.type)
                } catch (e: Exception) {
                    null
                }
                deepLink ?: return
                // Uses the same id mapping as the simple branch, so messages with id 1 and id 2
                // both end up under id 2.
                BsPushNotification.createDeepLinkNo(msgDto.msgId.takeIf { it != 1 } ?: 2, deepLink)
            }
            else -> {
                // Unknown types are only logged, and no notification is posted.
                LogUtils.w("undefined msg type:$msgType")
            }
        }
    }
}
