package cn.syvefen.android.lib.common.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An icon whose tint follows the preview behind it: style 0 tints it white (dark or full-screen
 * preview), style 1 black (light background), as the camera and filter panels switch them.
 */
public class ChangeTintImageView extends AppCompatImageView {

    public ChangeTintImageView(Context context) {
        super(context);
    }

    public ChangeTintImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChangeTintImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void changeTint(int style) {
        setColorFilter(style == 0 ? Color.WHITE : Color.BLACK, PorterDuff.Mode.SRC_IN);
    }
}
