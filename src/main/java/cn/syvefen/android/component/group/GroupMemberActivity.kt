/*
 * Shows a group's members in a five-column grid and loads them page by page through
 * GroupSettingViewModel. initView reads the group id, fills queryParams, and sets up the list and
 * header before requesting the first page and attaching the observer. The load-more listener and
 * the UpdateGroupInfoEvent handler reuse the same queryParams map with a changed pageNum. Each
 * page of results either replaces or extends the adapter data and is cached in GroupChatDbManager.
 * On the last page, the whole list is handed to GroupBizUtil.buildMemberList. Closing waits for
 * GroupChatDbManager.updateAllGroupUsers to call back before the activity really finishes.
 */
package cn.syvefen.android.component.group

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.profile.UserSession
import app.context.AppHolder
import cn.syvefen.android.chat.bean.GroupUserModel
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.groupChat.utils.GroupBizUtil
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.UpdateGroupInfoEvent
import cn.syvefen.android.component.db.GroupChatDbManager
import cn.syvefen.android.component.group.adapter.SettingUserHeadProAdapter
import cn.syvefen.android.component.group.helper.GroupUtil
import cn.syvefen.android.component.group.vm.GroupSettingViewModel
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.lib.utils.ext.stringToInt
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.android.component.annotation.Router
import app.groupchat.util.getGroupInfo
import app.groupchat.util.getMyInfoInGroup
import org.greenrobot.eventbus.Subscribe

/**
 * 查看群成员
 */
@Router(path = "/chat/groupMember")
class GroupMemberActivity : BaseKotlinActivity(), IPageParams {

    companion object {}

    private var adapter: SettingUserHeadProAdapter? = null
    private var groupId: String? = null
    /**
     * hasMore mirrors the last response and gates the load-more listener. pageNum starts at 1, is
     * bumped before each next-page request and is reset to 1 by the update event.
     */
    private var hasMore = false
    private var pageNum = 1
    /**
     * Built once by initParams and changed in place afterwards, so every load sends the same
     * groupId, page size 100, sortType 0 and reqType 1 with whatever pageNum is current.
     */
    private val queryParams: HashMap<String, Any> = hashMapOf()
    private val groupSettingViewModel: GroupSettingViewModel by lazy {
        ViewModelProvider(this).get(GroupSettingViewModel::class.java)
    }

    private fun getMemberList() {
        groupSettingViewModel.loadGroupUsers(queryParams)
    }

    /**
     * Leaves queryParams empty when groupId is null. initView only calls it after rejecting null
     * or empty ids.
     */
    private fun initParams() {
        groupId?.let {
            queryParams["groupId"] = it
            queryParams["pageNum"] = pageNum
            queryParams["pageSize"] = 100
            queryParams["sortType"] = 0
            queryParams["reqType"] = 1
        }
    }

    private fun initVW() {
        // Attached after the first request has been sent. LiveData delivers its latest value when
        // the observer becomes active, so a response that is already set still reaches this block.
        groupSettingViewModel.groupUserListLiveData.observe(this) {
            // Ends the load-more state before the null check, so a null result does not leave the
            // adapter stuck loading.
            adapter?.loadMoreModule?.loadMoreComplete()
            if (it == null) return@observe
            hasMore = it.hasMore
            // Page 1 replaces the adapter contents, both on the first load and on a reload after
            // an update event. Later pages append, and a null userList appends nothing.
            if (it.pageNum == 1) {
                adapter?.setNewInstance(it.userList)
            } else {
                adapter?.addData(it.userList ?: mutableListOf())
            }
            // Runs only once the last page has arrived. The full adapter list goes to
            // buildMemberList, with role defaulting to 3 and managerInvite to 0 when the driver or
            // its data is missing.
            if (!it.hasMore) {
                val myInfoInGroup = GroupChatDriver.getInstance()?.getMyInfoInGroup()
                val role = myInfoInGroup?.role ?: 3
                val managerInvite =
                    GroupChatDriver.getInstance()?.getGroupInfo()?.managerInvite ?: 0
                GroupBizUtil.buildMemberList(role, managerInvite, adapter?.data as ArrayList<GroupUserModel>)
                adapter?.loadMoreModule?.loadMoreEnd(true)
            }
            val userList = it.userList
            // Each non-empty page is cached as it arrives, not only the last one.
            if (!userList.isNullOrEmpty()) {
                GroupChatDbManager.cacheGroupUsers(userList)
            }
        }
    }

