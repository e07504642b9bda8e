/*
 * Runs the moment home-screen widget. It fetches moments from BsMallService and keeps up to five
 * public moments of type 2 (image) or type 3 (audio) in mMoments, then draws one at a time into
 * every widget instance with RemoteViews. Widget taps come back through getClickIntent as
 * broadcasts to MomentWidgetProvider, tagged with an action string and the moment under
 * "extra_moment". The entry points like, playAudio, stopAudio and checkAndShowNextMoment first
 * check the login, then re-arm a single 30-second WHAT_NEXT message on the main-thread handler
 * that moves to the next moment. mWidgetState, mMomentIndex and mAudioPlayMap are shared state:
 * the state gates late cover images, the index picks the shown moment and its audio background,
 * and the map of playing URLs decides which audio button is shown.
 */
package com.mivarex.sharkman.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import com.mivarex.sharkman.R
import com.mivarex.sharkman.common.RespThrowable
import com.mivarex.sharkman.common.SimpleObserver
import com.mivarex.sharkman.common.util.JunkUtil
import com.mivarex.sharkman.datasource.network.account.BsAccountManager
import com.mivarex.sharkman.datasource.network.account.MyAccountManager
import com.mivarex.sharkman.datasource.network.server.BsMallService
import com.mivarex.sharkman.datasource.protocol.LikeResponseDto
import com.mivarex.sharkman.datasource.protocol.MomentsDto
import com.mivarex.sharkman.datasource.protocol.ReportTaskDayTypeDto
import com.mivarex.sharkman.util.DeepLinkUtil
import com.mivarex.sharkman.util.MediaPlayerUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

/***
 * broadcast -> MomentWidgetProvider -> WidgetManager
 */
object WidgetManager {
    private const val TAG = "WidgetManager"

    private const val WIDGET_DEBUG = "ShowWidgetDebug"
    /**
     * True in debug builds, or when the ShowWidgetDebug log tag is enabled at DEBUG level. It is
     * read once when the object initializes, so changing the log property later has no effect
     * until the process restarts.
     */
    val DEBUG_WIDGET = JunkUtil.getIS_DEBUG() || Log.isLoggable(WIDGET_DEBUG, Log.DEBUG)

    /**
     * mWidgetState records which layout was pushed last. In this file only BitmapTarget reads it,
     * so that a cover arriving after a login, error or loading layout is not drawn over that
     * layout.
     */
    private const val STATE_NONE = -1
    private const val STATE_LOADING = 1
    private const val STATE_LOGIN = 2
    private const val STATE_NETWORK_ERROR = 3
    private const val STATE_MOMENT = 4

    /**
     * The rotation list. resetMoments refills it, and indexOf lookups with a Moment that carries
     * only a mid depend on Moment equality matching by mid.
     */
    val mMoments = ArrayList<MomentsDto.Moment>()
    /**
     * Maps a media URL to the mid of the moment whose audio was started. playAudio clears the map
     * before adding a new entry, so it holds at most one entry. A key being present is what makes
     * updateMoment show the pause button.
     */
    internal val mAudioPlayMap = HashMap<String, Long>()
    /**
     * Position in mMoments of the moment being shown. It also selects the audio background (index
     * % 5) and the moment that cover callbacks and stopWidgetAudioWhenMomentsResume check against.
     */
    private var mMomentIndex: Int = 0

    private var mWidgetState: Int = STATE_NONE

    /**
     * Created once, on the first playAudio call, and it captures that call's context. Later plays
     * pass the same instance to playOnlineMusic again.
     */
    private var mOnOnlineMusicListener: MediaPlayerUtils.OnOnlineMusicListener? = null

