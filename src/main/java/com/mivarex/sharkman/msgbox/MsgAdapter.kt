/*
 * Shows message bubbles in a RecyclerView from a mutable copy of MsgboxManager's stored messages.
 * When that store is empty, it first runs a scripted intro on Timer threads: a greeting typed out
 * one character per tick, an OK button, a reply, and a second greeting typed the same way, each
 * greeting with a random avatar action and a sound. Once the second greeting is fully shown, the
 * three intro entries go to MsgboxManager.finishIntro and newer messages are fetched. Binding a
 * row near either end starts loading older history or newer messages, and the fetching and inIntro
 * flags keep binding from starting a load while another is pending or during the intro. Audio rows
 * set the holder's audioStatus and play animation from the file check and the playAudio callbacks.
 */
package com.mivarex.sharkman.msgbox

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.sharkman.R
import com.mivarex.sharkman.datasource.database.entity.MsgType
import com.mivarex.sharkman.datasource.database.entity.MsgboxMessageEntry
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.helper.BSEventHelper
import com.mivarex.sharkman.helper.download.DownloadHelper
import com.mivarex.sharkman.mall.helper.BindingAdapter
import com.mivarex.sharkman.manager.AudioPlayCallback
import com.mivarex.sharkman.manager.FetchNewMessagesCallback
import com.mivarex.sharkman.manager.MsgboxManager
import com.mivarex.sharkman.manager.UnityPlayerManager
import com.mivarex.sharkman.util.UnityActionSoundDataUtil
import java.util.Timer
import kotlin.concurrent.schedule

/**
 * manager is used both to scroll and to defer loads to the next animation frame,
 * mMsgBoxVM.uiCoroutine carries list and view changes out of the timer threads, and btnIntroOk is
 * the button shown between the two greetings.
 */
