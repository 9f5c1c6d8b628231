/*
 * Shows one tab of the song machine: a paged song list fetched by song type and room ID, with
 * per-row collect and add-to-play actions. requestSongList sends each request, and
 * onSongListResult handles the answer. The searchKeyword field acts as the paging cursor: it is
 * null for a fresh first page and is replaced by each response's pageCursor. Collect and add
 * results come back through two view model LiveData streams, registered once in observeViewModel,
 * and they update adapter rows, the shared block counters and the parent dialog. A collect change
 * is posted as a type 0 event, so tabs that are not resumed can patch or reload their own lists.
 */
package cn.syvefen.cpnt_welnelor.alletor.songmachine

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.party.api.AlleTorRequests
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.client.component.middle.platform.base.vm.DataStatus
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.RequestResult
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.roomOwner
import cn.syvefen.cpnt_welnelor.alletor.songmachine.bean.MusicMachineInfo
import cn.syvefen.cpnt_welnelor.alletor.songmachine.bean.SongListNetBean
import cn.syvefen.cpnt_welnelor.alletor.songmachine.bean.SongMachineEventBus
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.walid.rxretrofit.HttpSubscriber
import app.eventbus.EventBusHelper
import app.http.HttpCallback
import org.greenrobot.eventbus.Subscribe
import app.profile.UserSession
import app.recharge.RechargeRouter
import session.SessionState
import app.util2.ToastUtils
import app.viewmodel.DataResult

class SongMachineSongFragment : SongMachineBaseSongFragment() {

    /**
     * Created in observeViewModel. Until then, the view model calls in the click handlers do
     * nothing.
     */
    private var viewModel: SongMachineViewModel? = null

