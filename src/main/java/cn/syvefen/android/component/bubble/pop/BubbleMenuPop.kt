/*
 * Shows a two-entry menu for switching between the bubble pool and the followed bubbles. The entry
 * that matches selectedMenu, which is fixed at construction, is drawn as selected. Tapping the
 * other entry reports its constant through onSelected. Tapping the current entry reports nothing,
 * and either tap dismisses the popup. Show and dismiss scale the menu from its top centre.
 */
package cn.syvefen.android.component.bubble.pop

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.TextView
import cn.syvefen.android.component.chat.R
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime
import razerdp.basepopup.BaseLazyPopupWindow

class BubbleMenuPop(context: Context?, val selectedMenu: Int) : BaseLazyPopupWindow(context) {

    /**
     * Receives MENU_POOLS or MENU_FOLLOWED. The click handlers read it at tap time, so it must be
     * assigned before the user can tap.
     */
    var onSelected:((Int) -> Unit)? = null

    companion object {
        const val MENU_POOLS = 2  // 泡泡池
        const val MENU_FOLLOWED = 1 // 我关注的泡泡
    }

    override fun onViewCreated(contentView: View) {
        setBackground(null)
        setPopupGravity(81)
        setOutSideTouchable(true)
        setOutSideDismiss(true)
        val poolsTv = contentView.findViewById<TextView>(R.id.bubblePoolsTv)
        val followedTv = contentView.findViewById<TextView>(R.id.bubbleFollowedTv)
        poolsTv.isSelected = selectedMenu == MENU_POOLS
        followedTv.isSelected = selectedMenu == MENU_FOLLOWED
        poolsTv.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // The last click time is kept per view, so each entry is debounced on its own. For
            // example, a tap 300 ms after the last accepted tap on the same entry is dropped,
            // while a tap on the other entry at that moment still goes through.
            if(currentTimeMillis - poolsTv.getLastClickTime() > 500L) {
                poolsTv.setLastClickTime(currentTimeMillis)
                poolsTv.apply {
                    // Re-tapping the entry that is already selected skips the callback but still
                    // dismisses below.
                    if (selectedMenu != MENU_POOLS){
                        onSelected?.invoke(MENU_POOLS)
                    }
                }
                dismiss()
            }
        }
        followedTv.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if(currentTimeMillis - followedTv.getLastClickTime() > 500L) {
                followedTv.setLastClickTime(currentTimeMillis)
                followedTv.apply {
                    if (selectedMenu != MENU_FOLLOWED) {
                        onSelected?.invoke(MENU_FOLLOWED)
                    }
                }
                dismiss()
            }
        }
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.c_ct_pop_bubble_menu_list)

    override fun onCreateDismissAnimation(): Animation {
        // The pivot sits at half the width and at the top edge, so the menu collapses toward its
        // top centre. Each animation carries its own 250 ms duration from createScaleAnimation.
        return createScaleAnimation(1f, 0f, 1f, 0f, 0.5f, 0f)
    }

    override fun onCreateShowAnimation(): Animation {
        return createScaleAnimation(0f, 1f, 0f, 1f, 0.5f, 0f)
    }


    private fun createScaleAnimation(
        fromX: Float, toX: Float, fromY: Float, toY: Float, pivotXValue: Float, pivotYValue: Float
    ): Animation {
        return ScaleAnimation(
            fromX, toX, fromY, toY,
            ScaleAnimation.RELATIVE_TO_SELF, pivotXValue,
            ScaleAnimation.RELATIVE_TO_SELF, pivotYValue
        ).apply { duration = 250 }
    }

}
