/*
 * Shows a content image cut through a mask drawable, next to a separate border image. Sizes and
 * the border and mask drawables come from XML attributes at inflation, and both ImageViews are
 * resized and the border applied only when attrs are present. loadImage fetches the URL with Glide
 * through CustomShapeTransformation using the current mask, so a mask change only affects later
 * loads.
 */
package cn.syvefen.android.chatroom.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.cpnt_welnelor.widget.CustomShapeTransformation
import com.bumptech.glide.Glide

@Deprecated("")
class MultiSquareBorderImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {


    private var contentView: ImageView? = null
    private var borderView: ImageView? = null
    /**
     * Defaults are pixels converted from dp; the XML attributes below are read as pixel sizes too.
     */
    private var innerSize: Int = dp(43)
    private var outerSize: Int = dp(48)
    private var border: Int = R.drawable.img_head_default_border
    private var maskResId: Int = R.drawable.img_mask_content

    init {
        LayoutInflater.from(context).inflate(R.layout.view_multi_border_image, this,)
        contentView = findViewById(R.id.ivContent)
        borderView = findViewById(R.id.ivBorder)
        attrs?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.MultiSquareBorderImageView)
            innerSize = ta.getDimensionPixelSize(R.styleable.MultiSquareBorderImageView_innerSize, dp(43))
            outerSize = ta.getDimensionPixelSize(R.styleable.MultiSquareBorderImageView_outerSize, dp(48))
            border = ta.getResourceId(R.styleable.MultiSquareBorderImageView_border, border)
            maskResId = ta.getResourceId(R.styleable.MultiSquareBorderImageView_maskDrawable, maskResId)
            // Assigning the mutated params back is what makes the view take the new size.
            contentView?.layoutParams = contentView?.layoutParams?.apply {
                width = innerSize
                height = innerSize
            }
            borderView?.layoutParams = borderView?.layoutParams?.apply {
                width = outerSize
                height = outerSize
            }
            borderView?.setImageResource(border)
            // Releases the TypedArray; every attribute must be read before this.
            ta.recycle()
        }
    }

    private fun setBorder(@DrawableRes border: Int) {
        this.border = border
        borderView?.setImageResource(border)
    }

    /**
     * Unlike the XML path, size here is in dp and converted with dp(), so setInnerSize(43) gives
     * the default dp(43) while innerSize stores the raw 43.
     */
    private fun setInnerSize(size: Int) {
        this.innerSize = size
        contentView?.layoutParams = contentView?.layoutParams.apply {
            this?.width = dp(size)
            this?.height = dp(size)
        }
    }

    private fun setMaskDrawable(@DrawableRes maskResId: Int) {
        this.maskResId = maskResId
    }

    private fun setOuterSize(size: Int) {
        this.outerSize = size
        borderView?.layoutParams = borderView?.layoutParams.apply {
            this?.width = dp(size)
            this?.height = dp(size)
        }
    }

    fun loadImage(context: Context, imageUrl: String?) {
        // A null URL leaves the current image in place.
        if (imageUrl == null) return
        contentView?.apply {
            // Glide.with(context) ties the request to that context's lifecycle.
            Glide.with(context)
                .load(imageUrl)
                .transform(CustomShapeTransformation(context, maskResId))
                .into(this)
        }
    }
}
