/*
 * Decides how the current user joins a group chat and runs the matching network calls. joinGroup
 * first blocks users with a stored limit flag. It then either asks the server for join
 * qualification before opening a confirmation dialog, or joins directly through one of two
 * endpoints. Server results arrive in nested HttpCallback subclasses: a school-restriction refusal
 * goes to showSchoolMateError, and other outcomes go to the caller's JoinGroupCallback. Separate
 * helpers check group status, check whether renaming is allowed, and build a JoinGroupCheckModel
 * from a group detail bean.
 */
package cn.syvefen.android.chatroom.utils

import android.text.TextUtils
import androidx.fragment.app.FragmentManager
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.chatroom.bean.ApplySource
import cn.syvefen.android.chatroom.bean.CheckGroupStatusBean
import cn.syvefen.android.chatroom.bean.GroupClassifyDetailBean
import cn.syvefen.android.chatroom.bean.GroupModifyCheckParentModel
import cn.syvefen.android.chatroom.bean.GroupOperationModel
import cn.syvefen.android.chatroom.bean.JoinGroupCheckModel
import cn.syvefen.android.chatroom.bean.JoinGroupV2Bean
import cn.syvefen.android.chatroom.bean.LimitCheckModel
import cn.syvefen.android.chatroom.bean.PartyGroupOperateModel
import cn.syvefen.android.chatroom.callback.CheckModifyCallback
import cn.syvefen.android.chatroom.callback.JoinGroupCallback
import cn.syvefen.android.chatroom.dialog.JoinGroupChatDialog
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import com.walid.rxretrofit.HttpSubscriber
import app.nearby.GroupRepository
import cn.syvefen.android.chatroom.api.ILiveApi
import cn.syvefen.android.lib.common.api.ApiConstants
import com.walid.rxretrofit.obserable.RxSchedulers
import app.http.HttpCallback
import app.profile.UserSession
import app.util2.ToastUtils

object JoinGroupChecker {

    /**
     * 提交加入审核 第一步
     */
    private fun submitReviewJoin(
        fm: FragmentManager?,
        groupInfo: JoinGroupCheckModel,
        callback: JoinGroupCallback?,
    ) {
        // A null groupId is sent as "0". GroupOperationObserver opens the join dialog only when
        // the server reports success.
        GroupRepository.checkJoinQualification(groupInfo.groupId ?: "0").subscribe(
            HttpSubscriber.create(GroupOperationObserver(fm, groupInfo, callback)))
    }

    /**
     * 第二步弹框
     */
    fun showJoinDialog(
        fm: FragmentManager?,
        groupInfo: JoinGroupCheckModel,
        callback: JoinGroupCallback?
    ) {
        // Group info and callback are set before showing. With a null fm the dialog is built but
        // never shown.
        JoinGroupChatDialog.newInstance().apply {
            setGroupInfo(groupInfo)
            callback?.let { setCallback(it) }
            fm?.let { show(it, "JoinGroupChatDialog") }
            callback?.let { setOnDismissListener {
                callback.onDialogDismiss()
            } }
        }
    }

    /**
     * 跳转到校园页面
     */
    private fun navigateToSchoolList() {
        SoulRouter.instance().build("/chat/mySchoolList").navigate()
    }

    fun joinGroup(
        manager: FragmentManager?,
        info: JoinGroupCheckModel,
        callback: JoinGroupCallback? = null,
        inGroupInfo: Boolean? = false,
    ) {
        // The key combines the current user ID with a fixed suffix, so each account keeps its own
        // flag. A missing value defaults to NORMAL, so users with nothing stored pass.
        val limitKey = UserSession.getCurrentUserId() + "_user_limit_type"
        if (ChatMKVUtil.getInt(limitKey, LimitCheckModel.NORMAL) != LimitCheckModel.NORMAL) {
            ToastPresenter.showString("功能维护中")
            return
        }
        // Only needReview exactly 1 goes through review. Any other value, null included, joins
        // directly.
        if (info.needReview == 1) {
            // 审核入群
            submitReviewJoin(manager, info, callback)
        } else {
            // 直接入群
            joinGroupDirectly(info, callback, manager, inGroupInfo)
        }
    }

    /**
     * Handles the qualification result. Null data does nothing. Success opens the join dialog with
     * the same manager, model and callback. A refusal opens the school dialog with the server's
     * toast text. On error the message is toasted only if non-empty, and the callback is not told.
     */
    class GroupOperationObserver(
        private val manager: FragmentManager?,
        private val model: JoinGroupCheckModel,
        private val callback: JoinGroupCallback?,
    ) : HttpCallback<GroupOperationModel>(true) {
        override fun onNext(data: GroupOperationModel?) {
            data?.let {
                if (it.success) {
                    showJoinDialog(manager, model, callback)
                } else {
                    showSchoolMateError(manager, it.toast)
                }
            }
        }

        override fun onError(code: Int, msg: String?) {
            if (msg.isNotEmpty()) ToastPresenter.showString(msg)
        }
    }

    /**
     * Only groupStatus 3 invokes the lambda, with a null userJoinStatus passed as 0. Any other
     * status, including null data, toasts groupStatusDesc instead.
     */
    class GroupStatusObserver(
        private val groupAndUserStatus: (Int?, Int?) -> Unit,
    ) : HttpCallback<CheckGroupStatusBean>(true) {
        override fun onNext(data: CheckGroupStatusBean?) {
            val bean = data?.data
            if (bean?.groupStatus == 3) {
                groupAndUserStatus.invoke(bean.groupStatus, bean.userJoinStatus ?: 0)
            } else {
                ToastPresenter.showString(bean?.groupStatusDesc)
            }
        }

        override fun onError(code: Int, msg: String?) {
            if (msg.isNotEmpty()) ToastPresenter.showString(msg)
        }
    }

