/*
 * Draws a divider drawable between RecyclerView children and reserves room for it through item
 * offsets. Orientation picks between two layouts. VERTICAL leaves a gap under each item and draws
 * under every laid-out child except the last; HORIZONTAL leaves a gap on both sides of each item
 * and draws at each child's right edge. Setters ignore a null drawable, a negative size and any
 * orientation other than the two LinearLayoutManager constants, keeping the defaults of
 * transparent, 0 and HORIZONTAL. The constructor goes through the setters, so the same checks
 * hold.
 */
package cn.syvefen.lib.basic.adapter.recycler;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Shared default, so nothing visible is drawn until a real drawable is set.
     */
    public final static Drawable transparentDivider = new ColorDrawable(Color.TRANSPARENT);
    private Drawable divider = transparentDivider;

    /**
     * 划线的方向
     */
    private int orientation = LinearLayoutManager.HORIZONTAL;

    /**
     * 线高(竖向为高，横向为宽)
     */
    private int dividerSize = 0;

    /**
     * 划线构造器
     *
     * @param orientation 方向
     * @param divider     线样式
     * @param dividerSize 线高
     */
    public DividerItemDecoration(int orientation, Drawable divider, int dividerSize) {
        setDivider(divider);
        setDividerSize(dividerSize);
        setOrientation(orientation);
    }

    /**
     * 填充线样式
     */
    public void setDivider(Drawable divider) {
        if (divider != null) {
            this.divider = divider;
        }
    }

    /**
     * 设置线高
     */
    public void setDividerSize(int dividerSize) {
        if (dividerSize >= 0) {
            this.dividerSize = dividerSize;
        }
    }

    /**
     * 横向划线效果
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        // Each line spans the parent's height inside its top and bottom padding.
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts past the child's right margin and is dividerSize wide. Offsets
            // reserve dividerSize on both sides, so with size 4 neighbours sit 8 apart and the
            // line fills the first 4.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    /**
     * 纵向划线效果
     */
    public void drawVertical(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            //不在最底部加上下划线
            if (i != childCount - 1) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + dividerSize;
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Space is reserved under every item, including the one that gets no line.
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(dividerSize, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // onDraw paints before the item views, so the line sits beneath them.
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    public void setOrientation(int orientation) {
        // Any other value leaves the current orientation unchanged.
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {

        } else {
            this.orientation = orientation;
        }
    }
}
