/*
 * Runs a group search screen. The user submits a keyword from the keyboard, and the results load
 * page by page into a list whose adapter style is chosen by a feature flag. search resets pageNum
 * to 1 and calls loadData, which sends searchKeyword, pageNum and a cursor. The callback either
 * replaces or appends rows in updateList, then advances pageNum in updatePagination, so each
 * load-more request picks up after the last page. updateEmptyView keeps the list, the empty state
 * and the create-group button in step. Join dialogs and results returned under request code 11000
 * change an item's status in place and refresh its row.
 */
package cn.syvefen.android.component.group.fragment

import android.app.Activity
import android.content.res.Resources
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.abtest.ABTestRegistry
import app.context.AppHolder
import app.group.api.GroupChatApiService
import app.http.HttpCallback
import app.joingroup.JoinGroupListener

import cn.melvono.lib.ring_view.search.CommonSearchView
import cn.syvefen.android.chatroom.adapter.GroupClassifyAdapter
import cn.syvefen.android.chatroom.adapter.GroupClassifyAdapter2
import cn.syvefen.android.chatroom.bean.ApplySource
import cn.syvefen.android.chatroom.bean.GroupClassifyDetailBean
import cn.syvefen.android.chatroom.bean.GroupClassifyStatus
import cn.syvefen.android.chatroom.bean.JoinGroupV2Bean
import cn.syvefen.android.chatroom.utils.JoinGroupChecker
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.component.cg.groupChat.utils.GroupBizUtil
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.ConversationGroupActivity
import cn.syvefen.android.component.group.GroupClassifyActivity
import cn.syvefen.android.component.group.GroupSquareSearchActivity
import cn.syvefen.android.component.group.bean.GroupClassifyDetailResult
import cn.syvefen.android.component.tracks.GroupTracker
import cn.syvefen.android.component.utils.GroupChatFeatures
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.common.utils.StringUtils
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.lib.common.view.EmptyView
import cn.syvefen.android.view.WrapContentLinearLayoutManager
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import app.abtest.config.ConfigDefaultProvider
import watcher.SimpleTextWatcher
import app.util2.KeyboardUtils2
import app.util2.ToastUtils

class GroupClassifySearchFragment : BaseKotlinFragment(), IPageParams {
    /**
     * Filled from a string resource by updateCreateGroupTitle. If no context is attached, it keeps
     * its previous value.
     */
    private var createGroupTitle: String = ""
    /**
     * The last submitted keyword. The request params, the empty-state text and the host activity's
     * search key all read it.
     */
    private var searchKeyword: String = ""
    /**
     * One-based page to request next. search resets it to 1, and updatePagination increments it
     * after each page that is not the last.
     */
    private var pageNum: Int = 1
    /**
     * Stays null until setupAdapter runs. Every later use goes through ?., so those calls do
     * nothing if it is still null.
     */
    private var listAdapter: BaseQuickAdapter<GroupClassifyDetailBean, BaseViewHolder>? = null

    override fun id(): String {
        return "ChatGroup_Searchlist"
    }

