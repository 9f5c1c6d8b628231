/*
 * Binds each UserConversation row, holding either a user or a group, into item_user_conversation,
 * showing an avatar, a name, an origin tag, an invite button and a selection icon. convert sends
 * user rows to bindUserItem and group rows to bindGroupItem, then to bindInviteButton, and then
 * sets the ivSelect icon according to scene. In scene 3 the selection comes from the external
 * OnItemSelectedListener. Scene 1 keeps a single selection in selectedStates and
 * lastSelectedPosition, which resetSelectedStates must size before rows bind. Invite state is read
 * from selectedUserIds, which callers fill through the live set that getSelectedUserIds returns.
 */
package cn.syvefen.android.chatroom.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.chat.bean.ImGroupBean
import cn.syvefen.android.chat.bean.UserConversation
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.callback.OnItemSelectedListener
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.android.component.square.service.ChatService
import cn.syvefen.android.lib.common.utils.StringUtils
import cn.syvefen.android.user.api.bean.ComeFrom
import cn.syvefen.android.utils.HeadHelper
import cn.cynevel.android.component.SoulRouter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 会话适配器
 *
 * @property shareSource 分享类型
 * @property scene 选择场景类型
 */
class UserConversationAdapter(
    private val shareSource: Int,
    private val scene: Int
) :
    BaseQuickAdapter<UserConversation, BaseViewHolder>(R.layout.item_user_conversation) {

    // 点击事件监听器
    private var itemSelectedListener: OnItemSelectedListener? = null

    //被邀请的用户
    private val selectedUserIds = mutableSetOf<String>()


    // 维护每个item的选择状态
    private var selectedStates: BooleanArray = BooleanArray(0)

    /**
     * Index of the row currently marked in scene 1, or -1 when no row is marked. setOnItemClick
     * uses it to unmark the previous row before it marks the new one.
     */
    private var lastSelectedPosition: Int = -1

    /**
     * Replaces the array with size entries, all false, and forgets the last selection. Call it
     * with at least the item count whenever data changes. In every scene except 3, convert indexes
     * selectedStates by layout position, so the initial size of 0 is out of range on the first
     * bind.
     */
    fun resetSelectedStates(size: Int) {
        selectedStates = BooleanArray(size) { false }
        lastSelectedPosition = -1
    }

    /**
     * Returns the live set, not a copy, so ids the caller adds show as already invited the next
     * time those rows bind.
     */
    fun getSelectedUserIds(): MutableSet<String> {
        return selectedUserIds
    }
    init {
        // Registers the invite button for the base adapter's child-click callbacks. This adapter
        // itself only changes the button's text, visibility and enabled state.
        addChildClickViewIds(R.id.btn_invite)

    }

    // 判断用户是否在selectedUserIds中
    private fun isUserInvited(userIdEcpt: String): Boolean {
        return selectedUserIds.contains(userIdEcpt)
    }


    /**
     * Group rows show a non-circular avatar without online status. The name falls back from
     * groupRemark to preGroupName to groupName, and uses defaultGroupName when groupName is empty
     * too. For example, an empty remark, preGroupName and groupName give defaultGroupName.
     */
    private fun bindGroupItem(bean: ImGroupBean, holder: BaseViewHolder) {
        val avatarView = holder.getView<RingAvatarView>(R.id.avatar)
        avatarView.reset()
        avatarView.setIsCircle(false)
        avatarView.setShowOnlineStatus(false)
        // Values starting with http load through Glide, with the default avatar as both
        // placeholder and error image. Any other non-null value goes to HeadHelper with an empty
        // flag.
        if (bean.groupAvatarUrl != null) {
            when {
                bean.groupAvatarUrl.startsWith("http") -> Glide.with(avatarView).load(bean.groupAvatarUrl)
                    .placeholder(R.drawable.avatar).error(R.drawable.avatar).into(avatarView)
                bean.groupAvatarUrl.startsWith("https") -> Glide.with(avatarView)
                    .load(bean.groupAvatarUrl).placeholder(R.drawable.avatar).error(R.drawable.avatar).into(avatarView)
                else -> HeadHelper.loadAvatarWithFlag(avatarView, bean.groupAvatarUrl, "")
            }
        } else {
            // A null URL is still passed to HeadHelper, with an empty flag.
            HeadHelper.loadAvatarWithFlag(avatarView, bean.groupAvatarUrl, "")
        }

        if (!StringUtils.isEmpty(bean.groupRemark)) {
            holder.setText(R.id.friend_name, bean.groupRemark)
        } else if (!TextUtils.isEmpty(bean.preGroupName)) {
            holder.setText(R.id.friend_name, bean.preGroupName)
        } else {
            holder.setText(
                R.id.friend_name,
                if (TextUtils.isEmpty(bean.groupName)) bean.defaultGroupName else bean.groupName
            )
        }
    }

    /**
     * User rows show the online status, the avatar built from avatarName and avatarColor, the
     * alias or else the signature as the name, and an origin tag in tv_from.
     */
    private fun bindUserItem(bean: ImUserBean, holder: BaseViewHolder) {
        val avatarView = holder.getView<RingAvatarView>(R.id.avatar)
        avatarView.reset()
        // The chat service is looked up through the router on every bind. If it is unavailable,
        // the online indicator is set off so that a reused holder does not keep the previous row's
        // state.
        val chatService = SoulRouter.instance().service(ChatService::class.java)
        if (chatService != null) {
            avatarView.setShowOnlineStatus(chatService.isChatAuthorOnline(bean.userIdEcpt))
        } else {
            avatarView.setShowOnlineStatus(false)
        }
        HeadHelper.loadAvatarWithFlag(
            avatarView,
            bean.avatarName,
            bean.avatarColor
        )
        if (!TextUtils.isEmpty(bean.alias)) {
            holder.setText(R.id.friend_name, bean.alias)
        } else {
            holder.setText(R.id.friend_name, bean.signature)
        }
        val textView = holder.getView<TextView>(R.id.tv_from)
        // An empty comeFrom hides the tag. Otherwise the tag is shown with the default background
        // and color first, and the mutual-follow branch then overrides them.
        if (TextUtils.isEmpty(bean.comeFrom)) {
            textView.visibility = View.GONE
        } else {
            textView.visibility = View.VISIBLE
            textView.setBackgroundResource(R.drawable.bg_f7_corner_6)
            textView.setTextColor(context.resources.getColor(R.color.color_s_06))
            // Mutual follow takes precedence over comeFrom: such rows get the friend style and
            // text whatever their origin.
            if (bean.mutualFollow) {
                textView.setBackgroundResource(R.drawable.c_ct_ease_chat_msg_friend_bg)
                textView.setTextColor(context.resources.getColor(R.color.color_s_17))
                textView.text = context.resources.getString(R.string.c_ct_friend_str)
            } else {
                // comeFrom is compared with ComeFrom constant names. Any value not matched here,
                // including unknown ones, gets the square label.
                when {
                    bean.comeFrom == ComeFrom.MATCHING.name -> {
                        textView.text = context.resources.getString(R.string.c_ct_match_str)
                    }
                    bean.comeFrom == ComeFrom.LOVEBELL.name -> {
                        textView.text = context.resources.getString(R.string.avatar_love_bell)
                    }
                    bean.comeFrom == ComeFrom.VIDEOMATCH.name -> {
                        textView.text = "脸基尼"
                    }
                    bean.comeFrom == ComeFrom.VOICESTAR.name -> {
                        textView.text = "声音星球"
                    }
                    bean.comeFrom == ComeFrom.MASKMATCH.name -> {
                        textView.text = "蒙面闲聊"
                    }
                    else -> {
                        textView.text = context.resources.getString(R.string.c_ct_square_str)
                    }
                }
            }
        }
    }
    /**
     * The button is visible only when shareSource is 1, 8 or 11; otherwise it is gone. The key
     * checked against selectedUserIds is the user's userIdEcpt, or else the group's groupId as
     * text, so the set holds user ids and group ids alike.
     */
    private fun bindInviteButton(holder: BaseViewHolder, conversation: UserConversation) {
        when (shareSource) {
            1, 8, 11 -> {
                holder.setVisible(R.id.btn_invite, true)
                val userIdEcpt: String = when {
                    conversation.user != null -> conversation.user.userIdEcpt
                    conversation.imGroup != null -> conversation.imGroup?.groupId.toString()
                    else -> ""  // 如果两者都为空，则返回空字符串
                }

                // 检查用户是否已被邀请
                if (isUserInvited(userIdEcpt)) {
                    // An already invited row shows the finished text and its button is disabled,
                    // so it cannot be pressed again.
                    holder.setText(R.id.btn_invite, R.string.c_vp_invited_open_mic_finish)
                    holder.setEnabled(R.id.btn_invite, false)
                } else {
                    holder.setText(R.id.btn_invite, R.string.invite_only)
                    holder.setEnabled(R.id.btn_invite, true)
                }
            }
            else -> {
                holder.setGone(R.id.btn_invite, true)
            }
        }
    }

    // 清除上次的选中状态
    fun clearSelection() {
        // Only scene 1 tracks a single selection; other scenes ignore this call.
        // lastSelectedPosition keeps its value.
        if (scene != 1) return
        lastSelectedPosition.takeIf { it >= 0 }?.let {
            selectedStates[it] = false
            notifyItemChanged(it)
        }
    }

    /**
     * Binds the content first and then the selection icon. In scene 3 the icon reflects the
     * listener's hasSelected for user rows, and it is hidden for group rows or when no listener is
     * set. In every other scene it follows selectedStates at the holder's layout position.
     */
    override fun convert(holder: BaseViewHolder, item: UserConversation) {
        val bean = item.user
        if (bean != null) {
            bindUserItem(bean, holder)
            bindInviteButton(holder, item)
        } else {
            bindGroupItem(item.imGroup, holder)
            bindInviteButton(holder, item)
        }
        val position = holder.layoutPosition
        when (scene) {
            3 -> {
                if (itemSelectedListener != null && bean != null) {
                    val itemView = holder.getView<ImageView>(R.id.ivSelect)
                    itemView.setImageResource(R.drawable.lib_ct_item_selected)
                    itemView.isSelected = itemSelectedListener!!.hasSelected(bean.userIdEcpt)
                    holder.setVisible(R.id.ivSelect, true)
                } else {
                    holder.setVisible(R.id.ivSelect, false)
                }
            }

            else -> {
                // layoutPosition indexes selectedStates directly, so the array must cover every
                // bound row; see resetSelectedStates.
                if (selectedStates[position])
                    holder.setVisible(R.id.ivSelect, true)
                else
                    holder.setVisible(R.id.ivSelect, false)
            }
        }
    }

    // 设置监听器
    fun setOnItemSelectedListener(listener: OnItemSelectedListener?) {
        this.itemSelectedListener = listener
    }

    /**
     * Runs the base click handling first, then updates the selection. Scene 3 flips the selected
     * flag only on the clicked view's icon, without touching adapter state, so a later rebind
     * restores it from the listener.
     */
    override fun setOnItemClick(v: View, position: Int) {
        super.setOnItemClick(v, position)
        when (scene) {
            3 -> {
                val ivSelect = v.findViewById<ImageView>(R.id.ivSelect)
                ivSelect.isSelected = !ivSelect.isSelected
            }
        }
        if (scene == 1) {
            // Scene 1 is single choice. For example, clicking row 2 marks it and records 2.
            // Clicking row 5 next unmarks and redraws row 2, then marks 5 and records 5. Clicking
            // the same row again unmarks and remarks it, so it stays selected.
            lastSelectedPosition.takeIf { it >= 0 }?.let {
                selectedStates[it] = false
                notifyItemChanged(it)
            }
            selectedStates[position] = true
            notifyItemChanged(position)
            lastSelectedPosition = position
        }
    }
}
