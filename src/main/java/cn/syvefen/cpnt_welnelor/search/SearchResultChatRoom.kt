package cn.syvefen.cpnt_welnelor.search

/**
 * What a host search page (the party search page, or a global search that embeds the party
 * results fragment through "/welnelor/SearchChatRoom") drives on the party results: run a search,
 * set the keyword without searching, set the entry source, and hear whether a search found rooms.
 */
interface SearchResultChatRoom {
    fun search(s: String?)

    fun setResultSearchCallBack(callback: ResultSearchCallBack)

    fun setSearchKeyWord(keyWord: String?)

    fun setSource(source: Int?)
}
