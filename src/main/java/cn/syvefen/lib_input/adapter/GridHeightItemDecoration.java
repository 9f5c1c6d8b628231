/*
 * Adds the same spacing on both sides of every item: left and right when orientation is 0, top and
 * bottom for any other value. Two neighbouring items therefore sit 2 * space apart, so a space of
 * 8 leaves 16 px between them.
 */
package cn.syvefen.lib_input.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 间距
 */
public class GridHeightItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Used directly as the Rect offsets, so it is in pixels.
     */
    private int space;
    //0:水平，竖直
    private int orientation;

    public GridHeightItemDecoration(int orientation, int space) {
        this.orientation = orientation;
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == 0) {
            outRect.left = outRect.right = space;
        } else {
            outRect.bottom = outRect.top = space;
        }
    }
}
