// Stand-in for EasyRecyclerView (com.jude:easyrecyclerview), which no registry serves: a list
// adapter over an array of items, with a "load more" / "no more" footer. Only what callers use.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /** A header or footer view the adapter shows around its items. */
    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    private static final int TYPE_FOOTER = -1000;

    protected List<T> mObjects;
    private final Context context;
    private OnItemClickListener itemClickListener;
    private OnLoadMoreListener loadMoreListener;
    private int moreLayout;
    private int noMoreLayout;
    private int errorLayout;
    /** Footer shown after the items: 0 none, else one of the layouts above. */
    private int footerLayout;
    private boolean header;

    public RecyclerArrayAdapter(Context context) {
        this(context, new ArrayList<>());
    }

    public RecyclerArrayAdapter(Context context, T[] objects) {
        this(context, new ArrayList<>(Arrays.asList(objects)));
    }

    public RecyclerArrayAdapter(Context context, List<T> objects) {
        this.context = context;
        this.mObjects = objects;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public Context getContext() {
        return context;
    }

    // ---------- items ----------

    public void add(T object) {
        if (object != null) mObjects.add(object);
        afterDataChange(object == null ? 0 : 1);
    }

    public void addAll(Collection<? extends T> collection) {
        if (collection != null) mObjects.addAll(collection);
        afterDataChange(collection == null ? 0 : collection.size());
    }

    @SafeVarargs
    public final void addAll(T... items) {
        if (items != null) Collections.addAll(mObjects, items);
        afterDataChange(items == null ? 0 : items.length);
    }

    public void insert(T object, int index) {
        mObjects.add(Math.max(0, Math.min(index, mObjects.size())), object);
        notifyDataSetChanged();
    }

    public void update(T object, int position) {
        mObjects.set(position, object);
        notifyItemChanged(position);
    }

    public void remove(T object) {
        if (mObjects.remove(object)) notifyDataSetChanged();
    }

    public void remove(int position) {
        mObjects.remove(position);
        notifyDataSetChanged();
    }

    public void removeAll() {
        clear();
    }

    public void clear() {
        mObjects.clear();
        notifyDataSetChanged();
    }

    public void sort(Comparator<? super T> comparator) {
        Collections.sort(mObjects, comparator);
        notifyDataSetChanged();
    }

    public List<T> getAllData() {
        return new ArrayList<>(mObjects);
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    public int getPosition(T item) {
        return mObjects.indexOf(item);
    }

    public int getCount() {
        return mObjects.size();
    }

    /** A header row is not kept by this stand-in; the flag is only remembered. */
    public void addHeader(boolean header) {
        this.header = header;
    }

    // ---------- load more ----------

    /**
     * Adding items while "more" is on keeps the footer; the listener is asked again when it shows.
     * Adding nothing while "more" is on ends loading: the footer turns to "no more" (as the library does).
     */
    private void afterDataChange(int added) {
        if (added == 0 && footerLayout == moreLayout && moreLayout != 0) footerLayout = noMoreLayout;
        notifyDataSetChanged();
    }

    public void setMore(int layoutRes, OnLoadMoreListener listener) {
        moreLayout = layoutRes;
        loadMoreListener = listener;
        footerLayout = layoutRes;
    }

    public void setNoMore(int layoutRes) {
        noMoreLayout = layoutRes;
    }

    public void setError(int layoutRes) {
        errorLayout = layoutRes;
    }

    public void pauseMore() {
        footerLayout = errorLayout;
        notifyDataSetChanged();
    }

    // ---------- RecyclerView.Adapter ----------

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public int getViewType(int position) {
        return 0;
    }

    private boolean hasFooter() {
        return footerLayout != 0 && !mObjects.isEmpty();
    }

    @Override
    public int getItemCount() {
        return mObjects.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position >= mObjects.size() ? TYPE_FOOTER : getViewType(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new BaseViewHolder<Object>(LayoutInflater.from(parent.getContext()).inflate(footerLayout, parent, false));
        }
        return OnCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (position >= mObjects.size()) {
            if (footerLayout == moreLayout && loadMoreListener != null) {
                // asked after the layout pass (a handler adding rows may not change the list while it binds)
                new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
                    if (footerLayout == moreLayout && loadMoreListener != null) loadMoreListener.onLoadMore();
                });
            }
            return;
        }
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(v -> itemClickListener.onItemClick(holder.getAdapterPosition()));
        }
        holder.setData(getItem(position));
    }
}
