/*
 * Shows a share sheet anchored to the bottom of a full-size window, which lets the user send one
 * image to Weibo or save it to the album. The image URL, moment id and guide flag come from the
 * launching intent. Both actions get the image through getBitmap, which keeps the first bitmap
 * Glide delivers in shareImgBitmap for later actions to reuse. Saving first asks for storage
 * permission; the grant comes back through onRequestPermissionsResult to the helper's listener,
 * and the caller then receives the saved URL through setResult. Weibo results come back through
 * onNewIntent into the SDK, which calls the WbShareCallback methods here, and while the share
 * guide is showing the click handlers do nothing.
 */
package com.mivarex.share

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.mivarex.share.databinding.ActivityShareBinding
import com.mivarex.sharkman.common.base.CommonDbActivity
import com.mivarex.sharkman.common.permission.PermissionHelper
import com.mivarex.sharkman.common.util.ThreadPoolUtil
import com.mivarex.sharkman.common.util.ToastUtil
import com.mivarex.sharkman.guide.GuideVM
import com.mivarex.sharkman.guide.base.GuideConfig
import com.mivarex.sharkman.guide.share.ShareGuide
import com.mivarex.sharkman.helper.BSEventHelper
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.sina.weibo.sdk.common.UiError
import com.sina.weibo.sdk.share.WbShareCallback

/**
 * Implements WbShareCallback so that doResultIntent in onNewIntent can report the Weibo outcome to
 * this activity.
 */
class ShareActivity : CommonDbActivity<ActivityShareBinding>(), WbShareCallback {

    companion object {
        //暴露给外部启动入口的参数标记
        val INTENT_REQUEST_URL = "request_img_url"//分享的图片url
        /**
         * Read with a default of -1 when absent, and passed unchanged to
         * BSEventHelper.momentShare.
         */
        val INTENT_REQUEST_MOMENT_ID = "request_moment_id"
        val INTENT_REQUEST_SHOW_GUIDE = "request_show_guide"//是否展示引导图
        val INTENT_RESULT_IMG_URL="result_img_url"//保存图片的到文件夹后返回给外部使用
        /**
         * RESULT_TYPE_SAVE_IMAGE is the only value this code ever puts under this key.
         */
        val INTENT_RESULT_TYPE="result_type"
        //type
        val RESULT_TYPE_SAVE_IMAGE=1// 表示点击保存按钮返回


    }
    override fun layoutResId(): Int = R.layout.activity_share


    private val shareGuide: ShareGuide by lazy { ShareGuide() }
    internal val mGuideVM: GuideVM by viewModels()
    val TAG = "ShareTestActivity"

    private val wbShareUtils by lazy { WBShareUtils() }

    private val mPermissionHelper by lazy { PermissionHelper() }


    /**
     * getStringExtra replaces the empty default with null when the extra is missing, and that null
     * then goes to both Glide and the result intent.
     */
    private var shareImgUrl: String? = "" //分享图片url
    /**
     * Null until the first Glide load finishes, and after that reused by every later getBitmap
     * call.
     */
    private var shareImgBitmap = null as Bitmap?
    private var momentId: Long = -1
    private var showGuide: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the visibility check below, because that check reads wbApi, and a null
        // wbApi hides the Weibo row.
        initShareSdk()

        //判断微博是否已安装
        mDbHost.llWb.isVisible = wbShareUtils.wbApi?.isWBAppInstalled ?: false

        setWindowParams()

