package cn.syvefen.android.square.view.datepicker;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

/**
 * A calendar date (year, month 1..12, day) picked in a {@link DateWheelLayout}.
 */
public class DateEntity implements Serializable {
    private int year;
    private int month;
    private int day;

    /** The date of the given time in the default time zone. */
    public static DateEntity target(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        DateEntity entity = new DateEntity();
        entity.year = calendar.get(Calendar.YEAR);
        entity.month = calendar.get(Calendar.MONTH) + 1;
        entity.day = calendar.get(Calendar.DAY_OF_MONTH);
        return entity;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /** Year, month and day as one comparable number, 2024-05-07 gives 20240507. */
    long toValue() {
        return year * 10000L + month * 100L + day;
    }
}
