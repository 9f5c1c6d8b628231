package cn.syvefen.cpnt_welnelor.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.lib.common.utils.dp

/**
 * The gaps of the create-room tag cloud (a wrapping flexbox row of tags): 8dp after each tag and
 * 8dp under each row, so tags in a row and rows in the cloud stand apart.
 */
class CreateRoomTagItemDecoration : RecyclerView.ItemDecoration() {

    private val spacing: Int = 8.dp

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.right = spacing
        outRect.bottom = spacing
    }
}
