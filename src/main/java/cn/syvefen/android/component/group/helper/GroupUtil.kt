/*
 * Shared helpers for group chat flows: checking whether the user may create a group, opening the
 * create and add-member pages, building warning, loading, real-name and kick-off dialogs, and
 * reading sender and member ids from group messages. Creating a group runs createGroup, then
 * requestCloseGroupInfo, whose CloseGroupCallback may call fetchGroupConfigLimit. That method
 * reads the GroupConfigLimitModel cached in GroupChatGlobalDriver, or requests and caches it, and
 * the callback then opens the create page only when currSize is below 5. The object holds mutable
 * state shared by every caller, notably guideDialog, which links showTransferingMasterDialog to
 * dismissGuideDialog.
 */
package cn.syvefen.android.component.group.helper

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import event.RingHouseMusicState
import app.context.AppHolder
import app.eventbus.EventBusHelper
import app.group.api.GroupChatApiService
import app.profile.UserSession

import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.chat.R
import cn.syvefen.android.chat.bean.GroupMemberSimpleInfo
import cn.syvefen.android.chat.bean.GroupUserModel
import cn.syvefen.android.chatroom.bean.ApplySource
import cn.syvefen.android.chatroom.bean.UserKickOffRejoinParentInfo
import cn.syvefen.android.chatroom.utils.JoinGroupChecker
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.android.component.cg.groupChat.GroupChatGlobalDriver
import cn.syvefen.android.component.cg.groupChat.utils.GroupBizUtil
import cn.syvefen.android.component.chat.R as ChatComponentR
import cn.syvefen.android.component.chat.api.ChatUserApi
import cn.syvefen.android.component.group.bean.CloseGroupModel
import cn.syvefen.android.component.group.bean.GroupConfigLimitModel
import cn.syvefen.android.component.group.bean.UnFriendlyTabConfig
import cn.syvefen.android.component.group.callback.ICommonBtnDialogCallBack
import cn.syvefen.android.component.group.callback.ICreateGroupCallBack
import cn.syvefen.android.component.tracks.GroupTracker
import cn.syvefen.android.lib.common.view.CommonGuideDialog
import cn.syvefen.android.user.api.bean.UserBean
import cn.syvefen.imlib.msg.ImMessage
import app.groupchat.message.getSenderId
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.insight.log.core.SLogHolder

import com.walid.rxretrofit.interfaces.SimpleHttpCallback

import web.UrlBuilder

import java.util.ArrayList
import java.util.HashMap

import kotlin.jvm.JvmStatic

import app.util2.ToastUtils

@Deprecated("职责不清晰，废弃", ReplaceWith(expression = "", imports = ["GroupBizUtil"]))
object GroupUtil {

    /**
     * The operator of a group notice message: the id of the user who sent it (see
     * app.groupchat.message.getSenderId). The prompt rows compare it with the current user to
     * pick the "you did it" wording, and pass it to the invite text builder as the sender.
     */
    @JvmStatic
    fun getGroupName(message: ImMessage?): String? = message.getSenderId()


    var sizeLimit = 0

    /**
     * Kind of the friend-picking page currently open (0 when none); the picker resets it when it
     * finishes.
     */
    var selectType = 0

    /**
     * The loading dialog built by showTransferingMasterDialog, kept so dismissGuideDialog can
     * close it later. Each new loading dialog replaces the reference, and dismissGuideDialog sets
     * it back to null.
     */
    var guideDialog: CommonGuideDialog? = null

    fun addGroupMembers(groupId: String, userIdList: List<String>) {
        // Only forwards the group id and the added ids to GroupBizUtil.reduceGroupUserSize.
        GroupBizUtil.reduceGroupUserSize(groupId, userIdList)
    }

    // 检查建群条件后打开建群页
    @JvmStatic
    fun createGroup(type: Int? = 1) {
        // Toasts are shown because showToast is true, and initGroupData is ignored. The create
        // page opens only when a non-null limit model arrives, which on this path follows a
        // passing, unflagged check.
        requestCloseGroupInfo(true, object : ICreateGroupCallBack {
            override fun getGroupConfigLimitEnd(model: GroupConfigLimitModel?) {
                if (model != null) {
                    openCreateGroupPage(model, type)
                }
            }

            override fun initGroupData(model: CloseGroupModel?) {
            }
        })
    }

