/*
 * Adds a rowSpace gap below each cell of a GridLayoutManager grid and splits columnSpace between
 * each cell's left and right sides.
 */
package cn.syvefen.cpnt_welnelor.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpaceItemDecoration(// 列数
    private val spanCount: Int, // 行距，如果只需要列距可以把它设置为0
    private val rowSpace: Int, // 列距
    private val columnSpace: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val layoutManager = parent.layoutManager
        // 只有Gridlayout才处理
        if (layoutManager is GridLayoutManager) {
            val childPos = parent.getChildLayoutPosition(view)
            // The column comes from the position, so each item is taken to fill one span.
            val column = childPos % spanCount
            outRect.bottom = rowSpace
            outRect.top = 0
            // With spanCount 3 and columnSpace 30, the (left, right) pairs are (0,20), (10,10) and
            // (20,0). Each cell gives up 20, and neighbouring gaps add up to 30.
            outRect.left = column * columnSpace / spanCount
            outRect.right = columnSpace - (column + 1) * columnSpace / spanCount
        }
    }
}
