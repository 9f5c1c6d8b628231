/*
 * Binds UserBean rows of a load-more list, showing avatar with pendant, signature text, sex icon,
 * a status line and follow/chat buttons. The status line shows last-login text when playType is -1
 * or the WESTWORLD code. Otherwise it shows the bracketed game name plus room name. Taps are
 * forwarded to the optional callback with the row's item.
 */
package cn.syvefen.android.component.chat.ixderia.adapter

import android.os.Build.VERSION_CODES.M
import android.view.View
import androidx.annotation.RequiresApi
import cn.syvefen.android.client.component.middle.platform.ixderia.bean.GameConstant
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.databinding.CSgFgmtUserItemBinding
import cn.syvefen.android.component.chat.ixderia.callback.RelationshipListCallback
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.user.api.bean.UserBean
import cn.syvefen.android.utils.HeadHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class RelationshipListAdapter : BaseQuickAdapter<UserBean, BaseViewHolder>(R.layout.c_sg_fgmt_user_item),
    LoadMoreModule {

    /**
     * The 53 dp is scaled up by 1.2. At density 3 that is 159 × 1.2 = 190.8, truncated to 190 px.
     */
    private val avatarSize = ((dp(53) ) * 1.2).toInt()

    /**
     * Overwritten on every convert call, so it only refers to the row bound last. Click lambdas
     * capture item, not this field.
     */
    private lateinit var binding: CSgFgmtUserItemBinding
    /**
     * While null, follow, chat and avatar taps do nothing.
     */
    var callback: RelationshipListCallback? = null
    /**
     * A code of 2 whose name is "X" yields "[ X ]".
     */
    private fun formatPlayType(playType: Int?): String {
        return "[ ${GameConstant.getNameByCode(playType)} ]"
    }

    /**
     * Needed because setTextAppearance(int) on a view exists only from API 23.
     */
    @RequiresApi(M)
    override fun convert(holder: BaseViewHolder, item: UserBean) {
        binding = CSgFgmtUserItemBinding.bind(holder.itemView)

        // 加载头像、尺寸
        HeadHelper.loadAvatarWithFlag(binding.ivAvatar, item?.avatarName, item?.avatarColor)
        // Draws the pendant at avatarSize so it is larger than the 53 dp avatar.
        HeadHelper.loadPendantWithSizeInt(item?.commodityUrl, binding.ivAvatar, avatarSize)

        // 昵称
        binding.tvNickName.text = item?.signature

        // 性别icon
        binding.ivSex.isSelected = (item?.gender == 0)

        // other info（游玩类型和组队信息/在线状态）
        if (item?.playType == -1 || item?.playType == GameConstant.WESTWORLD.code) {
            // 在线状态
            binding.tvOtherInfo.setTextAppearance(R.style.GamePartnersStatusTextNormStyle)
            // This branch also sets the normal style, so a recycled row does not keep the
            // highlighted style.
            binding.tvOtherInfo.text = item?.lastLoginText
        } else {
            // 透传组队信息 roomName
            binding.tvOtherInfo.setTextAppearance(R.style.GamePartnersStatusTextStyle)
            // With roomName null, the fixed invitation text follows the bracketed game name
            // instead.
            binding.tvOtherInfo.text = formatPlayType(item?.playType) + (item?.roomName ?: " 一起来玩游戏吧")
        }

        // 关注 [X]
        if (item?.follow == true) {// 已关注
            // Rows are recycled, so both branches must set visibility. A hidden button may still
            // hold an earlier listener.
            binding.tvFocus.visibility = View.GONE
        } else {
            binding.tvFocus.visibility = View.VISIBLE
            // Set again on every bind so the listener refers to this row's item.
            binding.tvFocus.setOnClickListener {
                callback?.onFocusClick(item)
            }
        }

        // chat
        binding.tvChat.setOnClickListener {
            // Passes this row's item to the callback.
            callback?.onPrivateChatClick(item)
        }

        // avatar
        binding.ivAvatar.setOnClickListener {
            // Passes this row's item to the callback.
            callback?.onAvatarClick(item)
        }
    }

}
