/*
 * A RelativeLayout subclass with no behaviour of its own; its three constructors pass straight to
 * the matching RelativeLayout constructors, so it inflates from XML like its parent.
 */
package cn.syvefen.lib_input.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class MyRelLayout extends RelativeLayout {

    public MyRelLayout(Context context) {
        super(context);
    }

    public MyRelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
