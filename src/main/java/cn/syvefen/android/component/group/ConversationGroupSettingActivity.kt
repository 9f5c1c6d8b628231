/*
 * Shows and edits one group's settings. init reads the group id from the intent and builds the
 * screen, with the settings rows wrapped in a scroll view under the header. It then loads the
 * group from the local database and binds it on the UI thread. The switches, the member, manage
 * and search entries, and "delete and exit" are wired in bindEvent, which reads detail and so
 * needs init to have run first. The presenter calls back into showExitSureDialog,
 * exitGroupMessageSuccess and getGroupListByGroupIdsSuccess, and the last one reloads the group.
 */
package cn.syvefen.android.component.group

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import app.friend.select.GroupSettingPresenter
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.android.component.annotation.Router
import cn.syvefen.android.chat.bean.ImGroupBean
import cn.syvefen.android.client.component.middle.platform.base.BasePlatformActivity
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.component.cg.groupChat.GroupChatActivity
import cn.syvefen.android.component.chat.databinding.CCtActConversationgroupSetting2Binding
import cn.syvefen.android.component.chat.databinding.CCtActConversationgroupSettingDetailBinding
import cn.syvefen.android.component.db.GroupChatDbManager
import cn.syvefen.android.component.group.bean.GroupMessageListModel
import cn.syvefen.android.component.group.callback.IExitGroupMessageCallBack
import cn.syvefen.android.component.group.callback.IGroupExitTitleCallBack
import cn.syvefen.android.component.group.view.GroupSettingSwitchView
import cn.syvefen.android.component.group.view.GroupSettingView
import cn.syvefen.lib.basic.mvp.IAlertView
import com.google.android.material.appbar.AppBarLayout

/**
 * 群聊设置页 (/chat/groupSetting, extra "groupId"): the group's header, name, members entry,
 * pin-to-top and no-disturb switches, history search, group management and "delete and exit".
 * The switches and the exit go through [GroupSettingPresenter].
 */
@Router(path = "/chat/groupSetting")
class ConversationGroupSettingActivity : BasePlatformActivity<GroupSettingPresenter>(),
    GroupSettingView, IGroupExitTitleCallBack, IExitGroupMessageCallBack {

    /**
     * Both bindings are set in init; reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: CCtActConversationgroupSetting2Binding
    private lateinit var detail: CCtActConversationgroupSettingDetailBinding
    /**
     * Stays empty when neither intent extra is present; route then does nothing.
     */
    private var groupId: String = ""
    /**
     * Holds the last lookup result, including null when the group was not found.
     */
    private var group: ImGroupBean? = null

    override fun createPresenter(): GroupSettingPresenter = GroupSettingPresenter(this)

    override fun init(savedInstanceState: Bundle?) {
        // The string extra "groupId" wins; otherwise an extra "groupID" of any type is turned into
        // a string, so a Long 123 becomes "123".
        groupId = intent.getStringExtra("groupId")
            ?: intent.extras?.get("groupID")?.toString()
            ?: ""
        binding = CCtActConversationgroupSetting2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        // Inflated without a parent, because it is added to the scroll view just below.
        detail = CCtActConversationgroupSettingDetailBinding.inflate(layoutInflater)
        // The settings list scrolls under the collapsing header.
        val scroll = NestedScrollView(this)
        scroll.addView(detail.root)
        val params = CoordinatorLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        // ScrollingViewBehavior lays the scroll view out under the app bar and scrolls it with the
        // bar; it only takes effect when the root is a CoordinatorLayout.
        params.behavior = AppBarLayout.ScrollingViewBehavior()
        (binding.root as ViewGroup).addView(scroll, params)
        binding.topBar.textMsgTitle.text = "群聊设置"
        binding.topBar.tvConfirm.visibility = View.GONE
        // Runs last, because bindGroup writes to detail.
        loadGroup()
    }

    private fun loadGroup() {
        // The thread of the database callback is not chosen here, so the result is moved to the UI
        // thread before any view is touched.
        GroupChatDbManager.getGroupInfo(groupId) { bean ->
            runOnUiThread { bindGroup(bean) }
        }
    }

    private fun bindGroup(bean: ImGroupBean?) {
        group = bean
        // With no group, the rows keep their inflated defaults.
        bean ?: return
        detail.groupSettingHeadView.setData(bean, false)
        detail.settingGroupName.setTitle("群聊名称")
        // Takes the first non-empty name from remark, then name, then default name: a remark of ""
        // and a name of "Hiking" shows "Hiking"; if all three are empty, it shows "".
        detail.settingGroupName.setValue(
            listOf(bean.groupRemark, bean.groupName, bean.defaultGroupName)
                .firstOrNull { !it.isNullOrEmpty() } ?: ""
        )
        // topFlag 1 turns the pin switch on; pushFlag 0 turns the no-disturb switch on.
        detail.settingGroupTop.setOpen(bean.topFlag == 1)
        detail.settingGroupOffline.setOpen(bean.pushFlag == 0)
        // Group management is for the owner (role 1) and managers (role 2).
        detail.settingGroupManage.visibility = if (bean.role == 1 || bean.role == 2) View.VISIBLE else View.GONE
    }

    override fun bindEvent() {
        binding.topBar.fansBack.setOnClickListener { finish() }
        detail.settingGroupTop.setSettingSwitchListener(GroupSettingSwitchView.SettingSwitchListener { _, open ->
            presenter.setTopFlag(groupId, open)
        })
        detail.settingGroupOffline.setSettingSwitchListener(GroupSettingSwitchView.SettingSwitchListener { _, open ->
            // The switch reads "no disturb": on means no push.
            presenter.setPushFlag(groupId, !open)
        })
        detail.flMoreMember.setOnClickListener { route("/chat/groupMember") }
        detail.settingGroupManage.setOnClickListener { route("/chat/groupManageParent") }
        detail.settingFindHistory.setOnClickListener { route("/chat/groupSearchHistory") }
        detail.settingGroupDelete.setOnClickListener {
            // Passes an empty transfer list, so no members are named for transfer from this page.
            presenter.showExitConfirm(groupId, ArrayList(), this)
        }
    }

    private fun route(path: String) {
        // With no group id there is nothing to pass, so the tap is ignored.
        if (groupId.isEmpty()) return
        SoulRouter.instance().build(path).withString("groupId", groupId).navigate()
    }

    override fun getGroupListByGroupIdsSuccess(groupId: Long, model: GroupMessageListModel?) {
        // The id arrives as a Long and is compared as text: 123 matches "123", but it does not
        // match "0123".
        if (groupId.toString() == this.groupId) loadGroup()
    }

    override fun showExitSureDialog(transferList: ArrayList<String>, transferGroupName: String) {
        // transferGroupName is the dialog's message; only the right button ("确定") starts the exit.
        showAlert(transferGroupName, "取消", "确定", object : IAlertView.AlertListener {
            override fun onLeftBtnClick(): Boolean = true

            override fun onRightBtnClick(): Boolean {
                presenter.exitGroup(groupId, this@ConversationGroupSettingActivity)
                return true
            }
        })
    }

    override fun exitGroupMessageSuccess() {
        // The chat of the group closes with its settings page.
        AppListenerHelper.getActivityOfClass(GroupChatActivity::class.java)?.finish()
        finish()
    }
}
