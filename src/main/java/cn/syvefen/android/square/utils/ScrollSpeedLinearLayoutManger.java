/*
 * Linear layout manager whose smooth scroll to a position uses a top-aligning scroller. That
 * scroller's pace can be overridden through scrollSpeed.
 */
package cn.syvefen.android.square.utils;

import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.lib.common.adapter.TopSmoothScroller;

public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {
    /**
     * Milliseconds per density-independent pixel. While it stays 0 or below, the scroller's
     * default speed applies.
     */
    private float scrollSpeed;

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
            int position) {
        RecyclerView.SmoothScroller smoothScroller = new TopSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Converts to milliseconds per physical pixel. For example, scrollSpeed 30 at
                // density 3 gives 10 ms per pixel.
                return scrollSpeed > 0 ? scrollSpeed / displayMetrics.density
                        : super.calculateSpeedPerPixel(displayMetrics);
            }

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Delegates to the layout manager so that the scroller knows which direction the
                // target lies in.
                return ScrollSpeedLinearLayoutManger.this.computeScrollVectorForPosition(targetPosition);
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    protected ScrollSpeedLinearLayoutManger() {
        // Passing a null context gives LinearLayoutManager's defaults: vertical orientation and no
        // reversed layout.
        super(null);
    }
}
