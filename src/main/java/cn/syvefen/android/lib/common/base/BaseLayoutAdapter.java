package cn.syvefen.android.lib.common.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.List;

import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;

/**
 * An adapter whose items all use one layout: the layout is inflated for each holder and the
 * subclass makes the holder from the inflated view (and binds items through bindView).
 */
public abstract class BaseLayoutAdapter<T, VH extends EasyViewHolder> extends BaseAdapter<T, VH> {
    private final int layoutId;

    public BaseLayoutAdapter(Context context, int layoutId, List<T> dataList) {
        super(context, dataList);
        this.layoutId = layoutId;
    }

    protected abstract VH onCreateViewHolder(View itemView);

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }
}
