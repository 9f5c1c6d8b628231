/*
 * Renders a two-person announcement card: a bubble background image, two avatars with
 * gender-colored rings, and a two-line colored caption. bindData is the only entry point and runs
 * the steps in a fixed order: background first, then caption, then avatars with their borders. The
 * receiver is placed first in both the caption and the avatar row, and the sender second.
 */
package cn.syvefen.cpnt_welnelor.widget

import cn.syvefen.lib.utils.ext.truncate
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.chatroom.bean.CpUser
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.databinding.CVpCpDatingPlanViewBinding
import cn.syvefen.cpnt_welnelor.util.CommonUtil
import com.bumptech.glide.Glide
import utils.ContextUtils

class CPDatingPlanView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Set by inflation in init and attached directly to this layout.
     */
    private var binding: CVpCpDatingPlanViewBinding? = null


    init {
        binding =
            CVpCpDatingPlanViewBinding.inflate(LayoutInflater.from(context), this, true)

    }

    private fun setCpText(
        startName: String, secondName: String,
    ) {
        // Names are shortened through truncate, the first to 6 and the second to 7.
        val start = startName.truncate(6)
        val second = secondName.truncate(7)
        // Each setForegroundColor follows the segment it colors. The two names share one color and
        // the joining text uses another, with a line break before the second name.
        SpanUtils.with(binding?.tvCpName).append(start).setForegroundColor(Color.parseColor("#FFF500")).append("的CP")
            .setForegroundColor(Color.parseColor("#FFFFFF")).append("\n").append(second).setForegroundColor(Color.parseColor("#FFF500"))
            .append("驾到").setForegroundColor(Color.parseColor("#FFFFFF")).create()
    }

    private fun setAvatars(
        startUser: CpUser, secondUser: CpUser,
    ) {
        HeadHelper.loadAvatarWithFlag(
            binding?.startAvatar, startUser.avatarName, startUser.avatarColor
        )
        HeadHelper.loadAvatarWithFlag(
            binding?.secondAvatar,
            secondUser.avatarName,
            secondUser.avatarColor
        )
        setBorders(startUser, secondUser)
    }

    /**
     * Both rings are given a 1dp width before the gender color is applied.
     */
    private fun setBorders(startUser: CpUser, secondUser: CpUser) {
        binding?.startAvatar?.setBorderWidth(1.dp())
        binding?.secondAvatar?.setBorderWidth(1.dp())

        applyGenderBorder(binding?.startAvatar, startUser.gender)
        applyGenderBorder(binding?.secondAvatar, secondUser.gender)
    }

    private fun applyGenderBorder(
        imageView: RingAvatarView?, gender: Int,
    ) {
        // Gender 1 gets its own color, while 0 and any other value share the other color.
        imageView?.setBorderColor(
            when (gender) {
                0 -> Color.parseColor("#6675FF")
                1 -> Color.parseColor("#FF6682")
                else -> Color.parseColor("#6675FF")
            }
        )
    }

    private fun loadBubbleImage(bubbleUrl: String) {
        binding?.cpDatingPlaneBg?.let {
            // Skips loading when the view's context is already destroyed.
            if (!ContextUtils.isDestroyed(context)) {
                Glide.with(context).load(bubbleUrl).into(it)
            }
        }
    }

    fun bindData(
        senderUser: CpUser, receiverUser: CpUser, bubbleStyle: String,
    ) {
        loadBubbleImage(bubbleStyle)
        // Null signatures become empty strings. The receiver goes first here and in setAvatars, so
        // its name and avatar share the start position.
        setCpText(receiverUser.signature ?: "", senderUser.signature ?: "")
        setAvatars(receiverUser, senderUser)
    }
}
