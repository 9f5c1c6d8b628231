package cn.syvefen.android.chatroom.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.profile.UserSession
import cn.syvefen.android.chatroom.bean.GroupShareModel
import cn.syvefen.android.chatroom.databinding.LayoutInviteOffsiteGroupShareViewBinding
import com.bumptech.glide.Glide

/**
 * The card shown above the platforms when a group is shared outside the app: the sharer (the
 * current user's avatar and name), an invitation line and the group's card.
 */
class InviteOffSiteGroupShareView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private val binding = LayoutInviteOffsiteGroupShareViewBinding.inflate(LayoutInflater.from(context), this)

    fun bindData(model: GroupShareModel?) {
        val user = UserSession.getCurrentUser()
        binding.tvUserName.text = user?.signature ?: ""
        binding.tvTip.text = "邀请你加入群聊"
        user?.avatarName?.takeIf { it.startsWith("http") }?.let {
            Glide.with(binding.avatarView).load(it).circleCrop().into(binding.avatarView)
        }
        binding.groupCardView.bindGroup(model)
    }
}
