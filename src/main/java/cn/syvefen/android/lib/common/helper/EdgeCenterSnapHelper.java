package cn.syvefen.android.lib.common.helper;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.lib.common.inter.LinearCenterSnapItemScrolledListener;

/**
 * Snaps a horizontal list so that one item sits in the middle, the first and the last included
 * (the list is expected to pad its edges); tells a listener which item is centred.
 */
public class EdgeCenterSnapHelper extends LinearSnapHelper {

    private RecyclerView recyclerView;
    private LinearCenterSnapItemScrolledListener listener;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView rv, int newState) {
            View center = findSnapView();
            if (center == null || listener == null) return;
            listener.onVisibleItemViewScrolled(center, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                listener.onCenterView(center);
            }
        }
    };

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
        }
        super.attachToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    public void setItemScrolledListener(LinearCenterSnapItemScrolledListener listener) {
        this.listener = listener;
    }

    /** The item now nearest to the middle of the list, or null. */
    @Nullable
    public View findSnapView() {
        if (recyclerView == null || recyclerView.getLayoutManager() == null) return null;
        return findSnapView(recyclerView.getLayoutManager());
    }

    /** Smoothly scrolls the list so that view comes to the middle. */
    public void scroll2Center(@Nullable View view) {
        if (view == null || recyclerView == null || recyclerView.getLayoutManager() == null) return;
        int[] distance = calculateDistanceToFinalSnap(recyclerView.getLayoutManager(), view);
        if (distance != null && (distance[0] != 0 || distance[1] != 0)) {
            recyclerView.smoothScrollBy(distance[0], distance[1]);
        } else if (listener != null) {
            listener.onCenterView(view);
        }
    }
}
