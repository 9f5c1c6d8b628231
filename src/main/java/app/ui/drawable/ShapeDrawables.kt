/*
 * Builds colored drawables. One method makes a solid rounded rectangle in code. Two methods load
 * up or down triangle resources that are RotateDrawables wrapping a GradientDrawable, then recolor
 * the inner shape.
 */
package app.ui.drawable

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RotateDrawable
import androidx.annotation.ColorInt
import androidx.core.content.res.ResourcesCompat
import cn.syvefen.lib.widget.R
import kotlin.jvm.JvmStatic

object ShapeDrawables {

    @JvmStatic
    fun createRoundedDrawable(radius: Float, @ColorInt color: Int): Drawable {
        // A new GradientDrawable on each call, so callers can change one without affecting
        // another.
        return GradientDrawable().also {
            it.setColor(color)
            it.shape = GradientDrawable.RECTANGLE
            it.cornerRadius = radius
        }
    }

    @JvmStatic
    fun createDownTriangle(context: Context,@ColorInt color: Int, theme: Resources.Theme?): Drawable? {
        // mutate() comes before setColor so the new color does not spread to other drawables
        // loaded from this resource. A null load returns null. A resource of another type throws
        // ClassCastException.
        val drawable = ResourcesCompat.getDrawable(context.resources, R.drawable.widget_element_shape_tip_down_triangle, theme)?.mutate() as RotateDrawable?
        if (drawable == null) return null
        (drawable.drawable as GradientDrawable).setColor(color)
        return drawable
    }

    @JvmStatic
    fun createUpTriangle(context: Context, @ColorInt color: Int, theme: Resources.Theme?): Drawable? {
        // Same steps as the down triangle, using the up resource.
        val drawable = ResourcesCompat.getDrawable(context.resources, R.drawable.widget_element_shape_tip_up_triangle, theme)?.mutate() as RotateDrawable?
        if (drawable == null) return null
        (drawable.drawable as GradientDrawable).setColor(color)
        return drawable
    }
}