    override fun initView() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before initListeners, because the listeners are registered on listAdapter. In
        // the other order those ?. calls would silently register nothing.
        setupAdapter()
        initListeners()
        // The create button's first visibility follows the feature flag only. After that,
        // updateEmptyView also hides it while results are showing.
        if (!GroupChatFeatures.isGroupSquareCreateEnabled) {
            view.findViewById<TextView>(R.id.tvCreateGroup)?.ensureGone()
        } else {
            view.findViewById<TextView>(R.id.tvCreateGroup)?.ensureVisible()
        }
    }

    private fun setupAdapter() {
        // With the flag on, the result is a two-column picture grid. With it off, the result is a
        // single-column card list, and each style has its own exposure event key.
        if (GroupChatFeatures.isCharFlagEnabled) {
            setBStyleAdapter()
        } else {
            initCardAdapter()
        }
        view?.findViewById<RecyclerView>(R.id.rvSearch)?.adapter = listAdapter
    }

    private fun initCardAdapter() {
        val cardAdapter = GroupClassifyAdapter()
        listAdapter = cardAdapter
        cardAdapter.setEventKey("ChatGroup_Searchlist_Card_Exp")
        // Both assignments install a fresh WrapContentLinearLayoutManager on the same
        // RecyclerView, so the second one replaces the first.
        view!!.findViewById<RecyclerView>(R.id.rvSearch).layoutManager = WrapContentLinearLayoutManager(context)
        view!!.findViewById<RecyclerView>(R.id.rvSearch).layoutManager = WrapContentLinearLayoutManager(requireContext())
    }

    private fun setBStyleAdapter() {
        val adapter = GroupClassifyAdapter2()
        listAdapter = adapter
        adapter.setEventKey("ChatGroup_Searchlist_PicCard_Exp")
        view!!.findViewById<RecyclerView>(R.id.rvSearch).layoutManager = GridLayoutManager(context, 2)
        // Gives every item a 12dp top gap. Items at even adapter positions get 16dp on the left
        // and 6dp on the right, and odd positions get the mirror image, which suits a two-span
        // grid with single-span items.
        view!!.findViewById<RecyclerView>(R.id.rvSearch).addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Dips are converted with the system display metrics, not the fragment's
                // resources. The result is truncated to whole pixels.
                outRect.top = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    12f,
                    Resources.getSystem().displayMetrics
                ).toInt()
                // getChildAdapterPosition returns -1 for a view with no adapter position. In
                // Kotlin -1 % 2 is -1, so such a view takes the else branch.
                if (parent.getChildAdapterPosition(view) % 2 == 0) {
                    outRect.left = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        16f,
                        Resources.getSystem().displayMetrics
                    ).toInt()

                    outRect.right = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        6f,
                        Resources.getSystem().displayMetrics
                    ).toInt()
                } else {
                    outRect.left = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        6f,
                        Resources.getSystem().displayMetrics
                    ).toInt()
                    outRect.right = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        16f,
                        Resources.getSystem().displayMetrics
                    ).toInt()
                }
            }
        })
    }

    private fun updateCreateGroupTitle() {
        context?.let {
            createGroupTitle = it.resources.getString(R.string.c_ct_group_classify_create_group_title)
        }
        // Runs even when the context is null, in which case it sets the previously stored title.
        view?.findViewById<TextView>(R.id.tvCreateGroup)?.text = createGroupTitle
    }

    /**
     * Hides the list when isEmpty is true. The empty-state view is shown only when the result is
     * empty and a keyword has been submitted, so clearing the keyword never shows it.
     */
    private fun updateEmptyView(isEmpty: Boolean) {
        view?.findViewById<RecyclerView>(R.id.rvSearch)?.visibleOrGone(!isEmpty)
        val searchKey = searchKeyword
        view?.findViewById<EmptyView>(R.id.emptyView)
            ?.visibleOrGone(isEmpty && searchKey.isNotEmpty())

        if (!GroupChatFeatures.isGroupSquareCreateEnabled) {
            view?.findViewById<TextView>(R.id.tvCreateGroup)?.ensureGone()
        } else {
            // When the feature is enabled, the create button appears only alongside an empty
            // result, not next to a populated list.
            view?.findViewById<TextView>(R.id.tvCreateGroup)?.visibleOrGone(isEmpty)
        }

        if (isEmpty) {
            // Tracks an empty-result exposure on every call with isEmpty true, including calls
            // from search with a blank keyword and from error handling.
            GroupTracker.trackEmptyResultExpo()
        }
        // The message is rebuilt on every call, even when the view is being hidden. It quotes at
        // most 15 keyword characters through getKeywordPreview.
        view?.findViewById<EmptyView>(R.id.emptyView)
            ?.setEmptyView("\"${
                getKeywordPreview(15)
            }\"\n没有找到相关群组", R.drawable.img_empty_chat)
    }

    private fun initListeners() {
        view?.findViewById<CommonSearchView>(R.id.etSearchView)?.rightContent =
            AppHolder.getContext().resources.getString(R.string.c_ct_cancel)
        view?.findViewById<CommonSearchView>(R.id.etSearchView)
            ?.setTvRightClickCallBack(object : CommonSearchView.ItvRightClick {
                // Cancel dispatches back press only for the two known host activity types. Under
                // any other host it does nothing.
                override fun tvRightClick() {
                    if (requireActivity() is GroupClassifyActivity) {
                        (requireActivity() as GroupClassifyActivity).onBackPressed()
                    } else if (requireActivity() is GroupSquareSearchActivity) {
                        (requireActivity() as GroupSquareSearchActivity).onBackPressed()
                    }
                }
            })
        // Focus is requested after 200 ms on the main thread, not at once. If the view is gone by
        // then, the ?. chain makes it a no-op.
        LightExecutor.runOnMainDelayed(200) {
            view?.findViewById<CommonSearchView>(R.id.etSearchView)?.etSearch?.requestFocus()
        }
        view?.findViewById<CommonSearchView>(R.id.etSearchView)?.etSearch?.setOnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
            if (event != null) {
                // Only key-down events carrying a non-null KeyEvent are handled, so IME actions
                // that arrive with a null event are ignored here.
                if (event.action == KeyEvent.ACTION_DOWN) {
                    when (actionId) {
                        EditorInfo.IME_ACTION_UNSPECIFIED,
                        EditorInfo.IME_ACTION_SEARCH,
                        EditorInfo.IME_ACTION_DONE,
                        EditorInfo.IME_ACTION_GO,
                        EditorInfo.IME_ACTION_SEND -> {
                            // A blank field is not searched, but the keyboard is still hidden
                            // below.
                            if (!StringUtils.isEmpty(v?.text)) {
                                search(v?.text.toString())
                            }
                            view?.findViewById<CommonSearchView>(R.id.etSearchView)?.etSearch?.let {
                                KeyboardUtils2.hideKeyboardForView(it)
                            }
                        }
                    }
                }
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs.
            false
        }
        view?.findViewById<CommonSearchView>(R.id.etSearchView)?.etSearch?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val content = s.toString()
                // Clearing the text hides the empty state and the create button and shows the list
                // again. It does not change searchKeyword or the loaded data.
                if (content.isEmpty()) {
                    updateEmptyView(false)
                }
            }
        })
        view?.findViewById<TextView>(R.id.tvCreateGroup)?.let {
            // A 500 ms debounce, so repeated taps within half a second start group creation only
            // once.
            it.setOnClickListener(DebounceClickListener(it, 500))
        }
        // Only taps on tvJoin inside a row reach the child click listener. All other taps in a row
        // go to the item click listener.
        listAdapter?.addChildClickViewIds(R.id.tvJoin)
        listAdapter?.setOnItemChildClickListener { adapter, _, position ->
            val data = adapter.getItem(position)
            if (data is GroupClassifyDetailBean) {
                joinGroup(data, position)
            }
        }
        listAdapter?.setOnItemClickListener { adapter, _, position ->
            context?.let { KeyboardUtils2.hideKeyboard(it) }
            val data = adapter.getItem(position)
            if (data is GroupClassifyDetailBean) {
                // The tracking call depends on both the host activity type and the style flag.
                // Under any other host, no click is tracked, but onItemClick still runs.
                if (requireActivity() is GroupClassifyActivity) {
                    if (GroupChatFeatures.isCharFlagEnabled) {
                        GroupTracker.trackPicCardClick(data.groupId.toString(), position)
                    } else {
                        GroupTracker.trackCardClick(data.groupId.toString(), requireActivity() as GroupClassifyActivity)
                    }
                } else if (requireActivity() is GroupSquareSearchActivity) {
                    if (GroupChatFeatures.isCharFlagEnabled) {
                        GroupTracker.trackPicCardClick(data.groupId.toString(), position)
                    } else {
                        GroupTracker.trackCardClick(data.groupId.toString(), requireActivity() as GroupSquareSearchActivity)
                    }
                }
                // Passes 11000 as the request code. onActivityResult checks the same value to
                // apply the status returned for this position.
                GroupBizUtil.onItemClick(
                    data,
                    position,
                    ApplySource.GROUP_SEARCH,
                    11000,
                    requireActivity()
                )
            }
        }
        // Each load-more request reuses searchKeyword with the pageNum that updatePagination has
        // already advanced.
        listAdapter?.loadMoreModule?.setOnLoadMoreListener {
            loadData()
        }
    }

    private fun search(keyword: String) {
        searchKeyword = keyword
        // Resetting to page 1 makes updateList replace the rows instead of appending, and makes
        // getPageCursor send 0.
        pageNum = 1
        updateCreateGroupTitle()
        if (searchKeyword.isNotEmpty()) {
            updateEmptyView(false)
            loadData()
        } else {
            // With a blank keyword the list is hidden, but updateEmptyView keeps the empty-state
            // view gone because searchKey is empty.
            updateEmptyView(true)
        }
    }

    private fun loadData() {
        GroupChatApiService.searchGroupList(buildSearchParams(), object :
            HttpCallback<GroupClassifyDetailResult>() {
            override fun onNext(result: GroupClassifyDetailResult?) {
                // Completes the load-more state before the data is applied. updatePagination may
                // then switch it to the ended state.
                listAdapter?.loadMoreModule?.loadMoreComplete()
                result?.groupList?.let { list ->
                    updateList(list)
                }
                // Emptiness is judged by everything the adapter holds, not by this page. For
                // example, an empty page 3 after two full pages still counts as non-empty.
                updateEmptyView(listAdapter?.data.isNullOrEmpty())
                updatePagination(result)
            }

            override fun onError(errorCode: Int, message: String?) {
                // If the message is null, an empty string is toasted.
                super.onError(errorCode, message)
                (message ?: "").toast()
                // After an error, load-more stops. A failed first page shows the empty state, while
                // a failed later page keeps the earlier pages visible.
                listAdapter?.loadMoreModule?.loadMoreEnd()
                // pageNum is still the page that failed, because updatePagination only runs on
                // success.
                updateEmptyView(pageNum == 1 || listAdapter?.data.isNullOrEmpty())
            }
        })
    }

    private fun buildSearchParams(): HashMap<String, @JvmSuppressWildcards Any> {
        return HashMap<String, Any>().apply {
            put("searchKey", searchKeyword)
            put("pageNum", pageNum)
            put("size", "10")
            put("pageCursor", getPageCursor())
        }
    }

    private fun getPageCursor(): Long {
        // The cursor is the groupId of the first loaded row, and only for pages after the first.
        // For example, on page 2 with a first row whose groupId is 500, the cursor is 500. On page
        // 1, or with no rows, it is 0.
        return if (pageNum > 1 && !listAdapter?.data.isNullOrEmpty()) {
            listAdapter?.data?.firstOrNull()?.groupId ?: 0
        } else {
            0
        }
    }

    private fun updateList(list: List<GroupClassifyDetailBean>) {
        // The first page replaces all rows with a copy of the list. The host activity's search key
        // is updated whenever rows are set or added.
        if (pageNum == 1) {
            if (requireActivity() is GroupClassifyActivity) {
                (requireActivity() as GroupClassifyActivity).setSearchKey(searchKeyword)
            } else if (requireActivity() is GroupSquareSearchActivity) {
                (requireActivity() as GroupSquareSearchActivity).setSearchKey(searchKeyword)
            }
            listAdapter?.setNewInstance(list.toMutableList())
        } else if (list.isEmpty()) {
            listAdapter?.loadMoreModule?.loadMoreEnd()
        } else {
            if (requireActivity() is GroupClassifyActivity) {
                (requireActivity() as GroupClassifyActivity).setSearchKey(searchKeyword)
            } else if (requireActivity() is GroupSquareSearchActivity) {
                (requireActivity() as GroupSquareSearchActivity).setSearchKey(searchKeyword)
            }
            listAdapter?.addData(list)
        }
    }

    private fun updatePagination(result: GroupClassifyDetailResult?) {
        result?.let {
            // A missing page number or total is read as 0. Page 1 of 3 moves pageNum to 2, page 3
            // of 3 ends load-more, and a result missing both also ends it.
            val currentPage = it.pageNum ?: 0
            val totalPage = it.totalPage ?: 0
            if (currentPage >= totalPage) {
                listAdapter?.loadMoreModule?.loadMoreEnd()
            } else {
                pageNum++
            }
        }
    }

    private fun joinGroup(bean: GroupClassifyDetailBean, position: Int) {
        // The listener below reacts to three outcomes: an application being sent, a direct join
        // result, and the dialog closing.
        JoinGroupChecker.showJoinDialog(
            childFragmentManager,
            JoinGroupChecker.buildJoinModel(bean),
            object : JoinGroupListener() {
                override fun applySuccess() {
                    super.applySuccess()
                    // After an application is sent, the row always shows the already-applied
                    // status, whatever it was before.
                    bean.status = GroupClassifyStatus.STATUS_ALREADY_APPLY_JOIN.type
                    // Passes a payload, so the adapter may rebind only part of the row instead of
                    // redrawing it fully.
                    listAdapter?.notifyItemChanged(position, 1)
                    if (GroupChatFeatures.isCharFlagEnabled) {
                        GroupTracker.trackPicCardJoin(bean.groupId?.toString() ?: "")
                    } else {
                        GroupTracker.trackCardJoin(
                            bean.groupId?.toString() ?: "",
                            getJoinStatusCode(bean),
                            this@GroupClassifySearchFragment
                        )
                    }
                }

                override fun joinSuccess(data: Any?) {
                    super.joinSuccess(data)
                    if (data is JoinGroupV2Bean) {
                        if (data.success) {
                            // The status is updated before tracking, so getJoinStatusCode reports
                            // the new state, either "1" or "2".
                            updateJoinStatus(bean)
                            listAdapter?.notifyItemChanged(position, 1)
                            // Opens the group chat only when the Char value of experiment key
                            // "2100" is 'a'. The row status is updated either way.
                            if (ABTestRegistry.getValue(
                                    "2100",
                                    Char::class,
                                    ConfigDefaultProvider.getDefault(Char::class),
                                    false
                                ) == 'a'
                            ) {
                                bean.groupId?.let {
                                    ConversationGroupActivity.startGroupChat(
                                        requireActivity(),
                                        it.toLong()
                                    )
                                }
                            }

                        }
                        // The server's description is shown whenever it is non-empty, even if the
                        // join did not succeed.
                        if (data.desc.isNotEmpty()) {
                            ToastUtils.showFormattedText(data.desc)
                        }
                        if (GroupChatFeatures.isCharFlagEnabled) {
                            GroupTracker.trackPicCardJoin(bean.groupId?.toString() ?: "")
                        } else {
                            GroupTracker.trackCardJoin(
                                bean.groupId?.toString() ?: "",
                                getJoinStatusCode(bean),
                                this@GroupClassifySearchFragment
                            )
                        }
                    }
                }

                override fun onDialogDismiss() {
                    // Reloads with the current keyword and pageNum. After pagination has advanced,
                    // this requests the next page, not the first.
                    loadData()
                }
            })
    }

    private fun updateJoinStatus(bean: GroupClassifyDetailBean) {
        // Moves only the two joinable states to their completed form. Any other status is left as
        // it is.
        val joinStatus = bean.status

        when (joinStatus) {
            GroupClassifyStatus.STATUS_JOIN_GROUP.type -> {
                bean.status = GroupClassifyStatus.STATUS_ALREADY_JOIN_GROUP.type
            }

            GroupClassifyStatus.STATUS_APPLY_JOIN.type -> {
                bean.status = GroupClassifyStatus.STATUS_ALREADY_APPLY_JOIN.type
            }
        }
    }

    private fun getJoinStatusCode(data: GroupClassifyDetailBean): String {
        // Maps the status to a tracking code: "1" for already applied, "2" for already joined, and
        // "" for anything else.
        return when (data.status) {
            GroupClassifyStatus.STATUS_ALREADY_APPLY_JOIN.type -> "1"
            GroupClassifyStatus.STATUS_ALREADY_JOIN_GROUP.type -> "2"
            else -> ""
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            // Hiding the fragment forgets the keyword and clears the text. The rows loaded in the
            // adapter stay, while the list is shown again with no empty state.
            searchKeyword = ""
            view?.findViewById<CommonSearchView>(R.id.etSearchView)?.etSearch?.let {
                KeyboardUtils2.hideKeyboardForView(it)
                it.setText("")
            }
            updateEmptyView(false)
        } else {
            view?.findViewById<CommonSearchView>(R.id.etSearchView)?.etSearch?.let {
                // When the fragment is shown again, the keyboard opens at once and focus follows
                // after 200 ms.
                KeyboardUtils2.showKeyboardForView(it)
            }
            LightExecutor.runOnMainDelayed(200) {
                view?.findViewById<CommonSearchView>(R.id.etSearchView)?.etSearch?.requestFocus()
            }
        }
    }

    public fun hideKeyboard(){
        KeyboardUtils2.hideKeyboardForView(view?.findViewById<CommonSearchView>(R.id.etSearchView)?.etSearch)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 11000) {
            // A missing position is read as 0. Only the upper bound against the adapter size is
            // checked.
            val intExtra = data?.getIntExtra("group_position", 0) ?: 0
            val size = listAdapter?.data?.size ?: 0
            if (intExtra < size) {
                val buttonType = data?.getIntExtra("buttonType", 0)
                if (buttonType != null) {
                    when (buttonType) {
                        // buttonType 3 sets the row to already applied, and 2 sets it to already
                        // joined. Any other value leaves the status unchanged, but the list is
                        // still fully refreshed.
                        3 -> {
                            listAdapter?.getItem(intExtra)?.apply {
                                status = GroupClassifyStatus.STATUS_ALREADY_APPLY_JOIN.type
                            }
                        }

                        2 -> {
                            listAdapter?.getItem(intExtra)?.apply {
                                status = GroupClassifyStatus.STATUS_ALREADY_JOIN_GROUP.type
                            }
                        }

                        else -> {
                        }
                    }
                }
                listAdapter?.notifyDataSetChanged()
            }
        }
    }

    private fun getKeywordPreview(length: Int): String {
        // Truncates only keywords longer than length. With length 15, a 20-character keyword
        // becomes its first 15 characters plus "...", and a 15-character keyword is returned
        // unchanged.
        return if (searchKeyword.length > length) {
            searchKeyword.substring(0, length) + "..."
        } else searchKeyword
    }

    override fun params(): MutableMap<String, Any?> {
        // Always returns a new empty map, so this page reports no extra analytics parameters.
        val params = HashMap<String, Any?>()
        return params
    }


    override fun getRootLayoutRes(): Int {
        return R.layout.c_ct_fragment_group_chat_classify_search
    }


    companion object {
        fun newInstance(): GroupClassifySearchFragment {
            return GroupClassifySearchFragment().apply {
                // The argument bundle is empty, and the fragment reads no arguments.
                arguments = Bundle().apply {
                }
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // In onDestroy the view may already be gone, in which case the ?. chain skips hiding the
        // keyboard.
        view?.findViewById<CommonSearchView>(R.id.etSearchView)?.etSearch?.let {
            KeyboardUtils2.hideKeyboardForView(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
