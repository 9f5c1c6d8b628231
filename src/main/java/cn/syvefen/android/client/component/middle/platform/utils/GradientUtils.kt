package cn.syvefen.android.client.component.middle.platform.utils

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorInt

/**
 * GradientDrawable工具类，提供便捷的圆角和样式创建方法
 */
object GradientUtils {

    /**
     * 创建具有不同圆角的GradientDrawable
     *
     * @param color 背景颜色
     * @param topLeftRadius 左上角圆角半径
     * @param topRightRadius 右上角圆角半径
     * @param bottomRightRadius 右下角圆角半径
     * @param bottomLeftRadius 左下角圆角半径
     * @param strokeWidth 边框宽度
     * @param strokeColor 边框颜色
     * @return 配置好的Drawable
     */
    @JvmStatic
    fun createRoundedDrawable(
        @ColorInt color: Int,
        topLeftRadius: Float = 0f,
        topRightRadius: Float = 0f,
        bottomRightRadius: Float = 0f,
        bottomLeftRadius: Float = 0f,
        strokeWidth: Int = 0,
        @ColorInt strokeColor: Int = Color.WHITE
    ): Drawable {
        // 创建圆角半径数组，按照顺时针顺序：左上、右上、右下、左下
        val radii = FloatArray(8)
        // GradientDrawable expects 8 values, an x and y radius pair for each corner. The order
        // runs clockwise from top-left, so each radius fills both slots of its corner.
        for (i in 0..7) {
            radii[i] = when (i) {
                0, 1 -> topLeftRadius        // 左上角
                2, 3 -> topRightRadius       // 右上角
                4, 5 -> bottomRightRadius    // 右下角
                6, 7 -> bottomLeftRadius     // 左下角
                else -> 0f
            }
        }

        return createGradientDrawable(color, radii, strokeWidth, strokeColor)
    }

    /**
     * 创建具有统一圆角的GradientDrawable
     *
     * @param color 背景颜色
     * @param radius 圆角半径（应用于四个角）
     * @param strokeWidth 边框宽度
     * @param strokeColor 边框颜色
     * @return 配置好的Drawable
     */
    @JvmStatic
    fun createUniformRoundedDrawable(
        @ColorInt color: Int,
        radius: Float = 0f,
        strokeWidth: Int = 0,
        @ColorInt strokeColor: Int = Color.WHITE
    ): Drawable {
        // The same radius goes into all 8 slots, giving four circular corners.
        val radii = FloatArray(8)
        for (i in 0..7) {
            radii[i] = radius
        }

        return createGradientDrawable(color, radii, strokeWidth, strokeColor)
    }

    /**
     * 创建GradientDrawable的核心方法
     *
     * @param color 背景颜色
     * @param radii 圆角半径数组
     * @param strokeWidth 边框宽度
     * @param strokeColor 边框颜色
     * @return 配置好的Drawable
     */
    @JvmStatic
    fun createGradientDrawable(
        @ColorInt color: Int,
        radii: FloatArray?,
        strokeWidth: Int,
        @ColorInt strokeColor: Int
    ): Drawable {
        // 验证圆角半径
        if (radii != null) {
            // Negative radii are set to 0 in place, so the caller's array is modified.
            for (i in radii.indices) {
                if (radii[i] < 0) {
                    radii[i] = 0f // 确保半径不为负数
                }
            }
        }

        val drawable = GradientDrawable()
        drawable.setColor(color)

        // 设置圆角
        if (radii != null) {
            // When radii is null no corner radii are set, leaving square corners.
            drawable.cornerRadii = radii
        }

        // 设置边框
        if (strokeWidth > 0) {
            // No stroke is drawn unless strokeWidth is positive, so strokeColor is ignored when
            // the width is 0 or below.
            drawable.setStroke(strokeWidth, strokeColor)
        }

        return drawable
    }
}
