/*
 * Plays the video of one moment in an ExoPlayer view, but only after checking the network.
 * initOnce reads the moment from the arguments, sends every back action to the host activity,
 * creates the player and calls refreshUI. refreshUI either shows the no-network layout or calls
 * maybeShowVideo. maybeShowVideo plays at once on Wi-Fi and otherwise asks first in a mobile-data
 * dialog. prepare then builds an HTTP progressive source. After a playback error the window and
 * position are saved, and the next STATE_READY seeks back to them.
 */
package com.mivarex.sharkman.details

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.View

import com.mivarex.sharkman.R
import com.mivarex.sharkman.common.base.CommonDbFragment
import com.mivarex.sharkman.common.util.JunkUtil
import com.mivarex.sharkman.common.util.ToastUtil
import com.mivarex.sharkman.common.widget.customview.CustomPlayerControlView
import com.mivarex.sharkman.databinding.FragmentVideoScreenBinding
import com.mivarex.sharkman.datasource.protocol.MomentsDto
import com.mivarex.sharkman.helper.BSEventHelper
import com.mivarex.sharkman.weight.dlg.DialogHelper
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.NetworkUtils
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory

/**
 * description:    做视频播放的 fragment
 */
class VideoScreenFragment : CommonDbFragment<FragmentVideoScreenBinding>(),
    Player.EventListener {

    /**
     * Created in initOnce. onStop and onDestroy check isInitialized because reading an unset
     * lateinit throws.
     */
    private lateinit var player: SimpleExoPlayer
    private var moment: MomentsDto.Moment? = null

    /**
     * Resume point saved by onPlayerError. mLastPosition > 0 means a resume is waiting, and 0
     * means none.
     */
    private var mLastWindowIndex: Int = 0
    private var mLastPosition: Long = 0

    /**
     * Set in onAttach. Both back buttons, the player's back control and the dialog's wait choice
     * all go through it.
     */
    private var mCallBackClickListener: FragmentUtils.OnBackClickListener? = null

    companion object {
        const val VIDEO_SCREEN_FRAGMENT = "com.mivarex.sharkman.details.VideoScreenFragment"
        const val TAG = "VideoScreenFragment"
    }

    override fun layoutResId(): Int {
        return R.layout.fragment_video_screen
    }

    override fun initOnce() {
        super.initOnce()

        JunkUtil.clickThrottleFirst(
            mDbHost.toolbar.ivBack,
            mDis
        ) { mCallBackClickListener?.onBackClick() }

        JunkUtil.clickThrottleFirst(
            mDbHost.noNetworkLayout.refresh,
            mDis
        ) { mCallBackClickListener?.onBackClick() }

        // If the key is missing, moment stays null and prepare does nothing, so the player just
        // sits idle.
        moment = arguments?.getParcelable(":details:show_fragment_args")
        mDbHost.toolbar.ivMore.visibility = View.GONE
        mDbHost.videoView.controller?.setCustomEventListener(object :
            CustomPlayerControlView.CustomEventListener {
            override fun onBroadCastClick() {
            }

            override fun onBackClick() {
                mCallBackClickListener?.onBackClick()
            }
        })

        player = ExoPlayerFactory.newSimpleInstance(
            requireActivity(),
            DefaultTrackSelector(),
            DefaultLoadControl()
        )
        player.playWhenReady = true
        mDbHost.videoView.player = player
        mDbHost.videoView.player?.volume = 1f
        Log.d(TAG, "onActivityCreated =======mediaUrl = [${moment?.mediaUrl}]")

        // The view calls this to prepare again from its controls. It passes true so the connection
        // is checked again before any dialog or load.
        mDbHost.videoView.setPlaybackPreparer { maybeShowVideo(true) }
        player.addListener(this)

        refreshUI()
        //埋点
        moment?.let { BSEventHelper.momentOption(it.mid, it.type) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement OnBackClickListener, or this cast throws
        // ClassCastException.
        mCallBackClickListener = activity as FragmentUtils.OnBackClickListener
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume ===")
    }

    /**
     * With no connection it shows a toast and the no-network layout with only the back icon.
     * Otherwise it shows the player and hides the back icon, since the player's controls give
     * their own back click.
     */
    private fun refreshUI() {
        if (!NetworkUtils.isConnected()) {
            ToastUtil.showWhiteToast(R.string.network_toast)
            mDbHost.noNetworkLayout.layoutNoNetwork.visibility = View.VISIBLE
            mDbHost.toolbar.ivBack.visibility = View.VISIBLE
            mDbHost.videoView.visibility = View.GONE
        } else {
            mDbHost.noNetworkLayout.layoutNoNetwork.visibility = View.GONE
            mDbHost.toolbar.ivBack.visibility = View.GONE
            mDbHost.videoView.visibility = View.VISIBLE
            // Passes false because the connection was checked just above.
            maybeShowVideo(false)
        }
    }

    private fun maybeShowVideo(checkConnection: Boolean) {
        if (checkConnection && !NetworkUtils.isConnected()) {
            ToastUtil.showWhiteToast(R.string.network_toast)
        } else {
            // Any connection that is not Wi-Fi is treated as metered and needs consent through the
            // dialog before loading.
            if (NetworkUtils.isWifiConnected()) {
                prepare()
            } else {
                DialogHelper.showMobileDataTipDialog(
                    requireActivity(),
                    object : DialogHelper.OnDialogClickListener {
                        override fun onDialogClick(flag: Int) {
                            // Continue loads the video and wait leaves the screen. Any other flag
                            // leaves the player unprepared.
                            when (flag) {
                                DialogHelper.DialogClickFlag.DETAILS_CONTINUE -> {
                                    prepare()
                                }

                                DialogHelper.DialogClickFlag.DETAILS_WAIT -> {
                                    mCallBackClickListener?.onBackClick()
                                }

                                else -> {
                                }
                            }
                        }
                    })
            }
        }
    }

    private fun prepare() {
        // The return inside the inline let leaves prepare itself, so an empty URL loads nothing.
        moment?.mediaUrl?.let { video ->
            if (TextUtils.isEmpty(video)) {
                return
            }
            val uri = Uri.parse(video)
            // The literal string is sent as the User-Agent header of every HTTP request for the
            // media.
            val dataSourceFactory = DefaultHttpDataSourceFactory("user-agent")
            val videoSource =
                ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
            player.prepare(videoSource)
        }
    }

    override fun onStop() {
        super.onStop()
        if (::player.isInitialized) {
            player.stop()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::player.isInitialized) {
            Log.d(TAG, "onDestroy player release ")
            player.release()
        }
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        super.onPlayerStateChanged(playWhenReady, playbackState)
        Log.d(
            TAG,
            "onPlayerStateChanged: playWhenReady:$playWhenReady, playbackState:$playbackState"
        )
        // For example, an error at 42000 ms in window 0 saves (0, 42000), and the next READY after
        // a new prepare seeks there. The values are then reset so later READY events, such as
        // after buffering, don't seek back again.
        if (playbackState == Player.STATE_READY && mLastPosition > 0) {
            player.seekTo(mLastWindowIndex, mLastPosition)
            mLastWindowIndex = 0
            mLastPosition = 0L
        }
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        super.onPlayerError(error)
        // 需要先存起来, 后续再恢复播放
        mLastWindowIndex = player.currentWindowIndex
        mLastPosition = player.contentPosition
    }

}
