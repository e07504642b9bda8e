/*
 * Runs a multi-step guide over an activity. init builds a GuideController from the shared guide
 * item list and a fixed list of step layouts, then shows it. As each step's view is inflated, the
 * listener picks a per-step method by the item's type. That method fills the step-counter text and
 * wires a gesture, a tap or a timed post that calls showNext to advance. The video player and the
 * isPlaying flag are shared state: the video step sets them, every other step clears them, and
 * onResume reads them. When the guide finishes, the weakly held activity is finished and the
 * caller's block runs.
 */
package com.mivarex.sharkman.guide.kbn

import android.app.Activity
import android.text.Html
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mivarex.sharkman.common.widget.videoview.CommonVideoView
import com.mivarex.sharkman.guide.R
import com.mivarex.sharkman.guide.base.GuideBuilder
import com.mivarex.sharkman.guide.base.GuideController
import com.mivarex.sharkman.guide.base.GuideGroup
import com.mivarex.sharkman.guide.base.GuideListener
import com.mivarex.sharkman.guide.base.GuideStepContainer
import com.mivarex.sharkman.helper.BSEventHelper
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import java.lang.ref.WeakReference

class KBNGuide {

    /**
     * Read from GuideGroup on first use, which is the builder call in init.
     */
    private val kbnGuideList by lazy { GuideGroup.kbnGuideList }
    /**
     * Fifteen layout ids in a fixed order: four for the first section, five for the second and six
     * for the third. GuideBuilder decides how they pair with the guide items.
     */
    private val guideLayouts by lazy {
        arrayListOf(
            R.layout.guide_kbn_step1_1,
            R.layout.guide_kbn_step1_2,
            R.layout.guide_kbn_step1_3,
            R.layout.guide_kbn_step1_4,

            R.layout.guide_kbn_step2_1,
            R.layout.guide_kbn_step2_2,
            R.layout.guide_kbn_step2_3,
            R.layout.guide_kbn_step2_4,
            R.layout.guide_kbn_step2_5,

            R.layout.guide_kbn_step3_1,
            R.layout.guide_kbn_step3_2,
            R.layout.guide_kbn_step3_3,
            R.layout.guide_kbn_step3_4,
            R.layout.guide_kbn_step3_5,
            R.layout.guide_kbn_step3_6
        )
    }

    /**
     * Set only by the video step (type 104). Inflating any other step, or calling stop, releases
     * it and sets it back to null.
     */
    private var videoView: CommonVideoView? = null
    internal var mGuideController: GuideController? = null
    /**
     * Set only on the first init call, so later calls keep finishing the first activity passed in.
     * Holding it weakly means this object does not keep the activity alive.
     */
    private var weakReference: WeakReference<Activity>? = null
    /**
     * True after the user starts the video. Pausing it or inflating any other step sets it back to
     * false. onResume reads it to decide whether to restart playback.
     */
    private var isPlaying: Boolean = false

    /**
     * block runs after the guide finishes, whether it was completed or abandoned, and only after
     * the activity has been told to finish.
     */
    fun init(
        activity: Activity,
        block: () -> Unit
    ) {
        if (weakReference == null) {
            weakReference = WeakReference(activity)
        }
        // Each call builds a new controller and replaces the old one. The listener reads
        // mGuideController when a callback fires, so it always acts on the latest controller.
        mGuideController = GuideBuilder(activity)
            .setGuideItems(kbnGuideList)
            .setGuideLayouts(guideLayouts)
            .setGuideListener_2(object : GuideListener {
                override fun onGuideStart() {
                }

                override fun onViewInflated(
                    currentGuide: GuideGroup.GuideItem,
                    anchors: List<View>?,
                    view: GuideStepContainer
                ) {
                    // The video is only kept alive on the video step
                    if (currentGuide.type != 104) {
                        videoView?.release()
                        videoView = null
                        isPlaying = false
                    }

                    // Types with no branch here get only the video cleanup above and no extra
                    // wiring.
                    when (currentGuide.type) {
                        100 -> onKBNGuideStep1_1(view)
                        101 -> onKBNGuideStep1_2(view)
                        102 -> onKBNGuideStep1_3(view)
                        104 -> onKBNGuideStep2_1(view)
                        105 -> onKBNGuideStep2_2(view)
                        106 -> onKBNGuideStep2_3(view)
                        107 -> onKBNGuideStep2_4(view)
                        108 -> onKBNGuideStep2_5(view)
                        109 -> onKBNGuideStep3_1(view)
                        110 -> onKBNGuideStep3_2(view)
                        111 -> onKBNGuideStep3_3(view)
                        112 -> onKBNGuideStep3_4(view)
                        113 -> onKBNGuideStep3_5(view)
                    }
                }

                override fun onGuideFinish(completed: Boolean, guideTime: Long) {
                    // The finish event is sent only for a completed guide. The skip and mute
                    // values are read from the controller at that moment.
                    if (completed) {
                        mGuideController?.apply {
                            BSEventHelper.guideFinishEvent(
                                2,
                                hasClickSkip(),
                                isMute(),
                                guideTime
                            )
                        }
                    }
                    // Runs for abandoned guides too, so the activity closes whenever the guide
                    // ends.
                    weakReference?.get()?.finish()
                    block.invoke()
                }
            }).build()

        mGuideController?.show()
    }

