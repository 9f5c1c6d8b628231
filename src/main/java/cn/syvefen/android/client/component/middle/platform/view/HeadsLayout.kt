/*
 * Stacks up to three 22dp avatar views in a row, each overlapping the next. All three children are
 * created hidden in init, at left margins of 36dp, 18dp and 0. They are added in that order, so
 * child 0 sits farthest right and each later child is drawn over the one before it. setHeadDates
 * shows one child for each of the first three entries in the list. It hands each avatar's name and
 * colour to the HeadHelperService looked up through SoulRouter, which draws them; if that lookup
 * returns null, the children are shown but not filled.
 */
package cn.syvefen.android.client.component.middle.platform.view

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import cn.melvono.lib.ring_view.R
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.client.component.middle.platform.bean.gift.AvatarInfo
import cn.syvefen.android.client.component.middle.platform.utils.HeadHelperService
import cn.cynevel.android.component.SoulRouter

class HeadsLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    init {
        addHeadViews(context)
    }

    /**
     * Inflates an item without attaching it, so that its RelativeLayout params can be changed
     * first. The cast requires the item layout's root to be a RingAvatarView.
     */
    private fun createHeadView(context: Context, size: Float, leftMargin: Int): View {
        val child = LayoutInflater.from(context).inflate(
            R.layout.item_member_head, this, false
        ) as RingAvatarView

        val params = child.layoutParams as LayoutParams
        params.width = size.toInt()
        params.height = size.toInt()
        params.addRule(RelativeLayout.CENTER_VERTICAL)
        params.leftMargin = leftMargin
        child.layoutParams = params

        // The view starts hidden; only setHeadDates makes it visible.
        child.visibility = GONE

        return child
    }

    /**
     * The size and margins go through TypedValue, so at a density of 2 the views are 44 px wide at
     * margins of 72, 36 and 0 px.
     */
    fun addHeadViews(context: Context) {
        val size = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            22f,
            Resources.getSystem().displayMetrics
        )
        addView(
            createHeadView(
                context,
                size, TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    36f,
                    Resources.getSystem().displayMetrics
                ).toInt()
            )
        )
        addView(
            createHeadView(
                context,
                size, TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    18f,
                    Resources.getSystem().displayMetrics
                ).toInt()
            )
        )
        // The third child has no margin, so it sits at the left edge and is drawn on top of the
        // other two.
        addView(createHeadView(context, size, 0))
    }

    fun setHeadDates(avatarList: List<AvatarInfo>?) {
        // A null list leaves the children exactly as they are.
        if (avatarList == null) return
        val displayList = if (avatarList.size > 3) {
            avatarList.subList(0, 3) // 只取0、1、2索引的元素
        } else {
            avatarList
        }
        // For n entries, children 0 to n-1 become visible, and child i gets entry n-1-i. With two
        // entries, child 1 (at 18dp) shows entry 0 and child 0 (at 36dp) shows entry 1.
        for (i in displayList.indices) {
            if (getChildAt(displayList.size - 1 - i) != null) {
                getChildAt(displayList.size - 1 - i).visibility = VISIBLE
                // The service is looked up again on every loop pass, and setNewAvatar is skipped
                // if the lookup returns null.
                val avatarService = SoulRouter.instance().service(HeadHelperService::class.java)
                avatarService?.setNewAvatar(
                    getChildAt(i) as RingAvatarView,
                    displayList[displayList.size - 1 - i].avatarName,
                    displayList[displayList.size - 1 - i].avatarColor
                )
            }
        }
    }
}
