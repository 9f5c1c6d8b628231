/*
 * Shows group party cards in a looping carousel. With more than one card the item count is
 * Int.MAX_VALUE and positions wrap back into the list with a modulo. onBindViewHolder fills the
 * room-type label and picks the Lottie or GIF view. It also sets the title, avatar, online-user
 * text and sign icon, plus a gradient background in night mode. The item click listener only
 * records the click time.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.chatroom.utils.ShareUtils
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.bean.GroupUserPartyCard
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.util2.SharedPrefs

class GroupDynamicAdapter(
    private val list: List<GroupUserPartyCard>,
) : RecyclerView.Adapter<BaseViewHolder>() {
    /**
     * onClick records the click time when more than delay ms have passed and performs no other
     * action.
     */
    class DynamicClickListener(
        private val targetView: View,
        private val delay: Long,
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - targetView.getLastClickTime() > delay) {
                targetView.setLastClickTime(currentTime)
            }
        }
    }

    /**
     * For example, 3 cards give Int.MAX_VALUE items and position 7 binds card 7 % 3 = 1. A single
     * card gives exactly 1 item, and an empty list gives 0, so onBindViewHolder never runs.
     */
    override fun getItemCount(): Int {
        return if (list.size > 1) Int.MAX_VALUE else list.size
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val card = list[position % list.size]

        // 派对分类
        val tvClimate = holder.getView<TextView>(R.id.tvClimate)
        val lottieView = holder.getView<View>(R.id.lottieView) //Lotte 视图
        val gifView = holder.getView<View>(R.id.gifView) // GIF View

        // Only roomType 2 shows the GIF view. Types 1 and every other value show the Lottie view
        // and differ only in the label text.
        when (card.roomType) {
            1 -> {
                tvClimate.text = "群聊派对"
                lottieView.ensureVisible()
                gifView.ensureGone()
            }

            2 -> {
                tvClimate.text = "Ring狼人"
                lottieView.ensureGone()
                gifView.ensureVisible()
            }

            else -> {
                tvClimate.text = "闲聊"
                lottieView.ensureVisible()
                gifView.ensureGone()
            }
        }

        // 派对名称
        holder.getView<TextView>(R.id.tvTitle).text = card.title

        // 头像
        HeadHelper.loadAvatarWithFlag(
            holder.getView<RingAvatarView>(R.id.avatarView),
            card.avatarName,
            card.avatarColor
        )

        // 用户昵称
        val nick = ShareUtils.ellipsize(card.onlineUserName,4)

        val tvOnline: TextView = holder.getView<TextView>(R.id.tvOnline)
        // A null onlineCount counts as 0. A count of 3 gives nick + "等3人在线", while 1, 0 or null
        // gives nick + "在线".
        tvOnline.text = if ((card.onlineCount ?: 0L) > 1) {
            nick + "等" + card.onlineCount + "人在线"
        } else {
            nick + "在线"
        }

        val ivSign: ImageView = holder.getView(R.id.ivSign)

        if (card.showSign) {
            ivSign.ensureVisible()
        } else {
            ivSign.ensureGone()
        }

        // 点击事件
        holder.itemView.setOnClickListener(
            DynamicClickListener(
                holder.itemView,
                500
            )
        )

        applyNightBackground(holder)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        return BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.c_ct_group_item_dynamic_party, parent, false))
    }

    /**
     * 夜间模式下设置渐变背景
     */
    private fun applyNightBackground(holder: BaseViewHolder) {
        // Nothing is set in day mode, so this only changes the background when the night-mode
        // preference is on. The eight radii are x/y pairs for the top-left, top-right,
        // bottom-right and bottom-left corners, and all of them are 16dp here.
        if (SharedPrefs.getBooleanById(R.string.sp_night_mode)) {
            val cornerRadius = dp(16).toFloat()
            val topRadius = dp(16).toFloat()
            holder.itemView.background = GradientDrawable(
                GradientDrawable.Orientation.TR_BL,
                intArrayOf(
                    Color.parseColor("#212529"),
                    Color.parseColor("#222F48")
                )
            ).apply {
                cornerRadii = floatArrayOf(
                    topRadius, topRadius,
                    cornerRadius, cornerRadius,
                    topRadius, topRadius,
                    topRadius, topRadius
                )
            }
        }
    }
}
