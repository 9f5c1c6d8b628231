package avatar;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Rounded solid backgrounds for buttons drawn in code.
 */
public class ShapeBackgrounds {

    /** The content color, and the pressed color while pressed; radius in px. */
    public static Drawable createPressedBackground(int contentColor, int pressedColor, int radius) {
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, rounded(pressedColor, radius));
        states.addState(new int[]{}, rounded(contentColor, radius));
        return states;
    }

    private static GradientDrawable rounded(int color, int radius) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setCornerRadius(radius);
        return shape;
    }
}
