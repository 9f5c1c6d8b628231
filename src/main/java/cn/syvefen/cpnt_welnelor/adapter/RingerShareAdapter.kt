/*
 * Binds chat conversations, either group or single user, into the share-item layout. For each
 * conversation it sets the avatar, title and invited mark. The group branch wins whenever imGroup
 * is set. User rows also look up ChatService through SoulRouter to show the online dot. Titles for
 * both branches come from getDisplayName, and a conversation with neither group nor user binds
 * nothing, so its views keep what they last showed.
 */
package cn.syvefen.cpnt_welnelor.adapter

import android.text.TextUtils
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.chat.bean.UserConversation
import cn.syvefen.android.component.square.service.ChatService
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.cynevel.android.component.SoulRouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class RingerShareAdapter : BaseQuickAdapter<UserConversation, BaseViewHolder>(R.layout.c_vp_souler_share_item) {

    /**
     * Holds group ids and user ids together as text; convert matches both kinds through
     * toString(), and marks change only after rows are rebound.
     */
    val invitedIds = HashSet<String>()

    override fun convert(holder: BaseViewHolder, item: UserConversation) {
        holder.run {
            if (item.imGroup != null) {
                HeadHelper.loadAvatarSimple(getView(R.id.avatar), item.imGroup.groupAvatarUrl)
                setVisible(R.id.invite_status, invitedIds.contains(item.imGroup.groupId.toString()))
                setText(R.id.signature, getDisplayName(item))
                // Group avatars never show an online status.
                getView<RingAvatarView>(R.id.avatar).setShowOnlineStatus(false)
            } else if(item.user!=null){
                HeadHelper.loadAvatarWithFlag(
                    getView(R.id.avatar),
                    item.user.avatarName,
                    item.user.avatarColor
                )
                setText(R.id.signature, getDisplayName(item))
                setVisible(R.id.invite_status, invitedIds.contains(item.user.userId.toString()))
                // The service is looked up on every bind; when none is registered, the status is
                // forced off in the else branch.
                val service = SoulRouter.instance().service(ChatService::class.java)
                if (service != null) {
                    // 是否在线
                    getView<RingAvatarView>(R.id.avatar).setShowOnlineStatus(service.isChatAuthorOnline(item.user.userIdEcpt))
                }else{
                    getView<RingAvatarView>(R.id.avatar).setShowOnlineStatus(false)
                }
            }
        }
    }


    /**
     * Group names are chosen in this order: groupRemark, then preGroupName, then groupName, then
     * defaultGroupName. For example, an empty remark, an empty preGroupName and groupName "A" give
     * "A". Users get alias unless it is empty, otherwise signature. Null input, or no group and no
     * user, gives "".
     */
    fun getDisplayName(userConversation: UserConversation?): String? {
        if (userConversation == null) {
            return ""
        } else if (userConversation.imGroup != null) {
            var displayName = if (TextUtils.isEmpty(userConversation.imGroup.groupRemark)) {
                if (!TextUtils.isEmpty(userConversation.imGroup.preGroupName)) {
                    userConversation.imGroup.preGroupName
                } else {
                    userConversation.imGroup.groupName
                }
            } else {
                userConversation.imGroup.groupRemark
            }
            // This is reached with an empty value only when remark, preGroupName and groupName are
            // all empty.
            if (TextUtils.isEmpty(displayName)) {
                displayName = userConversation.imGroup.defaultGroupName
            }
            return displayName
        } else {
            return if (userConversation.user != null) {
                if (TextUtils.isEmpty(userConversation.user.alias)) userConversation.user.signature else userConversation.user.alias
            } else ""
        }
    }
}
