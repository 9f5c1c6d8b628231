/*
 * Adds one load-more footer after the items of a wrapped BaseAdapter; a BaseWrapperAdapter's
 * footer list holds the current status as an Integer. Once attached, a scroll listener sets status
 * 0 and calls the OnLoadMoreListener when a downward scroll reaches the last item while items
 * overflow the screen. Callers then move the status on through setStatus. Each change runs
 * refreshFooter, which adds, updates or removes the footer depending on whether every item is
 * fully visible. LoadMoreFooterBinder puts the loading, error or complete view for that status
 * into the footer container.
 */
package cn.syvefen.android.platform.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.melvono.lib.ring_view.R;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseAdapter;
import cn.syvefen.android.lib.common.base.BaseTypeAdapter;
import cn.syvefen.android.lib.common.base.BaseWrapperAdapter;
import cn.syvefen.android.lib.common.base.DecorateAdapter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class NBLoadMoreAdapter<T, VH extends EasyViewHolder> extends DecorateAdapter<T, VH> {

    public @interface Status {
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnLoadMoreViewClickListener {
        void onLoadMoreViewClick(View view, @Status int status);
    }

    /**
     * -1 until setStatus first sets another value; 0 and 2 show the loading view, 1 the error view
     * and 3 the complete view.
     */
    private int status = -1;
    private OnLoadMoreListener loadMoreListener;
    private BaseWrapperAdapter<T, VH> wrapperAdapter;
    private LoadMoreFooterBinder footerBinder;
    private RecyclerView recyclerView;
    /**
     * Added in onAttachedToRecyclerView and removed in onDetachedFromRecyclerView.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Only downward scrolls can trigger loading; status 3 or 1 blocks it until setStatus
            // moves to another value.
            if (dy <= 0 || status == 3 || status == 1) {
                return;
            }
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // Other layout managers never trigger loading; GridLayoutManager passes as a
            // LinearLayoutManager subclass.
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager lm = (LinearLayoutManager) layoutManager;
                int first = lm.findFirstCompletelyVisibleItemPosition();
                int last = lm.findLastCompletelyVisibleItemPosition();
                // 已滑到底部，且条目超出一屏
                boolean isFull = lm.getChildCount() > 0
                        && lm.findLastVisibleItemPosition() >= lm.getItemCount() - 1
                        && (last - first + 1) < lm.getItemCount();
                // With 20 items, 8 fully visible and position 19 visible, the list is at the
                // bottom and 8 < 20, so it loads; if all 5 items fit, 5 < 5 fails. The status != 0
                // check stops repeated scroll events from calling onLoadMore during a load. Status
                // is set before the callback, so the listener may change it.
                if (isFull && status != 0) {
                    setStatus(0);
                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMore();
                    }
                }
            }
        }
    };

    /**
     * Wraps what the base constructor stored in mReal, then stores the wrapper back in mReal so
     * later uses reach the footer-carrying adapter.
     */
    public NBLoadMoreAdapter(BaseAdapter<T, VH> adapter) {
        super(adapter);
        wrapperAdapter = new BaseWrapperAdapter<>(mReal);
        mReal = wrapperAdapter;

        footerBinder = new LoadMoreFooterBinder();
        // Every Integer in the footer list is bound by footerBinder.
        wrapperAdapter.registerFooterType(Integer.class, footerBinder);
    }

    private boolean retryPending = false;

    /**
     * Does nothing while detached.
     */
    private void refreshFooter() {
        if (recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager lm = (LinearLayoutManager) layoutManager;
            int first = lm.findFirstCompletelyVisibleItemPosition();
            int last = lm.findLastCompletelyVisibleItemPosition();
            // NO_POSITION means nothing is laid out yet, so one retry is posted to the main
            // thread. If that retry also finds no position, retryPending is still true during it,
            // so no further retry is posted.
            if (first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION) {
                if (!retryPending){
                    recyclerView.post(() -> {
                        refreshFooter();
                        retryPending = false;
                    });
                    retryPending = true;
                }
                return;
            }
            retryPending = false;
            // 移除
            if ((last - first + 1) >= lm.getItemCount()) {
                // All rows, footer included, are fully visible, so the footer is dropped. After
                // clear the count has shrunk by one, so the old footer index equals the new
                // getItemCount(): 6 rows become 5, and index 5 is removed.
                if (wrapperAdapter.getFooters().size() > 0) {
                    wrapperAdapter.getFooters().clear();
                    wrapperAdapter.notifyItemRemoved(getItemCount());
                }
            } else {
                // Only the first entry is replaced, so the list holds at most one status; the
                // change is reported at the last position.
                if (wrapperAdapter.getFooters().size() > 0) {
                    wrapperAdapter.getFooters().remove(0);
                    wrapperAdapter.getFooters().add(status);
                    wrapperAdapter.notifyItemChanged(getItemCount() - 1);
                } else {
                    // The count already includes the new footer, so getItemCount() - 1 is its
                    // position.
                    wrapperAdapter.getFooters().add(status);
                    wrapperAdapter.notifyItemInserted(getItemCount() - 1);
                }
            }
        }
    }

    public void setOnLoadMoreListener(final OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setOnLoadMoreViewClickListener(OnLoadMoreViewClickListener onLoadMoreViewClickListener) {
        footerBinder.setClickListener(onLoadMoreViewClickListener);
    }

    /**
     * Repeating the current status is ignored and causes no refresh or rebind.
     */
    public void setStatus(@Status int status) {
        if (this.status == status) {// ignore
            return;
        }
        this.status = status;
        refreshFooter();
    }

    @Override
    public int getItemCount() {
        return wrapperAdapter.getItemCount();
    }

    @Override
    public BaseAdapter<T, VH> getRealAdapter() {
        // Returns the adapter inside the wrapper, not the wrapper itself.
        return wrapperAdapter.getRealAdapter();
    }

    /**
     * Keeps the view for refreshFooter and starts scroll tracking. If a GridLayoutManager is
     * already set, the last position spans the whole row; that position is the footer whenever one
     * is shown. This replaces any earlier span lookup.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        this.recyclerView.addOnScrollListener(scrollListener);
        RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gm = (GridLayoutManager) layoutManager;
            gm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (position == getItemCount() - 1) {
                        return gm.getSpanCount();
                    }
                    return 1;
                }
            });
        }
    }

    /**
     * Clearing the reference makes refreshFooter a no-op until the adapter is attached again.
     */
    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnScrollListener(scrollListener);
        this.recyclerView = null;
    }

    /**
     * Inflates each state view lazily, once, and reuses it by moving it into whichever container
     * is being bound.
     */
    private static class LoadMoreFooterBinder extends BaseTypeAdapter.AdapterBinder<Integer, EasyViewHolder> {

        private int loadingLayoutRes = R.layout.item_adapter_default_load_more;
        private int errorLayoutRes = R.layout.item_adapter_default_load_error;
        private int completeLayoutRes = R.layout.item_adapter_default_load_complete;
        private OnLoadMoreViewClickListener clickListener;
        /**
         * Last status bound and the container it was bound into. Binding the same status into the
         * same container again is skipped.
         */
        private int currentState = -1;
        /**
         * Container of the last bind, compared by identity in bindView.
         */
        private ViewGroup currentContainer;
        private View loadingView;
        private ViewGroup.LayoutParams loadingLayoutParams;
        private View errorView;
        private ViewGroup.LayoutParams errorLayoutParams;
        private View completeView;
        private ViewGroup.LayoutParams completeLayoutParams;

        /**
         * A view has at most one parent, so a cached view still inside an earlier container must
         * leave it before addView.
         */
        private void removeFromParent(View view) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) (view.getParent())).removeView(view);
            }
        }

        /**
         * A status outside 0 to 3, such as -1, updates currentState but leaves the container's
         * current view in place. Each branch clears the container, detaches the cached view and
         * re-adds it. It uses the layout params captured when the view was first inflated against
         * a container without attaching.
         */
        @Override
        public void bindView(@NotNull EasyViewHolder holder, @NotNull Integer status, int i, @NonNull List<Object> list) {
            ViewGroup viewGroup = (ViewGroup) holder.itemView;
            if (currentState == status && currentContainer == viewGroup) {
                return;
            }
            currentState = status;
            currentContainer = viewGroup;
            if (status == 0 || status == 2) {
                if (loadingView == null) {
                    loadingView = LayoutInflater.from(context).inflate(loadingLayoutRes, viewGroup, false);
                    loadingLayoutParams = loadingView.getLayoutParams();
                }
                viewGroup.removeAllViews();
                removeFromParent(loadingView);
                viewGroup.addView(loadingView, loadingLayoutParams);
            } else if (status == 3) {
                if (completeView == null) {
                    completeView = LayoutInflater.from(context).inflate(completeLayoutRes, viewGroup, false);
                    completeLayoutParams = completeView.getLayoutParams();
                }
                viewGroup.removeAllViews();
                removeFromParent(completeView);
                viewGroup.addView(completeView, completeLayoutParams);
            } else if (status == 1) {
                if (errorView == null) {
                    errorView = LayoutInflater.from(context).inflate(errorLayoutRes, viewGroup, false);
                    errorLayoutParams = errorView.getLayoutParams();
                }
                viewGroup.removeAllViews();
                removeFromParent(errorView);
                viewGroup.addView(errorView, errorLayoutParams);
            }
        }

        /**
         * Passes the clicked view and the footer's status to the listener from
         * setOnLoadMoreViewClickListener; without a listener, clicks are ignored.
         */
        @Override
        public void onItemViewClick(View widget, Integer status, int position) {
            if (clickListener != null) {
                clickListener.onLoadMoreViewClick(widget, status);
            }
        }

        public void setClickListener(OnLoadMoreViewClickListener clickListener) {
            this.clickListener = clickListener;
        }

        /**
         * Empty container layout that the state views are swapped into.
         */
        @Override
        public int getItemLayout() {
            return R.layout.item_adapter_load_more_container;
        }

        @Override
        public EasyViewHolder onCreateViewHolder(View itemView) {
            return EasyViewHolder.newInstance(itemView);
        }
    }
}
