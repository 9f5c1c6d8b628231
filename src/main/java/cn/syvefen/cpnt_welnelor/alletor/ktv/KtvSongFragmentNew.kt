/*
 * Shows one tab of KTV songs, loads them page by page from the server, and lets a user who is on a
 * seat collect or add a song. loadSongList fetches a page, then replaces or appends to songAdapter
 * and writes the server's added-song count into the room's myKtvSongBlock. Collect and add taps go
 * to KtvViewModel, and the LiveData results observed in observeViewModel update the tapped row. A
 * successful collect is also posted on the event bus. Every tab, including this one, receives it
 * in handleKtvSongEvent and either reloads (the MY_COLLECT tab) or flips the matching row.
 */
package cn.syvefen.cpnt_welnelor.alletor.ktv

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.base.vm.DataStatus
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.miniprogram.core.config.AppConfig
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.KtvSimpleSongModel
import cn.syvefen.cpnt_welnelor.bean.KtvSongModel
import cn.syvefen.cpnt_welnelor.bean.MyKtvSongInfo
import cn.syvefen.cpnt_welnelor.bean.OperationResult
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.cynevel.android.component.SoulRouter
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.walid.rxretrofit.HttpSubscriber
import app.http.HttpCallback
import app.room.enter.TypedOption
import app.eventbus.EventBusHelper
import app.party.api.AlleTorRequests
import org.greenrobot.eventbus.Subscribe

/**
 * KTV 歌曲列表页，使用 ViewModel 处理收藏和点歌
 */
class KtvSongFragmentNew : KtvBaseSongFragment() {

    /**
     * The song and row last sent to addSong. The add observer does not read these; it reads its
     * own song and position from the result's extra map.
     */
    private var pendingSong: KtvSongModel? = null
    private var pendingPosition = 0
    /**
     * Created lazily in observeViewModel, so it is null until initViewsAndEvents runs. Click
     * handlers therefore call it with ?.
     */
    private var viewModel: KtvViewModel? = null

