/*
 * Shows three NumberPicker wheels for year, month and day and reports every turn to one listener.
 * All three wheels share onWheelChanged, which first fits the day wheel to the chosen month, then
 * passes the date with a 1-based month plus the hour and minute stored by setTime. setTime moves
 * the wheels with setValue, which does not fire the change listener. The getters read straight
 * from the wheels; getMonth turns the 1-based wheel value back to 0-based.
 */
package cn.syvefen.android.client.component.middle.platform.view.iosdatepicker.window;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * A date picker of three wheels (year, month, day). The month is 0-based in setTime and getMonth,
 * as in Calendar, and 1-based in PickerListener.onGetCurrent; hour and minute are kept as set.
 * Every change of a wheel reports the current date to the listener.
 */
public class TimeSelectorView extends LinearLayout {

    public interface PickerListener {
        void onGetCurrent(int year, int month, int day, int hour, int minute);
    }

    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;
    private int hour;
    private int minute;
    private PickerListener pickerListener;

    public TimeSelectorView(Context context) {
        this(context, null);
    }

    public TimeSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        // Years run from a century back to the current year; setTime can raise the top but never
        // lowers the bottom.
        yearPicker = addPicker(thisYear - 100, thisYear);
        monthPicker = addPicker(1, 12);
        dayPicker = addPicker(1, 31);
    }

    private NumberPicker addPicker(int min, int max) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setOnValueChangedListener((p, oldVal, newVal) -> onWheelChanged());
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    private void onWheelChanged() {
        Calendar calendar = Calendar.getInstance();
        // getInstance keeps today's day field; setting day 1 makes getActualMaximum look at the
        // chosen month, e.g. 29 for a leap-year February.
        calendar.set(getYear(), getMonth(), 1);
        dayPicker.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        if (pickerListener != null) {
            // The month goes out 1-based here, unlike getMonth.
            pickerListener.onGetCurrent(getYear(), getMonth() + 1, getDay(), hour, minute);
        }
    }

    public void setTime(int year, int month, int day, int hour, int minute) {
        // Only the upper bound widens; a year below the minimum is clamped to it by setValue.
        yearPicker.setMaxValue(Math.max(yearPicker.getMaxValue(), year));
        yearPicker.setValue(year);
        monthPicker.setValue(month + 1);
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, 1);
        // The day bound is fitted before the day is set, so day 31 is kept when moving from a
        // 30-day month.
        dayPicker.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        dayPicker.setValue(day);
        this.hour = hour;
        this.minute = minute;
    }

    public void setPickerListener(PickerListener pickerListener) {
        this.pickerListener = pickerListener;
    }

    public int getYear() {
        return yearPicker.getValue();
    }

    public int getMonth() {
        // Wheel value 1-12 back to Calendar's 0-11.
        return monthPicker.getValue() - 1;
    }

    public int getDay() {
        return dayPicker.getValue();
    }

    public int getHour() {
        return hour;
    }

    public int getMin() {
        return minute;
    }
}
