/*
 * Renders user-join messages in group chat with a GroupChatUsrJoinCard that is built in code
 * rather than inflated from a layout. On each bind it decodes the invitedUserInfo JSON from the
 * message's group data map into a UserIntroCardBean. It then passes that bean and the message to
 * the card. Rows use view type 2022.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import android.view.ViewGroup
import app.im3.JsonUtils
import cn.syvefen.android.component.cg.adapter.baseProvider.GroupChatItemProvider
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.cg.bean.UserIntroCardBean
import cn.syvefen.android.component.cg.view.GroupChatUsrJoinCard
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GroupUserJoinProvider : GroupChatItemProvider() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(GroupChatUsrJoinCard(context))
    }

    private fun bindUserJoinCard(entity: ChatMsgEntity, holder: BaseViewHolder) {
        entity.data?.let { imMessage ->
            val userInfoCard = JsonUtils.fromJson2(
                imMessage.groupMsg?.dataMap?.get("invitedUserInfo"),
                UserIntroCardBean::class.java
            )
            // The cast holds because onCreateViewHolder wraps every holder of this provider around
            // a GroupChatUsrJoinCard.
            val itemView = holder.itemView as GroupChatUsrJoinCard
            entity.data?.let { itemView.setData(it, userInfoCard) }
        }
    }

    override val itemViewType: Int
        get() = 2022

    override val layoutId: Int
        get() = 0

    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        super.convert(helper, item)
        bindUserJoinCard(item, helper)
    }
}
