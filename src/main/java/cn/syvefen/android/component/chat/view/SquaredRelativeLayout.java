/*
 * A RelativeLayout whose measured height is forced to equal its measured width, so it is square.
 * RelativeLayout measures normally first, and only this view's own height is then replaced.
 */
package cn.syvefen.android.component.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquaredRelativeLayout extends RelativeLayout {

    public SquaredRelativeLayout(Context context) {
        super(context);
    }

    public SquaredRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquaredRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        // Children were measured against the original height spec and are not re-measured. A 300
        // px wide layout becomes 300 px tall whatever height was asked for.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