    companion object {
        /**
         * The tab type travels in the arguments bundle under key_type, while dataBus is assigned
         * straight to the fragment field and is not put into the bundle.
         */
        fun newInstance(dataBus: DataBus?, type: String): KtvSongFragmentNew {
            val fragment = KtvSongFragmentNew()
            val bundle = Bundle()
            bundle.putString("key_type", type)
            fragment.arguments = bundle
            fragment.dataBus = dataBus
            return fragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Resetting pageNum to 1 makes onNext treat the reply as a first page and replace the adapter
     * data instead of appending to it.
     */
    override fun onRefresh() {
        pageNum = 1
        loadSongList()
    }

    /**
     * The loading view shown here is hidden by either onNext or onError in loadSongList.
     */
    override fun requestData() {
        showLoading()
        onRefresh()
    }

    /**
     * Uses the current pageNum, which onNext already advanced after the previous page arrived.
     */
    override fun onLoadMore() {
        loadSongList()
    }

    override fun initViewsAndEvents(rootView: View) {
        super.initViewsAndEvents(rootView)
        observeViewModel()

        // Only these four child views send clicks to the listener below.
        songAdapter.addChildClickViewIds(
            R.id.ivCollect,
            R.id.tvAdd,
            R.id.ivAvatar,
            R.id.ivIconPendant
        )

        // The range check and safe cast drop stale or foreign positions. An item with state 0
        // blocks all four actions, including the naming link.
        songAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (position !in 0 until songAdapter.data.size) return@setOnItemChildClickListener

            val item = songAdapter.data[position] as? KtvSongModel ?: return@setOnItemChildClickListener

            if (item.state == 0) {
                toast("该资源暂时无法播放")
                return@setOnItemChildClickListener
            }

            when (view.id) {
                R.id.ivIconPendant, R.id.ivAvatar -> {
                    // 点击头像或挂件，打开冠名信息的跳转链接
                    item.namingInfo?.jumpUrl?.let { jumpUrl ->
                        SoulRouter.instance().build(jumpUrl)
                            .withString("appVersion", AppConfig.getHostVersion(context))
                            .navigate()
                    }
                }
                else -> {
                    // 检查麦位状态
                    val isSeatUp = getAlleTorDriver(dataBus)?.getX(RoomBlocks.seatStateBlock)
                        ?.takeIf { it.state == 1 } != null

                    // isSeatUp is true only when the seat block exists and its state is 1. A
                    // missing driver or block counts as off-seat, so the up-seat reminder is shown
                    // instead of collecting or adding.
                    if (!isSeatUp) {
                        // 不在麦上，显示上麦提示
                        viewModel?.showUpSeatRemind(dataBus, item.songId, childFragmentManager)
                        return@setOnItemChildClickListener
                    }

                    // 在麦上，执行操作
                    when (view.id) {
                        R.id.ivCollect -> {
                            // Sends the opposite of the current flag. The row itself changes only
                            // when collectStateLiveData reports success.
                            val isCollect = !item.hasCollect
                            viewModel?.collectSong(dataBus, item.songId, isCollect, position)
                        }
                        R.id.tvAdd -> {
                            // A song already added ignores the tap. hasAdd becomes true in the
                            // addSongState observer.
                            if (item.hasAdd) return@setOnItemChildClickListener
                            pendingSong = item
                            pendingPosition = position
                            viewModel?.addSong(dataBus, item, position)
                        }
                    }
                }
            }
        }
    }

    private fun loadSongList() {
        val params = mapOf(
            "roomId" to getAlleTorDriver(dataBus)?.roomId.orEmpty(),
            "pageNum" to pageNum,
            "tabType" to songType
        )
        // The request is auto-disposed through the activity's lifecycle scope, not the fragment
        // view's.
        AlleTorRequests.getKtvSong(params)
            .`as`(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(activity)
                )
            )
            .subscribe(HttpSubscriber.create(object : HttpCallback<KtvSimpleSongModel?>() {
                override fun onNext(songModel: KtvSimpleSongModel?) {
                    hideLoading()
                    binding?.refreshLayout?.isRefreshing = false

                    // The server's addSize overwrites the shared added-song count, and
                    // MSG_KTV_SONG_SIZE_CHANGE tells the container it changed.
                    val myKtvSong = getAlleTorDriver(dataBus)?.getContainer()?.getX(RoomBlocks.myKtvSongBlock)
                        ?: MyKtvSongInfo()
                    myKtvSong.addedSongSize = songModel?.addSize ?: 0
                    getAlleTorDriver(dataBus)?.getContainer()?.sendBlockMessage(BlockMessage.MSG_KTV_SONG_SIZE_CHANGE)

                    val list = songModel?.data ?: arrayListOf()
                    // Branches on the pageNum echoed by the server, not the local counter. Page 1
                    // replaces the data and shows the empty view if it has no rows; later pages
                    // append.
                    if (songModel?.pageNum == 1) {
                        if (list.isEmpty()) {
                            songAdapter.setEmptyView(emptyView)
                        }
                        songAdapter.setNewInstance(list)
                    } else {
                        if (list.isNotEmpty()) {
                            songAdapter.addData(list)
                            songAdapter.loadMoreModule.loadMoreComplete()
                        }
                    }
                    // Advances after every successful reply, even an empty one. For example, a
                    // refresh requests page 1, the counter moves to 2, and the next load-more
                    // requests page 2.
                    pageNum++
                    if (songModel?.pageNum == songModel?.totalPageNo || list.isEmpty()) {
                        // Load-more ends when the server's page equals totalPageNo or the page is
                        // empty. For example, page 3 of 3 stops further loads.
                        songAdapter.loadMoreModule.loadMoreComplete()
                        songAdapter.loadMoreModule.loadMoreEnd(true)
                    }
                }

                // pageNum is not advanced on failure, so the next refresh or load-more requests
                // the same page again.
                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    hideLoading()
                    binding?.refreshLayout?.isRefreshing = false
                    songAdapter.loadMoreModule.loadMoreComplete()
                }
            }))
    }

    /**
     * The null check makes the observers register only once per fragment instance. They are bound
     * to the fragment itself rather than to its view lifecycle.
     */
    private fun observeViewModel() {
        // 创建 ViewModel
        if (viewModel == null) {
            viewModel = ViewModelProvider(this).get(KtvViewModel::class.java)

            // 观察收藏结果
            viewModel?.collectStateLiveData?.observe(this) { result ->
                if (result.status == DataStatus.SUCCESS) {
                    // Position and flag come back through extra. Rows no longer in range, for
                    // example after a shorter reload, are skipped.
                    val position = result.extra?.get("position") as? Int
                    val isCollect = result.extra?.get("isCollect") as? Boolean

                    if (position != null && isCollect != null && position in 0 until songAdapter.data.size) {
                        val item = songAdapter.data[position] as KtvSongModel
                        item.hasCollect = isCollect
                        // Adapter positions are offset by the header count, both here and in the
                        // other row refreshes.
                        songAdapter.notifyItemChanged(position + songAdapter.headerLayoutCount)
                        EventBusHelper.post(
                            TypedOption<Any>("collect_current_ktv_song").apply {
                                this.selected = isCollect
                                this.label = item.songId
                            }
                        )
                    }
                }
            }

            // 观察添加歌曲结果
            viewModel?.addSongState?.observe(this) { result ->
                if (result?.status == DataStatus.SUCCESS) {
                    // A success status whose result is not true shows failedDesc as a toast. A
                    // missing position defaults to 0.
                    val operationResult = result.data as OperationResult?
                    if (operationResult?.result == true) {
                        val song = result.extra?.get("song") as? KtvSongModel
                        val pos = (result.extra?.get("position") as? Int) ?: 0

                        song?.let {
                            it.hasAdd = true
                            if (pos in songAdapter.data.indices) {
                                songAdapter.notifyItemChanged(pos + songAdapter.headerLayoutCount)
                            }

                            val myKtvSong = getAlleTorDriver(dataBus)?.getX(RoomBlocks.myKtvSongBlock)
                                ?: MyKtvSongInfo()
                            // The shared count goes up by one locally instead of being reloaded
                            // from the server.
                            myKtvSong.addedSongSize = myKtvSong.addedSongSize + 1
                            getAlleTorDriver(dataBus)?.getContainer()?.sendBlockMessage(BlockMessage.MSG_KTV_SONG_SIZE_CHANGE)
                        }
                    } else {
                        toast(operationResult?.failedDesc.toString())
                    }
                }
            }
        }
    }


    /**
     * Dispatches on option.type. play_ktv_song redraws every row, and update_current_ktv_song
     * reloads from page 1.
     */
    @Subscribe
    @SuppressLint("NotifyDataSetChanged")
    fun handleKtvSongEvent(option: TypedOption<*>?) {
        if (option?.type == null) return
        when (option.type) {
            "play_ktv_song" -> {
                if (isDestroyed || isDetached) return
                songAdapter.notifyDataSetChanged()
            }
            "collect_current_ktv_song" -> {
                // A resumed tab handles collect events only if its parent reports it as the
                // current tab. Non-resumed tabs always go on, but refreshSongs then returns early
                // for them.
                if (isResumed) {
                    val parent = parentFragment as? KtvChooseSongFragment
                    parent?.takeIf { it.isCurrentTab() } ?: return
                }
                if (songType == "MY_COLLECT") {
                    refreshSongs()
                } else {
                    updateCollectState(option.label, option.selected)
                }
            }
            "update_current_ktv_song" -> refreshSongs()
        }
    }

    /**
     * Only the first row whose songId matches is changed. The return inside the inline
     * forEachIndexed leaves this method.
     */
    private fun updateCollectState(songId: String?, isCollect: Boolean) {
        songId ?: return
        songAdapter.data.forEachIndexed { index, item ->
            if (item.songId == songId) {
                item.hasCollect = isCollect
                songAdapter.notifyItemChanged(index + songAdapter.headerLayoutCount)
                return
            }
        }
    }

    private fun refreshSongs() {
        // While the list is scrolling, the refresh retries every 1500 ms until the list is idle.
        // Each retry stops if the fragment is no longer resumed.
        if (isDestroyed || isDetached || !isResumed) return
        if (isListIdle()) {
            pageNum = 1
            loadSongList()
        } else {
            binding?.rvKtvSong?.postDelayed({ refreshSongs() }, 1500L)
        }
    }

    private fun isListIdle(): Boolean {
        // Without a binding this returns false, and refreshSongs then has no view to post its
        // retry on, so no reload happens.
        val rv = binding?.rvKtvSong ?: return false
        return rv.scrollState == RecyclerView.SCROLL_STATE_IDLE
    }
}
