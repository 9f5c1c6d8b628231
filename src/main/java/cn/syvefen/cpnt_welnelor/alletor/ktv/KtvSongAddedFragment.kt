/*
 * Shows the list of songs added to a room's karaoke queue and lets the user delete songs, move
 * them to the top for free or for a price, and skip the song that is playing. Pages come from
 * AlleTorRequests 30 rows at a time into the inherited songAdapter. After each load or delete, the
 * total is written into the room's shared MyKtvSongInfo block, a size-change message is broadcast,
 * and actionListener is told. Reloads from page one happen on resume, on song events from EventBus
 * and after a successful top. KtvViewModel LiveData sends back row-redraw positions and the price
 * that decides which top dialog opens.
 */
package cn.syvefen.cpnt_welnelor.alletor.ktv

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.http.HttpCallback
import app.party.api.AlleTorRequests
import app.profile.UserSession
import app.room.enter.TypedOption
import app.viewmodel.DataResult
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.RingThemeDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.client.component.middle.platform.base.vm.DataStatus
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.media.SLMediaPlayerState
import cn.syvefen.android.lib.media.zego.RoomChatEngineManager
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.KtvNextSongBean
import cn.syvefen.cpnt_welnelor.bean.KtvSimpleSongModel
import cn.syvefen.cpnt_welnelor.bean.KtvSongModel
import cn.syvefen.cpnt_welnelor.bean.MyKtvSongInfo
import cn.syvefen.cpnt_welnelor.bean.OperationResult
import cn.syvefen.cpnt_welnelor.bean.RequestOperationResult
import cn.syvefen.cpnt_welnelor.alletor.AlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.myInfoInRoom
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.ui.chatroom.ChatRoomRouter
import cn.syvefen.cpnt_welnelor.util.WelneLorConfig
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.insight.log.core.SLogHolder
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.walid.rxretrofit.HttpSubscriber
import web.UrlBuilder
import org.greenrobot.eventbus.Subscribe

/**
 * Uses pageNum, songAdapter, binding, emptyView and dataBus, which it inherits rather than
 * declares; onRefresh and onLoadMore drive pageNum before each call to loadAddedSongs.
 */
class KtvSongAddedFragment : KtvBaseSongFragment() {
    /**
     * Gets the shared added-song total after every load and every successful delete; when it is
     * null those notifications are skipped.
     */
    var actionListener: KtvActionListener? = null

    /**
     * Created on first access with this fragment as the store owner, so the observers in initData
     * and the click handlers share one instance.
     */
    private val mViewModel: KtvViewModel? by lazy {
        ViewModelProvider(this).get(KtvViewModel::class.java)
    }

    /**
     * Both role checks return false when there is no driver or no own member info, so an unknown
     * role grants neither privilege.
     */
    private fun isRoomManager(): Boolean {
        return getAlleTorDriver(dataBus)?.myInfoInRoom?.isManager() ?: false
    }

    private fun isRoomOwner(): Boolean {
        return getAlleTorDriver(dataBus)?.myInfoInRoom?.isOwner() ?: false
    }

