// Stand-in for com.github.zhpanvip:viewpagerindicator's com.zhpan.indicator.base.BaseIndicatorView
// (not served here): the base of a pager indicator that knows the page count and the selected page,
// and redraws when either changes. Subclasses draw the dots in onDraw.
package com.zhpan.indicator.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BaseIndicatorView extends View {
    private int pageSize;
    private int currentPosition;

    public BaseIndicatorView(Context context) {
        this(context, null);
    }

    public BaseIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getPageSize() {
        return pageSize;
    }

    /** The page count; a new count re-measures and redraws the indicator. */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        requestLayout();
        invalidate();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /** The selected page; selecting another page redraws the indicator. */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        invalidate();
    }

    /** Called by the pager when a page is selected. */
    public void onPageSelected(int position) {
        setCurrentPosition(position);
    }
}
