/*
 * Shows one of four chat-room song lists, chosen by an int type that the factory stores in the
 * fragment arguments. initView reads that type and attaches a lazily built item adapter to the
 * RecyclerView. It then shows the loading view and hands off to a per-type setup, which sets the
 * empty text and load-more listener and starts the first fetch. Type 1 pages through a song list
 * by cursor and filters it with a tab bar; types 2 and 3 fetch one complete list; type 4 reads the
 * added songs from the room's data bus. Every loader fills the same adapter and toggles the shared
 * empty and loading views.
 */
package cn.syvefen.cpnt_welnelor.alletor.music

import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.http.HttpCallback
import app.party.api.AlleTorRequests
import app.party.api.WelneLorApi
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.client.component.middle.platform.base.dialog.LoadingView
import cn.syvefen.android.lib.common.view.EmptyView
import cn.syvefen.android.view.WrapContentLinearLayoutManager
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.ChatRoomHisMusicBean
import cn.syvefen.cpnt_welnelor.bean.ChatRoomSongDataModel
import cn.syvefen.cpnt_welnelor.bean.SongListName
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.widget.HorizontalScrollTabLayout
import cn.syvefen.lib.executors.LightExecutor
import com.quarolor.component.componentlib.service.publish.bean.SongInfoModel

/**
 * 聊天室音乐
 */
class ChatRoomMusicFragment : BaseKotlinFragment() {

    companion object Factory {
        /**
         * The type goes into the argument Bundle under "type_key", while the data bus is held only
         * in a field and is not put into the Bundle.
         */
        fun create(
            block: DataBus?,
            @TYPE type: Int,
        ): ChatRoomMusicFragment {
            val fragment = ChatRoomMusicFragment()
            val args = Bundle()
            args.putInt("type_key", type)
            fragment.arguments = args
            fragment.dataBus = block
            return fragment
        }
    }

    /**
     * 1：歌单歌曲 2：喜欢的音乐 3：最近播放 4：已添加的歌曲
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class TYPE

    /**
     * Page size sent with every getAllRecSong request for type 1.
     */
    private val pageSize = 20

    /**
     * Id of the selected tab's song list; loadSongs sends both null and "" (the "全部" tab) as "".
     */
    private var songListId: String? = ""

    /**
     * Cursor returned by the last type 1 page; "" requests the first page, and after a response it
     * means no further pages exist.
     */
    private var pageCursor = ""

    private var dataBus: DataBus? = null

    /**
     * 当前界面类型
     */
    private var musicType: Int = 1


    private val tabAdapter: SongTabAdapter by lazy {
        SongTabAdapter()
    }

    /**
     * The when reads musicType on first access, so that access must come after initView has read
     * the arguments. Types 1 to 3 and unknown types get mode 1; type 4 gets mode 2, e.g. type 4
     * builds ChatRoomMusicItemAdapter(dataBus, 2).
     */
    private val musicAdapter: BaseMusicItemAdapter by lazy {

        when (musicType) {
            1 -> {
                ChatRoomMusicItemAdapter(dataBus, 1)
            }
            2 -> {
                ChatRoomMusicItemAdapter(dataBus, 1)
            }
            3 -> {
                ChatRoomMusicItemAdapter(dataBus, 1)
            }
            4 -> {
                ChatRoomMusicItemAdapter(dataBus, 2)
            }
            else -> ChatRoomMusicItemAdapter(dataBus, 1)
        }
    }

    /**
     * Type 3 setup; the load-more listener fetches the whole history again, and each history
     * result ends load-more.
     */
    private fun showRecentEmpty(emptyView: EmptyView) {
        emptyView.setEmptyView("还没有最近播放的音乐", R.drawable.c_vp_chat_img_empty_no_music)
        musicAdapter.loadMoreModule.setOnLoadMoreListener { loadHistorySongs() }
        loadHistorySongs()
    }

    /**
     * Picks the per-type setup, which also starts the first load; an unknown type runs none of
     * them, so the loading view stays shown.
     */
    private fun updateEmptyState() {
        when (musicType) {
            1 -> showSongTabs(rootView.findViewById<EmptyView>(R.id.empty_view))
            2 -> showDiscoverEmpty(rootView.findViewById<EmptyView>(R.id.empty_view))
            3 -> showRecentEmpty(rootView.findViewById<EmptyView>(R.id.empty_view))
            4 -> showEmptyPlaylist(rootView.findViewById<EmptyView>(R.id.empty_view))
        }

    }

