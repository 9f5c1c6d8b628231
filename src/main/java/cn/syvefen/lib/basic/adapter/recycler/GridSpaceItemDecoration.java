/*
 * Sets grid item offsets from the adapter position and its column, position % spanCount. Spacing
 * is split across columns so every column gets the same total horizontal inset. With includeEdge
 * the outer edges also get spacing, the first row gets top spacing and every row gets bottom
 * spacing. Without it, only rows after the first get top spacing.
 */
package cn.syvefen.lib.basic.adapter.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration{
    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public GridSpaceItemDecoration(int spacing, int spanCount){
        this(spacing,spanCount, false);
    }

    public GridSpaceItemDecoration(int spacing, int spanCount, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        //获取当前项在总数中的位置
        int position = parent.getChildAdapterPosition(view);
        //位于第几列
        int column = position % spanCount;

        if (includeEdge) {
            // With spacing 10 and spanCount 3, column 0 gets 10/3, column 1 gets 7/6 and column 2
            // gets 4/10 (left/right), so inner gaps are 3+7=10 and 6+4=10.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // With spacing 10 and spanCount 3, the columns get 0/7, 3/4 and 6/0 (left/right), so
            // gaps are 10 and the outer edges get 0.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
