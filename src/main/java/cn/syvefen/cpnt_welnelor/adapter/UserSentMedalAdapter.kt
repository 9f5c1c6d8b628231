/*
 * Lists users who were sent something, each with a 1-based rank, avatar, name and a revoke button
 * whose look follows hasRevoke. The payload overload lets callers refresh only the button by
 * notifying with DATA_PARTIAL_UPDATE, leaving avatar and rank untouched.
 */
package cn.syvefen.cpnt_welnelor.adapter

import android.widget.TextView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.UserSendInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The adapter holds a mutable copy of users made at construction, so reassigning users later does
 * not change the displayed data.
 */
class UserSentMedalAdapter(var users: List<UserSendInfo>) :
    BaseQuickAdapter<UserSendInfo, BaseViewHolder>(R.layout.c_vp_item_sent_room_user, users.toMutableList()) {

    private fun bindPosition(holder: BaseViewHolder, item: UserSendInfo) {
        // The rank is the item's index in the adapter data plus one, so the first user shows 1; an
        // item not found gives -1 and shows 0.
        val position = getItemPosition(item)
        holder.setText(R.id.tvDesc, (position + 1).toString())
    }

    private fun bindUserInfo(holder: BaseViewHolder, item: UserSendInfo) {
        //头像信息
        val ivAvatar = holder.getView<RingAvatarView>(R.id.userAvatar)
        HeadHelper.loadAvatarWithFlag(
            ivAvatar,
            item.avatarName,
            item.avatarColor
        )

        //昵称
        holder.getView<TextView>(R.id.tvName).text = item.signature?:""
    }


    /**
     * 撤回按钮展示
     */
    private fun bindRecycleButton(holder: BaseViewHolder, item: UserSendInfo) {
        val recycleTv = holder.getView<TextView>(R.id.btnRecycle)
        // When hasRevoke is true the button shows '已撤回' with the unavailable background and s06
        // colour; when false it shows '撤回' with the invite background.
        recycleTv.text = if(item.hasRevoke) "已撤回" else "撤回"
        recycleTv.setBackgroundResource(if(item.hasRevoke) R.drawable.c_vp_bg_can_not_use_action else R.drawable.c_vp_bg_room_invite_corner23)
        recycleTv.setTextColor(if(item.hasRevoke) recycleTv.resources.getColor(R.color.color_s06) else recycleTv.resources.getColor(R.color.color_s_01))
    }

    override fun convert(holder: BaseViewHolder, item: UserSendInfo) {
        bindUserInfo(holder, item)
        bindPosition(holder, item)
        bindRecycleButton(holder,item)
    }

    /**
     * Each payload is cast to Int, and a cast fails for any other type. A payload equal to
     * DATA_PARTIAL_UPDATE rebinds only the button, and other values do nothing.
     */
    override fun convert(holder: BaseViewHolder, item: UserSendInfo, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        // 检查是否有部分更新的 payload
        if (payloads.isNotEmpty()) {
            for (payload in payloads) {
                if ((payload as Int) == UserSentMedalAdapter.DATA_PARTIAL_UPDATE) {
                    bindRecycleButton(holder,item)
                }
            }
        } else {
            bindUserInfo(holder, item)
            bindPosition(holder, item)
            bindRecycleButton(holder, item)
        }
    }

    companion object {
        const val DATA_PARTIAL_UPDATE = 1
    }

}
