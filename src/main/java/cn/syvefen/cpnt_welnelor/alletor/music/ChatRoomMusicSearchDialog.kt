/*
 * Shows a chat-room song picker: three tabbed song lists plus a keyword search with suggestions
 * and paged results. initViews sets everything up. It shows the added-songs count, loading that
 * list first when the user is the owner, registers for EventBus music events and wires both search
 * adapters. Typing fetches suggestions, while submitting a keyword or picking a suggestion resets
 * pageIndex to 1 and fetches page one. Each load-more raises pageIndex before fetching the next
 * page, and the DataBus passed to newInstance backs every fragment, adapter and driver lookup.
 */
package cn.syvefen.cpnt_welnelor.alletor.music

import android.annotation.SuppressLint
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Checkable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.eventbus.EventBusHelper
import app.http.HttpCallback
import app.party.api.AlleTorRequests
import app.party.api.WelneLorApi
import app.util2.KeyboardUtils2
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.ChatRoomMusicBean
import cn.syvefen.cpnt_welnelor.bean.MusicHandleEvent
import cn.syvefen.cpnt_welnelor.dialog.ViewPagerSearchDialog
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quarolor.component.componentlib.service.publish.bean.SongInfoModel
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.walid.rxretrofit.HttpSubscriber
import org.greenrobot.eventbus.Subscribe

/**
 * 聊天室点歌弹窗
 */
class ChatRoomMusicSearchDialog : ViewPagerSearchDialog() {
    /**
     * Assigned by newInstance right after construction; while null, every getAlleTorDriver chain
     * here falls through to null or the 0 fallback.
     */
    private var dataBus: DataBus? = null
    /**
     * One-based page counter read only by searchSongs; every fresh search sets it back to 1 before
     * the request.
     */
    private var pageIndex = 1
    private val pageSize = 20
    /**
     * These properties are lazy so they read dataBus only on first use, after newInstance has set
     * it; eager initializers would run in the constructor and capture null.
     */
    private val associateAdapter by lazy { AssociateAdapter() }
    private val searchResultAdapter by lazy {
        ChatRoomMusicItemAdapter(
            dataBus, 1
        )
    }
    private val musicFragmentAdapter by lazy {
        MusicPagerAdapter(childFragmentManager)
    }

    /**
     * Type codes given to create are 1 for the all list, 3 for recent and 2 for liked;
     * MusicPagerAdapter puts them at tabs 0, 2 and 1, matching the order of getTabTitles.
     */
    private val allSongFragment by lazy {
        ChatRoomMusicFragment.create(
            dataBus, 1
        )
    }
    private val recentSongFragment by lazy {
        ChatRoomMusicFragment.create(
            dataBus, 3
        )
    }
    private val likeSongFragment by lazy {
        ChatRoomMusicFragment.create(
            dataBus, 2
        )
    }

    companion object {
        /**
         * Takes a nullable DataBus; a null one leaves the added count at 0 and makes the title-bar
         * messages no-ops.
         */
        fun newInstance(dataBus: DataBus?): ChatRoomMusicSearchDialog =
            ChatRoomMusicSearchDialog().apply {
                this.dataBus = dataBus
            }
    }

    @SuppressLint("CheckResult")
    private fun loadRecommendedSongs() {
        // Sends an empty parameter map; AutoDispose ends the subscription at the matching
        // lifecycle end event of this dialog, so onNext does not run after teardown.
        AlleTorRequests.songAdded(mutableMapOf())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribeWith(HttpSubscriber.create(object : HttpCallback<ChatRoomMusicBean?>() {
                override fun onNext(t: ChatRoomMusicBean?) {
                    t?.let {
                        val songHallListBean = t.data

                        if (songHallListBean != null) {
                            // Only the first 200 entries are stored: a list of 250 is cut to
                            // subList(0, 200) and the title reads 已添加 200, while a list of 120 is
                            // copied whole.
                            if (songHallListBean.list.size > 200) {
                                getAlleTorDriver(dataBus)?.getX(RoomBlocks.musicInfoBlock)
                                    ?.musicAdded = songHallListBean.list.subList(0, 200).toMutableList()
                            } else {
                                getAlleTorDriver(dataBus)?.getX(RoomBlocks.musicInfoBlock)
                                    ?.musicAdded = songHallListBean.list.toMutableList()
                            }
                            // Runs after the list is stored, so tab 0 and the title both read the
                            // new list.
                            allSongFragment.refreshMusicList()
                            setRightTitle("已添加 ${getAlleTorDriver(dataBus)?.getX(RoomBlocks.musicInfoBlock)?.musicAdded?.size ?: 0}")
                        }
                    }

                }
            }))
    }


