/*
 * Holds the alarm being edited, plus the catalogue of video animations and their audio tracks.
 * initAlarm loads the stored alarm, or a new one built from the current time. It then fills the
 * animation list and the audio map on an IO coroutine and calls initComplete on the UI coroutine.
 * Audio tracks are grouped under audioMapKey(animId, typeId), which getAudioList looks up. The
 * setters only change mAlarm in memory; updateAlarm writes it back, choosing update or insert by
 * its id.
 */
package com.mivarex.sharkman.alarm

import android.app.Application
import android.net.Uri
import android.util.Log

import androidx.databinding.ObservableBoolean

import com.mivarex.sharkman.alarm.AlarmAnimation.AnimationAudio
import com.mivarex.sharkman.alarm.AlarmAnimation.AnimationType
import com.mivarex.sharkman.alarm.AlarmAnimation.VideoAnimation
import com.mivarex.sharkman.alarm.AlarmAnimation.animationTypeList
import com.mivarex.sharkman.alarm.AlarmAnimation.audioListMap
import com.mivarex.sharkman.alarm.AlarmAnimation.audioMapKey
import com.mivarex.sharkman.alarm.AlarmAnimation.createAnimationAudio
import com.mivarex.sharkman.alarm.AlarmAnimation.initData
import com.mivarex.sharkman.common.base.BaseAbsVM

import java.util.Calendar

class AlarmEditVM(app: Application) : BaseAbsVM(app) {
    companion object {
        private const val TAG = "AlarmEditVM"
    }

    /**
     * Reading this before initAlarm assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var mAlarm: AlarmItemVo
    lateinit var mAnimationTypeList: ArrayList<AnimationType>

    var isLightBg = ObservableBoolean(false)

    var mAnimationList = ArrayList<VideoAnimation>()
    var mAudioMap = HashMap<String, ArrayList<AnimationAudio>>()

    /**
     * @param id entity id
     */
    fun initAlarm(id: Long, initComplete: () -> Unit) {
        mAlarm = AlarmHelper.getAlarmVo(id)
            ?: AlarmItemVo(Calendar.getInstance())
        Log.d(TAG, "initAlarm: $mAlarm")
        // initData is called before animationTypeList and audioListMap are read.
        initData()
        mAnimationTypeList = animationTypeList
        ioCoroutine {
            Log.d(TAG, "initAlarm: in ioCoroutine top")
            AlarmHelper.getAlarmAnimations()?.let { mAnimationList.addAll(it) }

            // putAll copies only the map entries, so a list under an existing key is shared with
            // audioListMap, and adding to it below changes both maps.
            mAudioMap.putAll(audioListMap)
            AlarmHelper.getAlarmAnimationAudios()?.forEach {
                val entity = createAnimationAudio(it)
                // Audios with the same animation and type share one list; a key seen for the first
                // time gets a new list.
                val key = audioMapKey(entity.animId, entity.typeId)
                val item = mAudioMap[key] ?: arrayListOf()
                item.add(entity)
                mAudioMap[key] = item
            }
            Log.d(TAG, "initAlarm: in ioCoroutine end. ${mAnimationList.size} ${mAudioMap.size}")

            // Callers should read animationList and getAudioList only after this callback, since
            // before it the IO work may not have filled them.
            uiCoroutine {
                initComplete()
            }
        }
        Log.d(TAG, "initAlarm: after ioCoroutine")
    }


    val animationList: ArrayList<VideoAnimation>
        get() = mAnimationList

    /**
     * An unknown key returns a new empty list that is not stored in the map.
     */
    fun getAudioList(animId: Long, typeId: Long): ArrayList<AnimationAudio> {
        val key = audioMapKey(animId, typeId)
        Log.d(TAG, "getAudioList: $animId $typeId $key")
        return mAudioMap[key] ?: arrayListOf()
    }

    fun updateAlarm() {
        val entity = mAlarm.convertToAlarmEntity()
        // insert ignores a row that exists, so a stored alarm is updated instead.
        if (mAlarm.id > 0) {
            AlarmHelper.update(entity)
            return
        }
        // Stores the generated id, so the next call takes the update branch. If insert returns 0
        // or less, the id is unchanged and the next call inserts again.
        val id = AlarmHelper.insert(entity)
        if (id > 0) {
            mAlarm.id = id
        }
    }

    fun setHour(hour: Int) {
        mAlarm.hour = hour
    }

    fun setMinutes(minute: Int) {
        mAlarm.minutes = minute
    }

    fun setVibrateMode(vibrate: Boolean) {
        mAlarm.vibrate = vibrate
    }

    fun toggleVibrateMode() {
        mAlarm.vibrate = !mAlarm.vibrate
        Log.d(TAG, "toggleVibrateMode: $mAlarm")
    }

    fun setDaysOfWeek(int: Int) {
        // Does nothing when daysofweek is null.
        mAlarm.daysofweek?.bitSet = int
        Log.d(TAG, "setDaysOfWeek: $int ---- $mAlarm")
    }

    fun setAlert(uri: String?) {
        (if (uri != null) Uri.parse(uri) else null).also {
            mAlarm.ringtone = it
        }
    }

    fun setRepeats(repeats: BooleanArray) {
        mAlarm.daysofweek?.repeats = repeats
        Log.d(TAG, "setRepeats: $mAlarm")
    }

    val repeatsLabel: String
        get() = mAlarm.daysofweek?.toAccessibilityString(getApplication(), 2) ?: ""

    val messageLabel: String
        get() = mAlarm.message ?: ""

    fun setMessage(msg: String?) {
        mAlarm.message = msg
    }

}