    private fun onKBNGuideStep1_1(view: View) {
        // The gestures view is told which gesture this step expects. Its callbacks then report
        // each stage it reaches.
        val ivSmallWindow = view.findViewById<KBNGuideGesturesView>(R.id.gestures_view)
        ivSmallWindow.step = ivSmallWindow.STEP_DRAG

        val topTip = view.findViewById<TextView>(R.id.guide_kbn_top_tip)
        val tvStep = view.findViewById<TextView>(R.id.tv_step)

        val step = StringUtils.getString(R.string.guide_kbn_step1_tip, 1)
        tvStep.text = step
        topTip.text = Html.fromHtml(
            StringUtils.getString(R.string.guide_kbn_step_1_1_toptip),
            Html.FROM_HTML_MODE_LEGACY
        )

        // Either callback advances the guide. Reaching the zoom stage or finishing the whole
        // gesture both move on from the drag step.
        ivSmallWindow.setOnGesturesFinish(object : KBNGuideGesturesView.OnGesturesFinish {
            override fun onStep(step: Int) {
                if (step == ivSmallWindow.STEP_ZOOM) {
                    mGuideController?.showNext()
                }
            }

            override fun onFinish() {
                mGuideController?.showNext()
            }
        })
    }

    private fun onKBNGuideStep1_2(view: View) {
        val ivSmallWindow = view.findViewById<KBNGuideGesturesView>(R.id.gestures_view)
        ivSmallWindow.step = ivSmallWindow.STEP_ZOOM

        val topTip = view.findViewById<TextView>(R.id.guide_kbn_top_tip)
        val tvStep = view.findViewById<TextView>(R.id.tv_step)

        val step = StringUtils.getString(R.string.guide_kbn_step1_tip, 2)
        tvStep.text = step
        topTip.text = Html.fromHtml(
            StringUtils.getString(R.string.guide_kbn_step_1_2_toptip),
            Html.FROM_HTML_MODE_LEGACY
        )

        // Advances only when the gestures view reports the multiple-click stage. onFinish is
        // ignored on this step.
        ivSmallWindow.setOnGesturesFinish(object : KBNGuideGesturesView.OnGesturesFinish {
            override fun onStep(step: Int) {
                if (step == ivSmallWindow.STEP_MULTIPLE_CLICK) {
                    mGuideController?.showNext()
                }
            }

            override fun onFinish() {
            }
        })
    }

    private fun onKBNGuideStep1_3(view: View) {
        val ivSmallWindow = view.findViewById<KBNGuideGesturesView>(R.id.gestures_view)
        ivSmallWindow.step = ivSmallWindow.STEP_MULTIPLE_CLICK

        val topTip = view.findViewById<TextView>(R.id.guide_kbn_top_tip)
        val tvStep = view.findViewById<TextView>(R.id.tv_step)

        val step = StringUtils.getString(R.string.guide_kbn_step1_tip, 3)
        tvStep.text = step
        topTip.text = Html.fromHtml(
            StringUtils.getString(R.string.guide_kbn_step_1_3_toptip),
            Html.FROM_HTML_MODE_LEGACY
        )

        // On the last gesture step only onFinish advances. Stage reports are ignored.
        ivSmallWindow.setOnGesturesFinish(object : KBNGuideGesturesView.OnGesturesFinish {
            override fun onFinish() {
                mGuideController?.showNext()
            }

            override fun onStep(step: Int) {
            }
        })
    }

