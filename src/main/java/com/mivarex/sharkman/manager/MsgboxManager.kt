/*
 * Keeps an in-memory list of message-box entries backed by the local database, and plays their
 * audio. The first use of the object fills the list from the database. loadHistoryMessages adds
 * older pages at the front. fetchMessages adds newer server messages at the end and stores them.
 * Audio goes through one shared MediaPlayer. A remote file is downloaded first and plays only if
 * it is still the latest request.
 */
package com.mivarex.sharkman.manager

import android.content.res.AssetFileDescriptor
import android.media.MediaPlayer
import android.util.Log

import com.mivarex.sharkman.common.RespThrowable
import com.mivarex.sharkman.common.SimpleObserver
import com.mivarex.sharkman.common.util.DateUtil
import com.mivarex.sharkman.datasource.database.MsgboxDatabase
import com.mivarex.sharkman.datasource.database.entity.AudioContentDo
import com.mivarex.sharkman.datasource.database.entity.MsgboxMessageEntry
import com.mivarex.sharkman.datasource.database.entity.TextContentDo
import com.mivarex.sharkman.datasource.network.server.BsMallService
import com.mivarex.sharkman.datasource.protocol.MsgBoxMessagesDto
import com.mivarex.sharkman.helper.download.DownLoadCallBack
import com.mivarex.sharkman.helper.download.DownLoadListener
import com.mivarex.sharkman.helper.download.DownLoadManager
import com.mivarex.sharkman.helper.download.DownloadConfig
import com.mivarex.sharkman.helper.download.DownloadHelper
import com.mivarex.sharkman.helper.download.DownloadTaskBean
import com.mivarex.sharkman.helper.download.http.HttpDownloadTaskBean
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object MsgboxManager {
    private val msgboxDb by lazy {
        MsgboxDatabase.getInstance()
    }

    private val player by lazy {
        MediaPlayer()
    }

    /**
     * Callback of the latest playback. It gets onFinish before another playback starts or on
     * pause, so an earlier caller learns its audio stopped.
     */
    private var preAudioPlayCallback: AudioPlayCallback? = null

    /**
     * URL of the most recent playAudio call. When a download finishes, its audio plays only if its
     * URL still matches this one.
     */
    private var currentPlayURL: String? = null

    var hasMoreHistory = true
    var hasMoreNewMsgs = true

    var messages: MutableList<MsgboxMessageEntry>

    /**
     * Runs on first access to the object and reads the database on that calling thread.
     */
    init {
        val pair = msgboxDb.getMessageDao().loadHistoryMessages()
        hasMoreHistory = pair.first
        messages = pair.second.toMutableList()
    }

    fun syncTime(): Long {
        // Newest known time in milliseconds, taken from the last entry, or 0 when the list is
        // empty.
        return if (messages.isEmpty()) 0L else messages.last().createTime
    }

    /**
     * Once the DAO reports no more history, later calls return empty without querying. Older rows
     * are inserted at index 0, ahead of everything loaded so far.
     */
    fun loadHistoryMessages(count: Int = 50, syncMsgTime: Long? = null): List<MsgboxMessageEntry> {
        if (hasMoreHistory) {
            val pair = msgboxDb.getMessageDao().loadHistoryMessages(count, syncMsgTime)
            hasMoreHistory = pair.first
            val historyList = pair.second
            if (historyList.isNotEmpty()) {
                messages.addAll(0, historyList)
                return historyList
            }
        }
        return emptyList()
    }

    fun fetchMessages(count: Int = 50, syncMsgTime: Long, callback: FetchNewMessagesCallback) {
        // The server takes seconds, so the millisecond sync time is divided by 1000; for example,
        // 5000 becomes 5.
        BsMallService.getInstance().msgBoxMessages(syncMsgTime / 1000, count)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<MsgBoxMessagesDto.Response>() {
                override fun onPosted(value: MsgBoxMessagesDto.Response) {
                    super.onPosted(value)
                    // More new messages exist only when the server returned one extra: with count
                    // 50, 51 results sets the flag. take(count) then drops the latest after
                    // sorting, leaving it for the next fetch.
                    hasMoreNewMsgs = value.messages.size == count + 1
                    val list = value.messages.map {
                        MsgboxMessageEntry(
                            messageId = it.messageId,
                            type = it.messageType,
                            content = it.content,
                            fileHash = it.fileHash,
                            errWarn = it.errWarn,
                            createTime = DateUtil.getDateByFormat(it.publishTime, "yyyy-MM-dd HH:mm:ss").time,
                        )
                    }.sortedBy {
                        it.createTime
                    }.take(count)
                    // Rows are stored before they are appended and passed to the callback on the
                    // main thread.
                    msgboxDb.getMessageDao().insert(*list.toTypedArray())
                    messages.addAll(list)
                    callback.onFetchNewMessages(list)
                }

                override fun onError(fatal: RespThrowable) {
                    super.onError(fatal)
                    Log.e("MsgboxManager", "fetchMessages onError: ", fatal)
                    // A failure is reported as an empty list so callers share one path, and
                    // hasMoreNewMsgs keeps its old value.
                    callback.onFetchNewMessages(emptyList())
                }
            })
    }

    fun markHasNewMessages() {
        // Sets the flag back to true so callers that check it will fetch again.
        hasMoreNewMsgs = true
    }

    fun playAssets(df: AssetFileDescriptor) {
        // Reset puts the player back into the idle state that setDataSource requires.
        player.reset()
        player.setDataSource(df)
        player.prepare()
        player.start()
    }
    fun pauseAudio() {
        // preAudioPlayCallback is not cleared here, so the next playAudio calls its onFinish
        // again.
        preAudioPlayCallback?.onFinish()
        player.pause()
    }
    fun playAudio(url: String, hash: String, callback: AudioPlayCallback) {
        currentPlayURL = url

        // The previous caller is told it finished before the player is reset under it.
        preAudioPlayCallback?.onFinish()
        player.reset()

        preAudioPlayCallback = callback
        val instance = DownLoadManager.getInstance()
        LogUtils.d("url: $url")
        val msgBoxAudioPath = DownloadHelper.getMsgBoxAudioPath(url)

        // For a cached file, prepare runs synchronously on the calling thread.
        if (DownloadHelper.fileIsExists(5, url, hash)) {
            callback.onStart()
            player.setDataSource(msgBoxAudioPath)
            player.prepare()
            player.setOnCompletionListener {
                callback.onFinish()
            }
            player.start()
        } else {
            // The listener is registered before startDownload so it exists before any result can
            // arrive.
            instance.addDownloadTask(HttpDownloadTaskBean(url, msgBoxAudioPath))
            val listener = object : DownLoadListener<DownloadTaskBean> {
                override fun onSuccess(downloadTaskBean: DownloadTaskBean) {
                    // Every download's result comes here; only this url's counts.
                    if ((downloadTaskBean as? HttpDownloadTaskBean)?.url != url) return
                    // Only play if no other audio was requested while downloading
                    if (url == currentPlayURL) {
                        callback.onStart()
                        player.setDataSource(msgBoxAudioPath)
                        player.prepare()
                        player.setOnCompletionListener {
                            callback.onFinish()
                        }
                        player.start()
                    }
                    // The listener removes itself after its URL's download succeeds, whether or
                    // not it played.
                    DownLoadCallBack.getInstance().unregisterListener(this)
                }

                override fun onFail(error: String, downloadTaskBean: DownloadTaskBean) {
                    // A failure of this URL reaches the callback even if newer audio was requested
                    // since.
                    if ((downloadTaskBean as? HttpDownloadTaskBean)?.url != url) return
                    callback.onFailure()
                    DownLoadCallBack.getInstance().unregisterListener(this)
                }

                override fun onProgress(downloadTaskBean: DownloadTaskBean) {
                    LogUtils.d("url: $url, progress: ${downloadTaskBean?.progress}")
                }
            }
            DownLoadCallBack.getInstance().registerListener(listener)
            instance.startDownload(DownloadConfig())
        }
    }

    /**
     * content is a JSON string held in the entry and parsed with Gson.
     */
    fun parseTextMessage(content: String): TextContentDo {
        return GsonUtils.fromJson<TextContentDo>(content, TextContentDo::class.java)
    }

    fun parseAudioMessage(content: String): AudioContentDo {
        return GsonUtils.fromJson<AudioContentDo>(content, AudioContentDo::class.java)
    }

    /**
     * Entries are prepended in memory and persisted, but neither paging flag changes.
     */
    fun finishIntro(mData: List<MsgboxMessageEntry>) {
        messages.addAll(0, mData)
        msgboxDb.getMessageDao().insert(*mData.toTypedArray())
    }
}
