/*
 * Hosts the group management settings screen, which mirrors the group info cached in
 * GroupChatDriver into switches and items and sends each toggle to the server. Switches driven by
 * setSettingSwitchListener flip at once and are set back if the request fails. The history,
 * auto-kick and need-review switches keep their state until the server answers: the view model's
 * LiveData or the need-review callback flips them. Each successful call writes the new value back
 * into the cached group info. On leaving, the screen returns a managerInvite result only if that
 * value changed, and on destroy it posts an @-all update event.
 */
package cn.syvefen.android.component.group

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import app.context.AppHolder
import app.group.api.GroupChatApiService
import app.groupchat.util.getGroupInfo
import app.groupchat.util.getMyInfoInGroup
import app.http.HttpCallback
import app.eventbus.EventBusHelper

import cn.syvefen.android.chat.bean.SetCommonResult
import cn.syvefen.android.chatroom.bean.GroupManagerRequest
import cn.syvefen.android.chatroom.bean.GroupModifyCheckParentModel
import cn.syvefen.android.chatroom.bean.GroupSetupSource
import cn.syvefen.android.chatroom.utils.JoinGroupChecker
import cn.syvefen.android.chatroom.callback.CheckModifyCallback
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.UpdateGroupInfoEvent
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.group.bean.GroupNeedReviewBean
import cn.syvefen.android.component.group.bean.UnFriendlyCommonResult
import cn.syvefen.android.component.group.bean.UnReviewApplyCountBean
import cn.syvefen.android.component.group.view.GroupSettingItemView
import cn.syvefen.android.component.group.view.GroupSettingSwitchView
import cn.syvefen.android.component.group.vm.GroupManagerViewModel
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.lib.basic.mvp.IPresenter
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.utils.ext.stringToLong
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.android.component.annotation.Router

import com.walid.rxretrofit.interfaces.SimpleHttpCallback

@Router(path = "/chat/groupManageParent")
class GroupManageParentActivity : BaseActivity<IPresenter>() {

    companion object {
        /**
         * Extra key under which the group id is passed to the transfer and manager screens; init
         * reads the same literal "groupId".
         */
        const val GROUP_ID = "groupId"
    }

    /**
     * Group id read from the launching intent; converted with stringToLong for every request and
     * navigation.
     */
    private var groupId: String? = null
    /**
     * 0 means every member may create rooms, which shows the gss_all_create_room switch as open;
     * it defaults to 1 when the extra is absent.
     */
    private var allCreateTime: Int = 0
    private var viewModel: GroupManagerViewModel? = null

    /**
     * managerInvite captured when the screen opens, so finishWithResult can tell whether it
     * changed; stays 0 when no cached group info exists.
     */
    private var initialManagerInvite = 0