    /**
     * A code of 122 opens the school dialog with data.toast. Any other result, even null data, is
     * passed to joinSuccess. On error, after the base handling, the message is toasted and
     * joinFail gets the same code and message.
     */
    class PartyJoinObserver(
        private val manager: FragmentManager?,
        private val callback: JoinGroupCallback?,
    ) : HttpCallback<PartyGroupOperateModel>() {

        override fun onNext(data: PartyGroupOperateModel?) {
            if (data != null && data.code == 122) {
                showSchoolMateError(manager, data.toast)
            } else {
                callback?.joinSuccess(data)
            }
        }

        override fun onError(code: Int, msg: String?) {
            super.onError(code, msg)
            ToastUtils.showFormattedText(msg)
            callback?.joinFail(code, msg)
        }
    }

    // 新的加群接口的观察者
    class JoinV2Observer(
        private val manager: FragmentManager?,
        private val callback: JoinGroupCallback?,
    ) : HttpCallback<JoinGroupV2Bean>() {

        /**
         * Same 122 rule as PartyJoinObserver, but the dialog text comes from desc.
         */
        override fun onNext(data: JoinGroupV2Bean?) {
            if (data != null && data.code == 122) {
                showSchoolMateError(manager, data.desc)
            } else {
                callback?.joinSuccess(data)
            }
        }

        override fun onError(code: Int, msg: String?) {
            super.onError(code, msg)
            ToastUtils.showFormattedText(msg)
            callback?.joinFail(code, msg)
        }
    }

    /**
     * 直接加群
     */
    private fun joinGroupDirectly(
        info: JoinGroupCheckModel,
        callback: JoinGroupCallback?,
        fm: FragmentManager?,
        inGroupInfo: Boolean?,
    ) {
        // Both "0" and an empty applyId become null, so no apply ID is sent.
        val applyId = if (info.applyId == "0" || TextUtils.isEmpty(info.applyId)) null else info.applyId
        // Only a chat-room source outside group info uses the party endpoint with roomId and
        // ownerId. For example, source CHAT_ROOM.code with inGroupInfo false calls joinPartyGroup,
        // while the same source with inGroupInfo true calls joinGroupV2.
        if (info.source == null || info.source != ApplySource.CHAT_ROOM.code || inGroupInfo == true) {
            GroupRepository.joinGroupV2(info.groupId, info.source, applyId)
                .subscribe(HttpSubscriber.create(JoinV2Observer(fm, callback)))
        } else {
            // 聊天室直接加群
            ApiConstants.LIVE_API.service(ILiveApi::class.java).joinPartyGroup(
                info.roomId,
                info.groupId,
                info.ownerId
            ).compose(RxSchedulers.observableToMain()).subscribe(HttpSubscriber.create(PartyJoinObserver(fm, callback)))
        }
    }

    /**
     * The lambda runs only when the server reports group status 3. Otherwise the status
     * description is toasted.
     */
    fun checkGroupStatus(
        groupId: String,
        groupAndUserStatus: (Int?, Int?) -> Unit,
    ) {
        GroupRepository.checkGroupStatus(
            groupId
        ).subscribe(HttpSubscriber.create(GroupStatusObserver(groupAndUserStatus)))
    }

    fun buildJoinModel(
        detailBean: GroupClassifyDetailBean?,
        source: ApplySource? = ApplySource.GROUP_SQUARE,
        roomId: String? = "",
        ownerId: String? = "",
    ): JoinGroupCheckModel {
        // A null detailBean leaves the group fields at the model's defaults. Source, roomId and
        // ownerId are still set, and a null source stores a null code.
        return JoinGroupCheckModel().apply {
            detailBean?.let {
                groupAvatarUrl = it.avatarUrl
                groupName = it.groupName
                groupId = it.groupId.toString()
                messageType = it.messageType
                needReview = it.needReview
                joinStatus = it.joinStatus
            }
            this.source = source?.code
            this.roomId = roomId
            this.ownerId = ownerId
        }
    }

    /**
     * 接口，检查群聊改名是否可行
     */

    fun checkModifyStatus(
        groupId: String?,
        callback: CheckModifyCallback?,
    ) {
        // A null groupId is sent as "0".
        GroupRepository.checkModifyStatus(
            groupId ?: "0"
        ).subscribe(HttpSubscriber.create(ModifyCheckObserver(callback)))
    }

    class ModifyCheckObserver(
        private val callback: CheckModifyCallback?,
    ) : HttpCallback<GroupModifyCheckParentModel>(true) {
        /**
         * The modify status is delivered only when both data and callback exist. Null data reports
         * an error status instead.
         */
        override fun onNext(data: GroupModifyCheckParentModel?) {
            if (data != null && callback != null) {
                callback.getModifyStatus(data)
            } else {
                callback?.getErrorStatus()
            }
        }

        /**
         * The callback hears of the error before any message is toasted.
         */
        override fun onError(code: Int, msg: String?) {
            callback?.getErrorStatus()
            if (msg.isNotEmpty()) ToastPresenter.showString(msg)
        }
    }

    /**
     * Nothing is shown without a FragmentManager. A null toast falls back to the built-in title,
     * and confirming opens the school list route.
     */
    fun showSchoolMateError(fm: FragmentManager?, toast: String?) {
        fm?.let {
            val config = RingDialog.AttributeConfig().apply {
                type = RingDialogType.P35
                title = toast ?: "此群为校友群，仅限该学校的Souler加入"
                confirmText = "编辑我的学校"
                cancelText = "取消"
                confirmListener = {
                    navigateToSchoolList()
                }
            }
            RingDialog.newInstance(config).showDialog(fm)
        }
    }
}
