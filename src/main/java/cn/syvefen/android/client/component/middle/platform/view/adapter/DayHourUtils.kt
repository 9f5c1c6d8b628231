package cn.syvefen.android.client.component.middle.platform.view.adapter

import java.util.Calendar

fun calculateDaysUntil(year: Int, month: Int, day: Int, end: Long) =
    daysFromDateTo(year, month, day, end)

private fun daysFromDateTo(year: Int, month: Int, day: Int, end: Long): Int {

    val mTodayCalendar = Calendar.getInstance()
    // Month is 0-based; hour, minute and second keep the current time of day.
    mTodayCalendar[year, month] = day
    val defaultEndTime = Calendar.getInstance().apply {
        set(year, month, day)
        add(Calendar.MONTH, 2)
    }
    //seconds in a minute
    val secondsInAMinute: Long = 60
    //minutes in an hour 小时
    val minutesInAnHour = 60
    //hours in a day  天
    val hoursInADay = 24
    //正常的一天 1000 * secondsInAMinute * minutesInAnHour * hoursInADay

    val daysSum = (end - mTodayCalendar.timeInMillis)
    // Divides by 86,400,000 ms and truncates toward zero: 36 hours gives 1 day, and an end before
    // the start gives a negative count.
    val days = daysSum / (1000 * secondsInAMinute * minutesInAnHour * hoursInADay)

    return days.toInt()
}
