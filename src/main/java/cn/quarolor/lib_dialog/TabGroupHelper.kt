/*
 * Groups consecutive views into one shared TabButtonGroup row. A new row is appended only when the
 * container's last child is not already one, so back-to-back calls share a row, while any other
 * view added in between makes the next call start a new row. The margins passed in apply only when
 * the row is created, and later calls reuse that row's margins. Each child gets weight 1 so
 * children split the space equally, separated by a transparent divider 15dp wide.
 */
package cn.quarolor.lib_dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import cn.quarolor.lib_dialog.view.TabButtonGroup
import dimen.DimenUtils

fun addViewToTabGroup(
    group: ViewGroup,
    view: View,
    marginStartPx: Int,
    marginTopPx: Int,
    marginEndPx: Int,
    marginBottomPx: Int,
) {
    ensureTabGroupAndAdd(group, view, marginStartPx, marginTopPx, marginEndPx, marginBottomPx)
}

private fun ensureTabGroupAndAdd(
    group: ViewGroup,
    view: View,
    marginStartPx: Int,
    marginTopPx: Int,
    marginEndPx: Int,
    marginBottomPx: Int,
) {
    // An empty container or a non-row last child means there is no row to extend, so one is
    // created and appended first.
    if (group.childCount == 0 || group.getChildAt(group.childCount - 1) !is TabButtonGroup) {
        val context = group.context
        val linearLayout = TabButtonGroup(context)
        linearLayout.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        val params = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.topMargin = marginTopPx
        params.bottomMargin = marginBottomPx
        params.leftMargin = marginStartPx
        params.rightMargin = marginEndPx
        group.addView(linearLayout, params)
        linearLayout.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        linearLayout.dividerDrawable = object : ColorDrawable(Color.TRANSPARENT) {
            override fun getIntrinsicWidth(): Int = DimenUtils.dp(15)
        }
    }
    // After the branch above, the last child is always a TabButtonGroup, so this cast cannot fail.
    val lastView = group.getChildAt(group.childCount - 1)
    val lastParent = lastView as TabButtonGroup
    lastParent.addView(view, LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
}
