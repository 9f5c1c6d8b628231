/*
 * Formats date parts for a date picker. Days and months below 10 get a leading zero, and years
 * below 1000 have 1000 added.
 */
package datepicker;

import cn.syvefen.android.square.view.datepicker.DateFormatter;

/**
 * 自动补零日期格式化
 */
public class PaddedDateFormatter implements DateFormatter {

    @Override
    public String formatDay(int day) {
        // For example, 7 gives "07" and 12 gives "12".
        return (day < 10 ? "0" : "") + day;
    }

    @Override
    public String formatMonth(int month) {
        return (month < 10 ? "0" : "") + (month);
    }

    @Override
    public String formatYear(int year) {
        // For example, 987 gives "1987", and 1999 stays "1999".
        return year < 1000 ? ("" + (year + 1000)) : ("" + year);
    }

}
