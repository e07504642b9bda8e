/*
 * Builds WeChat OpenSDK SendMessageToWX requests for an image or a web page. Each request is sent
 * through a new IWXAPI created with APP_ID. Both share paths turn a bitmap into PNG thumbnail
 * bytes with bmpToByteArray and tag the request with a transaction string from buildTransaction.
 * They pick the timeline scene when toMoment is true and a chat session otherwise.
 */
package com.mivarex.sharkman.common.util

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.ByteArrayOutputStream

object WXShareUtil {
    private const val APP_ID = "YOUR_WECHAT_APP_ID"

    /**
     * 是否安装微信
     */
    fun checkWechatInstalled(context: Context): Boolean {
        val api = WXAPIFactory.createWXAPI(context, APP_ID)
        return api.isWXAppInstalled
    }

    /**
     * 分享图片到微信
     *
     * @param activity
     * @param img
     * @param toMoment
     */
    fun shareImgToWx(activity: Activity, img: Bitmap, toMoment: Boolean = false) {
        val imgObj = WXImageObject(img)
        val msg = WXMediaMessage()
        msg.mediaObject = imgObj
        //设置缩略图
        val thumbBmp =
            Bitmap.createScaledBitmap(img, 24 * 8, 12 * 9, true)
        img.recycle()
        msg.thumbData = bmpToByteArray(thumbBmp, true)
        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("img")
        req.message = msg
        req.scene = if (toMoment) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
        req.userOpenId = APP_ID
        WXAPIFactory.createWXAPI(activity, APP_ID).sendReq(req)
    }

    /**
     * 分享网址到微信
     *
     * @param activity
     * @param link：分享网址
     * @param title：分享标题
     * @param description：分享内容描述
     * @param toMoment
     */
    fun shareLinkToWX(
        activity: Activity, link: String, title: String, description: String,
        resources: Resources, iconRes: Int, toMoment: Boolean = false
    ) {
        val webpage = WXWebpageObject()
        webpage.webpageUrl = link
        val msg = WXMediaMessage(webpage)
        msg.title = title
        msg.description = description
        val thumb = BitmapFactory.decodeResource(resources, iconRes)
        msg.thumbData = bmpToByteArray(thumb, true)
        thumb.recycle()
        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("webpage")
        req.message = msg
        req.scene = if (toMoment) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
        req.userOpenId = APP_ID
        WXAPIFactory.createWXAPI(activity, APP_ID).sendReq(req)
    }

    private fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
        val output = ByteArrayOutputStream()
        // PNG is lossless, so the quality of 100 has no effect. The bytes are already in output,
        // which is why the bitmap can be recycled before toByteArray.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output)
        if (needRecycle) {
            bmp.recycle()
        }
        val result = output.toByteArray()
        try {
            output.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    private fun buildTransaction(type: String?): String {
        // The type prefix is followed by the current time in milliseconds, as in "img" plus the
        // millis. A null type gives the time alone.
        return if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }
}
