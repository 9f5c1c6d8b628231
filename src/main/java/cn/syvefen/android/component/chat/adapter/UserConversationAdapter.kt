/*
 * Binds a conversation row for either a single user or a group, choosing by whether the item
 * carries a user. Both paths reset the shared avatar view first and then set the avatar, display
 * name and source label, because recycled holders would otherwise keep another row's state. For
 * users, the label's text and style come from the follow flag and the comeFrom value; groups hide
 * the label.
 */
package cn.syvefen.android.component.chat.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.chat.bean.ImGroupBean
import cn.syvefen.android.chat.bean.UserConversation
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.square.service.ChatService
import cn.syvefen.android.lib.common.utils.StringUtils
import cn.syvefen.android.user.api.bean.ComeFrom
import cn.syvefen.android.utils.HeadHelper
import cn.cynevel.android.component.SoulRouter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class UserConversationAdapter : BaseQuickAdapter<UserConversation, BaseViewHolder>(R.layout.item_user_conversation) {

    /**
     * Group avatars are drawn square and never show an online status.
     */
    private fun bindGroupItem(imGroup: ImGroupBean, holder: BaseViewHolder) {

        val ivFriendAvatar: RingAvatarView = holder.getView(R.id.avatar)
        ivFriendAvatar.reset()
        ivFriendAvatar.setIsCircle(false)
        ivFriendAvatar.setShowOnlineStatus(false)
        // A URL beginning with http is loaded directly, with the default avatar as placeholder and
        // error image; any other value, or null, goes through HeadHelper with an empty flag.
        imGroup.groupAvatarUrl?.let { groupAvatarUrl ->
            if (groupAvatarUrl.startsWith("http") || groupAvatarUrl.startsWith("https")) {
                Glide.with(ivFriendAvatar).load(imGroup.groupAvatarUrl)
                    .placeholder(R.drawable.avatar).error(R.drawable.avatar)
                    .into(ivFriendAvatar)
            } else {
                HeadHelper.loadAvatarWithFlag(
                    ivFriendAvatar, imGroup.groupAvatarUrl, ""
                )
            }
        } ?: HeadHelper.loadAvatarWithFlag(
            ivFriendAvatar, imGroup.groupAvatarUrl, ""
        )


        // Names are taken in this order: remark, then preGroupName, then groupName, then
        // defaultGroupName. Example: an empty remark, an empty preGroupName and a set groupName
        // show groupName.
        if (!StringUtils.isEmpty(imGroup.groupRemark)) {
            holder.setText(R.id.friend_name, imGroup.groupRemark)
        } else if (!TextUtils.isEmpty(imGroup.preGroupName)) {
            holder.setText(R.id.friend_name, imGroup.preGroupName)
        } else {
            holder.setText(
                R.id.friend_name,
                if (TextUtils.isEmpty(imGroup.groupName)) imGroup.defaultGroupName else imGroup.groupName
            )
        }

        // Groups carry no source label.
        holder.getView<TextView>(R.id.tv_from).visibility = View.GONE


    }

    private fun bindUserItem(user: ImUserBean, holder: BaseViewHolder) {

        val ringAvatarView = holder.getView<RingAvatarView>(R.id.avatar)
        val btnInvite = holder.getView<TextView>(R.id.btn_invite)
        btnInvite.visibility = View.GONE
        ringAvatarView.reset()

        // If the service cannot be found, the online dot is turned off rather than left over from
        // a previous row.
        SoulRouter.instance().service(ChatService::class.java)?.let {
            ringAvatarView.setShowOnlineStatus(it.isChatAuthorOnline(user.userIdEcpt))
        } ?: run {
            ringAvatarView.setShowOnlineStatus(false)
        }
        HeadHelper.loadAvatarWithFlag(ringAvatarView, user.avatarName, user.avatarColor)


        // The alias wins when it is non-empty; otherwise the signature stands in as the name.
        if (!TextUtils.isEmpty(user.alias)) {
            holder.setText(R.id.friend_name, user.alias)
        } else {
            holder.setText(R.id.friend_name, user.signature)
        }

        // 用户来源标识处理
        val fromView: TextView = holder.getView(R.id.tv_from)
        if (TextUtils.isEmpty(user.comeFrom)) {
            fromView.visibility = View.GONE
        } else {
            fromView.visibility = View.VISIBLE
            // The default style is set first, so a recycled row that was showing the friend style
            // is restored before the branches below.
            fromView.setBackgroundResource(R.drawable.bg_f7_corner_6)
            fromView.setTextColor(this.context.resources.getColor(R.color.color_s_06))
            // Mutual follow overrides both the style and the text, whatever comeFrom holds.
            if (user.mutualFollow) {
                fromView.setBackgroundResource(R.drawable.c_ct_ease_chat_msg_friend_bg)
                fromView.setTextColor(this.context.resources.getColor(R.color.color_s_17))
                fromView.text = this.context.resources.getString(R.string.c_ct_friend_str)
            } else if (user.comeFrom == ComeFrom.MATCHING.name) {
                fromView.text = this.context.resources.getString(R.string.c_ct_match_str)
            } else if (user.comeFrom == ComeFrom.LOVEBELL.name) {
                fromView.text = this.context.resources.getString(R.string.avatar_love_bell)
            } else if (user.comeFrom == ComeFrom.VIDEOMATCH.name) {
                fromView.text = "脸基尼"
            } else if (user.comeFrom == ComeFrom.VOICESTAR.name) {
                fromView.text = "声音星球"
            } else if (user.comeFrom == ComeFrom.MASKMATCH.name) {
                fromView.text = "蒙面闲聊"
            } else if (user.comeFrom == ComeFrom.NAWA_POP.name) {
                fromView.text = "NAWA POP"
            } else {
                fromView.text = this.context.resources.getString(R.string.c_ct_square_str)
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: UserConversation) {

        // A null user means the row is a group, read from imGroup.
        item.user?.let {
            bindUserItem(it, holder = holder)
        } ?: run {
            bindGroupItem(item.imGroup, holder = holder)
        }

    }

}
