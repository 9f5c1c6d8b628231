/*
 * Runs the chat-room search screen. Typed queries, trending-word taps and history-tag taps all go
 * through setKeyword or search, which switch the screen to the results fragment, forward the
 * keyword to that fragment and move it to the front of a recent-search queue capped at five
 * entries. Clearing the input switches back to the history panel and rebuilds the history tags
 * from that queue. The queue is loaded from ChatMKVUtil once in initView and written back in
 * onDestroy, and the clear button also writes to it. Each keyword use sends a click event whose
 * source code tells which entry point produced it.
 */
package cn.syvefen.cpnt_welnelor.ui.search

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.view.Gravity
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Checkable
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import cn.melvono.lib.ring_view.search.CommonSearchView
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.lib.utils.ext.addFragment
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.getTrimText
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.adapter.SearchTagAdapter
import cn.syvefen.cpnt_welnelor.bean.HotSearchWord
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime
import cn.syvefen.cpnt_welnelor.widget.GridSpaceItemDecoration
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureInvisible
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.cynevel.android.component.annotation.Router
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import api.PartyAccountApi
import app.party.api.WelneLorApi
import app.profile.UserSession
import app.util2.KeyboardUtils2
import watcher.SimpleTextWatcher
import kotlinx.android.synthetic.main.c_vp_activity_search_result_chat_room.*

@Router(path = "/chat/chatRoomSearch")
class SearchResultChatRoomActivity : BaseKotlinActivity(), ClickTagListener {

    companion object

    // Holds recent keywords with the newest first. The 5 is only the initial capacity, and
    // recordHistory enforces the size limit.
    private val historyQueue: ArrayDeque<String> by lazy { ArrayDeque(5) }
    private val discoverAdapter by lazy { SearchTagAdapter() }
    // One fragment instance is kept for the whole screen, so every search and refresh reaches the
    // same results view.
    private val chatRoomFragment by lazy { SearchResultChatRoomFragment.newInstance(true) }

    // Scoping the key by the current user id keeps each account's history separate within the same
    // storage.
    private val historyKey: String
        get() = "${UserSession.getCurrentUserId()}_search_history"

    override fun getLayoutId(): Int {
        return R.layout.c_vp_activity_search_result_chat_room
    }

