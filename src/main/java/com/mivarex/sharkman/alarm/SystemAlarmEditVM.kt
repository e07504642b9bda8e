/*
 * Backs the system alarm edit screen: initAlarm loads animations on an IO coroutine, groups
 * motions by animation id and restores the saved animation, motion and switch, then calls back on
 * the UI coroutine. The getters and save read the lateinit animation and motion, so they must run
 * after that callback. checkDeskClockAlarm queries the desk clock's alarms separately and calls
 * back only when none falls in the morning window.
 */
package com.mivarex.sharkman.alarm

import android.app.Application
import android.database.Cursor
import android.net.Uri
import android.util.Log

import androidx.databinding.ObservableBoolean

import com.mivarex.sharkman.common.base.BaseAbsVM
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.blankj.utilcode.util.Utils

class SystemAlarmEditVM(app: Application) : BaseAbsVM(app) {
    lateinit var animation: AlarmAnimation.VideoAnimation
    lateinit var motion: AlarmAnimation.AnimationAudio
    var isLightBg = ObservableBoolean(false)
    var animationSwitch = ObservableBoolean(false)
    var mAnimationList = ArrayList<AlarmAnimation.VideoAnimation>()
    /**
     * Motions keyed by their animId; filled by initAlarm and read by getMotionList and
     * getRandomMotion.
     */
    var mMotionMap = HashMap<Long, ArrayList<AlarmAnimation.AlarmMotion>>()

    /**
     * 初始化动画和脚本数据，并读取已保存的选择
     */
    fun initAlarm(initComplete: (() -> Unit)) {
        ioCoroutine {
            AlarmAnimation.initData()
            AlarmHelper.getAlarmMotionAnimations()?.let { mAnimationList.addAll(it) }
            AlarmHelper.getAlarmMotions()?.forEach {
                val motion = AlarmAnimation.createAlarmMotion(it)
                // Creates the list the first time an animId is seen, so each motion is appended to
                // its animation's group.
                mMotionMap[motion.animId] = mMotionMap[motion.animId] ?: ArrayList()
                mMotionMap[motion.animId]?.add(motion)
            }

            val systemAlarmAnim = PreferencesUtils.getSystemAlarmAnim()
            systemAlarmAnim?.let {
                // A saved animation id of 0 is handled like no saved choice and falls back to the
                // first animation and motion 10001.
                if (systemAlarmAnim.first.toLong() == 0L) {
                    animation = mAnimationList[0]
                    motion = AlarmAnimation.getAlarmMotion(10001) as AlarmAnimation.AnimationAudio
                } else {
                    // The !! and the cast throw if the saved ids do not resolve to a video
                    // animation and an AnimationAudio.
                    animation = AlarmAnimation.getAnimationVideo(it.first.toLong())!!
                    motion = AlarmAnimation.getAlarmMotion(it.second.toLong()) as AlarmAnimation.AnimationAudio
                }
            } ?: run {
                animation = mAnimationList[0]
                motion = AlarmAnimation.getAlarmMotion(10001) as AlarmAnimation.AnimationAudio
            }
            animationSwitch.set(PreferencesUtils.spFunctionClockIsOpen())
            Log.d(TAG, "initAlarm: in ioCoroutine end. ${mAnimationList.size} ${mMotionMap.size} ${animationSwitch.get()}")
            // The callback is posted to the UI coroutine so callers can touch views once every
            // field above is set.
            uiCoroutine {
                initComplete()
            }
        }
    }

    /**
     * 保存闹钟动画功能的开关以及所选动画和脚本
     */
    fun save() {
        PreferencesUtils.setFunctionClockIsOpen(animationSwitch.get())
        // Persists the current animation and motion ids plus the animation's avatarCode as text;
        // needs initAlarm to have finished.
        PreferencesUtils.setSystemAlarmAnim(animation.id, motion.id, animation.avatarCode.toString())
    }

    /**
     * 获取动画列表
     */
    fun getAnimationList(): java.util.ArrayList<AlarmAnimation.VideoAnimation> {
        return mAnimationList
    }

    /**
     * 获取脚本列表
     */
    fun getMotionList(): java.util.ArrayList<AlarmAnimation.AlarmMotion> {
        // Returns the motions grouped under the current animation's id, or a new empty list if it
        // has none.
        return mMotionMap[animation.id] ?: ArrayList()
    }

    /**
     * 随机从动画包中取出一个脚本
     */
    fun getRandomMotion(animId: Long): AlarmAnimation.AlarmMotion? {
        if (mMotionMap.containsKey(animId))
            mMotionMap[animId]?.let {
                if (it.isNotEmpty()) {
                    // Math.random() lies in [0, 1), so the index lies in 0 until size; for
                    // example, size 3 gives 0, 1 or 2.
                    return it[(Math.random() * it.size).toInt()]
                }
            }
        return null
    }

    /**
     * 系统时钟中没有 4:00 到 10:00 之间的已开启闹钟时才回调
     */
    fun checkDeskClockAlarm(callback: () -> Unit) {
        ioCoroutine {
            val resolver = Utils.getApp().contentResolver
            var cursor: Cursor? = null
            try {
                // Only enabled alarms with hour 4 to 10 are fetched; columns 1 and 2 are hour and
                // minutes as ordered in CLOCK_PROJECTION.
                cursor = resolver.query(CLOCK_URI, CLOCK_PROJECTION, "enabled = 1 AND hour >= 4 AND hour <= 10", null, null)
                cursor?.apply {
                    if (moveToFirst()) {
                        do {
                            val hour = getInt(1)
                            val minutes = getInt(2)
                            // Hours 4 to 9 at any minute, or exactly 10:00, count as morning
                            // alarms and end the coroutine without calling back; 10:30 does not.
                            if (hour < 10 || minutes == 0) {
                                return@ioCoroutine
                            }
                        } while (moveToNext())
                    }
                }
            } catch (e: Exception) {
                // A failed query is only printed, after which the callback still runs.
                e.printStackTrace()
            } finally {
                // Runs on the early return too, so the cursor is closed on every path.
                cursor?.close()
            }
            uiCoroutine {
                callback()
            }
        }
    }

    companion object {
        private const val TAG = "SystemAlarmEditVM"
        private val CLOCK_URI = Uri.parse("content://com.android.deskclock/alarm")
        private val CLOCK_PROJECTION = arrayOf("_id", "hour", "minutes", "daysofweek", "skiptime")
    }
}