    @JvmStatic
    fun fetchGroupConfigLimit(back: ICreateGroupCallBack?) {
        // The limit model is fetched once and kept in GroupChatGlobalDriver, so later calls reuse
        // it without a request. If getInstance returns null, a request is made on every call and
        // nothing is cached.
        val coroutineModelGet: GroupConfigLimitModel? = GroupChatGlobalDriver.getInstance()?.get(GroupConfigLimitModel::class.java)
        if (coroutineModelGet == null) {
            GroupChatApiService.getGroupConfigLimit(object : SimpleHttpCallback<GroupConfigLimitModel?>() {
                override fun onError(code: Int, message: String) {
                    SLogHolder.dOnlyPrint(
                        "getGroupConfigLimit", "code-->" + code + "  message--> " + message
                    )

                    // On failure a fallback limit (limitSize 14, currSize 0) is passed on and
                    // cached. Because it is cached, later calls reuse it instead of retrying.
                    val back1 = GroupConfigLimitModel()
                    back1.limitSize = 14
                    back1.currSize = 0
                    back?.getGroupConfigLimitEnd(back1)

                    GroupChatGlobalDriver.getInstance()?.provide(back1)
                }

                override fun onNext(data: GroupConfigLimitModel?) {
                    // The reply is cached and passed on even when it is null; createGroup's
                    // callback ignores a null model. The RingHouseMusicState event is posted only
                    // on this successful path.
                    GroupChatGlobalDriver.getInstance()?.provide(data)
                    EventBusHelper.post(RingHouseMusicState())
                    back?.getGroupConfigLimitEnd(data)
                }
            })
        } else {
            // The cached model goes straight to back, without another request and without the
            // event post.
            back?.getGroupConfigLimitEnd(coroutineModelGet)
        }
    }

    fun requestCloseGroupInfo(showToast: Boolean, back: ICreateGroupCallBack?) {
        // Starts the chain. CloseGroupCallback receives the check's reply and decides whether back
        // later gets the config limit.
        GroupChatApiService.userLimitCheck(
            CloseGroupCallback(
                back, showToast
            )
        )
    }

    // 打开群添加用户页面
    fun openGroupAddUser(groupId: String?, currentUserSize: Int?, unFriendlyTabConfig: UnFriendlyTabConfig?) {
        // The config limit is read from the cache here, so it is whatever fetchGroupConfigLimit
        // stored last, or null if nothing was stored or getInstance is null. A null member count
        // is sent as 0.
        SoulRouter.instance().build("/chat/GroupAddUser")
            .withSerializable("UNFRIENDLY_TAB_CONFIG", unFriendlyTabConfig)
            .withString("groupId", groupId)
            .withSerializable(
                "GroupConfigLimitModel",
                GroupChatGlobalDriver.getInstance()?.get(GroupConfigLimitModel::class.java)
            )
            .withInt("GROUP_MEMBER_SIZE", currentUserSize ?: 0)
            .navigate()
    }

    // 邀请加入新群
    fun inviteJoinGroup(groupId: String?, currentUserSize: Int?) {
        // GroupInviteCallback opens the add-user page on success and on error alike.
        GroupChatApiService.getUnFriendlyTabConfig("groupInviteJoin", GroupInviteCallback(groupId, currentUserSize))
    }

    fun openCreateGroupPage(groupConfigLimit: GroupConfigLimitModel, type: Int? = 1, source: Int? = 0) {
        // Opens only when checkMaxGroupSize passes. type and source are sent through toString(),
        // so the defaults give "1" and "0".
        if (checkMaxGroupSize(groupConfigLimit)) {
            SoulRouter.instance().route("/im/GroupCreateActivity")
                .withSerializable("GroupConfigLimitModel", groupConfigLimit)
                .withString("tabIndex", type.toString())
                .withString("source", source.toString())
                .navigate()
        }
    }

    fun openCreateGroupWithUsers(groupConfigLimit: GroupConfigLimitModel, imUserBean: ImUserBean?) {
        // Same size gate as openCreateGroupPage. When a user is given, it is sent as a one-item
        // UserBean list under current_group_user_list; otherwise only the limit model goes along.
        if (checkMaxGroupSize(groupConfigLimit)) {
            SoulRouter.instance().route("/im/GroupCreateActivity")
                .withSerializable("GroupConfigLimitModel", groupConfigLimit).apply {
                    if (imUserBean != null) {
                        withSerializable("current_group_user_list", toUserBeanList(imUserBean))
                    }

                }
                .navigate()
        }
    }

