package cn.melvono.lib.ring_view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text label on a rounded shape: its background is always a {@link GradientDrawable} (a pill in
 * the colour of the background it was given), so callers can recolour or stroke it.
 */
public class RingShapeTextView extends AppCompatTextView {

    public RingShapeTextView(Context context) {
        this(context, null);
    }

    public RingShapeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RingShapeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Drawable background = getBackground();
        if (!(background instanceof GradientDrawable)) {
            int color = background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : Color.TRANSPARENT;
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(color);
            shape.setCornerRadius(999 * getResources().getDisplayMetrics().density);
            setBackground(shape);
        }
    }

    /**
     * A shape with the corner radii (x, y pairs from top-left clockwise), a left-to-right
     * gradient of the colours and a stroke.
     */
    public static GradientDrawable createGradientDrawable(float[] radii, int[] colors, int strokeWidth, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        drawable.setCornerRadii(radii);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }

    /**
     * A shape with the corner radii, one colour and a stroke.
     */
    public static GradientDrawable createDrawable(float[] radii, int color, int strokeWidth, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(radii);
        drawable.setColor(color);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }
}
