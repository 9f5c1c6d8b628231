/*
 * Shows a group's managers as a five-column grid of user heads. The grid is rebuilt from
 * GroupChatDriver's GroupManagerInfos on every onResume, so changes made on
 * GroupOperateManagerActivity show up on return. The owner sees marker cells after the managers:
 * an add cell (groupId -2) and a delete cell (groupId -1), chosen by the manager count. A manager
 * sees the plain list, and any other viewer gets no data set. Tapping a marker cell opens
 * GroupOperateManagerActivity with that marker as the operation type, and tapping another user
 * opens that user's home page.
 */
package cn.syvefen.android.component.group

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.message2.StatusHolder
import app.context.AppHolder
import app.emoji.DensityUtils
import app.groupchat.util.getGroupInfo
import app.groupchat.util.getMaxManagerCnt
import app.groupchat.util.getMyInfoInGroup
import app.profile.UserSession
import cn.syvefen.android.chat.bean.ImGroupBean
import cn.syvefen.android.chat.bean.ImGroupUserRelationBean
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity
import cn.syvefen.android.client.component.middle.platform.utils.NumberFormatUtils
import cn.syvefen.android.component.cg.bean.GroupManagerInfos
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.adapter.SettingGridSpaceItemDecoration
import cn.syvefen.android.component.group.adapter.SettingUserHeadAdapter
import cn.syvefen.android.component.utils.GroupUserConverter
import cn.syvefen.lib.basic.annotation.RegisterEventBus
import cn.syvefen.lib.basic.mvp.IPresenter
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.android.component.annotation.Router
import org.greenrobot.eventbus.Subscribe

/**
 * 管理员列表
 *
 * @FileName:
 *       cn.syvefen.android.component.group.GroupManagerActivity
 */
@Router(path = "/chat/groupManager")
@RegisterEventBus
class GroupManagerActivity : BaseActivity<IPresenter>() {
    /**
     * Comes from the "groupId" extra, 0 when absent, and is passed on as GROUP_ID.
     */
    private var groupId: Long = 0
    private var userHeadAdapter: SettingUserHeadAdapter? = null
    private var myUserId: Long = 0
    private var managerList: List<ImGroupUserRelationBean> = ArrayList()
    /**
     * Manager count saved by refreshUsers on the owner path.
     */
    private var userCount = 0

    companion object {}

    /**
     * No presenter: the data comes from GroupChatDriver in onResume.
     */
    override fun createPresenter(): IPresenter? {
        return null
    }

    override fun bindEvent() {}

    override fun init(bundle: Bundle?) {
        setContentView(R.layout.c_ct_act_group_manager)
        groupId = intent.getLongExtra("groupId", 0)
        myUserId = NumberFormatUtils.parseLongSafe(UserSession.getCurrentUserId())
        initTitleBar()
        initUserGrid()
    }

    /**
     * 更新用户列表
     *
     * @param userList 用户列表
     */
    private fun updateUserList(userList: List<ImGroupUserRelationBean>, userCount: Int) {
        // Markers follow the real users. A count of 0 gives only add, a count equal to
        // getMaxManagerCnt gives only delete, and any other count gives add then delete. For
        // example, with a max of 3 and 2 managers the list is the 2 users, add, delete. Without a
        // driver instance the max check fails and both markers are added.
        val newData = ArrayList<ImGroupUserRelationBean>()
        newData.addAll(userList)
        if (userCount == 0) {
            val add = ImGroupUserRelationBean()
            // Marker values in groupId are what the click listener branches on, so these must
            // match the checks there.
            add.groupId = -2L
            newData.add(add)
        } else {
            if (GroupChatDriver.getInstance()?.let { userCount == it.getMaxManagerCnt() } == true) {
                val delete1 = ImGroupUserRelationBean()
                delete1.groupId = -1L
                newData.add(delete1)
            } else {
                val add = ImGroupUserRelationBean()
                add.groupId = -2L
                newData.add(add)
                val delete1 = ImGroupUserRelationBean()
                delete1.groupId = -1L
                newData.add(delete1)
            }
        }
        userHeadAdapter?.updateDataSet(newData)
    }

