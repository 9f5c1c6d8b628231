/*
 * Shows a bottom-sheet profile card for one group member, built from the GroupUserModel that
 * newInstance stores in the fragment arguments and initViews reads back. initViews binds the
 * views, wires the click handlers and sets follow/report visibility, then bindUserInfo fills the
 * name, avatar, role badge, medal and the visibility of the management menu. Follow and unfollow
 * requests update the shared userModel.mutualStatus and redraw the button through
 * updateFollowButton, so later clicks pick the right branch. Removing a member calls kickOutUser,
 * posts a local tip message naming them, and updates the local member store.
 */
package cn.syvefen.android.component.group.widget

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.TextView
import app.context.AppHolder
import app.group.api.GroupChatApiService
import app.groupchat.util.getGroupInfo
import app.groupchat.util.getMyInfoInGroup
import app.profile.UserSession
import app.user.UserRequests
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.lib_dialog.RingThemeDialog
import cn.syvefen.android.chat.bean.GroupUserModel
import cn.syvefen.android.chat.bean.MedalInfoBean
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.groupChat.utils.GroupBizUtil
import cn.syvefen.android.component.cg.groupChat.utils.GroupMsgSender
import cn.syvefen.android.component.cg.message.BizMessage
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.db.GroupChatDbManager
import cn.syvefen.android.component.group.bean.GroupExitRes
import cn.syvefen.android.component.group.helper.GroupUtil
import cn.syvefen.android.component.tracks.GroupTracker
import cn.syvefen.android.component.utils.GroupUserConverter
import cn.syvefen.android.lib.common.base.BaseBottomDialogFragment
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.utils.ext.clickWithTrigger
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import com.bumptech.glide.Glide
import picker.ItemPickerDialog
import web.UrlBuilder

class GroupUserInfoDialog : BaseBottomDialogFragment() {
    /**
     * Holds the member shown by this card; it is filled from the arguments in initViews and then
     * read by every handler, and mutualStatus on it is changed in place after follow or unfollow
     * calls succeed.
     */
    private var userModel: GroupUserModel? = null
    private var reportView: TextView? = null
    private var userNameView: TextView? = null
    private var roleView: View? = null
    private var vipFlagView: ImageView? = null
    private var avatarView: RingAvatarView? = null
    private var followView: TextView? = null
    private var giveView: TextView? = null
    private var moreView: View? = null
    override fun getLayoutId(): Int {
        return R.layout.c_ct_group_user_info_dialog
    }

