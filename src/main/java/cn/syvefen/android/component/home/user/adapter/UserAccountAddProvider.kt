/*
 * Item provider for list entries of view type 2, drawn from a fixed layout; convert binds nothing
 * from the Mine item, so every such row looks alike.
 */
package cn.syvefen.android.component.home.user.adapter

import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine
import cn.syvefen.android.component.home.R
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class UserAccountAddProvider : BaseItemProvider<Mine>() {
    override val itemViewType: Int = 2

    override val layoutId: Int = R.layout.c_usr_item_user_account_add

    override fun convert(helper: BaseViewHolder, item: Mine) {
    }

}
