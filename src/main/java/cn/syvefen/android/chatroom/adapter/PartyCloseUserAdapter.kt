/*
 * Lists users to invite and shows each one's avatar, online dot, name and gender. For shareSource
 * 1, 8 or 13 it also shows an invite button, whose look depends on whether the user's id is in
 * selectedUserIds. scene decides how selection works. Scene 1 keeps one selected row through
 * selectedFlags and selectedPosition. Scene 3 shows a check whose state comes from the
 * OnItemSelectedListener and is toggled visually on click. Other scenes only read selectedFlags.
 * Outside scene 3, resetSelectedFlags(count) must run before rows bind, because convert indexes
 * selectedFlags by position.
 */
package cn.syvefen.android.chatroom.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.callback.OnItemSelectedListener
import cn.syvefen.android.user.api.bean.UserBean
import cn.syvefen.android.utils.HeadHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 邀请好友列表
 */
class PartyCloseUserAdapter(
    private val shareSource: Int,
    private val scene: Int
) : BaseQuickAdapter<UserBean, BaseViewHolder>(R.layout.item_party_user_conversation), LoadMoreModule {
    /**
     * Filled from outside; convert only reads it to mark users as already invited.
     */
    val selectedUserIds: MutableSet<String> = mutableSetOf()
    /**
     * Starts empty, so binding any row outside scene 3 before resetSelectedFlags throws
     * ArrayIndexOutOfBoundsException.
     */
    private var selectedFlags: BooleanArray = booleanArrayOf()
    /**
     * -1 means no row is selected.
     */
    private var selectedPosition: Int = -1
    private var itemSelectedListener: OnItemSelectedListener? = null

    init {
        // Only registers btn_invite for child clicks; this class does not handle those clicks.
        addChildClickViewIds(R.id.btn_invite)
    }

    /**
     * Exact string match on the user id; an empty set returns false.
     */
    private fun isUserInvited(userIdEcpt: String): Boolean {
        selectedUserIds.forEach {
            if (it == userIdEcpt) {
                return true
            }
        }
        return false
    }

    /**
     * Clears only the flag. selectedPosition is kept, so the next click in scene 1 clears that
     * index again before setting the new one.
     */
    fun unselectCurrent() {
        if (scene != 1) {
            return
        }
        if (selectedPosition >= 0) {
            selectedFlags[selectedPosition] = false
            notifyItemChanged(selectedPosition)
        }
    }

    @Suppress("DEPRECATION")
    override fun convert(holder: BaseViewHolder, item: UserBean) {
        val avatar = holder.getView<RingAvatarView>(R.id.avatar)
        // avatar.reset() runs first because recycled holders still carry the previous user's
        // avatar state.
        avatar.reset()

        if (item.onlineState == 1) {
            avatar.setShowOnlineStatus(true)
        } else {
            avatar.setShowOnlineStatus(false)
        }

        HeadHelper.loadAvatarWithFlag(avatar, item.avatarName, item.avatarColor)

        // Falls back to the signature when the alias is null or empty.
        if (!TextUtils.isEmpty(item.alias)) {
            holder.setText(R.id.friend_name, item.alias)
        } else {
            holder.setText(R.id.friend_name, item.signature)
        }

        val ivGender = holder.getView<ImageView>(R.id.ivGender)
        ivGender.apply {
            // gender 1 shows the girl icon, and any other value shows the boy icon.
            if (item.gender == 1) setImageResource(R.drawable.lib_ct_icon_sex_girl) else setImageResource(R.drawable.lib_ct_icon_sex_boy)
        }

        if (shareSource == 1
            || shareSource == 8
            || shareSource == 13
        ) {
            holder.setVisible(R.id.btn_invite, true).also {
                val userIdEcpt = item.userIdEcpt
                val alreadyInvited = isUserInvited(userIdEcpt)

                // Invited rows get a disabled, dark button. Other rows get an enabled, light
                // "invite" button; both states are set in full because holders are reused.
                if (alreadyInvited) {
                    holder.setText(R.id.btn_invite, R.string.c_vp_invited_open_mic_finish).also {
                        holder.setEnabled(R.id.btn_invite, false)
                        holder.setTextColor(R.id.btn_invite, Color.parseColor("#7B76B0"))
                        holder.setBackgroundResource(R.id.btn_invite, R.drawable.lib_ct_btn_dark)
                    }
                } else {
                    holder.setText(R.id.btn_invite, R.string.invite_only).also {
                        holder.setEnabled(R.id.btn_invite, true)
                        holder.setTextColor(R.id.btn_invite, Color.parseColor("#81FEFF"))
                        holder.setBackgroundResource(R.id.btn_invite, R.drawable.lib_ct_btn_light)
                    }
                }
            }
        } else {
            holder.setGone(R.id.btn_invite, true)
        }

        // Flags are indexed by layoutPosition here, but by the click's position in setOnItemClick.
        val position = holder.layoutPosition
        if (scene == 3) {
            if (itemSelectedListener == null) {
                holder.setVisible(R.id.ivSelect, false)
            } else {
                holder.getView<ImageView>(R.id.ivSelect).apply {
                    this.setImageResource(R.drawable.lib_ct_item_selected)
                    // The checked state is asked from the listener on each bind, so a recycled row
                    // shows the listener's state and not the view's toggled flag.
                    this.isSelected = itemSelectedListener!!.hasSelected(item.userIdEcpt)
                }.also { holder.setVisible(R.id.ivSelect, true) }
            }
        } else {
            if (selectedFlags[position]) {
                holder.setVisible(R.id.ivSelect, true)
            } else {
                holder.setVisible(R.id.ivSelect, false)
            }
        }
    }

    /**
     * Sizes the flags to count, all false, and forgets the selected row. Call it whenever the item
     * count changes.
     */
    fun resetSelectedFlags(count: Int) {
        selectedFlags = BooleanArray(count)
        for (i in 0 until count) {
            selectedFlags[i] = false
        }
        selectedPosition = -1
    }

    fun setItemSelectedListener(listener: OnItemSelectedListener?) {
        this.itemSelectedListener = listener
    }

    override fun setOnItemClick(v: View, position: Int) {
        super.setOnItemClick(v, position)
        if (scene == 3) {
            var view = v.findViewById<ImageView>(R.id.ivSelect)
            // Only the view is toggled here; recording the choice is up to the listener or the
            // caller.
            view.isSelected = !view.isSelected
        }

        // Single selection. With selectedPosition 2 and a tap on row 5, flag 2 becomes false and
        // row 2 redraws, then flag 5 becomes true, row 5 redraws and selectedPosition becomes 5.
        if (scene == 1) {
            if (selectedPosition >= 0) {
                selectedFlags[selectedPosition] = false
                notifyItemChanged(selectedPosition)
            }

            // 设置选中状态
            selectedFlags[position] = true
            notifyItemChanged(position)
            selectedPosition = position
        }
    }
}
