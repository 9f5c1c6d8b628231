package recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The view of one item type in a multi-type list (LightAdapter registers one per item class):
 * it makes the row's view holder and binds an item of type T to it.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> {

    /** Makes the view holder of a row. */
    public abstract VH onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent);

    /** Shows item at position in holder. */
    public abstract void onBindViewHolder(Context context, T item, VH holder, int position);

    /** Binds an item of the list, whose type the list checked when it chose this view. */
    @SuppressWarnings("unchecked")
    public final void bind(Context context, Object item, RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(context, (T) item, (VH) holder, position);
    }
}
