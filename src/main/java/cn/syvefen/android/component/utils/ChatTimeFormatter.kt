/*
 * Turns a millisecond timestamp into chat-list text by comparing its calendar date with today's.
 * Both dates use the device's default time zone.
 */
package cn.syvefen.android.component.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 时间戳格式化工具类
 * 格式：
 * - 当天的用“HH:mm”格式，例如
 * 08:00
 * 12:00
 * - 当天以外的用“MM-dd”格式
 */
object ChatTimeFormatter {

    /**
     * 格式化时间戳为字符串
     * @param time 时间戳（毫秒）
     * @return 格式化后的时间字符串，时间戳为空或不大于 0 时返回空串
     */
    @JvmStatic
    fun formatRelativeTime(time: Long?): String {
        if (null == time || time <= 0) {
            return ""
        } else {
            // One Calendar is reused: it is read for the current year and day-of-year, then
            // overwritten with the timestamp.
            val calendar = Calendar.getInstance()
            val currentTimeMillis = System.currentTimeMillis()
            
            calendar.time = Date(currentTimeMillis)
            val currentYear = calendar.get(Calendar.YEAR)
            val currentDayOfYear = calendar.get(Calendar.DAY_OF_YEAR)

            calendar.time = Date(time)
            val timestampYear = calendar.get(Calendar.YEAR)
            val timestampDayOfYear = calendar.get(Calendar.DAY_OF_YEAR)

            // 当天以外，按照 MM-dd 格式显示时间
            val timeFormat = if (currentYear != timestampYear || currentDayOfYear != timestampDayOfYear){
                // Both year and day-of-year must match, because the day-of-year alone repeats each
                // year. For example, the same date last year yields MM-dd, not HH:mm.
                SimpleDateFormat("MM-dd", Locale.CHINA)
            } else {
                // 当天，按照 HH:mm 格式显示时间
                SimpleDateFormat("HH:mm", Locale.CHINA)
            }

            // DateFormat.format(Object) accepts the boxed Long as a Number and reads it as epoch
            // milliseconds.
            return timeFormat.format(time)
        }
    }
}
