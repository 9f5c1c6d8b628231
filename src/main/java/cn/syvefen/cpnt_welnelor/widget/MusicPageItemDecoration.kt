/*
 * Sets horizontal insets for list items: position 0 gets none, and later items alternate between a
 * left-column and a right-column pattern; top and bottom are left as they are.
 */
package cn.syvefen.cpnt_welnelor.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util2.DensityUtils2

class MusicPageItemDecoration : RecyclerView.ItemDecoration() {

    private val dp16 by lazy { DensityUtils2.dpToPx(16f) }
    private val dp6 by lazy { DensityUtils2.dpToPx(6f) }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        when {
            parent.getChildLayoutPosition(view) == 0 -> {//第一个
                outRect.left = 0
                outRect.right = 0
            }

            // Odd positions get 16 dp on the left and 6 dp on the right, even ones the reverse;
            // e.g. position 1 gets left 16, right 6, position 2 left 6, right 16.
            parent.getChildLayoutPosition(view) % 2 != 0 -> { //左
                outRect.left = dp16
                outRect.right = dp6
            }

            else -> {
                outRect.right = dp16
                outRect.left = dp6
            }
        }

    }
}
