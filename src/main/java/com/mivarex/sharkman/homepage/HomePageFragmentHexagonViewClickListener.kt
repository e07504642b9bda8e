/*
 * Reacts to taps on the hexagon selector by driving the home page's shared binding and fragment.
 * Each tap first resets the sound-scale row and camera hint, then updates page visibility and
 * voice/video state. It then picks a header title and stored scale for the tapped function. For
 * the five function types, it hides the function list, fills it with that type's data and shows it
 * again. Fold and unfold taps are passed to the fragment and stop before the list is touched.
 */
package com.mivarex.sharkman.homepage

import android.view.View
import com.mivarex.sharkman.R
import com.mivarex.sharkman.common.helper.AnimHelper
import com.mivarex.sharkman.databinding.LayoutFrgHomePageBinding
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.helper.BSEventHelper
import com.mivarex.sharkman.util.UnityActionSoundDataUtil
import com.mivarex.sharkman.weight.hexagon.HexagonSelectorView

// Types: -2 fold, -1 unfold, 0 place, 1 skin, 2 action overview, 3 sound effect, 4 set up
class HomePageFragmentHexagonViewClickListener(private val binding:LayoutFrgHomePageBinding,private val mFragment:HomePageFragment):
    HexagonSelectorView.OnViewClickListener {
    /**
     * Camera hint visibility is decided before the branch, so an unfold tap keeps it shown only
     * while the selector's current function is 2.
     */
    override fun onViewClick(type: Int) {
        if (View.VISIBLE != binding.llSoundScale.visibility) {
            binding.llSoundScale.visibility = View.VISIBLE
        }
        binding.lottieViewCamera.visibility = if (2 == type || (-1 == type && binding.hexagonSelector.mFunctionType == 2)) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.tvCameraTipDesc.visibility = if (2 == type || (-1 == type && binding.hexagonSelector.mFunctionType == 2)) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Fold and unfold only change the selector, so page show/hide runs for function taps
        // alone.
        if (type != -2 && type != -1) {
            mFragment.doPageViewShowHide(binding, type)
        }


        // reset voice and video status
        mFragment.resetVoiceAndVideoStatus()

        //根据点击按钮的位置，设置头部显示标题和音效音量
        var title = 0
        // A value of -1 means "leave the seekbar as it is"; only branches 0–4 overwrite it.
        var progress = -1
        when (type) {
            0 -> {
                title = R.string.function_header_place_space
                progress = PreferencesUtils.spPlaceScale()
            }
            1 -> {
                title = R.string.function_header_skin
                progress = PreferencesUtils.spSkinScale()
                mFragment.mVbHost.functionView.refreshSkinData()
                BSEventHelper.onEventClick("turning/skin")
            }
            2 -> {
                title = R.string.function_header_action_overview
                progress = PreferencesUtils.spActionScale()
                mFragment.mVbHost.lottieViewCamera.setClickable(true)

            }
            3 -> {
                title = R.string.function_header_sound_data
                progress = PreferencesUtils.spSoundScale()
            }
            4 -> {
                title = R.string.function_header_set_up
                progress = PreferencesUtils.spSetupScale()
            }
            -1 -> {
                mFragment.doSelectorUnFold(binding)
            }
            -2 -> {
                mFragment.doSelectorFold(binding)
            }
            else -> {
                title = R.string.function_header_place_space
            }
        }
        if (title <= 0) {
            return
        }
        if (progress >= 0) {
            binding.seekbarScale.progress = progress
        }
        // 页面切换是否添加动画
        if (type == 0 ||
                type == 1 ||
                type == 2
                || type == 3
                || type == 4) {
            val finalTitle = title
            // The list animates out first; new data and header are set only when that animation
            // ends, then it animates back in.
            AnimHelper.doFunctionListViewAnim(binding.functionView,
                    false,
                    object : AnimHelper.OnFunctionAnimListener {
                        override fun onFunctionAnimEnd(isShow: Boolean) {
                            super.onFunctionAnimEnd(isShow)
                            onSetFunctionViewData(binding,type,finalTitle)
                            AnimHelper.doFunctionListViewAnim(binding.functionView, true, null)
                        }
                    })
        } else {
            onSetFunctionViewData(binding,type,title)
        }
    }

    /**
     * Translates the selector type to the data-source key: 2 (action overview) → 1, 3 (sound
     * effect) → 2, and every other type → -1.
     */
    private fun onSetFunctionViewData(binding:LayoutFrgHomePageBinding,type:Int,title:Int) {
        binding.functionView.setFunctionType(type)
        binding.functionView.setNewData(
                UnityActionSoundDataUtil.getUnityDataListByType(
                        if (type == 2) {
                            1
                        } else if (type == 3) {
                            2
                        } else {
                            -1
                        }
                )
        )
        binding.functionView.setHeader(title)
    }
}
