package cn.syvefen.android.lib.common.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;

/**
 * An adapter with several item types: getItemType names an item's type, and the binder made for the
 * first item of each type (onCreateAdapterBinder) inflates, holds and binds every item of that type.
 */
public abstract class BaseTypeAdapter<T> extends BaseAdapter<T, EasyViewHolder> {

    /** Makes and binds the items of one type. */
    public abstract static class AdapterBinder<T, VH extends EasyViewHolder> {
        /** The context of the list, set before the first item view is made. */
        protected Context context;
        /** The adapter this binder binds for, set when the adapter makes the binder. */
        protected BaseTypeAdapter<T> adapter;

        public BaseTypeAdapter<T> getAdapter() {
            return adapter;
        }

        /** The adapter's items; empty before the binder is attached to an adapter. */
        public List<T> getDataList() {
            return adapter == null ? new ArrayList<>() : adapter.getDataList();
        }

        public abstract int getItemLayout();

        /** Makes the item view; binders may add to it. */
        protected View inflateViewHolderItemView(LayoutInflater inflater, ViewGroup root, int viewType) {
            return inflater.inflate(getItemLayout(), root, false);
        }

        /** Called when the item view is tapped; nothing by default. */
        public void onItemViewClick(View view, T data, int position) {
        }

        public abstract VH onCreateViewHolder(View itemView);

        /** Called once a holder is made, before it is first bound; nothing by default. */
        public void onViewHolderCreated(VH holder, ViewGroup parent, int viewType) {
        }

        public abstract void bindView(@NonNull VH holder, @NonNull T data, int position, @NonNull List<Object> payloads);

        /** Binds clicks of the item; by default the adapter's item click listener gets them. */
        public void bindItemClickListener(VH holder, T data, int position) {
        }
    }

    private final SparseArray<AdapterBinder<T, EasyViewHolder>> binders = new SparseArray<>();

    public BaseTypeAdapter(Context context) {
        super(context);
    }

    @NonNull
    public abstract AdapterBinder<T, ? extends EasyViewHolder> onCreateAdapterBinder(T data, int viewType);

    /** The type of the item at position; one type by default. */
    public int getItemType(int position) {
        return 0;
    }

    @SuppressWarnings("unchecked")
    private AdapterBinder<T, EasyViewHolder> binder(int viewType, int position) {
        AdapterBinder<T, EasyViewHolder> binder = binders.get(viewType);
        if (binder == null) {
            binder = (AdapterBinder<T, EasyViewHolder>) onCreateAdapterBinder(dataList.get(position), viewType);
            binder.adapter = this;
            binders.put(viewType, binder);
            onAdapterBinderCreated(binder);
        }
        return binder;
    }

    /** Called once for each binder, right after onCreateAdapterBinder made it; nothing by default. */
    public void onAdapterBinderCreated(AdapterBinder<T, ? extends EasyViewHolder> adapterBinder) {
    }

    /** Lets a subclass turn the type getItemType gave into another (e.g. one per JSON message kind); unchanged by default. */
    public int itemTypeHook(int position, int originType) {
        return originType;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = itemTypeHook(position, getItemType(position));
        binder(viewType, position);
        return viewType;
    }

    @NonNull
    @Override
    public EasyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdapterBinder<T, EasyViewHolder> binder = binders.get(viewType);
        binder.context = parent.getContext();
        View itemView = binder.inflateViewHolderItemView(LayoutInflater.from(parent.getContext()), parent, viewType);
        EasyViewHolder holder = binder.onCreateViewHolder(itemView);
        binder.onViewHolderCreated(holder, parent, viewType);
        return holder;
    }

    @Override
    public void bindView(@NonNull EasyViewHolder holder, T data, int position, @NonNull List<Object> payloads) {
        binder(getItemViewType(position), position).bindView(holder, data, position, payloads);
    }

    @Override
    protected void bindItemClickListener(@NonNull EasyViewHolder holder, T data, int position) {
        super.bindItemClickListener(holder, data, position);
        binder(getItemViewType(position), position).bindItemClickListener(holder, data, position);
    }
}
