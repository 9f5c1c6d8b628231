package cn.syvefen.android.lib.common.inter;

import android.view.View;

/**
 * Hears a centre-snapping list: which item came to the centre, and the scroll state of the items
 * while it moves.
 */
public interface LinearCenterSnapItemScrolledListener {

    /** The item now in the centre, once the list settled. */
    void onCenterView(View view);

    /** Scroll state changes (RecyclerView.SCROLL_STATE_*) of the list, with the centred item. */
    void onVisibleItemViewScrolled(View itemView, int newState);
}
