/*
 * Shows a room's queue of picked songs as a paged list inside the song-picking dialog. initData
 * shows the loading view, subscribes to the view model's LiveData and requests page one. Each
 * result reaches onSongListChanged, which clears the indicators and lets renderSongList rebuild or
 * extend the adapter. pageIndex is the shared cursor: the first load, pull-to-refresh and EventBus
 * events reset it to 1, and every non-null result advances it. The fragment registers on EventBus
 * when its views are set up and unregisters in onDestroy, and it passes counts and search requests
 * to a parent MusicMarketChooseSongDialog.
 */
package cn.syvefen.cpnt_welnelor.alletor.music_market

import android.annotation.SuppressLint
import android.content.res.Resources
import android.net.Uri
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingFragment
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.RequestResult
import cn.syvefen.cpnt_welnelor.databinding.CVpFragmentMusicMarketAddedBinding
import cn.syvefen.cpnt_welnelor.alletor.myInfoInRoom
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.music_market.bean.MusicMarketAddedSongListBean
import cn.syvefen.cpnt_welnelor.alletor.music_market.bean.MusicMarketEventBusBean
import cn.syvefen.cpnt_welnelor.alletor.music_market.bean.MusicMarketPlaySongInfoBean
import cn.syvefen.cpnt_welnelor.ui.chatroom.ChatRoomRouter
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import app.profile.UserSession
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.util2.ToastUtils

class MusicMarketAddedFragment : BaseBindingFragment<CVpFragmentMusicMarketAddedBinding>() {

    /**
     * The adapter is built lazily from dataBus, so it must first be touched after newInstance has
     * set dataBus; its first use is in initViewsAndEvents.
     */
    private val adapter by lazy { MUMusicMarketAddedSongAdapter(dataBus, this) }

    //用于标记分页
    private var pageIndex = 1

    /**
     * Only newInstance sets this. When getAlleTorDriver yields no driver, the room id sent to the
     * view model is null and both role checks return false.
     */
    private var dataBus: DataBus? = null

