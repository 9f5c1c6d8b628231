package app.util.compare

/**
 * Null-safe comparison: null is less than any value.
 */
object ComparableUtils {
    @JvmStatic
    fun <T : Comparable<*>> compareValues(a: T?, b: T?): Int = kotlin.comparisons.compareValues(a, b)
}
