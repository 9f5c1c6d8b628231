package cn.syvefen.android.component.startup.utils

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import transform.RoundedCornersTransform

/**
 * 扩展的圆角变换类，支持独立控制四个角的圆角。
 *
 * @param roundingRadius 圆角半径，单位为 DP 值。
 * @param topLeft 是否对左上角进行圆角处理。
 * @param topRight 是否对右上角进行圆角处理。
 * @param bottomLeft 是否对左下角进行圆角处理。
 * @param bottomRight 是否对右下角进行圆角处理。
 */
class RoundedCornersTransformation2(
    roundingRadius: Int,
    topLeft: Boolean,
    topRight: Boolean,
    bottomLeft: Boolean,
    bottomRight: Boolean
) : RoundedCornersTransform(roundingRadius, topLeft, topRight, bottomLeft, bottomRight) {

    /**
     * 重写 transform 方法，对输入的 Bitmap 应用圆角处理。
     *
     * @param pool 用于管理 Bitmap 的缓存池。
     * @param toTransform 需要进行圆角处理的原始 Bitmap。
     * @param outWidth 输出 Bitmap 的目标宽度。
     * @param outHeight 输出 Bitmap 的目标高度。
     * @return 应用圆角处理后的 Bitmap。
     */
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // 首先调整 Bitmap 大小
        val resizedBitmap = TransformationUtils.fitCenter(pool, toTransform, outWidth, outHeight)
        // 然后应用圆角处理
        return roundCrop(pool, resizedBitmap)
    }
}
