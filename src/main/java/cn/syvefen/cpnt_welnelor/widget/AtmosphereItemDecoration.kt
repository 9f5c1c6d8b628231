/*
 * Lays out RecyclerView children as square cells, three to a row, spread over the full screen
 * width with 16dp outer edges and 8dp gaps. Besides setting offsets, it sizes each child by
 * overwriting its layout params, and chooses left and right margins from the adapter position
 * modulo 3.
 */
package cn.syvefen.cpnt_welnelor.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util2.DensityUtils2
import app.util2.DisplayUtils

class AtmosphereItemDecoration: RecyclerView.ItemDecoration() {
    private val gap = DensityUtils2.dpToPx(8f)
    private val edgeMargin = DensityUtils2.dpToPx(16f)
    private val screenWidth = DisplayUtils.getRealScreenWidth()
    /**
     * For example, a 1080px screen at density 3 gives gap 24 and edge 48, so the width is (1080 -
     * 96 - 48) / 3 = 312, and 48+312+24+312+24+312+48 fills exactly 1080.
     */
    private val itemWidth = (screenWidth - edgeMargin * 2 - gap * 2) / 3
    private val itemHeight = itemWidth  // 保持宽高一致
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The child's size is forced here each time offsets are measured, whatever the item layout
        // declares.
        view.layoutParams.width = itemWidth
        view.layoutParams.height = itemHeight
        // 通用底部间距
        outRect.bottom = gap
        // 根据列位置设置边距
        val position = parent.getChildAdapterPosition(view)
        // A child with no adapter position (-1) gives column -1 and so falls into the
        // middle-column branch.
        val column = position % 3
        when (column) {
            0 -> { // 第一列
                outRect.left = edgeMargin
                outRect.right = 0
            }
            2 -> { // 第三列
                outRect.right = edgeMargin
                outRect.left = 0  // 确保左侧无间距
            }
            else -> { // 中间列
                outRect.right = gap
                outRect.left = gap
            }
        }
    }
}
