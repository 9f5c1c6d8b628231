package cn.syvefen.android.lib.common.base;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;

/**
 * An adapter of one item layout where any number of items can be selected: a click on an item
 * selects it or, when selected, clears it; selected items are drawn by onItemSelected.
 */
public abstract class BaseMultiSelectAdapter<T, VH extends EasyViewHolder> extends BaseLayoutAdapter<T, VH> {

    private final Set<Integer> selected = new TreeSet<>();

    public BaseMultiSelectAdapter(Context context, int layoutId, List<T> dataList) {
        super(context, layoutId, dataList);
    }

    /** Draws the item at position as a selected one. */
    protected abstract void onItemSelected(VH holder, int position);

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        if (selected.contains(position)) {
            onItemSelected(holder, position);
        }
    }

    @Override
    protected void bindItemClickListener(@NonNull VH holder, T data, int position) {
        holder.itemView.setOnClickListener(v -> onMultiItemClick(v, data, holder.getAdapterPosition()));
    }

    protected void onMultiItemClick(View view, T data, int position) {
        if (!selected.remove(position)) selected.add(position);
        notifyItemChanged(position);
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(data, view, position);
        }
    }

    @Override
    public void updateDataSet(List<T> data) {
        selected.clear();
        super.updateDataSet(data);
    }
}
