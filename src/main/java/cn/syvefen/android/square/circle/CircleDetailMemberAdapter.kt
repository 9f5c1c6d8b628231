/*
 * Binds each Follower to an avatar row. The online-status indicator is shown only when onlineState
 * equals 1, and HeadHelper loads the avatar from the follower's avatar name and color.
 */
package cn.syvefen.android.square.circle

import cn.syvefen.android.square.R
import cn.syvefen.android.square.api.tag.bean.Follower
import cn.syvefen.android.square.databinding.CircleDetailMemberAvatarBinding
import cn.syvefen.android.utils.HeadHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CircleDetailMemberAdapter : BaseQuickAdapter<Follower, BaseViewHolder>(R.layout.circle_detail_member_avatar) {
    /**
     * Reassigned on every convert call, so it always refers to the row bound most recently, not to
     * any particular row.
     */
    lateinit var binding: CircleDetailMemberAvatarBinding
    override fun convert(holder: BaseViewHolder, follower: Follower) {
        binding = CircleDetailMemberAvatarBinding.bind(holder.itemView)
        binding.circleAvatar.setShowOnlineStatus(follower.onlineState == 1)
        HeadHelper.loadAvatarWithFlag(binding.circleAvatar, follower.avatarName, follower.avatarColor)
    }
}
