/*
 * Shows one step of a guide: onFinishInflate binds the child views and wires their clicks, and
 * initData fills the texts, buttons, audio and animations from a GuideItem. Skip and next taps are
 * handed to guideStepInterface, so the host decides what happens next. The voice button flips the
 * GuideConfig.guideAudioVoice flag and applies it to the audio player's volume. initData needs the
 * views bound first, so it should run after inflation.
 */
package com.mivarex.sharkman.guide.base

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.text.Html
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.mivarex.sharkman.guide.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class GuideStepContainer @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defaultStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defaultStyle) {

    /**
     * Fetched on first use, so no audio object is made until a volume change or playback needs it.
     */
    private val guideAudioPlay: GuideAudioPlay by lazy { GuideAudioPlay.getInstance() }

    private var currentGuideItem: GuideGroup.GuideItem? = null

    var guideStepInterface: GuideStepInterface? = null

    private var ivSkip: ImageView? = null
    private var ivNext: ImageView? = null
    private var tvTopTip: TextView? = null
    private var tvTalk: TextView? = null
    private var ivVoice: ImageView? = null
    private var ivAnim: ImageView? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        // In the layout preview no views are bound and no listeners are set.
        if (isInEditMode) return
        ivSkip = findViewById(R.id.guide_skip)
        ivAnim = findViewById(R.id.guide_anim)
        ivNext = findViewById(R.id.guide_next)
        ivVoice = findViewById(R.id.guide_toggle_voice)
        tvTopTip = findViewById(R.id.guide_top_tip)
        tvTalk = findViewById(R.id.guide_talk_tip)
        if (ivSkip != null) {
            // The skip listener is attached 1000 ms after inflation, so taps on skip in the first
            // second do nothing.
            ivSkip?.postDelayed(Runnable {
                ivSkip?.setOnClickListener {
                    guideStepInterface?.skip(currentGuideItem)
                }
            }, 1000)
        }
        ivNext?.setOnClickListener {
            guideStepInterface?.onNextStep(currentGuideItem)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        ivVoice?.setOnClickListener {
            // The flag lives in GuideConfig rather than here, so the mute choice carries over to
            // later steps.
            GuideConfig.guideAudioVoice = !GuideConfig.guideAudioVoice
            initVoiceSrc()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        initVoiceSrc()
    }

    /**
     * Sets volume 1 when voice is on and 0 when off, and picks the matching icon.
     */
    private fun initVoiceSrc() {
        if (ivVoice != null) {
            val voiceRes: Int
            if (GuideConfig.guideAudioVoice) {
                guideAudioPlay.setVolume(1f)
                voiceRes = R.drawable.ic_guide_talk_voice_on
            } else {
                guideAudioPlay.setVolume(0f)
                voiceRes = R.drawable.ic_guide_talk_voice_off
            }
            ivVoice?.setImageResource(voiceRes)
        }
    }


    /**
     * Views missing from the layout stay null and are skipped by the safe calls.
     */
    fun initData(guideItem: GuideGroup.GuideItem) {
        //top tip
        tvTopTip?.text = Html.fromHtml(resources.getString(guideItem.topTip), Html.FROM_HTML_MODE_LEGACY)

        //bottom talk
        tvTalk?.text = Html.fromHtml(resources.getString(guideItem.talkTip), Html.FROM_HTML_MODE_LEGACY)

        //next button
        ivNext?.visibility = if (guideItem.isShowNext) View.VISIBLE else View.GONE
        playGuideAudio(guideItem.voice)

        //skip button
        ivSkip?.visibility = if (guideItem.isShowSkip) View.VISIBLE else View.GONE

        //mute button
        ivVoice?.visibility = if (guideItem.isShowVoice) View.VISIBLE else View.GONE

        if (guideItem.isShowNext) {
            (ivNext?.drawable as AnimationDrawable).start()
        }

        (ivAnim?.drawable as? AnimationDrawable)?.run {
            start()
        }
    }

    private fun playGuideAudio(voice: String) {
        // An empty voice name plays nothing and leaves any current audio alone.
        if (voice.isEmpty()) {
            return
        }
        guideAudioPlay.playAudio(voice)
    }

    /**
     * Stops both frame animations when the view leaves the window; audio is left untouched here.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        (ivNext?.drawable as? AnimationDrawable)?.stop()
        (ivAnim?.drawable as? AnimationDrawable)?.stop()
    }
}
