/*
 * Shows a full-screen charging screen: it wakes the display and shows the battery level over a
 * looping video picked by level, below 70 or 70 and above. The activity closes after 20 seconds,
 * or when power is disconnected, the device is unlocked or the screen turns off. initOnce reads
 * the level and video URIs from the intent, shows a cover image and creates the player. The player
 * gets its data source only once the TextureView surface is available. While open, the activity is
 * ChargeReceiver's listener, so battery updates refresh the level text and can switch videos; the
 * player is released when the surface or the activity is destroyed.
 */
package com.mivarex.sharkman.charge

import android.content.Context
import android.content.Intent
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.WindowManager
import com.mivarex.sharkman.R
import com.mivarex.sharkman.common.base.CommonDbActivity
import com.mivarex.sharkman.databinding.UiSmChargeBinding
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.helper.BSEventHelper

class SMChargeUI : CommonDbActivity<UiSmChargeBinding>(),ChargeReceiver.BatteryChangeListener {

    private val TAG = "SMChargeUI"
    private var mMediaPlayer: MediaPlayer? = null
    private var mOnPreparedListener: MediaPlayer.OnPreparedListener? = null
    private var onErrorListener: MediaPlayer.OnErrorListener? = null
    private var mOnCompletionListener: MediaPlayer.OnCompletionListener? = null
    private var mChargeSurfaceTextureListener: TextureView.SurfaceTextureListener? = null

    /**
     * Timeout for dismissRunnable: 20 * 1000 = 20000 ms.
     */
    private val ANIMATION_DURATION = 20 * 1000L
    private val H = Handler(Looper.getMainLooper())

    /**
     * Filled by initData; both URIs stay empty strings when no stored paths exist.
     */
    private var videoFileUri = ""
    private var videoCoverUri = ""

    private var batteryLevel = 0

    /**
     * Set once the surface arrives and setup of the player begins. checkVideoIfChange uses it to
     * decide whether to reload the player or only swap the stored URIs.
     */
    private var playingHasStarted = false


