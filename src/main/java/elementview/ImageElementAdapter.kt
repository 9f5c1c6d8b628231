/*
 * Shows an ImageElement from a URL through Glide or from a drawable resource, sized to the
 * element's override or to a default box. A non-empty URL takes priority over the resource. When
 * the URL is empty and imageRes is -1, the view is left untouched. Both paths round corners with a
 * 16dp radius.
 */
package elementview

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import cn.quarolor.lib_dialog.R
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import elements.ImageElement
import com.bumptech.glide.Glide
import com.google.android.material.shape.AbsoluteCornerSize
import transform.RoundedCornersTransform2

/**
 * 单图
 *
 */
class ImageElementAdapter : ElementAdapter<ImageElement>() {

    /**
     * Multiplies by the display density. For example, 295dp at density 2.0 gives 590f, which
     * callers truncate with toInt.
     */
    private fun dpToPx(context: Context, dp: Float): Float {
        return dp * context.resources.displayMetrics.density
    }

    override fun getLayoutRes(itemViewType: Int): Int {
        return R.layout.layout_element_image
    }

    override fun bindView(view: View, data: ImageElement, viewType: Int) {
        val ivImage = view.findViewById<ShapeableImageView>(R.id.iv_element)
        // Overrides from lpConfig are used as given, without conversion. Only the 295 by 168 dp
        // defaults go through dpToPx.
        val width = data.lpConfig?.overrideWidth ?: dpToPx(view.context, 295f).toInt()
        val height = data.lpConfig?.overrideHeight ?: dpToPx(view.context, 168f).toInt()
        val radius = dpToPx(view.context, 16f)
        if (!TextUtils.isEmpty(data.imageUrl)) {
            // When the host Activity is destroyed or finishing, binding stops here: no load starts
            // and the view keeps its previous content.
            if (view.context is Activity && ((view.context as Activity).isDestroyed || (view.context as Activity).isFinishing)) return

            // Glide resizes the result to width by height, so this path leaves the view's layout
            // params unchanged, unlike the resource path.
            Glide.with(ivImage).load(data.imageUrl).centerCrop()
                .transform(RoundedCornersTransform2(view.context, radius).apply {
                    setRoundedCorners(false, false, true, true)
                }).override(width, height)
                .into(ivImage)
        } else if (data.imageRes != -1) {
            ivImage.setImageDrawable(ContextCompat.getDrawable(view.context, data.imageRes))
            ivImage.layoutParams.width = width
            ivImage.layoutParams.height = height
            // Rounds only the bottom-left and bottom-right corners; the other corners keep
            // whatever the current shape model has.
            ivImage.shapeAppearanceModel = ivImage.shapeAppearanceModel.toBuilder()
                .setBottomLeftCorner(CornerFamily.ROUNDED, AbsoluteCornerSize(radius))
                .setBottomRightCorner(CornerFamily.ROUNDED, AbsoluteCornerSize(radius))
                .build()
        }
    }
}
