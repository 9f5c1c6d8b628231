/*
 * Null-safe helpers for nullable strings: they convert to numbers or booleans, shorten text, test
 * URI prefixes and supply fallbacks. Each converter returns false or zero for null or unparsable
 * input, printing the exception instead of throwing.
 */
package cn.syvefen.lib.utils.ext

import android.text.TextUtils

/** 常用String类型-转换为其它类型方法 */
fun String?.stringToBoolean(): Boolean {
    return try {
        // Kotlin's toBoolean gives true only for "true" in any letter case, so "yes" or "1" give
        // false.
        this?.toBoolean() ?: false
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}

fun String?.stringToDouble(): Double {
    return try {
        // A null string gives 0.0; text such as "1,5" throws NumberFormatException, which is
        // caught and turned into 0.0.
        this?.toDouble() ?: 0.0
    } catch (e: Exception) {
        e.printStackTrace()
        0.0
    }
}

fun String?.stringToFloat(): Float {
    return try {
        this?.toFloat() ?: 0f
    } catch (e: Exception) {
        e.printStackTrace()
        0f
    }
}

fun String?.stringToInt(): Int {
    return try {
        // Decimals like "12.0" and values outside the Int range like "3000000000" also throw and
        // become 0.
        this?.toInt() ?: 0
    } catch (e: Exception) {
        e.printStackTrace()
        0
    }
}

fun String?.stringToLong(): Long {
    return try {
        this?.toLong() ?: 0L
    } catch (e: Exception) {
        e.printStackTrace()
        0L
    }
}

/**
 * 截取字符串
 * @param limitCount 最大截取的字符数，超过的用省略号替代
 * @return 截取后的字符串
 */
fun String?.truncate(limitCount: Int): String {
    var content = this
    if (content != null && !TextUtils.isEmpty(content)) {
        // Counts UTF-16 chars, e.g. "abcdef" with limit 3 becomes "abc..."; a negative limit makes
        // substring throw.
        if (content.length > limitCount) {
            content = content.substring(0, limitCount) + "..."
        }
    } else {
        content = ""
    }
    return content
}

/**
 * 判断是否是相册的用它调相册 ：content://com.miui.gallery.open/raw/_data/storage/emulated/0
 */
fun String?.isContentUri(): Boolean {
    return this?.startsWith(prefix = "content://", ignoreCase = true) == true
}

fun String?.isHttpUrl(): Boolean {
    return this?.startsWith(prefix = "http://", ignoreCase = true) == true || this?.startsWith(
        prefix = "https://",
        ignoreCase = true
    ) == true
}

fun String?.isNotBlank(): Boolean {
    return !isNullOrBlank()
}

/**
 * 如果字符串为空则设置默认值
 */
fun String?.orDefault(default: String): String {
    // Whitespace-only strings such as "  " also take the default.
    return if (isNullOrBlank()) default else this
}

fun String?.nullToEmpty(): String {
    return this ?: ""
}