    /**
     * 搜索联想词网络请求
     */
    private fun searchAssociateWords(keyWord: String) {
        WelneLorApi.fetchAssociateData(keyWord,
            object : HttpCallback<List<String?>?>() {
                override fun onNext(t: List<String?>?) {
                    // A null or empty reply shows the empty tip and clears old suggestions;
                    // otherwise null entries are dropped before display.
                    if (t.isNullOrEmpty()) {
                        searchViewWhite?.showAssociateEmptyTip(keyWord)
                        associateAdapter.setNewInstance(ArrayList())
                    } else {
                        associateAdapter.setNewInstance(t.filterNotNull().toMutableList())
                    }
                }
            })
    }

    /**
     * 搜索音乐网络请求
     */
    private fun searchSongs(
        keyWord: String, callback: ((isSuccess: Boolean) -> Unit)? = null
    ) {
        // pageIndex从1开始
        WelneLorApi.searchSong(keyWord, pageIndex, pageSize,
            object : HttpCallback<List<SongInfoModel?>?>() {
                override fun onNext(t: List<SongInfoModel?>?) {
                    // An empty page 1 shows the empty tip and clears the list; an empty later page
                    // keeps the rows already shown. In both cases loadMoreEnd stops further
                    // load-more calls.
                    if (t.isNullOrEmpty()) {
                        if (pageIndex == 1) {
                            // 首次空状态展示空布局
                            searchViewWhite?.showSearchResultEmptyTip(keyWord)
                        }
                        if (pageIndex == 1) {
                            searchResultAdapter.setNewInstance(ArrayList())
                        }
                        searchResultAdapter.loadMoreModule.loadMoreEnd(false)
                    } else {
                        // Page 1 replaces the rows and later pages append, so pageIndex must be
                        // reset before any new keyword is searched.
                        if (pageIndex == 1) {
                            searchResultAdapter.setNewInstance(t.toMutableList())
                        } else {
                            searchResultAdapter.addData(t.toMutableList())
                        }
                        searchResultAdapter.loadMoreModule.loadMoreComplete()
                    }
                    // Reports success for every reply that arrives, even an empty one.
                    callback?.invoke(true)
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    // Undoes the increment from onLoadMore: if page 3 fails, pageIndex returns to
                    // 2, so the next load-more asks for page 3 again. A failed page 1 leaves the
                    // list as it was.
                    if (pageIndex > 1) {
                        pageIndex--
                        searchResultAdapter.loadMoreModule.loadMoreFail()
                    }
                    callback?.invoke(false)
                }
            })
    }


    /**
     * 上拉加载更多，当前仅支持搜索音乐结果
     */
    private fun onLoadMore() {
        // Incremented before the request, which reads the keyword currently in the search view, or
        // an empty string if the view is null.
        pageIndex++
        searchSongs(searchViewWhite?.getSearchKeyWord() ?: "")
    }

    fun getTabTitles(): Array<String> = arrayOf("推荐音乐", "我喜欢的", "最近播放")

    override fun dismiss() {
        super.dismiss()
        // Pairs with the register call in initViews.
        EventBusHelper.unregister(this@ChatRoomMusicSearchDialog)
    }

    override fun onDestroyView() {
        // Covers back-key and outside-touch closes, which don't go through dismiss().
        EventBusHelper.unregister(this)
        super.onDestroyView()
    }

    @Subscribe
    fun handleMusicClickEvent(it: MusicHandleEvent?) {
        // Type 1 refreshes the added count from the shared block and type 2 asks the container to
        // show the music bar; other types and null are ignored.
        when (it?.type) {
            1 -> {
                // 更新已添加数量
                setRightTitle("已添加 ${getAlleTorDriver(dataBus)?.getX(RoomBlocks.musicInfoBlock)?.musicAdded?.size ?: 0}")
            }

            2 -> {
                // 展示音乐栏
                getAlleTorDriver(dataBus)?.getContainer()?.sendBlockMessage(BlockMessage.MSG_SHOW_MUSIC_BAR)
            }
        }
    }

