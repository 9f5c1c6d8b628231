/*
 * Gives every RecyclerView item a 12dp right gap and a 13dp bottom gap, the same for each
 * position.
 */
package cn.syvefen.android.square.post.usertopic

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util2.DisplayUtils

class TopicItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)//获取child的位置
        position.toString()
        // The dp values are converted through DisplayUtils.dpToPx and truncated to whole pixels.
        outRect.right = DisplayUtils.dpToPx(12f).toInt()
        outRect.bottom = DisplayUtils.dpToPx(13f).toInt()
    }
}
