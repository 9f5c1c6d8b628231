/*
 * Binds each RoomUser row of the online-user list: the avatar with its pendant, the nickname, a
 * follow-relation badge, a medal strip, and either a permission label or a transfer button. Every
 * view's visibility is set again on each bind, so a recycled row never keeps the state of the user
 * it showed before. LoadMoreModule lets the hosting list page in more users. The DataBus given to
 * the constructor is only passed on to the medal container.
 */
package cn.syvefen.cpnt_welnelor.alletor.match

import android.util.Size
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.util.MedalHelper
import cn.syvefen.cpnt_welnelor.widget.MedalContainerView
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.util2.DisplayUtils

class SpeedMatchOnlineUserAdapter(private val dataBus: DataBus?) :
    BaseQuickAdapter<RoomUser, BaseViewHolder>(R.layout.c_vp_item_speed_match_online_user),
    LoadMoreModule {

    /**
     * Square bound for pendant loading: the px value of 66dp times 1.2, truncated. For example, if
     * dpToPx returns 198, the bound is 237.
     */
    private val avatarSize = (DisplayUtils.dpToPx(66f) * 1.2f).toInt()

    override fun convert(holder: BaseViewHolder, item: RoomUser) {
        //头像
        val avatar = holder.getView<RingAvatarView>(R.id.ivAvatar)
        HeadHelper.loadAvatarWithFlag(avatar, item.avatarName, item.avatarColor)
        // The pendant is requested at avatarSize by avatarSize, and the callback sets the result
        // on the same avatar view as the guardian pendant.
        HeadHelper.loadPendantWithListener(item.commodityUrl, avatar, Size(avatarSize, avatarSize)) {
            avatar.setGuardianPendant(it)
        }

        //昵称
        holder.setText(R.id.tvName, item.signature)

        //集成关注
        bindFollowState(holder, item)
        //勋章
        bindMedals(holder, item)

        //权限
        val tvTurnover = holder.getView<TextView>(R.id.tvTurnOver)
        val tvHasPermission = holder.getView<TextView>(R.id.tvHasPermission)
        // Exactly one of the two labels is shown. Managers get the permission label and everyone
        // else gets the tappable transfer button.
        if (item.isBlackboardManager) {
            tvHasPermission.ensureVisible()
            tvTurnover.ensureGone()
        } else {
            tvHasPermission.ensureGone()
            tvTurnover.ensureVisible()
        }
    }

    private fun bindFollowState(holder: BaseViewHolder, item: RoomUser) {
        val tv = holder.getView<TextView>(R.id.tvFollowFlag)
        // Shown first because an earlier bind of this holder may have hidden it; only the else
        // branch hides it again.
        tv.ensureVisible()
        // Follow states 1, 2 and 3 map to the companion constants. Any other value, such as 0,
        // hides the badge.
        when (item.getFollowState()) {
            FOLLOW -> {
                tv.text = "我关注的"
                tv.setTextColor(ContextCompat.getColor(context, R.color.color_s_01))
                tv.setBackgroundResource(R.drawable.c_vp_bg_online_user_follow)
            }
            FOLLOWED -> {
                tv.text = "关注了我"
                tv.setTextColor(ContextCompat.getColor(context, R.color.color_s_06))
                tv.setBackgroundResource(R.drawable.c_vp_bg_online_user_followed)
            }
            CLOSE_FRIENDS -> {
                tv.text = "密友"
                tv.setTextColor(ContextCompat.getColor(context, R.color.color_s_17))
                tv.setBackgroundResource(R.drawable.c_vp_bg_online_user_close_friend)
            }
            else -> {
                tv.ensureGone()
            }
        }
    }

    private fun bindMedals(holder: BaseViewHolder, user: RoomUser) {
        val container = holder.getView<MedalContainerView>(R.id.medalContainer)
        val medalList = MedalHelper.collectGroupMedalModels(
            user.getGroupMedalModelList(),
            user.iconList
        )
        // Hidden when the merged list is null or empty, but setMedalList is still called with that
        // list.
        container.visibleOrGone(!(medalList.isNullOrEmpty()))
        container.setMedalList(dataBus, medalList)
    }

    private companion object {
        const val FOLLOW = 1
        const val FOLLOWED = 2
        const val CLOSE_FRIENDS = 3
    }
}
