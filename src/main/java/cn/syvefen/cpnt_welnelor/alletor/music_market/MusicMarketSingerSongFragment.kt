/*
 * Shows one singer's songs as a paged list with pull-to-refresh and automatic load-more, and sends
 * a chosen song out as a block message. requestData and the refresh listener call resetAndLoad,
 * and the load-more listener calls loadNextPage. Both of these ask the ViewModel for a page
 * through loadSongs. The ViewModel's LiveData then calls showSongList, which fills the adapter and
 * moves page and cursor forward for the next request.
 */
package cn.syvefen.cpnt_welnelor.alletor.music_market

import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.base.LazyFragment
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.databinding.CVpFragmentMusicMarketSingerBinding
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.music_market.bean.MusicMarketSongInfoBean
import cn.syvefen.cpnt_welnelor.alletor.music_market.bean.MusicMarketSongListBean
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.lib.basic.mvp.IPresenter
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import com.bumptech.glide.Glide

/**
 * 分组歌单
 */
class MusicMarketSingerSongFragment : LazyFragment<IPresenter?>() {
    /**
     * Assigned in initViewsAndEvents, so every view access uses null-safe calls.
     */
    private var binding: CVpFragmentMusicMarketSingerBinding? = null
    /**
     * Scoped to this fragment, so each singer tab has its own ViewModel and list data.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(MusicMarketChooseSongViewModel::class.java) }
    private val songAdapter by lazy { MusicMarketSingerSongAdapter() }
    /**
     * Built only when a first page comes back empty; the 55dp top margin is converted with the
     * system display metrics.
     */
    private val emptyView by lazy {
        CommonEmptyView(requireContext()).apply {
            emptyCenter = true
            emptyMarginTop = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 55f, Resources.getSystem().displayMetrics).toInt()
            emptyDesc = "该歌手暂无歌单"
            emptyDescColor = ContextCompat.getColor(context, R.color.color_888888)
            emptyImage = R.drawable.c_vp_gift_lucky_bag_empty
        }
    }
    /**
     * Page 1 means the next response replaces the list; each response adds one, so a larger page
     * means the response is appended.
     */
    private var page = 1
    /**
     * Cursor from the previous response, sent with the next request and cleared on reset.
     */
    private var cursor: String? = null

    /**该组的歌手id属性*/
    private var singerId: String? = null
    /**
     * Set directly by newInstance rather than through arguments; used to reach the driver for the
     * room id and for sending messages.
     */
    private var dataBus: DataBus? = null

    companion object {
        /**
         * The singer id goes into the arguments bundle and is read back in initViewsAndEvents.
         */
        fun newInstance(singerId: String?, dataBus: DataBus?): MusicMarketSingerSongFragment {
            return MusicMarketSingerSongFragment().apply {
                val bundle = Bundle()
                bundle.putString("singerId", singerId)
                arguments = bundle
                this.dataBus = dataBus
            }
        }
    }

    private fun observeSongs() {
        // Bound to the view lifecycle, so updates stop when the view is destroyed; nothing is
        // observed if the LiveData is null.
        viewModel.songListLiveData?.observe(viewLifecycleOwner) {
            showSongList(it)
        }
    }

    private fun loadSongs() {
        viewModel.loadSongList(getAlleTorDriver(dataBus)?.roomId, singerId, page.toString(), cursor)
    }

    private fun showSongList(songListBean: MusicMarketSongListBean?) {
        hideLoading()
        binding?.refreshLayout?.isRefreshing = false
        // A null response or a null list is handled as an empty list.
        val list = songListBean?.singerInfoDTOList ?: arrayListOf()

        // Example: the first response with 20 items replaces the list and page becomes 2, so the
        // next response is appended instead.
        if (page == 1) {
            if (list.isEmpty()) {
                songAdapter.setEmptyView(emptyView)
            }
            songAdapter.setNewInstance(list)
        } else {
            if (list.isNotEmpty()) {
                songAdapter.addData(list)
            }
            songAdapter.loadMoreModule.loadMoreComplete()
        }
        // Only an explicit false ends load-more; a null response leaves it enabled.
        if (songListBean?.hasNext == false) {
            songAdapter.loadMoreModule.loadMoreComplete()
            songAdapter.loadMoreModule.loadMoreEnd(true)
        }
        cursor = songListBean?.cursor
        // Page advances even when the response was empty.
        page += 1
    }

    private fun resetAndLoad() {
        page = 1
        cursor = null
        loadSongs()
    }

    /**
     * Relies on showSongList having already advanced page and cursor.
     */
    private fun loadNextPage() {
        loadSongs()
    }

    override fun getRootLayoutRes(): Int {
        return R.layout.c_vp_fragment_music_market_singer
    }

    override fun initViewsAndEvents(rootView: View) {
        // Read before any load, because loadSongs sends this id.
        singerId = arguments?.getString("singerId")
        observeSongs()

        //视图绑定
        binding = CVpFragmentMusicMarketSingerBinding.bind(rootView)

        //监听点歌
        songAdapter.addChildClickViewIds(R.id.tvAdd)
        // The tapped item gets the singer id as its userId before it is sent.
        songAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tvAdd -> {
                    //点歌
                    val bean = adapter.data[position] as MusicMarketSongInfoBean
                    bean.userId = singerId
                    getAlleTorDriver(dataBus)?.getContainer()?.sendBlockMessageWithData(BlockMessage.MUSIC_MARKET_CHOOSE_SONG, bean)
                }
            }
        }
        //设置RecyclerView
        binding?.rvKtvSong?.apply {
            itemAnimator = null
            isVerticalScrollBarEnabled = false
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            adapter = songAdapter
            // Pauses Glide image requests while the list is dragged or settling and resumes them
            // when it is idle, skipping both if the activity is destroyed.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    when (newState) {
                        RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> {
                            if (!GlideUtils.isContextDestroyed(activity)) {
                                Glide.with(activity).pauseRequests()
                            }
                        }
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            if (!GlideUtils.isContextDestroyed(activity)) {
                                Glide.with(activity).resumeRequests()
                            }
                        }
                    }
                }
            })
        }
        binding?.refreshLayout?.setOnRefreshListener {
            resetAndLoad()
        }
        // Loads the next page automatically, even when the first page does not fill the screen.
        songAdapter.loadMoreModule.apply {
            isAutoLoadMore = true
            isEnableLoadMoreIfNotFullPage = true
            setOnLoadMoreListener { loadNextPage() }
        }
    }

    override fun createPresenter(): IPresenter? {
        return null
    }

    /**
     * Shows the loading view and loads page 1; showSongList hides it when the response arrives.
     */
    override fun requestData() {
        super.requestData()
        showLoading()
        resetAndLoad()
    }

    override fun showLoading() {
        binding?.loadingView?.show()
    }

    fun hideLoading() {
        binding?.loadingView?.hide()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
