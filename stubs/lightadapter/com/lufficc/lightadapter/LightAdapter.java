package com.lufficc.lightadapter;

// Stands in for LightAdapter of the LightAdapter library (com.lufficc.lightadapter), which no
// registry serves: a multi-type RecyclerView adapter. Each item class is registered with its row
// view (recycler.BaseRecyclerAdapter); the list shows headers, then the data, then footers, and,
// when made with loadMore on, a load-more row at the end that asks the listener for the next page.
// Written from its callers, with only the members they use.

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import recycler.BaseRecyclerAdapter;

public class LightAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Called when the list wants the next page: the count of data shown so far, and whether it is the first page. */
    public interface OnLoadMoreListener {
        void onLoadMore(int loadedCount, boolean firstPage);
    }

    /** Called when a data row (not a header or footer) is clicked. */
    public interface OnDataClickListener<D> {
        void onDataClick(int position, D data);
    }

    private static final int TYPE_LOAD_MORE = Integer.MAX_VALUE;

    private Context context;
    private final boolean loadMoreEnabled;
    private final List<Class<?>> registeredClasses = new ArrayList<>();
    private final List<BaseRecyclerAdapter<?, ?>> providers = new ArrayList<>();
    private final List<Object> headers = new ArrayList<>();
    private final List<T> data = new ArrayList<>();
    private final List<Object> footers = new ArrayList<>();

    private OnLoadMoreListener onLoadMoreListener;
    private OnDataClickListener<T> onDataClickListener;
    private boolean hasMore;
    private boolean loading;
    private boolean loadFailed;

    public LightAdapter() {
        this(null, false);
    }

    public LightAdapter(Context context) {
        this(context, false);
    }

    public LightAdapter(Context context, boolean loadMoreEnabled) {
        this.context = context;
        this.loadMoreEnabled = loadMoreEnabled;
    }

    /** Shows items of clazz (and its subclasses) with provider; a later registration of the same class replaces it. */
    public <D> void register(Class<D> clazz, BaseRecyclerAdapter<? super D, ?> provider) {
        int index = registeredClasses.indexOf(clazz);
        if (index >= 0) {
            providers.set(index, provider);
        } else {
            registeredClasses.add(clazz);
            providers.add(provider);
        }
    }

    /** Drops the row view registered for clazz. */
    public void unregister(Class<?> clazz) {
        int index = registeredClasses.indexOf(clazz);
        if (index >= 0) {
            registeredClasses.remove(index);
            providers.remove(index);
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    public void setOnDataClickListener(OnDataClickListener<T> listener) {
        this.onDataClickListener = listener;
    }

    /** Replaces the data. */
    public void setData(Collection<T> collection) {
        data.clear();
        if (collection != null) {
            data.addAll(collection);
        }
        loading = false;
        notifyDataSetChanged();
    }

    /** Replaces the item at position (of the data, headers not counted) and redraws its row. */
    public void setData(int position, T item) {
        if (position < 0 || position >= data.size()) {
            return;
        }
        data.set(position, item);
        notifyItemChanged(headers.size() + position);
    }

    /** Appends a page of data; this ends a running load-more. */
    public void addData(Collection<? extends T> collection) {
        loading = false;
        if (collection == null || collection.isEmpty()) {
            notifyDataSetChanged();
            return;
        }
        int start = headers.size() + data.size();
        data.addAll(collection);
        notifyItemRangeInserted(start, collection.size());
    }

    public void addData(T item) {
        loading = false;
        data.add(item);
        notifyItemInserted(headers.size() + data.size() - 1);
    }

    /** Removes item from the data; the caller refreshes the list. */
    public void removeData(Object item) {
        int index = data.indexOf(item);
        if (index >= 0) {
            data.remove(index);
            notifyItemRemoved(headers.size() + index);
        }
    }

    /** Removes the data at position (counted in the data, without headers). */
    public void removeDataAt(int position) {
        if (position >= 0 && position < data.size()) {
            data.remove(position);
            notifyItemRemoved(headers.size() + position);
        }
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    /** The data list itself: callers edit it and notify. */
    public List<T> getData() {
        return data;
    }

    public T getDataAt(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public T getLastData() {
        return data.isEmpty() ? null : data.get(data.size() - 1);
    }

    public int getDataCount() {
        return data.size();
    }

    public boolean isDataEmpty() {
        return data.isEmpty();
    }

    public void addHeader(Object header) {
        headers.add(header);
        notifyItemInserted(headers.size() - 1);
    }

    public void addHeader(int index, Object header) {
        int at = Math.max(0, Math.min(index, headers.size()));
        headers.add(at, header);
        notifyItemInserted(at);
    }

    public void removeHeader(int index) {
        if (index >= 0 && index < headers.size()) {
            headers.remove(index);
            notifyItemRemoved(index);
        }
    }

    public List<Object> getHeaders() {
        return headers;
    }

    public List<Object> getFooters() {
        return footers;
    }

    /** Adds a footer row after the data (its class must be registered). */
    public void addFooter(Object footer) {
        footers.add(footer);
        notifyItemInserted(headers.size() + data.size() + footers.size() - 1);
    }

    public void removeFooter(Object footer) {
        int index = footers.indexOf(footer);
        if (index >= 0) {
            footers.remove(index);
            notifyItemRemoved(headers.size() + data.size() + index);
        }
    }

    /** Whether another page can be loaded; with loadMore on, the load-more row shows while this is true. */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        this.loading = false;
        this.loadFailed = false;
        notifyDataSetChanged();
    }

    /** The last page failed: the load-more row offers a retry on click. */
    public void loadMoreFailed() {
        loading = false;
        loadFailed = true;
        notifyDataSetChanged();
    }

    private boolean showsLoadMoreRow() {
        return loadMoreEnabled && (hasMore || loadFailed);
    }

    private Object itemAt(int position) {
        if (position < headers.size()) {
            return headers.get(position);
        }
        position -= headers.size();
        if (position < data.size()) {
            return data.get(position);
        }
        position -= data.size();
        return footers.get(position);
    }

    private int providerIndexFor(Object item) {
        int index = item == null ? -1 : registeredClasses.indexOf(item.getClass());
        if (index < 0 && item != null) {
            for (int i = 0; i < registeredClasses.size(); i++) {
                if (registeredClasses.get(i).isInstance(item)) {
                    return i;
                }
            }
        }
        if (index < 0) {
            throw new IllegalStateException("No row view registered for " + (item == null ? "null" : item.getClass().getName()));
        }
        return index;
    }

    @Override
    public int getItemCount() {
        return headers.size() + data.size() + footers.size() + (showsLoadMoreRow() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (showsLoadMoreRow() && position == getItemCount() - 1) {
            return TYPE_LOAD_MORE;
        }
        return providerIndexFor(itemAt(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        if (viewType == TYPE_LOAD_MORE) {
            TextView view = new TextView(parent.getContext());
            view.setGravity(Gravity.CENTER);
            int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
            view.setPadding(padding, padding, padding, padding);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(view) { };
        }
        return providers.get(viewType).onCreateViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_LOAD_MORE) {
            TextView view = (TextView) holder.itemView;
            if (loadFailed) {
                view.setText("加载失败，点击重试");
                view.setOnClickListener(v -> {
                    loadFailed = false;
                    requestMore();
                    notifyItemChanged(holder.getBindingAdapterPosition());
                });
            } else {
                view.setText("加载中...");
                view.setOnClickListener(null);
                // Asked after the layout pass, since the listener may change the list at once.
                view.post(this::requestMore);
            }
            return;
        }
        Object item = itemAt(position);
        providers.get(providerIndexFor(item)).bind(context, item, holder, position - headers.size());
        int dataPosition = position - headers.size();
        if (dataPosition >= 0 && dataPosition < data.size() && onDataClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                int at = holder.getBindingAdapterPosition() - headers.size();
                if (at >= 0 && at < data.size()) {
                    onDataClickListener.onDataClick(at, data.get(at));
                }
            });
        }
    }

    private void requestMore() {
        if (loading || onLoadMoreListener == null) {
            return;
        }
        loading = true;
        onLoadMoreListener.onLoadMore(data.size(), data.isEmpty());
    }
}
