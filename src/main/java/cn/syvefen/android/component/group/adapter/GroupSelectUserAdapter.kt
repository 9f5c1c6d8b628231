/*
 * Binds group members into a selectable row list that pages through LoadMoreModule. A full bind
 * reads the selected flag from the bound select view model, picks a display name from local group
 * data, loads the avatar and, unless turned off, labels the owner or a manager. A bind with
 * payloads only refreshes the selected flag and the check indicator. mode decides whether that
 * indicator appears.
 */
package cn.syvefen.android.component.group.adapter

import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import androidx.annotation.IdRes
import app.groupchat.util.getManagers
import app.profile.UserSession
import cn.melvono.lib.ring_view.RingShapeTextView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.chat.bean.GroupUserModel
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.db.GroupChatDbManager
import cn.syvefen.android.component.group.vm.BaseSelectViewModel
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.utils.ext.ensureInvisible
import cn.syvefen.lib.utils.ext.ensureVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

open class GroupSelectUserAdapter :
    BaseQuickAdapter<GroupUserModel, BaseViewHolder>(R.layout.c_ct_item_chat_group_at_member),
    LoadMoreModule {

    /**
     * Adapter 数据与 UI 的绑定策略：通过 ID 的方式计算状态
     */
    var selectViewModel: BaseSelectViewModel? = null

    /**
     * 选择模式：单选选/多选
     */
    var mode = 0

    private var showLabel = true

    /**
     * An item counts as selected when the view model's map holds any value for its encrypted id;
     * with no view model bound, nothing is selected. The flag is written back onto the item so
     * that updateCheckState can read it.
     */
    override fun convert(holder: BaseViewHolder, item: GroupUserModel) {
        // 全选按钮：这是 UI 层的状态，所以应该在绑定阶段动态获取ID后重新更新状态
        item.isSelected = selectViewModel?.selectedUserMap()?.get(item.userIdEcpt) != null

        // 注意重用
        val avatarView = holder.getView<View>(R.id.avatar) as RingAvatarView
        // 获取备注 > 群昵称 > 签名
        var name =
            GroupChatDbManager.getAlias(
                item.groupId.toString(),
                UserSession.decryptUserId(item.userIdEcpt)
            )

        // The name falls back from alias to group nickname to signature. For example, an empty
        // alias, a null nickname and the signature "hi" give "hi", and if all three are missing
        // the name is empty.
        if (name.isEmpty()) {
            name = GroupChatDbManager.getGroupNickName(
                item.groupId.toString(),
                UserSession.decryptUserId(item.userIdEcpt)
            ) ?: ""
        }
        if (name.isEmpty()) {
            name = item.signature ?: ""
        }
        item.showName = name
        holder.setText(R.id.tv_signature_name, name)

        // The at-all row shows the group remark and a fixed icon, while showName keeps the
        // looked-up name; this row never goes through updateCheckState.
        if (item.isAtAllBean) {
            name = item.groupRemark ?: ""
            avatarView.setImageResource(R.drawable.c_ct_ic_at_all)
        } else {
            HeadHelper.loadAvatarWithFlag(
                avatarView,
                item.avatarName,
                item.avatarColor
            )

            updateCheckState(item, holder)
        }

        holder.setText(R.id.tv_signature_name, name)

        // If there is no driver instance or no managers, both role checks fail and the label is
        // hidden.
        if (showLabel) {
            val ringShapeView = holder.getView<RingShapeTextView>(R.id.tv_label)
            val managers = GroupChatDriver.getInstance()?.getManagers()

            // 查找群主
            if (managers?.owner?.takeIf { it.userId == item.userId } != null) {
                ringShapeView.ensureVisible()
                ringShapeView.setText("群主")
                ringShapeView.setTextColor(ringShapeView.resources.getColor(R.color.color_s_01))
                // The cast requires a GradientDrawable background. The stroke is 0.5dp in pixels,
                // truncated to Int, so 1.5 at density 3.0 becomes 1.
                val drawable: GradientDrawable = ringShapeView.background as GradientDrawable
                drawable.setStroke(
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, Resources.getSystem().displayMetrics).toInt(),
                    ringShapeView.resources.getColor(R.color.color_s_01)
                )
                // 查找管理员
            } else if (managers?.managerMap?.containsKey(item.userId.toString()) == true) {
                // Managers are found by the user id as a string key, while the owner check
                // compares ids directly.
                ringShapeView.ensureVisible()
                ringShapeView.setText("管理")
                ringShapeView.setTextColor(ringShapeView.resources.getColor(R.color.color_s_11))
                val drawable: GradientDrawable = ringShapeView.background as GradientDrawable
                drawable.setStroke(
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, Resources.getSystem().displayMetrics).toInt(),
                    ringShapeView.resources.getColor(R.color.color_s_11)
                )
                // 普通成员
            } else {
                ringShapeView.ensureInvisible()
            }
        }
    }

    /**
     * An empty payload list means a full rebind through convert, which recomputes the flag; any
     * payload only redraws the check indicator.
     */
    override fun convert(holder: BaseViewHolder, item: GroupUserModel, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        item.isSelected = selectViewModel?.selectedUserMap()?.get(item.userIdEcpt) != null
        if (payloads.isEmpty()) {
            convert(holder, item)
        } else {
            updateCheckState(item, holder)
        }
    }

    /**
     * The row is re-enabled first because a recycled view may still be disabled from a member who
     * was already in the group.
     */
    private fun updateCheckState(item: GroupUserModel, holder: BaseViewHolder) {
        holder.itemView.isEnabled = true

        // 按照选择方式确定是否显示选择框
        if (mode == 1) {
            // Only mode 1 shows the radio image; any other mode removes the check box from the
            // layout.
            val showRes = if (item.isSelected) R.drawable.ic_radio_selected else R.drawable.ic_radio_unselected
            @IdRes val check = R.id.check_box
            holder.setVisible(check, true)
            holder.getView<ImageView>(check).setImageResource(showRes)

            //已经在群里的用户状态为不可选
            if(item.userInGroupStatus==1){
                // userInGroupStatus 1 marks a member already in the group: the row and the check
                // are disabled, and the radio is drawn selected whatever isSelected says.
                holder.itemView.isEnabled=false
                holder.getView<ImageView>(check).isEnabled = false
                holder.getView<ImageView>(check).setImageResource(R.drawable.ic_radio_selected)
            }else{
                holder.itemView.isSelected = false
                holder.getView<ImageView>(check).isEnabled = true
            }
            holder.getView<ImageView>(check).isEnabled = item.userInGroupStatus!=1
            holder.itemView.isSelected = item.userInGroupStatus == 1
        } else {
            @IdRes val check = R.id.check_box

            holder.setGone(check, true)
            holder.getView<ImageView>(check).setImageResource(R.drawable.ic_radio_unselected)
        }
    }

    /**
     * Until this is called, no row shows as selected.
     */
    fun bindViewModel(groupAtUserViewModel: BaseSelectViewModel) {
        selectViewModel = groupAtUserViewModel
    }

    fun setLabelVisible(show: Boolean) {
        showLabel = show
    }

    companion object
}
