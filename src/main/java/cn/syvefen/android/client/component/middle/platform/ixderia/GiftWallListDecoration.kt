/*
 * Spaces a horizontal gift wall row for five 56dp items. The leftover width is split into six
 * equal gaps: the first item gets a full gap on its left, the last one a full gap on its right,
 * and neighbours each take half a gap.
 */
package cn.syvefen.android.client.component.middle.platform.ixderia

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.lib.common.utils.dp

class GiftWallListDecoration : RecyclerView.ItemDecoration() {
    private val itemWidth = 56.dp

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Integer math, e.g. 360dp wide gives (360 − 280) / 6 = 13dp, so the first item gets 13
        // left and 6 right. With one item, position 0 takes the first branch.
        val padding = (parent.width - itemWidth * 5) / 6
        when (parent.getChildAdapterPosition(view)) {
            0 -> {
                outRect.left = padding
                outRect.right = padding / 2
            }

            (parent.adapter?.itemCount ?: 0) - 1 -> {
                outRect.left = padding / 2
                outRect.right = padding
            }

            else -> {
                outRect.left = padding / 2
                outRect.right = padding / 2
            }
        }
    }
}
