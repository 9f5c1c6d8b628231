/*
 * Binds RoomUser rows for the room's online-user list. Each row gets an avatar with a pendant, a
 * name, a follow tag, medals and an operation button. The mutable pageType, heartBeatModel and
 * selectSeatId fields set by the constructor and the setters drive two steps that run together.
 * updateOperationVisibility shows or hides tvOperation, and bindOperation picks its text, colour
 * and background. Seat pages (pageType 41 to 43) show seat-down, participated or invite, and
 * pageType 4 shows an at-button.
 */
package cn.syvefen.cpnt_welnelor.adapter

import android.content.Context
import android.graphics.Color
import android.util.Size
import android.widget.TextView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.HeartBeatModel
import cn.syvefen.cpnt_welnelor.util.MedalHelper
import cn.syvefen.cpnt_welnelor.widget.MedalContainerView
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import app.profile.UserSession
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.util2.DisplayUtils

/**
 * 房间内在线用户信息页面
 */
class AlleTorUserListAdapter(
    private val dataBus: DataBus?,
    pageType: Int = 4,
    heartBeatModel: HeartBeatModel? = null,
    selectSeatId: Int? = 0
) : BaseQuickAdapter<RoomUser, BaseViewHolder>(R.layout.c_vp_item_online_user), LoadMoreModule {

    /**
     * Only the value 1003 has an effect: on seat pages it hides tvOperation for owners and
     * managers.
     */
    private var selectSeatId: Int? = 0
    /**
     * Supplies each user's sight value in bindOperation. When this is null, ordinary users on seat
     * pages always get the invite style.
     */
    private var heartBeatModel: HeartBeatModel? = null
    /**
     * The 0 here is overwritten in init. For values other than 4 and 41 to 43, neither operation
     * method touches tvOperation, so the row keeps whatever state the recycled view last had.
     */
    private var pageType = 0
    /**
     * Square size in pixels for the avatar pendant, 1.2 times 44 dp. At density 3 this is 132
     * times 1.2, which is 158.4 and truncates to 158.
     */
    private val mAvatarSize = (DisplayUtils.dpToPx(44f) * 1.2f).toInt()

    /**
     * Copies the constructor arguments into the mutable fields so the setters can replace them
     * later.
     */
    init {
        this.pageType = pageType
        this.heartBeatModel = heartBeatModel
        this.selectSeatId = selectSeatId
    }

    private fun hideLabel(holder: BaseViewHolder) {
        (holder.itemView.findViewById<TextView>(R.id.tvLabel)).ensureGone()
    }

    /**
     * Owner is tested before manager, so a user flagged as both gets the seat-down style. Each
     * branch goes through styleOperationButton, which resets the background of the recycled view.
     */
    private fun bindOperation(holder: BaseViewHolder, roomUser: RoomUser) {
        if (isSeatPage()) {
            when {
                roomUser.isOwner -> styleOperationButton(holder.itemView.findViewById(R.id.tvOperation), context.getString(R.string.c_vp_seat_down), context.resources.getColor(R.color.color_s_00), R.drawable.c_vp_tag_bg_s01_corner_14)
                roomUser.isManager -> styleOperationButton(holder.itemView.findViewById(R.id.tvOperation), context.getString(R.string.c_vp_participated), context.resources.getColor(R.color.color_s06), R.drawable.c_vp_bg_color_ed_corner_14)
                else -> {
                    // A sight of 2 or 3 counts as seated and gives the participated style. Any
                    // other value, or null when heartBeatModel is null, gives invite.
                    val sight = heartBeatModel?.getCurrentSight(roomUser.userId)
                    val seated = sight == 2 || sight == 3
                    if (seated) {
                        styleOperationButton(holder.itemView.findViewById(R.id.tvOperation), context.getString(R.string.c_vp_participated), context.resources.getColor(R.color.color_s06), R.drawable.c_vp_bg_color_ed_corner_14)
                    } else {
                        styleOperationButton(holder.itemView.findViewById(R.id.tvOperation), context.getString(R.string.c_vp_invite), context.resources.getColor(R.color.color_s_01), R.drawable.c_vp_bg_color_01_corner_14)
                    }
                }
            }
        } else if (pageType == 4) {
            styleOperationButton(holder.itemView.findViewById(R.id.tvOperation), context.getString(R.string.c_vp_at_ta), Color.parseColor("#5AEFDE"), R.drawable.lib_ct_btn_light)
        }
    }

    /**
     * The background is cleared first, so passing a null operationBg leaves the button with no
     * background instead of the previous row's one.
     */
    private fun styleOperationButton(tvOperation: TextView, operationContent: String, operationTextColor: Int, operationBg: Int?) {
        tvOperation.text = operationContent
        tvOperation.setTextColor(operationTextColor)
        tvOperation.background = null
        operationBg?.let { tvOperation.setBackgroundResource(it) }
    }

    /**
     * Example on a seat page: a manager row is hidden when selectSeatId is 1003 and shown
     * otherwise. An owner row is shown only when the signed-in user is that owner.
     */
    private fun updateOperationVisibility(holder: BaseViewHolder, roomUser: RoomUser) {
        if (isSeatPage()) {
            if (selectSeatId == 1003 && (roomUser.isOwner || roomUser.isManager)) {
                holder.itemView.findViewById<TextView>(R.id.tvOperation).ensureGone()
            } else if (roomUser.isOwner) {
                val userId = UserSession.getCurrentUserId()
                if (userId == roomUser.userId) holder.itemView.findViewById<TextView>(R.id.tvOperation).ensureVisible() else holder.itemView.findViewById<TextView>(R.id.tvOperation).ensureGone()
            } else {
                holder.itemView.findViewById<TextView>(R.id.tvOperation).ensureVisible()
            }
        } else if (pageType == 4) {
            holder.itemView.findViewById<TextView>(R.id.tvOperation).ensureVisible()
        }
    }

    private fun isSeatPage(): Boolean {
        return pageType == 41 || pageType == 42 || pageType == 43
    }

    /**
     * Every step sets the state of its views again on each bind because holders are recycled.
     * hideLabel always hides tvLabel.
     */
    override fun convert(holder: BaseViewHolder, item: RoomUser) {
        HelperAvatar.bind(holder, item, mAvatarSize)
        HelperName.bind(holder, item)
        FollowStateBinder.bind(holder, item, context)
        MedalBinder.bind(holder, item, dataBus)
        hideLabel(holder)
        updateOperationVisibility(holder, item)
        bindOperation(holder, item)
    }

    /**
     * These setters only assign the field and do not refresh the list. Rows that are already bound
     * change only once the caller notifies the adapter.
     */
    fun setPageType(pageType: Int) {
        this.pageType = pageType
    }

    fun setHeartBeatModel(heartBeatModel: HeartBeatModel?) {
        this.heartBeatModel = heartBeatModel
    }

    fun setSelectSeatId(selectSeatId: Int?) {
        this.selectSeatId = selectSeatId
    }

    // -------- Helpers implemented as small objects --------
    private object HelperAvatar {
        /**
         * The pendant is requested at mAvatarSize square, and the loaded drawable reaches the
         * avatar through the setGuardianPendant callback.
         */
        fun bind(holder: BaseViewHolder, user: RoomUser, avatarSize: Int) {
            val ivAvatar = holder.itemView.findViewById<RingAvatarView>(R.id.ivAvatar)
            HeadHelper.loadAvatarWithFlag(ivAvatar, user.avatarName, user.avatarColor)
            HeadHelper.loadPendantWithListener(user.commodityUrl, ivAvatar, Size(avatarSize, avatarSize)) { drawable -> ivAvatar.setGuardianPendant(drawable) }
        }
    }

    private object HelperName {
        fun bind(holder: BaseViewHolder, user: RoomUser) {
            holder.setText(R.id.tvName, user.signature)
        }
    }

    private object FollowStateBinder {
        fun bind(holder: BaseViewHolder, user: RoomUser, context: Context) {
            // The view is made visible before the switch, so a row hidden on an earlier bind shows
            // again. Values other than 1, 2 and 3 hide it.
            val followView = holder.itemView.findViewById<TextView>(R.id.followState)
            followView.ensureVisible()
            when (user.followState) {
                1 -> {
                    followView.text = "我关注的"
                    followView.setTextColor(Color.parseColor("#5AEFDE"))
                    followView.setBackgroundResource(R.drawable.c_vp_bg_flag_follow)
                }
                2 -> {
                    followView.text = "关注了我"
                    followView.setTextColor(context.resources.getColor(R.color.color_s_06))
                    followView.setBackgroundResource(R.drawable.c_vp_bg_online_user_followed)
                }
                3 -> {
                    followView.text = "密友"
                    followView.setTextColor(Color.parseColor("#A45CFF"))
                    followView.setBackgroundResource(R.drawable.c_vp_bg_flag_friend)
                }
                else -> {
                    followView.ensureGone()
                }
            }
        }
    }

    private object MedalBinder {
        fun bind(holder: BaseViewHolder, user: RoomUser, dataBus: DataBus?) {
            // Visibility follows whether the collected list is non-empty, but the list and user id
            // are passed to the container in every case.
            val models = MedalHelper.collectGroupMedalModels(user.groupMedalModelList, user.iconList)
            val medalContainer = holder.itemView.findViewById<MedalContainerView>(R.id.medalContainer)
            medalContainer.visibleOrGone(!models.isNullOrEmpty())
            medalContainer.setMedalList(dataBus, models)
            medalContainer.setUserId(user.userId)
        }
    }
}
