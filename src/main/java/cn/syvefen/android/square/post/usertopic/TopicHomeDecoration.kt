/*
 * Adds a fixed 20dp gap to the right of every item in a RecyclerView and leaves the other offsets
 * as the base decoration sets them.
 */
package cn.syvefen.android.square.post.usertopic

import android.content.res.Resources
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class TopicHomeDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // This uses the system display metrics, so a density of 3.0 gives 60px; toInt truncates
        // any fraction.
        outRect.right =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics).toInt()
    }
}