    /**
     * 不到最大成员数量
     *
     * @param groupInfo groupInfo
     * @return Boolean
     */
    private fun checkMaxGroupSize(groupInfo: GroupConfigLimitModel): Boolean {
        // Example: currSize 4 passes and returns true. currSize 5 or more shows the over-limit
        // text, formatted with 5, as a toast and returns false, so the caller opens no page.
        if (groupInfo.currSize >= 5) {
            ToastUtils.showCharSequence(
                String.format(
                    AppHolder.getContext().resources.getString(ChatComponentR.string.c_ct_group_max_over2),
                    5
                )
            )
            return false
        }
        return true
    }

    /**
     * Collects only the map's keys, in the map's iteration order, null keys included. A null map
     * yields an empty list.
     */
    fun getUserIdList(imUserBeans: Map<String?, GroupUserModel?>?): ArrayList<String?> {
        val output = ArrayList<String?>()
        if (imUserBeans == null) return output
        for (key in imUserBeans.keys) {
            output.add(key)
        }
        return output
    }

    fun canInvite(role: Int, managerInvite: Int): Boolean {
        // True for role 1 or 2, or whenever managerInvite is 0 regardless of role. For example,
        // role 3 with managerInvite 1 gives false.
        return (role == 1 || role == 2 || managerInvite == 0)
    }

    fun openAuthPage() {
        openRealNameAuthPage()
    }

    fun getMemberIdsExcludingSender(mMessage: ImMessage?, groupMemberSimpleList: List<GroupMemberSimpleInfo>): List<String> {
        val list = ArrayList<String>()
        for (userInfo in groupMemberSimpleList) {
            if (mMessage != null) {
                // For a message whose from is "1", the real sender is read from userInfoMap,
                // falling back to an empty string. Members matching the sender are left out and
                // the rest are encrypted. With a null message, every member is kept.
                val senderId = if ("1" == mMessage.from) mMessage.groupMsg.userInfoMap["userId"] ?: "" else mMessage.from
                if (senderId != userInfo.userId) {
                    list.add(UserSession.encryptUserIdValue(userInfo.userId))
                }
            } else {
                list.add(UserSession.encryptUserIdValue(userInfo.userId))
            }

        }
        return list
    }

    /**
     * 给群主显示转让弹框
     *
     * @param activity   activity
     * @param selectName selectName
     */
    fun showAbandonMasterDialog(activity: Activity, selectName: String) {
        // Returns early on a finishing or destroyed activity so that no dialog is shown on a
        // window that is going away.
        if (activity.isFinishing || activity.isDestroyed) return
        var titleName = selectName
        // Names longer than 8 characters are cut to their first 7 plus "...". For example, a
        // 10-character name shows 7 characters and the ellipsis, while an 8-character name stays
        // whole.
        if (selectName.length > 8) {
            titleName = titleName.substring(0, 7) + "..."
        }
        val finalTitleName = titleName
        val dialog = CommonGuideDialog(activity, ChatComponentR.layout.c_ct_dialog_abandon_warn)
        dialog.setBgTransparent()
        dialog.setConfig({ idialog: Dialog ->
            val tvTitle = idialog.findViewById<TextView>(R.id.tv_title)
            val tvCancel = idialog.findViewById<TextView>(R.id.tv_cancel)
            val tvConfirm = idialog.findViewById<TextView>(R.id.tv_confirm)
            val title =
                String.format(AppHolder.getContext().resources.getString(ChatComponentR.string.c_ct_abandon_master_title), finalTitleName)
            tvTitle.text = title
            tvCancel.setOnClickListener { view -> idialog.dismiss() }
            // Confirm only closes this warning and shows the cancelable loading dialog; that
            // dialog stays open until dismissGuideDialog runs or the user cancels it.
            tvConfirm.setOnClickListener { view ->
                val warn = AppHolder.getContext().resources.getString(ChatComponentR.string.c_ct_transfing_master)
                showTransferingMasterDialog(activity, warn, true)
                idialog.dismiss()
            }
        }, false)
        dialog.show()
    }

