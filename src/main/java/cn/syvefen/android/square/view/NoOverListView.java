/*
 * ListView whose over-scroll callback is overridden with an empty body, so the base class's
 * over-scroll handling never runs.
 */
package cn.syvefen.android.square.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 不处理越界滚动的 ListView
 *
 */
public class NoOverListView extends ListView {

    public NoOverListView(Context context) {
        super(context);
    }

    public NoOverListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public NoOverListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The empty body discards the scroll values and clamp flags passed in.
     */
    @Override
    protected void onOverScrolled(int scrollX, int scrollY,
                                  boolean clampedX, boolean clampedY) {
    }


}
