/*
 * Binds the rows of a user list for sending a pet medal: avatar and nickname, a left-hand badge or
 * rank number, and a send button. For each row convert fills the user info, then the description,
 * then the button. The description shows an owner or manager badge, or else the row's 1-based
 * position. The button is disabled once the user has been sent a medal. The isLevelLadderMedal
 * flag holds for the whole adapter and switches the badge texts and backgrounds to the ladder
 * style. LoadMoreModule adds the library's load-more support to the list.
 */
package cn.syvefen.cpnt_welnelor.ui.chatroom.dialog

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.chatroom.bean.SendPetMedalUserBean
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

internal class MedalCurrentAdapter constructor(
    private var users: MutableList<SendPetMedalUserBean>,
    var isLevelLadderMedal: Boolean = false
) : BaseQuickAdapter<SendPetMedalUserBean, BaseViewHolder>(
    R.layout.c_vp_item_room_user
), LoadMoreModule {
     override fun convert(holder: BaseViewHolder, item: SendPetMedalUserBean) {
        bindUserInfo(holder, item)
        bindDescView(holder, item)
        bindSendButton(holder, item)
    }

    /**
     * 发送按钮
     */
    private fun bindSendButton(holder: BaseViewHolder, item: SendPetMedalUserBean) {
        val btnSend: TextView = holder.getView(R.id.btnSend)
        // Ladder mode gives the button its own background; otherwise the background from the
        // layout is kept.
        if (isLevelLadderMedal) {
            btnSend.setBackgroundResource(R.drawable.c_vp_state_enable_shape_s04_corner_16)
        }
        //是否已经送过
        if (item.hasSend == true) {
            btnSend.isEnabled = false
            btnSend.text = btnSend.context.resources.getString(R.string.c_vp_already_send)
        } else {
            btnSend.isEnabled = true
            btnSend.text = btnSend.context.resources.getString(R.string.c_vp_send)
        }
    }

    /**
     * 描述
     */
    private fun bindDescView(holder: BaseViewHolder, item: SendPetMedalUserBean) {
        val tvDesc: TextView = holder.getView(R.id.tvDesc)
        // Here a null role flag counts as set, while the text chosen below only tests for true, so
        // a row with null flags gets badge styling around a rank number.
        if (item.isOwner != false || item.isManager != false) {
            // In ladder mode only managers get the separate background; the owner keeps the blue
            // one.
            if (isLevelLadderMedal) {
                if (item.isManager == true) {
                    tvDesc.setBackgroundResource(R.drawable.c_vp_shape_s11_corner_10)
                } else {
                    tvDesc.setBackgroundResource(R.drawable.c_vp_shape_rect_room_user_blue)
                }
            } else {
                tvDesc.setBackgroundResource(R.drawable.c_vp_shape_rect_room_user_blue)
            }
            tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            tvDesc.setTextColor(tvDesc.context.resources.getColor(R.color.white))
        } else {
            tvDesc.setBackgroundResource(0)
            tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            tvDesc.setTextColor(tvDesc.context.resources.getColor(R.color.color_474747))
        }
        // Owner takes precedence over manager; anyone else shows their list position plus one, so
        // the item at index 2 shows "3".
        tvDesc.text = if (true == item.isOwner) {
            "群\n主"
        } else if (item.isManager == true) {
            if (isLevelLadderMedal) {
                "管\n理"
            } else {
                "管\n理\n员"
            }
        } else {
            (getItemPosition(item) + 1).toString()
        }
    }

    /**
     * 用户信息
     */
    private fun bindUserInfo(holder: BaseViewHolder, item: SendPetMedalUserBean) {
        HeadHelper.loadAvatarWithFlag(
            holder.getView<View>(R.id.userAvatar) as RingAvatarView?,
            item.avatarName,
            item.avatarColor
        )
        val tvName: TextView = holder.getView(R.id.tvName)
        val nickName = item.nickName
        // A null nickname is shown as empty text, so a recycled row never keeps the previous
        // user's name.
        tvName.text = nickName ?: ""
    }
}
