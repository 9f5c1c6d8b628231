/*
 * Classifies image attachments by height-to-width ratio. An image is tall when its ratio exceeds
 * 1.5 times the screen's height/width ratio, and wide when its ratio is below 0.45. Both
 * attachment checks first return false for null, non-image or zero-sized attachments, then compute
 * the ratio and pass it to isRatioTall and isWideRatio. Screen size is read again on each call.
 */
package cn.syvefen.android.square.utils

import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment
import cn.syvefen.android.lib.common.log.Media
import app.util3.ScreenUtils
import density.DensityUtils

/**
 * 判断图片的比例是否超过指定的阈值。
 * 这里将根据屏幕高宽比与图片高宽比的比较来实现。
 */
object ImageRatioChecker {

    val cornerRadiusPx: Int
        get() = DensityUtils.dpToPx(4f)

    fun isTallImage(attachment: Attachment?): Boolean {
        if (attachment == null || attachment.type !== Media.IMAGE || attachment.fileWidth <= 0 || attachment.fileHeight <= 0) {
            return false
        }
        // Multiplying by 1f forces float division, so 1000 wide by 3000 high gives 3.0.
        val ratio = attachment.fileHeight / (attachment.fileWidth * 1f)
        return isRatioTall(ratio)
    }

    /**
     * 判断比例是否超过指定的阈值。
     *
     * @param ratio 图片的高宽比
     * @return 如果比例超过阈值，返回 true，否则返回 false
     */
    fun isRatioTall(ratio: Float): Boolean {
        // 获取屏幕宽高
        val screenHeight = ScreenUtils.getScreenHeight()
        val screenWidth = ScreenUtils.getScreenWidth()

        // 计算屏幕的高宽比
        val screenRatio = screenHeight.toFloat() / screenWidth

        // Example: a 1080x2400 screen has a ratio of about 2.22, so the cut-off is about 3.33 and
        // a 3.0 image is not tall.
        val isOverThreshold = ratio > screenRatio * 1.5f

        return isOverThreshold
    }
    /**
     * 判断图片是否为极端比例（超宽或超高）
     *
     * @param attachment 附件对象
     * @return true-极端比例图片，false-正常比例图片
     */
    fun isExtremeRatioImage(attachment: Attachment?): Boolean {
        if (attachment == null) {
            return false
        }
        if (attachment.type !== Media.IMAGE || attachment.fileWidth <= 0 || attachment.fileHeight <= 0) {
            return false
        }

        val ratio = attachment.fileHeight / (attachment.fileWidth * 1f)
        return isRatioTall(ratio) || isWideRatio(ratio)
    }


    /**
     * 判断比例是否超过指定的超宽阈值。
     */
    fun isWideRatio(ratio: Float): Boolean {
        return ratio < 0.45f
    }
}