    companion object {

        /**
         * NEW_TASK is needed because ChargeReceiver starts this from the application context, not
         * from an activity. NO_ANIMATION skips the window transition.
         */
        fun jump(context: Context, batteryLevel: Int) {
            val intent = Intent(context, SMChargeUI::class.java)
            intent.putExtra("batteryLevel", batteryLevel)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_USER_ACTION
                or Intent.FLAG_ACTIVITY_NO_ANIMATION)
            context.startActivity(intent)
        }
    }

    override fun layoutResId(): Int = R.layout.ui_sm_charge

    override fun onCreate(savedInstanceState: Bundle?) {
        val turnScreenOn = WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        val keepScreenOn = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        // TURN_SCREEN_ON wakes the display when the activity appears, and KEEP_SCREEN_ON holds it
        // lit for the animation; both are added before super.onCreate.
        window.addFlags(turnScreenOn or keepScreenOn)
        super.onCreate(savedInstanceState)
        Log.i(TAG,"charge ui create")
    }

    /**
     * The order matters. initData sets batteryLevel and the URIs that initView and the surface
     * listener read, and the listener is registered only after the views exist, because
     * onBatteryChange writes to chargeProgress.
     */
    override fun initOnce() {
        super.initOnce()
        initData()
        initView()
        initVideoPlayer()
        ChargeReceiver.setListener(this)
        H.postDelayed(dismissRunnable, ANIMATION_DURATION)
        BSEventHelper.powerAction()
    }

    private fun initData() {
        // Defaults to 0 when the extra is missing, which selects the below-70 resources.
        batteryLevel = intent.getIntExtra("batteryLevel",0)
        val resource = getResource(batteryLevel)
        videoCoverUri = resource.first
        videoFileUri = resource.second
        Log.i(TAG,"resource uri::: ${resource.first} : ${resource.second}")
    }

    private fun initView() {
        mDbHost.chargeProgress.setTextSize(130,70,70)
        mDbHost.chargeProgress.setLevelText("$batteryLevel")
        // The cover stays visible until a prepare completes and the prepared listener hides it.
        mDbHost.imgBack.setImageURI(Uri.parse(videoCoverUri))
    }

    private fun initVideoPlayer() {
        mMediaPlayer = MediaPlayer()
        // Both the first prepare and each reload after a video switch end here, which hides the
        // cover and starts playback.
        mOnPreparedListener = MediaPlayer.OnPreparedListener { mediaPlayer ->
            if (mediaPlayer != null && !mediaPlayer.isPlaying) {
                mDbHost.imgBack.visibility = View.GONE
                mediaPlayer.start()
            }
        }
        mMediaPlayer?.setOnPreparedListener(mOnPreparedListener)
        // Returning true marks the error as handled, so MediaPlayer does not call the completion
        // listener for it.
        onErrorListener = MediaPlayer.OnErrorListener { mediaPlayer, what, extra ->
            Log.e(TAG, "error in playing charge video $what $extra")
            true
        }
        mMediaPlayer?.setOnErrorListener(onErrorListener)
        // Because isLooping is set, completion is not normally reported; this restarts playback if
        // it is.
        mOnCompletionListener = MediaPlayer.OnCompletionListener { mediaPlayer ->
            if ( mediaPlayer != null && !mediaPlayer.isPlaying) {
                mediaPlayer.start()
            }
        }
        mMediaPlayer?.setOnCompletionListener(mOnCompletionListener)


        mChargeSurfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                try {
                    mMediaPlayer?.let {
                        // Set before setDataSource, so it stays true even if the calls below throw
                        // and are only logged.
                        playingHasStarted = true
                        it.setSurface(Surface(surface))
                        it.setDataSource(this@SMChargeUI, Uri.parse(videoFileUri))
                        it.prepareAsync()
                        it.isLooping = true
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "play charge video exception:", e)
                }

            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}
            // The player is released before the surface goes away. Returning true lets TextureView
            // release the SurfaceTexture itself.
            override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
                if (mMediaPlayer == null) {
                    return true
                }
                releaseMediaPlayer()
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
        }
        mDbHost.textureVideo.surfaceTextureListener = mChargeSurfaceTextureListener
    }

    /**
     * Builds content URIs under the app's provider from the stored paths. A ratio of 70 or more
     * picks the more-than-70 pair, while 69 picks the less-than-70 pair. With no stored paths it
     * returns two empty strings.
     */
    private fun getResource(ratio :Int): Pair<String,String> {
        val cupd = PreferencesUtils.spChargeUsePathDo()
        cupd?.let {
            val coverLessThan70Uri = Uri.parse("content://com.mivarex.sharkman/open/${it.coverLessThan70}").toString()
            val videoLessThan70Uri = Uri.parse("content://com.mivarex.sharkman/open/${it.videoLessThan70}").toString()
            val coverMoreThan70Uri = Uri.parse("content://com.mivarex.sharkman/open/${it.coverMoreThan70}").toString()
            val videoMoreThan70Uri = Uri.parse("content://com.mivarex.sharkman/open/${it.videoMoreThan70}").toString()
            return if(ratio>=70) Pair(coverMoreThan70Uri,videoMoreThan70Uri) else Pair(coverLessThan70Uri,videoLessThan70Uri)
        }
        return Pair("","")
    }

    // 检查要不要切换动画资源
    // 电池容量从小于%70 切到大于等于%70 时，换视频
    private fun checkVideoIfChange(last :Int, current :Int) {
        Log.i(TAG,"check video if change [$last, $current]")
        // Only an upward crossing switches videos: 68→72 switches, but 72→68 and 70→71 do not, so
        // the higher-stage video stays after the level drops.
        if (last < 70 && current >= 70) {
            Log.i(TAG,"play next stage video")
            val resource = getResource(current)
            videoCoverUri = resource.first
            videoFileUri = resource.second
            Log.i(TAG, "change uri::: ${resource.first} : ${resource.second}")
            // If setup has not begun, only the stored URIs change, and the surface listener later
            // loads the new video.
            if (!playingHasStarted && mMediaPlayer?.isPlaying != true) {
                Log.i(TAG, "not prepare next video ::: $playingHasStarted, ${mMediaPlayer?.isPlaying}")
                return
            }
            Log.i(TAG, "start prepare next video")
            // The cover shows again while the new video prepares; the prepared listener hides it.
            mDbHost.imgBack.setImageURI(Uri.parse(videoCoverUri))
            mDbHost.imgBack.visibility = View.VISIBLE
            // reset returns the player to its idle state, which setDataSource requires before it
            // can be called again.
            mMediaPlayer?.reset()
            mMediaPlayer?.setDataSource(this, Uri.parse(videoFileUri))
            mMediaPlayer?.prepareAsync()
        }
    }

    override fun onBatteryChange(level: Int, scale: Int) {
        // Repeated broadcasts at the same level are ignored. batteryLevel is updated after the
        // check, so the check compares the previous level with the new one.
        if (batteryLevel == level) {
            Log.i(TAG, "battery level same")
            return
        }
        checkVideoIfChange(batteryLevel, level)
        mDbHost.chargeProgress.setLevelText("$level")
        batteryLevel = level
    }

    private fun dismissAnimation(autoDismiss :Boolean) {
        Log.i(TAG,"dismiss animation [$autoDismiss]")
        // autoDismiss is only logged. Removing the timeout stops it from calling finish a second
        // time.
        H.removeCallbacks(dismissRunnable)
        finish()
    }

    override fun onPowerDisconnected() {
        Log.i(TAG,"dismiss animation when power disconnected")
        dismissAnimation(false)
    }

    override fun onUserPresent() {
        Log.i(TAG,"dismiss animation when user present")
        dismissAnimation(false)
    }

    override fun onScreenOff() {
        Log.i(TAG,"dismiss animation when screen off")
        dismissAnimation(false)
    }

    // 只记录日志，不退出动画
    override fun onSystemKeyPressed() {
        Log.i(TAG, "dismiss animation when system key pressed")
    }


    /**
     * Posted in initOnce with ANIMATION_DURATION, so it fires 20000 ms after setup unless an event
     * closes the activity first.
     */
    private val dismissRunnable = Runnable {
        Log.i(TAG,"timeout to dismiss")
        dismissAnimation(true)
    }

    /**
     * The null-safe calls and the null assignment make a second call, from surface destruction and
     * then onDestroy, do nothing.
     */
    private fun releaseMediaPlayer() {
        mMediaPlayer?.pause()
        mMediaPlayer?.stop()
        mMediaPlayer?.release()
        mMediaPlayer = null
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i(TAG,"charge ui destroy")
        H.removeCallbacks(dismissRunnable)
        // Clears the shared static slot whoever set it last.
        ChargeReceiver.setListener(null)
        releaseMediaPlayer()
    }


}
