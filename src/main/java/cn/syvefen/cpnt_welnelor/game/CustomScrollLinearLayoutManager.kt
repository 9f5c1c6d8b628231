/*
 * Gives a LinearLayoutManager whose smooth scroll travels at a fixed per-pixel speed and lands the
 * target item flush with the start of the list. The custom scroller is built fresh for each
 * request from the RecyclerView's context.
 */
package cn.syvefen.cpnt_welnelor.game

import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

internal class CustomScrollLinearLayoutManager protected constructor() : LinearLayoutManager(null) {

    companion object {}

    override fun onMeasure(recycler: RecyclerView.Recycler, state: RecyclerView.State, wSpec: Int, hSpec: Int) {
        super.onMeasure(recycler, state, wSpec, hSpec)
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
        val context = recyclerView?.context
        val linearSmoothScroller: LinearSmoothScroller? = if (context != null) {
            object : LinearSmoothScroller(context) {
                override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                    // Milliseconds per pixel shrink as density rises: at densityDpi 400 this gives
                    // 0.5 ms per pixel, so a 1000 px scroll takes about 500 ms.
                    return 200f / displayMetrics.densityDpi
                }
                override fun getVerticalSnapPreference(): Int {
                    // -1 is LinearSmoothScroller's SNAP_TO_START, so the target's top edge stops
                    // at the parent's top.
                    return -1
                }
            }
        } else {
            null
        }
        if (linearSmoothScroller != null) {
            linearSmoothScroller.targetPosition = position
            startSmoothScroll(linearSmoothScroller)
            return
        }
        // Only reached when recyclerView is null, leaving no context to build the scroller.
        super.smoothScrollToPosition(recyclerView, state, position)
    }
}
