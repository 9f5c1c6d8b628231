/*
 * Shows a bottom-sliding dialog listing the songs already queued on a room's song machine.
 * initViews wires it up in order: it registers with EventBus, sizes the top space, shows the owner
 * or guest entry, then sets up view model observing, click listeners and the list before
 * requesting page one. Each list response is cached in songListNetBean and passed to
 * MUSongMachineAddedSongAdapter, and its size is written back into the room's MusicMachineInfo
 * block to drive the waiting-count label. A type-1 SongMachineEventBus event or a successful
 * topping request reloads from page one, while view-model results redraw a single row.
 */
package cn.syvefen.cpnt_welnelor.alletor.songmachine

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.client.component.middle.platform.base.vm.DataStatus
import cn.syvefen.android.lib.common.fragment.BottomTouchSlideDialogFragment
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.RequestResult
import cn.syvefen.cpnt_welnelor.databinding.CVpDialogSongMachineAddedBinding
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.myInfoInRoom
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.songmachine.bean.MusicMachineInfo
import cn.syvefen.cpnt_welnelor.alletor.songmachine.bean.SongListNetBean
import cn.syvefen.cpnt_welnelor.alletor.songmachine.bean.SongMachineEventBus
import cn.syvefen.cpnt_welnelor.ui.chatroom.ChatRoomRouter
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.cynevel.insight.log.core.SLogHolder
import app.eventbus.EventBusHelper
import app.http.HttpCallback
import app.party.api.AlleTorRequests
import app.viewmodel.DataResult
import com.bumptech.glide.Glide
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.walid.rxretrofit.HttpSubscriber
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.util2.DisplayUtils
import app.util2.ToastUtils
import utils.ContextUtils
import density.DensityUtils

/**
 * Create it through newInstance so that dataBus is set before the lazy members and initViews read
 * it.
 */
class SongMachineAddedDialog : BottomTouchSlideDialogFragment() {

    companion object Factory {
        /**
         * The dataBus is kept in a plain field, not in the arguments Bundle, which is left empty.
         */
        fun newInstance(dataBus: DataBus?): SongMachineAddedDialog {
            return SongMachineAddedDialog().apply {
                arguments = Bundle()
                this.dataBus = dataBus
            }
        }
    }

    /**
     * Assigned in initViews and null before then, so every access goes through safe calls.
     */
    private var binding: CVpDialogSongMachineAddedBinding? = null
    /**
     * Holds the latest list response, or null before the first success. The topping dialog reads
     * its tip text from it, and the identity-flag click reads its jump url.
     */
    private var songListNetBean: SongListNetBean? = null
    /**
     * Invoked after dismiss by the owner entry, guest entry and back button; a tap on the top
     * space dismisses without calling it.
     */
    var onDismissCallback: (() -> Unit)? = null
    private var dataBus: DataBus? = null
    /**
     * Set to 1 by resetPage and incremented by loadNextPage.
     */
    private var pageNum = 1

    private val viewModel by lazy { ViewModelProvider(this)[SongMachineViewModel::class.java] }
    /**
     * Evaluated once on first access and then cached. Null, which happens when the driver or own
     * room info is missing, is treated as not owner by the checks below.
     */
    private val isOwner by lazy {
        getAlleTorDriver(dataBus)?.let { it.myInfoInRoom }?.isOwner
    }

    /**
     * The adapter captures dataBus at first access, so it must not be touched before newInstance
     * has set it.
     */
    private val adapter: MUSongMachineAddedSongAdapter by lazy {
        MUSongMachineAddedSongAdapter(dataBus)
    }

    /**
     * Shown only when a load returns no songs; it needs requireContext, so it is valid only while
     * the fragment is attached.
     */
    private val emptyView by lazy {
        CommonEmptyView(requireContext()).apply {
            this.emptyCenter = true
            this.emptyMarginTop = 0
            this.emptyDesc = "暂无歌曲播放"
            this.emptyDescColor = ContextCompat.getColor(context, R.color.color_888888)
            this.emptyImage = R.drawable.c_vp_chat_img_empty_no_music_dark
        }
    }

    /**
     * The fragment is the lifecycle owner here; if the view model's live data is null, nothing is
     * observed.
     */
    private fun observeViewModel() {
        viewModel.operationLiveData?.observe(this) { result ->
            handleSongUpdate(result)
        }
    }

    /**
     * Redraws one row after a successful view-model operation that carries the row index in
     * extra["position"]. For example, with 5 rows, position 3 is redrawn, while 5, -1, a missing
     * key or a non-Int value is ignored.
     */
    private fun handleSongUpdate(result: DataResult<*>?) {
        // 只处理成功状态的更新
        if (result?.status != DataStatus.SUCCESS) return

        // 获取位置信息
        val position = result.extra?.get("position") as? Int ?: return

        // 检查位置是否有效，如果有效则更新视图
        if (position in 0 until adapter.data.size) {
            adapter.notifyItemChanged(position)
        }
    }

