/*
 * Binds chat room search results into card views for a list that supports load-more paging, and
 * logs an exposure event for each bound item. The setters store the search id, keyword, source and
 * tab. convert copies them onto each item before binding, so items bound before a setter runs keep
 * the older values until they are bound again.
 */
package cn.syvefen.cpnt_welnelor.ui.search

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.SearchChatRoomResult
import cn.syvefen.cpnt_welnelor.widget.ChatRoomCardView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SearchChatRoomAdapter(dataList: MutableList<SearchChatRoomResult>) :
    BaseQuickAdapter<SearchChatRoomResult, BaseViewHolder>(
        R.layout.c_vp_item_chat_room_card,
        dataList
    ),
    LoadMoreModule {

    /**
     * Until the setters run, these default to empty strings, a null source and the chatroom tab.
     */
    private var searchId = ""
    private var keyword = ""
    private var source: Int? = null
    private var tab: String = "chatroom"

    override fun convert(holder: BaseViewHolder, item: SearchChatRoomResult) {
        try {
            val cardView = holder.getView<ChatRoomCardView>(R.id.roomCard)
            // This changes the list item itself, so the copied fields stay on the shared data
            // object.
            item.let {
                it.searchId = searchId
                it.keyword = keyword
                it.source = source
                it.tab = tab
            }
            cardView?.bindSearchResult(item)
            // This is sent on every bind, so a row that binds again logs again.
            RingAnalyticsV2.getInstance()
                .onEvent("exp", "SearchRessultSquare_PackupRoomExpo", mutableMapOf<String, Any?>().apply {
                    put("room_id", item.roomModel?.id)
                    put("position", holder.position)
                    put("pSearch", item.pSearch)
                    put("searchId", searchId)
                    put("tab_id", 4)
                })
        } catch (error: Throwable) {
            // binding and exposure tracking failures are ignored
        }
    }

    fun setSearchId(id: String) {
        searchId = id
    }

    fun setKeyword(keyword: String) {
        this.keyword = keyword
    }

    fun setSource(source: Int?) {
        this.source = source
    }

    fun setTab(tab: String) {
        this.tab = tab
    }
}
