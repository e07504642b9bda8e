/*
 * Plays a short raw-resource video inside rounded corners, with a still cover image shown until
 * playback is ready. The constructor inflates the layout, builds a MediaPlayer and registers a
 * listener that hands the player a Surface once the TextureView's texture exists. When the texture
 * is destroyed, the player is released and replaced. Callers pick a clip with start(resId), which
 * prepares synchronously and plays, and go back to the cover with stop(). resetCover and
 * getFirstFrameDrawable share mResId, so the cover follows the clip last chosen.
 */
package com.mivarex.sharkman.weight

import android.content.Context
import android.graphics.SurfaceTexture
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.mivarex.sharkman.R
import com.mivarex.sharkman.helper.roundview.RoundViewHelper
import com.mivarex.sharkman.util.PreferencesUtils
import com.blankj.utilcode.util.UriUtils

class HomePlaceVideoView : RelativeLayout {
    private var mMediaPlayer: MediaPlayer? = null
    private var mSurface: Surface? = null
    private var mTextureView: TextureView? = null
    private var mIvVideoCover: ImageView? = null
    /**
     * This is the last chosen clip, and any value other than video_clock selects the recharge
     * cover in getFirstFrameDrawable.
     */
    private var mResId = R.raw.video_clock
    private val mSurfaceTextureListener = object : TextureView.SurfaceTextureListener {
        override fun onSurfaceTextureAvailable(
            surface: SurfaceTexture,
            width: Int,
            height: Int
        ) {
            // Wraps the new texture so the player can render into it; a replacement player made
            // after a destroy gets its surface here when the texture becomes available again.
            this@HomePlaceVideoView.mSurface = Surface(surface)
            this@HomePlaceVideoView.mMediaPlayer!!.setSurface(mSurface)
        }

        override fun onSurfaceTextureSizeChanged(
            surface: SurfaceTexture,
            width: Int,
            height: Int
        ) {
        }

        // The player is released together with the surface and replaced by a fresh one.
        // Returning true lets the TextureView release the SurfaceTexture.
        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
            mTextureView = null
            mSurface?.release()
            mSurface = null
            // The player is stopped only while playing, but it is released in every case, so the
            // old player's resources are freed before initMediaPlayer overwrites the field.
            if (mMediaPlayer!!.isPlaying) mMediaPlayer!!.stop()
            mMediaPlayer!!.release()
            initMediaPlayer()
            return true
        }

        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        }

    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.layout_home_place_video, this).run {
            mTextureView = findViewById(R.id.texture_view_video)
            mIvVideoCover = findViewById(R.id.iv_video_cover)
            initMediaPlayer()
            // The player must exist before the listener is set, because onSurfaceTextureAvailable
            // dereferences it with !!.
            mTextureView!!.surfaceTextureListener = mSurfaceTextureListener
            RoundViewHelper(mTextureView as View, 40f)
            RoundViewHelper(mIvVideoCover as View, 40f)
            resetCover()
        }
    }

    fun resetCover() {
        // The clock clip wins if both features are on, and with neither on it falls back to the
        // clock clip; for example, clock off and recharge on gives video_recharge.
        mResId = if (PreferencesUtils.spFunctionClockIsOpen(context))
            R.raw.video_clock
        else if (PreferencesUtils.spFunctionRechargeAnimIsOpen(context))
            R.raw.video_recharge
        else
            R.raw.video_clock
        mIvVideoCover!!.setImageDrawable(getFirstFrameDrawable())
        mIvVideoCover!!.visibility = View.VISIBLE
    }

    /**
     * Builds a fresh, idle player with its listeners; it has no data source or surface until start
     * and the texture callback supply them.
     */
    fun initMediaPlayer() {
        mMediaPlayer = MediaPlayer()
        mMediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
        mMediaPlayer!!.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
            override fun onPrepared(mp: MediaPlayer?) {
                // Hide the cover shortly after the video is ready to play
                if (mIvVideoCover!!.visibility == View.VISIBLE)
                    // Posting through the cover view keeps the visibility change on the UI thread.
                    mIvVideoCover!!.postDelayed({
                        mIvVideoCover!!.visibility = View.GONE
                    }, 200)
            }
        })
        mMediaPlayer!!.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
            override fun onCompletion(mp: MediaPlayer?) {
            }
        })
    }

    fun start(resId: Int) {
        mResId = resId
        // reset returns the player to idle, so a new data source can be set even if another clip
        // was playing.
        mMediaPlayer!!.reset()
        mMediaPlayer!!.setDataSource(context, UriUtils.res2Uri(resId.toString()))
        // prepare blocks the calling thread until the clip is ready to start.
        mMediaPlayer!!.prepare()
        if (PreferencesUtils.spSoundStatus(context)) {
            val audioManager: AudioManager = context
                .getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // The volume follows the system stream's level as a fraction on both channels; for
            // example, level 3 of a maximum 7 gives about 0.43, while with sound switched off the
            // clip plays muted.
            mMediaPlayer!!.setVolume(
                audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM).toFloat() /
                    audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM),
                audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM).toFloat() /
                    audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM)
            )
        } else {
            mMediaPlayer!!.setVolume(0f, 0f)
        }
        mMediaPlayer!!.start()
    }

    fun getFirstFrameDrawable(): Drawable? {
        return ContextCompat.getDrawable(
            context,
            if (mResId == R.raw.video_clock)
                R.drawable.ic_video_cover_clock
            else
                R.drawable.ic_video_cover_recharge
        )
    }

    fun stop() {
        // Only a playing player is rewound and reset; an idle one is left alone, because the next
        // start resets it anyway.
        if (mMediaPlayer!!.isPlaying){
            mMediaPlayer!!.seekTo(0)
            mMediaPlayer!!.reset()
        }
        // The cover is shown again in every case, chosen from the current mResId.
        mIvVideoCover!!.setImageDrawable(getFirstFrameDrawable())
        mIvVideoCover!!.visibility = View.VISIBLE
    }

}