    override fun initViews(rootView: View?) {
        // The key must match the one used in newInstance; a missing argument leaves userModel
        // null, and the handlers below then mostly do nothing.
        userModel = arguments?.getSerializable("groupUserModel") as GroupUserModel?
        rootView?.let {
            userNameView = it.findViewById(R.id.user_name)
            avatarView = it.findViewById(R.id.avatar_pendant)
            reportView = it.findViewById(R.id.report)
            roleView = it.findViewById(R.id.user_info_role)
            vipFlagView = it.findViewById(R.id.user_vip_flag)
            followView = it.findViewById(R.id.user_follow)
            giveView = it.findViewById(R.id.tv_give)
            moreView = it.findViewById(R.id.icon_more)
        }
        // The overflow menu opens a picker with a single entry titled with the member's display
        // name; choosing position 0 starts the removal request, and the picker stays open until
        // that request succeeds.
        moreView?.clickWithTrigger {
            val dialog = ItemPickerDialog(
                requireContext(),
                listOf("踢出群组"),
                null,
            )
            dialog.setTitle(getDisplayRemark())
            dialog.setTitleTextSize(13)
            dialog.setLayoutAnimation(null)
            dialog.show()
            dialog.setOnItemClickListener(object : AdapterView.OnItemClickListener {
                override fun onItemClick(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    when(position) {
                        0 -> {
                            exitGroup(dialog)
                        }
                        1 -> {
                            dialog.dismiss()
                        }
                    }
                }

            })
        }
        // Hands the member, converted to a room user, to the group chat driver so it can open its
        // gift dialog, then closes this card; the click is tracked even when userModel is null.
        giveView?.clickWithTrigger {
            userModel?.let {
                GroupChatDriver.getInstance()
                    ?.dispatchMessage(
                        BizMessage.SHOW_GROUP_GIFT_DIALOG,
                        listOf(GroupUserConverter.toRoomUser(it))
                    )
                dismiss()
            }
            GroupTracker.trackGiveGiftClick()
        }

        reportView?.clickWithTrigger {
            userModel?.let {
                // The group id is passed as the report page's roomId and the member's encrypted id
                // as the reported user.
                openRoomH5(it.groupId.toString(), it.userIdEcpt.toString())
                dismiss()//弹出举报对话框,上层菜单隐藏掉
            }
        }
        // Opens the member's home page with an encrypted user id; is_visitor is true unless the
        // card shows the current user.
        avatarView?.clickWithTrigger {
            SoulRouter.instance().build("/user/userHomeActivity")
                .withString(
                    "KEY_USER_ID_ECPT",
                    UserSession.encryptUserIdValue(userModel?.userId.toString())
                )
                .withString("KEY_SOURCE", "CHAT_DETAIL")
                .withBoolean("is_visitor", userModel?.userId.toString() != UserSession.getCurrentUserId())
                .navigate()

            dismiss()
        }

        // A null mutualStatus draws the not-followed state, but clicks on the button below do
        // nothing until the status is true or false.
        updateFollowButton(userModel?.mutualStatus == true)

        // With a null userModel the comparison uses the string "null", so the follow and report
        // buttons are shown for it.
        if (userModel?.userId.toString() == UserSession.getCurrentUserId()) {
            followView?.ensureGone()
            reportView?.ensureGone()
        } else {
            followView?.ensureVisible()
            reportView?.ensureVisible()
            followView?.clickWithTrigger {
                if (userModel?.mutualStatus == true) {
                    showUnfollowConfirm()
                } else if (userModel?.mutualStatus == false) {
                    followUser()
                }
            }
        }
        bindUserInfo(userModel)
    }

    private fun exitGroup(picker: ItemPickerDialog) {
        GroupChatApiService.kickOutUser(
            GroupChatDriver.getInstance()?.groupId,
            UserSession.encryptUserIdValue(userModel?.userId.toString()),
            object : SimpleHttpCallback<GroupExitRes>() {
                // The kick counts as done only when the response is non-null and its result is
                // true; otherwise the server's failure text is shown and both dialogs stay open.
                override fun onNext(groupExitRes: GroupExitRes?) {
                    val result = groupExitRes?.result == true
                    if (result) {
                        picker.dismiss()
                        dismiss()
                        // Picks the name for the tip message: alias first, then group nickname,
                        // then signature, ending with an empty string if none is set; it reads the
                        // driver's current group id, while getDisplayRemark uses the member's own
                        // groupId.
                        var alias = GroupChatDbManager.getAlias(
                            GroupChatDriver.getInstance()?.groupId,
                            userModel?.userId.toString()
                        )
                        if (alias.isEmpty()) {
                            alias = GroupChatDbManager.getGroupNickName(
                                GroupChatDriver.getInstance()?.groupId,
                                userModel?.userId.toString()
                            ) ?: ""
                        }
                        if (alias.isEmpty()) {
                            alias = userModel?.signature ?: ""
                        }
                        // The tip is a local message in the current group, formatted from a string
                        // resource with the chosen name as its only argument.
                        GroupMsgSender.sendLocalTipMessage(
                            GroupChatDriver.getInstance()?.groupId,
                            String.format(
                                AppHolder.getContext().resources.getString(R.string.c_ct_group_delete_member_tip_for_owner),
                                alias
                            )
                        )

                        //从数据库删除相应行
                        GroupUtil.addGroupMembers(
                            GroupChatDriver.getInstance()?.groupId.toString(),
                            listOf(userModel?.userId.toString())
                        )
                    } else {
                        ToastPresenter.showString(groupExitRes?.failedDesc)
                    }
                }
            }
        )
    }

