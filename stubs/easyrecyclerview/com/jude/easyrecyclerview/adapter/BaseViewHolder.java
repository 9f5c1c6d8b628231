// Stand-in for EasyRecyclerView (com.jude:easyrecyclerview), which no registry serves: a view
// holder that is bound to one item. Only what the app's callers use.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(ViewGroup parent, int layoutRes) {
        this(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    /** Shows one item; subclasses fill their views here. */
    public void setData(M data) {
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T $(int id) {
        return (T) itemView.findViewById(id);
    }

    /** Position of the bound item among the adapter's data (this stand-in keeps no header rows). */
    protected int getDataPosition() {
        return getBindingAdapterPosition();
    }

    protected Context getContext() {
        return itemView.getContext();
    }
}
