/*
 * Bottom dialog that collects a reason for joining a group and submits the application. The host
 * creates it with newInstance and passes data through setGroupInfo and setCallback; initViews
 * reads groupInfo to fill in the avatar and the name, so groupInfo should be set before the views
 * are built. A click on apply runs submitApply, which checks the input, posts the map from
 * buildApplyParams through GroupRepository, and on success hides the keyboard, notifies the
 * callback and dismisses. Analytics events fire on start and on each accepted apply click. They
 * use this dialog's page id and params, or for source 5 the page params carried in groupInfo.
 * Dismissal clears the callback.
 */
package cn.syvefen.android.chatroom.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import app.http.HttpCallback
import app.nearby.GroupRepository
import app.util2.KeyboardUtils2

import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.bean.BaseGroupResponse
import cn.syvefen.android.chatroom.bean.JoinGroupCheckModel
import cn.syvefen.android.chatroom.callback.JoinGroupCallback
import cn.syvefen.android.chatroom.utils.JoinGroupChecker
import cn.syvefen.android.chatroom.view.LimitWordsInputView
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.base.BaseBottomDialogFragment
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.lib.utils.ext.stringToInt
import cn.syvefen.lib.widget.toast.ToastPresenter

import com.bumptech.glide.Glide
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.walid.rxretrofit.HttpSubscriber

/**
 * 加群聊弹框
 *
 */
class JoinGroupChatDialog : BaseBottomDialogFragment(), IPageParams {

    private var inputView: LimitWordsInputView? = null
    private var groupNameView: TextView? = null
    private var avatarView: ImageView? = null
    /**
     * Set by setGroupInfo; it supplies the avatar, the name, the request fields and the analytics
     * params.
     */
    private var groupInfo: JoinGroupCheckModel? = null
    /**
     * Cleared in onDismiss, so a dismissed dialog stops notifying its host.
     */
    private var callback: JoinGroupCallback? = null

    override fun getLayoutId(): Int {
        return R.layout.c_ct_join_groupchat_layout
    }

    fun setCallback(callback: JoinGroupCallback?) {
        this.callback = callback
    }

    fun setGroupInfo(groupInfo: JoinGroupCheckModel) {
        this.groupInfo = groupInfo
    }

    override fun initViews(view: View?) {
        if (view != null) {
            avatarView = view.findViewById(R.id.group_avatar)
            inputView = view.findViewById(R.id.input_view)
            groupNameView = view.findViewById(R.id.group_name)
            // 取消
            val cancel = view.findViewById<View>(R.id.cancel)
            cancel.setOnClickListener(CancelClickListener(cancel, 500L, this))
            val applyBtn = view.findViewById<TextView>(R.id.btnApply)
            applyBtn.isSelected = true
            applyBtn.setOnClickListener(ApplyClickListener(applyBtn, 500L, this))
            if (inputView != null) {
                // The limit of 40 matches the hint text shown to the user.
                inputView!!.setMaxWord(40, true)
                inputView!!.setHint("输入加群理由，40字以内")
                inputView!!.setAutoShowKeyBord(200)
            }
        }

        if (avatarView != null) {
            Glide.with(avatarView!!).load(groupInfo?.groupAvatarUrl).into(avatarView!!)
        }

        if (groupNameView != null) {
            groupNameView!!.text = groupInfo?.groupName + ""
        }
    }

    class CancelClickListener(
        private val view: View,
        private val interval: Long,
        dialog: JoinGroupChatDialog
    ) :
        View.OnClickListener {
        private val dialog: JoinGroupChatDialog = dialog

        override fun onClick(v: View) {
            val time = System.currentTimeMillis()
            // The last-click time is stored on the view and updated even when a click is ignored,
            // so taps spaced closer than interval keep being ignored; for taps at t, t+300 and
            // t+600 ms, only the first dismisses.
            if (time - view.getLastClickTime() >= interval)
                dialog.dismiss()
            view.setLastClickTime(time)
        }
    }

    class ApplyClickListener(
        private val view: View,
        private val interval: Long,
        dialog: JoinGroupChatDialog
    ) :
        View.OnClickListener {
        private val dialog: JoinGroupChatDialog = dialog

        override fun onClick(v: View) {
            val time = System.currentTimeMillis()
            if (time - view.getLastClickTime() >= interval) {
                dialog.submitApply()
                // Source 5 logs a join event with the page params from groupInfo; any other or
                // missing source logs this dialog's own apply event. Tracking runs even when
                // submitApply rejected an empty reason.
                if (dialog.groupInfo == null || dialog.groupInfo?.source == null || dialog.groupInfo?.source != 5) {
                    dialog.trackApplyClick()
                } else {
                    if (dialog.groupInfo != null && dialog.groupInfo?.iPageParams != null) {
                        dialog.trackJoinClick(dialog.groupInfo?.iPageParams!!)
                    }
                }
            }
            view.setLastClickTime(time)
        }
    }

