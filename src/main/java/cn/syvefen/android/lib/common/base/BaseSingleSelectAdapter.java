package cn.syvefen.android.lib.common.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.List;

import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;

/**
 * An adapter of one item layout where at most one item is selected: a click selects the item (a
 * click on the selected one clears the selection, unless responseClickWhenSelected), and the selected
 * item is drawn by onItemSelected.
 */
public abstract class BaseSingleSelectAdapter<T, VH extends EasyViewHolder> extends BaseAdapter<T, VH> {

    private final int layoutId;
    private int selectedIndex = -1;

    public BaseSingleSelectAdapter(Context context, int layoutId, List<T> dataList) {
        super(context, dataList);
        this.layoutId = layoutId;
    }

    protected abstract VH onCreateViewHolder(View itemView);

    /** Draws the item at position as the selected one. */
    protected abstract void onItemSelected(VH holder, int position);

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        if (position == selectedIndex) {
            onItemSelected(holder, position);
        }
    }

    @Override
    protected void bindItemClickListener(@NonNull VH holder, T data, int position) {
        holder.itemView.setOnClickListener(v -> onSingleItemClick(v, holder, data, holder.getAdapterPosition()));
    }

    /** Selects the clicked item, or clears the selection when it was the selected one; then tells the item click listener. */
    protected void onSingleItemClick(View view, VH holder, T data, int position) {
        if (position != selectedIndex || !responseClickWhenSelected()) {
            setSelectionIndex(position == selectedIndex ? -1 : position);
        }
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(data, view, position);
        }
    }

    /** true keeps a clicked selected item selected and reports the click again. */
    protected boolean responseClickWhenSelected() {
        return false;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectionIndex(int index) {
        selectedIndex = index;
        notifyDataSetChanged();
    }

    public void clearSelectedState() {
        setSelectionIndex(-1);
    }
}
