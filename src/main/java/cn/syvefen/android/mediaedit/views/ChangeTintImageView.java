/*
 * changeTint colours the icon with SRC_IN, so only its opaque shape takes the colour: 1 gives
 * black, and any other value gives white.
 */
package cn.syvefen.android.mediaedit.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An icon drawn white (tint 0, over dark pictures) or black (tint 1, over light ones). */
public class ChangeTintImageView extends AppCompatImageView {
    /**
     * -1 matches neither tint, so the first call always sets a filter.
     */
    private int tint = -1;

    public ChangeTintImageView(Context context) {
        super(context);
    }

    public ChangeTintImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChangeTintImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void changeTint(int tint) {
        // Repeating the current tint returns early, without setting the filter again.
        if (this.tint == tint) {
            return;
        }
        this.tint = tint;
        setColorFilter(tint == 1 ? Color.BLACK : Color.WHITE, PorterDuff.Mode.SRC_IN);
    }
}
