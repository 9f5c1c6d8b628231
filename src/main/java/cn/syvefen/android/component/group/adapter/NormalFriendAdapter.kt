/*
 * Binds members into a pick list that pages through LoadMoreModule. A full bind marks selection
 * from the bound view model, resolves a display name from local group data, loads the avatar,
 * labels the owner or a manager, shows the first active label, and wires the arrow to the member's
 * home page. Payload binds only redraw the check box. A GroupDeleteMemberViewModel also controls
 * the tag through showTip and the arrow through its loading value.
 */
package cn.syvefen.android.component.group.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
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
import cn.syvefen.android.component.group.vm.GroupDeleteMemberViewModel
import cn.syvefen.android.utils.AvatarLoader
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.utils.ext.ensureInvisible
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.cynevel.android.component.SoulRouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.util2.CollectionUtils2
import app.util2.DisplayUtils
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue

class NormalFriendAdapter :
    BaseQuickAdapter<GroupUserModel?, BaseViewHolder>(R.layout.c_ct_group_item_select_friend_member), LoadMoreModule {

    /**
     * Adapter 数据与 UI 的绑定策略：通过 ID 的方式计算状态
     */
    private var selectViewModel: BaseSelectViewModel? = null

    override fun convert(holder: BaseViewHolder, item: GroupUserModel?) {
        // A null item binds nothing, and the row keeps its recycled contents.
        if (item != null) {
            item.isSelected = selectViewModel?.selectedUsers?.get(item.userIdEcpt.toString()) != null
        }
        if (item == null) return
        // The group nickname is stored on the item and becomes the second choice after the alias,
        // with the signature last.
        item.groupNickName =
            GroupChatDbManager.getGroupNickName(item.groupId.toString(), UserSession.decryptUserId(item.userIdEcpt))
        var name =
            GroupChatDbManager.getAlias(item.groupId.toString(), UserSession.decryptUserId(item.userIdEcpt))
        holder.getView<View>(R.id.avatar).setTag(R.id.tag_key_im_user_id, item.userIdEcpt)
        // The avatar is loaded from commodityUrl at 64dp here and then loaded again below with the
        // name and color flag on the same view.
        AvatarLoader.loadAvatar(
            item.commodityUrl,
            holder.getView<RingAvatarView>(R.id.avatar),
            DisplayUtils.dpToPx(64f).toInt()
        )
        holder.getView<View>(R.id.name).visibility = View.VISIBLE
        if (name.isEmpty()) {
            name = item.groupNickName ?: ""
        }
        if (name.isEmpty()) {
            name = item.signature ?: ""
        }
        holder.setText(R.id.name, name)
        HeadHelper.loadAvatarWithFlag(
            holder.getView<RingAvatarView>(R.id.avatar),
            item.avatarName,
            item.avatarColor
        )

        // For the role label, the owner is matched by userId and a manager by userId as a string
        // key in managerMap; with no driver or no managers, the label is hidden.
        val ringShapeView = holder.getView<RingShapeTextView>(R.id.tv_label)
        val managers = GroupChatDriver.getInstance()?.getManagers()

        // 查找群主
        if (managers?.owner?.takeIf { it.userId == item.userId } != null) {
            ringShapeView.ensureVisible()
            ringShapeView.setText("群主")
            ringShapeView.setTextColor(ringShapeView.resources.getColor(R.color.color_s_01))
            val drawable: GradientDrawable = ringShapeView.background as GradientDrawable
            drawable.setStroke(
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, Resources.getSystem().displayMetrics).toInt(),
                ringShapeView.resources.getColor(R.color.color_s_01)
            )
            // 查找管理员
        } else if (managers?.managerMap?.containsKey(item.userId.toString()) == true) {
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

        // Only the first active label is shown. With a delete-member view model the tag also needs
        // showTip to be true; with any other view model it shows whenever a label exists.
        if (!CollectionUtils2.isEmpty(item.activeLabel)) {
            holder.getView<TextView>(R.id.tagView).text = item.activeLabel?.get(0)
            holder.getView<TextView>(R.id.tagView).visibility = View.VISIBLE
            if (selectViewModel is GroupDeleteMemberViewModel) {
                if ((selectViewModel as? GroupDeleteMemberViewModel)?.showTip == true) {
                    holder.getView<TextView>(R.id.tagView).visibility = View.VISIBLE
                } else {
                    holder.getView<TextView>(R.id.tagView).visibility = View.GONE
                }
            }
        } else {
            holder.getView<View>(R.id.tagView).visibility = View.GONE
        }
        // The arrow turns invisible only while a delete-member view model reports loading as true;
        // a null value, another view model or no view model leaves it visible.
        holder.getView<View>(R.id.ivEnter).visibility =
            if ((selectViewModel as? GroupDeleteMemberViewModel)?.loadingLiveData?.value == true) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
        // The listener is replaced on every bind, so a recycled row opens the member it currently
        // shows.
        holder.getView<View>(R.id.ivEnter).setOnClickListener { v -> openUserHome(item, v) }

        // 更新CheckState
        updateSelectState(holder, item)
    }

    /**
     * Routes to the user home page, passing the encrypted id and the GroupChat source as extras.
     */
    private fun openUserHome(item: GroupUserModel, v: View) {
        // No navigation happens when the row's decrypted user id equals the current user id.
        if (!UserSession.getCurrentUserId().equals(UserSession.decryptUserId(item.userIdEcpt))) {
            SoulRouter.instance().build("/user/userHomeActivity")
                .withString("KEY_USER_ID_ECPT", item.userIdEcpt).withString("KEY_SOURCE", "GroupChat").navigate()
        }
    }

    /**
     * This path refreshes the selected flag, then either rebinds fully for empty payloads or
     * redraws only the check box; the base class call comes after the row is drawn.
     */
    override fun convert(holder: BaseViewHolder, item: GroupUserModel?, payloads: List<Any>) {
        if (item != null) {
            item.isSelected = selectViewModel?.selectedUsers?.get(item.userIdEcpt.toString()) != null
        }
        if (payloads.isEmpty()) {
            convert(holder, item)
        } else {
            updateSelectState(holder, item)
        }
        super.convert(holder, item, payloads)
    }

    /**
     * The check box's selected state and radio image follow item.isSelected, and a null item draws
     * as unselected; item_all is cleared in both branches.
     */
    private fun updateSelectState(holder: BaseViewHolder, item: GroupUserModel?) {
        if (item != null && item.isSelected) {
            @IdRes val id = R.id.check_box

            holder.getView<View>(id).isSelected = true
            holder.getView<ImageView>(id).setImageResource(R.drawable.ic_radio_selected)
            holder.getView<View>(R.id.item_all).isSelected = false
        } else {
            holder.getView<View>(R.id.item_all).isSelected=false
            @IdRes val id = R.id.check_box
            holder.getView<ImageView>(id).setImageResource(R.drawable.ic_radio_unselected)
            holder.getView<View>(id).isSelected = false
        }
    }

    /**
     * Call this before rows bind so that selection, the tag rule and the arrow state reflect this
     * view model.
     */
    fun bindViewModel(viewModel: BaseSelectViewModel) {
        selectViewModel = viewModel
    }

}