    /**
     * A WHAT_NEXT message carries the shown moment's mid in obj. After NEXT_DELAY (30,000 ms) the
     * handler advances to the moment after it.
     */
    private const val WHAT_NEXT = 1
    private const val NEXT_DELAY = 30 * 1000L
    /**
     * The handler is bound to the main looper, so rotation ticks run on the same thread as the Rx
     * callbacks observed on mainThread, which also touch mMoments.
     */
    internal lateinit var mHandler: Handler
    init {
        mHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                if (DEBUG_WIDGET) {
                    LogUtils.d("handleMessage: what:" + msg.what)
                }
                // A message whose obj is not a Long is ignored by the safe cast.
                if (msg.what == WHAT_NEXT) {
                    (msg.obj as? Long)?.let {mid ->
                        if (mMoments.isEmpty()) {
                            // The handler has no context of its own, so it uses the application
                            // context. If the list was emptied in the meantime, the tick fetches
                            // again instead of advancing.
                            checkMoment(Utils.getApp())
                        } else {
                            // This placeholder Moment holds only the mid and is used for the
                            // indexOf lookup. If that mid is no longer in the list, the lookup
                            // returns -1 and the rotation wraps to index 0.
                            checkAndShowNextMoment(Utils.getApp(), MomentsDto.Moment().apply {
                                this.mid = mid
                            })
                        }
                    }
                }
            }
        }
    }


    /**
     * Only logs the list size when debugging is on.
     */
    private fun resetContext() {
        if (DEBUG_WIDGET) {
            LogUtils.d("resetContext: mMoments.size:${mMoments.size}")
        }
    }

    /**
     * Picks the account manager according to useMyAccount; the fully qualified name keeps it apart
     * from the imported blankj Utils. On failure it shows the login layout on every widget and,
     * when toLogin is true, fires the login PendingIntent at once. It returns true only when the
     * account check passes.
     */
    private fun checkToken(context: Context, toLogin: Boolean = true) : Boolean {
        return if (com.mivarex.sharkman.common.util.Utils.useMyAccount()) {
            if (MyAccountManager.checkAccountFromBroadcast(context).not()) {
                showLoginView(context)
                if (toLogin) {
                    // send() launches the login activity straight away instead of waiting for a
                    // tap on the login layout.
                    getLoginIntent(context).send()
                }
                false
            } else {
                true
            }
        } else {
            if (BsAccountManager.checkAccountFromBroadcast(context).not()) {
                showLoginView(context)
                if (toLogin) {
                    getLoginIntent(context).send()
                }
                false
            } else {
                true
            }
        }
    }

    /**
     * The cover size and corner radius are read from resources on the first cover load and then
     * cached. A radius of 0 means "not read yet", so a radius resource of 0 px would make them be
     * re-read on every call.
     */
    private var mCoverRadius = 0
    private var mCoverWidth = 0
    private var mCoverHeight = 0
    private fun resetCorners(context: Context) {
        if (mCoverRadius == 0) {
            mCoverRadius = context.resources.getDimensionPixelSize(R.dimen.widget_container_radius)
            mCoverWidth = context.resources.getDimensionPixelSize(R.dimen.widget_container_width)
            mCoverHeight = context.resources.getDimensionPixelSize(R.dimen.widget_container_height)
            if (DEBUG_WIDGET) {
                LogUtils.d("resetCorners: ${mCoverRadius}, w:${mCoverWidth}, h:${mCoverHeight}")
            }
        }
    }
    /**
     * Replaces every widget with the login layout, whose whole container opens the login deep
     * link. Setting STATE_LOGIN makes any cover still loading be dropped. This method does not
     * cancel WHAT_NEXT; the onLoginError handlers do that themselves.
     */
    fun showLoginView(context: Context) {
        mWidgetState = STATE_LOGIN
        resetContext()
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val widgetIds = appWidgetManager.getAppWidgetIds(MomentWidgetProvider.MOMENT_WIDGET_PROVIDER)
        widgetIds.forEach {
            val momentView = RemoteViews(context.packageName, R.layout.widget_login_layout)
            momentView.setOnClickPendingIntent(R.id.login_container, getLoginIntent(context))
            appWidgetManager.updateAppWidget(it, momentView)
        }
    }

    /**
     * The error layout's tap sends a "sharkman.refresh" broadcast with the widget id and no
     * moment. The pending tick is removed so that the next rotation step does not replace this
     * layout.
     */
    internal fun showNetworkErrorView(context: Context) {
        if (DEBUG_WIDGET) {
            LogUtils.d("showNetworkErrorView")
        }
        mWidgetState = STATE_NETWORK_ERROR
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val widgetIds = appWidgetManager.getAppWidgetIds(MomentWidgetProvider.MOMENT_WIDGET_PROVIDER)
        widgetIds.forEach {
            val momentView = RemoteViews(context.packageName, R.layout.widget_network_error_layout)
            momentView.setOnClickPendingIntent(R.id.network_error_container, getClickIntent(context, "sharkman.refresh", it, null))
            appWidgetManager.updateAppWidget(it, momentView)
        }
        if (mHandler.hasMessages(WHAT_NEXT)) {
            mHandler.removeMessages(WHAT_NEXT)
        }
    }

    /**
     * The order matters. When offline, it shows the error view without checking the account.
     * Otherwise it checks the account silently (no login launch), then shows the loading layout
     * and fetches.
     */
    fun refresh(context: Context) {
        resetContext()
        if (NetworkUtils.isConnected().not()) {
            showNetworkErrorView(context)
        } else if (checkToken(context, false)) {
            showLoading(context)
            checkMoment(context)
        }
    }

    /**
     * Sets STATE_LOADING, which makes BitmapTarget ignore covers until a moment is drawn again.
     */
    private fun showLoading(context: Context) {
        mWidgetState = STATE_LOADING
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val widgetIds = appWidgetManager.getAppWidgetIds(MomentWidgetProvider.MOMENT_WIDGET_PROVIDER)
        widgetIds.forEach {
            LogUtils.d("showLoading: $it")
            appWidgetManager.updateAppWidget(it, RemoteViews(context.packageName, R.layout.widget_loading_layout))
        }
    }

    /**
     * 点击了 点赞按钮
     */
    fun like(context: Context, moment: MomentsDto.Moment) {
        // Only moments not yet liked are sent to the server. Already-liked moments skip straight
        // to rescheduling the rotation.
        resetContext()
        if (checkToken(context, false)) {
            if (!moment.liked) {
                BsMallService.getInstance()
                        .like(moment.mid)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : SimpleObserver<LikeResponseDto.LikeResponse>() {
                            override fun onPosted(value: LikeResponseDto.LikeResponse) {
                                super.onPosted(value)
                                // The moment here came from the click bundle and may be a separate
                                // instance from the list entry, so both are marked. The index is
                                // -1 if the list was reset while the request was pending.
                                val index = mMoments.indexOf(moment)
                                if (index in 0 until mMoments.size) {
                                    mMoments[index].liked = true
                                }
                                moment.liked = true
                                // Redraws with resetCover true, so image moments reload their
                                // cover.
                                showMoment(context, moment, true)
                                reportTaskProgress()
                            }

                            override fun onError(fatal: RespThrowable) {
                                super.onError(fatal)
                                Log.w(TAG, "likeClick, onFailure: ", fatal)
                            }

                            override fun onLoginError(fatal: RespThrowable.SharkApiException) {
                                super.onLoginError(fatal)
                                showLoginView(context)
                                if (mHandler.hasMessages(WHAT_NEXT)) {
                                    mHandler.removeMessages(WHAT_NEXT)
                                }
                            }
                        })
            }
            // Runs right after the request is started, whatever its outcome. This restarts the
            // 30-second countdown from the tap.
            checkAndActiveRunnable(context, moment.mid)
        }
    }

    /**
     * Fire-and-forget report with the ids 13 and 12. It subscribes and observes on io, and the
     * observer is empty, so its result never changes the widget.
     */
    internal fun reportTaskProgress(){
        // report task
        BsMallService.getInstance().reportTaskEventType(arrayListOf(13, 12))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(object : SimpleObserver<ReportTaskDayTypeDto.Response>() {})
    }

    /**
     * Keeps at most one WHAT_NEXT message queued by removing any pending one first, so every
     * interaction restarts the countdown. For example, with a tick due 30 s after t=0, a tap at
     * t=10 s moves the next advance to t=40 s. With an empty list it fetches instead of
     * scheduling.
     */
    private fun checkAndActiveRunnable(context: Context, mid: Long) {
        if (DEBUG_WIDGET) {
            Log.d(TAG, "checkAndActiveRunnable: mid:$mid, hasMessages:${mHandler.hasMessages(WHAT_NEXT)}")
        }
        if (mHandler.hasMessages(WHAT_NEXT)) {
            mHandler.removeMessages(WHAT_NEXT)
        }
        if (mMoments.isEmpty()) {
            checkMoment(context)
        } else {
            mHandler.sendMessageDelayed(Message.obtain().apply {
                what = WHAT_NEXT
                obj = mid
            }, NEXT_DELAY)
        }
    }


    /**
     * 点击了 播放按钮
     */
    fun playAudio(context: Context, moment: MomentsDto.Moment) {
        if (DEBUG_WIDGET) {
            LogUtils.d("playAudio: mid:${moment.mid}")
        }
        // Checks the account silently. Without a valid account nothing plays and the rotation is
        // not rescheduled.
        resetContext()
        if (checkToken(context, false).not()) {
            return
        }
        if (mOnOnlineMusicListener == null) {
            mOnOnlineMusicListener = object : MediaPlayerUtils.OnOnlineMusicListener {
                override fun onStart(url: String) {
                }

                // Removing the URL from the map before redrawing makes updateMoment show the play
                // button again. The redraw happens only if that mid is still in mMoments.
                override fun onComplete(url: String) {
                    if (DEBUG_WIDGET) {
                        LogUtils.d("onComplete: $url mid:${mAudioPlayMap[url]}")
                    }
                    mAudioPlayMap.remove(url)?.let { mid ->
                        val tempMoment = MomentsDto.Moment().apply {
                            this.mid = mid
                        }
                        var index = mMoments.indexOf(tempMoment) // 只根据moment.mid，
                        if (index >= 0) {
                            showMoment(context, mMoments[index], false)
                        }
                    }
                }

                // Only a lost connection switches to the error layout; other playback errors are
                // just logged.
                override fun onPlayError() {
                    Log.w(TAG, "onPlayError")
                    // 网络事件
                    if (NetworkUtils.isConnected().not()) {
                        showNetworkErrorView(context)
                    }
                }
            }
        }
        // Only type 3 moments play. Tapping play on a URL already in the map does nothing except
        // restart the rotation, and other types only restart it too.
        if (moment.type == 3) {
            if (mAudioPlayMap.containsKey(moment.mediaUrl)) { // 正在播放?
            } else {
                // 判断是否有网络连接
                if (!NetworkUtils.isConnected()) {
                    Log.i(TAG, "playAudio: Network Error")
                    return
                } else if (mAudioPlayMap.isNotEmpty()) {
                    // 先停止正在播放的
                    MediaPlayerUtils.stopPlay()
                    mAudioPlayMap.clear()
                }

                if (DEBUG_WIDGET) {
                    LogUtils.d("playOnlineMusic: ${moment.mediaUrl}")
                }
                // The map entry is added before the redraw, so showMoment sees this moment as
                // playing and shows the pause button. A null mediaUrl plays nothing, but the
                // moment is still redrawn.
                moment.mediaUrl?.let {
                    mAudioPlayMap[it] = moment.mid
                    MediaPlayerUtils.playOnlineMusic(it, moment.hash, mOnOnlineMusicListener)
                }
                showMoment(context, moment, false)
            }
        }
        checkAndActiveRunnable(context, moment.mid)
    }


    /**
     * 点击了 暂停按钮
     */
    fun stopAudio(context: Context, moment: MomentsDto.Moment) {
        // Removes the URL from the map before redrawing, so the play button comes back. It stops
        // the player and detaches the listener for any moment type, then restarts the rotation.
        resetContext()
        if (moment.type == 3) {
            if (mAudioPlayMap.containsKey(moment.mediaUrl)) {
                mAudioPlayMap.remove(moment.mediaUrl)
            }
        }
        MediaPlayerUtils.stopPlay()
        MediaPlayerUtils.removeOnOnlineMusicListener(mOnOnlineMusicListener)
        showMoment(context, moment, false)
        checkAndActiveRunnable(context, moment.mid)
    }

    /**
     * 打开动态页面时，如果小部件正在播放音频，就停止播放并恢复小部件的播放按钮
     */
    fun stopWidgetAudioWhenMomentsResume(context: Context) {
        // Does nothing when no widget audio is in the map.
        if (mAudioPlayMap.isNotEmpty()) {
            mAudioPlayMap.clear()
            mOnOnlineMusicListener?.let { MediaPlayerUtils.stopPlay(it) }
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val widgetIds = appWidgetManager.getAppWidgetIds(MomentWidgetProvider.MOMENT_WIDGET_PROVIDER)
            // The play button's click is rebound to the moment at mMomentIndex. If that index is
            // out of range, the button keeps its earlier PendingIntent.
            widgetIds.forEach {
                // This is a partial update that toggles only the audio icons and the play click;
                // other moment fields stay as they are.
                val momentView = RemoteViews(context.packageName, R.layout.widget_moment_layout)
                momentView.setViewVisibility(R.id.iv_audio_pause, View.GONE)
                momentView.setViewVisibility(R.id.iv_audio_play, View.VISIBLE)
                mMoments.getOrNull(mMomentIndex)?.let { moment ->
                    momentView.setOnClickPendingIntent(R.id.iv_audio_play,
                            getClickIntent(context, "sharkman.audio.play", it, Bundle().apply {
                                this.putParcelable("extra_moment", moment)
                            }))
                }
                appWidgetManager.partiallyUpdateAppWidget(it, momentView)
            }
        }
    }



    /**
     * 点击了 下一条按钮
     */
    fun checkAndShowNextMoment(context: Context, lastMoment: MomentsDto.Moment, toLogin: Boolean = false) {
        // Reached from the next button and from the WHAT_NEXT tick. Any playing audio is stopped
        // before moving on.
        resetContext()
        if (checkToken(context, toLogin).not()) {
            return
        }
        MediaPlayerUtils.stopPlay()
        val moments = mMoments
        if (moments.isNullOrEmpty()) {
            Log.i(TAG, "findNextMoment: mMoments is empty")
            checkMoment(context)
        } else {
            // Example with 3 moments: a last index of 0 shows index 1, and a last index of 2 wraps
            // to 0. A mid that is not found (-1) also falls to 0. Each branch reschedules using
            // the mid of the moment now shown.
            val index = moments.indexOf(lastMoment)
            if (index in 0 until (moments.size - 1)) {
                mMomentIndex = index + 1
                val moment = moments[mMomentIndex]
                showMoment(context, moment, true)
                checkAndActiveRunnable(context, mMoments[mMomentIndex].mid)
            } else {
                mMomentIndex = 0
                val moment = moments[0]
                showMoment(context, moment, true)
                checkAndActiveRunnable(context, mMoments[0].mid)
            }
        }
    }


    /**
     * 显示动态，并重新加载封面
     */
    private fun showMoment(context: Context, moment: MomentsDto.Moment) {
        // The short form always reloads the cover; resetMoments uses it for the first moment.
        showMoment(context, moment, true)
    }

    /**
     * Points at the most recent BitmapTarget through a WeakReference, so this singleton does not
     * by itself keep the target or its context reachable.
     */
    private var mBitmapTargetRef: WeakReference<BitmapTarget>? = null

    /**
     * STATE_MOMENT is set before drawing so that cover callbacks are accepted. Each widget gets a
     * freshly built full RemoteViews, and updateAppWidget replaces the old views, so an image
     * cover appears only when coverBitmap is passed in. The next button bundles the current moment
     * so checkAndShowNextMoment can find its position.
     */
    private fun showMoment(context: Context, moment: MomentsDto.Moment, resetCover: Boolean, coverBitmap: Bitmap? = null) {
        mWidgetState = STATE_MOMENT
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val widgetIds = appWidgetManager.getAppWidgetIds(MomentWidgetProvider.MOMENT_WIDGET_PROVIDER)
        widgetIds.forEach {
            if (DEBUG_WIDGET) {
                LogUtils.d("showMoment: widget:$it， mid:${moment.mid}")
            }
            val bundle = Bundle().apply {
                this.putParcelable("extra_moment", moment)
            }
            val momentView = RemoteViews(context.packageName, R.layout.widget_moment_layout)
            updateMoment(context, momentView, moment, it, coverBitmap)
            momentView.setOnClickPendingIntent(
                    R.id.next,
                    getClickIntent(context, "sharkman.nextmoment", it, bundle))
            appWidgetManager.updateAppWidget(it, momentView)
        }
        // For image moments, the first entry of images is loaded asynchronously. The callback
        // redraws with resetCover false, so loading does not repeat.
        if (resetCover) {
            if (moment.type == 2 && null != moment.images) {
                moment.images?.get(0)?.let {
                    loadCover(context, it)
                }
            }
        }
    }


    /**
     * Cycles through five backgrounds by position: 0 gives _1, 1 gives _2, 4 gives _5, and 6 gives
     * _2 again.
     */
    private fun getAudioBg(position: Int): Int {
        return when (position % 5) {
            1 -> R.drawable.ic_audio_bg_with_corners_2
            2 -> R.drawable.ic_audio_bg_with_corners_3
            3 -> R.drawable.ic_audio_bg_with_corners_4
            4 -> R.drawable.ic_audio_bg_with_corners_5
            else -> R.drawable.ic_audio_bg_with_corners_1
        }
    }
    /**
     * Reads the cached dimensions first, because the target needs the size Glide should deliver.
     * mUrl tags the target so that its callback can tell whether the image still matches the shown
     * moment.
     */
    private fun loadCover(context: Context, coverUrl: String) {
        if (DEBUG_WIDGET) {
            LogUtils.d("loadCover: $coverUrl")
        }
        resetCorners(context)
        val target = BitmapTarget(context, mCoverWidth, mCoverHeight)
        target.mUrl = coverUrl
        Glide.with(context).asBitmap().load(coverUrl).into(target)
        mBitmapTargetRef = WeakReference(target)
    }

    /**
     * Receives a cover from Glide, rounds its corners, and redraws the current moment with it.
     * This happens only if a moment layout is still shown and mUrl equals the first image of the
     * moment at mMomentIndex.
     */
    class BitmapTarget(val context: Context, val width: Int, val height: Int) :  CustomTarget<Bitmap>(width, height){

        var mUrl: String? = null
        /**
         * Only logs. The target keeps no reference to the bitmap it handed to RemoteViews.
         */
        override fun onLoadCleared(placeholder: Drawable? ) {
            LogUtils.d("onLoadCleared: ")
        }

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            if (DEBUG_WIDGET) {
                LogUtils.d("onResourceReady: w:${resource.width}, h:${resource.height} $mUrl")
            }
            // A login, error or loading layout may have been drawn after this load started; in
            // that case the cover is dropped.
            if (mWidgetState != STATE_MOMENT) {
                Log.w(TAG, "onResourceReady: current state don't support cover. $mWidgetState")
                return
            }
            if (!TextUtils.isEmpty(mUrl)) {
                AppWidgetManager.getInstance(context)
                // 图片超出封面尺寸时，先居中裁剪再切圆角
                val bitmap = if (resource.width > width || resource.height > height) {
                    // Example: a 400x300 image for a 200x200 cover is clipped at x=100, y=50 to
                    // 200x200. A 150x300 image gives x=max(0,-25)=0, width=min(200,150)=150, y=50,
                    // height 200. The true flag lets the intermediate clipped bitmap be recycled,
                    // while the else branch leaves Glide's own bitmap alone.
                    ImageUtils.toRoundCorner(ImageUtils.clip(resource, maxOf(0, (resource.width-width)/2), maxOf(0, (resource.height-height)/2), minOf(width, resource.width), minOf(height, resource.height)), mCoverRadius.toFloat(), true)
                } else {
                    ImageUtils.toRoundCorner(resource, mCoverRadius.toFloat())
                }

                // Drops stale covers, for example when the rotation moved to another moment before
                // this load finished. Passing false avoids starting another load.
                if (!mMoments.isNullOrEmpty() && mMoments.size > mMomentIndex) {
                    val moment = mMoments[mMomentIndex]
                    if (moment.type == 2 && mUrl == moment.images?.get(0)) {
                        showMoment(context, moment, false, bitmap)
                    }
                }
            }
        }

    }


    /**
     * Fills one widget's views. The image count comes from detailImages, while the cover URL comes
     * from images. Types other than 2 and 3 get only the date, the like state and the cover tap;
     * resetMoments filters those types out.
     */
    private fun updateMoment(context: Context, momentView: RemoteViews, moment: MomentsDto.Moment, widgetId: Int, coverBitmap: Bitmap? = null) {

        val bundle = Bundle().apply {
            this.putParcelable("extra_moment", moment)
        }

        // For example, 3 detail images show the count text in tv_pic_total with the content in
        // tv_title1. A null or single-image list gives a count of 0 or 1, which hides the count
        // and uses tv_title2.
        if (moment.type == 2) {
            (moment.detailImages?.size ?: 0).let { count ->
                if (count > 1) {
                    momentView.setTextViewText(R.id.tv_pic_total, context.getString(R.string.moment_pic_count, count))
                    momentView.setViewVisibility(R.id.tv_pic_total, View.VISIBLE)
                    momentView.setViewVisibility(R.id.tv_title1, View.VISIBLE)
                    momentView.setViewVisibility(R.id.tv_title2, View.GONE)
                    momentView.setTextViewText(R.id.tv_title1, moment.content)
                } else {
                    momentView.setViewVisibility(R.id.tv_pic_total, View.GONE)
                    momentView.setViewVisibility(R.id.tv_title1, View.GONE)
                    momentView.setViewVisibility(R.id.tv_title2, View.VISIBLE)
                    momentView.setTextViewText(R.id.tv_title2, moment.content)
                }
            }
            momentView.setViewVisibility(R.id.iv_audio_play, View.GONE)
            momentView.setViewVisibility(R.id.iv_audio_pause, View.GONE)
            if (coverBitmap != null) {
                // 如果封面重新加载了，就更新图片
                momentView.setImageViewBitmap(R.id.iv_cover, coverBitmap)
            }
        } else if (moment.type == 3) {
            momentView.setViewVisibility(R.id.tv_pic_total, View.GONE)
            momentView.setViewVisibility(R.id.tv_title1, View.GONE)
            momentView.setViewVisibility(R.id.tv_title2, View.VISIBLE)
            momentView.setTextViewText(R.id.tv_title2, moment.content)

            // The background follows the current mMomentIndex, not the position of the moment
            // being drawn.
            momentView.setImageViewResource(R.id.iv_cover, getAudioBg(this.mMomentIndex))
            if (moment.isAudioPlaying()) {
                momentView.setViewVisibility(R.id.iv_audio_pause, View.VISIBLE)
                momentView.setViewVisibility(R.id.iv_audio_play, View.GONE)
                momentView.setOnClickPendingIntent(R.id.iv_audio_pause,
                        getClickIntent(context, "sharkman.audio.pause", widgetId, bundle))
            } else {
                momentView.setViewVisibility(R.id.iv_audio_pause, View.GONE)
                momentView.setViewVisibility(R.id.iv_audio_play, View.VISIBLE)
                momentView.setOnClickPendingIntent(R.id.iv_audio_play,
                        getClickIntent(context, "sharkman.audio.play", widgetId, bundle))
            }
        }

        // first is written to the day view and second to the month view.
        val dateTitle = moment.getDateTitle()
        momentView.setTextViewText(R.id.tv_day, dateTitle.first)
        momentView.setTextViewText(R.id.tv_month, dateTitle.second)

        // A liked moment shows the liked icon with no click handler, so it cannot be liked twice
        // from the widget.
        if (moment.liked) {
            momentView.setViewVisibility(R.id.iv_like, View.GONE)
            momentView.setViewVisibility(R.id.iv_liked, View.VISIBLE)
        } else {
            momentView.setViewVisibility(R.id.iv_like, View.VISIBLE)
            momentView.setViewVisibility(R.id.iv_liked, View.GONE)
            momentView.setOnClickPendingIntent(
                    R.id.iv_like,
                    getClickIntent(context, "sharkman.likemoment", widgetId, bundle))
        }
        // Tapping the cover opens the moments deep link for this mid.
        momentView.setOnClickPendingIntent(R.id.iv_cover, getMomentsIntent(context, moment.mid))
    }

    /**
     * A null mediaUrl reports not playing, because playAudio never puts a null key into the map.
     */
    private fun MomentsDto.Moment.isAudioPlaying(): Boolean {
        return mAudioPlayMap.containsKey(this.mediaUrl)
    }

    /**
     * An explicit broadcast to MomentWidgetProvider. PendingIntent identity ignores extras, so
     * calls with the same action and requestCode 1 share one PendingIntent, and
     * FLAG_UPDATE_CURRENT replaces its extras with the latest call's. FLAG_IMMUTABLE stops the
     * receiving side from changing the intent. The analytics helper's hooks wrap the getBroadcast
     * call with the same arguments.
     */
    private fun getClickIntent(context: Context, action: String, widgetId: Int, bundle: Bundle?): PendingIntent {
        val intent = Intent(context, MomentWidgetProvider::class.java)
        intent.action = action
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        bundle?.let { intent.putExtras(bundle) }
        @Suppress("UnnecessaryVariable") val requestCode = 1
        PushAutoTrackHelper.hookIntentGetBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        return pendingIntent
    }

    /**
     * Identity includes the data URI, so this and the moments intent stay separate PendingIntents
     * despite sharing requestCode 1, as long as their URIs differ.
     */
    private fun getLoginIntent(context: Context): PendingIntent {
        val intent = Intent(context, DeepLinkTempActivity::class.java)
        intent.data = DeepLinkUtil.getWidgetLoginUri(context)
        @Suppress("UnnecessaryVariable") val requestCode = 1
        PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        return pendingIntent
    }

    /**
     * mid defaults to -1; showMoment's path always passes the moment's real mid.
     */
    private fun getMomentsIntent(context: Context, mid: Long = -1): PendingIntent {
        val intent = Intent(context, DeepLinkTempActivity::class.java)
        intent.data = DeepLinkUtil.getWidgetMomentsUri(context, mid)
        @Suppress("UnnecessaryVariable") val requestCode = 1
        PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        return pendingIntent
    }

    /**
     * First keeps up to five public moments in response order, then removes types other than 2 and
     * 3. Because the cap is applied before the type filter, other types take up slots, and fewer
     * than five may remain. If none remain, nothing is drawn or scheduled and the widget keeps its
     * current layout.
     */
    internal fun resetMoments(context: Context, mMomentList: List<MomentsDto.Moment>) {
        resetContext()
        // 下面仅获取前 5条公开的动态
        mMoments.clear()
        if (mMomentList.isNotEmpty()) {
            var maxNum = 5
            mMomentList.forEach {
                if (maxNum > 0 && it.isPublic()) {
                    mMoments.add(it)
                    maxNum--
                }
            }
            var lastMoment: MomentsDto.Moment? = null
            // 排除其他类型，只留下图片、音频
            var i = mMoments.size - 1
            // The scan runs backward so that removeAt does not shift indices not yet visited. It
            // also pre-caches audio, and lastMoment ends as the lowest remaining index, which is
            // the first moment. Example: public [A(2), C(1), D(3)] becomes [A, D], and A is shown.
            while (i > -1) {
                val moment = mMoments[i]
                if (DEBUG_WIDGET) {
                    LogUtils.d("resetMoments: index:$i, type:${moment.type}, total:${mMoments.size}")
                }
                if (moment.type != 2 && moment.type != 3) {
                    mMoments.removeAt(i)
                } else {
                    if (moment.type == 3) {
                        MediaPlayerUtils.cacheOnlineMusic(moment.mediaUrl, moment.hash)
                    }
                    lastMoment = moment
                }
                i--
            }
            lastMoment?.let {
                mMomentIndex = 0
                showMoment(context, it)// 显示第一个
                // 设置下一次展示
                checkAndActiveRunnable(context, it.mid)
            }
        }
    }


    /**
     * Fetches with the arguments 0 and 10 and hands the moments to resetMoments, which caps them
     * at five public ones. Any other error shows the error layout, while a login error cancels the
     * rotation and then shows the login layout.
     */
    fun checkMoment(context: Context) {
        BsMallService.getInstance()
                .getMoments(0, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SimpleObserver<MomentsDto.MomentsResponse>() {
                    override fun onPosted(value: MomentsDto.MomentsResponse) {
                        super.onPosted(value)
                        LogUtils.d("loadData, onResponse: value=$value")
                        resetMoments(context, value.moments)
                    }

                    override fun onError(fatal: RespThrowable) {
                        super.onError(fatal)
                        LogUtils.w("loadData, onFailure: ", fatal)
                        showNetworkErrorView(context)
                    }

                    override fun onLoginError(fatal: RespThrowable.SharkApiException) {
                        super.onLoginError(fatal)
                        if (mHandler.hasMessages(WHAT_NEXT)) {
                            mHandler.removeMessages(WHAT_NEXT)
                        }
                        showLoginView(context)
                    }
                })
    }

    /**
     * Appends type 2 and 3 moments to the current list and caches their audio. It skips
     * resetMoments' public check, five-item cap and redraw, and nothing here checks for
     * duplicates.
     */
    private fun loadMoreMoment(context: Context, moment: MomentsDto.Moment) {
        BsMallService.getInstance()
                .getMoments(0, 5)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SimpleObserver<MomentsDto.MomentsResponse>() {
                    override fun onPosted(value: MomentsDto.MomentsResponse) {
                        super.onPosted(value)
                        LogUtils.d("loadData, onResponse: value=$value")
                        value.moments.forEach {
                            if (it.type == 2 || it.type == 3) {
                                mMoments.add(it)
                                if (it.type == 3) {
                                    MediaPlayerUtils.cacheOnlineMusic(it.mediaUrl, it.hash)
                                }
                            }
                        }
                    }

                    override fun onError(fatal: RespThrowable) {
                        super.onError(fatal)
                        LogUtils.w("loadData, onFailure: ", fatal)
                        showNetworkErrorView(context)
                    }

                    override fun onLoginError(fatal: RespThrowable.SharkApiException) {
                        super.onLoginError(fatal)
                        showLoginView(context)
                        if (mHandler.hasMessages(WHAT_NEXT)) {
                            mHandler.removeMessages(WHAT_NEXT)
                        }
                    }
                })
    }


    /**
     * Cancels the rotation and empties the list, but leaves audio and widget layouts as they are.
     * The next interaction then finds an empty list and fetches through checkMoment.
     */
    fun clear() {
        if (mHandler.hasMessages(WHAT_NEXT)) {
            mHandler.removeMessages(WHAT_NEXT)
        }
        mMoments.clear()
    }

}