    override fun initView() {
        // The fragment is attached before any listener can call search, so chatRoomFragment is
        // already in place when a keyword arrives.
        addFragment(chatRoomFragment, R.id.container)

        rvDiscoverRecycler.layoutManager = GridLayoutManager(this, 3)
        rvDiscoverRecycler.addItemDecoration(GridSpaceItemDecoration(3, dp(10), dp(24)))
        rvDiscoverRecycler.adapter = discoverAdapter
        discoverAdapter.addChildClickViewIds(R.id.tvTag)
        // Trending words go through setKeyword, so the input box shows the chosen word before the
        // search runs, and the event is logged with source 2.
        discoverAdapter.setOnItemChildClickListener { adapter, _, position ->
            val keyword = adapter.getItem(position) as? String
            setKeyword(keyword)
            trackSearchKeyword(keyword, 2)
        }
        val clearView = ivClear
        clearView.setOnClickListener {
            // Ignore repeated clicks within 800 ms
            val currentTimeMillis = System.currentTimeMillis()
            // A click passes if more than 800 ms have gone by since the last recorded click on
            // this view, or if the view is Checkable.
            if (currentTimeMillis - clearView.getLastClickTime() > 800L || clearView is Checkable) {
                clearView.setLastClickTime(currentTimeMillis)
                rvHistoryBox.removeAllViews()
                groupHistory.ensureGone()
                historyQueue.clear()
                // An empty list is written to storage right away, not only in onDestroy, so the
                // cleared history holds even if saveHistory never runs.
                ChatMKVUtil.putObject(historyKey, arrayListOf<String>())
            }
        }

        loadSearchData()

        etSearchLayout.setSearchBackClickCallBack(object :
            CommonSearchView.ISearchBackClick {
            override fun ivSearchBackClick() {
                finish()
            }

        })
        // Showing the keyboard is posted with a 50 ms delay instead of being called directly
        // inside initView.
        etSearchLayout.etSearch?.postDelayed({
            KeyboardUtils2.showKeyboard(etSearchLayout.etSearch)
        }, 50)

        etSearchLayout.etSearch?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(etSearchLayout.etSearch?.getTrimText())
                trackSearchKeyword(etSearchLayout.etSearch?.getTrimText(), 3)
            }
            // Returning false means the listener does not consume the action, so the editor's
            // default handling still runs.
            return@setOnEditorActionListener false
        }

        etSearchLayout.etSearch?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // Only an empty input reacts here. Typing text changes nothing until a search is
                // submitted, while clearing the text shows the history, which already includes
                // keywords recorded during this session.
                if (s.isNullOrEmpty()) {
                    switchContentAndHistory(false)
                    showHistoryTags(historyQueue.toList())
                    chatRoomFragment.refreshFragments()
                }
            }
        })

        etSearchLayout.tvRight?.let { tvRight ->
            tvRight.setOnClickListener {
                // Ignore repeated clicks within 800 ms
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - tvRight.getLastClickTime() > 800L || tvRight is Checkable) {
                    tvRight.setLastClickTime(currentTimeMillis)
                    search(etSearchLayout.etSearch?.getTrimText())
                    trackSearchKeyword(etSearchLayout.etSearch?.getTrimText(), 3)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // History is persisted only here and by the clear button, so keywords recorded earlier in
        // the session are not stored until the activity is destroyed.
        saveHistory()
        KeyboardUtils2.hideKeyboardForView(etSearchLayout.etSearch)
    }

    override fun onResume() {
        super.onResume()
        //房间列表搜索页pv
        RingAnalyticsV2.getInstance().onEvent("pv", "", "RoomList_Search", null, null)
    }

    /**
     * 初始化搜索框提示，词库显示
     */
    @SuppressLint("AutoDispose")
    private fun loadSearchData() {
        // The hint depends on the server's answer: true selects the longer hint, and false or null
        // selects the shorter one. An error falls back to the longer hint.
        PartyAccountApi.checkPartyNumber(object :SimpleHttpCallback<Boolean>(){
            override fun onNext(t: Boolean?) {
                if(t == true){
                    etSearchLayout.hint = "搜索派对号，派对名称和群主"
                }else{
                    etSearchLayout.hint = "请输入派对号"
                }
            }

            override fun onError(code: Int, errorMessage: String?) {
                super.onError(code, errorMessage)
                etSearchLayout.hint = "搜索派对号，派对名称和群主"
            }
        })
        WelneLorApi.getHotSearchTerms()
            .subscribe(object : HttpSubscriber<HotSearchWord>() {
                override fun success(data: HotSearchWord?) {
                    // A null response, a null word list or an empty word list all hide the
                    // trending section.
                    data?.words?.also { words ->
                        if (words.isEmpty()) {
                            groupDiscover.ensureGone()
                        } else {
                            groupDiscover.ensureVisible()
                            discoverAdapter.setNewInstance(words.toMutableList())
                        }
                    } ?: groupDiscover.ensureGone()
                }

                override fun error(code: Int, msg: String?) {
                    groupDiscover.ensureGone()
                }
            })

        // loadHistory fills historyQueue as a side effect, then the same list is rendered as tags.
        loadHistory().also(::showHistoryTags)
    }

    private fun search(keyword: String?) {
        // The view switch happens before the empty check, so an empty or null keyword still
        // returns the screen to the history panel.
        switchContentAndHistory(!keyword.isNullOrEmpty())
        if (keyword.isNullOrEmpty()) return
        chatRoomFragment.search(keyword)
        recordHistory(keyword)
    }

    /**
     * 切换搜索结果及历史搜索显示
     */
    private fun switchContentAndHistory(isSearching: Boolean) {
        if (isSearching) {
            container.ensureVisible()
            historyContainer.ensureInvisible()
        } else {
            container.ensureInvisible()
            historyContainer.ensureVisible()
        }
    }

    /**
     * 显示历史搜索标签
     */
    private fun showHistoryTags(list: List<String>?) {
        // A null or empty list hides the history group without removing its old child views. The
        // clear button removes those views itself.
        if (list.isNullOrEmpty()) {
            groupHistory.ensureGone()
        } else {
            groupHistory.ensureVisible()
            rvHistoryBox.removeAllViews()
            list.forEach {
                rvHistoryBox.addView(createTagView(it, this, this))
            }
        }
    }

    override fun onTagClick(viewId: Int, tag: String?) {
        setKeyword(tag)
        trackSearchKeyword(tag, 1)
    }

    private fun setKeyword(keyword: String?) {
        // setText fires afterTextChanged, so an empty keyword has already switched to the history
        // view before search runs.
        etSearchLayout.etSearch?.setText(keyword ?: "")
        // The cursor is placed after the last character so that further typing appends to the
        // keyword.
        val length = etSearchLayout.etSearch?.length() ?: 0
        if (length >= 1) {
            etSearchLayout.etSearch?.setSelection(length)
        }
        search(keyword)
    }

    // Example: the queue [a,b,c,d,e] with a new keyword f becomes [f,a,b,c,d]. Recording c instead
    // moves it to the front, giving [c,a,b,d,e], so the queue never holds duplicates.
    private fun recordHistory(keyword: String) {
        if (!historyQueue.contains(keyword)) {
            historyQueue.addFirst(keyword)
            if (historyQueue.size > 5) {
                historyQueue.removeLast()
            }
        } else {
            historyQueue.remove(keyword)
            historyQueue.addFirst(keyword)
        }
    }

    private fun saveHistory() {
        val list = arrayListOf<String>()
        // The deque is copied into an ArrayList in order, so the most recent keyword is stored
        // first.
        historyQueue.forEach { list += it }
        ChatMKVUtil.putObject(historyKey, list)
    }

    private fun loadHistory(): List<String>? {
        val json = ChatMKVUtil.mmkv.getString(historyKey, "")
        // A null result leaves the queue empty, and showHistoryTags then hides the history group.
        val list = GsonTool.jsonToEntity<List<String>>(json, List::class.java)
        list?.forEach {
            // Stored entries are appended in stored order, so the newest keyword stays at the
            // front of the queue.
            historyQueue.add(it)
        }
        return list
    }

    @SuppressLint("SetTextI18n")
    private fun createTagView(tag: String, context: Context, listener: ClickTagListener?): TextView {
        return TextView(context).apply {
            // Labels longer than five characters are cut short, for example "abcdefg" becomes
            // "abcde...". The click handler still passes the full tag.
            text = if (tag.length > 5) "${tag.subSequence(0, 5)}..." else tag
            textSize = 14f
            gravity = Gravity.CENTER
            setPadding(dp(10), dp(3), dp(10), dp(3))
            setTextColor(ContextCompat.getColor(context, R.color.color_s03))
            layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(26)).apply {
                setMargins(0, 0, dp(10), dp(10))
            }
            background = ContextCompat.getDrawable(context, R.drawable.c_vp_bg_search_tag)
            maxLines = 1
            setOnClickListener {
                listener?.onTagClick(it.id, tag)
            }
        }
    }

    // The source codes come from the callers: 1 for a history tag, 2 for a trending word and 3 for
    // a typed search submitted by the keyboard or the right-hand button.
    private fun trackSearchKeyword(keyword: String?, source: Int) {
        val map = mutableMapOf<String, Any>()
        map["KeyWord"] = keyword ?:""
        map["KeyWordSource"] = source
        RingAnalyticsV2.getInstance().onEvent("clk", "RoomList_SearchWord", "RoomList_Search", null, map)
    }
}
