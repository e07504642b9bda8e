package com.mivarex.sharkman.alarm

import androidx.activity.viewModels
import com.mivarex.sharkman.R
import com.mivarex.sharkman.common.base.CommonDbActivity
import com.mivarex.sharkman.databinding.ActivityAlarmsBinding

/**
 * The alarm list screen. It hosts AlarmsFragment, which shares this activity's AlarmsVM.
 */
class AlarmsActivity : CommonDbActivity<ActivityAlarmsBinding>() {

    val alarmsVM: AlarmsVM by viewModels()

    override fun layoutResId(): Int = R.layout.activity_alarms

    override fun initOnce() {
        super.initOnce()
        // A recreated activity gets its fragment back from the saved state.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, AlarmsFragment(), TAG)
                .commit()
        }
    }

    companion object {
        private const val TAG = "AlarmsFragment"
    }
}
