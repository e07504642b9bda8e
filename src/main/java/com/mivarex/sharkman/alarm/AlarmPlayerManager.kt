/*
 * Plays an alarm's sound, ringtone, looping video animation and vibration, both for a real alarm
 * and for a preview. Audio and ringtone requests are stored as pending and either started at once
 * or posted to a main-looper handler that plays whatever is pending 300 ms later. Each start
 * builds a new MediaPlayer and prepares it asynchronously. onPrepared then starts it and, for the
 * audio player, runs either a progress animation (preview) or a five-second volume ramp (real
 * alarm). isPreview also picks the stream type, whether audio focus is taken and which video
 * source is used. release cancels pending messages and frees players, video and vibration.
 */
package com.mivarex.sharkman.alarm

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.VideoView

import com.mivarex.sharkman.alarm.AlarmAnimation.AnimationAudio
import com.mivarex.sharkman.alarm.AlarmAnimation.AnimationType
import com.mivarex.sharkman.alarm.AlarmAnimation.VideoAnimation
import com.mivarex.sharkman.common.util.HandlerHelper
import com.mivarex.sharkman.datasource.database.entity.AlarmEntity
import com.bumptech.glide.Glide

import java.io.IOException

/**
 * The instance is the prepared and completion listener of both players it creates, so the
 * callbacks tell them apart by comparing the MediaPlayer against audioPlayer and ringtonePlayer.
 */
