/*
 * Binds a multi-type list of GameRoomModel rows: view type 0 is a room card and view type 1 is an
 * ad banner. convert dispatches on the holder's view type. bindRoomItem sets the status text,
 * colour, icon, counts and avatars from the play type. bindBannerItem sets up a BannerViewPager
 * bound to the lifecycle given to the constructor. The adapter starts with null data and
 * implements LoadMoreModule for paged loading.
 */
package cn.syvefen.cpnt_welnelor.game

import android.graphics.Color
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import cn.syvefen.android.chatroom.view.RingAvatarContainView
import cn.syvefen.android.client.component.middle.platform.ixderia.bean.GameConstant
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.widget.CustomIndicatorView
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zhpan.bannerview.BannerViewPager

/**
 * The lifecycle is kept only to pass to each banner view so the banner follows the host's
 * lifecycle.
 */
class RoomListAdapter(mLifecycle: Lifecycle)
    : BaseMultiItemQuickAdapter<GameRoomModel, BaseViewHolder>(null), LoadMoreModule {

    private val lifecycle = mLifecycle

    init {
        // The ints registered here are the same values convert matches on, so a new row type needs
        // both a layout here and a branch there.
        addItemType(0, R.layout.c_vp_item_room_list)
        addItemType(1, R.layout.c_vp_item_room_list_ad)
    }


    override fun convert(holder: BaseViewHolder, item: GameRoomModel) {
        // A view type other than 0 or 1 binds nothing.
        when (holder.itemViewType) {
            0 -> {
                bindRoomItem(holder, item)
            }

            1 -> {
                bindBannerItem(holder, item)
            }
        }
    }

    private fun bindBannerItem(holder: BaseViewHolder, item: GameRoomModel) {
        val bannerView = holder.getView<BannerViewPager<AdvertiseInfo>>(R.id.bannerView)
        // Every bind creates a fresh ListBannerAdapter and indicator, so a recycled banner holder
        // is fully reconfigured each time.
        bannerView.setAdapter(ListBannerAdapter())
        bannerView.setLifecycleRegistry(lifecycle)
        bannerView.setOrientation(androidx.viewpager2.widget.ViewPager2.ORIENTATION_HORIZONTAL)
        bannerView.setIndicatorView(CustomIndicatorView(context))
        // When advertises is null, create is never called and the banner keeps its previous state.
        // Otherwise a copy gets two extra entries appended, and the item's own list is not
        // modified.
        item.advertises?.toMutableList()?.apply {
            add(
                AdvertiseInfo(
                    "https://img1.baidu.com/it/u=1995831387,1722360252&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=313",
                    ""
                )
            )
            add(
                AdvertiseInfo(
                    "https://img1.baidu.com/it/u=860310774,1892151829&fm=253&fmt=auto&app=138&f=JPEG?w=800&h=500",
                    ""
                )
            )
        }?.let { bannerView.create(it) }
    }

    private fun bindRoomItem(holder: BaseViewHolder, item: GameRoomModel) {
        val tvFlag = holder.getView<TextView>(R.id.tvFlag)
        val tvStatus = holder.getView<TextView>(R.id.tvStatus)
        val tvRoomName = holder.getView<TextView>(R.id.tvRoomName)
        val tvOnlineNum = holder.getView<TextView>(R.id.tvOnlineNum)
        val avatarLayout = holder.getView<RingAvatarContainView>(R.id.avatarLayout)
        // A play type not listed here leaves the status text and colour at whatever the recycled
        // view held before.
        when (item.playType) {
            GameConstant.WOLFGAME.code -> {
                // State 0 shows "teaming up" in a cyan tint. Any other state shows the room type
                // and the minutes since the game started, in white.
                if (item.state != 0) {
                    tvStatus.text = "${item.werewolfRoomType}-开局${item.duration}分钟"
                    tvStatus.setTextColor(Color.parseColor("#FFFFFF"))
                } else {
                    tvStatus.text = "${item.werewolfRoomType}-组队中"
                    tvStatus.setTextColor(Color.parseColor("#92FFF9"))
                }
            }

            GameConstant.TURTLESOUP.code, GameConstant.WORDGUESS.code, GameConstant.WHOISSPY.code -> {
                tvStatus.setTextColor(Color.parseColor("#FFFFFF"))
                // The status is the game's display name followed by a suffix meaning "in
                // progress".
                tvStatus.text = "${GameConstant.getNameByCode(item.playType)}中"
            }

            GameConstant.WESTWORLD.code -> {
                tvStatus.setTextColor(Color.parseColor("#FFFFFF"))
                tvStatus.text = item.signature ?: ""
            }
        }


        // 找到缩小后的 Drawable
        val drawablePillar = ContextCompat.getDrawable(context, R.drawable.c_vp_icon_game_pillar)
        // setCompoundDrawablesRelative draws using the drawable's existing bounds, so the bounds
        // are set first to a 16dp square.
        drawablePillar?.setBounds(0, 0, 16.dp, 16.dp)

        // 设置到 TextView 的起始位置
        tvStatus.setCompoundDrawablesRelative(drawablePillar, null, null, null)






        tvFlag.text = GameConstant.getNameByCode(item.playType)
        tvRoomName.text = item.roomName
        // West World rows show a "played" count, while every other play type shows an "online"
        // count.
        when(item.playType){
            GameConstant.WESTWORLD.code ->{
                tvOnlineNum.text = "${item.onlineNum}人玩过"
            }
            else ->{
                tvOnlineNum.text = "${item.onlineNum}人在线"
            }
        }

        // A null or empty avatar list hides the avatar row. Otherwise the row is made visible
        // again, because a recycled view may have been hidden.
        if (item.avatars.isNullOrEmpty()) {
            avatarLayout.ensureGone()
        } else {
            avatarLayout.ensureVisible()
            avatarLayout.bindAvatars(item.avatars?.toMutableList())
        }
    }


}
