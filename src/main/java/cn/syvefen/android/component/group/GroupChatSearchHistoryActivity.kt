/*
 * Searches the messages of one group conversation by keyword and shows the results in a paged
 * list. Tapping a result routes to the group chat history page. initView reads the group id from
 * the intent and wires up the views. A search-key action stores the keyword and calls
 * queryMessages(false), which replaces the list; the load-more module calls queryMessages(true),
 * which appends the next page using the last shown message as the cursor. Search input is capped
 * at 20 characters by MaxLengthInputFilter.
 */
package cn.syvefen.android.component.group

import android.annotation.SuppressLint
import android.os.Handler
import android.text.InputFilter
import android.text.Spanned
import android.view.View
import android.view.inputmethod.EditorInfo
import cn.syvefen.android.chatroom.view.CustomLoadMoreView
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.adapter.GroupHistoryAdapter
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.view.WrapContentLinearLayoutManager
import cn.syvefen.imlib.Conversation
import cn.syvefen.imlib.IMManager
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.lib.basic.annotation.Unrecoverable
import cn.syvefen.lib.utils.ext.clickWithTrigger
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.android.component.annotation.Router
import app.util2.KeyboardUtils2
import app.util2.ToastUtils
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import cn.melvono.lib.ring_view.search.CommonSearchView
import cn.melvono.lib.ring_view.CommonEmptyView

@Unrecoverable
@Router(path = "/chat/groupSearchHistory")
class GroupChatSearchHistoryActivity : BaseKotlinActivity(), IPageParams {
    /**
     * Created on first access and shared by the RecyclerView, the query callbacks and the click
     * listeners.
     */
    private val searchAdapter: GroupHistoryAdapter by lazy { GroupHistoryAdapter() }
    /**
     * Number of results requested per searchMessages call, for the first page and for each further
     * page.
     */
    private val pageSize = 30
    /**
     * Set only when a search is submitted, so load-more pages keep using it even after the text
     * field is edited or cleared.
     */
    private var keyword = ""
    private var conversation: Conversation? = null
    private var groupId = ""

    private fun loadConversation() {
        // Falls back to an empty string when the extra or the extras bundle is missing.
        groupId = intent?.extras?.getString("groupId", "").orEmpty()
        // If this leaves conversation null, queryMessages later does nothing and the list stays
        // unchanged.
        conversation = IMManager.getInstance().chatManager.loadOrGetConversation(groupId, 1)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun queryMessages(isMore: Boolean) {
        // An empty cursor is used for a fresh search; only load-more with a non-empty list passes
        // a real message id.
        var lastMsgId = ""
        if (isMore && searchAdapter.data.isNotEmpty()) {
            // The cursor is the msgId of the last loaded item, so each page continues after it;
            // the cast assumes every adapter item is an ImMessage.
            val msgItem = searchAdapter.getItem(searchAdapter.data.size - 1) as ImMessage
            lastMsgId = msgItem.msgId
        }

        conversation?.searchMessages(keyword, pageSize, lastMsgId) {
            if (isMore) {
                if (it.isEmpty()) {
                    // An empty follow-up page marks paging as finished, so no further load-more
                    // requests are triggered.
                    searchAdapter.loadMoreModule.loadMoreEnd()
                } else {
                    searchAdapter.addData(it)
                    searchAdapter.loadMoreModule.loadMoreComplete()
                }
            } else {
                if (it.isEmpty()) {
                    // A fresh search with no hits drops the previous results before showing the
                    // empty view.
                    searchAdapter.data.clear()
                    searchAdapter.notifyDataSetChanged()
                    setEmptyViewVisible(true)
                } else {
                    searchAdapter.setNewInstance(it)
                    setEmptyViewVisible(false)
                }
            }
        }
    }

    private fun setEmptyViewVisible(visible: Boolean) {
        // INVISIBLE hides the empty view but keeps its layout space.
        findViewById<CommonEmptyView>(R.id.emptyView).visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    override fun getLayoutId(): Int {
        return R.layout.c_ct_group_history_activity
    }

    override fun initView() {
        loadConversation()
        findViewById<CommonSearchView>(R.id.searchView).etSearch?.run {
            // Assigning the array replaces any filters already set on the field.
            filters = arrayOf<InputFilter>(MaxLengthInputFilter(20))
            requestFocus()
        }

        val activity = this
        // Showing the keyboard is posted with a 100 ms delay instead of running directly inside
        // initView.
        Handler().postDelayed(Runnable {
            KeyboardUtils2.showKeyboard(findViewById<CommonSearchView>(R.id.searchView).etSearch)
        }, 100)
        findViewById<TextView>(R.id.cancelView).clickWithTrigger {
            KeyboardUtils2.hideKeyboardForView(findViewById<CommonSearchView>(R.id.searchView).etSearch)
            onBackPressed()
        }

        findViewById<RecyclerView>(R.id.historyRecyclerView).layoutManager = WrapContentLinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.historyRecyclerView).adapter = searchAdapter
        findViewById<CommonEmptyView>(R.id.emptyView).emptyDesc = "没有内容"
        findViewById<CommonEmptyView>(R.id.emptyView).emptyDescSize = 12f
        findViewById<CommonEmptyView>(R.id.emptyView).emptyImage = R.drawable.c_ct_bubble_empty
        // Passes the group id from the intent to the adapter.
        searchAdapter.setGroupId(groupId)

        // Only the IME search action is handled; returning false for other actions leaves them to
        // the default handling.
        findViewById<CommonSearchView>(R.id.searchView).etSearch?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The text is trimmed, so "  abc " is searched as "abc" and input of only spaces
                // counts as empty.
                val currKeyword = findViewById<CommonSearchView>(R.id.searchView).etSearch?.text.toString().trim()
                if (currKeyword.isNotEmpty()) {
                    KeyboardUtils2.hideKeyboardForView(findViewById<CommonSearchView>(R.id.searchView).etSearch)
                    findViewById<CommonSearchView>(R.id.searchView).etSearch?.clearFocus()
                    searchAdapter.setSearchKeyword(currKeyword)
                    keyword = currKeyword
                    queryMessages(false)
                    // The analytics page start is reported on every submitted non-empty search.
                    RingAnalyticsV2.getInstance().onPageStart(activity)
                    return@setOnEditorActionListener true
                } else {
                    ToastPresenter.showString("请输入搜索关键词")
                }
            }
            false
        }