    /**
     * Asks for page pageNum at 30 rows per page; roomId is sent as an empty string when no driver
     * is found. AutoDispose ties the subscription to the activity lifecycle, so a response that
     * arrives after disposal is not delivered.
     */
    private fun loadAddedSongs() {
        AlleTorRequests.getKtvAddedSongs(
            mutableMapOf<String, Any>(
                "roomId" to getAlleTorDriver(dataBus)?.roomId.orEmpty(),
                "pageNum" to pageNum,
                "pageSize" to 30
            )
        ).`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(requireActivity())))
            .subscribe(HttpSubscriber.create(object : HttpCallback<KtvSimpleSongModel>() {
                override fun onNext(t: KtvSimpleSongModel?) {
                    hideLoading()
                    binding?.refreshLayout?.isRefreshing = false
                    // A null response is treated like an empty page, so it shows the empty view
                    // and ends paging below.
                    val songList = t?.data ?: arrayListOf()
                    if (songList.isNotEmpty()) {
                        songAdapter.isUseEmpty = false
                        songAdapter.removeEmptyView()
                    } else {
                        songAdapter.setEmptyView(emptyView)
                    }
                    // Page 1 always replaces the list. On a later page with a non-zero
                    // totalPageNo, rows are appended only if the page has any: page 3 of 5 with 30
                    // rows adds them. On a later page with totalPageNo 0, the list is replaced
                    // instead.
                    if (t?.pageNum == 1) {
                        songAdapter.setNewInstance(songList)
                    } else if (t == null || t.totalPageNo != 0) {
                        if (songList.isNotEmpty()) {
                            songAdapter.addData(songList)
                            songAdapter.loadMoreModule.loadMoreComplete()
                        }
                    } else {
                        songAdapter.setNewInstance(songList)
                    }
                    // Paging closes on the last page or on an empty page: pageNum 5 of totalPageNo
                    // 5 ends it. A null response also ends it, because both sides are null and
                    // compare equal.
                    if (t?.pageNum == t?.totalPageNo || songList.isEmpty()) {
                        songAdapter.loadMoreModule.loadMoreComplete()
                        songAdapter.loadMoreModule.loadMoreEnd(true)
                    }
                    // The server's totalNum goes into the shared block before
                    // MSG_KTV_SONG_SIZE_CHANGE is sent, so receivers read the new size. If the
                    // block is absent, a fresh object takes the value and only the listener sees
                    // it.
                    val driver: AlleTorDriver? = getAlleTorDriver(dataBus)
                    val myKtvSongInfo: MyKtvSongInfo = driver?.getContainer()?.getX(RoomBlocks.myKtvSongBlock)
                        ?: MyKtvSongInfo()
                    myKtvSongInfo.addedSongSize = t?.totalNum ?: 0
                    getAlleTorDriver(dataBus)?.getContainer()
                        ?.sendBlockMessage(BlockMessage.MSG_KTV_SONG_SIZE_CHANGE)
                    actionListener?.addedCountChanged(myKtvSongInfo.addedSongSize)
                }

                // Clears both the loading overlay and the refresh spinner, then closes paging so
                // scrolling does not start another load from this failed state.
                override fun onError(errorCode: Int, msg: String?) {
                    super.onError(errorCode, msg)
                    hideLoading()
                    binding?.refreshLayout?.isRefreshing = false
                    songAdapter.loadMoreModule.loadMoreComplete()
                    songAdapter.loadMoreModule.loadMoreEnd(true)
                }
            }))
    }


    /**
     * The dialog text depends on paid topping. With no pay-top model, only the title shows. If the
     * current user paid, the message warns that coins are not refunded. If someone else paid, it
     * warns that deletion needs that user's consent within 30 seconds.
     */
    private fun showDeleteDialog(songModel: KtvSongModel, pos: Int) {
        val attributeConfig = RingThemeDialog.AttributeConfig()
        attributeConfig.setTitle((songModel.getKtvPayTopModel() != null).select("删除歌曲提示", "确认删除歌曲？"))
        attributeConfig.setMessage((songModel.getKtvPayTopModel()?.payUserId == UserSession.getCurrentUserId()).select(
            "删除歌曲后，Nova币不退还 确认删除歌曲吗？",
            "删除歌曲需置顶用户同意，若对方30秒内无回应将自动删除"
        ))
        attributeConfig.setConfirmText("删除")
        attributeConfig.setCancelText("取消")
        attributeConfig.setTitleOnly(null == songModel.getKtvPayTopModel())
        attributeConfig.setDismissOnCancel(true)
        attributeConfig.setDismissOnConfirm(true)
        // The delete request names the row by songId and pickId and sends the singer's user id in
        // encrypted form.
        attributeConfig.setConfirmListener {
            AlleTorRequests.deleteAddedKtvSong(
                mutableMapOf<String, Any>(
                    "roomId" to getAlleTorDriver(dataBus)?.roomId.orEmpty(),
                    "songId" to songModel.getSongId(),
                    "pickId" to songModel.getPickId(),
                    "targetUidEcpt" to UserSession.encryptUserIdValue(songModel.getPlayerUserBaseModel()?.userId)
                )
            ).`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(requireActivity())))
                .subscribe(HttpSubscriber.create(object : HttpCallback<OperationResult>() {
                    @SuppressLint("NotifyDataSetChanged")
                    override fun onNext(t: OperationResult?) {
                        binding?.refreshLayout?.isRefreshing = false
                        // The second argument to select is used when the condition is false.
                        t?.let {
                            // On success the row is removed locally without a reload, and the
                            // shared count drops by one. The listener receives the shared total,
                            // not the number of rows loaded in the adapter.
                            if (it.result) {
                                songAdapter.data.remove(songModel)
                                songAdapter.notifyDataSetChanged()
                                val driver: AlleTorDriver? = getAlleTorDriver(dataBus)
                                val myKtvSongInfo: MyKtvSongInfo =
                                    driver?.getX(RoomBlocks.myKtvSongBlock)
                                        ?: MyKtvSongInfo()
                                myKtvSongInfo.addedSongSize -= 1
                                getAlleTorDriver(dataBus)?.getContainer()
                                    ?.sendBlockMessage(BlockMessage.MSG_KTV_SONG_SIZE_CHANGE)
                                if (myKtvSongInfo.addedSongSize <= 0) {
                                    songAdapter.setEmptyView(emptyView)
                                }
                                actionListener?.addedCountChanged(myKtvSongInfo.addedSongSize)
                            } else if (it.failedCode != 38) {
                                "${it.failedDesc}".toast()
                            }
                        }
                    }

                    // On a transport error only the spinner stops; the list and the shared count
                    // stay as they were.
                    override fun onError(errorCode: Int, msg: String?) {
                        super.onError(errorCode, msg)
                        binding?.refreshLayout?.isRefreshing = false
                    }
                }))
        }
        attributeConfig.setCancelListener {
        }
        val dialog = RingThemeDialog.create(attributeConfig)
        dialog.showDialog(childFragmentManager)
    }

    /**
     * Moves a song to the top for free. Success reloads from page one because the order of every
     * row may change; failure toasts the server's reason.
     */
    private fun show2TopDialog(songModel: KtvSongModel) {
        val attributeConfig = RingThemeDialog.AttributeConfig()
        attributeConfig.setTitle("确定置顶吗？")
        attributeConfig.setMessage("置顶后这首歌将被优先演唱哦~")
        attributeConfig.setConfirmText("置顶")
        attributeConfig.setCancelText("取消")
        attributeConfig.setDismissOnCancel(true)
        attributeConfig.setDismissOnConfirm(true)
        attributeConfig.setConfirmListener {
            AlleTorRequests.ktvSong2Top(
                mutableMapOf<String, Any>(
                    "roomId" to getAlleTorDriver(dataBus)?.roomId.orEmpty(),
                    "songId" to songModel.getSongId(),
                    "targetUidEcpt" to UserSession.encryptUserIdValue(songModel.getPlayerUserBaseModel()?.userId)
                )
            ).`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(requireActivity())))
                .subscribe(HttpSubscriber.create(object : HttpCallback<OperationResult>() {
                    override fun onNext(t: OperationResult?) {
                        t?.let {
                            if (it.result) {
                                refreshSongs()
                            } else {
                                "${it.failedDesc}".toast()
                            }
                        }
                    }

                    override fun onError(errorCode: Int, msg: String?) {
                        super.onError(errorCode, msg)
                    }
                }))
        }
        attributeConfig.setCancelListener {
        }
        val dialog = RingThemeDialog.create(attributeConfig)
        dialog.showDialog(childFragmentManager)
    }

    /**
     * Paid topping. The price is formatted into a string resource for the message and sent as
     * payAmount, or 0 when it is null. Success reloads and toasts; failure code "45" first opens
     * the H5 coin page with the app type as payment mode, then toasts the reason.
     */
    private fun showPayTopDialog(simpleSongModel: KtvSongModel, price: Int?) {
        val attributeConfig = RingThemeDialog.AttributeConfig()
        attributeConfig.setTitle("置顶歌曲？")
        attributeConfig.setMessage(String.format(
            getString(R.string.c_vp_ktv_pay_topping_dialog_title),
            price
        ))
        attributeConfig.setConfirmText("立即置顶")
        attributeConfig.setCancelText("取消")
        attributeConfig.setDismissOnCancel(true)
        attributeConfig.setDismissOnConfirm(true)
        attributeConfig.setConfirmListener {
            AlleTorRequests.payToppingKtvSong(
                mutableMapOf<String, Any>(
                    "roomId" to getAlleTorDriver(dataBus)?.roomId.orEmpty(),
                    "pickId" to simpleSongModel.getPickId(),
                    "payAmount" to (price ?: 0)
                )
            ).`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(requireActivity())))
                .subscribe(HttpSubscriber.create(object : HttpCallback<RequestOperationResult<Any>>() {
                    override fun onNext(t: RequestOperationResult<Any>?) {
                        t?.let {
                            if (it.result) {
                                refreshSongs()
                                ToastPresenter.showString("置顶成功，歌曲将在下一首播放")
                            } else {
                                if (it.failedCode == "45") {
                                    ChatRoomRouter.openH5PageWithPayStatus(
                                        UrlBuilder.buildUrl(
                                            Const.H5URL.aigcCoin,
                                            mapOf(
                                                "sourceCode" to "1803",
                                                "paymentMode" to UserSession.getAppType().toString()
                                            )
                                        ), 3
                                    )
                                }
                                "${it.failedDesc}".toast()
                            }
                        }
                    }

                    override fun onError(errorCode: Int, msg: String?) {
                        super.onError(errorCode, msg)
                    }
                }))
        }
        attributeConfig.setCancelListener {
        }
        val dialog = RingThemeDialog.create(attributeConfig)
        dialog.showDialog(childFragmentManager)
    }

    /**
     * Resets to the first page so that loadAddedSongs' page-1 branch replaces the adapter contents
     * instead of appending.
     */
    override fun onRefresh() {
        super.onRefresh()
        pageNum = 1
        loadAddedSongs()
    }

    /**
     * The counter is incremented before the request, so the call asks for the next unseen page.
     */
    override fun onLoadMore() {
        pageNum++
        loadAddedSongs()
    }

    /**
     * Only the first load shows the loading overlay; hideLoading runs in both callbacks of
     * loadAddedSongs.
     */
    override fun requestData() {
        showLoading()
        onRefresh()
    }

    /**
     * Every event type that changes queue contents or order reloads from page one. A play-state
     * change only rebinds visible rows, because the list itself is the same. Other types and a
     * null option are ignored.
     */
    @Subscribe
    @SuppressLint("NotifyDataSetChanged")
    fun handleKtvSongEvent(typeOption: TypedOption<*>?) {
        when (typeOption?.type) {
            "play_ktv_song", "add_ktv_song", "delete_ktv_song", "update_ktv_song", "top_ktv_song", "update_current_ktv_song" -> {
                refreshSongs()
            }

            "update_play_state_ktv_song" -> {
                songAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Both observers use the fragment as lifecycle owner, so updates arrive only while it is at
     * least started.
     */
    override fun initData() {
        super.initData()
        mViewModel?.playingStateLiveData?.observe(this) {
            onPositionUpdated(it)
        }
        mViewModel?.pickIdStateLiveData?.observe(this) {
            onTopSongRequested(it)
        }
    }

    /**
     * Redraws one row after a play-state change. The position comes from the extra map; a missing
     * or non-Int value, or one out of range, is ignored. For example, position 4 with 3 rows does
     * nothing.
     */
    private fun onPositionUpdated(it: DataResult<*>?) {
        if (it?.status == DataStatus.SUCCESS) {
            val extra = it.extra
            val pos = extra?.get("position") as? Int
            if (pos != null) {
                if (pos >= 0 && pos < songAdapter.data.size) {
                    songAdapter.notifyItemChanged(pos)
                }
            }
        }
    }

    /**
     * Reached after pickSong in the view model. The song travels in extra and the price in data. A
     * null price or one of 0 or less opens the free dialog; a price of 50 opens the paid dialog
     * showing 50. A missing song stops here.
     */
    private fun onTopSongRequested(result: DataResult<*>?) {
        if (result?.status == DataStatus.SUCCESS) {
            val extra = result.extra
            val song = extra?.get("song") as? KtvSongModel ?: return
            val price = result.data as Int?
            if (price == null || price <= 0) {
                show2TopDialog(song)
            } else {
                showPayTopDialog(song, price)
            }
        }
    }

    override fun initViewsAndEvents(rootView: View) {
        super.initViewsAndEvents(rootView)
        // Only these three child views fire the click listener below.
        songAdapter.addChildClickViewIds(R.id.btnDelete, R.id.btn2Top, R.id.tvMyStatus)
        songAdapter.setOnItemChildClickListener { adapter, view, position ->
            val song = adapter.data[position] as? KtvSongModel ?: return@setOnItemChildClickListener
            // A row counts as the playing song when both its songId and its singer's user id match
            // curSong in the shared block.
            val ktvSongInfo = getAlleTorDriver(dataBus)?.getX(RoomBlocks.myKtvSongBlock)?.curSong
            val isPlayingSong = song.getSongId() == ktvSongInfo?.songId && song.getPlayerUserBaseModel()?.userId == ktvSongInfo?.getPlayerUserBaseModel()?.userId
            when (view.id) {
                R.id.btnDelete -> {
                    // For the playing row, the delete button toggles playback instead of deleting.
                    // It is allowed when audio is playing or paused, for the owner, or for a
                    // manager once playback has advanced past 0.
                    if (isPlayingSong) {
                        val canDeleteOwnSong = RoomChatEngineManager.getInstance().isAudioPlaying
                                || RoomChatEngineManager.getInstance().audioPlayerState == SLMediaPlayerState.PLAYER_STATE_PAUSED
                                || isRoomOwner()
                                || (isRoomManager() && RoomChatEngineManager.getInstance().audioCurrentPosition > 0)
                        if (canDeleteOwnSong) {
                            val myKtvSongInfo = getAlleTorDriver(dataBus)?.getX(RoomBlocks.myKtvSongBlock) ?: MyKtvSongInfo()
                            // The shared playing flag and the audio engine are flipped together.
                            // The new state and row position then go to the view model, which
                            // feeds playingStateLiveData and so onPositionUpdated.
                            if (myKtvSongInfo.playing) {
                                myKtvSongInfo.playing = false
                                RoomChatEngineManager.getInstance().pauseAudio()
                            } else {
                                myKtvSongInfo.playing = true
                                RoomChatEngineManager.getInstance().resumeAudio()
                            }
                            mViewModel?.updatePlaying(
                                bus = dataBus,
                                isPlaying = myKtvSongInfo.playing,
                                position = position
                            )
                        }
                    } else {
                        showDeleteDialog(song, position)
                    }
                }

                R.id.btn2Top -> {
                    // The dialog text has three cases: paid by me (no refund), paid by another
                    // user (consent within 30 seconds), or not paid (the song will disappear).
                    if (isPlayingSong) {//点相同的歌 切歌
                        val attributeConfig = RingDialog.AttributeConfig()
                        attributeConfig.type = RingDialogType.P12
                        attributeConfig.title = (song.getKtvPayTopModel() != null).select(
                            "切歌提示",
                            "确定要切歌吗"
                        )
                        attributeConfig.content = (song.getKtvPayTopModel() != null).select(
                            (song.getKtvPayTopModel()?.payUserId == UserSession.getCurrentUserId()).select(
                                "切歌后，Nova币不退还 确认切歌吗？",
                                "切歌需置顶用户同意，若对方30秒内无回应将自动切歌"
                            ),
                            "切歌后，该歌曲将消失"
                        )
                        attributeConfig.confirmText = "确定"
                        attributeConfig.cancelText = "取消"
                        // Confirm only posts MSG_NEXT_SONG with the song's ids and type 2 to the
                        // block container; the skip itself is done by whichever block handles that
                        // message.
                        attributeConfig.confirmListener = {
                            getAlleTorDriver(dataBus)?.getContainer()?.sendBlockMessageWithData(
                                BlockMessage.MSG_NEXT_SONG, KtvNextSongBean(
                                    songId = song.getSongId(),
                                    pickId = song.getPickId(),
                                    type = 2
                                )
                            )
                        }
                        val dialog = RingDialog.newInstance(attributeConfig)
                        dialog.showDialog(childFragmentManager)
                    } else {
                        // With the config switch on, the view model looks up a price and answers
                        // through pickIdStateLiveData into onTopSongRequested, which picks the
                        // free or paid dialog. With it off, the free dialog opens directly.
                        if (WelneLorConfig.isKtvToppingEnabled()) {
                            mViewModel?.pickSong(bus = dataBus, song = song, position = position)
                        } else {
                            show2TopDialog(song)
                        }
                    }
                }

                R.id.tvMyStatus -> {
                    // Opens a fixed H5 page through the router with sharing turned off; it does
                    // not depend on the clicked row.
                    SoulRouter.instance().build("/H5/H5Activity")
                        .withString(
                            "url",
                            "https://h5.example/feeling/#/?disableShare=true&activityIdEcpt=dGkvSzB3L2pPam89&pageIdEcpt=ZmMwWHFuOWlRR0U9&pageType=1"
                        )
                        .withBoolean("isShare", false).navigate()
                }
            }
        }
    }

    /**
     * Each resume reloads from page one, so the list is current after returning from another
     * screen such as the H5 pages opened here.
     */
    override fun onResume() {
        super.onResume()
        SLogHolder.logger.iOnlyPrint("ktvlog", "KtvSongAddedFragment onResume")
        refreshSongs()
    }

    /**
     * Reloads without the loading overlay; only the pull-to-refresh state and the paging reset
     * apply.
     */
    private fun refreshSongs() {
        onRefresh()
    }

    companion object {
        /**
         * The "MUSIC_ADDED" key_type goes into the arguments bundle, but dataBus is set as a field
         * on the instance rather than stored in arguments.
         */
        fun createFragment(dataBus: DataBus?): KtvSongAddedFragment {
            val fragment = KtvSongAddedFragment()
            val bundle = Bundle()
            bundle.putString("key_type", "MUSIC_ADDED")
            fragment.arguments = bundle
            fragment.dataBus = dataBus
            return fragment
        }
    }
}
