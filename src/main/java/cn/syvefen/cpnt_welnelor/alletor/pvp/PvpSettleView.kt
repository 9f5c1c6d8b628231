/*
 * Builds the battle settlement panel from one inflated binding. bind takes a SettleInfo, which may
 * be null, and fills in the card image, the player's header and seat. It then shows either up to
 * three reward cards or a loading placeholder with a link, followed by up to two top-user rows,
 * and finally sets the shop label's click handler. createRewardView and createRewardUserView each
 * inflate an item directly into the container passed in, so bind clears each container first.
 * Every click handler uses the same 800 ms repeat guard and stores the last click time on the
 * clicked view itself.
 */
package cn.syvefen.cpnt_welnelor.alletor.pvp

import android.content.Context
import android.graphics.Paint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.FrameLayout
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.RewardInfo
import cn.syvefen.cpnt_welnelor.bean.RewardTopUser
import cn.syvefen.cpnt_welnelor.bean.SeatInfo
import cn.syvefen.cpnt_welnelor.bean.SettleInfo
import cn.syvefen.cpnt_welnelor.databinding.CVpPvpSettleBinding
import cn.syvefen.cpnt_welnelor.databinding.CVpPvpSettleItemRewardBinding
import cn.syvefen.cpnt_welnelor.databinding.CVpPvpSettleItemRewardUserBinding
import cn.syvefen.cpnt_welnelor.databinding.CVpPvpSettleLoadingBinding
import cn.syvefen.cpnt_welnelor.ui.chatroom.ChatRoomRouter
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime
import cn.syvefen.lib.basic.utils.glide.GlideExt
import com.bumptech.glide.RequestManager
import image.ImageLoader

/**
 * 战斗结算UI视图
 */
