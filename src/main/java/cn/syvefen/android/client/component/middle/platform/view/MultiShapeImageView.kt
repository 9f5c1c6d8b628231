/*
 * Draws its image and then masks it with a bitmap made from a drawable, so that only the mask's
 * shape stays visible. setBorderMask stores the drawable id and target size, renders the drawable
 * into an ARGB_8888 bitmap of that size, and invalidates the view. onDraw lets the image view
 * paint normally and then draws the mask with DST_IN. Each painted pixel keeps only as much alpha
 * as the mask has at that point. With no mask id or no bitmap, the plain image is shown.
 */
package cn.syvefen.android.client.component.middle.platform.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import cn.cynevel.insight.log.core.SLogHolder

class MultiShapeImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : androidx.appcompat.widget.AppCompatImageView(context, attrs, defStyleAttr) {

    @DrawableRes
    private var maskDrawableId = 0
    /**
     * This stays null until setBorderMask is called with a positive width and height.
     */
    private var maskBitmap: Bitmap? = null
    private var maskWidth: Int = 0
    private var maskHeight: Int = 0

    private val rect = RectF()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val maskXfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)

    init {
        // A software layer gives the view its own bitmap, so DST_IN removes alpha only from this
        // view's pixels and not from what is behind it.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    // 从Drawable创建Bitmap遮罩
    private fun createMaskBitmap(@DrawableRes maskDrawableId: Int): Bitmap? {
        SLogHolder.logger.i(
            "MultiBorderImage",
            "createMaskBitmap ,maskDrawableId = $maskDrawableId,width=$maskWidth height=$maskHeight"
        )
        val drawable = ContextCompat.getDrawable(context, maskDrawableId)
        // A non-positive size gives no mask, and onDraw then falls back to the unmasked image.
        if (maskWidth <= 0 || maskHeight <= 0) {
            SLogHolder.logger.i(
                "MultiBorderImage",
                "createMaskBitmap ,创建遮罩失败 maskDrawableId = $maskDrawableId,width=$maskWidth height=$maskHeight "
            )
            return null
        }

        // The drawable is stretched over the whole bitmap, so the mask matches the target size,
        // not the view's measured size.
        val bitmap = Bitmap.createBitmap(maskWidth, maskHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
        drawable?.setBounds(0, 0, canvas.width, canvas.height)
        drawable?.draw(canvas)

        return bitmap
    }


    override fun onDraw(canvas: Canvas?) {
        // 如果没有设置 mask，直接调用 super.onDraw 展示原图
        if (maskBitmap == null || maskDrawableId <= 0) {
            super.onDraw(canvas)
            return
        }

        canvas?.let { canvas ->
            super.onDraw(canvas)
            // DST_IN keeps the image where the mask is opaque. Mask alpha 255 keeps a pixel, 0
            // removes it, and 128 halves it.
            paint.xfermode = maskXfermode
            paint.style = Paint.Style.FILL
            if (maskBitmap == null) {
                maskBitmap = createMaskBitmap(0)
            }
            // 使用 mask 遮罩层
            maskBitmap?.let { bitmap ->
                canvas.drawBitmap(bitmap, 0f, 0f, paint)
            }
            // The shared paint is reset here so that DST_IN does not carry over into later uses of
            // it.
            paint.xfermode = null
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        rect.set(0f, 0f, w.toFloat(), h.toFloat())
    }

    fun setBorderMask(@DrawableRes maskDrawableId: Int, targetWidth: Int, targetHeight: Int) {
        SLogHolder.logger.i(
            "MultiBorderImage",
            "setBorderMask , maskDrawableId = $maskDrawableId,targetWidth=$targetWidth,targetHeight=$targetHeight"
        )
        this.maskDrawableId = maskDrawableId
        this.maskWidth = targetWidth
        this.maskHeight = targetHeight
        // The bitmap is built again on every call, so a new id or size takes effect at the next
        // draw.
        maskBitmap = createMaskBitmap(maskDrawableId)

        invalidate()
    }
}
