package cn.syvefen.lib.sensetime.ui.page.editfunc.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of the horizontal edit-function lists: edge (px) before the first and after the last
 * item, space (px) between items.
 */
class EditFuncItemDecoration(private val edge: Int, private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        outRect.left = if (position == 0) edge else space
        outRect.right = if (position == count - 1) edge else 0
    }
}
