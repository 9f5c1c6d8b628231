/*
 * Lays out group-member avatars for a group settings grid of five per row and spaces the cells
 * evenly across the screen width by adjusting each cell's outer margins. Two sentinel entries are
 * recognised by groupId: -2 shows a plus icon and -1 shows a minus icon. Real members get an owner
 * or manager label taken from GroupChatDriver's managers, an avatar, and a nickname. The nickname
 * comes from the local database alias, then the group nickname, then the signature, and VIP
 * members get a different style.
 */
package cn.syvefen.android.component.group.adapter

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.melvono.lib.ring_view.RingShapeTextView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.chat.bean.GroupUserModel
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.db.GroupChatDbManager
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.utils.AvatarLoader
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.utils.ext.ensureInvisible
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.utils.ext.truncate
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.groupchat.util.getManagers
import app.util2.DisplayUtils
import density.DensityUtils

/**
 * 单行5个
 */
class SettingUserHeadProAdapter(
    ) : BaseQuickAdapter<GroupUserModel, BaseViewHolder>(R.layout.c_ct_item_conversationgroup_setting_user), LoadMoreModule {

    /**
     * This is the horizontal gap when five 64dp cells share the screen across six gaps, computed
     * once at construction. For example, on a 1080px-wide screen at 3x density, (1080 − 5×192) / 6
     * = 20px.
     */
    private val itemSpacing =  ((DisplayUtils.getScreenWidth()- (DensityUtils.dpToPx(64f) * 5) ) / 6)


    /**
     * The nickname comes from the first non-empty of the database alias, the group nickname and
     * the signature, and is an empty string if none is set.
     */
    private fun bindNickname(view: TextView, item: GroupUserModel) {
        val groupId = item.groupId.toString()
        val userId = item.userId.toString()
        val alias = GroupChatDbManager.getAlias(groupId, userId)
        val groupNickName = GroupChatDbManager.getGroupNickName(groupId, userId)
        val signature = item.signature

        val nickname = when {
            alias.isNotEmpty() -> alias
            groupNickName?.isNotEmpty() == true -> groupNickName
            signature?.isNotEmpty() == true -> signature
            else -> ""
        }

        // When vipShow is "1", the nickname is cut to 3, shown in a fixed gold color and followed
        // by a 20dp VIP icon. Other members get a cut to 4, color_s_15 and no icon.
        if (item.vipShow == "1") {
            view.maxEms = 5
            view.text =  nickname.truncate(3)
            view.setTextColor(Color.parseColor("#ECAD2A"))
            // 设置Drawable
            val drawable: Drawable? = ContextCompat.getDrawable(view.context, R.drawable.lib_vp_icon_vip)
            if (drawable != null) {
                // setCompoundDrawables draws using the drawable's own bounds, so they must be set
                // before the call or the icon would not show.
                drawable.setBounds(0, 0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics).toInt(),
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics).toInt())
            }
            view.setCompoundDrawables(null, null, drawable, null)
        } else {
            view.text =  nickname.truncate(4)
            view.setTextColor(context.resources.getColor(R.color.color_s_15))
            // 清除Drawable
            view.setCompoundDrawables(null, null, null, null)

        }

    }

    override fun convert(holder: BaseViewHolder, item: GroupUserModel) {

        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        when {
            // Only the outer cells of each row get a margin. For example, positions 0, 5 and 10
            // get the left margin, positions 4 and 9 get the right margin, and positions 1 to 3
            // get none.
            holder.absoluteAdapterPosition %5 ==0 -> {
                params.rightMargin = 0
                params.leftMargin = itemSpacing
            }
            (holder.absoluteAdapterPosition + 1) % 5 == 0 -> {
                params.leftMargin = 0
                params.rightMargin = itemSpacing
            }
            else -> {
                params.leftMargin = 0
                params.rightMargin = 0
            }
        }
        val avatar = holder.getView<RingAvatarView>(R.id.avatar)
        val tvName = holder.getView<TextView>(R.id.tvName)
        val flItem = holder.getView<FrameLayout>(R.id.fl_item)
        flItem.layoutParams = params
        // The name stays hidden unless the member branch below reaches a member with an
        // avatarName.
        holder.getView<View>(R.id.tvName).visibleOrGone(false)
        val label = holder.getView<RingShapeTextView>(R.id.tv_label)
        // The label is reset on every bind because recycled holders may still show a previous
        // member's label.
        label.ensureInvisible()
        when(item.groupId){
            -2L->{
                // The sentinel cells clear the previous avatar state, show a static icon and call
                // loadAvatar with a null URL.
                avatar.reset()
                avatar.setImageResource(R.drawable.c_ct_im_group_setting_plus)
                AvatarLoader.loadAvatar(
                    null,
                    avatar,
                    DisplayUtils.dpToPx(64f).toInt(),
                    null,
                )
            }
            -1L->{
                avatar.reset()
                avatar.setImageResource(R.drawable.c_ct_im_group_setting_reduce)
                AvatarLoader.loadAvatar(
                    null,
                    avatar,
                    DisplayUtils.dpToPx(64f).toInt(),
                    null,
                )
            }
            else->{
                avatar.reset()
                // A member without avatarName stops here with the name still hidden, so no label,
                // avatar image or nickname is bound.
                if (item.avatarName.isNullOrEmpty()) return
                tvName.visibleOrGone(true)
                HeadHelper.loadAvatarWithFlag(avatar, item.avatarName, item.avatarColor)
                val driver = GroupChatDriver.getInstance()
                // Without a driver instance there is no manager data, so no label is shown.
                val groupManagerInfos = if (driver != null) driver.getManagers() else null
                val owner = groupManagerInfos?.owner
                // 群主显示标签
                var isManager=false
                val managerMap = groupManagerInfos?.managerMap
                if (managerMap != null) {
                    // managerMap is keyed by the userId as a string.
                    isManager=managerMap.containsKey(item.userId.toString())
                }
                // The owner check runs first, so an owner who also appears in managerMap gets the
                // owner label.
                if (null != groupManagerInfos && null != owner && owner.userId == item.userId) {
                    label.ensureVisible()
                    label.text = "群主"
                    // The label background is cast to GradientDrawable and given a 0.5dp stroke in
                    // the same color as the text.
                    label.setTextColor(label.resources.getColor(R.color.color_s_01))
                    (label.background as GradientDrawable)
                        .setStroke(
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                0.5F,
                                Resources.getSystem().displayMetrics
                            ).toInt(), label.resources.getColor(R.color.color_s_01)
                        )
                }else if (isManager){
                    label.ensureVisible()
                    label.text = "管理"
                    label.setTextColor(label.resources.getColor(R.color.color_s_11))
                    (label.background as GradientDrawable)
                        .setStroke(
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                0.5F,
                                Resources.getSystem().displayMetrics
                            ).toInt(), label.resources.getColor(R.color.color_s_11)
                        )

                }
                else {
                    label.ensureInvisible()
                }

                // The image URL is loaded after the name-based avatar and flag have been applied
                // to the same view.
                AvatarLoader.loadAvatar(
                    item.commodityUrl,
                    avatar,
                    DisplayUtils.dpToPx(64f).toInt(),
                    null,
                )

                // The nickname is bound last and is reached only for members that have an
                // avatarName.
                bindNickname(tvName, item)
            }
        }
    }

}
