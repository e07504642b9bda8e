/*
 * Handles taps on the hexagon selector. Each tap resets the voice and video status. Types -2 and
 * -1 fold or unfold the selector. Other types swap the function list's header and items and set
 * the seek bar. For types 0 to 3 the list is hidden with an animation, refilled when that
 * animation ends, and then animated back in; any other type refills the list at once.
 */
package com.mivarex.sharkman

import androidx.core.view.isVisible
import com.mivarex.sharkman.helper.AnimHelper
import com.mivarex.sharkman.util.FunctionListUtils
import com.mivarex.sharkman.util.PreferencesUtils
import com.mivarex.sharkman.weight.hexagon.HexagonSelectorView

class HexagonViewClickListener(private val activity: MainActivity) :
    HexagonSelectorView.OnViewClickListener {
    override fun onViewClick(type: Int) {
        activity.mLlSoundScale?.isVisible = true
        // Always true, so the page view is updated for every type
        if (type != -2 || type != -1) {
            activity.doPageViewShowHide(type)
        }
        // Stays 0 for types -2 and -1, so the check below returns before the list or seek bar
        // changes.
        var funResId = 0
        // A value of -1 leaves the seek bar as it is; type 0 always sets it to position 1.
        var progress = -1
        activity.resetVoiceAndVideoStatus()
        when (type) {
            -2 -> {
                activity.doSelectorFold()
            }
            -1 -> {
                activity.doSelectorUnFold()
            }
            0 -> {
                funResId = R.string.function_header_place_space
                progress = 1
                activity.mPlaceVideoView!!.resetCover()
            }
            1 -> {
                funResId = R.string.function_header_action_overview
                // The seek bar position is the index of the saved action scale in scaleArray. If
                // the saved value is not in the array, indexOfFirst gives -1 and the seek bar is
                // left unchanged.
                progress = MainActivity.scaleArray.indexOfFirst { scale ->
                    scale == PreferencesUtils.spActionScale(activity.applicationContext)
                }
            }
            2 -> {
                funResId = R.string.function_header_sound_data
                progress = MainActivity.scaleArray.indexOfFirst { scale ->
                    scale == PreferencesUtils.spSoundScale(activity.applicationContext)
                }
            }
            3 -> {
                funResId = R.string.function_header_set_up
                progress = MainActivity.scaleArray.indexOfFirst { scale ->
                    scale == PreferencesUtils.spSetupScale(activity.applicationContext)
                }
            }
            else -> {
                // Types outside -2 to 3 reuse the place-space header, keep progress at -1 and take
                // the refill path without animation below.
                funResId = R.string.function_header_place_space
            }
        }

        if (funResId <= 0) {
            return
        }

        if (progress >= 0) {
            activity.mSeekBar!!.progress = progress
        }

        if (type == 0 || type == 1 || type == 2 || type == 3) {
            AnimHelper.doFunctionListViewAnim(
                activity.mFunctionListView!!,
                false,
                object : AnimHelper.OnFunctionAnimListener {
                    // The type and funResId captured from this tap are used here, even though the
                    // refill runs later, after the hide animation.
                    override fun onFunctionAnimEnd(isShow: Boolean) {
                        super.onFunctionAnimEnd(isShow)
                        activity.mFunctionListView?.apply {
                            setFunctionType(type)
                            setNewData(FunctionListUtils.getFunctionListByType(type))
                            setHeader(funResId)
                        }
                        AnimHelper.doFunctionListViewAnim(
                            activity.mFunctionListView!!,
                            true,
                            null
                        )
                    }
                })
        } else {
            activity.mFunctionListView?.apply {
                setFunctionType(type)
                setFunctionType(type)
                setNewData(FunctionListUtils.getFunctionListByType(type))
                setHeader(funResId)
            }
        }
    }
}