    /**
     * 展示通用警告文案
     *
     * @param activity   activity
     * @param selectName selectName
     */
    fun showGroupCommonWarn(activity: Activity, selectName: String, maxLength: Int, warn: String?) {
        if (activity.isFinishing || activity.isDestroyed) return
        var titleName = selectName
        // With maxLength 5, a 6-character name becomes its first 4 characters plus "...".
        // maxLength must be at least 1, or substring gets a negative end and throws.
        if (selectName.length > maxLength) {
            titleName = titleName.substring(0, maxLength - 1) + "..."
        }
        val finalTitleName = titleName
        val dialog = CommonGuideDialog(activity, ChatComponentR.layout.c_ct_dialog_group_common_warn)
        dialog.setBgTransparent()
        dialog.setConfig({ idialog: Dialog ->
            val tvTitle = idialog.findViewById<TextView>(R.id.tv_title)
            val tvConfirm = idialog.findViewById<TextView>(R.id.tv_confirm)

            tvTitle.text = finalTitleName
            // A null or empty warn keeps the button text from the layout.
            if (!TextUtils.isEmpty(warn)) {
                tvConfirm.text = warn
            }
            tvConfirm.setOnClickListener { view -> idialog.dismiss() }
        }, false)
        dialog.show()
    }

    /**
     * 展示带有按钮的警告文案
     *
     * @param activity
     * @param selectName
     * @param maxLength
     * @param cancelBtnText
     * @param sureBtnText
     * @param back
     */
    fun showGroupWarnWithButtons(
        activity: Activity, selectName: String, maxLength: Int, cancelBtnText: String?, sureBtnText: String?, back: ICommonBtnDialogCallBack?
    ) {
        if (activity.isFinishing || activity.isDestroyed) return
        var titleName = selectName
        if (selectName.length > maxLength) {
            // Same truncation rule as showGroupCommonWarn, including the need for maxLength of at
            // least 1.
            titleName = titleName.substring(0, maxLength - 1) + "..."
        }
        val finalTitleName = titleName
        val dialog = CommonGuideDialog(activity, ChatComponentR.layout.c_ct_dialog_group_common_warn_with_btn)
        dialog.setBgTransparent()
        dialog.setConfig({ idialog ->
            val tvTitle = idialog.findViewById<TextView>(R.id.tv_title)
            val tvConfirm = idialog.findViewById<TextView>(R.id.tv_confirm)
            val tvCancel = idialog.findViewById<TextView>(R.id.tv_cancel)
            tvTitle.text = finalTitleName
            // Empty button texts keep the layout defaults. Each button calls its callback before
            // dismissing, and with a null callback the buttons only dismiss.
            if (!TextUtils.isEmpty(sureBtnText)) {
                tvConfirm.text = sureBtnText
            }
            if (!TextUtils.isEmpty(cancelBtnText)) {
                tvCancel.text = cancelBtnText
            }
            tvConfirm.setOnClickListener { view ->
                back?.sureClick()
                idialog.dismiss()
            }
            tvCancel.setOnClickListener { view ->
                back?.cancelClick()
                idialog.dismiss()
            }
        }, false)
        dialog.show()
    }

    /**
     * 转让群主 访问接口的时候 中间转圈的弹框
     *
     * @param activity   activity
     * @param loadingMsg loadingMsg
     */
    fun showTransferingMasterDialog(activity: Activity, loadingMsg: String, cancelable: Boolean) {
        if (activity.isFinishing || activity.isDestroyed) return
        // Replaces guideDialog without dismissing any earlier one, so dismissGuideDialog reaches
        // only the latest loading dialog.
        guideDialog = CommonGuideDialog(activity, ChatComponentR.layout.c_ct_dialog_transfing_master, cancelable, false)
        var lottieView: View? = null
        if (guideDialog != null) {
            guideDialog!!.setBgTransparent()
        }
        if (guideDialog != null) {
            // lottieView is captured here so the dismiss listener can stop the rotation. It stays
            // null unless this config block has run, and the listener checks for that.
            guideDialog!!.setConfig({ dialog: Dialog ->
                lottieView = dialog.findViewById(R.id.lotLoading)
                val tvWarn = dialog.findViewById<TextView>(R.id.loading_msg)
                tvWarn.text = loadingMsg
                startRotateAnimation(lottieView!!)
            }, cancelable)
        }
        if (guideDialog != null) {
            guideDialog!!.show()
        }
        if (guideDialog != null) {
            // Clears the spinner's animation on dismiss, because the rotation repeats without end.
            guideDialog!!.setOnDismissListener { dialog: DialogInterface? ->
                if (lottieView != null) {
                    (lottieView as ImageView).clearAnimation()
                }
            }
        }
    }

