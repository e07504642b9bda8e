/*
 * Plays video in a rounded PlayerView over a cover image, driving one SimpleExoPlayer that is
 * created on first use during construction. The init block reads attributes before initView(), so
 * the player takes its repeat mode and resize mode from them. Three start() overloads take a
 * network URL (served from a cached file when one exists, otherwise through MediaPlayerManager's
 * data source), a content Uri or a raw resource id, and each prepares the player and sets it to
 * play. Player callbacks hide the cover once playback begins and forward start, completion and
 * error to OnVideoListener, while pause() and stop() show the cover again when stopShowCover is
 * set.
 */
package com.mivarex.sharkman.common.widget.videoview

import android.content.Context
import android.media.AudioManager
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import com.mivarex.sharkman.common.R
import com.mivarex.sharkman.common.util.HandlerHelper
import com.mivarex.sharkman.common.util.clipRound
import com.mivarex.sharkman.common.widget.GlobalLoadingImageView
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.ContentDataSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.google.android.exoplayer2.util.Util

import java.io.File

/**
 * 基于ExoPlayer的圆角视频播放控件，支持网络、本地Uri与raw资源视频。
 */
class CommonVideoView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), Player.EventListener{

    private var videoUrl:String? = null          //适用在线视频资源播放
    private var localVideoUri : Uri? = null //适用本地视频资源播放
    private var mPlayerView: PlayerView? = null // 播放器控件
    private var ivCover: GlobalLoadingImageView? = null // 封面图

    private var mRadius =24f               // 视频播放圆角半径

    private var repeatPlay = true       //是否重复播放，默认循环
    private var videoFillView = false   //视频是否填充，默认不填充，
    /**
     * 视频播放状态监听
     * */
    var onVideoListener : OnVideoListener? = null

    /** 开始、暂停、停止时是否显示封面，默认显示 */
    private var stopShowCover = true

    /**
     * lazy keeps one instance for the life of the view; release() does not clear it, so it is not
     * rebuilt afterwards.
     */
    private val mPlayer: SimpleExoPlayer by lazy {
        ExoPlayerFactory.newSimpleInstance(
                context,
                DefaultRenderersFactory(context),
                DefaultTrackSelector(),
                DefaultLoadControl()
        )
    }

    /**
     * Attributes must be read before initView(), because createPlayerView() and setVideoFillView()
     * read repeatPlay and videoFillView.
     */
    init {
        //初始化缓存管理类
        MediaPlayerManager.default.init(context.applicationContext)
        val typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.CommonVideoView
        )
        // A missing roundRadius falls back to 24 raw pixels, not dp.
        mRadius = typedArray.getDimension(R.styleable.CommonVideoView_roundRadius,24f)
        repeatPlay = typedArray.getBoolean(
                R.styleable.CommonVideoView_repeatPlay, true)
        videoFillView = typedArray.getBoolean(
                R.styleable.CommonVideoView_videoViewFill, false)
        stopShowCover = typedArray.getBoolean(R.styleable.CommonVideoView_stopShowCover, true)

