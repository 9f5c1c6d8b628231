/*
 * Draws a remote image clipped to a shape, with an optional frame drawable over it. The layout
 * from CMidViewMultiBorderImageBinding holds ivBorder for the frame and ivShapeImage for the
 * image. loadImage works out the target size, shrinks the image by borderGap on each side when
 * there is a frame, and passes the mask and size to ivShapeImage.setBorderMask. It can also add a
 * resize query to the URL, and it starts a Glide load unless the context is destroyed.
 * loadBorderedImage maps a BorderType to a mask and a frame, then calls loadImage.
 */
package cn.syvefen.android.client.component.middle.platform.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.android.lib.common.utils.dp
import com.syvefen.android.client.component.middle.platform.R
import com.syvefen.android.client.component.middle.platform.databinding.CMidViewMultiBorderImageBinding
import cn.syvefen.lib.utils.ext.ensureGone
import cn.cynevel.insight.log.core.SLogHolder
import com.bumptech.glide.Glide
import utils.ContextUtils

class MultiBorderImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * 使用阿里云的图片裁剪
     */
    var useOssCrop = true

    // 边框与背景之间的间隔
    private var borderGap = dp(2)

    /**
     * Property initializers run before init, so the binding exists before the attributes are read.
     */
    private val binding =
        CMidViewMultiBorderImageBinding.inflate(LayoutInflater.from(context), this)

    init {
        attrs?.let {
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.MultiBorderImageView)
            borderGap =
                typedArray.getDimensionPixelSize(R.styleable.MultiBorderImageView_borderGap, dp(2))
            typedArray.recycle()
        }
    }

    fun loadImage(
        imageUrl: String?,
        @DrawableRes maskDrawableId: Int,
        @DrawableRes borderDrawableId: Int,
        targetWidth: Int,
        targetHeight: Int
    ) {
        // This reads this.layoutParams, so loadImage needs the view to have layout params, which
        // usually means it has been added to a parent.
        SLogHolder.logger.i("MultiBorderImage", "loadImage,maskDrawableId=$maskDrawableId" +
                ",w=${this.layoutParams.width},h =${this.layoutParams.height}" +
                ",targetWidth=$targetWidth,targetHeight=$targetHeight,imageUrl=$imageUrl")
        // The parameters are copied into local vars so that the fallbacks, the gap reduction and
        // the URL suffix can change them.
        var imageUrl = imageUrl
        var targetWidth = targetWidth
        var targetHeight = targetHeight

        // A non-positive size falls back to the view's own layout params. Those can themselves be
        // negative for the match or wrap constants.
        if (targetWidth <= 0) {
            targetWidth = this.layoutParams.width
        }
        if (targetHeight <= 0) {
            targetHeight = this.layoutParams.height
        }
        // With a frame, a 100x100 target and a 6 px gap, the inner image and its mask become
        // 88x88.
        if (borderDrawableId > 0) {
            binding.ivBorder.setImageResource(borderDrawableId)
            binding.ivBorder.visibility = View.VISIBLE
            targetWidth -= borderGap * 2
            targetHeight -= borderGap * 2
            val layoutParams = binding.ivShapeImage.layoutParams
            layoutParams.width = targetWidth
            layoutParams.height = targetHeight
            binding.ivShapeImage.layoutParams = layoutParams
        } else {
            // Setting resource 0 clears any frame left from an earlier call before the frame view
            // is hidden.
            binding.ivBorder.setImageResource(0)
            binding.ivBorder.ensureGone()
        }

        // The mask gets the same size, already reduced, that ivShapeImage was given.
        binding.ivShapeImage.setBorderMask(maskDrawableId, targetWidth, targetHeight)

        if (useOssCrop && imageUrl != null) {
            // For example, with the sizes above the suffix is w_88,h_88, so the server returns an
            // image already filled to the drawn size.
            imageUrl += "?x-oss-process=image/resize,m_fill,w_${targetWidth},h_${targetHeight}"
        }

        // Glide refuses to start a load for a destroyed activity, so the load is skipped and an
        // error is logged instead.
        if (!ContextUtils.isDestroyed(context)) {
            Glide.with(context)
                .asDrawable()
                .load(imageUrl)
                .override(targetWidth, targetHeight)
                .into(binding.ivShapeImage)
        }  else {
            SLogHolder.logger.e("MultiBorderImage", "图片加载失败,Activity 正在关闭")
        }
    }

    /**
     * 统一边框样式的辅助函数
     */
    fun loadBorderedImage(
        imageUrl: String?, borderType: BorderType, targetWidth: Int, targetHeight: Int
    ) {
        // The when covers all three enum values, so adding a new BorderType makes this fail to
        // compile until it is mapped.
        val maskId = when (borderType) {
            BorderType.WW_OCTAGON -> R.drawable.img_mask_octagon
            BorderType.BG_RECTANGLE -> R.drawable.img_mask_background
            BorderType.BG_SQUARE -> R.drawable.img_mask_square
        }

        // Only the octagon has a frame. The other types pass 0, which sends loadImage down the
        // branch with no frame and no gap.
        val borderId = when (borderType) {
            BorderType.WW_OCTAGON -> R.drawable.img_border_octagon
            else -> 0
        }

        loadImage(imageUrl, maskId, borderId, targetWidth, targetHeight)
    }

    companion object
}
