/*
 * A RecyclerView scroll listener that forwards events to ExposureSeedListener's static methods,
 * passing a null listener each time. Every scroll-state change is recorded and then flushed.
 * During scrolling, a flush happens only while attached, and it is skipped for settling moves
 * above 50 px per callback.
 */
package cn.syvefen.android.client.component.middle.platform.analytics

import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class ExposureSeedScrollListener : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
            // The state is recorded before the flush, so the flush can see the new state.
            ExposureSeedListener.handleScrollState(null,newState)
            ExposureSeedListener.flushExposure(null)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (!ExposureSeedListener.isAttached(null)) {
            return
        }
        // fast settling scrolls skip the exposure check
        if (ExposureSeedListener.getScrollState(null) != RecyclerView.SCROLL_STATE_SETTLING || abs(dy) <= 50) {
            // With dy 80 while settling the flush is skipped, with dy 30 it runs, and while
            // dragging or idle it runs for any dy.
            ExposureSeedListener.flushExposure(null)
        }
    }
}
