/*
 * Gives each row of a RecyclerView extra space on one side and paints a solid bar of the divider
 * colour in that space. getItemOffsets reserves size pixels below each child in a vertical list,
 * or to the right of each child in any other orientation. onDraw then fills exactly that gap,
 * measured from the child's edge plus its margin, so the two methods must use the same orientation
 * test and size. The last item also gets a divider.
 */
package cn.syvefen.android.lib.common.tool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider line of the given thickness (px) and colour between the rows of a list, below each
 * row of a vertical list or right of each column of a horizontal one.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    /**
     * Compared with LinearLayoutManager.VERTICAL. Any other value is treated as horizontal.
     */
    private final int orientation;
    private final int size;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RecycleViewDivider(Context context, int orientation, int size, int color) {
        this.orientation = orientation;
        this.size = size;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Only the bottom grows, so rows keep their top and side positions and the bar sits
            // below each row.
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only the children currently attached are painted, so off-screen rows cost nothing.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The bar starts after the child's bottom margin, so it lands in the gap reserved
                // by getItemOffsets and not over the margin.
                int top = child.getBottom() + lp.bottomMargin;
                // The bar spans the list's width inside its left and right padding.
                canvas.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size, paint);
            } else {
                int left = child.getRight() + lp.rightMargin;
                canvas.drawRect(left, parent.getPaddingTop(), left + size, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
