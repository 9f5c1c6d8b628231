package cn.syvefen.android.component.calendarlistview;

import java.util.List;

import app.im3.TimeUtils2;

/** Day keys of the calendar: the same yyyyMMdd text the chat database stores in a message's date column. */
public final class CalendarHelper {

    private CalendarHelper() {
    }

    /** The key of a day; month is 0-based as in {@link java.util.Calendar}. */
    public static String formatDate(int year, int month, int day) {
        return TimeUtils2.formatDate(year, month, day);
    }

    /** Whether the day has messages, that is, whether its key is among the valid dates. */
    public static boolean isValidDate(String date, List<String> validDates) {
        return date != null && validDates != null && validDates.contains(date);
    }
}
