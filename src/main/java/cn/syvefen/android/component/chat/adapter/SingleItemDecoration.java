/*
 * Adds the given spacing to the right of every RecyclerView item except the adapter's last one, so
 * gaps appear only between items.
 */
package cn.syvefen.android.component.chat.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SingleItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public SingleItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The last position, and any view when no adapter is set, gets no right offset from this
        // decoration.
        if (parent.getAdapter() != null && parent.getAdapter().getItemCount() - 1 != parent.getChildAdapterPosition(view)) {
            outRect.right = spacing;
        }
    }
}
