/*
 * Builds a row of NumberPicker wheels for choosing a date or a day-and-hour, and turns their
 * positions back into a Calendar. The constructor fixes the mode for good. In YEAR_MONTH_DAY three
 * wheels hold year, 1-based month and day, and fitDays trims the day wheel whenever year or month
 * turns. In DAY_HOUR two wheels hold a day index into a range and an hour. setRange stores
 * rangeStart, the midnight the indices count from, and setTime and getSelected both go through it.
 * The minute has no wheel: it is kept from setTime and copied into getSelected.
 */
package cn.syvefen.android.client.component.middle.platform.view.iosdatepicker;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * Wheels for picking a time. {@link Type#YEAR_MONTH_DAY} shows year, month and day;
 * {@link Type#DAY_HOUR} shows the days of a range (set with {@link #setRange}, 30 days from today
 * by default) as "M月d日" and the hours 0-23. Months are 0-based, as in Calendar.
 */
public class TimePickerView extends LinearLayout {

    public enum Type {
        YEAR_MONTH_DAY, DAY_HOUR
    }

    /**
     * One day in milliseconds; day indices are found by dividing by it and rounding, which absorbs
     * a daylight-saving hour.
     */
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    private final Type type;
    private final NumberPicker first;
    private final NumberPicker second;
    private final NumberPicker third;
    private long rangeStart;
    private int minute;

    public TimePickerView(Context context, Type type) {
        super(context);
        this.type = type;
        setOrientation(HORIZONTAL);
        first = addPicker();
        second = addPicker();
        // The day-hour mode has only two wheels, so third stays null there; only the
        // YEAR_MONTH_DAY paths and fitDays touch it.
        third = type == Type.YEAR_MONTH_DAY ? addPicker() : null;
        Calendar now = Calendar.getInstance();
        if (type == Type.YEAR_MONTH_DAY) {
            int year = now.get(Calendar.YEAR);
            // Years run from 100 back to 10 ahead of the current one; setTime widens this for a
            // year outside it.
            first.setMinValue(year - 100);
            first.setMaxValue(year + 10);
            second.setMinValue(1);
            second.setMaxValue(12);
            third.setMinValue(1);
            third.setMaxValue(31);
            // Either change can alter the month's length, e.g. moving to February of a non-leap
            // year cuts the day wheel to 28.
            first.setOnValueChangedListener((p, o, n) -> fitDays());
            second.setOnValueChangedListener((p, o, n) -> fitDays());
        } else {
            second.setMinValue(0);
            second.setMaxValue(23);
            // Default range is today through the day 30 days on, so 31 labels, indices 0 to 30.
            setRange(now.getTimeInMillis(), now.getTimeInMillis() + 30 * DAY_MS);
        }
    }

    private NumberPicker addPicker() {
        NumberPicker picker = new NumberPicker(getContext());
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    private void fitDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // clear() drops the current time fields so only year and month count; the wheel's month is
        // 1-based and Calendar's 0-based.
        calendar.set(first.getValue(), second.getValue() - 1, 1);
        third.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /** DAY_HOUR: the days offered run from the day of startMs to the day of endMs. */
    public void setRange(long startMs, long endMs) {
        // Only the DAY_HOUR mode has a day-range wheel; in the other mode this does nothing.
        if (type != Type.DAY_HOUR) {
            return;
        }
        Calendar start = startOfDay(startMs);
        rangeStart = start.getTimeInMillis();
        // Both ends go to midnight and their difference is rounded to whole days; an end before
        // the start counts as the start, so at least one label remains. Example: a start on the
        // 3rd and an end on the 5th give days = 2 and labels for the 3rd, 4th and 5th.
        int days = (int) Math.max(0, Math.round((startOfDay(Math.max(endMs, startMs)).getTimeInMillis() - rangeStart) / (double) DAY_MS));
        String[] labels = new String[days + 1];
        Calendar day = (Calendar) start.clone();
        for (int i = 0; i <= days; i++) {
            // Label is the 1-based month, 月, the day, 日, e.g. 3月5日.
            labels[i] = (day.get(Calendar.MONTH) + 1) + "月" + day.get(Calendar.DAY_OF_MONTH) + "日";
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        // Old labels are dropped before the bounds change, so a shorter old array is never paired
        // with wider new bounds.
        first.setDisplayedValues(null);
        first.setMinValue(0);
        first.setMaxValue(days);
        first.setDisplayedValues(labels);
    }

    /**
     * Midnight of the local day that holds ms, in the default time zone.
     */
    private static Calendar startOfDay(long ms) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(ms);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    public void setTime(int year, int month, int day, int hour, int minute) {
        this.minute = minute;
        if (type == Type.YEAR_MONTH_DAY) {
            // The bounds are widened first because NumberPicker.setValue clamps to them.
            first.setMaxValue(Math.max(first.getMaxValue(), year));
            first.setMinValue(Math.min(first.getMinValue(), year));
            first.setValue(year);
            // month arrives 0-based; fitDays runs before the day is set so the day wheel's max
            // matches the new month.
            second.setValue(month + 1);
            fitDays();
            third.setValue(day);
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(year, month, day);
            // Days from rangeStart to the given date's midnight, then clamped to the wheel: a date
            // before the range lands on the first day, one after on the last.
            int index = (int) Math.round((calendar.getTimeInMillis() - rangeStart) / (double) DAY_MS);
            first.setValue(Math.max(first.getMinValue(), Math.min(first.getMaxValue(), index)));
            // The hour is clamped to 0-23.
            second.setValue(Math.max(0, Math.min(23, hour)));
        }
    }

    /** The time the wheels show (seconds 0). */
    public Calendar getSelected() {
        Calendar calendar = Calendar.getInstance();
        if (type == Type.YEAR_MONTH_DAY) {
            calendar.clear();
            // In this mode the hour is always 0; the minute is the one kept from setTime.
            calendar.set(first.getValue(), second.getValue() - 1, third.getValue(), 0, minute);
        } else {
            // Adding days through Calendar, not DAY_MS multiples, keeps the hour right across a
            // daylight-saving change.
            calendar.setTimeInMillis(rangeStart);
            calendar.add(Calendar.DAY_OF_MONTH, first.getValue());
            calendar.set(Calendar.HOUR_OF_DAY, second.getValue());
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
        }
        return calendar;
    }
}
