/*
 * Shows a bottom sheet listing the user's KTV recordings for the current room, loaded from the
 * server, with pull-to-refresh, preview playback, deletion after confirmation and sharing to a
 * post. initViews finds the views, sizes the gap above the sheet, wires the list clicks and starts
 * the first load. Each successful load ends in handleRecords, which replaces the adapter data and
 * the counted title. Playback state lives in the adapter's playingId plus each record's play flag,
 * and the stop, end, error and switch paths clear the old id and call resetVolume. A confirmed
 * delete also writes the server's remaining-record count into the join block's user privilege.
 */
package cn.syvefen.cpnt_welnelor.alletor.ktv

import dimen.DimenUtils
import android.annotation.SuppressLint
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.http.HttpCallback
import app.party.api.AlleTorRequests
import app.util2.DisplayUtils
import app.util2.ToastUtils
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.melvono.lib.ring_view.loadview.RingLoadingView
import cn.mate.android.config.SConfiger
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.lib_dialog.RingThemeDialog
import cn.syvefen.android.chatroom.bean.KtvAudioRecordPrivilegeBean
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.view.commonview.CommonViewModel
import cn.syvefen.android.lib.common.fragment.BottomTouchSlideDialogFragment
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.lib.media.zego.RoomChatEngineManager
import cn.syvefen.android.lib.media.zego.interfaces.SimpleMusicMediaPlayerCallBack
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.KtvAudioRecordBean
import cn.syvefen.cpnt_welnelor.bean.KtvAudioRecordDataBean
import cn.syvefen.cpnt_welnelor.bean.RequestResult
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.ui.chatroom.ChatRoomRouter
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime
import cn.syvefen.lib.executors.LightExecutor
import cn.cynevel.android.component.SoulRouter
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.walid.rxretrofit.HttpSubscriber

/**
 * 录歌弹窗
 */
