/*
 * Horizontal linear layout manager that, after each layout pass, moves the whole row toward the
 * middle when every item fits on screen, and smooth-scrolls slowly with the target snapped to the
 * start edge.
 */
package cn.syvefen.lib.widget.layoutmanager;

import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向版居中管理器，强制居中
 */
public class CenterHLayoutManager extends LinearLayoutManager {

    protected CenterHLayoutManager() {
        super(null, HORIZONTAL, false);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);

        // Returns -1 when no item is fully visible. In that case no centering is done.
        int pos = findLastCompletelyVisibleItemPosition();
        if (pos < 0) {
            return;
        }

        // Centering runs only when all items are laid out and the last one is fully visible, so
        // getChildAt(pos) can rely on child index matching adapter position.
        if (getChildCount() == state.getItemCount() && pos == state.getItemCount() - 1) {
            View lastVisibleView = getChildAt(pos);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) lastVisibleView.getLayoutParams();
            // space is the empty width right of the last item: width 1080, no padding and a last
            // right edge of 780 give space 300, so every child shifts by 150.
            int space = getWidth() - getPaddingRight() - (lastVisibleView.getRight() + params.rightMargin);
            int offset = space / 2;
            offsetChildrenHorizontal(offset);
        }

    }


    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            RecyclerView.SmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
                @Override
                protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    // Milliseconds per pixel: at 480 dpi this is 0.3125, so 1000 px takes about
                    // 312 ms, and a larger numerator slows the scroll.
                    return 150.0f / displayMetrics.densityDpi;
                }

                @Override
                protected int getHorizontalSnapPreference() {
                    return SNAP_TO_START;
                }
            };
            scroller.setTargetPosition(position);
            startSmoothScroll(scroller);

    }
}
