/*
 * Every search goes through search(). It reads the trimmed keyword, shows either the result list
 * or the party container, and starts the request for the current tab. Answers arrive later, so
 * each callback compares the keyword and tab it was started with against the current ones and
 * drops a stale answer. Only one adapter, for posts or for names, is attached to the list at a
 * time. The party fragment is created on first use and kept in partyPage.
 */
package cn.syvefen.android.square

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.group.api.GroupChatApiService
import app.http.HttpCallback
import app.square.component.PostComponentParams
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.android.component.annotation.Router
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.component.group.bean.GroupClassifyDetailResult
import cn.syvefen.android.component.square.main.SquareFragment
import cn.syvefen.android.component.square.network.handleResult
import cn.syvefen.android.component.square.network.toNetworkResult
import cn.syvefen.android.component.square.post.SquareUserAdapter
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.square.api.tag.ITagApi
import cn.syvefen.android.square.bean.tag.SearchTagInfo
import cn.syvefen.android.user.IUserApi
import cn.syvefen.android.user.api.bean.SearchUserResult
import cn.syvefen.cpnt_welnelor.search.SearchResultChatRoom
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.walid.rxretrofit.interfaces.SimpleHttpCallback

/**
 * The square's search: a keyword searched in posts, users, topics, parties or groups (one tab
 * each). Posts list as square post rows; users, topics and groups as names (a user opens the
 * user's page, a topic its topic square); parties are the party search page of the room
 * component (/welnelor/SearchChatRoom) shown in place. Opened with "key_word", and "search" true
 * searches it at once.
 */
@Router(path = "/square/PostSearchActivity")
class PostSearchActivity : BaseKotlinActivity() {

    /**
     * Post rows take this params object; initView gives it the lifecycle and the fragment manager.
     */
    private val dataAction by lazy { PostComponentParams() }
    private val postAdapter by lazy { SquareUserAdapter(dataAction) }
    private val nameAdapter by lazy { NameAdapter() }
    private var tabViews: List<TextView> = emptyList()
    private var currentTab = TAB_POST
    private var keyword = ""
    private var partyPage: Fragment? = null
    private lateinit var keywordView: EditText
    private lateinit var resultList: RecyclerView

    override fun getLayoutId(): Int = R.layout.c_sq_activity_post_search