    /**
     * Called only when the current user is the owner.
     */
    private fun refreshUsers(managerList: List<ImGroupUserRelationBean>) {
        userCount = managerList.size
        updateUserList(managerList, userCount)
    }

    private fun initTitleBar() {
        findViewById<ImageView>(R.id.fans_back).setOnClickListener { finish() }
        (findViewById<View>(R.id.text_msg_title) as TextView).text =
            AppHolder.getApplication().getResources().getString(R.string.c_ct_group_manager)
        // The confirm button is hidden because this page has no submit action.
        findViewById<TextView>(R.id.tv_confirm).visibility = View.GONE
    }

    private fun initUserGrid() {
        // Five columns, matching the 5 passed to the spacing decoration below.
        val layoutManager: GridLayoutManager = GridLayoutManager(context, 5)
        findViewById<RecyclerView>(R.id.group_manager_users).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.group_manager_users).addItemDecoration(
            SettingGridSpaceItemDecoration(
                DensityUtils.dpToPx(10f), 0, DensityUtils.dpToPx(10f), 5
            )
        )
        userHeadAdapter = SettingUserHeadAdapter(context)
        // A marker cell forwards its own marker to openOperate. A real user opens their home page
        // unless it is the current user.
        userHeadAdapter?.setOnItemClickListener { data: ImGroupUserRelationBean, view: View?, position: Int ->
            val groupId: Long = data.groupId
            if (groupId == -2L) {
                openOperate(-2L)
            } else if (groupId == -1L) {
                openOperate(-1L)
            } else {
                // Ids are compared as strings, so tapping your own head does nothing.
                if (UserSession.getCurrentUserId() != data.imUserBean.userId.toString()) {
                    SoulRouter.instance().build("/user/userHomeActivity")
                        .withString(
                            "KEY_USER_ID_ECPT",
                            UserSession.encryptUserIdValue(data.imUserBean.userId.toString())
                        )
                        .withString("KEY_SOURCE", "GroupChat").navigate()
                }
            }
            false
        }
        findViewById<RecyclerView>(R.id.group_manager_users).adapter = userHeadAdapter
    }

    /**
     * type is -2 for add or -1 for delete and is sent as OPERATE_TYPE.
     */
    private fun openOperate(type: Long) {
        val intent = Intent(this, GroupOperateManagerActivity::class.java)
        intent.putExtra("GROUP_ID", groupId)
        intent.putExtra("OPERATE_TYPE", type)
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        // Map values are converted in managerMap's iteration order. The result is an empty list
        // when the driver or the manager info is absent.
        managerList = GroupChatDriver.getInstance()?.get(GroupManagerInfos::class.java)
            ?.managerMap?.map {
                GroupUserConverter.toImGroupUserRelation(it.value)
            }?.toMutableList() ?: arrayListOf()
        // Only owners get marker cells, managers get the bare list, and other roles leave the
        // adapter untouched.
        if (GroupChatDriver.getInstance()?.let { it.getMyInfoInGroup() }?.isOwner == true) {
            refreshUsers(managerList)
        } else if (GroupChatDriver.getInstance()?.let { it.getMyInfoInGroup() }?.isManager == true) {
            userHeadAdapter?.updateDataSet(managerList)
        }
    }

    /**
     * Event-bus handler, active because the class carries RegisterEventBus. It copies the status
     * onto the cached group bean when one exists and does not redraw the grid.
     */
    @Subscribe
    fun handleUpdateGroupStatus(updateGroupStatusEvent: StatusHolder) {

        val group: ImGroupBean? = GroupChatDriver.getInstance()
            ?.let { it.getGroupInfo() }
        group?.groupStatus = updateGroupStatusEvent.statue
    }

}
