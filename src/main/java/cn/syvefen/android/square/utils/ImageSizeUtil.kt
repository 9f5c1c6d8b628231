/*
 * Sizes image attachments for display and reports failed Glide image loads. getAspectRatio gives
 * width divided by height, falling back to 1 when dimensions are missing or not positive.
 * computeImageSize uses that ratio to cap one side at maxLength and derive the other.
 * computeSizeByScale derives a height from a width and a ratio. The column count is fixed once,
 * from the screen width, when the object is first initialized.
 */
package cn.syvefen.android.square.utils

import android.graphics.drawable.Drawable
import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.cynevel.insight.log.core.SLogHolder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.util2.DisplayUtils

object ImageSizeUtil {
    /**
     * Computed once at object initialization: 3 columns when the screen is at least 1080 px wide,
     * otherwise 2.
     */
    private val spanCount = if (DisplayUtils.getScreenWidth() >= 1080) 3 else 2

    @JvmStatic
    fun getAspectRatio(attachment: Attachment?): Float {
        if (attachment==null||attachment.fileWidth <=0|| attachment.fileHeight<=0) {
            return 1.0F
        }
        return attachment.fileWidth / attachment.fileHeight.toFloat()
    }

    /**
     * 计算图片大小
     */
    fun computeImageSize(
        attachment: Attachment,
        maxLength: Int,
        maxLengthConstraint: Int,
    ): IntArray {
        val size = IntArray(2)
        // A non-positive limit yields [0, 0].
        if (maxLength <= 0) {
            return size
        }
        val aspectRatio = getAspectRatio(attachment)
        // Unknown dimensions fall back to a square maxLength box.
        if (attachment.fileWidth <= 0 || attachment.fileHeight <= 0) {
            size[0] = maxLength
            size[1] = maxLength
        } else if (maxLengthConstraint == 2) {
            size[0] = attachment.fileWidth.coerceAtMost(maxLength)
            size[1] = (size[0] / aspectRatio).toInt()
        } else if (maxLengthConstraint == 3) {
            size[1] = attachment.fileHeight.coerceAtMost(maxLength)
            size[0] = (size[1] * aspectRatio).toInt()
        } else {
            // Any other constraint caps the longer side. For example, 600x1200 with maxLength 800
            // gives ratio 0.5, so height 800 and width 400.
            if (aspectRatio < 1) {
                size[1] = attachment.fileHeight.coerceAtMost(maxLength)
                size[0] = (size[1] * aspectRatio).toInt()
            } else {
                size[0] = attachment.fileWidth.coerceAtMost(maxLength)
                size[1] = (size[0] / aspectRatio).toInt()
            }
        }
        return size
    }

    fun createImageLoadListener(realUrl: String?): RequestListener<Drawable> = ImageLoadListener(realUrl)

    class ImageLoadListener(private val realUrl: String?) : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            SLogHolder.logger.writeClientError(100407001, " url=$realUrl")
            val map = HashMap<String, Any?>()
            map["realUrl"] = realUrl
            RingAnalyticsV2.getInstance().onEvent("pef", "ImageLoadFailed", map)
            // Returning false lets Glide go on with its normal failure handling on the target.
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            // Returning false lets Glide set the drawable on the target as usual.
            return false
        }

    }

    fun getSpanCount() = spanCount

    /**
     * 根据宽高比按照给出的宽度，计算特定宽高比的长宽
     * @param scale 长宽比
     * @param width 宽
     * @return 0 ：width，1 : height
     */
    fun computeSizeByScale(scale: Float, width: Int): IntArray {
        val size = IntArray(2)
        if (scale <= 0 || width <= 0) {
            return size
        }
        size[0] = width
        // Returns [width, width / scale] truncated; for example, width 900 with scale 1.5 gives
        // [900, 600].
        size[1] = (width / scale).toInt()
        return size
    }
}
