/*
 * Decorates a BaseAdapter with a load-more footer. The real adapter is wrapped in a
 * BaseWrapperAdapter whose only footer is an Integer holding the current status, and
 * LoadMoreBinder renders it as a loading, error or complete view. Once the adapter is attached, a
 * scroll listener watches downward scrolls; near the end of a LinearLayoutManager list it moves
 * the status to loading and calls OnLoadMoreListener. Callers end each load with setStatus, and
 * setStatus rebuilds the footer only while the adapter is attached.
 */
package cn.syvefen.android.square.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseAdapter;
import cn.syvefen.android.lib.common.base.BaseTypeAdapter;
import cn.syvefen.android.lib.common.base.BaseWrapperAdapter;
import cn.syvefen.android.lib.common.base.DecorateAdapter;
import cn.syvefen.android.square.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class NBLoadMoreAdapter<T, VH extends EasyViewHolder> extends DecorateAdapter<T,
        VH> {
    /**
     * These values are also the value bound to the footer, and idle shows the same view as
     * loading. The initial -1 matches none of them, so no footer exists until the first setStatus.
     */
    private static final int STATUS_LOADING = 0;
    private static final int STATUS_ERROR = 1;
    private static final int STATUS_IDLE = 2;
    private static final int STATUS_COMPLETE = 3;


    public @interface Status {
    }

    private OnLoadMoreListener loadMoreListener;
    private LoadMoreBinder footerBinder;
    private BaseWrapperAdapter<T, VH> wrapperAdapter;
    private int status = -1;
    private RecyclerView recyclerView;

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Upward scrolls never trigger loading, and complete or error stops automatic loading
            // until the status changes.
            if (dy < 0) {
                return;
            }
            if (status == STATUS_COMPLETE || status == STATUS_ERROR) {
                return;
            }
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            // GridLayoutManager extends LinearLayoutManager, so grids are handled too; other
            // layout managers never trigger loading.
            if (lm instanceof LinearLayoutManager) {
                LinearLayoutManager manager = (LinearLayoutManager) lm;
                int firstIndex = manager.findFirstCompletelyVisibleItemPosition();
                int lastIndex = manager.findLastCompletelyVisibleItemPosition();
                int range = lastIndex - firstIndex;
                // Triggers once the last visible position is within the final three; with 20
                // items, position 17 or later qualifies.
                if (manager.getChildCount() > 0 && manager.findLastVisibleItemPosition() >= manager.getItemCount() - 3 &&
                        range < manager.getItemCount()) {
                    // While the status stays loading, later scroll events do not call onLoadMore
                    // again until the caller changes the status.
                    if (status == STATUS_LOADING) {
                        return;
                    }
                    // The status is set before the callback, so a listener that finishes
                    // synchronously and calls setStatus is not overwritten afterward.
                    setStatus(STATUS_LOADING);
                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMore();
                    }
                }
            }
        }
    };

    /**
     * True while a deferred updateFooter is posted; a call made while it is true posts nothing
     * more.
     */
    private boolean retryPending = false;

    private void updateFooter() {
        // Before attach or after detach, the new status is only stored. setStatus ignores an
        // unchanged value, so the footer then appears only when a later call changes the status.
        if (recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
            int firstIndex = manager.findFirstCompletelyVisibleItemPosition();
            int lastIndex = manager.findLastCompletelyVisibleItemPosition();
            // 列表尚未布局完成时，延后再更新
            if (firstIndex != -1 && lastIndex != -1) {
                // With layout ready, the footers list is kept at exactly one entry by removing the
                // old status and appending the new one, and then every item is rebound.
                retryPending = false;
                if (wrapperAdapter.getFooters().size() > 0) {
                    wrapperAdapter.getFooters().remove(0);
                }
                wrapperAdapter.getFooters().add(status);
                notifyDataSetChanged();
            } else if (!retryPending) {
                // The retry runs after the work already queued on the view; if layout still has
                // not happened, it posts again.
                recyclerView.post(() -> {
                    updateFooter();
                    retryPending = false;
                });
                retryPending = true;
            }
        }
    }

    public NBLoadMoreAdapter(BaseAdapter<T, VH> innerAdapter) {
        super(innerAdapter);
        // Order matters: the wrapper is built from mReal as the super constructor left it, and
        // only then does it replace mReal.
        wrapperAdapter = new BaseWrapperAdapter<>(mReal);
        mReal = wrapperAdapter;
        footerBinder = new LoadMoreBinder();
        wrapperAdapter.registerFooterType(Integer.class, footerBinder);
    }

    public int getStatus() {
        return status;
    }

    /**
     * Binds the footer's Integer status into a container layout, keeping one lazily inflated view
     * per state and reusing that view on every bind.
     */
    private static class LoadMoreBinder extends BaseTypeAdapter.AdapterBinder<Integer, EasyViewHolder> {

        private View loadingView;
        private ViewGroup.LayoutParams loadingParams;
        private int loadingLayoutId = R.layout.item_adapter_default_load_more;

        private View errorView;
        private ViewGroup.LayoutParams errorParams;
        private int errorLayoutId = R.layout.item_adapter_default_load_error;

        private View completeView;
        private ViewGroup.LayoutParams completeParams;
        private int completeLayoutId = R.layout.item_adapter_default_load_complete_new;

        private OnLoadMoreViewClickListener clickListener;

        /**
         * The status bound last; together with the container's current child, it lets bindView
         * skip a rebind when nothing changed.
         */
        private int lastViewType = -1;

        private View viewFor(int viewType) {
            if (viewType == STATUS_LOADING || viewType == STATUS_IDLE) return loadingView;
            if (viewType == STATUS_COMPLETE) return completeView;
            if (viewType == STATUS_ERROR) return errorView;
            return null;
        }

        /**
         * A cached view may still sit in another holder's container, and a View can have only one
         * parent; addView throws IllegalStateException otherwise.
         */
        private void removeFromParent(View child) {
            if (child.getParent() instanceof ViewGroup) {
                ((ViewGroup) child.getParent()).removeView(child);
            }
        }

        @Override
        public void bindView(@NotNull EasyViewHolder holder, @NotNull Integer viewType, int position, @NonNull List<Object> payloads) {
            // 防止过度刷新
            ViewGroup container = (ViewGroup) holder.itemView;
            // The skip needs both an unchanged status and that state's cached view already in this
            // container, because another holder may have been bound with the same status.
            if (lastViewType == viewType && container.getChildCount() > 0
                    && container.getChildAt(0) == viewFor(viewType)) return;
            lastViewType = viewType;
            if (viewType == STATUS_LOADING || viewType == STATUS_IDLE) {
                if (loadingView == null) {
                    // Inflated once, using the container for layout params without attaching to
                    // it; the params are kept for later addView calls.
                    loadingView = LayoutInflater.from(context).inflate(loadingLayoutId, container, false);
                    loadingParams = loadingView.getLayoutParams();
                }
                container.removeAllViews();
                removeFromParent(loadingView);
                container.addView(loadingView, this.loadingParams);
            } else if (viewType == STATUS_COMPLETE) {
                if (this.completeView == null) {
                    this.completeView = LayoutInflater.from(this.context).inflate(this.completeLayoutId, container, false);
                    this.completeParams = this.completeView.getLayoutParams();
                }
                container.removeAllViews();
                removeFromParent(completeView);
                container.addView(completeView, completeParams);
            } else if (viewType == STATUS_ERROR) {
                if (this.errorView == null) {
                    this.errorView = LayoutInflater.from(this.context).inflate(this.errorLayoutId, container, false);
                    this.errorParams = this.errorView.getLayoutParams();
                }
                container.removeAllViews();
                removeFromParent(this.errorView);
                container.addView(this.errorView, this.errorParams);
            }
        }

        @Override
        public int getItemLayout() {
            return R.layout.item_adapter_load_more_container;
        }

        @Override
        public EasyViewHolder onCreateViewHolder(View itemView) {
            return EasyViewHolder.newInstance(itemView);
        }

        @Override
        public void onItemViewClick(View view, @NotNull Integer type, int position) {
            if (this.clickListener != null) {
                this.clickListener.onLoadMoreViewClick(view, type);
            }
        }

        public void setClickListener(OnLoadMoreViewClickListener clickListener) {
            this.clickListener = clickListener;
        }
    }

    public void setStatus(@Status int status) {
        // Unchanged values are ignored, so repeated calls do not rebuild the footer.
        if (this.status == status) return;
        this.status = status;
        updateFooter();
    }

    public void setLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setLoadMoreViewClickListener(OnLoadMoreViewClickListener listener) {
        this.footerBinder.setClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return wrapperAdapter.getItemCount();
    }

    @Override
    public BaseAdapter<T, VH> getRealAdapter() {
        return wrapperAdapter.getRealAdapter();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        this.recyclerView.addOnScrollListener(scrollListener);
        RecyclerView.LayoutManager lm = this.recyclerView.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) lm;
            // Replaces any span lookup the grid had. The last position, which is the footer once
            // one has been added, spans the full width (e.g. 3 of 3 columns), and all others take
            // one span.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                @Override
                public int getSpanSize(int position) {
                    if (position == NBLoadMoreAdapter.this.getItemCount() - 1) {
                        return gridLayoutManager.getSpanCount();
                    } else {
                        return 1;
                    }
                }
            });
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // With recyclerView cleared, later setStatus calls store the value without touching the
        // footer.
        recyclerView.removeOnScrollListener(scrollListener);
        this.recyclerView = null;
    }

    public interface OnLoadMoreViewClickListener {
        void onLoadMoreViewClick(View view, int type);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
