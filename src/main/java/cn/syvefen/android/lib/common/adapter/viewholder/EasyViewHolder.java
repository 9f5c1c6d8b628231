/*
 * Caches the views of one RecyclerView item by id. obtainView looks an id up through findViewById
 * once and keeps the result for the holder's lifetime. The setters go through it and return the
 * holder, so calls can be chained.
 */
package cn.syvefen.android.lib.common.adapter.viewholder;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView holder that finds the item's views by id once and keeps them.
 */
public class EasyViewHolder extends RecyclerView.ViewHolder {

    /**
     * Keyed by view id; a missing id is stored as null, and since get then returns null, later
     * lookups search the item again.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public EasyViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public static EasyViewHolder newInstance(@NonNull View itemView) {
        return new EasyViewHolder(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T obtainView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // The cast is unchecked, so asking for the wrong view type fails with a ClassCastException
        // at the caller's assignment.
        return (T) view;
    }

    public ImageView obtainImageView(int id) {
        return obtainView(id);
    }

    public EasyViewHolder setText(int id, CharSequence text) {
        TextView textView = obtainView(id);
        // A missing id is skipped rather than failing; setVisibility does the same.
        if (textView != null) {
            textView.setText(text);
        }
        return this;
    }

    public EasyViewHolder setVisibility(int id, int visibility) {
        View view = obtainView(id);
        if (view != null) {
            view.setVisibility(visibility);
        }
        return this;
    }
}
