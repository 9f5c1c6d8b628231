/*
 * Inflates the one layout for every holder and wraps it with EasyViewHolder.newInstance; binding
 * and item clicks come from BaseAdapter, where subclasses implement bindView.
 */
package cn.syvefen.android.lib.common.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.List;

import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;

/**
 * An adapter of one item layout whose holders are EasyViewHolders: subclasses only bind an item.
 */
public abstract class BaseViewHolderAdapter<T> extends BaseAdapter<T, EasyViewHolder> {

    protected final int layoutId;

    public BaseViewHolderAdapter(Context context, int layoutId, List<T> dataList) {
        super(context, dataList);
        this.layoutId = layoutId;
    }

    @NonNull
    @Override
    public EasyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is inflated against the parent so it gets the parent's layout params, but it is
        // not attached, since RecyclerView attaches holder views itself.
        return EasyViewHolder.newInstance(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }
}