        // Clears the field, the list and the empty view, but leaves keyword as it was.
        findViewById<CommonSearchView>(R.id.searchView).mIvSearchClean?.clickWithTrigger {
            findViewById<CommonSearchView>(R.id.searchView).etSearch?.setText("")
            searchAdapter.setNewInstance(arrayListOf())
            setEmptyViewVisible(false)
        }

        // Returning false lets the RecyclerView still handle the touch for scrolling after the
        // keyboard is hidden.
        findViewById<RecyclerView>(R.id.historyRecyclerView).setOnTouchListener { v, _ ->
            KeyboardUtils2.hideKeyboardForView(findViewById<CommonSearchView>(R.id.searchView).etSearch)
            v.performClick()
            false
        }

        searchAdapter.loadMoreModule.setOnLoadMoreListener {
            if (searchAdapter.data.isNotEmpty()) {
                queryMessages(true)
            }
        }
        searchAdapter.loadMoreModule.loadMoreView = CustomLoadMoreView()
        searchAdapter.setOnItemClickListener { adapter, _, position ->
            val imMessage = adapter.getItem(position) as ImMessage
            // The group id is read from the tapped message and converted to Long for the route's
            // groupID extra.
            val groupId = imMessage.groupMsg.groupId
            SoulRouter.instance().build("/chat/groupChatHistory")
                .withSerializable("fromHistorySearch", imMessage)
                .withLong("groupID", groupId.toLong()).navigate()
        }
    }

    /**
     * Reports no extra page parameters to analytics.
     */
    override fun params(): Map<String, Any?>? {
        return HashMap<String, Any>()
    }

    override fun id(): String {
        return "ChatGroup_InnerSearchlist"
    }

    /**
     * 限制内容长度
     */
    class MaxLengthInputFilter(private val maxLength: Int) : InputFilter {
        /**
         * Returning null keeps the input unchanged, returning "" rejects it, and returning a
         * shorter sequence keeps only that part.
         */
        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // Room left after the replaced range is removed; e.g. maxLength 20, 18 chars present,
            // 2 of them replaced gives 20 - 16 = 4.
            val keep: Int = maxLength - (dest.length - (dend - dstart))
            // With no room left, a toast is shown and the insertion is dropped.
            return if (keep <= 0) {
                ToastUtils.showCharSequence("最多可输入$maxLength"+"字")
                ""
            } else if (keep >= end - start) {
                null // keep original
            } else {
                // 超出了最大输入长度，截断时避免拆开代理对
                var beyondIndex: Int = keep + start
                // E.g. start 0 and keep 3 gives beyondIndex 3; if source[2] is a high surrogate,
                // the cut moves back to 2 so its pair stays together.
                if (Character.isHighSurrogate(source[beyondIndex - 1])) {
                    beyondIndex--
                    if (beyondIndex == start) {
                        // we cannot keep the high surrogate if it is the first character
                        return ""
                    }
                }
                // Keeps only the part of the inserted range that fits.
                source.subSequence(start, beyondIndex)
            }

        }
    }
}
