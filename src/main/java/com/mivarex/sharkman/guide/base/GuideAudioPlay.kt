/*
 * Keeps a single process-wide MediaPlayer for guide narration, reached through getInstance.
 * playAudio resets the player, loads a file from assets, and prepares it asynchronously. Once
 * prepared, it starts playback unless the guide is paused or the app is in the background. stop
 * and pause act only while isPlay is set. playAudio, reset, stop and pause catch player errors and
 * log them instead of throwing, and release frees the player and sets it to null.
 */
package com.mivarex.sharkman.guide.base

import android.media.MediaPlayer
import com.mivarex.sharkman.common.util.AttemptResult
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils

class GuideAudioPlay private constructor() {

    /**
     * Set by callers. When true, prepared audio is not started, but isPlay still becomes true.
     */
    var isPause = false
    private var isPlay = false
    private var mMediaPlay: MediaPlayer? = null

    companion object {

        private var guideAudioPlay: GuideAudioPlay? = null
        private val LOCK_OBJ = Object()

        fun getInstance(): GuideAudioPlay {
            synchronized(LOCK_OBJ) {
                if (guideAudioPlay == null) {
                    guideAudioPlay = GuideAudioPlay()
                }
                return guideAudioPlay!!
            }
        }
    }

    init {
        if (mMediaPlay == null) {
            mMediaPlay = MediaPlayer()
        }
    }

    fun playAudio(voice: String) {
        reset()
        val result = try {
            val fd = Utils.getApp().resources.assets.openFd(voice)
            try {
                mMediaPlay?.setDataSource(fd.fileDescriptor, fd.startOffset, fd.length)
            } finally {
                fd.close()
            }
            // Full volume is applied only when guideAudioVoice is on; otherwise setVolume is not
            // called here.
            if (GuideConfig.guideAudioVoice) setVolume(1f)
            prepareAsync {
                if (AppUtils.isAppForeground() && !isPause) {
                    mMediaPlay?.start()
                }
                // Set even when start was skipped, so a later stop or pause still acts on the
                // player.
                isPlay = true
            }
            AttemptResult<Unit>(Unit, null)
        } catch (e: Throwable) {
            AttemptResult<Unit>(null, e)
        }
        result.error?.let {
            LogUtils.w("play_fail")
            it.printStackTrace()
        }
    }

    private fun prepareAsync(prepareBlock: (MediaPlayer) -> Unit) {
        isPlay = false
        mMediaPlay?.prepareAsync()
        mMediaPlay?.setOnPreparedListener {
            // Skips the callback if the player was released while preparation was pending.
            mMediaPlay ?: return@setOnPreparedListener
            prepareBlock(it)
        }
    }

    fun reset() {
        // Cleared first so that stop and pause do nothing until the next preparation completes.
        isPlay = false
        val result = try {
            AttemptResult<Unit>(mMediaPlay?.reset(), null)
        } catch (e: Throwable) {
            AttemptResult<Unit>(null, e)
        }
        if (result.error != null) LogUtils.w("reset_fail")
    }

    fun setVolume(volume: Float) {
        mMediaPlay?.setVolume(volume, volume)
    }

    fun stop() {
        // Without a completed preparation, stop is skipped entirely.
        if (isPlay) {
            isPlay = false
            val result = try {
                AttemptResult<Unit>(mMediaPlay?.stop(), null)
            } catch (e: Throwable) {
                AttemptResult<Unit>(null, e)
            }
            if (result.error != null) LogUtils.w("stop_fail")
        }
    }

    fun pause() {
        if (isPlay) {
            isPlay = false
            val result = try {
                AttemptResult<Unit>(mMediaPlay?.pause(), null)
            } catch (e: Throwable) {
                AttemptResult<Unit>(null, e)
            }
            if (result.error != null) LogUtils.w("pause_fail")
        }
    }

    fun release() {
        stop()
        isPlay = false
        mMediaPlay?.release()
        mMediaPlay = null
    }

}