    /**
     * ViewModelProvider(this) scopes the view model to this fragment, not to the parent dialog.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(MusicMarketChooseSongViewModel::class.java) }
    /**
     * A single empty view is built and reused for every empty first page; its 150dp top margin is
     * converted to pixels with the system display metrics.
     */
    private val emptyView by lazy {
        CommonEmptyView(requireContext()).apply {
            emptyCenter = false
            emptyDesc = "当前暂无歌曲，快去点一首吧"
            emptyActionText = "去点歌"
            emptyMarginTop = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                150f,
                Resources.getSystem().displayMetrics
            ).toInt()
            emptyDescColor = ContextCompat.getColor(context, R.color.color_888888)
            emptyImage = R.drawable.c_vp_gift_lucky_bag_empty
            // The action asks the parent dialog to search with no singer filter, and does nothing
            // when the parent is another type.
            onActionClickListener = object : CommonEmptyView.OnActionClickListener {
                override fun onActionClick(view: View) {
                    (parentFragment as? MusicMarketChooseSongDialog)?.searchSongs(null)
                }
            }
        }
    }

    companion object {
        fun newInstance(dataBus: DataBus?): MusicMarketAddedFragment = MusicMarketAddedFragment().apply {
            this.dataBus = dataBus
        }
    }

    /**
     * 数据加载完成
     */
    private fun onSongListChanged(listBean: MusicMarketAddedSongListBean?) {
        // Both the loading view and the refresh spinner are cleared for every result, including a
        // null one, before rendering.
        binding.loadingView.ensureGone()
        binding.refreshLayout.isRefreshing = false
        renderSongList(listBean)
    }

    /**
     * 渲染列表数据
     */
    private fun renderSongList(listBean: MusicMarketAddedSongListBean?) {
        // For a null result, page one shows the empty view and later pages leave the list
        // unchanged; pageIndex is not advanced, so the next load asks for the same page again.
        if (listBean == null) {
            if (pageIndex == 1) {
                adapter.setEmptyView(emptyView)
            }
            return
        }
        // Page one replaces the whole list in this order: the type 0 marker and the singing song
        // (if any), the type 2 count hint, then either the waiting songs or a type 3 placeholder.
        if (pageIndex == 1) {
            val singingSongInfoDTO = listBean.singingSongInfoDTO
            val waitSingSongInfoDTOList = listBean.waitSingSongInfoDTOList
            //展示空视图
            if (singingSongInfoDTO == null && waitSingSongInfoDTOList.isNullOrEmpty()) {
                adapter.setNewInstance(ArrayList())
                adapter.setEmptyView(emptyView)
            } else {
                // The hint shows hasPickCount minus one when it is positive, else "0": a count of
                // 3 shows "2", while 1 and 0 both show "0". The same hint is added whether or not
                // a song is singing.
                val dataList = ArrayList<MusicMarketPlaySongInfoBean>()
                if (singingSongInfoDTO != null) {
                    //添加SINGING标记
                    dataList.add(
                        MusicMarketPlaySongInfoBean(0)
                    )
                    //添加SINGING
                    singingSongInfoDTO.isPlaying = true
                    // The isPlaying flag set here is what onItemChildClick checks before letting a
                    // privileged user act on the current song.
                    dataList.add(singingSongInfoDTO)
                    // 展示已点歌曲数量提示
                    dataList.add(
                        MusicMarketPlaySongInfoBean(
                            2,
                            listBean.yourPickContent,
                            (listBean.hasPickCount > 0).select(
                                (listBean.hasPickCount - 1).toString(),
                                "0"
                            )
                        )
                    )

                } else {
                    // 展示已点歌曲数量提示
                    dataList.add(
                        MusicMarketPlaySongInfoBean(
                            2,
                            listBean.yourPickContent,
                            (listBean.hasPickCount > 0).select(
                                (listBean.hasPickCount - 1).toString(),
                                "0"
                            )
                        )
                    )
                }
                if (waitSingSongInfoDTOList.isNullOrEmpty()) {
                    // 展示空占位文案
                    dataList.add(
                        MusicMarketPlaySongInfoBean(
                            3
                        )
                    )
                } else {
                    //添加待播放歌曲列表
                    listBean.waitSingSongInfoDTOList?.let { dataList.addAll(it) }
                }
                // The parent dialog then gets the raw hasPickCount, not the hint value, so a count
                // of 3 sets 3 there while the hint shows "2".
                adapter.setNewInstance(dataList)
            }
            //更新父弹窗上的已点数量
            (parentFragment as? MusicMarketChooseSongDialog)?.setAddedCount(listBean.hasPickCount)
        } else {
            // Later pages add only waiting songs; the singing song and the hint come only from
            // page one.
            listBean.waitSingSongInfoDTOList?.let { list ->
                adapter.addData(list)
            }
            adapter.loadMoreModule.loadMoreComplete()
        }
        // Only an explicit false ends paging; a null hasNext leaves load-more active.
        // loadMoreEnd(true) hides the end footer.
        if (listBean.hasNext == false) {
            adapter.loadMoreModule.loadMoreComplete()
            adapter.loadMoreModule.loadMoreEnd(true)
        }
        // The page number advances after each non-null result, so after the first load of page 1,
        // load-more asks for page 2.
        pageIndex++
    }

    /**
     * 加载已点歌曲列表
     */
    private fun loadSongList() {
        // The page number is sent as a string along with the room id from the driver.
        viewModel?.loadAddedSongs(getAlleTorDriver(dataBus)?.roomId, pageIndex.toString())
    }

    //监听数据
    private fun observeViewModel() {
        // Both observers use the fragment as lifecycle owner and are registered once, from
        // initData.
        viewModel.addedSongListLiveData?.observe(this) { onSongListChanged(it) }
        viewModel.resultLiveData?.observe(this) { showRequestError(it) }
    }

    /**
     * A toast appears only for an unsuccessful result that carries a message; a null result shows
     * nothing.
     */
    private fun showRequestError(result: RequestResult<Any>?) {
        if (result?.result == true) return
        result?.resMsg?.let { ToastUtils.showFormattedText(it) }
    }

    /**
     * The observers are attached before the first request is issued.
     */
    override fun initData() {
        super.initData()
        binding.loadingView.ensureVisible()
        //监听数据变化
        observeViewModel()
        //初始化数据
        reloadFromFirstPage()
    }

    override fun initViewsAndEvents(view: View?) {
        super.initViewsAndEvents(view)
        // The isRegistered guard avoids registering twice if the view is set up again, since
        // unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this@MusicMarketAddedFragment)) {
            EventBus.getDefault().register(this@MusicMarketAddedFragment)
        }
        binding.rvMusicMarketSong.adapter = adapter
        // Only taps on these two child ids reach onItemChildClick.
        adapter.addChildClickViewIds(R.id.tvLeaveMsg, R.id.tvBtn)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClick(adapter, view, position)
        }
        //下拉刷新
        binding.refreshLayout.setOnRefreshListener { onPullRefresh() }
        adapter.loadMoreModule.run {
            isAutoLoadMore = true
            // Load-more also fires when page one does not fill the screen, so a short first page
            // still leads to a request for page 2.
            isEnableLoadMoreIfNotFullPage = true
            setOnLoadMoreListener { onLoadMore() }
        }
    }

    /**
     * 留言或点歌
     */
    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast relies on every adapter item being a MusicMarketPlaySongInfoBean; the marker,
        // hint and placeholder rows are built as that type too.
        val songInfo = adapter.data[position] as MusicMarketPlaySongInfoBean
        when (view.id) {
            R.id.tvLeaveMsg -> {
                // The popup shows the pick's message, and its more button leads to the report
                // dialog anchored on the tapped view.
                val popup = MusicMarketLeaveMsgPopup(activity)
                val userPickSongInfoDTO = songInfo.userPickSongInfoDTO
                popup.setContentText(userPickSongInfoDTO?.message)
                popup.setMoreClickListener {
                    showLeaveMsgReportDialog(popup, songInfo, it)
                }
                popup.show(view)
            }

            R.id.tvBtn -> {
                // 正在播放且为房主、房管或演唱者本人时操作当前歌曲，否则跳转点歌
                if (songInfo.isPlaying && (isRoomOwner() || isRoomManager() || songInfo.singerUserDTO?.userId == UserSession.getCurrentUserId())) {
                    viewModel?.addSong(
                        getAlleTorDriver(dataBus)?.roomId,
                        songInfo.userPickSongInfoDTO?.pickId
                    )
                } else {
                    (parentFragment as? MusicMarketChooseSongDialog)?.searchSongs(songInfo.singerUserDTO?.userId)
                }
            }
            else -> {}

        }
    }

    private fun showLeaveMsgReportDialog(
        popup: MusicMarketLeaveMsgPopup,
        songInfo: MusicMarketPlaySongInfoBean,
        view: View
    ) {
        // 举报leaveMsg
        val reportDialog = MusicMarketLeaveMsgReportDialog()
        // When the report dialog is dismissed, the popup closes and a complaint page opens. The
        // URL carries the encrypted user id, the pick id and the URI-encoded message of the pick.
        reportDialog.dismissCallback = {
            popup.dismiss()
            with(songInfo.userPickSongInfoDTO) {
                val url = "${Const.appBaseUrl}webview/#/complaints?source=1201&targetUserIdEcpt=${
                    UserSession.encryptUserIdValue(
                        this?.userId
                    )
                }&targetId=${this?.pickId}&content=${Uri.encode(this?.message)}"
                ChatRoomRouter.openRouteUrl(
                    url
                )
            }
        }
        // The child fragment manager ties the report dialog to this fragment.
        reportDialog.show(childFragmentManager)
    }

    /**
     * 下拉刷新
     */
    private fun onPullRefresh() {
        reloadFromFirstPage()
    }

    /**
     * 上拉加载更多
     */
    private fun onLoadMore() {
        loadSongList()
    }

    /**
     * Both role checks return false when there is no driver or no room info for the current user.
     */
    private fun isRoomManager(): Boolean {
        //是否是房管
        val driver = getAlleTorDriver(dataBus) ?: return false
        val myInfoInRoom = driver.myInfoInRoom
        return myInfoInRoom?.isManager ?: false
    }

    private fun isRoomOwner(): Boolean {
        //是否房主
        val driver = getAlleTorDriver(dataBus) ?: return false
        val myInfoInRoom = driver.myInfoInRoom
        return myInfoInRoom?.isOwner ?: false
    }

    /**
     * Resetting the page to 1 makes the next result replace the list; the old rows stay visible
     * until that result arrives.
     */
    private fun reloadFromFirstPage() {
        pageIndex = 1
        loadSongList()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the registration in initViewsAndEvents.
        EventBus.getDefault().unregister(this@MusicMarketAddedFragment)
    }

    /**
     * Any MusicMarketEventBusBean, even null, triggers a reload from page one; the event's
     * contents are not read.
     */
    @Subscribe
    @SuppressLint("NotifyDataSetChanged")
    fun handleMusicMarketEvent(event: MusicMarketEventBusBean?) {
        reloadFromFirstPage()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