        // The extras are read only here; onNewIntent does not read them again.
        shareImgUrl = intent.getStringExtra(INTENT_REQUEST_URL)
        momentId = intent.getLongExtra(INTENT_REQUEST_MOMENT_ID, -1)
        showGuide = intent.getBooleanExtra(INTENT_REQUEST_SHOW_GUIDE, false)
        // Relies on showGuide having been read from the intent on the line above.
        checkShareGuide()
    }



    private fun initShareSdk(){
        // Paired with wbShareUtils.release() in onDestroy.
        wbShareUtils.init(
            this,
            "YOUR_WB_APP_KEY",
            "https://api.weibo.com/oauth2/default.html",
            "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write",
            false,
            true
        )

    }

    private fun setWindowParams() {
        window.setGravity(Gravity.BOTTOM)
        val layoutParams = window.attributes
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = layoutParams

        BarUtils.setNavBarVisibility(this, false)
        // Together with the bottom gravity and the MATCH_PARENT size above, this makes the sheet
        // cover the whole screen with the system bars hidden.
        BarUtils.setStatusBarVisibility(window, false)
    }


    fun checkShareGuide() {
        if (showGuide) {
            mRootView.let {
                // Posted to the root view's queue with a 100 ms delay, so the guide starts after
                // onCreate has returned.
                it.postDelayed({
                    shareGuide.initSharePage2(it) { code, guideData ->
                        // 引导完成
                        if (code == 100001) {
                            GuideConfig.guideShareFinish()
                            mGuideVM.setGuide("4")
                        }
                    }
                }, 100)
            }
        }

    }

    /**
     * @see {分享结果接收}
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The SDK reads the returned intent and calls onComplete, onError or onCancel on this
        // activity.
        wbShareUtils.wbApi?.doResultIntent(intent, this)
    }

    override fun onComplete() {
        Log.d(TAG, "onComplete")
    }

    override fun onError(error: UiError?) {
        Log.d(TAG, "onError: $error")
    }

    override fun onCancel() {
        Log.d(TAG, "onCancel")
    }

    /**
     * @see {微博}
     */
    fun shareToWb(view: View) {
        if (shareGuide.isShow(1) == true) return
        // When the bitmap is not yet cached the lambda runs later, once Glide delivers it;
        // finish() is called right after the share call.
        getBitmap { bitmap ->
            wbShareUtils.shareImage(bitmap)
            BSEventHelper.momentShare(momentId, 1)
            finish()

        }
    }

    /**
     * @see {保存到相册}
     */
    fun saveImage(view: View) {
        if (shareGuide.isShow(1) == true) return
        requestStoragePermission()
    }

    fun onOutSideClick(view: View) {
        if (shareGuide.isShow(1) == true) return
        finish()
    }

    override fun onPause() {
        super.onPause()
        // Stops the guide's player whenever the activity leaves the foreground.
        shareGuide.stopPlayer()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        shareGuide.stopGuide()
    }


    fun getBitmap(callback: ((Bitmap) -> Unit)?) {
        // On a cache hit the callback runs at once, on the caller's thread.
        shareImgBitmap?.let {
            callback?.invoke(it)
            return
        }
        // Only onResourceReady is overridden, so if the load fails the callback is never called
        // and the sheet stays open.
        Glide.with(this)
            .asBitmap().load(shareImgUrl)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    shareImgBitmap = resource
                    callback?.invoke(resource)
                }
            })
    }

    private fun requestStoragePermission() {

        // The system result goes to onRequestPermissionsResult below, which calls this listener.
        mPermissionHelper.applyStoragePermission(4,
            this, object : PermissionHelper.OnPermissionListener {
                override fun onAllGranted() {
                    Log.d(TAG, "onAllGranted: a")
                    downLoadImageToLocal()
                }

                override fun onDenied() {
                    Log.d(TAG, "onDenied: a")
                    ToastUtil.showWhiteToast(R.string.storage_permission_denied)
                }

            })
    }

    fun downLoadImageToLocal() {
        Log.d(TAG, "downLoadImageToLocal");
        // The album save runs on a pool thread; the toast, the result and finish() happen on the
        // main thread only after the file has been written.
        getBitmap { bitmap ->
            ThreadPoolUtil.execute {
                // The PNG write runs off the main thread; a null return means the save failed.
                val saved = ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.PNG)
                runOnUiThread {
                    // A failed save or an activity that is already finishing gets no toast, no
                    // result and no finish().
                    if (saved != null && !isFinishing) {
                        ToastUtil.showWhiteToast(R.string.success_save_to_album)

                        val intent: Intent = Intent();
                        intent.putExtra(INTENT_RESULT_IMG_URL, shareImgUrl);
                        intent.putExtra(INTENT_RESULT_TYPE, RESULT_TYPE_SAVE_IMAGE);
                        // The caller receives the original URL, not the path of the saved file.
                        setResult(RESULT_OK,intent);
                        finish()
                    }
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first grant result is checked; an empty result (request cancelled) counts as a
        // denial. On denial the listener is cleared, so a later storage result cannot reach it.
        if (requestCode == PermissionHelper.REQUEST_CODE_STORAGE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mPermissionHelper.mOnPermissionListener?.onAllGranted()
            } else {
                mPermissionHelper.mOnPermissionListener?.onDenied()
                mPermissionHelper.mOnPermissionListener = null

            }
        }

    }


    override fun onDestroy() {
        super.onDestroy()
        // Frees what initShareSdk set up in onCreate.
        wbShareUtils.release()
    }
}