    private fun onKBNGuideStep2_1(view: View) {
        // Kept in the field so that onViewInflated, onResume, stop and stopPlayer can reach the
        // player after this method returns.
        videoView = view.findViewById(R.id.videoview)

        val videoClick = view.findViewById<View>(R.id.view_video_click)
        val start = view.findViewById<ImageView>(R.id.iv_video_handle)
        val tvStep = view.findViewById<TextView>(R.id.tv_step)

        val step = StringUtils.getString(R.string.guide_kbn_step2_tip, 1)
        tvStep.text = step

        videoView?.setCover(R.drawable.guide_kbn_video_cover)
        // The handle toggles playback. isPlaying follows what the user chose, so onResume can
        // restart the video after the activity comes back.
        start.setOnClickListener {
            if (videoView?.isPlay() == true) {
                videoView?.setStopShowCover(false)
                videoView?.pause()
                isPlaying = false
                start.setImageResource(R.drawable.ic_guide_kbn_video_start)
            } else {
                isPlaying = true
                videoView?.start(R.raw.video_guide_kbn_step2_1)
                start.setImageResource(R.drawable.ic_guide_kbn_video_pause)
            }
        }

        // The handle is hidden once playback starts and shown again with the start icon when the
        // video completes.
        videoView?.onVideoListener = object : CommonVideoView.OnVideoListener {
            override fun onVideoCompleted() {
                super.onVideoCompleted()
                start.visibility = View.VISIBLE
                start.setImageResource(R.drawable.ic_guide_kbn_video_start)
            }

            override fun onVideoStart() {
                super.onVideoStart()
                start.visibility = View.GONE
                start.setImageResource(R.drawable.ic_guide_kbn_video_pause)
            }
        }

        // Tapping the video toggles the play/pause handle while playing
        videoClick?.setOnClickListener {
            // Taps on the video only show or hide the handle while it is playing. Taps do nothing
            // while it is paused.
            if (videoView?.isPlay() == true) {
                start.visibility = if (start.visibility == View.VISIBLE) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
        }
    }

    /**
     * This only takes effect on the video step. Leaving that step clears isPlaying and sets
     * videoView to null.
     */
    fun onResume() {
        // Resume the video if it was playing before
        if (isPlaying) {
            videoView?.start(R.raw.video_guide_kbn_step2_1)
        }
    }

    private fun onKBNGuideStep2_2(view: View) {
        val tvStep = view.findViewById<TextView>(R.id.tv_step)
        val step = StringUtils.getString(R.string.guide_kbn_step2_tip, 2)
        tvStep.text = step
        videoView?.stop()
        view.findViewById<View>(R.id.iv_next).setOnClickListener {
            mGuideController?.showNext()
        }
    }

    private fun onKBNGuideStep2_3(view: View) {
        val tvStep = view.findViewById<TextView>(R.id.tv_step)
        val step = StringUtils.getString(R.string.guide_kbn_step2_tip, 3)
        tvStep.text = step
        view.findViewById<View>(R.id.iv_next).setOnClickListener {
            mGuideController?.showNext()
        }
    }

    private fun onKBNGuideStep2_4(view: View) {
        val tvStep = view.findViewById<TextView>(R.id.tv_step)
        val step = StringUtils.getString(R.string.guide_kbn_step2_tip, 4)
        tvStep.text = step
        // The offset is the negative of a dimension, so the toast sits above the screen center.
        // For example, a 120 px dimension gives a yOffset of -120.
        val toast = ToastUtils.getDefaultMaker()
        val yOffset = 0 - Utils.getApp().resources.getDimensionPixelOffset(R.dimen.guide_toast_top_margin)
        toast.setGravity(Gravity.CENTER, 0, yOffset)
        toast.show(R.string.guide_kbn_step_2_4_toast)
        val handle = view.findViewById<GuideStepContainer>(R.id.layout_guide_handle)
        // The handle becomes visible 2000 ms after this step is inflated.
        handle.postDelayed({
            handle.visibility = View.VISIBLE
        }, 2000L)
    }

    private fun onKBNGuideStep2_5(view: View) {
        // This step advances by itself after 300 ms, with no user input.
        view.postDelayed({
            mGuideController?.showNext()
        }, 300L)
    }

    private fun onKBNGuideStep3_1(view: View) {
        val tvStep = view.findViewById<TextView>(R.id.tv_step)
        val step = StringUtils.getString(R.string.guide_kbn_step3_tip, 1)
        tvStep.text = step

        view.findViewById<View>(R.id.iv_next).setOnClickListener {
            mGuideController?.showNext()
        }
    }

    /**
     * This step only sets its counter text. Nothing here advances the guide.
     */
    private fun onKBNGuideStep3_2(view: View) {
        val tvStep = view.findViewById<TextView>(R.id.tv_step)
        val step = StringUtils.getString(R.string.guide_kbn_step3_tip, 2)
        tvStep.text = step
    }

    /**
     * Like 2_5, this step advances by itself after 300 ms and shows no counter.
     */
    private fun onKBNGuideStep3_3(view: View) {
        view.postDelayed({
            mGuideController?.showNext()
        }, 300L)
    }

    /**
     * The counter reads 3 here even though this is the fourth section-three step, because 3_3
     * auto-advances and is not counted. Step 3_5 then shows 4.
     */
    private fun onKBNGuideStep3_4(view: View) {
        val tvStep = view.findViewById<TextView>(R.id.tv_step)
        val step = StringUtils.getString(R.string.guide_kbn_step3_tip, 3)
        tvStep.text = step
    }

    private fun onKBNGuideStep3_5(view: View) {
        val tvStep = view.findViewById<TextView>(R.id.tv_step)
        val step = StringUtils.getString(R.string.guide_kbn_step3_tip, 4)
        tvStep.text = step
    }

    /**
     * Stops the guide, then stops and releases the player and sets it to null. A later onResume
     * then has no player to start, even if isPlaying is still true.
     */
    fun stop() {
        mGuideController?.stopGuide()
        videoView?.let {
            it.stop()
            it.release()
            videoView = null
        }
    }

    /**
     * Unlike stop, this keeps videoView and passes true to setStopShowCover before stopping.
     * isPlaying is left as it was, so a later onResume restarts the video.
     */
    fun stopPlayer(){
        mGuideController?.stopPlayer()
        videoView?.setStopShowCover(true)
        videoView?.stop()
    }
}
