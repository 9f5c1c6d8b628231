package com.lufficc.lightadapter.view;

// Stands in for SuperRecyclerView of the LightAdapter library (com.lufficc.lightadapter), which no
// registry serves: a RecyclerView inside a pull-to-refresh layout. Written from its callers.

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SuperRecyclerView extends FrameLayout {

    private final SwipeRefreshLayout swipeToRefresh;
    private final RecyclerView recyclerView;
    private View.OnClickListener retryClickListener;
    private boolean autoEmpty = true;

    public SuperRecyclerView(Context context) {
        this(context, null);
    }

    public SuperRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeToRefresh = new SwipeRefreshLayout(context);
        swipeToRefresh.setEnabled(false);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        swipeToRefresh.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeToRefresh, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public SwipeRefreshLayout getSwipeToRefresh() {
        return swipeToRefresh;
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        recyclerView.addOnScrollListener(listener);
    }

    /** Pulling down calls listener; it also turns pulling on. */
    /** Shows or hides the pull-to-refresh spinner. */
    public void setRefreshing(boolean refreshing) {
        swipeToRefresh.setRefreshing(refreshing);
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        swipeToRefresh.setEnabled(listener != null);
        swipeToRefresh.setOnRefreshListener(listener);
    }

    public void setOnRetryClickListener(View.OnClickListener listener) {
        retryClickListener = listener;
    }

    /** Whether an empty list shows the empty view by itself. */
    public void setAutoEmpty(boolean autoEmpty) {
        this.autoEmpty = autoEmpty;
    }
    private android.widget.TextView emptyView;

    /**
     * Shows the empty state over the list: message under the image drawableRes (0 for none).
     * Touching it runs the retry listener, if one is set.
     */
    public void showEmptyView(String message, int drawableRes) {
        if (emptyView == null) {
            emptyView = new android.widget.TextView(getContext());
            emptyView.setGravity(android.view.Gravity.CENTER);
            emptyView.setOnClickListener(v -> {
                if (retryClickListener != null) {
                    retryClickListener.onClick(v);
                }
            });
            addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
            if (adapter != null) {
                // Rows arriving later hide the empty state again.
                adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        if (adapter.getItemCount() > 0) {
                            emptyView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onItemRangeInserted(int positionStart, int itemCount) {
                        onChanged();
                    }
                });
            }
        }
        emptyView.setText(message);
        emptyView.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
        emptyView.setVisibility(View.VISIBLE);
    }
}
