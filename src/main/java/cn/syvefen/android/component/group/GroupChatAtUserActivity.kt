/*
 * Lets a group chat member pick whom to mention. It loads the group's members page by page into a
 * list, sometimes topped by an entry for mentioning everyone, then posts one mention event per
 * chosen member and closes. Startup first asks the server for a flag about mentioning everyone,
 * and only its success callback requests the first page, so the entry rule is known before members
 * arrive. A tap sends one member at once, unless the confirm button has switched the list to
 * multi-select, where taps toggle selections kept in the shared view model. Focusing the search
 * box covers the list with a search fragment until focus is lost.
 */
package cn.syvefen.android.component.group

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.context.AppHolder
import app.eventbus.EventBusHelper
import app.group.api.GroupChatApiService
import app.groupchat.util.getGroupInfo
import app.groupchat.util.getMyInfoInGroup
import app.profile.UserSession
import cn.syvefen.android.chat.bean.ChatGroupAtInfo
import cn.syvefen.android.chat.bean.GroupUserModel
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardUtils2
import cn.syvefen.android.client.component.middle.platform.utils.NumberFormatUtils
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.adapter.GroupSelectUserAdapter
import cn.syvefen.android.component.group.bean.GroupUserListModel
import cn.syvefen.android.component.group.fragment.GroupAtSearchFragment
import cn.syvefen.android.component.group.vm.GroupAtUserViewModel
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.lib.basic.mvp.IPresenter
import cn.syvefen.lib.utils.ext.addFragment
import cn.syvefen.lib.utils.ext.ensureInvisible
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.utils.ext.removeFirstMatching
import cn.syvefen.lib.utils.ext.stringToInt
import cn.cynevel.android.component.annotation.Router
import com.chad.library.adapter.base.BaseQuickAdapter
import com.walid.rxretrofit.interfaces.SimpleHttpCallback

@Router(path = "/chat/groupAtUser")
class GroupChatAtUserActivity : BaseActivity<IPresenter>(), IPageParams {

    // 群id
    private var groupId = 0L
    private var selfUserId = 0L
    /**
     * Set from the server flag in requestGroupInfo; addAtAllEntry reads it to decide who gets the
     * mention-everyone entry.
     */
    private var canAtAll = false
    /**
     * Copied from each loaded page; onLoadMore does nothing while it is false.
     */
    private var hasMore = false  // 是否还有下一页
    /**
     * Shared by every page request; onLoadMore rewrites only pageNum, so the group, page size and
     * sort stay as set in init.
     */
    private val requestParams = HashMap<String, Any>()  // 请求参数
    /**
     * Starts at 1 and grows by one per load-more request; nothing in this screen resets it.
     */
    private var pageNum = 1
    private val viewModel by lazy {
        ViewModelProvider(this)[GroupAtUserViewModel::class.java]
    }
    /**
     * The adapter gets the same view model, so its rows and this activity's selection observer
     * read one selection state.
     */
    private val selectAdapter by lazy {
        GroupSelectUserAdapter().apply {
            selectViewModel = viewModel
        }
    }
    /**
     * Null until initSearchFragment runs; showing and hiding the search panel do nothing while it
     * is null.
     */
    private var searchFragment: GroupAtSearchFragment? = null

    companion object {
    }


    /**
     * Page tracking hooks return an empty id and no parameters.
     */
    override fun id(): String {
        return ""
    }

    override fun params(): Map<String, Any>? {
        return null
    }

    override fun createPresenter(): IPresenter? {
        return null
    }

    override fun bindEvent() {
        findViewById<ImageView>(R.id.fans_back).setOnClickListener {
            onBackClick(it)
        }
    }

    private fun onBackClick(view: View?) {
        // Back first closes an open search overlay; only when the overlay is hidden does it close
        // the screen.
        if (findViewById<FrameLayout>(R.id.flSearch).visibility == View.VISIBLE) {
            hideSearchPanel()
        } else {
            finish()
        }
    }

    override fun finish() {
        super.finish()
        // Slide-out exit animation, paired with the slide-in set in onCreate.
        overridePendingTransition(0, R.anim.push_top_out)
    }


