package cn.syvefen.lib.sensetime.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The empty item of the place picker: it only takes up room so that the first and last real
 * places can scroll to the middle of the strip.
 */
public class CenterPlaceView extends View {

    public CenterPlaceView(Context context) {
        super(context);
    }

    public CenterPlaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CenterPlaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
