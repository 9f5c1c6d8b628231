/*
 * Glide bitmap transformation that draws the source at its own size onto a pooled ARGB bitmap as a
 * round rectangle of a fixed pixel radius, then paints square patches back over the corners that
 * are switched off. The corner flags start all on and change only through setRoundedCorners;
 * equality and the disk cache key read their current values, so they are set before the instance
 * goes into a request.
 */
package transform

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Glide transformation that rounds the chosen corners of the image by [radius] pixels (all four
 * until [setRoundedCorners] picks some); the other corners stay square.
 */
class RoundedCornersTransform2(context: Context, private val radius: Float) : BitmapTransformation() {
    private var topLeft = true
    private var topRight = true
    private var bottomLeft = true
    private var bottomRight = true

    fun setRoundedCorners(topLeft: Boolean, topRight: Boolean, bottomLeft: Boolean, bottomRight: Boolean) {
        this.topLeft = topLeft
        this.topRight = topRight
        this.bottomLeft = bottomLeft
        this.bottomRight = bottomRight
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Width and height come from the source, so outWidth and outHeight do not change the
        // result's size.
        val w = toTransform.width
        val h = toTransform.height
        val result = pool.get(w, h, Bitmap.Config.ARGB_8888)
        result.setHasAlpha(true)
        val canvas = Canvas(result)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        canvas.drawRoundRect(RectF(0f, 0f, w.toFloat(), h.toFloat()), radius, radius, paint)
        if (!topLeft) canvas.drawRect(0f, 0f, radius, radius, paint)
        // Each patch uses the same CLAMP shader and redraws the source's pixels, e.g. width 100
        // and radius 10 fill x 90 to 100 at the top right.
        if (!topRight) canvas.drawRect(w - radius, 0f, w.toFloat(), radius, paint)
        if (!bottomLeft) canvas.drawRect(0f, h - radius, radius, h.toFloat(), paint)
        if (!bottomRight) canvas.drawRect(w - radius, h - radius, w.toFloat(), h.toFloat(), paint)
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("transform.RoundedCornersTransform2$radius$topLeft$topRight$bottomLeft$bottomRight".toByteArray())
    }

    override fun equals(other: Any?): Boolean = other is RoundedCornersTransform2 && other.radius == radius &&
        other.topLeft == topLeft && other.topRight == topRight && other.bottomLeft == bottomLeft && other.bottomRight == bottomRight

    /**
     * Only the class name and radius feed the hash, so instances that differ only in corners hash
     * alike while equals still tells them apart.
     */
    override fun hashCode(): Int = javaClass.name.hashCode() * 31 + radius.hashCode()
}
