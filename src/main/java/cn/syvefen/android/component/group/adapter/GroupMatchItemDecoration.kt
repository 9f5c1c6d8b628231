/*
 * Gives every match card a fixed 76x102dp size and sets horizontal gaps: 16dp before the first
 * card, 10dp between cards and 16dp after the last.
 */
package cn.syvefen.android.component.group.adapter

import dimen.DimenUtils
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GroupMatchItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        view.layoutParams.width = DimenUtils.dp(76)
        view.layoutParams.height = DimenUtils.dp(102)
        val position = parent.getChildAdapterPosition(view)
        // Branches are checked in order, so a single card gets only the first-card offsets, with
        // no right gap.
        when (position) {
            0 -> {
                outRect.left = DimenUtils.dp(16)
                outRect.right = 0
            }
            parent.adapter?.itemCount!! - 1 -> {
                outRect.left = DimenUtils.dp(10)
                outRect.right = DimenUtils.dp(16)
            }
            else -> {
                outRect.left = DimenUtils.dp(10)
                outRect.right = 0
            }
        }
    }
}