        typedArray.recycle()
        initView(context)
    }

    fun setStopShowCover(isShow: Boolean) {
        stopShowCover = isShow
    }

    /**
     * A null URL leaves the cover's visibility and image unchanged.
     */
    fun setCover(coverUrl: String?) {
        coverUrl?.apply {
            ivCover?.visibility = View.VISIBLE
            ivCover?.loadImageUrl(this)
        }
    }

    fun setCover(coverResId: Int) {
        ivCover?.visibility = View.VISIBLE
        ivCover?.setImageResource(coverResId)
    }

    /**
     * 设置视频显示填充方式
     * */
    fun setVideoFillView(isFillView:Boolean){
        this.videoFillView = isFillView
        // Passing false only records the flag; the resize mode already set on the player view
        // stays as it is.
        if(isFillView){
            mPlayerView?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
        }
    }

    /**
     * 开始播放网络资源视频
     * */
    fun start(videoUrl: String) {
        // While the player view reports playing, each start() overload returns at once, so
        // switching videos needs pause() or stop() first.
        if (mPlayerView?.player?.isPlaying == true) return
        if (stopShowCover){
            ivCover?.visibility = View.VISIBLE
        }
        // The cover is shown before this check, so an empty URL still reveals it.
        if (StringUtils.isEmpty(videoUrl)) return
        this.videoUrl = videoUrl
        // Only progressive media passes: a URL ending in .m3u8 is inferred as HLS, logged and
        // never prepared.
        val contentType = Util.inferContentType(Uri.parse(videoUrl), null)
        if (contentType == C.TYPE_OTHER) {
            // A cache entry alone is not enough; the cached file must still exist on disk,
            // otherwise the stream is loaded through the manager's data source.
            if(MediaPlayerManager.default.isCached(videoUrl)
                && FileUtils.isFileExists(
                        MediaPlayerManager.default.getFilePath(context, videoUrl))
            ){
                val newValue = MediaPlayerManager.default.getFilePath(context, videoUrl)
                val uri: Uri = Uri.fromFile(File(newValue))
                prepareExoPlayerFromFileUri(uri)
            }else{
                // Both flags set to true reset position and state, so nothing from a previous
                // video carries over.
                mPlayer.prepare(MediaPlayerManager.default.buildDataSource(
                        context, videoUrl), true, true)
                mPlayer.setPlayWhenReady(true)
            }
        } else {
            LogUtils.e("播放媒体资源出错，类型不支持，错误类型：$contentType")
        }
    }


    /**
     * 播放本地视频文件资源
     * 参数视频文件的Uri资源，使用带协议的资源，使用 Uri.parse/Uri.fromFile
     * */
    @Throws(ContentDataSource.ContentDataSourceException::class)
    fun start(videoUri : Uri) {
        // Unlike the URL overload there is no empty check; the Uri goes straight to content-type
        // inference.
        if (mPlayerView?.player?.isPlaying == true) return
        if (stopShowCover){
            ivCover?.visibility = View.VISIBLE
        }
        this.localVideoUri = videoUri

        val contentType = Util.inferContentType(videoUri, null)
        if (contentType == C.TYPE_OTHER){
            prepareExoPlayerFromContentUri(videoUri)
        }else{
            LogUtils.e("播放媒体资源出错，类型不支持，错误类型：$contentType")
        }
    }


    /**
     * Opens and closes the file source only to read back its resolved uri; the extractor source
     * later reopens that same instance through the factory while preparing.
     */
    private fun prepareExoPlayerFromFileUri(uri: Uri) {
        val dataSpec = DataSpec(uri)
        val fileDataSource = FileDataSource()
        try {
            fileDataSource.open(dataSpec)
        } catch (e: FileDataSource.FileDataSourceException) {
            e.printStackTrace()
        }

        val sourceUri = fileDataSource.uri
        fileDataSource.close()
        // Every createDataSource() call returns this single instance.
        val factory: DataSource.Factory =
            DataSource.Factory { fileDataSource }
        val audioSource = ExtractorMediaSource(
                sourceUri,
                factory,
                DefaultExtractorsFactory(),
                null,
                null
        )

        this.mPlayer.prepare(audioSource)
        this.mPlayer.setPlayWhenReady(true)
    }


    @Throws(ContentDataSource.ContentDataSourceException::class)
    private fun prepareExoPlayerFromContentUri(uri: Uri) {
        val dataSpec = DataSpec(uri)
        // This is the same open, read uri, close sequence as the file variant, using a
        // ContentDataSource so content Uris can be read.
        val contentDataSource = ContentDataSource(context)
        try {
            contentDataSource.open(dataSpec)
        } catch (e: FileDataSource.FileDataSourceException) {
            e.printStackTrace()
        }

        val sourceUri = contentDataSource.uri
        contentDataSource.close()
        val factory: DataSource.Factory =
            DataSource.Factory { contentDataSource }
        val audioSource = ExtractorMediaSource(
            sourceUri,
            factory,
            DefaultExtractorsFactory(),
            null,
            null
        )

        this.mPlayer.prepare(audioSource)
        this.mPlayer.setPlayWhenReady(true)
    }



    /**
     * 播放raw资源视频文件
     * @param assetResId  raw目录下的资源ID
     * */
    fun start(assetResId: Int) {
        // This overload does not touch the cover, unlike the other two.
        if (mPlayerView?.player?.isPlaying == true) return
        // A resource id turned into a string has no file extension, e.g. "123", so inference
        // yields TYPE_OTHER and the branch below runs for any id.
        val contentType = Util.inferContentType(Uri.parse(assetResId.toString()), null)
        if (contentType == C.TYPE_OTHER) {
            //播放raw目录下的资源，使用资源ID。
            val dataSpec = DataSpec(RawResourceDataSource.buildRawResourceUri(assetResId))
            val rawResourceDataSource = RawResourceDataSource(context)
            rawResourceDataSource.open(dataSpec)
            val uriRawSource = rawResourceDataSource.uri
            rawResourceDataSource.close()

            // Playback goes through a DefaultDataSourceFactory, not the raw source opened above,
            // which served only to obtain the uri.
            val dataSourceFactory = DefaultDataSourceFactory(
                    context,
                    Util.getUserAgent(
                            context,
                            context.packageName
                    )
            )
            val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(uriRawSource!!)
            mPlayer.prepare(mediaSource)
            mPlayer.setPlayWhenReady(true)
        } else {
            LogUtils.e("播放媒体资源出错，类型不支持，错误类型：$contentType")
        }
    }

    /**
     * 设置是否静音，取消静音时音量取系统媒体音量
     */
    fun setMute(isMute : Boolean){
        if (isMute){
            this.mPlayer.setVolume(0f)
        }else{
            val audioManager = Utils.getApp().getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // Volume becomes the media stream's share of its maximum, e.g. 9 of 15 gives 0.6.
            this.mPlayer.volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat() /
                    audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        }
    }

    //播放器事件监听。
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        // Also fires on pause, stop and buffering; only the end of the media counts as completion.
        if (isPlaying){
            onVideoListener?.onVideoStart()
            // The cover stays up for the first 200 ms of playback before it is hidden on the main
            // thread.
            HandlerHelper.runOnMainThread(200) {
                ivCover?.visibility = View.GONE
            }
        }else if (mPlayer.playbackState == Player.STATE_ENDED){
            onVideoListener?.onVideoCompleted()
        }
    }

    /**
     * ExoPlayerListener 回调接口
     * */
    override fun onPlayerError(error: ExoPlaybackException) {
        super.onPlayerError(error)
        LogUtils.e("playError: $error")
        // Errors are logged and forwarded; the cover and player state are left as they are here.
        onVideoListener?.onVideoError()
    }


    /**
     * 暂停播放，播放器仍然存在。
     * */
    fun pause() {
        // If mPlayerView is null the safe call yields null, not false, so the method goes on to
        // pause the player.
        if (mPlayerView?.player?.isPlaying == false) return
        if (stopShowCover) {
            ivCover?.visibility = View.VISIBLE
        }
        this.mPlayer.playWhenReady = false
    }

    /**
     * 停止播放。
     * */
    fun stop() {
        if (stopShowCover){
            ivCover?.visibility = View.VISIBLE
        }
        this.mPlayer.playWhenReady = false
        // After stop() the player holds no media; a later start() prepares a new source.
        this.mPlayer.stop()
    }

    /**
     * 释放播放器占用的资源。
     * */
    fun release(){
        this.mPlayer.playWhenReady = false
        this.mPlayer.stop()
        this.mPlayer.release()
        this.mPlayer.removeListener(this)
    }

    fun isPlay(): Boolean{
        // Reads the player directly, so it answers even without a player view, unlike the guards
        // in start() and pause().
        return this.mPlayer.isPlaying
    }


    private fun initView(context: Context) {
        // Inflating with this layout as root attaches the children directly to it.
        val view = LayoutInflater.from(context).inflate(R.layout.common_layout_common_video, this)
        mPlayerView = view.findViewById(R.id.player_view)
        ivCover = view.findViewById(R.id.iv_cover)

        //创建并初始化播放视频组件
        createPlayerView()
        setVideoFillView(videoFillView)
        // 圆角剪切
        mPlayerView?.clipRound(mRadius)
    }


    private fun createPlayerView() {
        // Touching mPlayer here is what creates the lazy player during construction.
        mPlayerView?.setPlayer(mPlayer)
        this.mPlayer.addListener(this)
        // Without repeatPlay the default repeat mode applies, and onIsPlayingChanged can then
        // report completion.
        if (repeatPlay) this.mPlayer.repeatMode = Player.REPEAT_MODE_ALL
    }




    /**
     * 视频播放状态监听回调
     * */
    interface OnVideoListener {
        /**
         * Empty defaults let a listener override only the events it needs.
         */
        fun onVideoStart() {}
        fun onVideoCompleted() {}
        fun onVideoError() {}
    }
}