class PvpSettleView(
    private val dataBus: DataBus?,
    private val context: Context
) {


    /**
     * Inflated once with no parent, so the same views are reused each time bind is called; the
     * caller places getRootView() in its own container.
     */
    private val settleBinding = CVpPvpSettleBinding.inflate(LayoutInflater.from(context))

    fun getRootView(): View = settleBinding.root

    fun bind(settleInfo: SettleInfo?) {
        val b = settleBinding

        // The card image is loaded only when GlideExt judges the view's context valid; with a null
        // settleInfo a null URL is handed to the loader.
        GlideExt.runIfValidContext(b.ivCard) { rm -> loadCardImage(b, settleInfo, rm) }

        // 用户头像名牌
        val seatInfo = SeatInfo().apply {
            this.avatarName = settleInfo?.avatarName
            this.signature = settleInfo?.signature
            this.avatarColor = settleInfo?.avatarColor
            this.commodityUrl = settleInfo?.commodityUrl
            // consumeLevel is the only field given a default (0) when settleInfo or its value is
            // null; the other fields stay null.
            this.consumeLevel = settleInfo?.consumeLevel ?: 0
            this.userIdEcpt = settleInfo?.userIdEcpt
        }
        // A fresh SeatInfo is built on every bind, so the header shows only these six settlement
        // values.
        b.header.bindSeatInfo(seatInfo)

        // 座位号与玩家昵称
        b.tvNum.text = settleInfo?.seatNo.toString()
        b.tvName.text = settleInfo?.signature

        // ---- 上半区：status=2 显示奖励卡片（最多 3 个），否则显示加载占位 ----
        if (settleInfo?.status == 2) {
            // Both branches clear the container first because the item bindings attach themselves
            // to it; without this, a second bind would stack duplicate cards.
            b.vgRewardInfoList.removeAllViews()
            var index = 1
            // index counts every entry, not just the shown ones: with five rewards only entries 1
            // to 3 are inflated, but the loop still runs five times.
            settleInfo.rewardInfoList?.forEach { rewardInfo ->
                if (index <= 3) {
                    createRewardView(b.vgRewardInfoList.context, rewardInfo, b.vgRewardInfoList)
                }
                index++
            }
            PvpTracker.trackPageExposure(dataBus, "jiesuanyezhanshi")
        } else {
            b.vgRewardInfoList.removeAllViews()
            // The loading layout is attached straight into the reward container whenever status is
            // not 2, including when settleInfo is null.
            val id = CVpPvpSettleLoadingBinding.inflate(
                LayoutInflater.from(b.vgRewardInfoList.context),
                b.vgRewardInfoList,
                true
            )
            // Assigning the flag replaces the view's existing paint flags rather than adding to
            // them.
            id.tvLink.paintFlags = Paint.UNDERLINE_TEXT_FLAG
            val linkView = id.tvLink
            // 800ms 内的重复点击被忽略
            linkView.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // The stored time updates only on clicks that pass. After a click at 500, a click
                // at 1000 is dropped (500 ms), and one at 1400 goes through (900 ms measured from
                // 500).
                if (currentTimeMillis - linkView.getLastClickTime() > 800L || linkView is Checkable) {
                    linkView.setLastClickTime(currentTimeMillis)
                    // The role parameter is read from the data bus at click time, not at bind
                    // time.
                    ChatRoomRouter.openRouteUrl(
                        "https://app.example/chatroom-v3/#/pet-pvp?activeIndex=1&role=${PvpRoleHelper.getRole(dataBus)}"
                    )
                }
            }
            PvpTracker.trackPageExposure(dataBus, "jiesuanbaocuo")
        }

        // ---- 奖励用户列表（最多 2 个） ----
        b.vgRewardUserList.removeAllViews()
        // userIndex is passed on to pick each row's gravity; only the first two users are created,
        // so they get START and CENTER.
        var userIndex = 1
        settleInfo?.rewardTopList?.forEach { user ->
            if (userIndex <= 2) {
                createRewardUserView(b.vgRewardUserList.context, user, b.vgRewardUserList, userIndex)
            }
            userIndex++
        }

        // ---- 商店跳转 ----
        val shopView = b.ivShopLabel
        // The listener is reassigned on every bind, replacing the previous one; it opens the store
        // route and then records a click.
        shopView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - shopView.getLastClickTime() > 800L || shopView is Checkable) {
                shopView.setLastClickTime(currentTimeMillis)
                ChatRoomRouter.openRouteUrl(
                    "https://app.example/chatroom/#/bonus/store-new?activeIndex=3"
                )
                PvpTracker.trackNewClick(dataBus, "lingshizhuanqu_jiesuanye")
            }
        }

    }

    private fun loadCardImage(binding: CVpPvpSettleBinding, settleInfo: SettleInfo?, rm: RequestManager) {
        ImageLoader.with(binding.ivCard)
            .load(settleInfo?.cardUrl)
            .into(binding.ivCard)
    }

    private fun createRewardView(context: Context, rewardInfo: RewardInfo, floatLayout: ViewGroup): View {
        // Passing true attaches the item to floatLayout at once, so the returned root is already a
        // child and the caller need not add it.
        val b = CVpPvpSettleItemRewardBinding.inflate(LayoutInflater.from(context), floatLayout, true)
        b.tvRewardDesc.text = rewardInfo.rewardDesc
        b.tvRewardValue.text = rewardInfo.rewardValue
        val valueView = b.tvRewardValue
        valueView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - valueView.getLastClickTime() > 800L || valueView is Checkable) {
                valueView.setLastClickTime(currentTimeMillis)
                ChatRoomRouter.openRouteUrl(
                    "https://app.example/chatroom-v3/#/pet-pvp?activeIndex=0&role=" + PvpRoleHelper.getRole(dataBus)
                )
                PvpTracker.trackNewClick(dataBus, "guizeye_jiesuanye")
            }
        }
        return b.root
    }

    private fun createRewardUserView(
        context: Context,
        rewardTopUser: RewardTopUser,
        floatLayout: ViewGroup,
        index: Int
    ): View {
        val b = CVpPvpSettleItemRewardUserBinding.inflate(LayoutInflater.from(context), floatLayout, true)
        // The cast gives null if the container uses another params type; gravity is then left
        // unchanged and the params are not reassigned.
        val layoutParams = b.root.layoutParams as? FrameLayout.LayoutParams
        if (index == 1) {
            layoutParams?.gravity = Gravity.START
        } else if (index == 2) {
            layoutParams?.gravity = Gravity.CENTER
        } else if (index == 3) {
            layoutParams?.gravity = Gravity.END
        }
        // Setting the params again makes the view lay out with the new gravity.
        if (layoutParams != null) {
            b.root.layoutParams = layoutParams
        }
        b.tvSignature.text = rewardTopUser.signature

        HeadHelper.loadAvatarWithFlag(b.ivAvatar, rewardTopUser.avatarName, rewardTopUser.avatarColor)

        // Ranks 1 to 4 map to a badge; any other rank gives 0, which skips setting a background,
        // so the layout's default stays.
        val resId = when (rewardTopUser.rank) {
            1 -> R.drawable.c_vp_pvp_settle_top1
            2 -> R.drawable.c_vp_pvp_settle_top2
            3 -> R.drawable.c_vp_pvp_settle_top3
            4 -> R.drawable.c_vp_pvp_settle_top4
            else -> 0
        }
        if (resId > 0) {
            b.ivRank.setBackgroundResource(resId)
        }
        return b.root
    }
}
