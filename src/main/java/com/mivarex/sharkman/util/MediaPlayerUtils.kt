/*
 * Plays short asset sounds, local files and online tracks through one shared MediaPlayer held in
 * this object, and caches online tracks in the app cache directory. Every play, reset or stop
 * bumps mAlarmFadeId, which a background alarm fade-in loop polls to know when to quit. Online
 * tracks first go through cacheOnlineMusic and checkFileMD5: the player reads the cached file when
 * it is non-empty and matches the hash, and streams the URL otherwise. Playback events reach the
 * OnOnlineMusicListener registered last, and stopPlay(listener) or removeOnOnlineMusicListener
 * only detach it when the same instance is passed.
 */
package com.mivarex.sharkman.util

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.text.TextUtils
import com.mivarex.sharkman.R
import com.mivarex.sharkman.common.util.ThreadPoolUtil
import com.mivarex.sharkman.common.util.ToastUtil
import com.mivarex.sharkman.datasource.network.http.ApiManager
import com.mivarex.sharkman.datasource.network.upgrade.DownloadListener
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.Utils
import java.io.File
import java.io.IOException
import java.util.Locale

object MediaPlayerUtils {
    private val TAG = "MediaPlayerUtils"
    /**
     * Total fade-in time in milliseconds, split evenly across the alarm volume steps in alarmAdd.
     */
    private const val ALARM_GRADIENT_DURATION = 5000
    private var mMediaPlayer: MediaPlayer? = null
    /**
     * Playback generation counter. A fade loop captures its value at start and stops once any
     * later reset, play or stop increments it. It is volatile so the pool thread sees the change.
     */
    @Volatile
    private var mAlarmFadeId = 0
    private var mAudioManager: AudioManager? = null
    /**
     * Receives start and completion events for the current online or file playback. It is cleared
     * when the matching listener is removed or stopped.
     */
    private var mOnOnlineMusicListener: OnOnlineMusicListener? = null


    /**
     * 播放音效文件
     */
    @Throws(IOException::class)
    fun playSound(context: Context, soundPath: String, useAlarmSound: Boolean = false): Int {
        LogUtils.d(TAG, "MediaPlayerUtils -> playSound: soundInfo=$soundPath")
        if (mMediaPlayer == null) {
            mMediaPlayer = MediaPlayer()
        }

        // The player is fully configured before the synchronous prepare, so the duration read
        // below belongs to this sound.
        resetMediaplayer(context, soundPath, useAlarmSound)
        try {
            mMediaPlayer?.prepare()
        } catch (e: IllegalStateException) {
            mMediaPlayer?.release()
            mMediaPlayer = null
            mMediaPlayer = MediaPlayer()
            resetMediaplayer(context, soundPath, useAlarmSound)
            mMediaPlayer?.prepare()
        }
        // Duration in milliseconds, available because prepare above ran synchronously.
        val duration = mMediaPlayer!!.duration
        mMediaPlayer?.setOnPreparedListener { obj: MediaPlayer -> obj.start() }
        return duration
    }

    @Throws(IOException::class)
    private fun resetMediaplayer(context: Context, soundPath: String, useAlarmSound: Boolean = false) {
        mMediaPlayer?.reset()
        // Invalidates any fade loop still running from the previous sound.
        mAlarmFadeId++
        mMediaPlayer?.setAudioAttributes(AudioAttributes.Builder()
            .setLegacyStreamType(if (useAlarmSound) AudioManager.STREAM_ALARM else AudioManager.STREAM_MUSIC)
            .build())
        mAudioManager = Utils.getApp().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        if (useAlarmSound) {
            alarmAdd()
        }
        // soundPath is an asset path. use closes the asset descriptor once the player has taken
        // the data source.
        context.assets.openFd(soundPath).use { mMediaPlayer?.setDataSource(it) }
    }