    /**
     * Used by the top-space tap.
     */
    private fun onCloseClick(view: View) {
        this.dismiss()
    }

    override fun getLayoutId(): Int {
        return R.layout.c_vp_dialog_song_machine_added
    }

    /**
     * Only type 1 is handled, by reloading from page one and re-checking the top song bar; other
     * types and null events are ignored.
     */
    @Subscribe
    @SuppressLint("NotifyDataSetChanged")
    fun handleSongMachineEvent(event: SongMachineEventBus?) {
        if (event?.type == 1) {
            resetPage()
            updateTopSongBar()
        }
    }

    override fun initViews(rootView: View?) {
        if (rootView == null) return

        // The guard stops a second initViews from registering twice; the matching unregister is in
        // onDetach.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        this.binding = CVpDialogSongMachineAddedBinding.bind(rootView)
        this.binding?.let {
            it.viewTopSpace.apply {
                this.visibility = View.VISIBLE
                // Takes 20% of the screen height minus the status bar. For example, a 2400 px
                // screen with a 100 px bar gives (2400 - 100) * 0.2 = 460 px.
                this.layoutParams.height =
                    ((DensityUtils.getScreenHeight() - DensityUtils.getStatusBarHeight(this.context)) * 0.2f).toInt()
                setOnClickListener { view ->
                    onCloseClick(view)
                }
            }
        }
        //初始化待播和管理按钮
        getAlleTorDriver(dataBus)?.getX(RoomBlocks.musicMachineInfoBlock)
            ?.let {
                // Shows the cached queue size at once, before the network list arrives; a null
                // choseSize counts as 0.
                updateWaitingCount(it.choseSize ?: 0)
            }

        // The owner sees the owner entry; everyone else, including an unknown role, sees the guest
        // entry.
        if (isOwner == true) {
            binding?.tvOwnerEntry?.ensureVisible()
            binding?.tvGuestEntry?.ensureGone()
        } else {
            binding?.tvOwnerEntry?.ensureGone()
            binding?.tvGuestEntry?.ensureVisible()
        }

        // Observing starts before requestData, so row updates are handled from the first load on.
        observeViewModel()
        initClickListeners()
        initRecyclerView()
        requestData()
        updateTopSongBar()
    }

    /**
     * Unregisters from the default EventBus that initViews registered with.
     */
    override fun onDetach() {
        super.onDetach()
        EventBusHelper.unregister(this)
    }

    /**
     * 重置分页并加载列表
     */
    private fun resetPage() {
        // Every reload path comes through here: the first request, pull-to-refresh, a type-1 event
        // and a successful topping.
        pageNum = 1
        loadSongList()
    }

    /**
     * 加载下一页
     */
    private fun loadNextPage() {
        // Triggered by the adapter's load-more listener.
        pageNum++
        loadSongList()
    }

