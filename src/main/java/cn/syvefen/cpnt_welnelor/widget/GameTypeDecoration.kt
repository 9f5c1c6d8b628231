/*
 * Sizes RecyclerView items so that three fit across the screen, with 18dp edge padding and 6dp
 * gaps. Each item's height is 128/110 of its width.
 */
package cn.syvefen.cpnt_welnelor.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.lib.common.utils.dp
import density.DensityUtils

class GameTypeDecoration : RecyclerView.ItemDecoration() {
    private val itemSpacing = 6.dp()
    private val edgePadding = 18.dp()
    private val screenWidth = DensityUtils.getScreenWidth()
    /**
     * For example, a 1080px screen at 3x gives spacing 18 and edge 54, so (1080 - 36 - 108) / 3 =
     * 312, and the height is 312*128/110 = 363 with integer division.
     */
    private val itemWidth = (screenWidth- itemSpacing * 2 - edgePadding * 2) / 3

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        view.layoutParams.width=itemWidth
        view.layoutParams.height=itemWidth*128/110
        // Only a right gap is added, and it is added to every item, including the last.
        outRect.right = itemSpacing
    }
}
