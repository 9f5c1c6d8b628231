/*
 * Gives every item in a horizontal grid of room categories the same width and height and adds a
 * fixed gap to the right of each item.
 */
package cn.syvefen.cpnt_welnelor.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.lib.common.utils.dp
import density.DensityUtils

class CreateRoomClassifyItemDecoration : RecyclerView.ItemDecoration() {
    // 定义item之间的间距
    private val itemSpacing: Int = 8.dp

    // 计算固定宽度
    private val fixedWidth: Int = 27.dp+ 26.dp

    // 获取屏幕宽度
    private val screenWidth: Int = DensityUtils.getScreenWidth()

    // 计算每项的宽度，减去间距和固定宽度后平分
    private val itemWidth: Int = (screenWidth - (itemSpacing * 2) - fixedWidth) / 3


    /**
     * Sets the size by writing straight into the child's layoutParams. Sizes are worked out once,
     * when the decoration is built. Example: on a 1080px screen where 1dp is 3px, (1080 − 48 −
     * 159) / 3 = 291px wide and 291 × 77 / 102 = 219px high, with integer division.
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // 设置item的宽度和高度
        view.layoutParams.width = itemWidth
        view.layoutParams.height = (itemWidth * 77 / 102)
        // 设置item的间距
        outRect.right = itemSpacing
    }


}
