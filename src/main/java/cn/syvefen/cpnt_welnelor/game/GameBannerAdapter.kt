/*
 * Binds FastGameRoomModel items into banner pages, picking one of three card layouts and binders
 * from each item's playType. getViewType feeds both getLayoutId, which inflates the matching
 * layout, and bindData, which dispatches to the same-typed binder, so each page's views exist for
 * the binder that fills them. Game and west-world cards share getFlagResource for their corner
 * icon. Ad cards load the ad image and route clicks through ChatRoomRouter.
 */
package cn.syvefen.cpnt_welnelor.game

import android.widget.ImageView
import android.widget.TextView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.widget.image.MateImageView
import cn.syvefen.android.client.component.middle.platform.ixderia.bean.GameConstant
import cn.syvefen.android.client.component.middle.platform.view.MultiBorderImageView
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.ui.chatroom.ChatRoomRouter
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.cynevel.insight.log.core.SLogHolder
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

internal class GameBannerAdapter : BaseBannerAdapter<FastGameRoomModel>() {

    companion object {
        private const val TAG = "GameBannerAdapter"
    }

    /**
     * viewType here is the playType from getViewType; any code other than WESTWORLD or
     * ADVERTISEMENT falls to the ordinary game card.
     */
    override fun getLayoutId(viewType: Int): Int {
        return when {
            viewType == GameConstant.WESTWORLD.code -> R.layout.c_vp_item_pager_card_west_world

            viewType == GameConstant.ADVERTISEMENT.code -> R.layout.c_vp_item_pager_card_ad
            else -> R.layout.c_vp_item_pager_card_game
        }
    }

    override fun getViewType(position: Int): Int {
        // A null playType is treated as 0.
        return mData[position].playType ?: 0
    }

    override fun bindData(holder: BaseViewHolder<FastGameRoomModel>?, data: FastGameRoomModel?, position: Int, pageSize: Int) {
        // Type is re-derived from position, the same way the layout was chosen, so each binder
        // only looks up view ids present in its own layout.
        when (val type = getViewType(position)) {
            GameConstant.WESTWORLD.code -> bindWestWorldCard(holder, data, position, pageSize)
            GameConstant.ADVERTISEMENT.code -> bindAdCard(holder, data, position, pageSize)
            else -> bindGameCard(holder, data, position, pageSize)
        }
    }

    /**
     * 绑定西部世界的房间item
     */
    private fun bindWestWorldCard(holder: BaseViewHolder<FastGameRoomModel>?, data: FastGameRoomModel?, position: Int, pageSize: Int) {
        // The avatar is drawn under a mask with a west-world border at 30 dp by 30 dp.
        holder?.findViewById<MultiBorderImageView>(R.id.multiBorderView)?.loadImage(
            data?.avatarName,
            R.drawable.img_mask_content,
            R.drawable.c_vp_border_west_world,
            30.dp(),
            30.dp(),
        )
        val iv = holder?.findViewById<ImageView>(R.id.ivFlag)
        val iconResId = getFlagResource(data?.playType)
        // -1 is getFlagResource's marker for no icon. Both branches set visibility so a reused
        // page does not keep the previous item's flag state.
        if (iconResId != -1) {
            iv.ensureVisible()
            iv?.setImageResource(iconResId)
        } else {
            iv.ensureGone()
        }
        // The item's signature, not its room name, fills the name field.
        holder?.findViewById<TextView>(R.id.tvName)?.text = data?.signature
        holder?.findViewById<TextView>(R.id.tvRoomName)?.text = data?.roomName

        holder?.findViewById<TextView>(R.id.tvPlayName)?.text =
            GameConstant.getNameByCode(data?.playType)
    }

    /**
     * 绑定普通游戏房间item
     */
    private fun bindGameCard(holder: BaseViewHolder<FastGameRoomModel>?, data: FastGameRoomModel?, position: Int, pageSize: Int) {
        val iv = holder?.findViewById<ImageView>(R.id.ivFlag)
        val iconResId = getFlagResource(data?.playType)
        if (iconResId != -1) {
            iv.ensureVisible()
            iv?.setImageResource(iconResId)
        } else {
            iv.ensureGone()
        }
        // The avatar is drawn from avatarName and avatarColor instead of the masked image used by
        // west-world cards.
        holder?.findViewById<RingAvatarView>(R.id.avatarView)?.let { avatar ->
            HeadHelper.loadAvatarWithFlag(avatar, data?.avatarName, data?.avatarColor)
        }
        holder?.findViewById<TextView>(R.id.tvName)?.text = data?.signature
        holder?.findViewById<TextView>(R.id.tvRoomName)?.text = data?.roomName
        holder?.findViewById<TextView>(R.id.tvPlayName)?.text =
            GameConstant.getNameByCode(data?.playType)
    }

    /**
     * 绑定广告item
     */
    private fun bindAdCard(holder: BaseViewHolder<FastGameRoomModel>?, data: FastGameRoomModel?, position: Int, pageSize: Int) {
        val ivAdPic = holder?.findViewById<MateImageView>(R.id.ivAdPic)
        ivAdPic?.loadUrl(data?.advertise?.imgUrl)
        val jumpUrl = data?.advertise?.jumpUrl
        // A null or empty link clears any listener left from an earlier bind, making the image
        // inert instead of opening a blank route.
        if (jumpUrl.isNullOrEmpty()) {
            SLogHolder.logger.e(TAG, "广告对应的跳转链接缺失，无法跳转")
            ivAdPic?.setOnClickListener(null)
        } else {
            // jumpUrl is smart-cast to non-null here and captured by the listener.
            ivAdPic?.setOnClickListener { ChatRoomRouter.openRouteUrl(jumpUrl) }
        }
    }

    /**
     * 根据游戏类型获取对应的图标资源
     */
    private fun getFlagResource(playType: Int?): Int {
        // TURTLESOUP, WORDGUESS and WHOISSPY all share the party flag. Any other code, including
        // ADVERTISEMENT or null, yields -1.
        return when {
            playType == GameConstant.WESTWORLD.code -> R.drawable.c_vp_flag_intelligence
            playType == GameConstant.TURTLESOUP.code || playType == GameConstant.WORDGUESS.code -> R.drawable.c_vp_flag_party
            playType == GameConstant.WHOISSPY.code -> R.drawable.c_vp_flag_party
            playType == GameConstant.WOLFGAME.code -> R.drawable.c_vp_flag_werewolf
            else -> -1
        }
    }

}
