/*
 * Builds GradientDrawable backgrounds in code. One is a two-color vertical gradient from
 * startColor at the top to endColor at the bottom. The other is a solid rectangle whose corner
 * radii are converted from dp.
 */
package ui.drawable

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import density.DensityUtils

/**
 * Drawable 工具类
 */
class DrawableUtils {

    companion object {

        /**
         * 创建渐变 Drawable
         * 
         * @param startColor 起始颜色
         * @param endColor 结束颜色
         * @return Drawable 实例
         */
        fun gradient(startColor: Int, endColor: Int): Drawable {
            val gradientColors = intArrayOf(startColor, endColor)
            return GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors);
        }

        /**
         * 创建圆角矩形 Drawable
         * 
         * @param color 颜色
         * @return Drawable 实例
         */
        fun roundedRect(color: Int): Drawable {
            val drawable = GradientDrawable();
            drawable.shape = GradientDrawable.RECTANGLE
            // 左上、左下圆角 6dp，右上、右下圆角 14dp
            val radius = FloatArray(8) { i ->
                when (i) {
                    // cornerRadii holds x,y pairs in the order top-left, top-right, bottom-right,
                    // bottom-left. Indices 2 to 5 are therefore the two right corners, and 0, 1, 6
                    // and 7 are the left ones.
                    0, 1 -> DensityUtils.dpToPx(6f).toFloat()
                    2, 3, 4, 5 -> DensityUtils.dpToPx(14f).toFloat()
                    else -> DensityUtils.dpToPx(6f).toFloat()
                }
            }
            drawable.cornerRadii = radius
            drawable.setColor(color);
            return drawable;
        }
    }
}