    private fun startRotateAnimation(lottieView: View) {
        // Rotates from 0 to 360 degrees around the view's centre (0.5 of its own width and height)
        // at a linear speed.
        val rotateAnimation = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        rotateAnimation.interpolator = LinearInterpolator()
        rotateAnimation.duration = 2000 // Set the duration for one full rotation, adjust as needed
        rotateAnimation.repeatCount = Animation.INFINITE // Set the repeat count to infinite
        rotateAnimation.fillAfter = true // Keep the view in its last position after the animation
        lottieView.startAnimation(rotateAnimation)
    }

    fun ensureHttps(link: String): String {
        if (!link.startsWith("http") && !link.startsWith("https")) {
            return "https://$link"
        }
        return link
    }

    fun openExternalLink(link: String) {
        // The server check decides whether ExternalLinkCallback opens the link; on error nothing
        // opens.
        ChatUserApi.checkClickLink2(link, ExternalLinkCallback(link))
    }

    fun isRegisteredLongEnough(day: Int): Boolean {
        // Returns false when there is no current user. Example: day 3 needs at least 3 ×
        // 86,400,000 = 259,200,000 ms since registerTime. Because toLong() is applied first, the
        // product is computed as a Long and does not overflow Int for large day counts.
        val user = UserSession.getCurrentUser() ?: return false
        val currentTime = System.currentTimeMillis()
        val registerTime = UserSession.getCurrentUser().registerTime
        return if (currentTime - registerTime >= day.toLong() * 24 * 3600 * 1000) true else false
    }

    fun dismissGuideDialog() {
        // Works when no dialog was shown. The reference is cleared in any case, so the next
        // loading dialog starts fresh.
        if (guideDialog != null) {
            guideDialog!!.dismiss()
        }
        guideDialog = null
    }

    fun createDefaultUnFriendlyTab(): UnFriendlyTabConfig {
        // The same fallback that GroupInviteCallback uses: interactive tab hidden and default tab
        // 0.
        val config = UnFriendlyTabConfig()
        config.setShowInteractiveTab(false)
        config.setDefaultTab(0)
        return config
    }

    fun filterOutCreator(creatorId: String, groupMemberSimpleList: List<GroupMemberSimpleInfo>): List<GroupMemberSimpleInfo>? {
        val filteredList: MutableList<GroupMemberSimpleInfo> = ArrayList()
        for (member in groupMemberSimpleList) {
            // Members with a null userId are dropped along with the creator, and the order is
            // kept. The result is a new list and is never null, even though the return type allows
            // it.
            if (member.userId != null && member.userId != creatorId) {
                filteredList.add(member)
            }
        }
        return filteredList
    }

    fun getOwnUserIdList(): List<String> {
        val list: MutableList<String> = ArrayList()
        // A one-item list holding the current user's encrypted id.
        list.add(UserSession.getCurrentUserIdEcpt())
        return list
    }

    /**
     * 展示实名认证弹框
     *
     * @param fragmentManager
     * @param title
     * @param content
     */
    public fun nameAuth(fragmentManager: FragmentManager?, title: String?, content: String?) {
        // A null manager shows nothing. Any exception while building or showing the dialog is
        // caught and dropped silently.
        if (fragmentManager != null) {
            try {
                val dialog = RingDialog.newInstance(
                        RingDialog.AttributeConfig().apply {
                            type = RingDialogType.P9
                            this.title = title ?: ""
                            isCloseVisible = false
                            isCancelable = false
                            this.content = content ?: ""
                            isFullWidth = true
                            // Confirm opens the real-name page. The close button is hidden and the
                            // dialog is not cancelable, so confirm is the only action set here.
                            confirmListener = {
                                openRealNameAuthPage()
                            }
                            confirmText = "去认证"
                        }
                )
                dialog.showDialog(fragmentManager)
            } catch (e: java.lang.Exception) {
            }
        }
    }

    private fun openRealNameAuthPage() {
        val othersMap = HashMap<String, String>()
        // The entry URL and a source value of "7" go to UrlBuilder, and the H5 page opens with
        // sharing off.
        othersMap["source"] = "7"
        SoulRouter.instance().build("/H5/H5Activity")
                .withString(
                        "url", UrlBuilder.buildUrl(
                        Const.H5URL.phoneThreeEntry, othersMap

                )
                )
                .withBoolean("isShare", false)
                .navigate()
    }


