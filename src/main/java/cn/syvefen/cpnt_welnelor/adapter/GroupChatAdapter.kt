/*
 * Binds each UserConversation to an invite row showing the group's avatar, a display name and an
 * invite button. The two-argument convert hands off to the payload overload with an empty list, so
 * both bind paths run the same code. The button reads as already invited and is disabled when the
 * row's group is in invitedGroups. Taps on the button reach the base adapter's child-click
 * listener registered in init.
 */
package cn.syvefen.cpnt_welnelor.adapter

import android.text.TextUtils
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.chat.bean.ImGroupBean
import cn.syvefen.android.chat.bean.UserConversation
import cn.syvefen.android.lib.common.utils.StringUtils
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Rows whose conversation has no imGroup get a cleared avatar and name and the default invite button.
 */
class GroupChatAdapter : BaseQuickAdapter<UserConversation, BaseViewHolder>(R.layout.c_vp_item_room_invite_member) {

    /**
     * Checked with contains, so a match depends on ImGroupBean equality; while the list is empty,
     * every group row shows the enabled invite button.
     */
    private var invitedGroups: List<ImGroupBean> = mutableListOf()
    
    init {
        // Registering btn_invite sends its taps to the child-click listener instead of the
        // whole-item click.
        addChildClickViewIds(R.id.btn_invite)
    }

    override fun convert(holder: BaseViewHolder, item: UserConversation) {
        convert(holder, item, emptyList())
    }

    override fun convert(holder: BaseViewHolder, item: UserConversation, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        val avatar = holder.getView<RingAvatarView>(R.id.avatar)
        item.imGroup?.let {
            if (it.groupAvatarUrl != null) {
                // Values starting with http, which includes https, go straight to Glide; any other
                // non-null value is passed to HeadHelper as an avatar name.
                if (it.groupAvatarUrl.startsWith("http") || it.groupAvatarUrl.startsWith("https")) {
                    Glide.with(avatar)
                        .load(it.groupAvatarUrl)
                        .into(avatar)
                } else {
                    HeadHelper.loadAvatarWithFlag(
                        avatar,
                        it.groupAvatarUrl,
                        ""
                    )
                }
            } else {
                HeadHelper.loadAvatarWithFlag(
                    avatar,
                    it.groupAvatarUrl,
                    ""
                )
            }

            // Name priority is remark, then preGroupName, then groupName, then defaultGroupName
            // when groupName is empty; for example, an empty remark and a preGroupName of "A"
            // shows "A".
            if (!StringUtils.isEmpty(it.groupRemark)) {
                holder.setText(R.id.friend_name, it.groupRemark)
            } else if (!TextUtils.isEmpty(it.preGroupName)) {
                holder.setText(R.id.friend_name, it.preGroupName)
            } else {
                holder.setText(
                    R.id.friend_name, if (TextUtils.isEmpty(
                            it.groupName
                        )
                    ) it.defaultGroupName else it.groupName
                )
            }

            if (invitedGroups.contains(item.imGroup)) {
                holder.setText(R.id.btn_invite, R.string.c_vp_invited_open_mic_finish)
                holder.setEnabled(R.id.btn_invite, false)
            } else {
                holder.setText(R.id.btn_invite, R.string.invite_only)
                holder.setEnabled(R.id.btn_invite, true)
            }
        } ?: run {
            // A recycled holder may still show the previous row's avatar and text, so the Glide
            // request is cleared and the name and button are reset.
            Glide.with(avatar).clear(avatar)
            holder.setText(R.id.friend_name, "")
            holder.setText(R.id.btn_invite, R.string.invite_only)
            holder.setEnabled(R.id.btn_invite, true)
        }
    }
}
