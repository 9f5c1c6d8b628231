package math

import kotlin.math.roundToInt

/**
 * Float-to-int helpers for pixel values: [round] to the nearest int, [toInt] dropping the fraction
 * (a measured text width of 120.7 px takes 120 px).
 */
object MathUtils2 {
    @JvmStatic
    fun round(value: Float): Int = value.roundToInt()

    @JvmStatic
    fun toInt(value: Float): Int = value.toInt()
}
