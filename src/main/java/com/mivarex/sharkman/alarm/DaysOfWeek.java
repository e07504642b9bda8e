package com.mivarex.sharkman.alarm;

import android.content.Context;

import com.mivarex.sharkman.R;

import java.text.DateFormatSymbols;
import java.util.Calendar;

/**
 * The days an alarm repeats on. Bits 0 to 6 are Monday to Sunday; WORKING_DAYS and OFF_DAYS follow
 * the holiday calendar in {@link Holidays}; 0 rings once.
 */
public final class DaysOfWeek {

    public static final int EVERY_DAY = 0x7f;
    public static final int WORKING_DAYS = 0x1000;
    public static final int OFF_DAYS = 0x2000;
    public static final int MONDAY_TO_FRIDAY = 0x1f;

    /** The presets in the order of R.array.alarm_cycle_items. */
    private static final int[] PRESETS = {0, EVERY_DAY, WORKING_DAYS, OFF_DAYS, MONDAY_TO_FRIDAY};

    private int mBitSet;

    public DaysOfWeek(int bitSet) {
        mBitSet = bitSet;
    }

    public int getBitSet() {
        return mBitSet;
    }

    public void setBitSet(int bitSet) {
        mBitSet = bitSet;
    }

    public boolean isRepeating() {
        return mBitSet != 0;
    }

    /** Monday first. */
    public boolean[] getRepeats() {
        return toWeeks(null, Calendar.MONDAY);
    }

    /** Monday first, as toWeeks(context, Calendar.MONDAY) gives them. */
    public void setRepeats(boolean[] repeats) {
        int bits = 0;
        for (int i = 0; i < 7 && i < repeats.length; i++) {
            if (repeats[i]) {
                bits |= 1 << i;
            }
        }
        mBitSet = bits;
    }

    /** The seven days starting at firstDay (a Calendar day constant), true where the alarm rings. */
    public boolean[] toWeeks(Context context, int firstDay) {
        boolean[] weeks = new boolean[7];
        for (int i = 0; i < 7; i++) {
            weeks[i] = isSet(dayBit((firstDay - 1 + i) % 7 + 1));
        }
        return weeks;
    }

    /** A preset's name from R.array.alarm_cycle_items, else the short day names from firstDay on. */
    public String toAccessibilityString(Context context, int firstDay) {
        CharSequence[] presets = context.getResources().getTextArray(R.array.alarm_cycle_items);
        for (int i = 0; i < PRESETS.length && i < presets.length; i++) {
            if (PRESETS[i] == mBitSet) {
                return presets[i].toString();
            }
        }
        String[] names = new DateFormatSymbols().getShortWeekdays();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 7; i++) {
            int day = (firstDay - 1 + i) % 7 + 1;
            if (isSet(dayBit(day))) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(names[day]);
            }
        }
        return sb.toString();
    }

    /**
     * Moves c forward to the first day, c's own day included, on which the alarm rings, and returns
     * the number of days moved. A one-time alarm stays put.
     */
    public int calculateDaysToNextAlarm(Calendar c) {
        if (!isRepeating()) {
            return 0;
        }
        int days = 0;
        // A year bounds the search for the holiday presets.
        while (days < 366 && !ringsOn(c)) {
            c.add(Calendar.DAY_OF_YEAR, 1);
            days++;
        }
        return days;
    }

    private boolean ringsOn(Calendar c) {
        if (mBitSet == WORKING_DAYS) {
            return Holidays.isWorkingDay(c);
        }
        if (mBitSet == OFF_DAYS) {
            return Holidays.isOffDay(c);
        }
        return isSet(dayBit(c.get(Calendar.DAY_OF_WEEK)));
    }

    private boolean isSet(int bit) {
        return (mBitSet & EVERY_DAY & bit) != 0;
    }

    /** Calendar.MONDAY gives bit 0, Calendar.SUNDAY bit 6. */
    private static int dayBit(int calendarDay) {
        return 1 << ((calendarDay + 5) % 7);
    }

    @Override
    public String toString() {
        return "DaysOfWeek(" + Integer.toHexString(mBitSet) + ")";
    }
}