class MsgAdapter(val context: Context,
                 private val manager: LinearLayoutManager,
                 mMsgBoxVM: MsgBoxViewModel,
                 mUPManager: UnityPlayerManager,
                 btnIntroOk: LinearLayout) :
    RecyclerView.Adapter<MsgViewHolder>() {

    /**
     * toMutableList makes a new list, so rows added to mData do not change MsgboxManager.messages
     * itself.
     */
    var mData = MsgboxManager.messages.toMutableList()
    private val msgboxIntroHi1 = context.getString(R.string.str_msgbox_intro_hi_1)
    private val msgboxIntroHi2 = context.getString(R.string.str_msgbox_intro_hi_2)
    /**
     * Set to true before each history or new-message load and back to false once its rows are
     * inserted, so binding starts no second load meanwhile.
     */
    private var fetching = false
    /**
     * True from construction until the second greeting is complete; it blocks paging, which the
     * fixed indexes 0, 1 and 2 used by the intro rely on.
     */
    private var inIntro = false

    init {
        // The intro rows use messageIds -3, -2 and -1 and take positions 0, 1 and 2 in that order.
        if (MsgboxManager.messages.isEmpty()) {

            inIntro = true

            // 显示第一条欢迎消息,播放随机动作和语音
            Timer().schedule(1000) {
                // The list is changed on the main thread alone, where it is laid out and read.
                mMsgBoxVM.uiCoroutine {
                    // The whole greeting starts inside the font tag; the typing timer moves
                    // characters out of the tag one by one.
                    mData.add(MsgboxMessageEntry(messageId = -3,
                        type = MsgType.INTRO_HI.value,
                        content = "<font color='#EDEDED'>$msgboxIntroHi1</font>",
                        createTime = System.currentTimeMillis()))
                }

                // The candidates are every actionId of every action group in the action data,
                // flattened into one vararg array.
                mUPManager.playRandomAction(*UnityActionSoundDataUtil.getActionDataList()
                    .map { actionSoundDo -> actionSoundDo.actionGroup }
                    .flatten()
                    .map { actionGroup -> actionGroup.actionId }
                    .toIntArray())
                mMsgBoxVM.uiCoroutine {
                    notifyItemChanged(0)
                }

                // Play intro audio
                val assets = context.resources.openRawResourceFd(R.raw.msg_box_intro_1)
                MsgboxManager.playAssets(assets)
            }

            //消息框towrite动画
            var timer = Timer()
            // count is the number of characters already moved out of the tag; both typing timers
            // share it, and it is reset before the second one.
            var count = 0
            // First tick at 1300 ms, 300 ms after the greeting is added, then every 200 ms: a
            // 10-character greeting reaches count 10 at the tick at 3100 ms and is finalized at
            // 3300 ms.
            timer.schedule(1300, 200) {
                if (count == msgboxIntroHi1.length) {
                    // The final text drops the font tag entirely, since no characters remain
                    // inside it.
                    mData[0].content = msgboxIntroHi1

                    // The variable timer is replaced on click, because a cancelled java.util.Timer
                    // cannot schedule new tasks.
                    timer.cancel()

                    // Show ok button
                    mMsgBoxVM.uiCoroutine {
                        btnIntroOk.visibility = View.VISIBLE
                    }

                    //给提示框添加文本信息
                    btnIntroOk.setOnClickListener {
                        timer = Timer()

                        mMsgBoxVM.uiCoroutine {
                            btnIntroOk.visibility = View.GONE
                        }

                        //添加用户回复消息
                        timer.schedule(500) {
                            mMsgBoxVM.uiCoroutine {
                                // The reply lands at index 1 because at this point the list holds
                                // only the first greeting.
                                mData.add(MsgboxMessageEntry(messageId = -2,
                                    type = MsgType.INTRO_OK.value,
                                    content = "好的，知道啦",
                                    createTime = System.currentTimeMillis()))
                                notifyItemChanged(1)
                            }

                            // Cancelling here only stops this Timer's thread once this task ends;
                            // a new Timer is needed for the next step.
                            timer.cancel()
                            timer = Timer()
                            timer.schedule(500) {
                                mMsgBoxVM.uiCoroutine {
                                    mData.add(MsgboxMessageEntry(messageId = -1,
                                        type = MsgType.INTRO_HI.value,
                                        content = "<font color='#EDEDED'>$msgboxIntroHi2</font>",
                                        createTime = System.currentTimeMillis()))
                                }

                                mUPManager.playRandomAction(*UnityActionSoundDataUtil.getActionDataList()
                                    .map { actionSoundDo -> actionSoundDo.actionGroup }
                                    .flatten()
                                    .map { actionGroup -> actionGroup.actionId }
                                    .toIntArray())

                                timer.cancel()
                                timer = Timer()
                                // Resetting count makes the second greeting start typing from zero
                                // shown characters.
                                count = 0

                                // Play intro audio
                                val assets = context.resources.openRawResourceFd(R.raw.msg_box_intro_2)
                                MsgboxManager.playAssets(assets)

                                // Same reveal as the first greeting, but on index 2, starting 500
                                // ms after the greeting row is added.
                                timer.schedule(500, 200) {
                                    if (count == msgboxIntroHi2.length) {
                                        mData[2].content = msgboxIntroHi2

                                        timer.cancel()

                                        // Intro is finish flag
                                        MsgboxManager.finishIntro(mData)
                                        inIntro = false

                                        // Load new messages
                                        fetching = true
                                        // Passes the last intro row's createTime; whatever the
                                        // callback returns is appended after position 2.
                                        MsgboxManager.fetchMessages(10,
                                            mData.last().createTime, object : FetchNewMessagesCallback {
                                                override fun onFetchNewMessages(messages: List<MsgboxMessageEntry>) {
                                                    // offset is the size before appending, so with 3
                                                    // intro rows and 10 messages the inserted range is
                                                    // positions 3 to 12.
                                                    val offset = mData.size
                                                    mData.addAll(messages)
                                                    notifyItemRangeInserted(offset, messages.size)

                                                    fetching = false
                                                }
                                            })

                                    } else {
                                        count++
                                        mMsgBoxVM.uiCoroutine {
                                            // For a greeting "Hello" with count 2 this gives
                                            // "He<font …>llo</font>": one more character leaves
                                            // the tag each tick.
                                            mData[2].content =
                                                "${msgboxIntroHi2.substring(0,
                                                    count)}<font color='#EDEDED'>${msgboxIntroHi2.substring(
                                                    count)}</font>"
                                            notifyItemChanged(2)
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    count++
                    mMsgBoxVM.uiCoroutine {
                        mData.first().content =
                            "${msgboxIntroHi1.substring(0, count)}<font color='#EDEDED'>${msgboxIntroHi1.substring(
                                count)}</font>"
                        notifyItemChanged(0)
                    }
                }
            }
        } else {
            // With stored messages present, scrolling to the last row is deferred to the next
            // animation frame rather than done in the constructor.
            manager.postOnAnimation {
                manager.scrollToPosition(mData.size - 1)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MsgViewHolder {
        // attachToRoot is false because RecyclerView adds the inflated view itself.
        val view = LayoutInflater.from(context).inflate(R.layout.widget_msg_bubble, parent, false)
        return MsgViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: MsgViewHolder, position: Int) {
        if (!fetching && !inIntro) {
            // Binding any of positions 0 to 2 loads older history while MsgboxManager reports
            // more.
            if (position < 3 && MsgboxManager.hasMoreHistory) {
                fetching = true
                manager.postOnAnimation {
                    // The rows go in at index 0, so existing rows shift down by it.size; with 10
                    // rows loaded, old row 0 becomes row 10.
                    MsgboxManager.loadHistoryMessages(10, mData.first().createTime).let {
                        mData.addAll(0, it)
                        notifyItemRangeInserted(0, it.size)
                        fetching = false
                    }
                }

            } else if (position > mData.size - 3 && MsgboxManager.hasMoreNewMsgs) {
                fetching = true
                manager.postOnAnimation {
                    // This path asks for 20 messages, while the fetch after the intro asks for 10.
                    MsgboxManager.fetchMessages(20,
                        mData.last().createTime, object : FetchNewMessagesCallback {
                            override fun onFetchNewMessages(messages: List<MsgboxMessageEntry>) {
                                val offset = mData.size
                                mData.addAll(messages)
                                notifyItemRangeInserted(offset, messages.size)

                                fetching = false
                            }
                        })
                }
            }
        }
        when (mData[position].type) {
            MsgType.INTRO_HI.value -> {
                // Intro greetings hold HTML with the font tag, so they are parsed; the INTRO_OK
                // reply is plain text.
                holder.text.text = Html.fromHtml(mData[position].content,
                    Html.FROM_HTML_MODE_COMPACT)
                holder.showView(holder.text)
            }
            MsgType.INTRO_OK.value -> {
                holder.ok.text =  mData[position].content!!
                holder.showView(holder.ok)
            }
            MsgType.TEXT.value -> {
                holder.showView(holder.text)
                // TEXT content is parsed by MsgboxManager.parseTextMessage, and only its
                // textContent is shown.
                holder.text.text =
                    MsgboxManager.parseTextMessage(mData[position].content!!).textContent
            }
            MsgType.AUDIO.value -> {
                holder.showView(holder.audio)

                val audioContentDo = MsgboxManager.parseAudioMessage(mData[position].content!!)
                // The starting status comes from whether the voice file is already present, looked
                // up by voiceUrl and fileHash, with an empty string when fileHash is null.
                if (DownloadHelper.fileIsExists(5,
                        audioContentDo.voiceUrl,
                        mData[position].fileHash ?:
                        "")) {
                    holder.audioStatus = AudioStatus.StandBy
                } else {
                    holder.audioStatus = AudioStatus.NotLoaded
                }

                // The duration is shown followed by two quote marks.
                holder.audioDuration.text = "${audioContentDo.duration} ''"

                //给语音消息框添加点击事件
                holder.audio.setOnClickListener {
                    // Rows put in above since the bind have moved this one, so its place is read now.
                    val position = holder.bindingAdapterPosition
                    // Logs the click with the skin avatar code, the space id and the message id,
                    // then shows Loading until a playAudio callback arrives.
                    BSEventHelper.clickMessage(PreferencesUtils.getSkinAvatarCode().toLong(),
                        PreferencesUtils.spSharkSpaceId(),
                        mData[position].messageId.toLong())

                    holder.audioStatus = AudioStatus.Loading

                    // The content is parsed again for the position read at click time, not taken
                    // from the audioContentDo made at bind time.
                    MsgboxManager.playAudio(MsgboxManager.parseAudioMessage(mData[position].content!!).voiceUrl,
                        mData[position].fileHash ?: "",
                        object : AudioPlayCallback {
                            // Only onStart sets and starts the animated drawable; onFailure and
                            // onFinish both put back the still play icon.
                            override fun onStart() {
                                holder.audioStatus = AudioStatus.Playing

                                BindingAdapter.setSrcDrawable(holder.audioPlayAnimation,
                                    R.drawable.animation_ic_audio_play)
                                (holder.audioPlayAnimation.drawable as AnimationDrawable).start()

                            }

                            override fun onFailure() {
                                holder.audioStatus = AudioStatus.Failed
                                BindingAdapter.setSrcDrawable(holder.audioPlayAnimation,
                                    R.drawable.svg_ic_audio_play_3)

                            }

                            override fun onFinish() {
                                holder.audioStatus = AudioStatus.StandBy
                                BindingAdapter.setSrcDrawable(holder.audioPlayAnimation,
                                    R.drawable.svg_ic_audio_play_3)

                            }

                        })

                }
            }
            else -> {
                // Any other type shows its raw content as plain text, without parsing.
                holder.showView(holder.text)
                holder.text.text = mData[position].content
            }
        }

    }
}