    /**
     * Asks for confirmation before unfollowing; only the confirm button sends the request, and
     * only its success callback clears mutualStatus and redraws the button.
     */
    private fun showUnfollowConfirm() {
        val config = RingThemeDialog.AttributeConfig().apply {
            setTitle("确定不再关注TA了吗？")
            setTitleOnly(true)
            setCancelText("取消")
            setConfirmText("确定")
            setDismissOnCancel(true)
            setDismissOnConfirm(true)
            setCancelListener {
                dismiss()
            }
            setConfirmListener {
                UserRequests.unfollowUser(
                    UserSession.encryptUserIdValue(userModel?.userId.toString()),
                    object : SimpleHttpCallback<Any>() {
                        override fun onError(code: Int, errorMessage: String?) {
                            super.onError(code, errorMessage)
                            ToastPresenter.showString(errorMessage)
                        }

                        override fun onNext(o: Any?) {
                            ToastPresenter.showString("取消关注成功")
                            userModel?.mutualStatus = false
                            this@GroupUserInfoDialog.updateFollowButton(false)
                        }
                    })
            }
        }
        val dialog = RingThemeDialog.create(config)
        dialog.showDialog(childFragmentManager)
    }


    /**
     * Sends the follow request; on success mutualStatus becomes true, so the next click on the
     * button goes to the unfollow confirmation instead.
     */
    private fun followUser() {
        UserRequests.followUser3(
            UserSession.encryptUserIdValue(userModel?.userId.toString()),
            object : SimpleHttpCallback<Any>() {
                override fun onError(code: Int, message: String) {
                    super.onError(code, message)
                    ToastPresenter.showString(message)
                }

                override fun onNext(aBoolean: Any?) {
                    ToastPresenter.showString("关注成功")
                    userModel?.mutualStatus = true
                    updateFollowButton(true)
                }
            }
        )
    }

    /**
     * Only text, color and background change here; the click handler reads userModel.mutualStatus,
     * so callers must update that field as well.
     */
    private fun updateFollowButton(isFollowed: Boolean) {
        followView?.apply {
            this.text = if (isFollowed) "已关注" else "关注"
            this.setTextColor(
                if (isFollowed) context.resources.getColor(R.color.color_s_06) else context.resources.getColor(
                    R.color.color_s_01
                )
            )
            this.setBackgroundResource(if (isFollowed) R.drawable.shape_rect_gray_user_follow else R.drawable.c_ct_bg_s01_corner_18_circle)
        }

    }

