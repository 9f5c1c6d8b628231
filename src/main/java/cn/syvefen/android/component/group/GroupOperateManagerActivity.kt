/*
 * Lets a group owner pick ordinary members to promote to manager, or pick current managers to
 * demote, chosen by the OPERATE_TYPE extra (-2 adds, -1 removes). initView reads the extras, works
 * out how many manager slots are free, then wires the list, the view-model observers and the
 * search box before loading the first page. Selection lives in viewModel.selectedUsers, which the
 * adapter and the search fragment share with this activity. Confirm sends the chosen ids through
 * viewModel.updateUsers. A successful result rewrites roles, the cached manager map and the
 * database, sends a group message and closes the page.
 */
package cn.syvefen.android.component.group

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.context.AppHolder
import app.groupchat.util.getGroupInfo
import app.groupchat.util.getMaxManagerCnt
import app.profile.UserSession
import cn.syvefen.android.chat.bean.GroupUserModel
import cn.syvefen.android.chat.bean.SetCommonResult
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardUtils2
import cn.syvefen.android.component.cg.bean.GroupManagerInfos
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.groupChat.utils.GroupMsgSender
import cn.syvefen.android.component.cg.message.BizMessage
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.db.GroupChatDbManager
import cn.syvefen.android.component.group.adapter.GroupOperateManagerAdapter
import cn.syvefen.android.component.group.bean.GroupUserListModel
import cn.syvefen.android.component.group.callback.ICommonBtnDialogCallBack
import cn.syvefen.android.component.group.fragment.GroupOperateManagerSearchFragment
import cn.syvefen.android.component.group.helper.GroupUtil
import cn.syvefen.android.component.group.vm.GroupOperateManagerViewModel
import cn.syvefen.android.component.utils.GroupUserConverter
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.lib.executors.LightExecutor
import com.google.common.base.Joiner
import task.NamedTask
import app.util2.ToastUtils
import java.util.Locale

/**
 * 群聊设置管理员页面
 */
class GroupOperateManagerActivity : BaseKotlinActivity(), IPageParams {
    /**
     * Read from the GROUP_ID extra (0 if absent); it is sent in requestParams and used as the key
     * for alias lookups, saves and the outgoing message.
     */
    private var groupId: Long = 0
    /**
     * Free manager slots: getMaxManagerCnt() minus the current managerMap size, e.g. 5 allowed
     * with 3 managers gives 2. It is 0 when there is no GroupChatDriver.
     */
    private var maxManagerCount = 0
    // -2: add managers, -1: remove managers
    private var operateType:Long = 0
    /**
     * Reused for every page request: groupId and sortType 0 are set once, and pageNum is
     * overwritten before each fetch.
     */
    private val requestParams: HashMap<String, Any?> = HashMap<String, Any?>()
    /**
     * 1-based page counter. loadNextPage raises it, and handleMembersData lowers it again when a
     * page fails.
     */
    private var pageNum = 1

    /**
     * One instance is handed to the adapter and the search fragment, so a selection made in either
     * place lands in the same selectedUsers map.
     */
    private val viewModel: GroupOperateManagerViewModel by lazy { ViewModelProvider(this)[GroupOperateManagerViewModel::class.java] }
    private val memberAdapter: GroupOperateManagerAdapter by lazy {  GroupOperateManagerAdapter().apply {
        setViewModel(this@GroupOperateManagerActivity.viewModel)
    }}

    private var searchKeyword: String? = null
    private var searchFragment: GroupOperateManagerSearchFragment? = null

    override fun getLayoutId(): Int {
        return R.layout.c_ct_act_select_friend_common
    }

    /**
     * The back arrow first closes an open search overlay and only finishes when none is showing,
     * the same as onBackPressed.
     */
    override fun bindEvent() {
        val ivBack = findViewById<ImageView>(R.id.fans_back)
        ivBack.setOnClickListener {
            if (findViewById<FrameLayout>(R.id.flSearch).visibility == View.VISIBLE) {
                closeSearch()
            } else {
                finish()
            }
        }
    }

    override fun id(): String = ""

    /**
     * Order matters: the extras and requestParams must be set before initTitleBar (the title
     * depends on operateType) and before loadMembers (the request uses requestParams).
     */
    override fun initView() {
        groupId = intent.getLongExtra("GROUP_ID", 0)
        operateType = intent.getLongExtra("OPERATE_TYPE", 0)
        requestParams["groupId"] = groupId
        requestParams["sortType"] = 0
        maxManagerCount = GroupChatDriver.getInstance()?.let {
            it.getMaxManagerCnt() - (GroupChatDriver.getInstance()?.get(GroupManagerInfos::class.java)?.managerMap?.size ?: 0)
        } ?: 0
        initTitleBar()

        initRecyclerView()

        observeViewModel()

        bindSearchListeners()

        loadMembers()

    }

