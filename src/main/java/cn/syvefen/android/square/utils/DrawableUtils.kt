package cn.syvefen.android.square.utils

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorInt

/**
 * Drawable工具类，提供动态创建背景的方法
 */
object DrawableUtils {
    /**
     * 创建圆角背景Drawable
     * @param radius 圆角半径
     * @param color 背景颜色
     * @param strokeWidth 边框宽度 无边框可不传
     * @param strokeColor 边框颜色 无边框可不传
     * @return 生成的Drawable
     */
    @JvmStatic
    fun createRoundedBackground(
        @ColorInt color: Int,
        radius: Float = 0f,
        strokeWidth: Int = 0,
        @ColorInt strokeColor: Int = Color.WHITE
    ): Drawable {
        // 创建一个包含8个值的数组，表示4个圆角（左上、右上、右下、左下）
        val radii = FloatArray(8)
        // All 8 entries get the same value: the x and y radius of each of the four corners.
        for (i in 0 until 8) {
            radii[i] = radius
        }
        return createGradientDrawable(color, radii, strokeWidth, strokeColor)
    }

    /**
     * 创建GradientDrawable
     * @param color 背景颜色
     * @param cornerRadii 8个值的数组，表示4个圆角（左上、右上、右下、左下）
     * @param strokeWidth 边框宽度 无边框可不传
     * @param strokeColor 边框颜色 无边框可不传
     * @return 创建的GradientDrawable
     */
    @JvmStatic
    fun createGradientDrawable(
        @ColorInt color: Int,
        cornerRadii: FloatArray?,
        strokeWidth: Int,
        @ColorInt strokeColor: Int
    ): Drawable {
        // 负数处理，如果传入负数则视为0
        cornerRadii?.let {
            // Negative radii are clamped in place, so the caller's array is changed too.
            for (i in it.indices) {
                if (it[i] < 0) {
                    it[i] = 0f
                }
            }
        }

        val gradientDrawable = GradientDrawable()
        gradientDrawable.setColor(color)

        // 如果有自定义圆角，使用自定义圆角
        cornerRadii?.let {
            // A null array keeps GradientDrawable's default square corners.
            gradientDrawable.cornerRadii = it
        }

        // With strokeWidth 0 or less, no border is drawn and strokeColor is ignored.
        if (strokeWidth > 0) {
            gradientDrawable.setStroke(strokeWidth, strokeColor)
        }
        return gradientDrawable
    }
}
