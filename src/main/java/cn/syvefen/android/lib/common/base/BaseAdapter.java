package cn.syvefen.android.lib.common.base;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items: subclasses make the holders and bind an item to one;
 * a click on an item goes to the item click listener unless the subclass binds clicks itself.
 */
public abstract class BaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public interface OnItemClickListener<T> {
        /** True when the click was handled. */
        boolean onItemClick(T data, @NonNull View view, int position);
    }

    protected Context context;
    protected List<T> dataList = new ArrayList<>();
    protected OnItemClickListener<T> onItemClickListener;
    private boolean checkMode;

    public BaseAdapter(Context context) {
        this.context = context;
    }

    public BaseAdapter(Context context, List<T> dataList) {
        this.context = context;
        if (dataList != null) this.dataList = dataList;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public Context getContext() {
        return context;
    }

    public List<T> getDataList() {
        return dataList;
    }

    /** Whether the list is in multi-select mode, where each item shows its check box. */
    public boolean isCheckMode() {
        return checkMode;
    }

    /** Replaces the items. */
    public void updateDataSet(List<T> data) {
        if (data != dataList) {
            dataList.clear();
            if (data != null) dataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addDataList(List<T> data) {
        if (data == null || data.isEmpty()) return;
        int start = dataList.size();
        dataList.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public void addSingleData(T data) {
        dataList.add(data);
        notifyItemInserted(dataList.size() - 1);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        T data = dataList.get(position);
        bindView(holder, data, position, payloads);
        bindItemClickListener(holder, data, position);
    }

    public abstract void bindView(@NonNull VH holder, T data, int position, @NonNull List<Object> payloads);

    protected void bindItemClickListener(@NonNull VH holder, T data, int position) {
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(data, v, holder.getAdapterPosition());
            }
        });
    }
}