    override fun initViews(view: View?) {
        super.initViews(view)
        setTitle("一起听歌")
        // A null driver or block counts as not owner, because the == true check fails on null.
        val musicAddList =
            getAlleTorDriver(dataBus)?.getX(RoomBlocks.myInfoInRoomBlock)
        if (musicAddList?.isOwner() == true) {
            // 若为房主，则设置已添加音乐列表
            loadRecommendedSongs()
        } else {
            // 若不为房主，则仅展示已添加数量
            setRightTitle("已添加 ${getAlleTorDriver(dataBus)?.getX(RoomBlocks.musicInfoBlock)?.musicAdded?.size ?: 0}")
        }
        // Tapping the right title opens the added-songs dialog through the container, then closes
        // this one.
        setRightTitleClickListener {
            getAlleTorDriver(dataBus)?.getContainer()?.sendBlockMessage(BlockMessage.MSG_SHOW_MUSIC_ADD_DIALOG)
            dismiss()
        }
        EventBusHelper.register(this)
        // Load-more drives only the search-result list, not the tabbed fragments.
        searchResultAdapter.loadMoreModule.setOnLoadMoreListener { onLoadMore() }
        searchViewWhite?.setSearchResultAdapter(searchResultAdapter)
        searchViewWhite?.setSearchAssociateAdapter(associateAdapter)
        getLeftTitleView()?.run {
            visibility = View.VISIBLE
            setOnClickListener {
                val currentTime = System.currentTimeMillis()
                // 已过800ms点击间隔，或为可勾选控件时才响应
                if (currentTime - getLastClickTime() > 800L || this is Checkable) {
                    setLastClickTime(currentTime)
                    getAlleTorDriver(dataBus)?.getContainer()?.sendBlockMessage(BlockMessage.MSG_SHOW_MUSIC_ADD_DIALOG)
                    dismiss()
                }
            }
        }
    }

    override fun createPagerAdapter(): FragmentPagerAdapter = musicFragmentAdapter

    override fun onAssociateResultSelect2(keyWord: Any?) {
        super.onAssociateResultSelect2(keyWord)
        pageIndex = 1
        // keyWord must be a String here, or the cast throws ClassCastException.
        searchSongs(keyWord as String)
    }

    override fun onSearchFocusChanged(hasFocus: Boolean) {
        super.onSearchFocusChanged(hasFocus)
        getLeftTitleView()?.run {
            if (hasFocus) {
                // INVISIBLE hides the left title while search has focus yet keeps its layout
                // space.
                visibility = View.INVISIBLE
            } else {
                visibility = View.VISIBLE
            }
        }
    }

    override fun onKeyWordSearch(keyWord: String) {
        super.onKeyWordSearch(keyWord)
        pageIndex = 1
        // Only this path passes a callback, so the keyboard is hidden after the first page,
        // whether it succeeds or fails, but not on load-more.
        searchSongs(keyWord) {
            KeyboardUtils2.hideKeyboardForView(searchViewWhite)
        }
    }

    override fun onKeyWordEdit2(keyWord: String) {
        super.onKeyWordEdit2(keyWord)
        // A new keyword starts paging again from 1.
        pageIndex = 1
        searchAssociateWords(keyWord)
        // The new keyword is stored for highlighting; rows bound afterwards use it.
        associateAdapter.setKeyWord(keyWord)
    }

    override fun onPageChanged(position: Int) {
        super.onPageChanged(position)
        // Every page must be a ChatRoomMusicFragment or the cast throws; tab 0 calls
        // refreshMusicList and the other tabs call reload.
        if (position == 0) {
            (getCurrentFragment() as ChatRoomMusicFragment).refreshMusicList()
        } else {
            (getCurrentFragment() as ChatRoomMusicFragment).reload()
        }
    }

    private inner class MusicPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm) {

        /**
         * Returns the same lazy instances each time; positions outside 0 to 2 fall back to the all
         * list.
         */
        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> allSongFragment
                1 -> likeSongFragment
                2 -> recentSongFragment
                else -> allSongFragment
            }
        }

        /**
         * Indexes getTabTitles directly, which has the same three entries that getCount reports.
         */
        override fun getPageTitle(position: Int): CharSequence? =
            getTabTitles()[position]

        override fun getCount(): Int = 3
    }

    /**
     * 搜素联想的适配器
     */
    class AssociateAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.c_vp_item_music_association_word) {

        /**
         * Starts empty, and indexOf of an empty string is 0, so the span covers 0 to 0 and nothing
         * is coloured until setKeyWord runs.
         */
        private var keyWord = ""
        override fun convert(holder: BaseViewHolder, item: String) {
            val text = SpannableString(item)
            // 选中关键词样式
            val startIndex = item.indexOf(keyWord)
            if (startIndex > -1) {
                text.setSpan(
                    ForegroundColorSpan(context.resources.getColor(R.color.color_s_01)),
                    startIndex, startIndex + keyWord.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
            holder.setText(R.id.text, text)
        }

        fun setKeyWord(keyWord: String) {
            this.keyWord = keyWord
        }
    }

}