    private fun loadSongList() {
        // The request is tied to the activity's lifecycle, not the fragment's. The room id is
        // passed as is, so it is null when no driver is found.
        AlleTorRequests.getSongMachineAddedList(getAlleTorDriver(dataBus)?.let { it.roomId })
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(requireActivity())))
            .subscribe(HttpSubscriber.create(object : HttpCallback<SongListNetBean>() {
                override fun onNext(t: SongListNetBean?) {
                    // 隐藏加载状态
                    hideLoading()

                    // 停止刷新状态
                    binding?.refreshLayout?.isRefreshing = false

                    songListNetBean = t
                    // Friend info and the identity flag url are set before the new list, so rows
                    // bound from it can use them.
                    adapter.setMusicFriendInfo(t?.musicFriend, t?.identityPrivilege?.identityFlagUrl)

                    // A null response or a null list becomes an empty list, which shows the empty
                    // view.
                    val songList = t?.songList ?: arrayListOf()
                    if (songList.isNotEmpty()) {
                        // Turning the empty flag off and removing the view keeps an earlier empty
                        // state from covering real rows.
                        adapter.isUseEmpty = false
                        adapter.removeEmptyView()
                    } else {
                        adapter.setEmptyView(emptyView)
                    }
                    adapter.setNewInstance(songList)

                    // After each successful load, load-more is marked complete and then ended.
                    adapter.loadMoreModule.loadMoreComplete()
                    adapter.loadMoreModule.loadMoreEnd(true)
                    // Writes the new list size back into the shared room block, so other readers
                    // of the block see the same count, then refreshes the label.
                    getAlleTorDriver(dataBus)?.getX<MusicMachineInfo>(RoomBlocks.musicMachineInfoBlock)
                        ?.let { musicMachineInfo ->
                            musicMachineInfo.choseSize = songList.size
                            updateWaitingCount(musicMachineInfo.choseSize ?: 0)
                        }
                }

                // On failure, only the loading and refresh indicators are cleared and load-more is
                // closed; the adapter's list is left as it was.
                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)

                    // 隐藏加载状态并重置刷新状态
                    hideLoading()
                    binding?.refreshLayout?.isRefreshing = false

                    adapter.loadMoreModule.loadMoreComplete()
                    adapter.loadMoreModule.loadMoreEnd(true)
                }
            }))
    }

    /**
     * Does nothing without a room id. The body always holds roomId and adds pickId and songId only
     * when non-null; for example, pickId set and songId null sends roomId and pickId only.
     */
    private fun setTopSong(item: MusicMachineInfo) {
        getAlleTorDriver(dataBus)?.let { it.roomId }?.let { roomId ->
            AlleTorRequests.payToppingSongMachineSong(
                mutableMapOf<String, Any>("roomId" to roomId).apply {
                    item.pickId?.let { put("pickId", it) }
                    item.songId?.let { put("songId", it) }
                }
            )
                .`as`(
                    AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(
                            lifecycle
                        )
                    )
                )
                .subscribe(object : HttpSubscriber<RequestResult<Any>>() {
                    // When result is true, the list reloads from page one and a success toast
                    // shows; otherwise the server's failedMsg is shown. A null response shows
                    // nothing.
                    override fun success(t: RequestResult<Any>?) {
                        t?.apply {
                            if (result) {
                                resetPage()
                                ToastUtils.showFormattedText("置顶成功")
                            } else {
                                ToastUtils.showFormattedText(failedMsg)
                            }
                        }
                    }

                    // A toast shows only when the error carries a message.
                    override fun error(code: Int, msg: String?) {
                        msg?.let { ToastUtils.showFormattedText(msg) }
                    }
                })
        }
    }

    /**
     * The bar is shown only to the owner and only when the room block has a non-empty songId; a
     * missing driver, block or songId hides it.
     */
    private fun updateTopSongBar() {
        //最底部随心点唱
        if (getAlleTorDriver(dataBus)?.let { it.myInfoInRoom }?.isOwner == true) {
            (getAlleTorDriver(dataBus)?.getX<MusicMachineInfo>(RoomBlocks.musicMachineInfoBlock))?.let {
                // The role is read again here rather than from the cached isOwner.
                if (!it.songId.isNullOrEmpty()) {
                    binding?.songMachineLogicBar?.ensureVisible()
                    binding?.songMachineLogicBar?.bind(it, dataBus)
                } else {
                    binding?.songMachineLogicBar?.ensureGone()
                }
            } ?: run {
                binding?.songMachineLogicBar?.ensureGone()
            }
        } else {
            binding?.songMachineLogicBar?.ensureGone()
        }
    }

    /**
     * 弹出置顶确认弹框
     */
    private fun showTopConfirmDialog(musicMachineInfo: MusicMachineInfo) {
        // The content falls back to a default tip when no response is loaded yet or it has no
        // topTip. Only confirm calls setTopSong; the dialog uses childFragmentManager.
        val config = RingDialog.AttributeConfig()
        config.type = RingDialogType.P12
        config.title = "置顶歌曲"
        config.content = songListNetBean?.topTip ?: "将使用一次免费置顶机会"
        config.cancelText = "再想想"
        config.confirmText = "置顶"
        config.confirmListener = {
            setTopSong(musicMachineInfo)
        }
        RingDialog.newInstance(config).showDialog(childFragmentManager)
    }

    private fun requestData() {
        // The indicator shown here is hidden again in onNext or onError.
        showLoading()
        resetPage()
    }

    private fun showLoading() {
        binding?.loadingView?.show()
    }

    private fun hideLoading() {
        binding?.loadingView?.hide()
    }

    private fun initRecyclerView() {
        binding?.rvSongs?.let {
            // With no item animator, notifyItemChanged in handleSongUpdate redraws the row without
            // a change animation.
            it.itemAnimator = null
            it.isVerticalScrollBarEnabled = false
            it.setHasFixedSize(true)
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter

            // Pauses Glide loads while the list is dragged or settling and resumes them when it is
            // idle; this is skipped once the activity is destroyed.
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            if (!ContextUtils.isActivityDestroyed(activity)) {
                                activity?.let { activity1 ->
                                    Glide.with(activity1).resumeRequests()
                                }
                            }
                        }
                        RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> {
                            if (!ContextUtils.isActivityDestroyed(activity)) {
                                activity?.let { activity1 ->
                                    Glide.with(activity1).pauseRequests()
                                }
                            }
                        }
                    }
                }
            })
        }


        // Pull-to-refresh reloads from page one; onNext and onError clear the spinner.
        binding?.refreshLayout?.setOnRefreshListener {
            onRefreshFirstPage()
        }

        // Load-more fires automatically, even when the rows do not fill the screen.
        adapter.loadMoreModule.apply {
            isAutoLoadMore = true
            isEnableLoadMoreIfNotFullPage = true
            setOnLoadMoreListener {
                onLoadMoreAction()
            }
        }
    }


    /**
     * 下拉刷新时重新加载第一页。
     */
    private fun onRefreshFirstPage() {
        // 加载第一页数据
        resetPage()
    }

    /**
     * 加载更多时请求下一页。
     */
    private fun onLoadMoreAction() {
        // 加载下一页数据
        loadNextPage()
    }

    private fun initClickListeners() {
        // All three entries share an 800 ms guard stored on the view: a tap within 800 ms of the
        // last accepted one is ignored unless the view is Checkable. For example, taps at 1000,
        // 1500 and 1900 ms give accepted, ignored, accepted.
        binding?.tvOwnerEntry?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val currentTime = System.currentTimeMillis()
                val lastClickTime = v.getLastClickTime()
                if ((currentTime - lastClickTime > 800) || v is Checkable) {
                    v.setLastClickTime(currentTime)

                    val view = v as TextView
                    this@SongMachineAddedDialog.dismiss()
                    onDismissCallback?.invoke()
                }
            }
        })

        binding?.ivBack?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val currentTime = System.currentTimeMillis()
                val lastClickTime = v.getLastClickTime()
                if ((currentTime - lastClickTime > 800) || v is Checkable) {
                    v.setLastClickTime(currentTime)

                    val view = v as ImageView
                    this@SongMachineAddedDialog.dismiss()
                    onDismissCallback?.invoke()
                }
            }
        })

        binding?.tvGuestEntry?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val currentTime = System.currentTimeMillis()
                val lastClickTime = v.getLastClickTime()
                if ((currentTime - lastClickTime > 800) || v is Checkable) {
                    v.setLastClickTime(currentTime)

                    val view = v as TextView
                    this@SongMachineAddedDialog.dismiss()
                    onDismissCallback?.invoke()
                }
            }
        })

        // 添加子View点击事件监听器
        adapter.addChildClickViewIds(R.id.btn2Top, R.id.imgUserFlag)
        // Handles the child views registered just above.
        adapter.setOnItemChildClickListener { baseAdapter, view, position ->
            when (view.id) {
                R.id.btn2Top -> {
                    // 获取对应位置的数据项
                    val item = baseAdapter.data[position] as? MusicMachineInfo
                    // 检查item是否为null
                    if (item != null) {
                        showTopConfirmDialog(item)
                    }
                }

                R.id.imgUserFlag -> {
                    // Opens the identity jump url from the last loaded response, if one is
                    // present.
                    songListNetBean?.identityPrivilege?.identityClickJumpUrl?.let { url ->
                        ChatRoomRouter.openRouteUrl(url)
                    }
                }

            }
        }
    }

    /**
     * The label changes only while the room block exists, but the number shown comes from the
     * argument. For example, newCount 4 shows 待播歌曲(4).
     */
    @SuppressLint("SetTextI18n")
    private fun updateWaitingCount(newCount: Int) {
        //点歌机 获取当前待播歌曲数量
        val musicMachineInfo =
            (getAlleTorDriver(dataBus)?.getX<MusicMachineInfo>(RoomBlocks.musicMachineInfoBlock))
        if (musicMachineInfo != null) {
            binding?.tvWaitingCount?.text = "待播歌曲(${newCount})"
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Sizes the window once to full width and to screen height minus the status and navigation
     * bars. It waits until the window, context and view all exist, and mAlreadySetLayout stops it
     * from repeating on later starts.
     */
    protected override fun onDialogStart() {
        dialog?.let { dialog ->
            if (!mAlreadySetLayout && dialog.window != null && context != null && view != null) {
                dialog.window?.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DisplayUtils.getScreenHeightCompat() - DisplayUtils.loadStatusBarHeight() - DisplayUtils.getNavigationBarHeight(
                        context
                    )
                )
                mAlreadySetLayout = true
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Prints a resume trace under the tag xls.
        SLogHolder.logger.iOnlyPrint("xls", "KtvSongAddedFragment onResume")
    }
}