    companion object {
        /**
         * Only the type goes into the arguments, under "key_type". The data bus is assigned to the
         * instance as a field.
         */
        fun create(dataBus: DataBus?, type: Int): SongMachineSongFragment =
            SongMachineSongFragment().apply {
                arguments = Bundle().apply {
                    putInt("key_type", type)
                }
                this.dataBus = dataBus
            }

        /**
         * 处理歌单查询结果
         */
        private fun SongMachineSongFragment.onSongListResult(bean: SongListNetBean?) {
            hideLoading()
            binding?.refreshLayout?.setRefreshing(false)
            // Only a first-page answer, meaning the request was sent with a null or empty cursor,
            // updates the parent dialog's song list data.
            if (searchKeyword.isNullOrEmpty()) {
                (parentFragment as? SongMachineDialog)?.setSongListData(bean)
            }
            val list = bean?.songs ?: arrayListOf()
            // A first page replaces the adapter data and shows the empty view when nothing came
            // back. A later page appends its rows and finishes the load-more state only when rows
            // arrived.
            if (searchKeyword.isNullOrEmpty()) {
                if (list.isEmpty()) {
                    songAdapter.setEmptyView(this.emptyView)
                }
                songAdapter.setNewInstance(list)
            } else {
                if (list.isNotEmpty()) {
                    songAdapter.addData(list)
                    songAdapter.loadMoreModule.loadMoreComplete()
                }
            }
            // The cursor is saved only after the branches above, because they test the cursor of
            // the request just answered. Example: a first page sent with null that returns
            // pageCursor "p2" replaces the data, and the next onLoadMore then sends "p2".
            searchKeyword = bean?.pageCursor
            // Paging ends when the server reports no more pages or when any page comes back empty.
            if (bean?.hasMore == false || list.isEmpty()) {
                songAdapter.loadMoreModule.loadMoreComplete()
                songAdapter.loadMoreModule.loadMoreEnd(true)
            }
        }

        /**
         * 刷新列表
         */
        private fun SongMachineSongFragment.refreshSongList() {
            // Stops the delayed retry chain once the fragment is gone.
            if (isDestroyed || isDetached) {
                return
            }
            // Reloads from the first page only when the list is not scrolling. Otherwise it checks
            // again every 1500 ms until scrolling stops, so the data is never replaced mid-scroll.
            if (isListAtTop()) {
                searchKeyword = null
                requestSongList()
            } else {
                binding?.recyclerView?.postDelayed({ refreshSongListDelayed() }, 1500)
            }
        }

        /**
         * 延迟刷新列表
         */
        private fun SongMachineSongFragment.refreshSongListDelayed() {
            refreshSongList()
        }

        /**
         * 检查列表是否处于静止状态
         */
        private fun SongMachineSongFragment.isListAtTop(): Boolean {
            val recycler = binding?.recyclerView
            // Returns true only when the RecyclerView exists and is idle. The scroll position is
            // not checked.
            return recycler != null && recycler.scrollState == RecyclerView.SCROLL_STATE_IDLE
        }

        private fun SongMachineSongFragment.onAddSongResult(dataResult: DataResult<RequestResult<Any>>?) {
            if (dataResult?.status == DataStatus.SUCCESS) {
                val result = dataResult.data
                // On success, the free count in the shared block is decremented only while it is
                // positive: 1 becomes 0, and 0 stays 0. choseSize is then incremented, and both
                // values are pushed to the parent dialog.
                if (result?.result == true) {
                    ToastUtils.showFormattedText("加入播放成功")
                    getAlleTorDriver(dataBus)?.getX(RoomBlocks.musicMachineInfoBlock)?.let {
                        // When remainingFreeCount is null, neither the decrement nor the dialog's
                        // count update runs.
                        it.remainingFreeCount?.let { count ->
                            if (count > 0) {
                                it.remainingFreeCount = count - 1
                            }
                            (parentFragment as? SongMachineDialog)?.updateRemainingCount(it.payRemindDesc, it.remainingFreeCount ?: 0)
                        }

                        it.choseSize = (it.choseSize ?: 0) + 1
                        (parentFragment as? SongMachineDialog)?.setChoseCount(it.choseSize ?: 0)
                    }
                } else {
                    // A failure with code 190 also opens the recharge page, using a session state
                    // built from the room owner and the room ID. Every failure shows the failure
                    // message as a toast.
                    if (result?.code == 190L) {
                        val sessionState = SessionState()
                        sessionState.code = "CZ_DGJ_001"
                        sessionState.channel = UserSession.encryptUserIdValue(getAlleTorDriver(dataBus)?.getContainer()?.roomOwner?.owner?.userId)
                        sessionState.tag = getAlleTorDriver(dataBus)?.roomId ?: ""
                        sessionState.level = 3
                        RechargeRouter.openRechargePage(sessionState)
                    }
                    result?.failedMsg.toString().toast()
                }
            }
        }

        private fun SongMachineSongFragment.onCollectResult(dataResult: DataResult<*>) {
            if (dataResult.status == DataStatus.SUCCESS) {
                // Position and flag come from the result's extras. A missing or mistyped value
                // becomes null, and the row update is skipped.
                val position = dataResult.extra?.get("position") as? Int
                val isCollect = dataResult.extra?.get("isCollect") as? Boolean
                if (isCollect == true) {
                    ToastUtils.showFormattedText("已戳")
                }
                // The position is checked against the current data size. The header count is added
                // because adapter positions include header rows.
                if (position != null && isCollect != null && position in 0 until songAdapter.data.size) {
                    val info = songAdapter.data[position]
                    info.collected = isCollect
                    songAdapter.notifyItemChanged(position + songAdapter.headerLayoutCount)
                    // A type 0 event carries the song ID and the new state to every subscriber.
                    // This fragment receives its own event too, but handleSongMachineEvent ignores
                    // it while the fragment is resumed.
                    EventBusHelper.post(SongMachineEventBus(0, info.songId, isCollect))
                }
            }
        }

        private fun SongMachineSongFragment.observeViewModel() {
            // The null check keeps the observers from being registered twice if this runs again.
            if (viewModel == null) {
                viewModel = ViewModelProvider(this)[SongMachineViewModel::class.java]
                viewModel?.collectLiveData?.observe(this) {
                    onCollectResult(it)
                }
                viewModel?.addSongLiveData?.observe(this) {
                    onAddSongResult(it)
                }
            }
        }

        private fun SongMachineSongFragment.updateCollectState(songId: String?, hasCollect: Boolean) {
            if (songId == null) {
                return
            }
            // Only the first row with a matching ID is updated.
            songAdapter.data.withIndex().firstOrNull {
                it.value.songId == songId
            }?.let {
                it.value.collected = hasCollect
                songAdapter.notifyItemChanged(it.index + songAdapter.headerLayoutCount)
            }
        }
    }

