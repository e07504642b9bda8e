/*
 * Adjusts the home page when the set-up list changes status. The sound-scale row is shown only for
 * the INFO status.
 */
package com.mivarex.sharkman.homepage

import android.view.View
import com.mivarex.sharkman.databinding.LayoutFrgHomePageBinding
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.weight.functionlist.FunctionListView

class HomePageFragmentSetUpStatusListener(private val binding:LayoutFrgHomePageBinding):FunctionListView.OnSetUpStatusListener {
   override fun onSetUpStatus(status: Int) {
       binding.llSoundScale.visibility = if (status== FunctionListView.SetUpType.INFO) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // 4: set-up page
        if (binding.hexagonSelector.mFunctionType == 4) {
            // On the set-up page, INFO restores the stored set-up scale; any other status pins the
            // seekbar at 2.
            binding.seekbarScale.progress = if (status == FunctionListView.SetUpType.INFO) {
                PreferencesUtils.spSetupScale()
            } else {
                2
            }
        }
    }

}
