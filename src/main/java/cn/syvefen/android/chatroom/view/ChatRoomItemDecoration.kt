/*
 * Spaces grid items in a RecyclerView: every item gets bottom spacing, and horizontal spacing is
 * split so all columns keep equal widths; with spanCount 0 or a non-grid layout manager the
 * offsets stay as the base class sets them.
 */
package cn.syvefen.android.chatroom.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ChatRoomItemDecoration : RecyclerView.ItemDecoration() {
    private var verticalSpacing = 0
    private var spanCount = 0
    private var horizontalSpacing = 0

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        if (parent.layoutManager is GridLayoutManager && spanCount > 0) {
            val pos = parent.getChildLayoutPosition(view)
            val column = pos % spanCount
            outRect.bottom = verticalSpacing
            outRect.top = 0
            // 将水平间距均分到各列
            outRect.left = column * horizontalSpacing / spanCount
            outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount
        }
    }


}
