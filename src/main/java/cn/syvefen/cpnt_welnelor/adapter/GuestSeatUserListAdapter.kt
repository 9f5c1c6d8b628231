/*
 * Binds queued or seated users into seat-list rows: convert runs a fixed series of bind helpers,
 * and each helper sets one part of the row from a SpeedMatchUserModel. pageType, set in the
 * constructor or through setPageType, chooses which operation tags appear. Together with seatType,
 * it also decides whether a push label shows beside the gift value. Both fields are read only
 * during binding, so rows already on screen change only after they are rebound. The adapter also
 * implements LoadMoreModule for the base adapter's load-more support.
 */
package cn.syvefen.cpnt_welnelor.adapter

import android.graphics.drawable.Drawable
import android.util.Size
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.common.utils.visibleOrInvisible
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.IfYouSeatTagEnum
import cn.syvefen.cpnt_welnelor.bean.SpeedMatchUserModel
import cn.syvefen.cpnt_welnelor.alletor.isCurrentUser
import cn.syvefen.cpnt_welnelor.util.MedalHelper
import cn.syvefen.cpnt_welnelor.widget.MedalContainerView
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureInvisible
import cn.syvefen.lib.utils.ext.ensureVisible
import app.profile.UserSession
import app.util2.DisplayUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GuestSeatUserListAdapter(
    private val dataBus: DataBus?,
    private var pageType: Int = 6,
    private var selectSeatId: String? = "",
    private var seatType: Int
) :
    BaseQuickAdapter<SpeedMatchUserModel, BaseViewHolder>(R.layout.c_vp_item_match_user),
    LoadMoreModule {
    /**
     * Pendant target edge is 52dp scaled by 1.2; at a density of 2 that is 104px × 1.2 = 124.8,
     * truncated to 124 by toInt.
     */
    private val avatarSize = (DisplayUtils.dpToPx(52f) * 1.2f).toInt()


    /**
     * Signatures longer than seven characters are cut to their first seven plus "..."; a
     * 10-character signature shows 7 characters and the ellipsis, and a null signature shows an
     * empty string.
     */
    private fun bindSignature(holder: BaseViewHolder, model: SpeedMatchUserModel) {
        holder.setText(R.id.tvName,

            if ((model.signature?.length ?: 0) > 7)
                "${model.signature?.substring(0, 7)}..."
            else
                model.signature ?: "")
    }

    private fun bindFollowState(holder: BaseViewHolder, model: SpeedMatchUserModel) {
        // The follow state is hidden for every row, whatever the model holds.
        holder.itemView.findViewById<TextView>(R.id.followState).ensureGone()
    }

    private fun bindMedals(holder: BaseViewHolder, model: SpeedMatchUserModel) {
        // For seatType 3 the medal container is made invisible, so it keeps its space, and the
        // medal lookup is skipped.
        if (model.seatType == 3) {
            holder.itemView.findViewById<MedalContainerView>(R.id.medalContainer).ensureInvisible()
            return
        }
        val medals = MedalHelper.collectGroupMedalModels(model.groupMedalModelList)
        // The container shows only when collectGroupMedalModels returns a non-empty list, but the
        // list is passed to setMedalList either way.
        holder.itemView.findViewById<MedalContainerView>(R.id.medalContainer)
            .visibleOrInvisible(medals != null && medals.isNotEmpty())
        holder.itemView.findViewById<MedalContainerView>(R.id.medalContainer)
            .setMedalList(dataBus, medals)
    }

    private fun bindPlaceholder(holder: BaseViewHolder, model: SpeedMatchUserModel) {
    }

    /**
     * convert passes a SpeedMatchUserModel here, so it is a RoomUser; the pendant is requested at
     * avatarSize square, and the listener sets the delivered drawable as the guardian pendant.
     */
    private fun bindAvatar(holder: BaseViewHolder, user: RoomUser) {
        val avatarView = holder.itemView.findViewById<RingAvatarView>(R.id.ivAvatar)
        HeadHelper.loadAvatarWithFlag(avatarView, user.avatarName, user.avatarColor)
        HeadHelper.loadPendantWithListener(user.commodityUrl,avatarView,Size(avatarSize,avatarSize)
        ) { drawable -> applyGuardianPendant(avatarView,drawable) }
    }
    private fun applyGuardianPendant(imageView: RingAvatarView,drawable: Drawable){
        imageView.setGuardianPendant(drawable)
    }
    /**
     * The label shows the 1-based row position (layoutPosition 0 shows "1"), uses divider rather
     * than divider1, and gets no background because labelBg is null.
     */
    private fun bindRankLabel(holder: BaseViewHolder, model: SpeedMatchUserModel) {
        holder.itemView.findViewById<TextView>(R.id.tvLabel).ensureVisible()
        holder.itemView.findViewById<View>(R.id.divider1).ensureGone()
        holder.itemView.findViewById<View>(R.id.divider).ensureVisible()
        setLabel(
            holder.itemView.findViewById(R.id.tvLabel),
            (holder.layoutPosition + 1).toString(),
            null,
            15f,
            context.resources.getColor(R.color.color_s_03)
        )
    }

    /**
     * pageType 6 shows one status tag, 7 shows a cancel tag only to the current user, 4 shows both
     * VIP and guest tags, and 5 shows pin state. Any other value leaves the operation views as the
     * holder's last bind set them.
     */
    private fun bindOperation(holder: BaseViewHolder, model: SpeedMatchUserModel) {
        if (pageType == 6) {
            holder.itemView.findViewById<TextView>(R.id.tvOperation).ensureVisible()
            when {
                // The seatType check comes first, so a current user who is already seated sees the
                // seated tag rather than the cancel tag.
                model.seatType == 3 -> setOperationTag(
                    holder.itemView.findViewById(R.id.tvOperation),
                    "已入座",
                    context.resources.getColor(R.color.color_s_19),
                    R.drawable.c_vp_tag_bg_s04_corner_14
                )

                model.isCurrentUser() -> setOperationTag(
                    holder.itemView.findViewById(R.id.tvOperation),
                    "取消排队",
                    context.resources.getColor(R.color.color_s_01),
                    R.drawable.c_vp_tag_bg_stoke_s01_corner_14
                )

                else -> setOperationTag(
                    holder.itemView.findViewById(R.id.tvOperation),
                    "排队中",
                    context.resources.getColor(R.color.color_s_19),
                    R.drawable.c_vp_tag_bg_s04_corner_14
                )
            }

        } else if (pageType == 7) {
            // This branch compares userId with the session id directly, while pageType 6 uses
            // isCurrentUser.
            if (model.userId == UserSession.getCurrentUserId()) {
                holder.itemView.findViewById<TextView>(R.id.tvOperation).ensureVisible()
                setOperationTag(
                    holder.itemView.findViewById(R.id.tvOperation),
                    "取消排队",
                    context.resources.getColor(R.color.color_s_01),
                    R.drawable.c_vp_tag_bg_stoke_s01_corner_14
                )
            } else {
                holder.itemView.findViewById<TextView>(R.id.tvOperation).ensureGone()
            }
        } else if (pageType == 4) {
            // Both tags always show here; the highlighted colour marks the VIP tag when seatType
            // is 3 with a VIP seatTag, marks the guest tag for any other seatType 3, and marks
            // neither otherwise.
            holder.itemView.findViewById<TextView>(R.id.tvOperationZero).ensureVisible()
            holder.itemView.findViewById<TextView>(R.id.tvOperation).ensureVisible()
            when {
                model.seatType == 3 && model.seatTag == IfYouSeatTagEnum.VIP.type -> {
                    setOperationTag(
                        holder.itemView.findViewById(R.id.tvOperationZero),
                        "VIP位",
                        context.resources.getColor(R.color.color_s_00),
                        R.drawable.c_vp_shape_tag_yellow_vip
                    )
                    setOperationTag(
                        holder.itemView.findViewById(R.id.tvOperation),
                        "嘉宾位",
                        context.resources.getColor(R.color.color_s_02),
                        R.drawable.c_vp_shape_tag_vip_guest_normal
                    )
                }

                model.seatType == 3 -> {
                    setOperationTag(
                        holder.itemView.findViewById(R.id.tvOperationZero),
                        "VIP位",
                        context.resources.getColor(R.color.color_s_02),
                        R.drawable.c_vp_shape_tag_vip_guest_normal
                    )
                    setOperationTag(
                        holder.itemView.findViewById(R.id.tvOperation),
                        "嘉宾位",
                        context.resources.getColor(R.color.color_s_00),
                        R.drawable.c_vp_shape_tag_green_guest
                    )
                }

                else -> {
                    setOperationTag(
                        holder.itemView.findViewById(R.id.tvOperationZero),
                        "VIP位",
                        context.resources.getColor(R.color.color_s_02),
                        R.drawable.c_vp_shape_tag_vip_guest_normal
                    )
                    setOperationTag(
                        holder.itemView.findViewById(R.id.tvOperation),
                        "嘉宾位",
                        context.resources.getColor(R.color.color_s_02),
                        R.drawable.c_vp_shape_tag_vip_guest_normal
                    )
                }
            }
        } else if (pageType == 5) {
            holder.itemView.findViewById<TextView>(R.id.tvOperationZero).ensureGone()
            holder.itemView.findViewById<TextView>(R.id.tvOperation).ensureVisible()
            // top == 1 marks a pinned user; the operationBg of 0 goes to setBackgroundResource,
            // which removes any background.
            if (model.top == 1) {
                setOperationTag(
                    holder.itemView.findViewById(R.id.tvOperation),
                    "已置顶",
                    context.resources.getColor(R.color.color_s_19),
                    operationBg = 0
                )
            } else {
                setOperationTag(
                    holder.itemView.findViewById(R.id.tvOperation),
                    "置顶",
                    context.resources.getColor(R.color.color_s_00),
                    R.drawable.c_vp_shape_tag_green_guest
                )
            }
        }

    }

    private fun bindGiftValue(holder: BaseViewHolder, model: SpeedMatchUserModel) {
        holder.itemView.findViewById<TextView>(R.id.tvGiftValue).ensureVisible()
        holder.setText(R.id.tvGiftValue, model.giveGiftAmount.toString())
        // The push label appears only for seatType 4 on pageType 7. Pinned rows get one icon, and
        // otherwise an amount over 99 gets another: 100 shows it, 99 does not, and a null amount
        // counts as 0.
        if (seatType == 4 && pageType == 7) {
            holder.itemView.findViewById<TextView>(R.id.followState).ensureGone()
            if (model.top == 1) {
                holder.itemView.findViewById<ImageView>(R.id.ivPushLabel).ensureVisible()
                holder.itemView.findViewById<ImageView>(R.id.ivPushLabel)
                    .setImageResource(R.drawable.c_vp_ic_fangzhutequan)
            } else {
                if ((model.giveGiftAmount ?: 0L) > 99L) {
                    holder.itemView.findViewById<ImageView>(R.id.ivPushLabel).ensureVisible()
                    holder.itemView.findViewById<ImageView>(R.id.ivPushLabel)
                        .setImageResource(R.drawable.c_vp_ic_chadui)
                } else {
                    holder.itemView.findViewById<ImageView>(R.id.ivPushLabel).ensureGone()
                }
            }
        } else {
            holder.itemView.findViewById<ImageView>(R.id.ivPushLabel).ensureGone()
        }
    }

    /**
     * The background is cleared before labelBg is applied so a recycled view never keeps an old
     * one; a null labelBg leaves no background.
     */
    private fun setLabel(
        label: TextView,
        labelContent: String,
        labelBg: Int?,
        labelTextSize: Float,
        textColor: Int
    ) {
        label.text = labelContent; label.textSize = labelTextSize; label.setTextColor(textColor)
        label.background = null
        labelBg?.let { label.setBackgroundResource(it) }
    }


    /**
     * Same reset as setLabel: the old background goes first, then operationBg is applied only when
     * it is non-null.
     */
    private fun setOperationTag(
        tvOperation: TextView,
        operationContent: String,
        operationTextColor: Int,
        operationBg: Int?
    ) {
        tvOperation.text = operationContent; tvOperation.setTextColor(operationTextColor)
        tvOperation.background = null
        operationBg?.let { tvOperation.setBackgroundResource(it) }
    }


    /**
     * Every helper runs on each bind, in this order, and the rank number comes from the holder's
     * layout position at the time of the bind.
     */
    override fun convert(holder: BaseViewHolder, item: SpeedMatchUserModel) {
        bindAvatar(holder, item)
        bindSignature(holder, item)
        bindFollowState(holder, item)
        bindMedals(holder, item)
        bindPlaceholder(holder, item)
        bindRankLabel(holder, item)
        bindOperation(holder, item)
        bindGiftValue(holder, item)
    }

    fun setPageType(pageType: Int) {
        this.pageType = pageType
    }

    fun setSelectSeatId(selectSeatId: String?) {
        this.selectSeatId = selectSeatId
    }
}
