/*
 * Builds a row of year, month and day wheels, each followed by a label. It keeps the allowed range
 * in startValue and endValue. A change on the year wheel rebuilds the month range, and that in
 * turn rebuilds the day range; a change on the month wheel rebuilds only the day range. setRange
 * stores the bounds and then selects the year, the month and the day in that order, because each
 * wheel's range depends on the wheel above it. The layout starts out spanning from the date of
 * time 0 to today, with today selected.
 */
package cn.syvefen.android.square.view.datepicker;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * Year / month / day wheels in a row. The range limits what each wheel offers: the months of
 * the first and last year are cut to the range, and so are the days of the first and last month.
 * Date mode 0 shows year, month and day; 1 year and month; 2 month and day.
 */
public class DateWheelLayout extends LinearLayout {
    /**
     * setDateMode hides the year wheel in MODE_MONTH_DAY and the day wheel in MODE_YEAR_MONTH. The
     * month wheel is always shown.
     */
    public static final int MODE_YEAR_MONTH_DAY = 0;
    public static final int MODE_YEAR_MONTH = 1;
    public static final int MODE_MONTH_DAY = 2;

    private final WheelView yearWheel;
    private final WheelView monthWheel;
    private final WheelView dayWheel;
    private final TextView yearLabel;
    private final TextView monthLabel;
    private final TextView dayLabel;
    /**
     * These bounds are read by updateMonths and updateDays on every wheel change. The constructor
     * sets them, so they are never null afterwards.
     */
    private DateEntity startValue;
    private DateEntity endValue;

    public DateWheelLayout(Context context) {
        this(context, null);
    }

    public DateWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        yearWheel = new WheelView(context);
        monthWheel = new WheelView(context);
        dayWheel = new WheelView(context);
        yearLabel = new TextView(context);
        monthLabel = new TextView(context);
        dayLabel = new TextView(context);
        addView(yearWheel);
        addView(yearLabel);
        addView(monthWheel);
        addView(monthLabel);
        addView(dayWheel);
        addView(dayLabel);
        setDateLabel("年", "月", "日");
        // Only changes made by the user arrive here. That is why setRange calls updateMonths and
        // updateDays itself after selecting values in code.
        yearWheel.setOnValueChangedListener((picker, oldVal, newVal) -> updateMonths());
        monthWheel.setOnValueChangedListener((picker, oldVal, newVal) -> updateDays());
        // The default range runs from the date of time 0 in the default zone up to today.
        startValue = DateEntity.target(new java.util.Date(0L));
        endValue = DateEntity.target(new java.util.Date());
        setRange(startValue, endValue, endValue);
    }

    public void setDateMode(int mode) {
        // Any mode other than 1 or 2 shows all three wheels.
        boolean showYear = mode != MODE_MONTH_DAY;
        boolean showDay = mode != MODE_YEAR_MONTH;
        yearWheel.setVisibility(showYear ? VISIBLE : GONE);
        yearLabel.setVisibility(showYear ? VISIBLE : GONE);
        dayWheel.setVisibility(showDay ? VISIBLE : GONE);
        dayLabel.setVisibility(showDay ? VISIBLE : GONE);
    }

    public void setDateLabel(String year, String month, String day) {
        yearLabel.setText(year);
        monthLabel.setText(month);
        dayLabel.setText(day);
    }

    /** Limits the wheels to [start, end] and selects {@code picked}, clamped into the range. */
    public void setRange(DateEntity start, DateEntity end, DateEntity picked) {
        // If either bound is null, the previous range and selection are kept unchanged.
        if (start == null || end == null) {
            return;
        }
        // Reversed bounds are swapped. For example, start 20240507 and end 20230101 become
        // 2023-01-01 to 2024-05-07.
        if (start.toValue() > end.toValue()) {
            DateEntity t = start;
            start = end;
            end = t;
        }
        startValue = start;
        endValue = end;
        yearWheel.setRange(start.getYear(), end.getYear());
        // A null picked date selects the end. An out-of-range date is clamped: with a range of
        // 2020-03-10 to 2024-05-07, a picked date of 20250101 becomes 2024-05-07.
        DateEntity target = picked == null ? end : picked;
        if (target.toValue() < start.toValue()) {
            target = start;
        } else if (target.toValue() > end.toValue()) {
            target = end;
        }
        yearWheel.select(target.getYear());
        // The month range must reflect the new year before the month is selected, because
        // WheelView.select ignores numbers outside its range.
        updateMonths();
        monthWheel.select(target.getMonth());
        // This call runs again because the updateDays inside updateMonths still used the month
        // that was selected before.
        updateDays();
        // A day of 0, as on a date that holds only a year and a month, keeps whatever day the
        // clamped range left selected.
        if (target.getDay() > 0) {
            dayWheel.select(target.getDay());
        }
    }

    private void updateMonths() {
        int year = yearWheel.getSelected();
        // Only the first and last years are cut. For a range of 2020-03-10 to 2024-05-07, year
        // 2020 gets months 3..12, year 2024 gets 1..5, and the years between get 1..12. A month of
        // 0 counts as 1.
        int min = year == startValue.getYear() ? Math.max(1, startValue.getMonth()) : 1;
        int max = year == endValue.getYear() ? Math.max(1, endValue.getMonth()) : 12;
        // Keeping max at least min means the wheel never receives an empty range.
        monthWheel.setRange(min, Math.max(min, max));
        updateDays();
    }

    private void updateDays() {
        int year = yearWheel.getSelected();
        int month = monthWheel.getSelected();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        // Calendar months count from 0. clear() leaves no stray time fields, so February 2024
        // yields an actual maximum of 29.
        c.set(year, Math.max(0, month - 1), 1);
        int min = 1;
        int max = c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        // The first and last months are cut to their bounding days. For a start of 2020-03-10,
        // March 2020 offers days 10..31, and a bound day of 0 leaves the month whole.
        if (year == startValue.getYear() && month == startValue.getMonth() && startValue.getDay() > 0) {
            min = startValue.getDay();
        }
        if (year == endValue.getYear() && month == endValue.getMonth() && endValue.getDay() > 0) {
            max = endValue.getDay();
        }
        dayWheel.setRange(min, Math.max(min, max));
    }

    /**
     * These getters expose the wheels so callers can style them, for example with setCurtainColor
     * or setAsc.
     */
    public WheelView getYearWheelView() {
        return yearWheel;
    }

    public WheelView getMonthWheelView() {
        return monthWheel;
    }

    public int getSelectedYear() {
        return yearWheel.getSelected();
    }

    public int getSelectedMonth() {
        return monthWheel.getSelected();
    }
}