class AlarmPlayerManager(val context: Context, var isPreview: Boolean = false) : MediaPlayer.OnPreparedListener,
    MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    companion object {
        private const val TAG = "AlarmPlayerManager"

        /**
         * Waveform timings alternate off and on, so this is 500 ms off then 500 ms on; with repeat
         * index 0 in startVibrator it repeats until stopVibrator cancels it.
         */
        private val VIBRATE_PATTERN = longArrayOf(500, 500)

        private const val WHAT_PLAY_RINGTONE = 1
        private const val WHAT_PLAY_AUDIO = 2
        /**
         * Calls made within this delay replace the queued message, so only the last request plays.
         */
        private const val MEDIA_PLAY_DELAY = 300L
    }

    //Configuration
    private val audioAttributes: AudioAttributes = AudioAttributes.Builder()
        .setLegacyStreamType(if (isPreview) AudioManager.STREAM_MUSIC else AudioManager.STREAM_ALARM)
        .build()

    //MediaPlayer
    private var ringtonePlayer: MediaPlayer? = null
    /**
     * A new player replaces this on every playAudioImmediately; stopAudio releases it and sets it
     * to null.
     */
    private var audioPlayer: MediaPlayer? = null
    /**
     * Set only when focus is requested (real alarms), so stopAudio abandons focus only in that
     * case.
     */
    private var mAudioManager: AudioManager? = null
    /**
     * Kept so listeners are attached only when a different VideoView is passed in.
     */
    private var videoView: VideoView? = null
    private var videoCoverView: ImageView? = null

    /**
     * Preview progress animator that counts from 0 to the audio duration in milliseconds.
     */
    private var animation: ValueAnimator? = null
    private var audioProgressListener: OnProgressListener? = null

    //Data Source Manager
    private var pendingAnimationType: AnimationType? = null
    /**
     * The last requested audio. The delayed handler reads it, the duplicate check compares against
     * it, and it is passed to the progress listener; it is cleared when non-looping audio
     * completes.
     */
    private var pendingAudio: AnimationAudio? = null
    /**
     * Copied into the player by initAudioPlayer, so it must be set before that call.
     */
    private var audioLoops = false
    private var ringtoneLoops = false

    /**
     * The same request object is passed to both requestAudioFocus and abandonAudioFocusRequest.
     */
    private val focusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT).build()

    init {
        Log.d(TAG, "create AlarmPlayerManager $context: ${this.hashCode()}")
    }

    /**
     * Messages carry no data, so the handler plays whatever is pending when the message is
     * delivered, not what was pending when it was posted.
     */
    private val mHandler: Handler = object :Handler(Looper.getMainLooper()){
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                WHAT_PLAY_RINGTONE -> pendingAnimationType?.let { playRingtoneImmediately(it) }
                WHAT_PLAY_AUDIO -> pendingAudio?.let { playAudioImmediately(it) }
            }
        }
    }

    fun init(alarmId: Long) {
    }

    fun init(alarm: AlarmEntity) {
    }

    /**
     * Returns early only when the same audio is already playing. Otherwise the current audio is
     * stopped before the new request is checked, so even a rejected request silences the previous
     * sound.
     */
    fun playAudio(audioAnimation: AnimationAudio, loops: Boolean = false, immediately: Boolean = false) {
        if (audioAnimation == this.pendingAudio && audioPlayer?.isPlaying == true) {
            return
        }
        stopAudio()

        // Only type 0 must have at least one of assets, path or uri. Other types pass this check
        // and are filtered in playAudioImmediately.
        if (audioAnimation.type == 0 && TextUtils.isEmpty(audioAnimation.localPath) && TextUtils.isEmpty(
                audioAnimation.localAssets
            ) && audioAnimation.uri == null
        ) {
            Log.d(TAG, "playAudio: resource not found.${audioAnimation.id}")
            return
        }
        if (mHandler.hasMessages(WHAT_PLAY_AUDIO)) {
            mHandler.removeMessages(WHAT_PLAY_AUDIO)
        }
        pendingAudio = audioAnimation
        audioLoops = loops

        if (immediately) {
            playAudioImmediately(audioAnimation)
        } else {
            // When immediately is false, only types 0 and 3 are scheduled. For any other type,
            // pendingAudio is recorded but nothing is posted.
            if (audioAnimation.type == 0 || audioAnimation.type == 3) {
                mHandler.sendEmptyMessageDelayed(WHAT_PLAY_AUDIO, MEDIA_PLAY_DELAY)
            }
        }
    }

    /**
     * Sources are tried in order: assets, local path, then uri. If none is set, the player has
     * already been created (and focus requested) but is never prepared.
     */
    private fun playAudioImmediately(animationAudio: AnimationAudio){
        initAudioPlayer()

        Log.d(TAG, "playAudioImmediately: $animationAudio")
        audioPlayer?.apply {
            when {
                !TextUtils.isEmpty(animationAudio.localAssets) -> {
                    // use closes the asset descriptor after setDataSource has read it.
                    context.assets.openFd(animationAudio.localAssets!!).use { setDataSource(it) }
                }
                !TextUtils.isEmpty(animationAudio.localPath) -> {
                    setDataSource(animationAudio.localPath)
                }
                animationAudio.uri != null -> {
                    setDataSource(context, animationAudio.uri!!)
                }
                else -> {
                    Log.w(TAG, "playAudio: there is no audio resource found.")
                    return
                }
            }
            // Preparation finishes in onPrepared, which starts playback.
            prepareAsync()
        }
    }

    private var volumeRunnable: GradientVolumeRunnable?= null

    private fun setGradientVolume() {
        stopVolumeRunnable()
        audioPlayer?.let {
            volumeRunnable = GradientVolumeRunnable(it)
            HandlerHelper.runOnWorkerThread(volumeRunnable!!)
        }
    }

    private fun stopVolumeRunnable() {
        volumeRunnable?.stop()
        volumeRunnable = null
    }

    /**
     * In the playAudio path, stopAudio has already released and cleared the old player. This check
     * only stops and resets a player that is still playing.
     */
    private fun initAudioPlayer() {
        if (audioPlayer?.isPlaying == true) {
            audioPlayer?.stop()
            audioPlayer?.reset()
        }
        audioPlayer = MediaPlayer().apply { setAudioAttributes(audioAttributes) }
        audioPlayer?.setOnPreparedListener(this)
        audioPlayer?.setOnCompletionListener(this)
        audioPlayer?.setOnErrorListener(this@AlarmPlayerManager)
        audioPlayer?.isLooping = audioLoops

        // Only a real alarm requests focus, and it asks for transient gain.
        if (!isPreview) {
            mAudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            mAudioManager?.requestAudioFocus(focusRequest)
        }
    }

    /**
     * pendingAnimationType is cleared only when a non-looping ringtone completes. Any other repeat
     * request for the same type returns here, even if nothing is playing.
     */
    fun playRingtone(animationType: AnimationType, loops: Boolean = false, immediately: Boolean = false) {
        if (animationType == pendingAnimationType) {
            Log.d(TAG, "playRingtone: isPlaying.")
            return
        }
        // A ringtone needs an asset path; without one, neither the pending state nor the current
        // player is changed.
        if (animationType.ringtoneAssets == null){
            Log.d(TAG, "playRingtone: res not found.")
            return
        }

        if (ringtonePlayer?.isPlaying == true) {
            ringtonePlayer?.stop()
            ringtonePlayer?.reset()
        }
        if (mHandler.hasMessages(WHAT_PLAY_RINGTONE)) {
            mHandler.removeMessages(WHAT_PLAY_RINGTONE)
        }
        pendingAnimationType = animationType
        ringtoneLoops = loops
        if (immediately) {
            playRingtoneImmediately(animationType)
        } else {
            mHandler.sendEmptyMessageDelayed(WHAT_PLAY_RINGTONE, MEDIA_PLAY_DELAY)
        }
    }

    /**
     * initRingtonePlayer releases any previous ringtone player first. Because this player is not
     * audioPlayer, onPrepared starts it with no volume ramp or progress animation.
     */
    private fun playRingtoneImmediately(animationType: AnimationType){
        initRingtonePlayer()
        ringtonePlayer?.apply {
            animationType.ringtoneAssets?.let {
                context.assets.openFd(it).use { fd -> setDataSource(fd) }
            }
            prepareAsync()
        }
    }

    private fun initRingtonePlayer() {
        ringtonePlayer?.let { releaseMediaPlayer(it) }
        ringtonePlayer = MediaPlayer().apply { setAudioAttributes(audioAttributes) }
        ringtonePlayer?.setOnPreparedListener(this)
        ringtonePlayer?.setOnCompletionListener(this)
        // No error listener is attached here, unlike the audio player and the VideoView.
        ringtonePlayer?.isLooping = ringtoneLoops

    }

    fun playAnimation(videoView: VideoView, animation: VideoAnimation, videoCoverView: ImageView? = null, callback: (() -> Unit)? = null) {
        Log.d(TAG, "playAnimation: $videoView preview:$isPreview \n $animation")
        if (this.videoView != videoView) {
            videoView.setOnErrorListener(this)
            // Restarting from 0 on completion makes the video loop indefinitely.
            videoView.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
                override fun onCompletion(mp: MediaPlayer?) {
                    Log.d(TAG, "VideoView, onCompletion: ")
                    mp?.seekTo(0)
                    mp?.start()
                }
            })
            // AUDIOFOCUS_NONE stops the video from taking focus away from the alarm audio.
            videoView.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE)
        }

        // After 100 ms, preview mode uses previewPath, or previewRes as a resource URI. Alarm mode
        // uses animationPath, or animationRes, and an id of 0 skips starting the video.
        videoView.postDelayed({
            if (isPreview) {
                if (animation.previewPath.isNullOrEmpty()) {
                    val uri = Uri.parse("android.resource://${videoView.context.packageName}/${animation.previewRes}")
                    Log.d(TAG, "playAnimation: $uri")
                    videoView.setVideoURI(uri)
                } else {
                    videoView.setVideoPath(animation.previewPath)
                }
            } else {
                if (animation.animationPath.isNullOrEmpty()){
                    val animationRes = animation.animationRes
                    if (animationRes == 0) {
                        return@postDelayed
                    }
                    videoView.setVideoURI(Uri.parse("android.resource://${videoView.context.packageName}/$animationRes"))
                } else {
                    videoView.setVideoPath(animation.animationPath)
                }
            }
            videoView.start()
        }, 100)

        // On the first rendered frame, the callback runs and the cover is hidden; returning true
        // marks the info as handled.
        videoView.setOnInfoListener { mp: MediaPlayer?, what: Int, extra: Int ->
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                callback?.invoke()
                // This reads the field when the event fires, so it hides the cover passed in the
                // most recent call.
                this.videoCoverView?.visibility = View.GONE
            }
            true
        }
        this.videoView = videoView
        this.videoCoverView = videoCoverView
        // The cover shows the preview image via Glide until the video renders; it is hidden when
        // previewPath is null.
        videoCoverView?.let { _ ->
            animation.previewPath?.let {
                Glide.with(context).load(it).into(videoCoverView)
                videoCoverView.visibility = View.VISIBLE
            } ?: run {
                videoCoverView.visibility = View.GONE
            }
        }
    }

    /**
     * Decodes a single frame at the default time. The retriever is released in finally even if
     * setDataSource throws, and a null path returns null.
     */
    @Throws(IOException::class)
    fun getVideoDrawable(path: String?): Drawable? {
        if (path != null) {
            val mediaMetadataRetriever = MediaMetadataRetriever()
            try {
                mediaMetadataRetriever.setDataSource(path)
                val bitmap = mediaMetadataRetriever.frameAtTime
                val bitmapDrawable = BitmapDrawable(bitmap)
                return bitmapDrawable
            } finally {
                mediaMetadataRetriever.release()
            }
        }
        return null
    }

    /**
     * Both players start here. The audio-only extras depend on isPreview.
     */
    override fun onPrepared(mp: MediaPlayer?) {
        mp?.let {
            it.start()
            if (it == audioPlayer) {
                if (isPreview) {
                    startDurationAnimation(it.duration)
                } else {
                    setGradientVolume()
                }
            }
        }
    }

    /**
     * Runs only when a progress listener is set. The animation is timed by the clock, not the
     * player position: for a 30000 ms clip it reports 15000 of 30000 halfway through.
     */
    private fun startDurationAnimation(duration: Int) {
        //动画增加时长
        audioProgressListener?.let { listener ->
            if (animation?.isRunning == true) {
                animation?.cancel()
            }
            animation = ValueAnimator.ofInt(0, duration)
            animation?.apply {
                interpolator = LinearInterpolator()
                setDuration((duration).toLong())
                addUpdateListener { animation: ValueAnimator ->
                    val value = animation.animatedValue as Int
                    // pendingAudio is read at each update, not captured when the animation starts.
                    listener.onProgress(pendingAudio, value, duration)
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        Log.d(TAG, "onAnimationStart: $animation")
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        Log.d(TAG, "onAnimationEnd: $animation")
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        Log.d(TAG, "onAnimationCancel: $animation")

                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
                start()
            }
        }
    }

    fun setOnProgressListener(inf: OnProgressListener) {
        audioProgressListener = inf
    }

    /**
     * onCancel is sent only when the progress animator has moved past 0. Without a listener the
     * animator is never created, so no cancel is reported.
     */
    fun stopAudio() {
        stopVolumeRunnable()
        var animationProgress = 0
        animation?.let {
            // The animator comes from ofInt, so its value is an Int.
            animationProgress = (it.animatedValue ?: 0) as Int
        }
        if (animationProgress > 0) {
            animation?.cancel()
            audioProgressListener?.onCancel(pendingAudio)
        }
        audioPlayer?.let {
            releaseMediaPlayer(it)
            audioPlayer = null
        }
        audioLoops = false
        // Abandons focus only if initAudioPlayer requested it.
        mAudioManager?.abandonAudioFocusRequest(focusRequest)
        mAudioManager = null
    }

    /**
     * The VideoView is stopped and forgotten only if it is playing. Otherwise it stays referenced,
     * and a later playAnimation with the same view skips listener setup. The cover reference is
     * cleared either way.
     */
    fun stopVideoAnimation() {
        ringtonePlayer?.let {
            releaseMediaPlayer(it)
            ringtonePlayer = null
        }
        ringtoneLoops = false
        videoView?.takeIf { it.isPlaying }?.apply {
            stopPlayback()
            videoView = null
        }
        videoCoverView = null
    }

    /**
     * Pending messages are removed first, so a queued delayed start cannot fire after the players
     * are freed.
     */
    fun release() {
        Log.d(TAG, "release: ")
        mHandler.removeCallbacksAndMessages(null)
        stopAudio()
        stopVideoAnimation()
        stopVibrator()
    }

    /**
     * Stops the player only if it is playing, then releases it; the caller must drop its reference
     * afterwards.
     */
    private fun releaseMediaPlayer(mediaPlayer: MediaPlayer) {
        // stop
        if (mediaPlayer.isPlaying) {
            mediaPlayer.stop()
        }

        // release
        mediaPlayer.release()
    }

    /**
     * Vibrates with alarm usage attributes, repeating the pattern from index 0 until cancelled.
     */
    fun startVibrator() {
        Log.d(TAG, "startVibrator: ${this.hashCode()}")
        with(context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator) {
            val attr = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_ALARM)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
            val pattern = VibrationEffect.createWaveform(VIBRATE_PATTERN, 0)
            vibrate(pattern, attr)
        }
    }

    /**
     * Cancels any vibration this app started, not just the pattern from startVibrator.
     */
    fun stopVibrator() {
        Log.d(TAG, "stopVibrator: ${this.hashCode()}")
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        vibrator.cancel()
    }

    /**
     * MediaPlayer does not report completion while isLooping is true, so this mainly handles
     * non-looping playback. Clearing the pending value lets the same audio or ringtone be
     * requested again.
     */
    override fun onCompletion(mp: MediaPlayer?) {
        //播放完毕
        Log.d(TAG, "MediaPlayer onCompletion: audioLoop:$audioLoops mp.isLoop:${mp?.isLooping}")
        if (mp == audioPlayer) {
            audioProgressListener?.onComplete(pendingAudio)
            if (animation?.isRunning == true) {
                animation?.cancel()
            }
            if (!audioLoops) {
                pendingAudio = null
            }
        } else if (mp == ringtonePlayer && !ringtoneLoops) {
            pendingAnimationType = null
        }
    }

    /**
     * Returning false lets MediaPlayer follow the error with onCompletion, and lets VideoView
     * apply its default error handling.
     */
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        Log.d(TAG, "onError: what:$what extra:$extra")
        return false
    }

    /**
     * Raises the volume linearly from min to max over 5000 ms; with the defaults, at 2500 ms the
     * volume is 0.55.
     */
    private class GradientVolumeRunnable(private val mp: MediaPlayer, private var min: Float = 0.1f, private var max: Float = 1.0f) : Runnable {

        var animator: ValueAnimator? = null
        /**
         * Checked in run and in every update, so calling stop before run prevents the ramp, and
         * calling it mid-ramp freezes the volume.
         */
        var isStopped = false

        fun stop() {
            isStopped = true
            animator?.cancel()
            animator = null
        }

        fun animatorRunning() : Boolean {
            return animator?.isRunning ?: false
        }

        override fun run() {
            if (!isStopped) {
                animator = ValueAnimator.ofFloat(min, max).apply {
                    duration = 5000L
                    interpolator = LinearInterpolator()
                    addUpdateListener { animation ->
                        val animatedValue = animation.animatedValue as Float
                        if (!isStopped && mp.isPlaying) {
                            mp.setVolume(animatedValue, animatedValue)
                        }
                    }
                    start()
                }
            }
        }

    }

    /**
     * onProgress fires only from the preview animation. onCancel comes from stopAudio, and
     * onComplete when the audio player finishes.
     */
    interface OnProgressListener {
        fun onProgress(animationAudio: AnimationAudio?, progress: Int, total: Int)
        fun onCancel(animationAudio: AnimationAudio?)
        fun onComplete(animationAudio: AnimationAudio?)
    }
}
