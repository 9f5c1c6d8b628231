package cn.syvefen.android.client.component.middle.platform.view.iosdatepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The wheel area of the city selector popup (popup_city_selector), between its cancel and ok
 * texts; the wheels sit side by side.
 */
public class CitySelectorView extends LinearLayout {

    public CitySelectorView(Context context) {
        this(context, null);
    }

    public CitySelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}
