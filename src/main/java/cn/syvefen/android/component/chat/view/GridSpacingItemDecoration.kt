/*
 * Spreads spacing evenly across a grid's columns, with or without the outer edges.
 */
package cn.syvefen.android.component.chat.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 等间距的设置
 */
class GridSpacingItemDecoration(private val spanCount: Int, private val spacing: Int, private val includeEdge: Boolean) : RecyclerView.ItemDecoration() {
	override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
		val position: Int = parent.getChildAdapterPosition(view)
		val column = position % spanCount
		if (includeEdge) {
			// Example with includeEdge, spanCount 3 and spacing 30: columns get left/right 30/10,
			// 20/20 and 10/30, so every gap and each edge is 30.
			outRect.left = spacing - column * spacing / spanCount
			outRect.right = (column + 1) * spacing / spanCount
			if (position < spanCount) {
				outRect.top = spacing
			}
			outRect.bottom = spacing
		} else {
			// Without edges the same grid gets 0/20, 10/10 and 20/0, and only rows after the first
			// get a top gap.
			outRect.left = column * spacing / spanCount
			outRect.right = spacing - (column + 1) * spacing / spanCount
			if (position >= spanCount) {
				outRect.top = spacing
			}
		}
	}
}
