/*
 * View model shared by a host and its fragments. It relays home-key presses through a `LiveData`
 * and maps a fragment's simple class name to a `UnityFrgDo` entry from a fixed table. Observers
 * subscribe with an owner, and `onHomeKeyDown` posts the value to them.
 */
package com.mivarex.sharkman.base

import android.app.Application

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.mivarex.sharkman.alarm.SystemAlarmEditFragment
import com.mivarex.sharkman.common.base.BaseAbsVM
import com.mivarex.sharkman.feed.FeedFragment
import com.mivarex.sharkman.homepage.HomePageFragment
import com.mivarex.sharkman.intimacy.IntimacyFragment
import com.mivarex.sharkman.mall.view.fragment.SharkMallFragment
import com.mivarex.sharkman.mall.view.fragment.SpacePreviewFragment
import com.mivarex.sharkman.moments.MomentFragment
import com.mivarex.sharkman.msgbox.MsgBoxFragment
import com.mivarex.sharkman.pojo.UnityFrgDo
import com.mivarex.sharkman.setting.desktop.KBNSettingFragment
import com.mivarex.sharkman.space.OwnSpaceFragment

class UnityHostVM(private val app: Application) : BaseAbsVM(app) {

    /**
     * Created lazily and holds only the latest value, so a newly attached observer receives the
     * last value posted.
     */
    private val onKeyDownLd: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    /**
     * Clears this owner's earlier observers first, so repeated calls with the same owner leave
     * exactly one observer active.
     */
    fun observerHomeKeyDownLd(owner: LifecycleOwner, observer: Observer<Boolean>) {
        onKeyDownLd.apply {
            removeObservers(owner)
            observe(owner) {
                observer.onChanged(it)
            }
        }
    }

    fun onHomeKeyDown(homeDown: Boolean) {
        // `postValue` is safe from any thread, but several posts before the main thread runs
        // deliver only the last one.
        onKeyDownLd.postValue(homeDown)
    }

    /**
     * Codes repeat: "10002" appears three times and "10008" twice. The code is therefore not a
     * unique key, and lookups go by simple fragment name instead.
     */
    private val mFragmentList: MutableList<UnityFrgDo> =
        mutableListOf(
            UnityFrgDo("10001", 11, HomePageFragment::class.java.name, HomePageFragment::class.java.simpleName),
            UnityFrgDo("10003", 1, KBNSettingFragment::class.java.name, KBNSettingFragment::class.java.simpleName),
            UnityFrgDo("10006", 11, SharkMallFragment::class.java.name, SharkMallFragment::class.java.simpleName),
            UnityFrgDo("10002", 11, MomentFragment::class.java.name, MomentFragment::class.java.simpleName),
            UnityFrgDo("10005", 11, SystemAlarmEditFragment::class.java.name, SystemAlarmEditFragment::class.java.simpleName),
            UnityFrgDo("10002", 11, MsgBoxFragment::class.java.name, MsgBoxFragment::class.java.simpleName),
            UnityFrgDo("10007", 11, SpacePreviewFragment::class.java.name, SpacePreviewFragment::class.java.simpleName),
            UnityFrgDo("10008", 11, OwnSpaceFragment::class.java.name, OwnSpaceFragment::class.java.simpleName),
            UnityFrgDo("10002", 11, IntimacyFragment::class.java.name, IntimacyFragment::class.java.simpleName),
            UnityFrgDo("10008", 11, FeedFragment::class.java.name, FeedFragment::class.java.simpleName)
        )

    /**
     * Returns the first entry whose simple name matches, or null when none does.
     */
    fun getFrgDoByFrgName(frgName: String) = mFragmentList.firstOrNull {
        it.simpleFrgName == frgName
    }
}