    private fun initRecyclerView() {
        findViewById<RecyclerView>(R.id.rv_member).layoutManager = LinearLayoutManager(baseContext, RecyclerView.VERTICAL, false)
        // A tap toggles the row: it becomes selected when its userIdEcpt is not yet a key in
        // selectedUsers, and deselected otherwise.
        memberAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.data[position] as GroupUserModel?
            item?.isSelected = viewModel.selectedUsers[item?.userIdEcpt] == null
            // Only new selections in add mode are capped. With 2 free slots and 2 already chosen,
            // a third tap is refused, and with 0 free slots every tap is refused. The toast quotes
            // the total limit, not the free count.
            if (item?.isSelected == true && operateType != -1L && (maxManagerCount == 0 || viewModel.selectedUsers.size >= maxManagerCount)) {
                val toast = String.format(
                    getString(R.string.c_ct_max_select_group_manager),
                    GroupChatDriver.getInstance()?.let { it.getMaxManagerCnt() })
                ToastUtils.showFormattedText(toast)
                item?.isSelected = false
                return@setOnItemClickListener
            }
            // The row is not redrawn here; redraws and the counter update happen in the
            // observeSelection callback.
            viewModel.userLiveData.value = item
        }
        // Load-more is not triggered while the first page does not fill the screen.
        memberAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        memberAdapter.loadMoreModule.checkDisableLoadMoreIfNotFullPage()
        memberAdapter.loadMoreModule.setOnLoadMoreListener {
            loadNextPage()
        }
        findViewById<RecyclerView>(R.id.rv_member).adapter = memberAdapter
    }

    /**
     * The counter is advanced before fetching, so a failed page must step it back in
     * handleMembersData.
     */
    private fun loadNextPage() {
        pageNum++
        loadMembers()
    }

    private fun observeViewModel() {
        viewModel.groupUserListLiveData.observe(this) { data ->
            handleMembersData(data)
        }
        viewModel.setResultLiveData.observe(this) { result ->
            result?.let { handleSetManagerResult(it) }
        }
        // Rows are matched on userId text rather than on the object, so a model coming from search
        // results still finds its row in the main list.
        viewModel.observeSelection(this) { clickModel ->
            var index = memberAdapter.data.indexOfFirst { it?.userId.toString() == clickModel.userId.toString()}
            if (index != -1){
                memberAdapter.data[index]?.isSelected = clickModel.isSelected
                // The non-empty payload makes RecyclerView request a partial bind for that row
                // instead of a full rebind.
                memberAdapter.notifyItemChanged(index, listOf(1))
            }
            updateConfirmCount()
        }
        viewModel.userListLiveData.observe(this, { list ->
            handleSearchResult(list?.toMutableList())
        })
    }

    /**
     * Only role 3 entries are shown. Page 1 replaces the list and later pages append. Load-more
     * continues only when the raw page had at least 100 entries and hasMore is set; the size is
     * counted before filtering, so 100 raw rows of which 40 are members still allow another page.
     * A null result steps pageNum back and reports a load failure.
     */
    private fun handleMembersData(data: GroupUserListModel.Data?) {
        data?.list?.let { list ->
            val filterData = list.filterTo(mutableListOf()) { it.role == 3 }
            if (data.pageNum == 1){
                memberAdapter.setList(filterData)
            }else{
                memberAdapter.addData(filterData)
            }
        }
        if (data == null){
            if (pageNum > 1) pageNum--
            memberAdapter.loadMoreModule.loadMoreFail()
        }else if (data.list.size >= 100 && data.hasMore){
            memberAdapter.loadMoreModule.loadMoreComplete()
        }else{
            memberAdapter.loadMoreModule.loadMoreEnd(true)
        }

    }
    /**
     * On success each selected model gets role 2 (added) or 3 (removed). The cached managerMap,
     * keyed by decrypted user id, then gains or loses those users before finishSetting runs. On
     * failure the loading dialog is closed and failedDesc is shown.
     */
    private fun handleSetManagerResult(result: SetCommonResult) {
        if (result.result) {
            viewModel.selectedUsers.forEach {
                // Null map values are skipped; return@forEach acts as continue.
                val relation = GroupUserConverter.toImGroupUserRelation(it.value ?: return@forEach)
                if (operateType == -2L) {
                    relation.role = 2
                    it.value?.role = 2
                } else {
                    relation.role = 3
                    it.value?.role = 3
                }
            }
            if (operateType == -2L) {
                // The map is created when missing so additions have somewhere to go. If
                // GroupManagerInfos itself is absent, nothing is stored.
                if (GroupChatDriver.getInstance()?.get(GroupManagerInfos::class.java)?.managerMap == null) {
                    GroupChatDriver.getInstance()?.get(GroupManagerInfos::class.java)?.managerMap = HashMap()
                }
                viewModel.selectedUsers.forEach {
                    GroupChatDriver.getInstance()?.get(GroupManagerInfos::class.java)?.managerMap?.let { map ->
                        map[UserSession.decryptUserId(it.key)] = it.value ?: return@forEach
                    }
                }
            } else {
                viewModel.selectedUsers.forEach { (key, _) ->
                    GroupChatDriver.getInstance()?.get(GroupManagerInfos::class.java)?.managerMap?.remove(UserSession.decryptUserId(key))
                }
            }
            // Only non-null selections are saved and announced. The type flag is 1 for add and 0
            // for remove, matching submitManagers.
            finishSetting(viewModel.selectedUsers.values.filterNotNull(), if (operateType == -2L) 1 else 0)
        } else {
            setupManagerFailed(result.failedDesc)
        }
    }

    /**
     * A null list returns without touching the fragment. An empty list after the role 3 filter
     * shows the no-result state for the current keyword.
     */
    private fun handleSearchResult(list: MutableList<GroupUserModel>?) {
        val filterData = list?.filterTo(mutableListOf()) { it.role == 3 }?.toMutableList() ?: return
        if (filterData.isNotEmpty()) {
            searchFragment?.showSearchResult(filterData, searchKeyword)
        }else {
            searchFragment?.updateSearchState(searchKeyword, false)
        }
    }

    private fun initTitleBar() {
        updateConfirmButton()
    }

    /**
     * 加载成员|管理员
     */
    private fun loadMembers() {
        // In add mode pages come from the server through the view model. In remove mode the whole
        // list comes at once from the local managerMap and load-more is ended. If that map is
        // null, the list stays empty.
        if (operateType != -1L) {
            requestParams["pageNum"] = pageNum
            viewModel.fetchGroupUsers(requestParams)
        } else {
            GroupChatDriver.getInstance()?.get(GroupManagerInfos::class.java)?.managerMap?.let {
                memberAdapter.setList(mutableListOf<GroupUserModel>().apply {
                    for ((_, value) in it) {
                        value.let { it1 -> this.add(it1) }
                    }
                })
                memberAdapter.loadMoreModule.loadMoreEnd(true)
            }
        }

    }

    /**
     * Shows the loading dialog, then sends the selected ids comma-joined with flag 1 (add) or 0
     * (remove). The dialog is closed by finishSetting or setupManagerFailed.
     */
    private fun submitManagers() {
        GroupUtil.showTransferingMasterDialog(this@GroupOperateManagerActivity, AppHolder.getContext().resources.getString(R.string.c_ct_loading), true)
        var str = Joiner.on(",").join(GroupUtil.getUserIdList(viewModel.selectedUsers))
        viewModel.updateUsers(
            groupId, str, if (operateType == -2L) 1 else 0
        )
    }


    /**
     * An empty keyword resets the fragment. In add mode the search goes to viewModel.loadMembers.
     * In remove mode the already-loaded rows are filtered on an IO thread.
     */
    private fun searchMembers(keywordInput: String?) {
        if (TextUtils.isEmpty(keywordInput)) {
            searchFragment?.updateSearchState(null, false)
        } else {
            if (operateType == -2L){
                viewModel.loadMembers(groupId.toString(), keywordInput)
            }else{
                // The keyword is non-null here because TextUtils.isEmpty returned false for it.
                LightExecutor.executeIo(GroupSearchTask(keywordInput!!, this))
            }
        }
    }

    /**
     * Matches the keyword case-insensitively against group nickname, then signature, then the
     * stored alias. The first hit adds the model and moves on, so no model is added twice. It
     * reads the activity's adapter data from the IO thread.
     */
    private class GroupSearchTask(
        private val keyword: String,
        private val activity: GroupOperateManagerActivity
    ) : NamedTask("searchGroup") {
        override fun execute() {
            val result = ArrayList<GroupUserModel>()
            val keywordLowerCase = keyword.lowercase(Locale.getDefault())
            for (model in activity.memberAdapter.data) {
                if (model != null) {
                    if (!TextUtils.isEmpty(model.groupNickName) && keywordLowerCase in model.groupNickName!!.lowercase(
                            Locale.getDefault()
                        )
                    ) {
                        result.add(model)
                        continue
                    }
                    if (!TextUtils.isEmpty(model.signature) && keywordLowerCase in model.signature!!.lowercase(
                            Locale.getDefault()
                        )
                    ) {
                        result.add(model)
                        continue
                    }
                    // The alias needs a database lookup, so it is only tried after both in-memory
                    // fields failed to match.
                    val alias = GroupChatDbManager.getAlias(activity.groupId.toString(), UserSession.decryptUserId(model.userIdEcpt))
                    if (!TextUtils.isEmpty(alias) && keywordLowerCase in alias.lowercase(Locale.getDefault())) result.add(model)

                }
            }

            // Off the main thread the result is posted to the main handler, because the fragment
            // must be updated on the UI thread. On the main thread it is applied directly.
            if (Looper.getMainLooper() != Looper.myLooper()) {
                LightExecutor.getMainHandler().post(SearchResultNotifier(result, activity, keyword))
            } else if (result.isNotEmpty()) {
                activity.searchFragment!!.showSearchResult(result, keyword)
            } else {
                activity.searchFragment?.updateSearchState(keyword, false)
            }
        }

        /**
         * Main-thread delivery of a search result: a non-empty list is shown, and an empty one
         * switches the fragment to the no-result state.
         */
        internal class SearchResultNotifier(
            private val list: ArrayList<GroupUserModel>, private val activity: GroupOperateManagerActivity, private val keyword: String
        ) : Runnable {
            override fun run() {
                if (list.isNotEmpty()) {
                    activity.searchFragment!!.showSearchResult(list, keyword)
                } else {
                    activity.searchFragment?.updateSearchState(keyword, false)
                }
            }
        }
    }

    /**
     * Styles the confirm button and resets the title by mode. It also runs when the search box
     * loses focus, to undo the search title.
     */
    @SuppressLint("UseCompatLoadingForColorStateLists")
    private fun updateConfirmButton() {
        findViewById<TextView>(R.id.tv_confirm).setBackgroundResource(0)
        findViewById<TextView>(R.id.tv_confirm).setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        findViewById<TextView>(R.id.tv_confirm).setTextColor(
            ContextCompat.getColorStateList(this, R.color.c_ct_chatroom_invite_text_color)
        )
        findViewById<TextView>(R.id.text_msg_title).text = if (operateType == -2L) getString(R.string.c_ct_add_group_manager) else getString(R.string.c_ct_delete_group_manager)
    }

    /**
     * Toasts by type, broadcasts LIST_REFRESH and saves the changed models. Only when getGroupInfo
     * yields a value does it send the manager message with converted user beans, finish and close
     * the loading dialog.
     */
    private fun finishSetting(list: List<GroupUserModel>, type: Int) {
        if (type == 1) {
            ToastUtils.showFormattedText(AppHolder.getContext().resources.getString(R.string.c_ct_has_setting))
        } else {
            ToastUtils.showFormattedText(AppHolder.getContext().resources.getString(R.string.c_ct_deleted_only))
        }
        GroupChatDriver.getInstance()?.dispatchMessage(BizMessage.LIST_REFRESH)
        GroupChatDbManager.saveGroupUsers(groupId.toString(), list)
        GroupChatDriver.getInstance()?.let { it.getGroupInfo() }?.let {
            val fList = list.map {
                GroupUserConverter.toImUserBean(it)
            }.toMutableList()
            GroupChatDriver.getInstance()?.let { it.getGroupInfo() }?.let {
                GroupMsgSender.sendOperateManagerMessage(groupId.toString(), type.toString(), fList)
            }
            finish()
            dismissLoadingDialog()
        }
    }

    /**
     * Does nothing unless a search fragment exists. Clearing focus fires the focus listener's
     * lost-focus branch, which also restores the title.
     */
    fun closeSearch() {
        searchFragment?.let {
            supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
            findViewById<FrameLayout>(R.id.flSearch).visibility = View.GONE
            KeyboardUtils2.setSoftInputVisible(this, findViewById<EditText>(R.id.edt_search), false)
            findViewById<EditText>(R.id.edt_search).clearFocus()
            findViewById<EditText>(R.id.edt_search).setText("")
        }
    }

    /**
     * Confirm is enabled only while at least one user is selected, and its label shows that count.
     */
    fun updateConfirmCount() {
        findViewById<TextView>(R.id.tv_confirm).isEnabled = viewModel.selectedUsers.size > 0
        findViewById<TextView>(R.id.tv_confirm).text = String.format(getString(R.string.c_ct_complete_count), viewModel.selectedUsers.size)

    }

    /**
     * While the search title is shown, confirm just closes the search. In remove mode a
     * confirmation dialog names the first selection (alias, else signature, with "..." when
     * several are chosen). Add mode submits directly.
     */
    private fun bindSearchListeners() {
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            if (findViewById<TextView>(R.id.text_msg_title).text == getString(R.string.c_ct_search_group_manager)) {
                closeSearch()
            } else if (viewModel.selectedUsers.size > 0) {
                if (operateType == -1L){
                    //取消管理员
                    val members = viewModel.selectedUsers.values.filterNotNull()
                    var username = GroupChatDbManager.getAlias(groupId.toString(), UserSession.decryptUserId(members[0].userIdEcpt))
                    if (TextUtils.isEmpty(username)) {
                        username = members[0].signature ?: ""
                    }
                    if (members.size > 1) username = "$username..."
                    val confirmMsg = String.format(AppHolder.getContext().resources.getString(R.string.c_ct_is_delete_manager_confirm),username)
                    GroupUtil.showGroupWarnWithButtons(this@GroupOperateManagerActivity, confirmMsg,
                        20,"","",
                        object : ICommonBtnDialogCallBack {
                            override fun sureClick() {
                                submitManagers()
                            }
                            override fun cancelClick() {

                            }
                        })
                }else{
                    //添加管理员
                    submitManagers()
                }
            }
        }
        // Tapping the overlay background hides the keyboard and drops focus, which closes the
        // overlay through the focus listener.
        findViewById<FrameLayout>(R.id.flSearch).setOnClickListener {
            findViewById<EditText>(R.id.edt_search).clearFocus()
            KeyboardUtils2.setSoftInputVisible(this, findViewById<EditText>(R.id.edt_search), false)
        }
        // Gaining focus shows the overlay, sets the search title and installs a new fragment that
        // gets the free-slot count, the shared view model and operateType. Losing focus hides the
        // overlay and clears the text.
        findViewById<EditText>(R.id.edt_search).onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    findViewById<FrameLayout>(R.id.flSearch).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.text_msg_title).text = getString(R.string.c_ct_search_group_manager)
                    searchFragment = GroupOperateManagerSearchFragment.newInstance("").apply {
                        setMaxSelectCount(maxManagerCount)
                        setViewModel(this@GroupOperateManagerActivity.viewModel)
                        setSelectedUserId(operateType)
                    }
                    searchFragment?.let {
                        supportFragmentManager.beginTransaction()
                            .replace(R.id.flSearch, it).commitAllowingStateLoss()
                    }
                } else {
                    KeyboardUtils2.setWindowSoftInputVisible(this, false)
                    findViewById<FrameLayout>(R.id.flSearch).visibility = View.GONE
                    // Clearing the text triggers afterTextChanged with an empty value, which
                    // resets the fragment's search state.
                    findViewById<EditText>(R.id.edt_search).setText(null)
                    updateConfirmButton()
                }
            }
        findViewById<EditText>(R.id.edt_search).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // Every non-empty edit starts a new search with the full current text.
            override fun afterTextChanged(s: Editable?) {
                if (!TextUtils.isEmpty(s.toString())) {
                    searchKeyword = s.toString()
                    searchMembers(searchKeyword)
                } else {
                    searchFragment?.updateSearchState(null, false)
                }
            }
        })
    }

    /**
     * Dismisses the shared dialog but keeps its reference. A null description shows no warning.
     */
    private fun setupManagerFailed(desc: String?) {
        GroupUtil.guideDialog?.dismiss()
        desc?.let { GroupUtil.showGroupCommonWarn(this@GroupOperateManagerActivity, it, 15, null) }
    }

    /**
     * Also nulls the shared reference, so a later dismiss is a no-op; onDestroy calls this so the
     * dialog does not outlive the page.
     */
    private fun dismissLoadingDialog() {
        GroupUtil.guideDialog?.dismiss()
        GroupUtil.guideDialog = null
    }

    override fun onBackPressed() {
        if (findViewById<FrameLayout>(R.id.flSearch).visibility == View.VISIBLE) {
            closeSearch()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Slides the page in from the bottom.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.push_bottom_in, 0)
    }

    /**
     * Pairs with onCreate, sliding the page out on every finish path.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.push_top_out)
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissLoadingDialog()
    }

    override fun params(): Map<String, Any>? = null

    companion object
}
