/*
 * Observer for intimacy reports. When a report carries positive experience, it updates the
 * fragment's intimacy view, progress bar and level name on the UI thread, then asks IntimacyAction
 * to check for an announcement.
 */
package com.mivarex.sharkman.homepage

import com.mivarex.sharkman.common.SimpleObserver
import com.mivarex.sharkman.datasource.protocol.IntimacyReportDto
import com.mivarex.sharkman.helper.IntimacyAction

class HomePageFragmentIntimacyObserver(val mFragment:HomePageFragment): SimpleObserver<IntimacyReportDto.Response>() {
    override fun onPosted(value: IntimacyReportDto.Response) {
        super.onPosted(value)
        if (value.exp > 0) {
            // If the fragment has no activity, nothing is updated.
            mFragment.activity?.runOnUiThread {
                mFragment.mVbHost.intimacy.addIntimacy(value.exp)
                mFragment.intimacyProgressBar?.updateProgress(value.intimacy.intimacyProgress())
                mFragment.tvIntimacyName?.text = value.intimacy.levelName
                IntimacyAction.getInstance().checkIntimacyAnnounce()
            }
        }
    }
}
