/*
 * A layout that shows the date, weekday, time and AM/PM in child TextViews, which it finds by id
 * after inflation. While attached to a window it listens for time ticks, time changes and time
 * zone changes through a broadcast receiver, and each broadcast redraws the text. It also watches
 * system settings through a content observer, which re-reads the 12/24-hour mode and then redraws.
 * Detaching unregisters both and clears them, so each attach registers fresh ones. Both hold the
 * clock only through a weak reference.
 */
package com.mivarex.sharkman.alarm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.ContentObserver
import android.graphics.Typeface
import android.os.Handler
import android.provider.Settings
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.mivarex.sharkman.R
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import java.lang.ref.WeakReference
import java.text.DateFormatSymbols
import java.util.Calendar

/**
 * Like AnalogClock, but digital.
 */
class DigitalClock @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    companion object {
        /**
         * "hh" is the hour 01-12. Android's DateFormat reads "kk" as "HH", the hour 00-23.
         */
        private const val M12 = "hh:mm"
        private const val M24 = "kk:mm"
    }

    /**
     * Keeps repeated attach or detach calls from registering or unregistering twice.
     */
    private var mAttached = false
    /**
     * Replaced with a fresh instance on each update, so the text follows the current time and
     * default time zone.
     */
    private var mCalendar = Calendar.getInstance()
    private var mIntentReceiver: BroadcastReceiver? = null
    private var mFormatChangeObserver: FormatChangeObserver? = null
    private val mDateFormat = context.getString(R.string.worldcolock_timezone_date)
    /**
     * Created on the thread that builds the view; receiver broadcasts post their redraws onto it.
     */
    private val mHandler = Handler()
    /**
     * The 24-hour mode is read from the system setting each time it is used.
     */
    private val is24HMode get() = TimeUtil.get24HourMode(context)
    /**
     * This array is indexed by Calendar weekday values, so index 0 is empty. A bad index from
     * getWeekDay is caught in updateTime.
     */
    private val mWeekdayDes: Array<String> = DateFormatSymbols().weekdays
    private val mAmString: String
    private val mPmString: String

    init {
        // Index 0 is the AM text and index 1 is the PM text, both read in the default locale at
        // construction.
        val amPmStrings = DateFormatSymbols().amPmStrings
        mAmString = amPmStrings[0]
        mPmString = amPmStrings[1]
    }

    private var mTimeFormat: String? = null

    private var mDateDisplay: TextView? = null
    private var mWeekDisplay: TextView? = null
    private var mTimeDisplay: TextView? = null
    private var mAmPmDisplay: TextView? = null

    /**
     * Despite its name, this sets the time pattern. It runs before every updateTime call, so
     * mTimeFormat is set before it is formatted.
     */
    private fun setDateFormat() {
        mTimeFormat = if (is24HMode) {
            M24
        } else {
            M12
        }
    }

    private fun updateTime() {
        mCalendar = Calendar.getInstance()
        mDateDisplay?.text = TimeUtil.formatDate(mDateFormat, mCalendar.time, mCalendar.timeZone)
        if (mWeekDisplay != null) {
            var weekDes = ""
            // Any failure leaves the weekday text empty rather than stopping the update.
            try {
                val week = TimeUtil.getWeekDay(mCalendar)
                weekDes = mWeekdayDes[week]
            } catch (e: Exception) {
            }
            mWeekDisplay?.text = weekDes
        }
        // At 13:05 the 12-hour pattern gives "01:05", and the AM/PM view shows the PM text; the
        // 24-hour pattern gives "13:05" and hides that view.
        mTimeDisplay?.text = DateFormat.format(mTimeFormat, mCalendar)

        mAmPmDisplay?.let {
            if (!is24HMode) {
                it.visibility = View.VISIBLE
                // Calendar.AM_PM is 0 for AM and 1 for PM.
                it.text = if (mCalendar[Calendar.AM_PM] == 0) mAmString else mPmString
            } else {
                it.visibility = View.GONE
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (mAttached) return
        mAttached = true
        if (mIntentReceiver == null) {
            mIntentReceiver = TimeChangedReceiver(this)
            val filter = IntentFilter()
            filter.addAction(Intent.ACTION_TIME_TICK)
            filter.addAction(Intent.ACTION_TIME_CHANGED)
            filter.addAction(Intent.ACTION_TIMEZONE_CHANGED)
            context.registerReceiver(mIntentReceiver, filter)
        }
        if (mFormatChangeObserver == null) {
            mFormatChangeObserver = FormatChangeObserver(this)
            // With descendants included, a change to any system setting fires the observer, not
            // only the time-format setting.
            context.contentResolver.registerContentObserver(
                Settings.System.CONTENT_URI,
                true,
                mFormatChangeObserver!!
            )
        }
        // The format and the time may have changed while the clock was detached, so both are
        // refreshed on attach.
        setDateFormat()
        updateTime()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (!mAttached) return
        mAttached = false
        mIntentReceiver?.let {
            context.unregisterReceiver(it)
        }
        mFormatChangeObserver?.let {
            context.contentResolver.unregisterContentObserver(it)
        }
        // Cleared so the next attach creates and registers new instances.
        mFormatChangeObserver = null
        mIntentReceiver = null
    }

    private class TimeChangedReceiver(clock: DigitalClock) : BroadcastReceiver() {

        /**
         * Lets the clock be garbage-collected while the receiver is still registered; a cleared
         * reference makes onReceive do nothing.
         */
        private val mClock: WeakReference<DigitalClock> = WeakReference(clock)

        override fun onReceive(context: Context, intent: Intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
            val clock = mClock.get()
            clock?.mHandler?.post {
                clock.updateTime()
            }
        }
    }

    /**
     * onChange runs on the looper of the thread that created this Handler.
     */
    private class FormatChangeObserver(clock: DigitalClock) : ContentObserver(Handler()) {
        private val mClock: WeakReference<DigitalClock> = WeakReference(clock)

        override fun onChange(selfChange: Boolean) {
            val clock = mClock.get()
            clock?.run {
                setDateFormat()
                updateTime()
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        mDateDisplay = findViewById(R.id.date_display)
        mWeekDisplay = findViewById(R.id.week_display)
        // The typeface is loaded from assets on every inflation and only applies to the time view.
        mTimeDisplay = findViewById<TextView>(R.id.time_display)?.apply {
            typeface = Typeface.createFromAsset(context.assets, "fonts/Mitype2019-40.ttf")
        }
        mAmPmDisplay = findViewById(R.id.am_pm)
        // Only the pattern is set here; the text is first filled in on attach.
        setDateFormat()
    }

    /**
     * The date and weekday views keep their own colours.
     */
    fun setTextColor(textColor: Int) {
        mTimeDisplay?.setTextColor(textColor)
        mAmPmDisplay?.setTextColor(textColor)
    }
}
