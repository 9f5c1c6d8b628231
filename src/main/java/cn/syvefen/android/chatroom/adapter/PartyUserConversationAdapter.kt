/*
 * Shows a party share list in which each UserConversation row is either a user or a group. convert
 * binds the avatar and name, then the invite button, then the selection marker. Invite state comes
 * from selectedUserIds, which callers fill through getSelectedUserIds. The marker follows scene:
 * it is read from the item-selected listener when scene is 3 and from single-selection
 * selectedFlags when scene is 1.
 */
package cn.syvefen.android.chatroom.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.chat.bean.ImGroupBean
import cn.syvefen.android.chat.bean.UserConversation
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.callback.OnItemSelectedListener
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.android.component.square.service.ChatService
import cn.syvefen.android.lib.common.utils.StringUtils
import cn.syvefen.android.utils.HeadHelper
import cn.cynevel.android.component.SoulRouter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.util.LinkedHashSet

class PartyUserConversationAdapter(
    private var shareSource: Int, private val scene: Int
) : BaseQuickAdapter<UserConversation, BaseViewHolder>(R.layout.item_party_user_conversation, null) {

    private var itemSelectedListener: OnItemSelectedListener? = null

    /**
     * Ids that count as already invited. getSelectedUserIds returns this insertion-ordered set
     * itself, so additions made through it change how invite buttons bind on the next redraw.
     */
    private var selectedUserIds: MutableSet<String> = LinkedHashSet()
    /**
     * One flag per row position, empty until resetSelectionFlags sizes it to at least the row
     * count, which must happen before rows bind outside scene 3. selectedPosition is -1 while
     * nothing is chosen.
     */
    private var selectedFlags: BooleanArray = BooleanArray(0)
    private var selectedPosition: Int = -1

    init {
        // Registers the invite button so its taps go to the adapter's child-click listener rather
        // than the row click.
        addChildClickViewIds(R.id.btn_invite)
    }

    override fun convert(holder: BaseViewHolder, item: UserConversation) {
        val user = item.user
        if (user != null) {
            bindUserItem(user, holder)
            bindInviteButton(holder, item)
        } else {
            bindGroupItem(item.imGroup, holder)
            bindInviteButton(holder, item)
        }

        val pos = holder.layoutPosition

        //scene 为 3 时由监听器决定选中状态
        if (scene == 3) {
            // Group rows and a missing listener hide the marker, because hasSelected is asked by
            // user id only.
            if (itemSelectedListener == null || user == null) {
                holder.setVisible(R.id.ivSelect, false)
                return
            }
            holder.getView<ImageView>(R.id.ivSelect).apply {
                this.setImageResource(R.drawable.lib_ct_item_selected)
                this.isSelected = itemSelectedListener!!.hasSelected(user.userIdEcpt)
                holder.setVisible(R.id.ivSelect, true)
            }
            return
        }

        // Outside scene 3 the marker only shows or hides. Any scene other than 1 never sets a
        // flag, so no marker appears there.
        if (selectedFlags[pos]) {
            holder.setVisible(R.id.ivSelect, true)
        } else {
            holder.setVisible(R.id.ivSelect, false)
        }
    }

    private fun bindUserItem(bean: ImUserBean, holder: BaseViewHolder) {
        val ivAvatar = holder.getView<RingAvatarView>(R.id.avatar)
        ivAvatar.reset()

        // Online status depends on the chat service looked up through the router; without that
        // service the status dot is off.
        val iChatService = SoulRouter.instance().service(ChatService::class.java)
        if (iChatService != null) {
            ivAvatar.setShowOnlineStatus(iChatService.isChatAuthorOnline(bean.userIdEcpt))
        } else {
            ivAvatar.setShowOnlineStatus(false)
        }
        HeadHelper.loadAvatarWithFlag(ivAvatar, bean.avatarName, bean.avatarColor)

        if (!TextUtils.isEmpty(bean.alias)) {
            holder.setText(R.id.friend_name, bean.alias)
        } else {
            holder.setText(R.id.friend_name, bean.signature)
        }
    }

    private fun bindGroupItem(bean: ImGroupBean, holder: BaseViewHolder) {
        val ivAvatar = holder.getView<RingAvatarView>(R.id.avatar)
        ivAvatar.reset()
        ivAvatar.setIsCircle(false)
        ivAvatar.setShowOnlineStatus(false)
        if (bean.groupAvatarUrl != null) {
            // Values starting with http are loaded as URLs through Glide, with the default avatar
            // as placeholder and error image. Anything else is treated as an avatar name with an
            // empty color.
            if (bean.groupAvatarUrl.startsWith("http") || bean.groupAvatarUrl.startsWith("https")) {
                Glide.with(ivAvatar)
                    .load(bean.groupAvatarUrl)
                    .placeholder(R.drawable.avatar)
                    .error(R.drawable.avatar)
                    .into(ivAvatar)
            } else {
                HeadHelper.loadAvatarWithFlag(ivAvatar, bean.groupAvatarUrl, "")
            }
        } else {
            HeadHelper.loadAvatarWithFlag(ivAvatar, bean.groupAvatarUrl, "")
        }
        //群名称优先级：群备注 》 preGroupName 》 群名（为空时用默认群名）
        if (!StringUtils.isEmpty(bean.groupRemark)) {
            holder.setText(R.id.friend_name, bean.groupRemark)
        } else if (!TextUtils.isEmpty(bean.preGroupName)) {
            holder.setText(R.id.friend_name, bean.preGroupName)

        } else {
            holder.setText(
                R.id.friend_name, if (TextUtils.isEmpty(bean.groupName)) bean.defaultGroupName else bean.groupName
            )
        }
    }

    private fun bindInviteButton(holder: BaseViewHolder, conversation: UserConversation) {
        // The invite button appears only for shareSource 1, 8 or 13 and is removed from layout for
        // every other source.
        if (shareSource != 1 && shareSource != 8 && shareSource != 13) {
            holder.setGone(R.id.btn_invite, true)
            return
        }

        holder.setVisible(R.id.btn_invite, true)

        // Users match on userIdEcpt and groups on groupId as text. A row with neither matches only
        // an empty string in the set.
        val userIdEcpt = when {
            conversation.user != null -> conversation.user.userIdEcpt
            conversation.imGroup != null -> conversation.imGroup.groupId.toString()
            else -> ""
        }
        if (isUserSelected(userIdEcpt)) {
            holder.setText(R.id.btn_invite, R.string.c_vp_invited_open_mic_finish)
            holder.setEnabled(R.id.btn_invite, false)
        } else {
            holder.setText(R.id.btn_invite, R.string.invite_only)
            holder.setEnabled(R.id.btn_invite, true)
        }
    }

    private fun isUserSelected(userIdEcpt: String): Boolean {
        return selectedUserIds.any { it == userIdEcpt }
    }

    /**
     * In scene 3 this flips the marker view's selected state directly. Scene 1 keeps one choice:
     * picking row 5 after row 2 clears flag 2, redraws row 2, sets flag 5, redraws row 5 and
     * stores 5.
     */
    override fun setOnItemClick(v: View, position: Int) {
        super.setOnItemClick(v, position)
        if (scene == 3) {
            v.findViewById<ImageView>(R.id.ivSelect).apply {
                this.isSelected = !this.isSelected
            }
        }
        if (scene != 1) {
            return
        }
        if (selectedPosition >= 0) {
            selectedFlags[selectedPosition] = false
            notifyItemChanged(selectedPosition)
        }
        selectedFlags[position] = true
        notifyItemChanged(position)
        selectedPosition = position

    }

    /**
     * Unsets and redraws the chosen row but leaves selectedPosition as it is, so the next click
     * clears that entry again before setting the new one.
     */
    fun clearSelection() {
        if (scene != 1) {
            return
        }
        if (selectedPosition >= 0) {
            selectedFlags[selectedPosition] = false
            notifyItemChanged(selectedPosition)
        }
    }

    fun getSelectedUserIds(): MutableSet<String> {
        return selectedUserIds
    }

    fun resetSelectionFlags(size: Int) {
        selectedFlags = BooleanArray(size) { false }
        selectedPosition = -1
    }

    fun setOnItemSelectedListener(listener: OnItemSelectedListener?) {
        itemSelectedListener = listener
    }
}