    override fun init(savedInstanceState: Bundle?) {
        setContentView(R.layout.c_ct_act_select_friend_common)
        // The group id may arrive as a long or as a string extra; a missing string falls back to
        // "-1", which then becomes the requested group id.
        groupId = intent.getLongExtra("groupID", 0)
        if (groupId == 0L) {
            groupId = (intent.getStringExtra("groupID") ?: "-1").toLong()
        }
        selfUserId = NumberFormatUtils.parseLongSafe(UserSession.getCurrentUserId())
        // The confirm button starts as the multi-select switch, and its text doubles as the mode
        // flag that onConfirmClick checks.
        findViewById<TextView>(R.id.tv_confirm).run {
            setBackgroundResource(0)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            setTextColor(AppHolder.getContext().getResources().getColor(R.color.color_s_01))
            isEnabled = true
            text = getString(R.string.c_ct_multity_select)
        }
        findViewById<TextView>(R.id.text_msg_title).text = getString(R.string.c_ct_select_remind_str)
        findViewById<RecyclerView>(R.id.rv_member).run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            selectAdapter.run {
                setOnItemClickListener { adapter, _, position ->
                    onItemClick(adapter, position)
                }
                loadMoreModule.run {
                    // With this off, load-more does not fire when the first page does not fill the
                    // list.
                    isEnableLoadMoreIfNotFullPage = false
                    setOnLoadMoreListener {
                        onLoadMore()
                    }
                }
            }
            adapter = selectAdapter
        }
        requestParams["groupId"] = groupId.toString()
        requestParams["pageNum"] = pageNum
        // With 100 per page, a group of 250 members needs pages 1, 2 and 3, each later page
        // requested by scrolling to the end.
        requestParams["pageSize"] = 100
        requestParams["sortType"] = 0
        bindListeners()
        requestGroupInfo()
        initViewModels()
        initSearchFragment()
    }

    private fun onLoadMore() {
        // Each call advances one page; after page 2 with hasMore true, the next call requests page
        // 3 with the same map.
        if (hasMore) {
            pageNum++
            requestParams["pageNum"] = pageNum
            requestUserList()
        }
    }

    private fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        position: Int,
    ) {
        val selectAdapter = adapter as? GroupSelectUserAdapter ?: return
        val item = selectAdapter.getItem(position)

        // Mode 1 is multi-select, entered through onRefreshSignal; in any other mode the tapped
        // member is sent at once.
        if (selectAdapter.mode == 1) {
            // Picking the everyone entry ends selection: earlier picks are dropped and only that
            // entry is sent, labeled 所有人.
            if (item.isAtAllBean) {
                viewModel.selectedUserMap().clear()
                item.signature = "所有人"
                returnSelectedUsers(listOf(item))
                return
            }
            // Toggling and posting the item lets the selection observer in initViewModels redraw
            // the row and the confirm button.
            item.isSelected = !item.isSelected
            viewModel.selectedUserLiveData.value = item
        } else {
            returnSelectedUsers(listOf(item))
            viewModel.selectedUsers.clear()
        }
    }

    private fun bindListeners() {
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            onConfirmClick(it)
        }
        findViewById<FrameLayout>(R.id.flSearch)
            .setOnClickListener {
                onSearchMaskClick(it)
            }
        findViewById<EditText>(R.id.edt_search).run {
            setOnFocusChangeListener { view, hasFocus ->
                onSearchFocusChange(view, hasFocus)
            }
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Every edit, including the clear done by hideSearchPanel, pushes the current
                    // text to the view model's search key.
                    viewModel.searchKeyLiveData.value = s.toString()

                }
            })
            imeOptions = EditorInfo.IME_ACTION_SEARCH
            setOnEditorActionListener(ImeActionListener())
        }
    }

    /**
     * Removing focus from the search box hides the overlay through the focus listener.
     */
    private fun onSearchMaskClick(view: View) {
        findViewById<EditText>(R.id.edt_search).clearFocus()
        KeyboardUtils2.setKeyboardVisible(this, findViewById<EditText>(R.id.edt_search), false)
    }

    private fun onConfirmClick(view: View) {
        // While the button shows the multi-select label, a tap switches modes; afterwards a tap
        // sends the selection.
        if (getString(R.string.c_ct_multity_select) == findViewById<TextView>(R.id.tv_confirm).text) {
            //切换成多选
            findViewById<TextView>(R.id.tv_confirm).run {
                text = getString(R.string.complete_only)
                isEnabled = false
                setTextColor((AppHolder.getContext()).getResources().getColorStateList(R.color.c_ct_chatroom_invite_text_color))
            }
            // Any value posted here reaches onRefreshSignal, which puts the adapter in mode 1 and
            // drops the everyone entry.
            viewModel.userCountLiveData.value = 1
        } else {
            // Sends everything in the view model's selection map, in that map's iteration order.
            val selectedUsers = viewModel.selectedUserMap().values
            returnSelectedUsers(
                selectedUsers.toMutableList(),
            )
        }
    }

    /**
     * 监听安卓键盘输入法事件
     */
    private class ImeActionListener : TextView.OnEditorActionListener {
        override fun onEditorAction(
            v: TextView?,
            actionId: Int,
            event: KeyEvent?,
        ): Boolean {
            // Returning true marks the search key as handled, so it does nothing more; searching
            // follows the text watcher instead.
            return actionId == EditorInfo.IME_ACTION_SEARCH
        }
    }

    private fun onSearchFocusChange(
        view: View,
        hasFocus: Boolean,
    ) {
        if (hasFocus) {
            showSearchPanel()
            findViewById<TextView>(R.id.text_msg_title).text = getString(R.string.c_ct_search_remind_str)
        } else {
            hideSearchPanel()
            findViewById<TextView>(R.id.text_msg_title).text = getString(R.string.c_ct_select_remind_str)
            KeyboardUtils2.setWindowKeyboardVisible(this, false)
        }
    }

    private fun initViewModels() {
        viewModel.run {
            userListLiveData.observe(this@GroupChatAtUserActivity) { data ->
                onUserListLoaded(data)
            }
            observeSelection(this@GroupChatAtUserActivity) { clickModel ->
                val index = selectAdapter.data.indexOfFirst { user -> user.userIdEcpt == clickModel.userIdEcpt }
                if (index != -1) {
                    // The payload makes this a partial change notification for that single row.
                    selectAdapter.notifyItemChanged(index, listOf(1))
                }
                updateConfirmButton()
            }
            userCountLiveData.observe(this@GroupChatAtUserActivity) {
                onRefreshSignal(it)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun onRefreshSignal(it: Int?) {
        // The signal value is ignored; any post switches to multi-select.
        selectAdapter.mode = 1
        // Removes the first everyone entry; later pages never add one, because addAtAllEntry runs
        // for page 1 only.
        selectAdapter.data.removeFirstMatching { it.isAtAllBean }
        selectAdapter.notifyDataSetChanged()
    }

    private fun onUserListLoaded(data: GroupUserListModel.Data) {
        val list = data
            .list.filter { it.userId.toString() != UserSession.getCurrentUserId() }.toMutableList()
        // Page 1 replaces the whole list, with any everyone entry at index 0; later pages are
        // appended.
        if (data.pageNum == 1) {
            addAtAllEntry(list)
            selectAdapter.setNewInstance(list.toMutableList())
        } else {
            selectAdapter.addData(list)
        }
        selectAdapter.loadMoreModule.loadMoreComplete()
        hasMore = data.hasMore
        if (!hasMore) {
            selectAdapter.loadMoreModule.loadMoreEnd(true)
        }
    }

    private fun requestUserList() {
        viewModel.loadGroupUsers(requestParams)
    }

    private fun updateConfirmButton() {
        findViewById<TextView>(R.id.tv_confirm).apply {
            // The label carries the count, so 3 selected members fill the complete-count string
            // with 3; with none selected the button is disabled.
            isEnabled = viewModel.selectedUsers.isNotEmpty()
            text = String.format(
                getString(R.string.c_ct_complete_count),
                viewModel.selectedUsers.size
            )
            setTextColor((AppHolder.getContext()).getResources().getColorStateList(R.color.c_ct_chatroom_invite_text_color))
        }
    }

    private fun requestGroupInfo() {
        // The member list is requested only from the success callback, so the everyone rule is
        // known before page 1 arrives.
        GroupChatApiService.showAtOthers(groupId, object : SimpleHttpCallback<Boolean>() {
            override fun onNext(othersFlag: Boolean) {
                canAtAll = othersFlag
                requestUserList()
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
            }
        })
    }

    private fun showSearchPanel() {
        searchFragment?.let {
            supportFragmentManager.beginTransaction()
                .show(it)
                .commitAllowingStateLoss()
            findViewById<FrameLayout>(R.id.flSearch).visibility = View.VISIBLE
            KeyboardUtils2.setKeyboardVisible(this, findViewById<EditText>(R.id.edt_search), true)
            // The member list is hidden while the search fragment covers the same area.
            findViewById<RecyclerView>(R.id.rv_member).ensureInvisible()
        }
    }

    private fun buildAtAllUser(): GroupUserModel {
        return GroupUserModel().apply {
            isAtAllBean = true
            // User id -1 marks this entry, and returnSelectedUsers passes it on as the mention's
            // user id.
            userId = -1L
            avatarName = "defaultAt"
            signature = AppHolder.getContext().getResources().getString(R.string.c_ct_group_all_people2)
            showName = signature
            // The count excludes the viewer: a group whose userCnt is 40 shows 39.
            groupRemark = String.format(
                AppHolder.getContext().getResources().getString(
                    R.string.c_ct_group_all_people
                ),
                (GroupChatDriver.getInstance()?.getGroupInfo()?.userCnt).stringToInt() - 1
            )
        }
    }

    private fun addAtAllEntry(list: MutableList<GroupUserModel>) {
        val userInfo = GroupChatDriver.getInstance()?.getMyInfoInGroup()
        // Flag true with a manager or owner viewer adds the entry; flag true with an ordinary
        // member adds none; flag false adds it for every viewer.
        if (canAtAll) {
            if (userInfo?.isManager == true || userInfo?.isOwner == true) {
                list.add(0, buildAtAllUser())
            }
        } else {
            list.add(0, buildAtAllUser())
        }
    }

    private fun initSearchFragment() {
        searchFragment = GroupAtSearchFragment.newInstance(groupId.toString())
        searchFragment?.let {
            addFragment(it, R.id.flSearch)
        }
        // The fragment is added once and hidden right away, so the screen opens on the member
        // list.
        hideSearchPanel()
    }

    private fun hideSearchPanel() {
        searchFragment?.let {
            supportFragmentManager.beginTransaction()
                .hide(it)
                .commitAllowingStateLoss()
            findViewById<FrameLayout>(R.id.flSearch).visibility = View.INVISIBLE
            // Hiding also clears the fragment's results and the search text, so the next search
            // starts empty.
            it.clearAdapter()
            KeyboardUtils2.setKeyboardVisible(
                this@GroupChatAtUserActivity,
                findViewById<EditText>(R.id.edt_search),
                false
            )
            findViewById<EditText>(R.id.edt_search).clearFocus()
            findViewById<EditText>(R.id.edt_search).setText("")
            findViewById<RecyclerView>(R.id.rv_member).ensureVisible()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        overridePendingTransition(R.anim.push_bottom_in, 0)

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * 把选中的成员作为@信息发出，然后关闭页面
     */
    fun returnSelectedUsers(list: List<GroupUserModel>?) {
        // A null list sends nothing but still closes the screen.
        list?.forEach {
            val atInfo = ChatGroupAtInfo()
            // A member whose signature is Amy becomes the mention text "@Amy " with a trailing
            // space.
            atInfo.atName = "@" + it.signature + " "
            atInfo.userId = it.userId
            // When the member has no encrypted id, one is derived from the plain user id through
            // the session.
            if (TextUtils.isEmpty(it.userIdEcpt)) {
                atInfo.userIdEcpt = UserSession.encryptUserIdValue(it.userId.toString())
            } else {
                atInfo.userIdEcpt = it.userIdEcpt
            }
            atInfo.signature = it.showName
            EventBusHelper.post(atInfo)
        }
        finish()
    }

}
