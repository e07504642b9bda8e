/*
 * Wraps the Weibo SDK so a screen can share plain text, a web page card or an image. init keeps
 * the activity through a weak reference, creates the IWBAPI and registers it, and must run before
 * any share call. Each share method builds a WeiboMultiMessage and hands it to doShare, which
 * sends it through wbApi, records a shared event and reports a task event to the mall service on
 * an IO thread. After release, or when registration fails, wbApi is null, so later shares only log
 * an error.
 */
package com.mivarex.share

import android.app.Activity
import android.graphics.Bitmap
import android.util.Log
import com.mivarex.sharkman.common.SimpleObserver
import com.mivarex.sharkman.datasource.network.server.BsMallService
import com.mivarex.sharkman.datasource.protocol.ReportTaskDayTypeDto
import com.mivarex.sharkman.helper.BSEventHelper
import com.sina.weibo.sdk.api.ImageObject
import com.sina.weibo.sdk.api.TextObject
import com.sina.weibo.sdk.api.WebpageObject
import com.sina.weibo.sdk.api.WeiboMultiMessage
import com.sina.weibo.sdk.auth.AuthInfo
import com.sina.weibo.sdk.openapi.IWBAPI
import com.sina.weibo.sdk.openapi.WBAPIFactory
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.UUID

class WBShareUtils {
    private val TAG = "WBShareUtils"

    /**
     * Held weakly so this helper does not keep the activity alive; every SDK call reads the
     * activity back through get().
     */
    private var weakReference: WeakReference<Activity>? = null

    /**
     * Set by init and passed as the third argument of every shareMessage call.
     */
    private var shareByClientOnly: Boolean = true

    /**
     * Null before init, after release, or when registerApp throws a LinkageError.
     */
    var wbApi: IWBAPI? = null

    /**
     * @param appKey 申请的时候分配的
     * @param redirectUrl 重定向的地址
     * @param scope 申请用户数据权限的范围
     * @param shareByClientOnly 只使用客户端分享
     * @param logEnable 是否打开log显示，主要用来调试
     */
    fun init(activity: Activity,
             appKey: String,
             redirectUrl: String,
             scope: String,
             shareByClientOnly: Boolean = true,
             logEnable: Boolean = false) {
        weakReference = WeakReference(activity)
        this.shareByClientOnly = shareByClientOnly
        // AuthInfo and createWBAPI both read the activity just stored, so registration and sharing
        // use the same one.
        val authInfo = AuthInfo(weakReference?.get(), appKey, redirectUrl, scope)
        wbApi = WBAPIFactory.createWBAPI(weakReference?.get())
        // The SDK's native library is ARM-only; where it does not load, Weibo sharing is left out.
        wbApi = try { wbApi?.apply { registerApp(weakReference?.get(), authInfo) } } catch (e: LinkageError) { null }
        wbApi?.setLoggerEnable(logEnable)
    }

    fun release() {
        weakReference?.clear()
        wbApi = null
    }

    fun shareText(text: String) {
        val weiboMessage = WeiboMultiMessage()
        val textObject = TextObject()
        textObject.text = text
        weiboMessage.textObject = textObject
        doShare(weiboMessage)
    }

    fun shareWeb(title: String, desc: String, url: String, defaultText: String, bitmap: Bitmap) {
        val weiboMessage = WeiboMultiMessage()
        val mediaObject = WebpageObject()
        // A fresh random identifier for each web page object, so two shares of one URL carry
        // different ids.
        mediaObject.identify = UUID.randomUUID().toString()
        mediaObject.title = title
        mediaObject.description = desc
        val output = ByteArrayOutputStream()
        try {
            // The thumbnail is JPEG at quality 85; if compress throws, thumbData stays unset and
            // the share goes ahead without it.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, output)
            mediaObject.thumbData = output.toByteArray()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Closed in its own try so a failure here does not skip setting the URL and default text
        // below.
        try {
            output.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        mediaObject.actionUrl = url
        mediaObject.defaultText = defaultText
        weiboMessage.mediaObject = mediaObject
        doShare(weiboMessage)
    }

    fun shareImage(bitmap: Bitmap) {
        val weiboMessage = WeiboMultiMessage()
        val mediaObject = ImageObject()
        mediaObject.setImageData(bitmap)
        weiboMessage.imageObject = mediaObject
        doShare(weiboMessage)
    }

    private fun doShare(message: WeiboMultiMessage) {
        // When wbApi is null this only logs and returns; the share, the shared event and the
        // task report are all skipped.
        if (wbApi == null) {
            Log.e(TAG, "you should init wbapi first")
            return
        }
        // The event and the report below run as soon as shareMessage returns; nothing here waits
        // for a share result.
        wbApi?.shareMessage(weakReference?.get(), message, shareByClientOnly)
        // 记录今日分享
        BSEventHelper.sharedEvent()
        // Both subscription and delivery run on the IO scheduler, and the empty observer ignores
        // the response.
        BsMallService.getInstance().reportTaskEventType(arrayListOf(15))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(object : SimpleObserver<ReportTaskDayTypeDto.Response>() {

                })
    }

}