    private fun initRV() {
        findViewById<RecyclerView>(R.id.rv_group_member).layoutManager =
            GridLayoutManager(this, 5)
        adapter = SettingUserHeadProAdapter()
        // When hasMore is false the listener sends nothing, so no request goes out past the last
        // page.
        adapter?.loadMoreModule?.setOnLoadMoreListener {
            if (hasMore) {
                // Pre-increment: pageNum goes from 1 to 2 and the map is updated before the
                // request, so the page-2 response takes the append path.
                queryParams["pageNum"] = ++pageNum
                groupSettingViewModel.loadGroupUsers(queryParams)
            }
        }
        adapter?.addChildClickViewIds(R.id.fl_item)
        adapter?.setOnItemChildClickListener { itemAdapter, view, p ->
            val model = itemAdapter.getItem(p) as GroupUserModel
            when (view.id) {
                R.id.fl_item -> {
                    // Any groupId other than -2 or -1 is treated as a real member and opens that
                    // user's home page.
                    when (model.groupId) {
                        // 邀请入群的占位项
                        -2L -> {
                            GroupUtil.inviteJoinGroup(
                                groupId,
                                GroupChatDriver.getInstance()
                                    ?.getGroupInfo()?.userCnt.stringToInt(),
                            )
                        }
                        // 移除成员的占位项
                        -1L -> {
                            SoulRouter.instance().build("/chat/groupDelMember").withSerializable("groupId", groupId).navigate()
                        }
                        else -> {
                            // Both branches open the same page with the encrypted user id. Only
                            // KEY_SOURCE differs: CHAT_DETAIL when the tapped member is the
                            // current user, GroupChat otherwise.
                            if (UserSession.getCurrentUserId() != model.userId.toString()) {
                                SoulRouter.instance()
                                    .buildPath("/user/userHomeActivity")
                                    .withString("KEY_USER_ID_ECPT", UserSession.encryptUserIdValue(model.userId.toString()))
                                    .withString("KEY_SOURCE", "GroupChat")
                                    .navigate()
                            } else {
                                SoulRouter.instance()
                                    .buildPath("/user/userHomeActivity")
                                    .withString("KEY_USER_ID_ECPT", UserSession.encryptUserIdValue(model.userId.toString()))
                                    .withString("KEY_SOURCE", "CHAT_DETAIL")
                                    .navigate()
                            }
                        }
                    }
                }
            }
        }
        findViewById<RecyclerView>(R.id.rv_group_member).adapter = adapter
    }

    private fun initHead() {
        findViewById<ImageView>(R.id.fans_back).setOnClickListener { onViewClicked(it) }
        // The count in the title comes from the driver's group info userCnt parsed with
        // stringToInt, not from the size of the loaded list.
        findViewById<TextView>(R.id.text_msg_title).text =
            String.format(
                AppHolder.getContext().resources.getString(R.string.c_ct_group_member_count),
                GroupChatDriver.getInstance()?.getGroupInfo()?.userCnt.stringToInt(),
            )
        findViewById<TextView>(R.id.tv_confirm).visibility = View.GONE
    }

    /**
     * The exit animation is set first, but the real finish waits for the updateAllGroupUsers
     * callback. runOnUiThread keeps super.finish on the main thread whatever thread that callback
     * uses.
     */
    override fun finish() {
        overridePendingTransition(0, R.anim.slide_out_to_right)
        GroupChatDbManager.updateAllGroupUsers(groupId) {
            runOnUiThread {
                super.finish()
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.c_ct_act_group_member

    override fun id(): String = ""

    override fun initView() {
        groupId = intent.getStringExtra("groupId")
        // A missing or empty id ends the screen before any params, views or requests are set up.
        // This finish still goes through the database update in the overridden finish.
        if (groupId.isNullOrEmpty()) {
            finish()
            return
        }
        // The params must exist before the first request. The adapter must exist before the
        // observer writes to it, since the observer's adapter calls are null-safe and would
        // silently do nothing.
        initParams()
        initRV()
        initHead()
        getMemberList()
        initVW()
    }

    private fun onViewClicked(view: View) {
        finish()
    }

    @Subscribe
    fun handleUpdateGroupInfoEvent(event: UpdateGroupInfoEvent?) {
        // A null event is ignored. hasMore is not reset here; the page-1 response refreshes it.
        event ?: return
        // Reloads from the first page with the current params.
        pageNum = 1
        queryParams["pageNum"] = pageNum
        getMemberList()
    }

    override fun params(): MutableMap<String, Any>? = null

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.anim_no)
        super.onCreate(savedInstanceState)
    }
}
