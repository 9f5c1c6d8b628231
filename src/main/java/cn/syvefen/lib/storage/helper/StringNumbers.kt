/*
 * Extension parsers that turn null, blank, non-numeric or out-of-range strings into zero instead
 * of throwing.
 */
package cn.syvefen.lib.storage.helper

fun String?.parseIntOrZero(): Int = this?.takeIf {
    it.isNotBlank()
}?.let {
    try {
        it.toInt()
    } catch (_: NumberFormatException) {
        0
    }
} ?: 0

fun String?.parseLongOrZero(): Long = this?.takeIf {
    it.isNotBlank()
}?.let {
    try {
        it.toLong()
    } catch (_: NumberFormatException) {
        0L
    }
} ?: 0L
