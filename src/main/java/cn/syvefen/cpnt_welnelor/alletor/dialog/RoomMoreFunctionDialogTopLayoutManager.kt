package cn.syvefen.cpnt_welnelor.alletor.dialog

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

private class RoomMoreFunctionDialogTopLayoutManager(
    context: Context?,
    spanCount: Int
) : GridLayoutManager(context, spanCount) {

    /**
     * Returns false unconditionally, so this layout manager never scrolls vertically.
     */
    override fun canScrollVertically(): Boolean {
        return false
    }
}
