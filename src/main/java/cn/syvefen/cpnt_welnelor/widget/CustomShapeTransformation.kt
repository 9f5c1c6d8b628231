/*
 * Glide calls transform with the target size; the picture is centre-cropped to it, the mask
 * drawable is drawn at that size, and the picture is painted over the mask so that only the mask's
 * covered pixels remain. The cache key, equals and hashCode depend only on maskResId, so
 * transformations with the same mask are treated as equal.
 */
package cn.syvefen.cpnt_welnelor.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Cuts a loaded picture to the shape of a mask drawable: the picture is centre-cropped to the
 * target size and only what lies under the mask's opaque pixels is kept.
 */
class CustomShapeTransformation(context: Context, private val maskResId: Int) : BitmapTransformation() {
    /**
     * The transformation holds the application context, not the caller's.
     */
    private val appContext = context.applicationContext

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Cropping first gives the picture and the mask the same outWidth by outHeight, so drawing
        // at 0,0 lines them up.
        val cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
        // With no drawable for the id, the cropped picture is returned without a mask.
        val mask = ContextCompat.getDrawable(appContext, maskResId) ?: return cropped
        // ARGB_8888 keeps the alpha channel, so pixels outside the mask stay transparent.
        val result = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        mask.setBounds(0, 0, outWidth, outHeight)
        mask.draw(canvas)
        // SRC_IN keeps the picture's pixels only where the mask has alpha, scaled by that alpha;
        // the mask's own colour does not show.
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN) }
        canvas.drawBitmap(cropped, 0f, 0f, paint)
        return result
    }

    /**
     * The mask id is part of the key, so one picture cut with two masks is cached twice.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("CustomShapeTransformation$maskResId".toByteArray())
    }

    override fun equals(other: Any?): Boolean = other is CustomShapeTransformation && other.maskResId == maskResId

    override fun hashCode(): Int = ("CustomShapeTransformation".hashCode() * 31) + maskResId
}
