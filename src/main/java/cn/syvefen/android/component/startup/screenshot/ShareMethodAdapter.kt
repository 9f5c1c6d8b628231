/*
 * Shows share targets with item_layout_share. On a tap it remembers the target's type, runs the
 * target's action and closes the hosting activity.
 */
package cn.syvefen.android.component.startup.screenshot

import android.app.Activity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.android.component.startup.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ShareMethodAdapter : BaseQuickAdapter<ShareMethod, BaseViewHolder>(R.layout.item_layout_share, null) {
    override fun convert(holder: BaseViewHolder, item: ShareMethod) {
        holder.setText(R.id.share_title, item.title)
        holder.setImageResource(R.id.icon, item.icon)
        holder.getView<ConstraintLayout>(R.id.root_view).run {
            setOnClickListener {
                onItemClick(item, it)
            }
        }
    }

    /**
     * The type is stored before the action runs, so it is kept even if the action throws. The
     * activity is only finished when the view's context is itself an Activity.
     */
    private fun onItemClick(item: ShareMethod, view: View) {
        ScreenShotUtils.saveShareType(item.type)
        item.performClick()
        if(view.context is Activity)
            (view.context as Activity).finish()
    }
}
