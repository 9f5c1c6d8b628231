package cn.syvefen.android.component.calendarlistview;

/** Receives the day the user taps in a {@link DayPickerView}; month is 0-based as in {@link java.util.Calendar}. */
public interface DatePickerController {

    void onDayOfMonthSelected(int year, int month, int day);
}