    /**
     * 闹钟音量在 ALARM_GRADIENT_DURATION 内逐步增大到当前闹钟音量
     */
    private fun alarmAdd() {
        // The fade target is the user's current alarm volume, not the stream maximum. For example,
        // a volume of 5 gives five steps of 1000 ms, setting player volume 0.2, 0.4 … 1.0. A
        // volume of 0 makes the range empty, so no division by zero happens.
        val maxVolume = mAudioManager!!.getStreamVolume(AudioManager.STREAM_ALARM)
        val fadeId = mAlarmFadeId
        ThreadPoolUtil.execute(object : Runnable {
            override fun run() {
                for (i in 1..maxVolume) {
                    // A newer playback or stop has bumped the counter, so this fade must not touch
                    // the player any more.
                    if (fadeId != mAlarmFadeId) {
                        break
                    }
                    mMediaPlayer?.apply {
                        setVolume(i.toFloat() / maxVolume * 1.0f, i.toFloat() / maxVolume * 1.0f)
                    }
                    try {
                        Thread.sleep((ALARM_GRADIENT_DURATION / maxVolume).toLong())
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                    if (i == maxVolume) {
                        break
                    }
                }
            }
        })
    }

    /**
     * 获取语音或视频时长
     */
    fun getVoiceAndVideoDuration(resId: Int): Int {
        // Creates a temporary player for a raw resource only to read its length in milliseconds,
        // then releases it. The shared player is not touched.
        val mp = MediaPlayer.create(Utils.getApp(), resId)
        val duration = mp.duration
        mp.release()
        return duration
    }

    /**
     * 停止播放
     */
    fun stopPlay() {
        // Ends any alarm fade even when nothing is playing.
        mAlarmFadeId++
        val mp = mMediaPlayer
        // Stop and reset happen only while playing. A paused or merely prepared player is left as
        // it is.
        mp?.takeIf { it.isPlaying }?.apply {
            stop()
            reset()
        }
    }


    /**
     * 播放音乐
     */
    fun playOnlineMusic(
        musicUrl: String,
        hash: String?,
        onOnlineMusicListener: OnOnlineMusicListener?
    ) {
        // Without a network, the listener gets onPlayError immediately and no player state
        // changes.
        if (!NetworkUtils.isConnected()) {
            ToastUtil.showWhiteToast(R.string.network_toast, true)
            onOnlineMusicListener?.onPlayError()
            return
        }
        if (mMediaPlayer == null) {
            mMediaPlayer = MediaPlayer()
        }
        // Starts a download when the cached copy is empty or fails the hash check. The check below
        // runs again and streams from musicUrl when the file is still not usable.
        val musicFile = cacheOnlineMusic(musicUrl, hash)
        mAlarmFadeId++
        try {
            mOnOnlineMusicListener = onOnlineMusicListener
            mMediaPlayer?.apply {
                reset()
                if (musicFile.length() == 0L || !checkFileMD5(
                        musicFile,
                        hash
                    )
                ) {
                    setDataSource(Utils.getApp(), Uri.parse(musicUrl))
                } else {
                    setDataSource(musicFile.path)
                }

                setAudioAttributes(
                    AudioAttributes.Builder()
                        .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                        .build()
                )
                prepareAsync()
                // Playback starts only if a listener is still registered when preparation
                // finishes. Removing the listener before then keeps the track silent.
                setOnPreparedListener {
                    mOnOnlineMusicListener?.run {
                        it.start()
                        onStart(musicUrl)
                    }
                }
                setOnCompletionListener {
                    mOnOnlineMusicListener?.onComplete(musicUrl)
                }
                setOnErrorListener(object : MediaPlayer.OnErrorListener {
                    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
                        onOnlineMusicListener?.onPlayError()
                        // Returning false leaves the error unhandled, so MediaPlayer also calls
                        // the completion listener, which reports onComplete.
                        return false
                    }

                })


            }
        } catch (e: Exception) {
            // Failures from setDataSource or prepareAsync land here and are reported as a play
            // error.
            e.printStackTrace()
            onOnlineMusicListener?.onPlayError()
        }
    }

