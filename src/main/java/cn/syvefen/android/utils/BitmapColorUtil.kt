package cn.syvefen.android.utils

import android.graphics.Bitmap
import android.graphics.Color

/**
 * Colour picked from an image, e.g. to tint text drawn over it.
 */
object BitmapColorUtil {

    /**
     * The most frequent opaque colour of [bitmap], sampled on a grid of at most 32 x 32 points and
     * counted in buckets of 4 bits per channel (so near shades count together); 0 when the bitmap
     * is recycled or has no opaque pixel.
     */
    @JvmStatic
    fun getMainColor(bitmap: Bitmap?): Int {
        if (bitmap == null || bitmap.isRecycled || bitmap.width == 0 || bitmap.height == 0) return 0
        val stepX = maxOf(1, bitmap.width / 32)
        val stepY = maxOf(1, bitmap.height / 32)
        val counts = HashMap<Int, Int>()
        val sums = HashMap<Int, IntArray>()
        var y = 0
        while (y < bitmap.height) {
            var x = 0
            while (x < bitmap.width) {
                val c = bitmap.getPixel(x, y)
                if (Color.alpha(c) >= 128) {
                    val r = Color.red(c)
                    val g = Color.green(c)
                    val b = Color.blue(c)
                    val key = (r shr 4 shl 8) or (g shr 4 shl 4) or (b shr 4)
                    counts[key] = (counts[key] ?: 0) + 1
                    val s = sums.getOrPut(key) { IntArray(3) }
                    s[0] += r; s[1] += g; s[2] += b
                }
                x += stepX
            }
            y += stepY
        }
        val best = counts.maxByOrNull { it.value } ?: return 0
        val s = sums[best.key]!!
        return Color.rgb(s[0] / best.value, s[1] / best.value, s[2] / best.value)
    }
}
