package com.mivarex.sharkman.alarm

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.AndroidViewModel

/**
 * The ringing alarm shown by AlarmAlertFullScreenActivity.
 */
class AlarmAlertVM(app: Application) : AndroidViewModel(app) {

    lateinit var mAlarm: AlarmItemVo

    /** True when the animation has a light background, so the layout draws dark text. */
    val isLightBg = ObservableBoolean(false)

    /** False when the alarm with this id is not the one AlarmKlaxon is ringing. */
    fun initAlarm(id: Long): Boolean {
        mAlarm = AlarmKlaxon.getAlarmItemVo(id) ?: return false
        isLightBg.set((AlarmKlaxon.getVideoAnimation(id)?.isLightBg ?: 0) > 0)
        return true
    }
}