    fun playMusic(musicPath: String, onOnlineMusicListener: OnOnlineMusicListener?) {
        // An empty path is ignored without calling the listener.
        if (musicPath.isEmpty()) {
            return
        }
        mAlarmFadeId++
        if (mMediaPlayer == null) {
            mMediaPlayer = MediaPlayer()
        }
        try {
            mOnOnlineMusicListener = onOnlineMusicListener
            // Same flow as playOnlineMusic, but it always reads musicPath directly, with no cache
            // or network check.
            mMediaPlayer?.apply {
                reset()
                setDataSource(musicPath)
                setAudioAttributes(
                    AudioAttributes.Builder()
                        .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                        .build()
                )
                prepareAsync()
                setOnPreparedListener {
                    mOnOnlineMusicListener?.run {
                        it.start()
                        onStart(musicPath)
                    }
                }
                setOnCompletionListener {
                    mOnOnlineMusicListener?.onComplete(musicPath)
                }
                setOnErrorListener(object : MediaPlayer.OnErrorListener {
                    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
                        onOnlineMusicListener?.onPlayError()
                        return false
                    }

                })

            }
        } catch (e: Exception) {
            e.printStackTrace()
            onOnlineMusicListener?.onPlayError()
        }
    }

    fun removeOnOnlineMusicListener(onOnlineMusicListener: OnOnlineMusicListener?) {
        // Only the instance currently registered is cleared, so a caller that has lost ownership
        // cannot detach a newer listener.
        if (mOnOnlineMusicListener == onOnlineMusicListener) {
            mOnOnlineMusicListener = null
        }
    }

    /**
     * 停止播放，需传入和开始调用时一样的监听对象
     */
    fun stopPlay(onOnlineMusicListener: OnOnlineMusicListener) {
        // A caller whose listener was replaced by a later play call cannot stop that newer
        // playback.
        if (mOnOnlineMusicListener == onOnlineMusicListener) {
            mOnOnlineMusicListener = null
            stopPlay()
        }
    }

    /**
     * 设置Mediaplayer的音量
     * @param streamType One of STREAM_VOICE_CALL,STREAM_SYSTEM,STREAM_RING,STREAM_MUSIC or STREAM_ALARM
     */
    private fun setMediaplayerVolume(streamType: Int) {
        if (mAudioManager == null) {
            mAudioManager = Utils.getApp().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        }
        mAudioManager!!.getStreamVolume(streamType)
        mAudioManager!!.getStreamMaxVolume(streamType)
        mMediaPlayer?.setVolume(1f, 1f)
    }

    /**
     * Returns the cache path even when the file is missing or stale. When musicUrl is null, no
     * lookup or download happens.
     */
    fun cacheOnlineMusic(musicUrl: String?, hash: String?): File {
        var musicFile = File("")
        musicUrl?.let {
            musicFile = getMusicFile(it)
            if (musicFile.length() == 0L || !checkFileMD5(musicFile, hash)
            ) {
                // Every download callback is ignored. Callers learn about the file by checking it
                // again later, for example through checkFileExist.
                ApiManager.downloadFile(musicUrl, musicFile, object : DownloadListener {
                    override fun onDownloadStart() {

                    }

                    override fun onProgress(read: Long, total: Long) {
                    }

                    override fun onSuccess(file: File) {
                    }

                    override fun onError() {
                    }

                    override fun onDownloadPause() {

                    }

                })
            }
        }
        return musicFile
    }

    fun checkFileExist(musicUrl: String?, hash: String?): Boolean {
        musicUrl?.let {
            val musicFile = getMusicFile(it)
            // A file still being written by an active download is not counted as cached, even when
            // it already has some length.
            if (musicFile.length() > 0 && !ApiManager.isDownloading(
                    it
                ) &&
                checkFileMD5(musicFile, hash)
            ) {
                return true
            }
        }
        return false
    }

    private fun getMusicFile(musicUrl: String): File {
        val musicPaths = musicUrl.split(".")
        val musicType = musicPaths[musicPaths.size - 1]
        return File(Utils.getApp().cacheDir.path + "/" + musicUrl.hashCode() + "." + musicType)
    }

    private fun checkFileMD5(musicFile: File, hash: String?): Boolean {
        // With no expected hash, any existing file is accepted.
        if (TextUtils.isEmpty(hash)) {
            return true
        }
        // The comparison is case-sensitive against the lowercase MD5 hex, so hash only matches
        // when given in lowercase.
        return hash?.equals(FileUtils.getFileMD5ToString(musicFile).lowercase(Locale.ROOT))
            ?: false
    }

    /**
     * Callbacks for playOnlineMusic and playMusic. onStart and onComplete receive the URL or path
     * that was played.
     */
    interface OnOnlineMusicListener {

        fun onStart(url: String)

        fun onComplete(url: String)

        fun onPlayError()
    }
}