    private fun setEmptyViewVisible(show: Boolean) {
        mRootView.findViewById<EmptyView>(R.id.empty_view).isVisible = show
    }

    private fun setLoadingViewVisible(show: Boolean) {
        mRootView.findViewById<LoadingView>(R.id.loading_view).isVisible = show
    }

    override fun getRootLayoutRes(): Int {
        return R.layout.c_vp_layout_music_fragemt
    }

    /**
     * The arguments are read before the first use of musicAdapter, so its lazy block sees the
     * right type. Load-more starts disabled, and only showSongTabs turns it back on.
     */
    override fun initView() {
        arguments?.let {
            musicType = it.getInt("type_key")
        }
        musicAdapter.loadMoreModule.isAutoLoadMore = false
        musicAdapter.loadMoreModule.isEnableLoadMore = false
        mRootView.findViewById<RecyclerView>(R.id.recycler_view).adapter = musicAdapter
        mRootView.findViewById<RecyclerView>(R.id.recycler_view).apply {
            adapter = musicAdapter
            layoutManager = WrapContentLinearLayoutManager(context)
        }
        setLoadingViewVisible(true)
        updateEmptyState()

    }

    /**
     * A null or empty cursor marks a first page, which replaces the adapter contents; any other
     * cursor appends. For example, a call with cursor "" that gets 20 songs and pageCursor "p2"
     * fills the list, and the next scroll calls loadSongs(id, "p2") to append.
     */
    private fun loadSongs(songListId: String?, cursor: String?) {
        AlleTorRequests.getAllRecSong(
            this,
            songListId ?: "",
            cursor,
            pageSize,
            object : HttpCallback<ChatRoomSongDataModel>() {
                override fun onNext(t: ChatRoomSongDataModel?) {
                    setLoadingViewVisible(false)
                    // On a first page, no data clears the list and shows the empty view; otherwise
                    // the rows replace any earlier tab's rows.
                    if (cursor.isNullOrEmpty()) {
                        if (t?.data.isNullOrEmpty()) {
                            var emptyList = ArrayList<SongInfoModel?>()
                            musicAdapter.setNewInstance(emptyList)
                            setEmptyViewVisible(true)
                        } else {
                            t?.data?.let { musicAdapter.setNewInstance(it.toMutableList<SongInfoModel?>()) }
                            setEmptyViewVisible(false)

                        }
                    } else {
                        // On a later page, empty data ends paging; the empty view stays hidden
                        // because earlier rows remain.
                        setEmptyViewVisible(false)
                        if (t?.data.isNullOrEmpty()) {
                            musicAdapter.loadMoreModule.loadMoreComplete()
                            musicAdapter.loadMoreModule.loadMoreEnd(false)
                        } else {
                            t?.data?.let { musicAdapter.addData(it) }
                            musicAdapter.loadMoreModule.loadMoreComplete()
                        }
                    }

                    // A missing cursor is stored as "" and means there are no further pages, so
                    // paging is ended.
                    pageCursor = t?.pageCursor?:""
                    if (pageCursor.isEmpty()) {
                        musicAdapter.loadMoreModule.loadMoreEnd(false)
                    }
                }

                // Only the loading view is hidden; the list and the empty view keep their previous
                // state.
                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    setLoadingViewVisible(false)
                }
            }
        )
    }

    /**
     * Fetches the whole liked list at once. The callback may run off the main thread, so each view
     * change checks the looper and posts to the main handler when needed. loadMoreEnd(true) then
     * stops further paging.
     */
    private fun loadFavoriteSongs() {
        WelneLorApi.praiseSong(emptyMap(), object : HttpCallback<List<SongInfoModel?>?>() {
            override fun onNext(t: List<SongInfoModel?>?) {
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    LightExecutor.getMainHandler().post {
                        setLoadingViewVisible(false)
                    }
                } else {
                    setLoadingViewVisible(false)
                }
                // A null or empty result shows the empty view and leaves the adapter rows as they
                // were.
                if (t.isNullOrEmpty()) {
                    if (Looper.getMainLooper() != Looper.myLooper()) {
                        LightExecutor.getMainHandler().post {
                            setEmptyViewVisible(true)
                        }
                    } else {
                        setEmptyViewVisible(true)
                    }

                } else {
                    if (Looper.getMainLooper() != Looper.myLooper()) {
                        LightExecutor.getMainHandler().post {
                            musicAdapter.setNewInstance(t.toMutableList())
                            musicAdapter.loadMoreModule.loadMoreEnd(true)
                        }
                    } else {
                        musicAdapter.setNewInstance(t.toMutableList())
                        musicAdapter.loadMoreModule.loadMoreEnd(true)
                    }

                }
            }

            // A failure hides loading and shows the empty view, on the main thread.
            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    LightExecutor.getMainHandler().post {
                        setLoadingViewVisible(false)
                        setEmptyViewVisible(true)
                    }
                } else {
                    setLoadingViewVisible(false)
                    setEmptyViewVisible(true)
                }
            }
        })
    }

    /**
     * Fetches the whole recent-play list in one request; unlike loadFavoriteSongs, it updates the
     * views directly in the callback.
     */
    private fun loadHistorySongs() {
        AlleTorRequests.getSongRecent(this, emptyMap(), object : HttpCallback<ChatRoomHisMusicBean>() {
            override fun onNext(t: ChatRoomHisMusicBean?) {
                setLoadingViewVisible(false)
                // Returning here keeps any rows already in the adapter and shows the empty view
                // over them.
                if (t?.data.isNullOrEmpty()) {
                    setEmptyViewVisible(true)
                    return
                }

                musicAdapter.setNewInstance(t?.data?.toMutableList())
                musicAdapter.loadMoreModule.loadMoreEnd(true)
            }

            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                setLoadingViewVisible(false)
                setEmptyViewVisible(true)
            }
        })
    }


    /**
     * Fills the tab bar for type 1. A synthetic "全部" tab with id "" is put first and marked
     * selected, which matches the starting songListId of "". A null or empty response leaves the
     * tab bar unfilled.
     */
    private fun loadSongListNames() {
        AlleTorRequests.getSongListName(this, "CHAT_ROOM", object : HttpCallback<List<SongListName>>() {
            override fun onNext(songListNames: List<SongListName>?) {
                if (songListNames.isNullOrEmpty()) {
                    return
                }
                val allSongListName = SongListName()
                allSongListName.songListId = ""
                allSongListName.songListName = "全部"
                allSongListName.isSelected = true
                val tree = songListNames.toMutableList()
                tree.add(0, allSongListName)
                tabAdapter.setSongListNames(tree)
                tabAdapter.notifyDataSetChanged2()
            }
        })
    }

    /**
     * Type 4 setup, with no network request: the list comes from musicAdded in the data bus music
     * block. A missing driver or block is treated as an empty list.
     */
    private fun showEmptyPlaylist(emptyView: EmptyView) {
        emptyView.setEmptyView("暂无歌曲 快去添加音乐吧", R.drawable.c_vp_chat_img_empty_no_music)
        val driver = getAlleTorDriver(dataBus)
        val list = driver?.getX(RoomBlocks.musicInfoBlock)?.musicAdded ?: emptyList<SongInfoModel>()
        if (list.isEmpty()) {
            setEmptyViewVisible(true)
            setLoadingViewVisible(false)
            musicAdapter.setNewInstance(ArrayList<SongInfoModel?>())
        } else {
            setEmptyViewVisible(false)
            setLoadingViewVisible(false)
            musicAdapter.setNewInstance(list.toMutableList())
        }

        val currentSong = getAlleTorDriver(dataBus)
            ?.getX(RoomBlocks.musicInfoBlock)?.currentSong

        if (currentSong != null) {
            val indexOf = getAlleTorDriver(dataBus)
                ?.getX(RoomBlocks.musicInfoBlock)?.musicAdded?.indexOf(currentSong) ?: -1
            // A value of 0 or -1 (current song first, or not in the list) skips the scroll, so
            // only a later position moves the list.
            if (indexOf > 0) {
                val view = mRootView.findViewById<RecyclerView>(R.id.recycler_view)
                view?.scrollToPosition(indexOf)
            }

        }
    }

    /**
     * Only type 1 enables auto load-more. The listener reads songListId and pageCursor when it
     * fires, so it always follows the latest tab and cursor.
     */
    private fun showSongTabs(emptyView: EmptyView) {
        mRootView.findViewById<HorizontalScrollTabLayout>(R.id.horizontalScrollTabLayout)
            .setTabsAdapter(tabAdapter)
        mRootView.findViewById<HorizontalScrollTabLayout>(R.id.horizontalScrollTabLayout).isVisible =
            true
        emptyView.setEmptyView("暂无歌曲", R.drawable.c_vp_chat_img_empty_no_music)
        musicAdapter.loadMoreModule.isAutoLoadMore = true
        musicAdapter.loadMoreModule.isEnableLoadMore = true
        // Each later page request uses the cursor saved by the previous response.
        musicAdapter.loadMoreModule.setOnLoadMoreListener { loadSongs(songListId, pageCursor) }
        loadSongListNames()
        loadSongs(songListId, "")
    }

    /**
     * Type 2 setup; load-more refetches the full liked list, which is then ended again.
     */
    private fun showDiscoverEmpty(emptyView: EmptyView) {
        emptyView.setEmptyView("还没有发现您喜欢的音乐,\n 快去发现您喜欢的音乐吧", R.drawable.c_vp_chat_img_empty_no_music)
        musicAdapter.loadMoreModule.setOnLoadMoreListener { loadFavoriteSongs() }
        loadFavoriteSongs()
    }


    /**
     * Calls the adapter's refreshSongMap, then redraws every row without fetching anything.
     */
    fun refreshMusicList() {
        this.musicAdapter.refreshSongMap()
        this.musicAdapter.notifyDataSetChanged()
    }

    /**
     * Type 1 reloads the first page of the current tab. Type 4 does nothing here, because its list
     * comes only from the data bus when the view is set up.
     */
    fun reload() {
        when (musicType) {
            1 -> {
                loadSongs(songListId, "")
            }
            2 -> {
                loadFavoriteSongs()
            }
            3 -> {
                loadHistorySongs()
            }
            4 -> {

            }
        }
    }

    private fun setSongListId(id: String?) {
        songListId = id
    }


    private fun setCursor(id: String) {
        pageCursor = id
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Tab selection lives in each SongListName's isSelected flag, and the tab views take their
     * text colour from that flag.
     */
    private inner class SongTabAdapter : HorizontalScrollTabLayout.TabAdapter() {
        /**
         * 全部歌单名称
         */
        private var songListNames: List<SongListName>? = null
        /**
         * Colours come from resources, with a fixed fallback when the fragment has no context at
         * construction time.
         */
        private val colorSecondary = context?.resources?.getColor(R.color.color_s_01) ?: Color.parseColor("#25D4D0")
        private val color60 = context?.resources?.getColor(R.color.color_s_06) ?: Color.parseColor("#BABABA")
        fun setSongListNames(data: List<SongListName>) {
            this.songListNames = data
        }

        override fun createTabItem(
            position: Int,
            context: Context,
        ): HorizontalScrollTabLayout.TabItem {
            val tabItem = HorizontalScrollTabLayout.TabItem()
            // The position is below count, which is the list size, so get stays within range once
            // names are set.
            val songListName = songListNames?.get(position)
            tabItem.tag = songListName
            tabItem.view = View.inflate(context, R.layout.c_vp_item_qq_music_type, null)
            tabItem.view?.findViewById<TextView>(R.id.tv_type)?.apply {
                text = songListName?.songListName
                setTextColor(if (songListName?.isSelected == true) colorSecondary else color60)
            }

            tabItem.view?.isSelected = songListName?.isSelected ?: false
            return tabItem
        }

        override val count: Int
            get() = songListNames?.size ?: 0

        override fun onTabSelected(
            position: Int,
            lastSelectedItem: HorizontalScrollTabLayout.TabItem?,
            currentItem: View?,
        ) {
            // Tapping the tab that is already selected is ignored, so it triggers no reload.
            if (songListNames?.get(position)?.isSelected == true) {
                return
            }
            songListNames?.get(position)?.let {
                setSongListId(it.songListId)
                it.isSelected = true
            }
            if (lastSelectedItem != null) {
                lastSelectedItem.view?.isSelected = false
                lastSelectedItem.view?.findViewById<TextView>(R.id.tv_type)?.setTextColor(color60)
                (lastSelectedItem.tag as SongListName).isSelected = false
            }

            if (currentItem != null) {
                currentItem.isSelected = true
                currentItem.findViewById<TextView>(R.id.tv_type).setTextColor(colorSecondary)
            }
            // The cursor is reset so the new tab starts at its first page, which replaces the
            // previous tab's rows.
            setCursor("")
            loadSongs(songListNames?.get(position)?.songListId ?: "", pageCursor)
        }
    }
}
