/*
 * Turns millisecond timestamps into display strings: dot-separated dates, a year, and a coarse
 * "time ago" label. Every method returns an empty string for null or non-positive input.
 * SimpleDateFormat and Calendar use the device's default time zone and locale.
 */
package cn.syvefen.android.square.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * 时间格式化工具。
 */
object TimeFormatter {

    /**
     * 格式化为完整日期。
     *
     * @param timestamp 毫秒时间戳，无效返回空串
     * @return "yyyy.MM.dd"
     */
    @JvmStatic
    fun formatFullDate(timestamp: Long?): String {
        if (timestamp == null || timestamp <= 0) return ""
        // 格式化为 "yyyy.MM.dd"
        return SimpleDateFormat("yyyy.MM.dd").format(Date(timestamp))
    }

    /**
     * 格式化为「MM.dd」。
     *
     * @param timestamp 毫秒时间戳，无效返回空串
     * @return 形如 "MM.dd"
     */
    @JvmStatic
    fun formatMonthDay(timestamp: Long?): String {
        if (timestamp == null || timestamp <= 0) return ""
        // 格式化为 "MM.dd"
        return SimpleDateFormat("MM.dd").format(Date(timestamp))
    }

    /**
     * 将毫秒时间戳格式化为相对时间字符串。
     *
     * @param timestamp 待格式化的时间戳（毫秒）
     * @param baseTimestamp 参考基准时间戳（毫秒）
     * @return 相对时间字符串；参数无效或 timestamp > baseTimestamp 时返回空字符串
     */
    @JvmStatic
    fun formatRelativeTime(timestamp: Long?, baseTimestamp: Long?): String {
        // A base earlier than the timestamp returns empty rather than a future label.
        if (timestamp == null || timestamp <= 0L || baseTimestamp == null || baseTimestamp <= 0L || timestamp > baseTimestamp) return ""
        // Worked example: timestamp 1,000,000 and base 8,200,000 give diff 7,200 s, then minutes
        // 120, then hours 2, so the label is "2小时前". Each unit is integer-divided from the one
        // before it, so values truncate. Months are 30-day blocks and a year is 12 of them, which
        // is 360 days.
        val diff = (baseTimestamp - timestamp) / 1000L
        if (diff < 60L) return "刚刚"

        val minutes = diff / 60L
        if (minutes < 60L) return "${minutes}分前"

        val hours = minutes / 60L
        if (hours < 24L) return "${hours}小时前"

        val days = hours / 24L
        if (days < 30L) return "${days}天前"

        val months = days / 30L
        if (months < 12L) return "${months}月前"

        val years = months / 12L
        return "${years}年前"
    }

    /**
     * 格式化时间戳对应的年份。
     *
     * @param timestamp 毫秒时间戳，无效返回空串
     * @return 年份文本
     */
    @JvmStatic
    fun formatYear(timestamp: Long?): String {
        if (timestamp == null || timestamp <= 0) return ""
        val year = Calendar.getInstance().apply { timeInMillis = timestamp }
        return "${year[Calendar.YEAR]}"
    }
}