    override fun initViewsAndEvents(rootView: View) {
        super.initViewsAndEvents(rootView)
        observeViewModel()
        songAdapter.addChildClickViewIds(R.id.ivCollect, R.id.tvAdd, R.id.ivAvatar, R.id.ivIconPendant)
        // The handler acts only on ivCollect and tvAdd.
        songAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (position < 0 || position >= songAdapter.data.size) {
                return@setOnItemChildClickListener
            }
            val info = songAdapter.data[position] as? MusicMachineInfo ?: return@setOnItemChildClickListener
            when (view.id) {
                R.id.ivCollect -> {
                    // Requests the opposite of the current collect state. The position is passed
                    // so onCollectResult can find the row again.
                    viewModel?.collectSong(dataBus, info.songId, !info.collected, position)
                }
                R.id.tvAdd -> {
                    // 检查剩余免费歌数
                    val musicMachineInfo = getAlleTorDriver(dataBus)?.getX(RoomBlocks.musicMachineInfoBlock) ?: return@setOnItemChildClickListener
                    val remainingFreeCount = musicMachineInfo.remainingFreeCount ?: 0
                    // 如果剩余免费歌数小于等于0 且没勾选免费选歌提示 需要展示选歌dialog
                    if (remainingFreeCount <= 0 && !ChatMKVUtil.getBoolean(UserSession.getCurrentUserIdEcpt() + "_checked_pay_dialog")) {
                        confirmAddSong(info, musicMachineInfo.payConfirmDesc)
                    } else {
                        viewModel?.addSong(dataBus, info)
                    }
                }
            }
        }
    }

    private fun confirmAddSong(info: MusicMachineInfo, text: String?) {
        val dialog = SongMachineChooseSongConfirmDialog.createInstance()
        dialog.content = text ?: ""
        // The song is added whatever the callback flag is. A true flag stores the per-user
        // preference, so later adds with a zero count skip this dialog.
        dialog.confirmCallback = {
            viewModel?.addSong(dataBus, info)
            if (it) {
                ChatMKVUtil.putBoolean(UserSession.getCurrentUserIdEcpt() + "_checked_pay_dialog", it)
            }
        }
        dialog.show(childFragmentManager, "song_machine_choose_song")
    }

    override fun onRefresh() {
        // Clearing the cursor makes the request fetch the first page, and it makes
        // onSongListResult replace the data instead of appending.
        searchKeyword = null
        requestSongList()
    }

    override fun requestData() {
        // The loading indicator shown here is hidden again in onSongListResult or onError.
        showLoading()
        onRefresh()
    }

    override fun onLoadMore() {
        requestSongList()
    }

    private fun requestSongList() {
        // The subscription is tied to the host activity's lifecycle through AutoDispose, so it is
        // disposed when that lifecycle ends.
        AlleTorRequests.getSongMachineList(songType, searchKeyword,
            getAlleTorDriver(dataBus)?.roomId).`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
            .subscribe(HttpSubscriber.create(object : HttpCallback<SongListNetBean>() {
                    override fun onNext(bean: SongListNetBean?) {
                        onSongListResult(bean)
                    }

                    override fun onError(code: Int, msg: String?) {
                        // On failure, the loading state, the refresh spinner and the load-more
                        // state are all reset. The cursor is left as it was, so the next load-more
                        // asks for the same page again.
                        super.onError(code, msg)
                        hideLoading()
                        binding?.refreshLayout?.setRefreshing(false)
                        songAdapter.loadMoreModule.loadMoreComplete()
                    }
                })
            )
    }

    /**
     * 处理eventbus event
     */
    @Subscribe
    @SuppressLint("NotifyDataSetChanged")
    fun handleSongMachineEvent(bus: SongMachineEventBus?) {
        // For type 0, a tab that is not resumed reloads the list when its song type is 2 and
        // patches the matching row otherwise. Type 1 rebinds every row, and each bind re-reads the
        // current song for the highlight.
        if (bus != null && bus.type == 0) {
            if (!isResumed) { // 选中的fragment不刷新
                if (songType == 2) {
                    refreshSongList()
                } else {
                    updateCollectState(bus.songId, bus.hasCollect == true)
                }
            }
        } else if (bus != null && bus.type == 1) {
            songAdapter.notifyDataSetChanged()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