    /**
     * 提交申请
     */
    private fun submitApply(){
        // An empty or missing reason shows a toast and sends no request.
        val reason = inputView?.contentString
        if (reason.isNullOrEmpty()) {
            ToastPresenter.showString("请输入申请理由")
            return
        }
        GroupRepository.applyJoinGroup(buildApplyParams())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(HttpSubscriber.create(object : HttpCallback<BaseGroupResponse>(true) {
                override fun onNext(t: BaseGroupResponse?) {
                    // Code 122 hands the description to JoinGroupChecker's schoolmate error dialog
                    // and skips both the toast and the success handling.
                    if (t != null && t.code == 122) {
                        JoinGroupChecker.showSchoolMateError(childFragmentManager, t.desc)
                        return
                    }
                    // Any other non-empty desc is shown as a toast, whether or not the request
                    // succeeded.
                    if (t?.desc.isNotEmpty()) {
                        ToastPresenter.showString(t?.desc)
                    }
                    if (t != null && t.success) {
                        // The keyboard opened for the input is hidden before the callback is
                        // notified and the dialog closes.
                        inputView?.mEditInputView?.let { KeyboardUtils2.hideKeyboardForView(it) }
                        callback?.applySuccess()
                        this@JoinGroupChatDialog.dismiss()
                    }
                }

                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                }
            }))
    }

    /**
     * 构建参数
     */
    private fun buildApplyParams(): Map<String, Any?> {
        // Optional fields are added only when they hold a value, so the request leaves them out
        // instead of sending blanks or zeros.
        val map = HashMap<String, Any>()
        map["groupId"] = groupInfo?.groupId.toString() + ""
        // Source defaults to 0 when groupInfo or its source is null, and groupId is always sent as
        // a string.
        val source = groupInfo?.source ?: 0
        map["source"] = source
        val reason = inputView?.contentString ?: ""
        if (reason.isNotEmpty()) {
            map["reason"] = reason
        }
        val groupName: String = groupInfo?.groupName ?: ""
        if (groupName.isNotEmpty()) {
            map["groupName"] = groupName
        }
        val applyId = groupInfo?.applyId.stringToInt()
        // applyId is included as id only when it is positive after stringToInt.
        if (applyId > 0) {
            map["id"] = applyId
        }
        // 邀请者
        if ((groupInfo?.inviterUserIdEcpt ?: 0) > 0) {
            // The inviter is added only when inviterUserIdEcpt is positive; null or zero leaves it
            // out.
            map["inviter"] = groupInfo?.inviterUserIdEcpt ?: 0
        }
        return map
    }


    override fun onStart() {
        super.onStart()
        // The exposure event is logged on every onStart, so it fires again each time the dialog
        // restarts.
        trackApplyExpose()
    }

    /**
     * 申请埋点
     */
    private fun trackApplyClick(){
        RingAnalyticsV2.getInstance()
            .onEvent("clk", "ChatGroup_ApplyPopup_Applyjoin_Click", id(), params(), emptyMap<String, Any>())
    }

    private fun trackJoinClick(match: IPageParams){
        RingAnalyticsV2.getInstance()
            .onEvent("clk", "RoomGroupList_AskForJoin", match.id(), match.params(), emptyMap<String, Any>())
    }

    /**
     * 申请埋点
     */
    private fun trackApplyExpose(){
        RingAnalyticsV2.getInstance()
            .onEvent("exp", "ChatGroup_ApplyPopup_Applyjoin_Expose", id(), params(), emptyMap<String, Any>())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Taps outside do not dismiss the dialog; the cancel button or a successful apply closes
        // it.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun params(): MutableMap<String?, Any?> {
        val map = HashMap<String?, Any?>()
        // This map and id() are shared by the apply-click and exposure events.
        map["ChatGroupID"] = groupInfo?.groupId.toString() + ""
        return map
    }

    override fun id(): String {
        return "ChatGroup_ApplyPopup"
    }

    companion object {
        fun newInstance(): JoinGroupChatDialog {
            // The arguments Bundle is left empty; group data and the callback come through
            // setters, not arguments.
            val args = Bundle()
            val fragment = JoinGroupChatDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Because the reference is dropped here, the success path must notify before calling
        // dismiss, which submitApply does.
        callback = null
    }
}