    override fun initView() {
        SquareFragment.registerPostRow()
        dataAction.lifecycle = lifecycle
        dataAction.fragmentManager = supportFragmentManager
        findViewById<View>(R.id.ivBack).setOnClickListener { finish() }
        keywordView = findViewById(R.id.etKeyword)
        keywordView.setText(intent.getStringExtra("key_word") ?: "")
        // Returns true only for the search action, so other IME actions keep their default
        // handling.
        keywordView.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) search()
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
        findViewById<View>(R.id.tvSearch).setOnClickListener { search() }
        resultList = findViewById(R.id.rvSearchResult)
        resultList.layoutManager = LinearLayoutManager(this)
        resultList.adapter = postAdapter
        tabViews = TAB_IDS.map { findViewById<TextView>(it) }
        tabViews.forEachIndexed { index, tab -> tab.setOnClickListener { selectTab(index) } }
        // currentTab starts at TAB_POST, and TAB_IDS is in tab order, so the posts tab is marked
        // at start.
        tabViews[currentTab].isSelected = true
        // With "search" true, the prefilled keyword is searched at once. An empty keyword only
        // switches the containers.
        if (intent.getBooleanExtra("search", false)) search()
    }

    /**
     * Switching tabs searches the current keyword again in the new tab.
     */
    private fun selectTab(index: Int) {
        tabViews.forEachIndexed { i, tab -> tab.isSelected = i == index }
        currentTab = index
        search()
    }

    private fun search() {
        keyword = keywordView.text.toString().trim()
        val party = currentTab == TAB_PARTY
        resultList.visibility = if (party) View.GONE else View.VISIBLE
        findViewById<View>(R.id.flSearchParty).visibility = if (party) View.VISIBLE else View.GONE
        // Visibility is set before this check, so an empty keyword still shows the new tab's
        // container, with whatever results it held before.
        if (keyword.isEmpty()) return
        // word and tab are captured here so each callback can compare them with keyword and
        // currentTab when the answer arrives.
        val word = keyword
        val tab = currentTab
        when (currentTab) {
            TAB_POST -> {
                resultList.adapter = postAdapter
                // Example: the user searches "cat", then "dog" before the first answer returns.
                // The cat answer sees word "cat" != keyword "dog" and is dropped. A null data or
                // post list gives an empty list.
                SquareApiManager.squareApi.searchPosts(word).handleResult().toNetworkResult()
                    .onSuccess { if (word == keyword) postAdapter.setList(it.data?.posts.orEmpty()) }
                    .apply()
            }
            TAB_USER -> ApiConstants.USER.request(
                ApiConstants.USER.service(IUserApi::class.java).getUserSearch("USER", word, 0, PAGE_SIZE).toObservable(),
                object : SimpleHttpCallback<SearchUserResult>() {
                    override fun onNext(result: SearchUserResult?) {
                        // A null result or user list gives an empty list, which clears the names.
                        // A null signature shows as an empty name.
                        if (tab == currentTab) showNames(word, result?.userList.orEmpty().map { user ->
                            entry(user.signature ?: "") {
                                SoulRouter.instance().build("/account/userHomepage")
                                    .withString("KEY_USER_ID_ECPT", user.userIdEcpt)
                                    .withString("KEY_SOURCE", "SQUARE_SEARCH")
                                    .navigate()
                            }
                        })
                    }
                })
            TAB_TOPIC -> ApiConstants.NEW_APIA.request(
                ApiConstants.NEW_APIA.service(ITagApi::class.java).searchTags(word, ""),
                object : SimpleHttpCallback<SearchTagInfo>() {
                    override fun onNext(result: SearchTagInfo?) {
                        if (tab == currentTab) showNames(word, result?.tagList.orEmpty().map { tag ->
                            entry("#" + tag.name) {
                                SoulRouter.instance().build("/square/tagSquareActivity")
                                    .withString("topic", "#" + tag.name)
                                    .withLong("tagId", tag.id)
                                    .navigate()
                            }
                        })
                    }
                })
            TAB_PARTY -> {
                // The router's fragment is committed with commitNow, so it is attached before
                // search is called on it. If the router returns no Fragment, partyPage stays null,
                // and a later visit tries again.
                val page = partyPage ?: (SoulRouter.instance().build("/welnelor/SearchChatRoom").getFragment() as? Fragment)?.also {
                    partyPage = it
                    supportFragmentManager.beginTransaction().replace(R.id.flSearchParty, it).commitNow()
                }
                (page as? SearchResultChatRoom)?.search(word)
            }
            // Asks only for page 1, at PAGE_SIZE rows, with the size sent as a string.
            TAB_GROUP -> GroupChatApiService.searchGroupList(hashMapOf<String, Any>("searchKey" to word, "pageNum" to 1, "size" to PAGE_SIZE.toString()),
                object : HttpCallback<GroupClassifyDetailResult>() {
                    override fun onNext(result: GroupClassifyDetailResult?) {
                        // Group rows have an empty tap action. A group's name falls back from
                        // groupName to name, and then to empty.
                        if (tab == currentTab) showNames(word, result?.groupList.orEmpty().map { group -> entry(group.groupName ?: group.name ?: "") {} })
                    }
                })
        }
    }

    private fun entry(name: String, open: () -> Unit): Pair<String, () -> Unit> = Pair(name, open)

    /** Names with what a tap on each does, for the keyword they answer (a later search wins). */
    private fun showNames(word: String, names: List<Pair<String, () -> Unit>>) {
        // Drops an answer for an older keyword. The callers check the tab themselves.
        if (word != keyword) return
        resultList.adapter = nameAdapter
        nameAdapter.setList(names)
    }

    /**
     * Each row carries its own tap action, so a click simply runs the action of the row at that
     * position.
     */
    private class NameAdapter : BaseQuickAdapter<Pair<String, () -> Unit>, BaseViewHolder>(R.layout.c_sq_item_search_name) {
        init {
            setOnItemClickListener { _, _, position -> getItem(position).second.invoke() }
        }

        override fun convert(holder: BaseViewHolder, item: Pair<String, () -> Unit>) {
            holder.setText(R.id.tvName, item.first)
        }
    }

    companion object {
        private const val TAB_POST = 0
        private const val TAB_USER = 1
        private const val TAB_TOPIC = 2
        private const val TAB_PARTY = 3
        private const val TAB_GROUP = 4
        private const val PAGE_SIZE = 20
        /**
         * Must stay in the order of the TAB_ constants, because a view's index in this list is its
         * tab number.
         */
        private val TAB_IDS = listOf(R.id.tvSearchPost, R.id.tvSearchUser, R.id.tvSearchTopic, R.id.tvSearchParty, R.id.tvSearchGroup)
    }
}
