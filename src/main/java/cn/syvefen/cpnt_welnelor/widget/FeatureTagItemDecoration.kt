/*
 * Spaces the items of a horizontal LinearLayoutManager list. Each item after position 0 gets an 8
 * dp left gap and the first gets none, so gaps appear only between items. With other layout
 * managers or a vertical orientation, the offsets stay as super left them.
 */
package cn.syvefen.cpnt_welnelor.widget

import dimen.DimenUtils
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class FeatureTagItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val layoutManager = parent.layoutManager
        if (layoutManager is LinearLayoutManager) {
            when (layoutManager.orientation) {
                RecyclerView.HORIZONTAL -> {
                    // Positions 0, 1 and 2 get left offsets of 0, 8 and 8 dp. A view with no
                    // layout position returns -1 and also gets 0.
                    if (parent.getChildLayoutPosition(view) > 0) {
                        //横向item间距
                        outRect.top = DimenUtils.dpToPx(0)
                        outRect.left = DimenUtils.dpToPx(8)
                        outRect.bottom = DimenUtils.dpToPx(0)
                        outRect.right = DimenUtils.dpToPx(0)
                    } else {
                        outRect.top = DimenUtils.dpToPx(0)
                        outRect.left = DimenUtils.dpToPx(0)
                        outRect.bottom = DimenUtils.dpToPx(0)
                        outRect.right = DimenUtils.dpToPx(0)
                    }
                }
            }
        }
    }
}
