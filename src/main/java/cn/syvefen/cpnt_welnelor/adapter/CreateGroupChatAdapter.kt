/*
 * Binds the member rows shown when creating a group chat and tracks the chosen members in
 * selectedMembers. Each bind sets the avatar, checkbox state, title and a badge that shows a role,
 * microphone state, follow mark or 1-based position. The current user's row is locked as selected
 * and joins the selection while bound. fillSelectedMembers preselects rows up to the cap from
 * setMaxMemberCount, and clearSelectedMembers empties the selection.
 */
package cn.syvefen.cpnt_welnelor.adapter

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.res.ResourcesCompat
import app.profile.UserSession
import app.util2.DisplayUtils
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.android.utils.AvatarLoader
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.RoomerMessageModels.RoomerMessageModel
import cn.syvefen.lib.widget.toast.ToastPresenter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.util.ArrayList

/**
 * 创建群聊时选择成员的适配器
 *
 */
class CreateGroupChatAdapter : BaseQuickAdapter<RoomerMessageModel, BaseViewHolder>(
    R.layout.c_vp_item_create_group_chat,
    null
) {
    /**
     * The live selection (not a copy): the create-group screen adds and removes members in it
     * directly, and later binds and clears show up in it.
     */
    val selectedMembers = ArrayList<RoomerMessageModel>()
    private  lateinit var chatRoleView : TextView
    /**
     * Selection cap for fillSelectedMembers, which selects one row more than this value.
     */
    private var maxMemberCount = 14
    /**
     * Registers the checkbox for the child click listener, where taps on it can change the
     * selection.
     */
    init {
        //设置子条目点击事件
        addChildClickViewIds(R.id.radioBtn)
    }

    override fun convert(holder: BaseViewHolder, item: RoomerMessageModel) {
        chatRoleView = holder.getView(R.id.chat_role)

        val avatar =holder.getView<RingAvatarView>(R.id.avatar)
        // The flag avatar is loaded first; when commodityUrl is not empty a second load into the
        // same view follows, sized at 60dp converted to pixels.
        avatar.reset()
        HeadHelper.loadAvatarWithFlag(avatar, item.avatarName, item.avatarColor )
        if (item.commodityUrl.isNotEmpty()){
            AvatarLoader.loadAvatar(item.commodityUrl,avatar,DisplayUtils.dpToPx(60F).toInt())
        }
        // The checkbox's selected state, not its checked state, marks membership; the model is
        // looked up in selectedMembers with equals.
        holder.getView<AppCompatCheckBox>(R.id.radioBtn).isSelected = selectedMembers.contains(item)
        //设置房主不能被勾选取消
        holder.getView<View>(R.id.item_root).isEnabled = (item.userId?.toString() != UserSession.getCurrentUserId())
        // The check compares the string form of userId with the session id, so the row and
        // checkbox are disabled only for the current user.
        holder.getView<AppCompatCheckBox>(R.id.radioBtn).isEnabled = (item.userId?.toString() != UserSession.getCurrentUserId())
        // The current user is added to the selection only when this row is bound, so
        // selectedMembers holds that user only after the row has been displayed.
        if (item.userId?.toString() == UserSession.getCurrentUserId()) {
            holder.getView<AppCompatCheckBox>(R.id.radioBtn).apply {
                this.alpha = 0.3f
                this.isSelected = true
                this.isEnabled = false
                if (!selectedMembers.contains(item)) {
                    selectedMembers.add(item)
                }
            }
        } else {
            // Other rows are reset explicitly because a recycled view may still be dimmed and
            // disabled from the current user's row.
            holder.getView<AppCompatCheckBox>(R.id.radioBtn).apply {
                this.alpha = 1f
                this.isEnabled = true
            }
        }
        holder.setText(R.id.main_title,item.signature)
        //设置群主标识
        when (item.role) {
            1 -> {
                chatRoleView.text="群主"
                chatRoleView.setTextColor(context.resources.getColor(R.color.color_s_00))
                chatRoleView.setBackgroundResource(R.drawable.bg_s01_corner_14)
                chatRoleView.setCompoundDrawables(null,null,null,null)
            }
            3 -> {
                chatRoleView.text = "管理"
                chatRoleView.setTextColor(context.resources.getColor(R.color.color_s_00))
                chatRoleView.setBackgroundResource(R.drawable.c_vp_bg_s11_coner_14)
                chatRoleView.setCompoundDrawables(null,null,null,null)
            }
            else -> {
                chatRoleView.setTextColor(context.resources.getColor(R.color.color_s_03))
                chatRoleView.setBackgroundResource(R.drawable.c_vp_bg_s_14_corner_12)
                // microState 1 shows a microphone icon chosen by microSwitchState, 1 open and any
                // other value closed, before the position number.
                val isMicOn = item.microState == 1
                if (isMicOn){
                    val micDrawable = ResourcesCompat.getDrawable(context.resources, R.drawable.c_vp_icon_mic_open_dark, null)
                    val muteDrawable = when (item.microSwitchState) {
                        1 -> ResourcesCompat.getDrawable(
                            context.resources,
                            R.drawable.c_vp_icon_mic_open_dark,
                            null
                        )
                        else -> ResourcesCompat.getDrawable(
                            context.resources,
                            R.drawable.c_vp_icon_mic_close_dark,
                            null
                        )
                    }
                    if (muteDrawable != null) {
                        // setCompoundDrawables draws nothing for a drawable without bounds, so the
                        // bounds are set from the drawable's own size first.
                        muteDrawable.setBounds(
                            0,
                            0,
                            muteDrawable.intrinsicWidth,
                            muteDrawable.minimumHeight
                        )
                    }
                    chatRoleView.setCompoundDrawables(muteDrawable, null, null, null)
                    // layoutPosition is 0-based, so the first row shows 1.
                    chatRoleView.text = "${holder.layoutPosition + 1 }"
                }else{
                    if (item.myFollow){
                        chatRoleView.text = "我关注"
                    }else{
                        chatRoleView.text = "${holder.layoutPosition + 1 }"
                    }
                    chatRoleView.setCompoundDrawables(null,null,null,null)
                }

            }
        }

    }


    /**
     * Drops every selection and rebinds all rows; the current user is added back when that row
     * binds again.
     */
    fun clearSelectedMembers() {
        selectedMembers.clear()
        notifyDataSetChanged()
    }

    /**
     * 默认选中成员，超出人数上限时只选中前面的成员
     */
    fun fillSelectedMembers() {
        // Cleared first, so with zero or one row the selection ends up empty and no refresh is
        // requested.
        selectedMembers.clear()
        if (data.isNotEmpty() && data.size != 1) {
            if (data.size > maxMemberCount){
                // Takes maxMemberCount + 1 rows: with the default 14 and 20 rows, the first 15 are
                // selected and the toast reports 15.
                selectedMembers.addAll(data.subList(0,maxMemberCount + 1))
                ToastPresenter.showString("群组的最大人数是${maxMemberCount+1}人哦")

            }else{
                selectedMembers.addAll(data)
            }
            notifyDataSetChanged()
        }
    }

    fun setMaxMemberCount(maxCount: Int){
        maxMemberCount = maxCount
    }

}