    private fun bindUserInfo(userInfo: GroupUserModel?) {
        // Nothing is bound without a model, so the views keep their layout defaults.
        userInfo ?: return
        userNameView?.text = getDisplayRemark()
        HeadHelper.loadAvatarWithFlag(avatarView, userInfo.avatarName, userInfo.avatarColor)
        HeadHelper.loadPendant(userInfo.commodityUrl, avatarView)
        // Only the exact string "1" switches the name to the gold color; any other value leaves
        // the layout color.
        if (userInfo.vipShow == "1"){
            userNameView?.setTextColor(Color.parseColor("#ECAD2A"))
        }
        // Role 1 shows the owner badge and role 2 the manager badge; any other value hides the
        // badge.
        when(userInfo.role) {
            1 -> {
                roleView?.setBackgroundResource(R.drawable.c_ct_group_user_role_owner)
                roleView?.ensureVisible()
            }
            2 -> {
                roleView?.setBackgroundResource(R.drawable.c_ct_group_user_role_manager)
                roleView?.ensureVisible()
            }
            else -> {
                roleView?.ensureGone()
            }
        }
        val myInfoInGroup =
            GroupChatDriver.getInstance()?.let { it.getMyInfoInGroup() }
        // Hidden when the current user is known to lack management rights
        val needGone = !(myInfoInGroup == null || myInfoInGroup.canManage())
        if (needGone || UserSession.getCurrentUserId() == userInfo.userId.toString())  {
            moreView?.ensureGone()
        }

        // The overflow menu is hidden on your own card. The group owner sees it for everyone else;
        // a manager sees it only for members who are neither owner nor manager, for example a
        // manager opening another manager's card gets no menu; other members never see it.
        if (UserSession.getCurrentUserId() == userInfo.userId.toString()) {
            moreView?.ensureGone()
        } else {

            if (GroupChatDriver.getInstance()
                    ?.let { it.getMyInfoInGroup() }?.isOwner == true
            ) {
                moreView?.ensureVisible()
            } else if (GroupChatDriver.getInstance()
                    ?.let { it.getMyInfoInGroup() }?.isManager == true
            ) {
                val isOwner = GroupBizUtil.isOwner(userInfo.userId.toString())
                val isManager = GroupBizUtil.isManager(userInfo.userId.toString())
                if ( isOwner || isManager) {
                    moreView?.ensureGone()
                } else moreView?.ensureVisible()
            } else {
                moreView?.ensureGone()
            }

        }


        // The medal is looked up by id in the current group's medal map. The icon view is shown
        // whenever medalId is non-empty, even when the lookup finds no entry and medalInfo is
        // null.
        if (!userInfo.medalId.isNullOrEmpty()) {

            val medalInfo :MedalInfoBean? = GroupChatDriver.getInstance()?.let { it.getGroupInfo() }?.medalInfoMap?.get(userInfo.medalId.toString())

            vipFlagView?.let {
                Glide.with(it).load(medalInfo?.iconUrl).into(it)
                it.ensureVisible()
            }

            // Tapping the medal opens its jump URL and reports the member's vipShow value to
            // tracking.
            vipFlagView?.clickWithTrigger() {
                SoulRouter.instance().build(medalInfo?.jumpUrl).navigate()
                GroupTracker.trackMedalClick(userInfo.vipShow)
            }
        }

    }

    /**
     * Uses the same order as the kick tip: alias, then group nickname, then signature, then an
     * empty string. A null model turns the ids into the string "null" before the database lookups.
     */
    private fun getDisplayRemark(): String {
        var remark = GroupChatDbManager.getAlias(
            userModel?.groupId.toString(),
            userModel?.userId.toString()
        )
        if (remark.isEmpty()) {
            remark = GroupChatDbManager.getGroupNickName(
                userModel?.groupId.toString(),
                userModel?.userId.toString()
            ) ?: ""
        }
        if (remark.isEmpty()) {
            remark = userModel?.signature ?: ""
        }
        return remark
    }

    /**
     * Builds the report page URL from the given query map, with a fixed source value and empty
     * content, then opens it in the H5 page without sharing.
     */
    private fun openRoomH5(roomId: String, reportedUser: String) {
        val map = hashMapOf<String, String>()
        map["roomId"] = roomId
        map["targetUserIdEcpt"] = reportedUser
        map["source"] = "501"
        map["content"] = ""
        val url = UrlBuilder.build(
            Const.H5URL.aigcReport,
            map
        )
        SoulRouter.instance()
            .build("/H5/H5Activity")
            .withString("url", url)
            .withBoolean("isShare", false)
            .navigate()
    }

    companion object {
        /**
         * Stores the model, which may be null, as a Serializable argument so it is kept with the
         * fragment's arguments and read back in initViews.
         */
        fun newInstance(
            groupUserModel: GroupUserModel?
        ): GroupUserInfoDialog {
            return GroupUserInfoDialog().apply {
                arguments = Bundle().apply {
                    putSerializable("groupUserModel", groupUserModel)
                }
            }
        }
    }
}
