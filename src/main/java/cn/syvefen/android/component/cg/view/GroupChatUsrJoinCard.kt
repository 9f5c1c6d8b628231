package cn.syvefen.android.component.cg.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import cn.syvefen.android.component.cg.bean.UserIntroCardBean
import cn.syvefen.android.component.chat.databinding.CCtGroupUserJoinCardViewBinding
import cn.syvefen.android.component.utils.ChatTimeFormatter
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.imlib.msg.ImMessage

/**
 * Group chat row telling that a member joined: the member's avatar, the join text (the card's, else
 * the message's), the time, and an arrow that opens or folds the intro.
 */
class GroupChatUsrJoinCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = CCtGroupUserJoinCardViewBinding.inflate(LayoutInflater.from(context), this)

    fun setData(message: ImMessage, card: UserIntroCardBean?) {
        binding.tvTime.text = ChatTimeFormatter.formatRelativeTime(message.serverTime)
        binding.descTv.text = card?.userJoinGroupTxt ?: message.groupMsg?.text
        HeadHelper.loadAvatarWithFlag(binding.userAvatar, card?.avatarName, card?.avatarColor)
        showOpen(card?.isOpen == true)
        binding.fold.setOnClickListener {
            card ?: return@setOnClickListener
            card.isOpen = !card.isOpen
            showOpen(card.isOpen)
        }
    }

    private fun showOpen(open: Boolean) {
        binding.content.visibility = if (open) VISIBLE else GONE
        binding.fold.rotation = if (open) 180f else 0f
    }
}
