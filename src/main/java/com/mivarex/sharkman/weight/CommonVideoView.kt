/*
 * A RelativeLayout that inflates a TextureView and plays raw video resources through a MediaPlayer
 * drawn onto that texture. Construction inflates the layout, creates the player and registers the
 * surface listener. When the texture becomes available, it is wrapped in a Surface and handed to
 * the player, creating a new player first if the old one was released. start resets the player,
 * loads a resource, prepares it synchronously and plays it. The prepared and completion events are
 * forwarded to onVideoListener. Destroying the texture releases both the Surface and the player.
 */
package com.mivarex.sharkman.weight

import android.content.Context
import android.graphics.SurfaceTexture
import android.media.AudioManager
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.widget.RelativeLayout
import com.mivarex.sharkman.R
import com.blankj.utilcode.util.UriUtils
import java.io.IOException

/**
 * 提供构造方法可在xml中直接使用
 * 提供开始播放监听和结束播放监听回调接口
 */
class CommonVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr) {

    private var mTextureView: TextureView? = null
    /**
     * Owned by this view; it is created for each texture that becomes available and released when
     * that texture is destroyed.
     */
    private var mSurface: Surface? = null
    private var mMediaPlayer: MediaPlayer? = null

    // Must be initialized before the init block, which attaches it to the texture view
    private val mSurfaceTextureListener: TextureView.SurfaceTextureListener =
        object : TextureView.SurfaceTextureListener {

            override fun onSurfaceTextureSizeChanged(
                surface: SurfaceTexture,
                width: Int, height: Int
            ) {
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}

            override fun onSurfaceTextureAvailable(
                surface: SurfaceTexture,
                width: Int,
                height: Int
            ) {
                mSurface = Surface(surface)
                // The player is null here after an earlier texture was destroyed, so a new one is
                // created before the surface is attached.
                if (mMediaPlayer == null) initMediaPlayer()
                mMediaPlayer!!.setSurface(mSurface)
            }

            // Returning true lets TextureView release the texture itself. The player is released
            // here and created again by the next start or surface.
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                mTextureView = null
                mSurface?.release()
                mSurface = null
                if (mMediaPlayer!!.isPlaying) mMediaPlayer!!.stop()
                mMediaPlayer!!.release()
                mMediaPlayer = null
                return true
            }
        }

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        mTextureView = LayoutInflater.from(context)
            .inflate(R.layout.layout_common_video, this)
            .findViewById(R.id.texture_view_video)
        initMediaPlayer()
        // The player already exists when the listener is attached, so onSurfaceTextureAvailable
        // always finds one to bind.
        mTextureView!!.surfaceTextureListener = mSurfaceTextureListener
        // Being clickable, the view handles touch events instead of letting them pass to views
        // behind it.
        isClickable = true
    }


    fun initMediaPlayer() {
        mMediaPlayer = MediaPlayer()
        mMediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)

        // onVideoStart follows the prepared event rather than the start call.
        mMediaPlayer!!.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
            override fun onPrepared(player: MediaPlayer?) {
                onVideoListener?.onVideoStart()
            }

        })

        mMediaPlayer!!.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
            override fun onCompletion(player: MediaPlayer?) {
                onVideoListener?.onVideoCompleted()
            }

        })
    }

    /**
     * The listener is read each time an event fires, so it can be assigned after playback begins;
     * when it is null, events are dropped.
     */
    var onVideoListener: OnVideoListener? = null

    /**
     * Both methods have empty defaults, so implementers override only the events they need.
     */
    interface OnVideoListener {
        fun onVideoStart() {}
        fun onVideoCompleted() {}
    }

    /**
     * start播放新的视频
     */
    @Throws(IOException::class)
    fun start(resId: Int): CommonVideoView {
        if (mMediaPlayer == null) initMediaPlayer()
        // reset returns the player to the idle state from any state, which lets setDataSource be
        // called again when start is called repeatedly.
        mMediaPlayer!!.reset()
        // The numeric resource id is passed to res2Uri as its decimal string.
        mMediaPlayer!!.setDataSource(context, UriUtils.res2Uri(resId.toString()))
        // prepare blocks the calling thread until the media is ready, and any IOException reaches
        // the caller.
        mMediaPlayer!!.prepare()
        mMediaPlayer!!.start()
        return this
    }

    fun stop() {
        // Only a playing player is rewound and reset; a paused or finished one is left as it is.
        if (mMediaPlayer?.isPlaying == true) {
            mMediaPlayer!!.seekTo(0)
            mMediaPlayer!!.reset()
        }
    }
}
