package cn.syvefen.android.square.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import org.json.JSONObject
import kotlin.math.ceil

/**
 * 格式化工具类
 */
object ParseUtils {

    /**
     * 字符串转 JSONObject
     *
     * @param jsonStr json 字符串
     * @return JSONObject?
     */
    @JvmStatic
    fun parseJsonObject(jsonStr: String?): JSONObject? {
        return try {
            // Null input returns null. Empty or malformed text makes JSONObject throw, which is
            // turned into null.
            jsonStr?.let { JSONObject(it) }
        } catch (_: Exception) {
            null
        }
    }

    /**
     * String 转 Int，转不了 返回默认值
     *
     * @param value  值
     * @param defaultValue  默认值
     * @return 返回 Int
     */
    @JvmStatic
    fun parseIntOrDefault(value: String?, defaultValue: Int): Int {
        return try {
            // Non-numeric or out-of-range text falls back to defaultValue. For example,
            // "3000000000" exceeds Int and returns the default.
            value?.toInt()
        } catch (_: Exception) {
            null
        } ?: defaultValue
    }

    /**
     * 根据显示文本、文本颜色、字体大小和背景颜色，生成支持自动换行的Bitmap
     *
     * @param text 显示的文本
     * @param textColor 文本颜色（Int格式，如Color.RED）
     * @param textSize 字体大小（Int格式，单位像素）
     * @param bgColor 背景颜色（Int格式，如Color.TRANSPARENT）
     * @return 生成的Bitmap，若参数无效则返回null
     */
    @JvmStatic
    fun createTextBitmap(
        text: String?,
        textColor: Int?,
        textSize: Int?,
        bgColor: Int?
    ): Bitmap? {
        // 检查必要参数是否为null或空
        if (text.isNullOrEmpty() || textColor == null || textSize == null || textSize <= 0) {
            // Empty text, a missing color, or a non-positive size returns null. bgColor alone may
            // be null.
            return null
        }

        // 1. 创建文本画笔并配置样式
        val paint = TextPaint().apply {
            color = textColor
            this.textSize = textSize.toFloat()
            isAntiAlias = true // 启用抗锯齿，使文字更平滑
        }

        // The layout width is the whole text measured as one run, so it is at least as wide as any
        // single line.
        val maxTextWidth = paint.measureText(text)

        // 3. 创建StaticLayout处理自动换行（行间距倍数1，额外行间距0，包含字体填充）
        val layout: Layout = StaticLayout(
            text,
            paint,
            ceil(maxTextWidth).toInt(),
            Layout.Alignment.ALIGN_NORMAL,
            1f,
            0f,
            true
        )

        // 4. 创建Bitmap并用Canvas绘制
        val bitmap = Bitmap.createBitmap(
            layout.width,
            layout.height,
            Bitmap.Config.ARGB_8888 // 高质量颜色格式
        ).apply {
            // 先填充背景色
            Canvas(this).apply {
                // A null bgColor leaves the new ARGB_8888 bitmap transparent.
                bgColor?.let { drawColor(it) }
                // 绘制布局到Canvas
                layout.draw(this)
            }
        }

        return bitmap
    }

    /**
     * String 转 Color Int，转不了 返回默认值
     *
     * @param value  值
     * @param defaultValue  默认值
     * @return 返回 Color Int
     */
    @JvmStatic
    fun parseColorOrDefault(value: String?, defaultValue: Int): Int {
        return try {
            // Color.parseColor accepts "#RRGGBB", "#AARRGGBB" or a color name. Anything else
            // throws, and defaultValue is returned.
            value?.let { Color.parseColor(it) }
        } catch (_: Exception) {
            null
        } ?: defaultValue
    }
}
