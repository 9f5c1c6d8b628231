/*
 * Fills each row of an online-user list with the avatar and pendant, name, follow tag, medals, a
 * hidden label and an invite-status button. convert runs the bind helpers in a fixed order over
 * the same holder, and each helper resets the views it owns, so a recycled row carries nothing
 * over from its earlier user. The button's text and style come from the user's seatStatus compared
 * against IfYouSeatStatusEnum types, while owners and managers get no button. LoadMoreModule lets
 * the adapter take part in paged loading of more users.
 */
package cn.syvefen.cpnt_welnelor.adapter

import android.view.View
import android.util.Size
import android.widget.TextView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.HeartBeatModel
import cn.syvefen.cpnt_welnelor.bean.IfYouSeatStatusEnum
import cn.syvefen.cpnt_welnelor.bean.SpeedMatchUserModel
import cn.syvefen.cpnt_welnelor.util.MedalHelper
import cn.syvefen.cpnt_welnelor.widget.MedalContainerView
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.util2.DisplayUtils

class SpeedMatchUserListAdapter(
    val dataBus: DataBus?,
    var pageType: Int = 4,
    var heartBeatModel: HeartBeatModel? = null,
    var selectSeatId: Int? = 0,
) :
    BaseQuickAdapter<SpeedMatchUserModel, BaseViewHolder>(R.layout.c_vp_item_online_user),
    LoadMoreModule {
    /**
     * Pendant target size in pixels: the dpToPx result for 52 times 1.2, truncated, so a result of
     * 156 gives 187.
     */
    private val avatarSize = (DisplayUtils.dpToPx(52f) * 1.2F).toInt()

    /**
     * The label view is hidden on every bind, whatever the item holds.
     */
    private fun updateLabel(holder: BaseViewHolder, item: SpeedMatchUserModel) {
        val tvLabel = holder.itemView.findViewById<TextView>(R.id.tvLabel)
        tvLabel.ensureGone()
    }


    /**
     * Runs after showOperationButton, so hiding the button here for owners and managers takes
     * effect. The three joined states share one grey style. Every other status value, including
     * unknown ones, falls to the green '邀请' style.
     */
    private fun bindOperation(holder: BaseViewHolder, item: SpeedMatchUserModel) {
        if (item.isOwner || item.isManager) {
            // 隐藏操作按钮
            holder.itemView.findViewById<TextView>(R.id.tvOperation).ensureGone()
        } else {
            when (item.seatStatus) {
                IfYouSeatStatusEnum.BE_INVITED.type -> {
                    //已邀请
                    val tvOperation = holder.itemView.findViewById<TextView>(R.id.tvOperation)
                    applyOperationStyle(
                        tvOperation,
                        "已邀请",
                        context.resources.getColor(R.color.color_s_19),
                        R.drawable.c_vp_tag_bg_s04_corner_14
                    )
                }

                IfYouSeatStatusEnum.ON_SEAT.type -> {
                    val tvOperation = holder.itemView.findViewById<TextView>(R.id.tvOperation)
                    //已参与
                    applyOperationStyle(
                        tvOperation,
                        "已参与",
                        context.resources.getColor(R.color.color_s_19),
                        R.drawable.c_vp_tag_bg_s04_corner_14
                    )
                }

                IfYouSeatStatusEnum.HAS_APPLY.type -> {
                    //排队中
                    val tvOperation = holder.itemView.findViewById<TextView>(R.id.tvOperation)
                    applyOperationStyle(
                        tvOperation,
                        "排队中",
                        context.resources.getColor(R.color.color_s_19),
                        R.drawable.c_vp_tag_bg_s04_corner_14
                    )

                }

                else -> {
                    //邀请
                    val tvOperation = holder.itemView.findViewById<TextView>(R.id.tvOperation)
                    applyOperationStyle(
                        tvOperation,
                        "邀请",
                        context.resources.getColor(R.color.color_s_00),
                        R.drawable.c_vp_shape_tag_green_guest
                    )
                }
            }
        }
    }

    /**
     * The background is cleared before the new resource is set, so a null operationBg leaves no
     * background instead of the previous row's one.
     */
    private fun applyOperationStyle(
        tvOperation: TextView,
        operationContent: String,
        operationTextColor: Int,
        operationBg: Int?
    ) {
        tvOperation.text = operationContent
        tvOperation.setTextColor(operationTextColor)
        tvOperation.background = null
        if (operationBg != null) {
            tvOperation.setBackgroundResource(operationBg)
        }
    }


    private fun showOperationButton(holder: BaseViewHolder, item: SpeedMatchUserModel) {
        val tvOperation = holder.itemView.findViewById<TextView>(R.id.tvOperation)
        tvOperation.ensureVisible()
    }


    /**
     * 头像和头像挂件
     */
    private fun bindAvatar(holder: BaseViewHolder, item: SpeedMatchUserModel) {
        val ivAvatar = holder.itemView.findViewById<RingAvatarView>(R.id.ivAvatar)
        HeadHelper.loadAvatarWithFlag(ivAvatar, item.avatarName, item.avatarColor)
        // The pendant is requested as an avatarSize square and applied in the callback whenever
        // the loader delivers it.
        HeadHelper.loadPendantWithListener(
            item.commodityUrl,
            ivAvatar,
            Size(avatarSize, avatarSize)
        ) {
            ivAvatar.setGuardianPendant(it)
        }
    }


    /**
     * 关注标签
     */
    private fun bindFollowState(holder: BaseViewHolder, item: SpeedMatchUserModel) {
        // Made visible first because the else branch hides it, and a recycled row would otherwise
        // stay hidden. followState 1, 2 and 3 each set text, colour and background; for example, 2
        // shows '关注了我', while 0 or any other value hides the tag.
        holder.itemView.findViewById<View>(R.id.followState).ensureVisible()
        when (item.followState) {
            1 -> {
                holder.itemView.findViewById<TextView>(R.id.followState).text = "我关注的"
                holder.itemView.findViewById<TextView>(R.id.followState)
                    .setTextColor(context.resources.getColor(R.color.color_s_01))
                holder.itemView.findViewById<TextView>(R.id.followState)
                    .setBackgroundResource(R.drawable.c_vp_bg_online_user_follow)
            }

            2 -> {
                holder.itemView.findViewById<TextView>(R.id.followState).text = "关注了我"
                holder.itemView.findViewById<TextView>(R.id.followState)
                    .setTextColor(context.resources.getColor(R.color.color_s_06))
                holder.itemView.findViewById<TextView>(R.id.followState)
                    .setBackgroundResource(R.drawable.c_vp_bg_online_user_followed)
            }

            3 -> {
                holder.itemView.findViewById<TextView>(R.id.followState).text = "密友"
                holder.itemView.findViewById<TextView>(R.id.followState)
                    .setTextColor(context.resources.getColor(R.color.color_s_17))
                holder.itemView.findViewById<TextView>(R.id.followState)
                    .setBackgroundResource(R.drawable.c_vp_bg_online_user_close_friend)
            }

            else -> holder.itemView.findViewById<View>(R.id.followState).ensureGone()
        }
    }

    private fun bindMedals(holder: BaseViewHolder, item: SpeedMatchUserModel) {
        val medals = MedalHelper.collectGroupMedalModels(item.groupMedalModelList)
        val medalContainerView = holder.itemView.findViewById<MedalContainerView>(R.id.medalContainer)
        // Hidden when the collected list is null or empty; setMedalList still receives the same
        // list either way.
        medalContainerView.visibleOrGone(!medals.isNullOrEmpty())
        medalContainerView.setMedalList(dataBus, medals)
    }

    private fun bindName(holder: BaseViewHolder, item: SpeedMatchUserModel) {
        // The name cell shows the signature field.
        holder.setText(R.id.tvName, item.signature)
    }

    /**
     * Each helper owns separate views except tvOperation, which showOperationButton and
     * bindOperation both touch, in that order.
     */
    override fun convert(holder: BaseViewHolder, item: SpeedMatchUserModel) {
        bindAvatar(holder, item)
        bindName(holder, item)
        bindFollowState(holder, item)
        bindMedals(holder, item)
        updateLabel(holder,item)
        // The button is made visible first and bindOperation then decides whether to hide it;
        // swapping these two calls would show the button to owners and managers.
        showOperationButton(holder,item)
        bindOperation(holder,item)
    }
}
