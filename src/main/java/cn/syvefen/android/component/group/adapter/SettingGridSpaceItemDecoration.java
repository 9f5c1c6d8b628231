/*
 * Gives every RecyclerView item a top offset of spaceTop pixels and leaves the other sides of
 * outRect as they were passed in.
 */
package cn.syvefen.android.component.group.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SettingGridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int spaceTop; //上边的间隔
    private int spaceRight; //右边的间隔
    private int spaceLeft; //左边的间隔
    private int spanCount; //列数目

    /**
     * The arguments come in the order span count, left, top, right, which differs from the order
     * the fields are declared in.
     */
    public SettingGridSpaceItemDecoration(int spanCount,int spaceLeft , int spaceTop, int spaceRight){
        this.spaceLeft = spaceLeft;
        this.spaceTop = spaceTop;
        this.spaceRight = spaceRight;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Applied to every item, including those in the first row.
        outRect.top = spaceTop;
    }
}
