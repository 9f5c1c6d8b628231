/*
 * Item provider for account rows of view type 1. Each row's account view is bound with a fixed
 * account type, a flag for whether it is the first row, and its Mine item. When a holder is
 * created, the delete text inside that view gets a click listener that stores the click time on
 * the view.
 */
package cn.syvefen.android.component.home.user.adapter

import android.view.View
import android.widget.TextView
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine
import cn.syvefen.android.component.home.R
import cn.syvefen.android.component.home.user.view.RingUserAccountItemView
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class UserAccountProvider : BaseItemProvider<Mine>() {
    override val itemViewType: Int = 1

    override val layoutId: Int = R.layout.c_usr_item_user_account_provider

    private var accountType: Int = 1


    override fun convert(helper: BaseViewHolder, item: Mine) {
        val containView = helper.getView<RingUserAccountItemView>(R.id.user_account_view)
        // layoutPosition == 0 is true only for the topmost row in the list.
        containView.bind(accountType, helper.layoutPosition == 0, item)
    }

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        val view = viewHolder.getView<RingUserAccountItemView>(R.id.user_account_view).findViewById<TextView>(R.id.tv_delete)
        // Attached once per holder here rather than in convert, so rebinding recycled rows does
        // not add new listeners.
        view.setOnClickListener(ThrottledClickListener(view, 500))
    }

    class ThrottledClickListener(private val view: View, private val interval: Long) : View.OnClickListener {
        override fun onClick(v: View) {
            // 仅记录点击时间
            val currentTime = System.currentTimeMillis()
            view.getLastClickTime()
            view.setLastClickTime(currentTime)
        }
    }

}
