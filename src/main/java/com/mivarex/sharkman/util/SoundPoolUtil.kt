/*
 * Plays short raw sound effects through one lazily created SoundPool. It caches each sample id by
 * raw resource id, so each resource is loaded at most once.
 */
package com.mivarex.sharkman.util

import android.media.SoundPool
import com.mivarex.sharkman.R
import com.blankj.utilcode.util.Utils

object SoundPoolUtil {
    /**
     * playControllerClick plays the unfold sound only for the value 1; any other value plays the
     * fold sound.
     */
    val SOUND_TYPE_CONTROLLER_FOLD = 2
    val SOUND_TYPE_CONTROLLER_UNFOLD = 1

    private val mSoundPool: SoundPool by lazy { SoundPool.Builder().build() }

    private val mSampleIds = HashMap<Int, Int>()

    fun playCamera() {
        playSound(R.raw.voice_camera)
    }

    fun playControllerClick(type: Int) {
        playSound(
            if (type == SOUND_TYPE_CONTROLLER_UNFOLD)
                R.raw.voice_controller_unfold
            else
                R.raw.voice_controller_fold
        )
    }

    /**
     * Each resource is loaded once and reused on later calls; the first playback waits for the
     * load callback. Status 0 means the load succeeded.
     */
    fun playSound(rawId: Int) {
        mSampleIds[rawId]?.let {
            mSoundPool.play(it, 1f, 1f, 1, 0, 1f)
            return
        }
        val load = mSoundPool.load(Utils.getApp(), rawId, 1)
        // The id is stored right away, before loading finishes, so a repeat call during the load
        // goes to play instead of loading again.
        mSampleIds[rawId] = load
        // The pool holds one listener, so this replaces any earlier one, and it plays whichever
        // sample reports completion.
        mSoundPool.setOnLoadCompleteListener(object : SoundPool.OnLoadCompleteListener {
            override fun onLoadComplete(soundPool: SoundPool?, sampleId: Int, status: Int) {
                if (status == 0) {
                    soundPool?.play(sampleId, 1f, 1f, 1, 0, 1f);
                }
            }
        })
    }
}
