package cn.syvefen.android.square.view.datepicker;

/**
 * Turns the year, month and day numbers of a date wheel into the texts the wheel shows.
 */
public interface DateFormatter {

    String formatYear(int year);

    String formatMonth(int month);

    String formatDay(int day);
}