    /**
     * 展示系统踢人和重新入群的弹框
     *
     */
    fun systemKickDialog(manager: FragmentManager?, userKickOffRejoinParentInfo: UserKickOffRejoinParentInfo) {
        if (manager != null) {
            try {
                val dialog = RingDialog.newInstance(
                        RingDialog.AttributeConfig().apply {
                            // Title and confirm text come from data.message and data.buttonDesc,
                            // and both are empty when data is null.
                            type = RingDialogType.P35
                            isCloseVisible = false
                            isCancelable = false
                            title = userKickOffRejoinParentInfo.data?.message ?: ""
                            isFullWidth = false
                            confirmListener = {
                                handleKickOffRejoin(fragmentManager = manager, userKickOffRejoinParentInfo)
                            }
                            // Cancel only records a tracking event, for button type 10001 or 10002
                            // and for 20001; other types do nothing.
                            cancelListener = {
                                when (userKickOffRejoinParentInfo.data?.buttonType) {
                                    10001, 10002 -> {
                                        GroupTracker.trackRejoinCancelClick()
                                    }

                                    20001 -> {
                                        GroupTracker.trackSquareCancelClick()
                                    }
                                }
                            }
                            cancelText = "取消"
                            confirmText = userKickOffRejoinParentInfo.data?.buttonDesc ?: ""
                        }
                )
                dialog.showDialog(manager)

                // The exposure event is tracked after showDialog returns. If showing throws, the
                // catch skips it.
                when (userKickOffRejoinParentInfo.data?.buttonType) {
                    10001, 10002 -> {
                        GroupTracker.trackRejoinDialogExpose()
                    }

                    20001 -> {
                        GroupTracker.trackSquareDialogExpose()
                    }
                }
            } catch (e: java.lang.Exception) {
            }
        }
    }

    private fun handleKickOffRejoin(fragmentManager: FragmentManager, parentInfo: UserKickOffRejoinParentInfo) {

        // Types 10001 and 10002 reopen the join dialog for the stored room, tagged SYSTEM_KICK,
        // and JoinGroupCallback2 handles the result; nothing opens if chatRoomModel is null. Type
        // 20001 opens the group square, and any other type does nothing.
        when (parentInfo.data?.buttonType) {
            10001, 10002 -> {
                GroupTracker.trackRejoinConfirmClick()
                val model = parentInfo.chatRoomModel
                if (model != null) {
                    JoinGroupChecker.showJoinDialog(
                            fragmentManager,
                            JoinGroupChecker.buildJoinModel(model, ApplySource.SYSTEM_KICK),
                            JoinGroupCallback2()
                    )
                }

            }

            20001 -> {
                // 引导广场
                GroupTracker.trackSquareConfirmClick()
                SoulRouter.instance().route("/im/GroupSquareActivity").navigate()

            }
        }
    }

    fun getSenderUserId(message: ImMessage): String {
        // For a message whose groupMsg userId is "1", the sender comes from userInfoMap. A missing
        // value falls back to "1" here, while getSenderId below falls back to an empty string.
        return if (message.groupMsg.userId == "1") {
            message.groupMsg.userInfoMap["userId"] ?: "1"
        } else {
            message.groupMsg.userId ?: "1"
        }
    }

    fun getSenderId(message: ImMessage): String? {
        // The same lookup as getSenderUserId, but missing ids give an empty string. The nullable
        // return type is never null in practice.
        val userId = message.groupMsg.userId
        return if ("1" == userId) {
            //主要是识别发消息的用户id
            message.groupMsg.userInfoMap["userId"] ?: ""
        } else {
            message.groupMsg.userId ?: ""
        }
    }

    private fun toUserBeanList(imUserBean: ImUserBean): ArrayList<UserBean?> {
        val processedList = ArrayList<UserBean?>()
        // Copies only these fields into a new UserBean; commodityUrl is stored as defendUrl.
        val mode = UserBean().apply {
            userIdEcpt = imUserBean.userIdEcpt
            alias = imUserBean.alias
            avatarColor = imUserBean.avatarColor
            avatarName = imUserBean.avatarName
            signature = imUserBean.signature
            defendUrl = imUserBean.commodityUrl

        }
        processedList.add(mode)
        return processedList
    }


}