class KtvAudioRecordListDialog(val dataBus: DataBus?) :
    BottomTouchSlideDialogFragment() {
    /**
     * No-argument constructor lets Android recreate the fragment; dataBus is then null, and every
     * getAlleTorDriver call in this class receives null.
     */
    constructor() : this(null)

    private var songList: RecyclerView? = null
    private var loadingView: RingLoadingView? = null
    private var refreshLayout: SwipeRefreshLayout? = null
    private var spaceView: Space? = null
    private var titleView: TextView? = null
    private var helpView: ImageView? = null
    private var isPlaying: Boolean = false
    /**
     * Number of rows shown; set on each load and decremented on a matched delete, it drives the
     * title text.
     */
    private var recordCount: Int = 0

    /**
     * Invoked by the dismiss override after the base dismissal.
     */
    private var dismissCallback: (() -> Unit)? = null

    private val songAdapter: KtvAudioRecordSongAdapter by lazy {
        KtvAudioRecordSongAdapter(this.dataBus)
    }

    /**
     * Read once from config under this key, with 50 when absent; being lazy, a later config change
     * is not seen by this dialog instance.
     */
    private val playVolume by lazy {
        SConfiger.getInt("cp_ktv_record_play_volume", 50) ?: 50
    }

    /**
     * Same pattern as playVolume, defaulting to 25; both are applied right after a preview starts.
     */
    private val signalVolume by lazy {
        SConfiger.getInt("cp_ktv_record_playback_signal_volume", 25) ?: 25
    }

    /**
     * Lazy because requireContext() needs the fragment attached; it is set on the adapter only
     * when a load returns no records.
     */
    private val emptyView by lazy {
        CommonEmptyView(requireContext()).apply {
            emptyCenter = true
            emptyDesc = "暂无录制音源"
            emptyImageAlpha = 0.7f
            emptyDescColor = ContextCompat.getColor(context, R.color.color_888888)
            emptyImage = R.drawable.c_vp_gift_lucky_bag_empty
        }
    }

    override fun getLayoutId(): Int = R.layout.c_vp_dialog_audio_record_list

    /**
     * Views must be looked up before initView, setupSongList and setupListeners use them, and the
     * adapter must be attached before loadRecords fills it.
     */
    override fun initViews(view: View?) {
        view ?: return
        songList = view.findViewById(R.id.rvKtvSong)
        loadingView = view.findViewById(R.id.loadingView)
        spaceView = view.findViewById(R.id.space)
        helpView = view.findViewById(R.id.imgHelp)
        refreshLayout = view.findViewById(R.id.refreshLayout)
        titleView = view.findViewById(R.id.tvTitle)

        // Stays visible until handleRecords or the load error path hides it.
        loadingView?.show()

        initView()
        setupSongList()
        setupListeners()
        loadRecords()
    }

    /**
     * Stops any preview and restores the engine volumes when the list view goes away.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        stopPlayback()
    }

    override fun onDialogStart() {
        val dialog = dialog
        // Sizes the window once: mAlreadySetLayout blocks repeats, and a missing dialog, window,
        // context or view skips sizing until a later start.
        if (mAlreadySetLayout || dialog == null || dialog.window == null || context == null
            || view == null
        ) {
            return
        }
        val window = dialog.window
        // Height is screen minus status bar minus navigation bar, e.g. 2400 - 80 - 120 = 2200 px.
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            DisplayUtils.getScreenHeightCompat() - DisplayUtils.loadStatusBarHeight() - DisplayUtils.getNavigationBarHeight(
                context!!
            )
        )
        mAlreadySetLayout = true
    }

    override fun dismiss() {
        super.dismiss()
        dismissCallback?.invoke()
    }

    fun setDismissCallback(l: (() -> Unit)?) {
        this.dismissCallback = l
    }

    /**
     * Gives the Space above the 641 dp content the leftover height and makes it a tap target for
     * closing.
     */
    private fun initView() {
        val screenHeight = DisplayUtils.getScreenHeightCompat()
        val statusHeight = DisplayUtils.loadStatusBarHeight()
        val dialogSpace = DimenUtils.dpToPx(641)

        // E.g. screen 2400 px, status bar 80 px and 641 dp at density 3 (1923 px) give a 397 px
        // gap.
        val spaceHeight = screenHeight - statusHeight - dialogSpace

        spaceView?.apply {
            visibility = View.VISIBLE
            layoutParams.height = spaceHeight
            setOnClickListener {
                dismiss()
            }
        }

        helpView?.let { help ->
            help.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val currentTime = System.currentTimeMillis()
                    // Debounce: a click counts only if more than 800 ms passed since the last
                    // recorded click on this view, e.g. clicks at 1000 ms and 1500 ms open the
                    // page once; Checkable views skip the check.
                    val isClickable = currentTime - getLastClickTime(help) > 800 || help is Checkable
                    if (isClickable) {
                        setLastClickTime(help, currentTime)
                        // Opens the help page on the app base URL; the query string is passed as
                        // is.
                        ChatRoomRouter.openRouteUrl(
                            "${Const.appBaseUrl}ashe/?activityIdEcpt=eThVUGtDMVdNYWc9&pageIdEcpt=VHduektRQUVja2M9&pageType=3&off=1"
                        )
                    }
                }
            })
        }
    }

    /**
     * Shared end of a successful load: clears both loading indicators, treats a null result or
     * null records as an empty list, replaces the adapter data, then updates the count and title.
     */
    private fun handleRecords(result: KtvAudioRecordDataBean?) {
        loadingView?.hide()
        refreshLayout?.isRefreshing = false

        val records = result?.records ?: mutableListOf()
        if (records.isEmpty()) {
            // Set before setNewInstance so an empty list shows the placeholder.
            songAdapter.setEmptyView(emptyView)
        }
        songAdapter.setNewInstance(records)
        recordCount = records.size

        refreshTitle()
    }

    @SuppressLint("SetTextI18n")
    private fun refreshTitle() {
        // E.g. three records give "我的录制(3)"; zero gives the bare title.
        if (recordCount > 0) {
            titleView?.text = "我的录制($recordCount)"
        } else {
            titleView?.text = "我的录制"
        }
    }

    /**
     * index is the adapter position captured when the user tapped delete, not when the response
     * arrives.
     */
    private fun requestDeleteRecord(index: Int, item: KtvAudioRecordBean?) {
        item ?: return
        // A null id is filtered out, so such a record would send an empty map.
        AlleTorRequests.deleteKtvAudioRecord(mapOf("id" to item.id).filterValues { it != null }.mapValues { it.value!! })
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(HttpSubscriber.create(object : HttpCallback<RequestResult<KtvAudioRecordPrivilegeBean>>() {
                override fun onNext(result: RequestResult<KtvAudioRecordPrivilegeBean>?) {
                    // A null result or null flag counts as failure and shows failedMsg.
                    val success = result?.result ?: false
                    if (success) {
                        // 更新已剩余录制次数
                        val privilege = getAlleTorDriver(this@KtvAudioRecordListDialog.dataBus)
                            ?.getX(RoomBlocks.joinRoomBlock)?.userPrivilege
                        // A missing remainRecordNum writes 0.
                        privilege?.ktvRecordRemainNum = result?.data?.remainRecordNum ?: 0

                        // The row is re-checked because the list can change between the tap and
                        // the response, e.g. after a refresh; if position index no longer holds
                        // this id, nothing is removed and the title stays.
                        if (songAdapter.data.size > index && songAdapter.getItem(index).id == item.id) {
                            songAdapter.removeAt(index)
                            songAdapter.notifyItemRangeChanged(index, 1)
                            recordCount--

                            refreshTitle()
                        }
                    } else {
                        ToastUtils.showFormattedText(result?.failedMsg)
                    }
                }

                override fun onError(code: Int, error: String?) {
                    super.onError(code, error)
                    ToastUtils.showFormattedText(error)
                }
            }))
    }

    /**
     * Fetches records for the driver's room on open and on pull-to-refresh; AutoDispose ties the
     * subscription to this fragment's lifecycle.
     */
    private fun loadRecords() {
        val driver = getAlleTorDriver(dataBus)
        AlleTorRequests.getMyKtvRecords(driver?.roomId)
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(HttpSubscriber.create(object : HttpCallback<KtvAudioRecordDataBean?>() {
                override fun onNext(result: KtvAudioRecordDataBean?) {
                    handleRecords(result)
                }

                override fun onError(code: Int, error: String?) {
                    super.onError(code, error)
                    loadingView?.hide()
                    refreshLayout?.isRefreshing = false
                    // On error the list keeps its previous data; only the indicators are cleared
                    // and the load-more state is marked failed.
                    songAdapter.loadMoreModule.loadMoreFail()
                }
            }))
    }

    private fun setupSongList() {
        songList?.adapter = songAdapter
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupListeners() {
        refreshLayout?.setOnRefreshListener {
            loadRecords()
        }

        // Only these child ids route clicks to the listener below.
        songAdapter.addChildClickViewIds(R.id.imgPlay, R.id.imgDelete, R.id.tvShare)
        songAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as? KtvAudioRecordBean
            when (view.id) {
                R.id.imgPlay -> {
                    // Tapping a row other than the playing one starts it; tapping the playing row
                    // stops it.
                    val needPlay = item?.id != songAdapter.playingId
                    if (needPlay) {
                        // A row without audioUrl is ignored and any current preview keeps playing.
                        val playUrl = item?.audioUrl ?: return@setOnItemChildClickListener
                        // The earlier preview is cleared and stopped before the singing check, so
                        // a blocked tap still ends it.
                        val previousId = songAdapter.playingId
                        songAdapter.playingId = null
                        clearPlayingState(previousId)
                        stopPlayback()

                        val ktvDriver = getAlleTorDriver(dataBus)?.getX(RoomBlocks.myKtvSongBlock)
                        // Preview is refused while the KTV block has a current song and role is
                        // not 2.
                        if (ktvDriver?.curSong != null && ktvDriver.role != 2) {
                            ToastUtils.showFormattedText("正在唱歌，无法播放")
                            return@setOnItemChildClickListener
                        }

                        playSong(playUrl)
                        // Set after playSong starts; notifyItemChanged rebinds only this row.
                        songAdapter.playingId = item.id
                        songAdapter.notifyItemChanged(position)
                    } else {
                        stopPlayback()

                        songAdapter.playingId = null
                        songAdapter.notifyItemChanged(position)
                    }
                }

                R.id.imgDelete -> {
                    confirmDeleteRecord(position, item)
                }

                R.id.tvShare -> {
                    // Shares the record as a new post: the id becomes an Int (0 when missing), 5
                    // is passed as is, and the record is serialized to JSON.
                    SoulRouter.instance().build("/post/postMoment").withParcelable(
                        "common_view_model",
                        CommonViewModel(
                            item?.id?.toInt() ?: 0,
                            5,
                            GsonTool.entityToJson(item?.also {
                                // also mutates the adapter's own record, stamping it with the room
                                // id before serialization.
                                it.roomId = getAlleTorDriver(dataBus)?.roomId
                            })
                        )
                    ) // 条目转动态
                        .navigate()
                }
            }
        }
    }

    private fun confirmDeleteRecord(index: Int, item: KtvAudioRecordBean?) {
        item ?: return
        // Confirming sends requestDeleteRecord with the position and item captured at tap time;
        // cancel only closes.
        val dialog = RingThemeDialog.create(RingThemeDialog.AttributeConfig().apply {
            setTitle("是否要删除这条录制？")
            setConfirmText("删除")
            setCancelText("取消")
            setTitleOnly(true)
            setDismissOnCancel(true)
            setDismissOnConfirm(true)
            setConfirmListener {
                requestDeleteRecord(index, item)
            }
        })
        dialog.showDialog(childFragmentManager)
    }

    /**
     * Starts the engine on the URL, then applies the configured preview volumes; the callbacks
     * undo both and clear the row on end or error.
     */
    private fun playSong(fileUrl: String) {
        RoomChatEngineManager.getInstance()
            .playMusic(object : SimpleMusicMediaPlayerCallBack() {
                override fun onPlayEnd() {
                    super.onPlayEnd()
                    // Engine callbacks may arrive off the main thread; the adapter work is then
                    // posted to the main handler, otherwise it runs directly.
                    if (Looper.getMainLooper() != Looper.myLooper()) {
                        LightExecutor.getMainHandler().post {
                            resetVolume()
                            val oldPlayId = songAdapter.playingId
                            songAdapter.playingId = null
                            clearPlayingState(oldPlayId)
                        }
                    } else {
                        resetVolume()
                        val oldPlayId = songAdapter.playingId
                        songAdapter.playingId = null
                        clearPlayingState(oldPlayId)
                    }
                }

                override fun onPlayError(hsResult: Int, time: Int) {
                    super.onPlayError(hsResult, time)
                    if (Looper.getMainLooper() != Looper.myLooper()) {
                        LightExecutor.getMainHandler().post {
                            resetVolume()
                            val oldPlayId = songAdapter.playingId
                            songAdapter.playingId = null
                            clearPlayingState(oldPlayId)
                        }
                    } else {
                        resetVolume()
                        val oldPlayId = songAdapter.playingId
                        songAdapter.playingId = null
                        clearPlayingState(oldPlayId)
                    }
                }
            }, fileUrl, false)
        RoomChatEngineManager.getInstance().setMusicVolume(playVolume)
        RoomChatEngineManager.getInstance().setPlaybackSignalVolume(signalVolume)
        isPlaying = false
    }

    /**
     * Called on every stop, end and error path so the preview volumes from playSong do not
     * persist.
     */
    private fun resetVolume() {
        RoomChatEngineManager.getInstance().setMusicVolume(60)
        RoomChatEngineManager.getInstance().setPlaybackSignalVolume(100)
    }

    /**
     * Clears the play flag on rows with the old id and rebinds them; a null id does nothing.
     * Callers null playingId before calling.
     */
    private fun clearPlayingState(oldId: String?) {
        oldId ?: return
        songAdapter.data.forEachIndexed { index, record ->
            if (record.id == oldId) {
                record.play = false
                songAdapter.notifyItemChanged(index)
            }
        }
    }

    /**
     * Used when switching rows, stopping a row and destroying the view; volumes are reset before
     * stopMusic.
     */
    private fun stopPlayback() {
        resetVolume()
        RoomChatEngineManager.getInstance().stopMusic()
        isPlaying = false
    }

    companion object {
        /**
         * Factory that passes the room's dataBus; the no-argument constructor leaves it null.
         */
        fun newInstance(dataBus: DataBus?): KtvAudioRecordListDialog {
            return KtvAudioRecordListDialog(dataBus)
        }
    }
}