    override fun init(bundle: Bundle?) {
        setContentView(R.layout.c_ct_act_group_manage_parent)
        groupId = intent.getStringExtra("groupId")
        // Without a group id no request can be built, so the screen closes before any listener or
        // view model is set up.
        if (groupId.isNullOrEmpty()) {
            finish()
            return
        }
        allCreateTime = intent.getIntExtra("allCreateTime", 1)
        initListeners()
        GroupChatDriver.getInstance()?.let { chatDriver ->
            chatDriver.getGroupInfo()?.let {
                // atOthers is a boolean, while managerInvite on the next line is an int flag where
                // 1 means the switch is open.
                findViewById<GroupSettingSwitchView>(R.id.at_all_limit).setOpen(it.atOthers)
                findViewById<GroupSettingSwitchView>(R.id.invite_friend_limit).setOpen(it.managerInvite == 1)
                initialManagerInvite = it.managerInvite
            }
        }
        viewModel = ViewModelProvider(this).get(GroupManagerViewModel::class.java)
        // The emitted value is not read; any emission means the history request succeeded, so the
        // switch flips and the cache stores 0 for an open switch (history allowed) or 1 for a
        // closed one.
        viewModel?.historyLiveData?.observe(this) {
            findViewById<GroupSettingSwitchView>(R.id.allow_history_message).setOpen(!(findViewById<GroupSettingSwitchView>(R.id.allow_history_message).isOpen()))
            GroupChatDriver.getInstance()?.let { chatDriver ->
                chatDriver.getGroupInfo()?.let { imGroupBean ->
                    imGroupBean.historyMessage = if (findViewById<GroupSettingSwitchView>(R.id.allow_history_message).isOpen()) 0 else 1
                }
            }
        }
        // Same pattern for auto-kick: an emission flips the switch, and the cache stores
        // autoKickOff as 1 when the switch ends up open.
        viewModel?.setCommonLiveData?.observe(this) {
            findViewById<GroupSettingSwitchView>(R.id.kick_no_say_member).setOpen(!(findViewById<GroupSettingSwitchView>(R.id.kick_no_say_member).isOpen()))
            GroupChatDriver.getInstance()?.let { chatDriver ->
                chatDriver.getGroupInfo()?.let { imGroupBean ->
                    imGroupBean.autoKickOff = if (findViewById<GroupSettingSwitchView>(R.id.kick_no_say_member).isOpen()) 1 else 0
                }
            }
        }
        // historyMessage uses an inverted encoding, so 0 in the cache shows as an open switch.
        findViewById<GroupSettingSwitchView>(R.id.allow_history_message).setOpen(
            GroupChatDriver.getInstance()?.getGroupInfo()?.historyMessage == 0
        )
        findViewById<GroupSettingSwitchView>(R.id.gss_all_create_room).setOpen(allCreateTime == 0)
        findViewById<GroupSettingSwitchView>(R.id.kick_no_say_member).setOpen(GroupChatDriver.getInstance()?.getGroupInfo()?.autoKickOff == 1)
        findViewById<GroupSettingItemView>(R.id.join_group_apply).ensureVisible()
        findViewById<GroupSettingSwitchView>(R.id.join_group_need_verify).ensureVisible()
        findViewById<View>(R.id.line).ensureVisible()
        val needVerifySwitch = findViewById<GroupSettingSwitchView>(R.id.join_group_need_verify).switchView
        // This listener is on the inner switchView, so a tap does not toggle the switch itself;
        // the server first says whether the setting may be changed, and the switch moves only
        // after requestNeedReview succeeds.
        needVerifySwitch.setOnClickListener {
            // ignore clicks within 500 ms of the previous one
            val currentTimeMillis = System.currentTimeMillis()
            // The last-click time is stored even for ignored taps, so a run of taps each under 500
            // ms apart keeps being ignored until a 500 ms pause.
            if (currentTimeMillis - needVerifySwitch.getLastClickTime() >= 500L) {
                JoinGroupChecker.checkModifyStatus(groupId, object : CheckModifyCallback {
                    override fun getModifyStatus(groupModifyCheckParentModel: GroupModifyCheckParentModel) {
                        if (groupModifyCheckParentModel.success == true) {
                            val audit = groupModifyCheckParentModel.data?.group_manage_audit
                            // A successful check with no audit block does nothing: there is no
                            // request and no toast.
                            if (audit != null) {
                                // The new value is the opposite of the cached needReview: cached 1
                                // sends 0, and any other value sends 1.
                                if (audit.canModify) {
                                    GroupChatDriver.getInstance()?.getGroupInfo()?.let { info ->
                                        requestNeedReview(if (info.needReview == 1) 0 else 1)
                                    }
                                } else {
                                    ToastPresenter.showString(audit.toast ?: "")
                                }
                            }
                        } else {
                            ToastPresenter.showString(groupModifyCheckParentModel.toast ?: "")
                        }
                    }

                    // Errors from the check are dropped, leaving the switch unchanged.
                    override fun getErrorStatus() {}
                })
            }
            needVerifySwitch.setLastClickTime(currentTimeMillis)
        }
        // Initial state comes from the cache: open only when needReview is exactly 1.
        GroupChatDriver.getInstance()?.getGroupInfo()?.let { info ->
            findViewById<GroupSettingSwitchView>(R.id.join_group_need_verify).setOpen(info.needReview == 1)
        }
        val applyView: View = findViewById<GroupSettingItemView>(R.id.join_group_apply)
        applyView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - applyView.getLastClickTime() >= 500L) {
                // The apply list takes the group id as a long under "group_id", unlike the
                // GROUP_ID key used for the other screens.
                SoulRouter.instance().build("/im/GroupApplyListActivity").withLong("group_id", groupId.stringToLong()).navigate()
            }
            applyView.setLastClickTime(currentTimeMillis)
        }
        // Runs here and again in every onResume, so the badge count is refreshed after returning
        // from the apply list.
        refreshJoinApplyBadge()
        val historySwitch = findViewById<GroupSettingSwitchView>(R.id.allow_history_message).switchView
        historySwitch.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - historySwitch.getLastClickTime() >= 500L) {
                // The value sent is the target state in the inverted encoding: an open (allowed)
                // switch sends 1 to turn history off, and a closed one sends 0. The switch flips
                // later in the historyLiveData observer.
                val historyMessage =
                    if (findViewById<GroupSettingSwitchView>(R.id.allow_history_message).isOpen()) 1 else 0
                viewModel?.loadHistoryMessage(groupId.stringToLong(), historyMessage)
            }
            historySwitch.setLastClickTime(currentTimeMillis)
        }
    }

    private fun refreshJoinApplyBadge() {
        val chatDriver = GroupChatDriver.getInstance()
        val currentUserInGroupInfo = chatDriver?.getMyInfoInGroup()
        // Only members whose group info reports canManage get the count request; for others the
        // badge is left as the layout set it.
        if (chatDriver == null || currentUserInGroupInfo?.canManage() != true) {
            return
        }
        GroupChatApiService.getUnReviewApplyCount(groupId, object : HttpCallback<UnReviewApplyCountBean>() {
            override fun onNext(unreviewBean: UnReviewApplyCountBean?) {
                if (unreviewBean?.success == true) {
                    // The response data is keyed by group id; a missing entry counts as 0.
                    val count = unreviewBean.data?.get(groupId) ?: 0
                    // For example, a count of 3 shows the red point with 3, while 0 or a failed
                    // response hides it.
                    if (count > 0) {
                        findViewById<GroupSettingItemView>(R.id.join_group_apply).setRedPointAndNum(count)
                    } else {
                        findViewById<GroupSettingItemView>(R.id.join_group_apply).setRedPointAndNumVisibilty(false)
                    }
                } else {
                    findViewById<GroupSettingItemView>(R.id.join_group_apply).setRedPointAndNumVisibilty(false)
                }
            }
        })
    }

    private fun initListeners() {
        // The back button goes through finishWithResult so the managerInvite result is set before
        // closing.
        findViewById<ImageView>(R.id.fans_back).setOnClickListener {
            finishWithResult()
        }
        findViewById<TextView>(R.id.text_msg_title).text = AppHolder.getContext().getResources().getString(R.string.c_ct_group_manage)

        findViewById<TextView>(R.id.tv_confirm).visibility = View.GONE

        findViewById<GroupSettingItemView>(R.id.group_manage_transfer).setOnClickListener {
            val intent = Intent(this, SelectNewMasterActivity::class.java)
            intent.putExtra(GROUP_ID, groupId.stringToLong())
            startActivity(intent)
            // This screen closes right after launching the next one, and a changed managerInvite
            // is still reported as the result.
            finishWithResult()
        }

        findViewById<GroupSettingItemView>(R.id.group_manager).setOnClickListener {
            val intent = Intent(this, GroupManagerActivity::class.java)
            intent.putExtra(GROUP_ID, groupId.stringToLong())
            startActivity(intent)
            finishWithResult()
        }

        // checked is the switch's new state; the request sends 1 for checked and 0 otherwise.
        findViewById<GroupSettingSwitchView>(R.id.at_all_limit).setSettingSwitchListener { _, checked ->
            GroupChatApiService.setupAtOthers(
                groupId.stringToLong(),
                if (checked) 1 else 0,
                object : SimpleHttpCallback<SetCommonResult>() {
                    override fun onError(code: Int, msg: String?) {
                        // On a transport error the switch goes back to its previous state, and a
                        // toast appears only when a message is present.
                        findViewById<GroupSettingSwitchView>(R.id.at_all_limit).setOpen(!checked)
                        if (msg != null) {
                            ToastPresenter.showString(msg)
                        }
                    }

                    override fun onNext(t: SetCommonResult) {
                        if (!t.result) {
                            // A response with result false also reverts the switch; only a true
                            // result updates atOthers in the cache.
                            findViewById<GroupSettingSwitchView>(R.id.at_all_limit).setOpen(!checked)
                            ToastPresenter.showString(t.failedDesc)
                        } else {
                            GroupChatDriver.getInstance()?.let { chatDriver ->
                                chatDriver.getGroupInfo()?.atOthers = checked
                            }
                        }
                    }
                })
        }

        findViewById<GroupSettingSwitchView>(R.id.invite_friend_limit).setSettingSwitchListener { _, checked ->
            GroupChatApiService.inviteUnFriendlySwitch(
                groupId.stringToLong(),
                if (checked) 1 else 0,
                object : SimpleHttpCallback<UnFriendlyCommonResult>() {
                    override fun onError(code: Int, msg: String?) {
                        findViewById<GroupSettingSwitchView>(R.id.invite_friend_limit).setOpen(!checked)
                        if (msg != null) {
                            ToastPresenter.showString(msg)
                        }
                    }

                    override fun onNext(t: UnFriendlyCommonResult?) {
                        if (t?.success == true) {
                            // Writing managerInvite into the cache is what lets finishWithResult
                            // detect the change against initialManagerInvite.
                            GroupChatDriver.getInstance()?.getGroupInfo()?.run {
                                managerInvite = if (checked) 1 else 0
                            }
                        } else {
                            // A null or unsuccessful response reverts the switch and shows desc.
                            findViewById<GroupSettingSwitchView>(R.id.invite_friend_limit).setOpen(!checked)
                            ToastPresenter.showString(t?.desc)
                        }
                    }
                })
        }

        findViewById<GroupSettingSwitchView>(R.id.gss_all_create_room).setSettingSwitchListener { _, checked ->
            GroupChatApiService.setChatCreateLimit(
                groupId.stringToLong(),
                if (checked) 0 else 1,
                object : SimpleHttpCallback<SetCommonResult>() {
                    override fun onError(code: Int, msg: String?) {
                        findViewById<GroupSettingSwitchView>(R.id.gss_all_create_room).setOpen(!checked)
                        if (msg != null) {
                            ToastPresenter.showString(msg)
                        }
                    }

                    // On success nothing is written back to the cache; allCreateTime comes only
                    // from the intent.
                    override fun onNext(t: SetCommonResult) {
                        if (!t.result) {
                            findViewById<GroupSettingSwitchView>(R.id.gss_all_create_room).setOpen(!checked)
                            ToastPresenter.showString(t.failedDesc)
                        }
                    }
                }
            )
        }

        val kickSwitch = findViewById<GroupSettingSwitchView>(R.id.kick_no_say_member).switchView
        kickSwitch.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - kickSwitch.getLastClickTime() >= 500L) {
                // type is the target auto-kick state: a currently open switch sends 0 and a closed
                // one sends 1; setCommonLiveData flips the switch once the call succeeds.
                val type = if (findViewById<GroupSettingSwitchView>(R.id.kick_no_say_member).isOpen()) 0 else 1
                viewModel?.setupManager(
                    GroupManagerRequest().apply {
                        // The locator picks which manager setting the shared GroupManagerRequest
                        // changes.
                        locator = GroupSetupSource.GROUP_MANAGE_AUTO_KICK_OFF.locator
                        groupId = this@GroupManageParentActivity.groupId.stringToLong()
                        this.type = type
                    }
                )
            }
            kickSwitch.setLastClickTime(currentTimeMillis)
        }
    }

    /**
     * needReview is the value to apply, 0 or 1, and it is written to the cache and to the switch
     * only after the server reports success.
     */
    private fun requestNeedReview(needReview: Int) {
        val requestGroupId = groupId.stringToLong()
        GroupChatApiService.setGroupNeedReview(requestGroupId, needReview, object : HttpCallback<GroupNeedReviewBean>(true) {
            override fun onNext(bean: GroupNeedReviewBean?) {
                // failedDesc is shown whenever it is non-empty, even on success, so a failed
                // response with both failedDesc and desc shows two toasts.
                if (bean?.failedDesc?.isNotEmpty() == true) {
                    ToastPresenter.showString(bean?.failedDesc)
                }
                if (bean?.success == true) {
                    GroupChatDriver.getInstance()?.let { chatDriver ->
                        chatDriver.getGroupInfo()?.run {
                            this.needReview = needReview
                        }
                    }
                    // The switch is set from the requested value rather than toggled, so it
                    // matches what the server accepted.
                    findViewById<GroupSettingSwitchView>(R.id.join_group_need_verify).setOpen(needReview == 1)
                } else if (bean?.desc?.isNotEmpty() == true) {
                    ToastPresenter.showString(bean?.desc)
                }
            }
        })
    }

    private fun finishWithResult() {
        // isSame stays false when no cached group info exists, so a result is still set in that
        // case.
        var isSame = false

        GroupChatDriver.getInstance()?.getGroupInfo()?.let { imGroupBean ->
            if (initialManagerInvite == imGroupBean.managerInvite) {
                isSame = true
            }
        }

        // For example, opening with managerInvite 0 and leaving after a successful switch to 1
        // returns RESULT_OK with managerInvite 1. If nothing changed, no result is set.
        if (!isSame) {
            val returnIntent = Intent()
            returnIntent.putExtra("managerInvite", GroupChatDriver.getInstance()?.getGroupInfo()?.managerInvite)
            setResult(Activity.RESULT_OK, returnIntent)
        }
        finish()
    }

    override fun createPresenter(): IPresenter? = null

    /**
     * Back presses use the same path as the back button, so the result is set before the screen
     * closes.
     */
    override fun onBackPressed() {
        finishWithResult()
    }

    override fun onDestroy() {
        super.onDestroy()
        val event = UpdateGroupInfoEvent()
        // The event carries the final @-all state as value 0 when the at_all_limit switch is open
        // and 1 when it is closed. This is the reverse of the 1 sent to setupAtOthers for a
        // checked switch.
        event.setType(10)
        event.setValue(if (findViewById<GroupSettingSwitchView>(R.id.at_all_limit).isOpen()) 0 else 1)
        // This runs even when init finished early, in which case groupId is null or empty.
        event.setGroupId(groupId)
        EventBusHelper.post(event)
    }

    override fun bindEvent() {}

    override fun onResume() {
        super.onResume()
        // Re-reads the unreviewed application count each time the screen comes back to the
        // foreground.
        refreshJoinApplyBadge()
    }
}
