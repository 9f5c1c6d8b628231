/*
 * Shows the queue of users waiting for a type-4 guest seat in a chat-live room and lets the viewer
 * apply, cancel an application, open the gift dialog to jump the queue, or (on page type 5) pin a
 * user to the top. newInstance stores the arguments and the DataBus, and onViewCreated reads them,
 * wires the button, list, load-more and listeners, and then starts the first loadUserList. Each
 * list response refills the adapter, updates the empty state and reports the viewer's queue
 * position to the host through IGetPushSeatNoCallBack. Successful seat operations from the view
 * model and successful applications call onDismiss on that callback. The selfInQueue flag set by
 * updateMySeatPosition decides what the queue button does, and pageType decides both the row
 * action and the empty-state text.
 */
package cn.syvefen.cpnt_welnelor.alletor.dialog

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.recyclerview.widget.RecyclerView
import android.widget.FrameLayout
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.http.HttpCallback
import app.party.api.AlleTorRequests
import app.profile.UserSession
import app.util2.NetworkUtils
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.lib_dialog.RingThemeDialog
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.utils.toAutoDispose
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.adapter.GuestSeatUserListAdapter
import cn.syvefen.cpnt_welnelor.bean.IfYouSeatOperationTypeEnum
import cn.syvefen.cpnt_welnelor.bean.IfYouSeatTagEnum
import cn.syvefen.cpnt_welnelor.bean.SpeedMatchUpdateResult
import cn.syvefen.cpnt_welnelor.bean.SpeedMatchUserModel
import cn.syvefen.cpnt_welnelor.bean.UserListResult
import cn.syvefen.cpnt_welnelor.callback.IUpdateBtnCallBack
import cn.syvefen.cpnt_welnelor.mvvm.SpeedMatchViewModel
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.isCurrentUser
import cn.syvefen.cpnt_welnelor.alletor.match.IGetPushSeatNoCallBack
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.widget.ViewLoadMoreView
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import com.walid.rxretrofit.HttpSubscriber

class PushGuestSeatListFragment : BaseKotlinFragment() {
    /**
     * Each of these view getters calls findViewById through requireView() on every access, so they
     * only work while the fragment's view exists.
     */
    private val flSendGiftJumpQueue: FrameLayout
        get() = requireView().findViewById(R.id.flSendGiftJumpQueue)
    private val tvSendGiftJumpQueue: TextView
        get() = requireView().findViewById(R.id.tvSendGiftJumpQueue)
    private val refreshLayout: SwipeRefreshLayout
        get() = requireView().findViewById(R.id.refreshLayout)
    private val rvBannedUsers: RecyclerView
        get() = requireView().findViewById(R.id.rvBannedUsers)
    private val emptyView: CommonEmptyView
        get() = requireView().findViewById(R.id.emptyView)


    /**
     * Read from the arguments in onViewCreated; when true, or when selectSeatId is non-empty, a
     * first fill of the list scrolls to the last row.
     */
    private var needScrollToBottom = false
    private val viewModel by lazy { ViewModelProvider(this).get(SpeedMatchViewModel::class.java) }
    /**
     * True only if the current user's id was found in the last non-empty list that
     * updateMySeatPosition scanned; the queue button's click handler reads it to choose between
     * the gift flow and a new application.
     */
    private var selfInQueue = false
    /**
     * Lazy, so the adapter captures whatever dataBus holds on first access; newInstance assigns
     * dataBus before the view is created.
     */
    private val adapter by lazy { GuestSeatUserListAdapter(dataBus, seatType = 4) }
    /**
     * Set only by newInstance and not stored in the arguments Bundle.
     */
    private var dataBus: DataBus? = null
    /**
     * Every call through this field uses ?., so nothing is reported or dismissed until setCallBack
     * has supplied a callback.
     */
    private var pushSeatCallBack: IGetPushSeatNoCallBack? = null

    private fun observeSpeedMatchResult(){
        // Observes with viewLifecycleOwner, so this must run after the view exists; onViewCreated
        // calls it.
        viewModel.operateResultLive.observe(viewLifecycleOwner) {
            dismissOnSuccess(it)
        }
    }

    private fun dismissOnSuccess(speedMatchUpdateResult: SpeedMatchUpdateResult?) {
        // Only an explicit true result dismisses; a null result or false leaves the host open.
        if (speedMatchUpdateResult?.result == true) {
            pushSeatCallBack?.onDismiss()
        }
    }

    fun setCallBack(callBack: IGetPushSeatNoCallBack?) {
        pushSeatCallBack = callBack
    }

    /**
     * 更新公屏排麦等待位置
     */
    private fun updateMySeatPosition(list: List<SpeedMatchUserModel>?) {
        // index is incremented before the comparison, so positions are 1-based: if the current
        // user is the third entry, getPushNo(true, "3") is sent. If the id matches several
        // entries, each match is reported and the last one is the final value.
        var index = 0
        // Reset before each scan so a previous true does not survive a reload in which the user is
        // no longer listed.
        selfInQueue = false
        list?.forEach { model ->
            index++
            if (model.userId == UserSession.getCurrentUserId()) {
                pushSeatCallBack?.getPushNo(true,  index.toString())
                selfInQueue = true
            }
        }
        if (!selfInQueue) {
            // When the user is not in the list, the queue length is reported instead, e.g.
            // getPushNo(false, "5") for five waiting users.
            pushSeatCallBack?.getPushNo(false,  list?.size.toString())
        }
    }

    private fun showCancelApplyDialog() {
        // Skips the dialog when the activity is null, finishing or destroyed.
        if (isActivityGone()) {
            return
        }
        val attributeConfig = RingThemeDialog.AttributeConfig().apply {
            setTitle("取消申请将从队列离开")
            setTitleOnly(true)
            setConfirmText("确定")
            setCancelText("取消")
            setDismissOnConfirm(true)
            setDismissOnCancel(true)
            setConfirmListener {
                // The result comes back through operateResultLive, and a true result dismisses the
                // host via dismissOnSuccess.
                viewModel.operateSeat(
                    dataBus,
                    UserSession.getCurrentUserId(),
                    IfYouSeatOperationTypeEnum.CANCEL_SEAT_APPLY.type,
                    4
                )
            }
            // Left empty because setDismissOnCancel(true) already closes the dialog.
            setCancelListener {

            }
        }
        val ringThemeDialog = RingThemeDialog.create(attributeConfig)
        // Shown with childFragmentManager, so the dialog belongs to this fragment.
        ringThemeDialog.showDialog(childFragmentManager)
    }

    /**
     * 根据我的位置判断送礼按钮状态
     */
    private fun updateGiftJumpQueueButton() {
        val alleTorDriver = getAlleTorDriver(dataBus)
        // Reads the viewer's own seat type from the speed-match block. Types 3 and 4 hide the
        // button, 7 and 8 show the gift/jump text on a yellow shape, and 6, 0 and 5 show the apply
        // text on a blue shape. A null or any other value leaves the visibility set in
        // onViewCreated unchanged.
        val seatType = alleTorDriver?.getX(RoomBlocks.speedMatchBlock)?.dataDTO?.mySeat?.seatType
        if (seatType == 4 || seatType == 3) {
            flSendGiftJumpQueue.ensureGone()
        } else if (seatType == 7 || seatType == 8) {
            flSendGiftJumpQueue.ensureVisible()
            context?.let {
                tvSendGiftJumpQueue?.text = it.getString(R.string.c_vp_send_gift_jump_queue)
                tvSendGiftJumpQueue?.background = ContextCompat.getDrawable(it, R.drawable.c_vp_shape_yellow_corner_24)
            }
        } else if (seatType == 6 || seatType == 0 || seatType == 5) {
            flSendGiftJumpQueue.ensureVisible()
            context?.let {
                tvSendGiftJumpQueue?.text = it.getString(R.string.c_vp_apply_push_guest_seat)
                tvSendGiftJumpQueue?.background = ContextCompat.getDrawable(it, R.drawable.c_vp_shape_blue_corner_24)
            }
        }
    }

    /**
     * Left empty; all setup happens in onViewCreated.
     */
    override fun initView() {
    }

    override fun getRootLayoutRes(): Int = R.layout.c_vp_fragment_push_guest_user 

    /**
     * 加载用户列表
     */
    private fun loadUserList() {
        // Requests the seat-4 user list for the current room. No page parameter is sent, so every
        // call fetches the whole list.
        AlleTorRequests.querySeatUserList(
                "chat_live",
                getAlleTorDriver(dataBus)?.let { it.roomId },
                4
            ).toAutoDispose(this).subscribe(
            HttpSubscriber.create(object : HttpCallback<UserListResult>(){
                override fun onNext(result: UserListResult?) {
                    // Both the load-more indicator and the pull-to-refresh indicator are stopped
                    // first, so they end whatever the result is; a null result does nothing else.
                    adapter.loadMoreModule.loadMoreComplete()
                    refreshLayout.isRefreshing = false
                    result?.let { safeResult ->
                        if(safeResult.userList?.isNotEmpty() == true){
                            // Clearing here makes the isNullOrEmpty check below true, so a
                            // non-empty response replaces the rows through setNewInstance instead
                            // of appending.
                            adapter.data.clear()
                            showEmptyState(hasUserList = false, hasError = false) // 隐藏空状态
                            updateMySeatPosition(result.userList)
                            safeResult.userList?.let { newList ->
                                if (adapter.data.isNullOrEmpty()) {
                                    if (newList.isEmpty()) {
                                        // 显示空状态
                                        showEmptyState(hasUserList = true, hasError = false)
                                    } else {
                                        adapter.setNewInstance(newList)
                                        if (selectSeatId.isNotEmpty() || needScrollToBottom) {
                                            // Scrolls to the last index, e.g. position 4 for five
                                            // users.
                                            rvBannedUsers?.scrollToPosition(newList.size - 1)
                                        }
                                    }
                                } else {
                                    adapter.addData(newList)
                                }
                            }
                            // Marks load-more as finished, since each request already returns the
                            // full list.
                            adapter.loadMoreModule.loadMoreEnd()
                        }else{
                            // An empty list reports position "0" and "not queued" to the host.
                            pushSeatCallBack?.getPushNo(false, "0")
                            // 显示空状态
                            showEmptyState(adapter.data.isNullOrEmpty(), hasError = false)
                        }
                    }
                }

                // On failure, stops the refresh spinner, shows the error version of the empty view
                // with a reload action, and toasts the message or an empty string.
                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                    refreshLayout.isRefreshing = false
                    // 显示错误状态
                    showEmptyState(hasUserList = true, hasError = true)
                    toast(message ?: "")
                }
            })
        )
    }

    /**
     * Load-more simply repeats the full query.
     */
    private fun onLoadMoreRequested() {
        loadUserList()
    }

    private fun showEmptyState(hasUserList: Boolean, hasError: Boolean) {
        // When hasUserList is true, the list is hidden and the empty view is shown; when false,
        // the list is shown and the empty view hidden. Being offline or hasError selects the
        // network-error text; otherwise page type 51 gets its own empty text. The reload action
        // text is set only on error, and clicking the action runs loadUserList again. The listener
        // is replaced on every call.
        if (hasUserList) {
            refreshLayout.ensureGone()
            emptyView.let {
                if (pageType == 51) {
                    it.emptyDesc = if (!NetworkUtils.isNetworkConnected() || hasError) "网络错误\n请检查网络连接后重试" else "当前列表为空哦"
                } else {
                    it.emptyDesc = if (!NetworkUtils.isNetworkConnected() || hasError) "网络错误\n请检查网络连接后重试" else "暂无用户申请，试试主动发送邀请吧"
                }
                it.visibility = View.VISIBLE
                it.emptyActionText = if (hasError) "重新加载" else ""
                it.onActionClickListener = object : CommonEmptyView.OnActionClickListener {
                    override fun onActionClick(view: View) {
                        loadUserList()
                    }
                }
            }
        } else {
            refreshLayout.ensureVisible()
            emptyView.ensureGone()
        }
    }

    private fun setupListeners() {
        // Only taps on the tvOperation child of a row are handled here; a tap on the row itself
        // goes to the no-op listener below.
        adapter.addChildClickViewIds(R.id.tvOperation)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val speedMatchUserModel = adapter.getItem(position) as SpeedMatchUserModel? ?: return@setOnItemChildClickListener
            // On page type 7, only the viewer's own row with a seat type other than 4 opens the
            // cancel dialog; on page type 5, any row can be pinned to the top; other page types
            // ignore the tap.
            if (pageType == 7) {
                if (speedMatchUserModel.isCurrentUser() && speedMatchUserModel.seatType != 4) {
                    showCancelApplyDialog()
                }
            } else if (pageType == 5) {
                viewModel.operateSeat(
                    dataBus,
                    speedMatchUserModel.userId,
                    IfYouSeatOperationTypeEnum.UPDATE_TO_TOP.type,
                    4,
                    back = object : IUpdateBtnCallBack {
                        override fun updateTopBtnView() {
                            // view is the tapped tvOperation itself, which findViewById returns
                            // because its id matches. It is restyled as pinned, with its
                            // background cleared, and then the list is reloaded.
                            view.findViewById<TextView>(R.id.tvOperation).setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.color_s_19
                                )
                            )
                            view.findViewById<TextView>(R.id.tvOperation).setBackgroundResource(0)
                            view.findViewById<TextView>(R.id.tvOperation).text = "已置顶"
                            loadUserList()
                        }

                        override fun updateBtnView(operateDesc: String?) {
                        }

                    })
            }
        }
        adapter.setOnItemClickListener { adapter, _, position -> }
        // Pull-to-refresh empties the adapter before querying, so stale rows disappear during the
        // reload.
        refreshLayout.setOnRefreshListener { resetAndReload() }
    }

    private fun resetAndReload() {
        adapter.setNewInstance(arrayListOf<SpeedMatchUserModel>())
        loadUserList()
    }

    private var outerRoomId: String = ""
    /**
     * Stays 6 only when there are no arguments; if a Bundle is present without the key, getInt
     * returns 0.
     */
    private var pageType: Int = 6

    private var selectSeatId: String = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Becomes "" when no driver or room id is available, and is then sent as outerRoomId in
        // the seat application.
        outerRoomId = getAlleTorDriver(dataBus)?.let { it.roomId } ?: ""
        selectSeatId = arguments?.getString("selectSeatId").orEmpty()
        needScrollToBottom = arguments?.getBoolean("needScrollToBottom", false) ?: false
        // Arguments are read before the button, adapter and listeners are set up, because all of
        // them depend on pageType and selectSeatId.
        pageType = arguments?.getInt("pageType") ?: 6
        // The queue button is shown only on page type 7; updateGiftJumpQueueButton may then change
        // this based on the seat type.
        flSendGiftJumpQueue.visibleOrGone(pageType == 7)
        flSendGiftJumpQueue.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Clicks less than 500 ms after the previous one are ignored. The timestamp is saved
            // after every click, ignored ones included, so steady rapid tapping keeps being
            // blocked.
            if ((currentTimeMillis - flSendGiftJumpQueue.getLastClickTime()) >= 500
            ) {
                if (selfInQueue) {
                    // A counter kept in SKV limits the explanatory dialog to three showings: with
                    // a count of 2 it shows the dialog and stores 3, and the next click goes
                    // straight to the gift dialog.
                    val sendGiftCount = SKV.single().getInt("send_gift_jump_queue", 0)
                    if (sendGiftCount < 3) {
                        // The host is dismissed first, and the tip dialog is shown on the
                        // activity's fragment manager so it does not depend on this fragment.
                        pushSeatCallBack?.onDismiss()
                        (activity as? FragmentActivity)?.let { fragmentActivity ->
                            val attributeConfig = RingThemeDialog.AttributeConfig().apply {
                                setTitle("给麦上用户送礼大于99灵魂力\n可立刻享受插队权益哦")
                                setTitleOnly(true)
                                setConfirmText("知道了")
                                setSingleConfirmButton(true)
                                setDismissOnConfirm(true)
                                setConfirmListener {
                                    val alleTorDriver = getAlleTorDriver(dataBus)
                                    alleTorDriver?.getContainer()?.sendBlockMessage(BlockMessage.MSG_OPEN_GIFT_DIALOG)
                                }
                            }
                            val ringThemeDialog = RingThemeDialog.create(attributeConfig)
                            ringThemeDialog.showDialog(fragmentActivity.supportFragmentManager)
                            // The counter is incremented when the dialog is shown, not when it is
                            // confirmed.
                            SKV.single().putInt("send_gift_jump_queue", sendGiftCount + 1)
                        }
                    } else {
                        pushSeatCallBack?.onDismiss()
                        val alleTorDriver = getAlleTorDriver(dataBus)
                        alleTorDriver?.getContainer()?.sendBlockMessage(BlockMessage.MSG_OPEN_GIFT_DIALOG)
                    }
                } else {
                    // A user who is not queued applies for seat type 4 with no tag, using the room
                    // id captured in onViewCreated.
                    val paramsMap = mutableMapOf<String, Any>()
                    paramsMap["outerRoomType"] = "chat_live"
                    paramsMap["outerRoomId"] = outerRoomId
                    paramsMap["seatType"] = 4
                    paramsMap["seatTag"] = IfYouSeatTagEnum.NONE.type
                    AlleTorRequests.applyToSeat(paramsMap).toAutoDispose(this).subscribe(object : HttpSubscriber<SpeedMatchUpdateResult>() {
                        override fun success(result: SpeedMatchUpdateResult?) {
                            // Only an explicit false result shows the server message. A true or
                            // null result dismisses the host and posts SPEED_UPDATE_MSG to the
                            // room container.
                            if (result?.result == false) {
                                result.resMsg?.let { toast(it) }
                            } else {
                                pushSeatCallBack?.onDismiss()
                                val alleTorDriver = getAlleTorDriver(dataBus)
                                alleTorDriver?.getContainer()?.sendBlockMessage(BlockMessage.SPEED_UPDATE_MSG)
                            }
                        }

                        override fun error(code: Int, message: String?) {
                            toast(message ?: "")
                        }
                    })
                }
            }
            flSendGiftJumpQueue.setLastClickTime(currentTimeMillis)
        }
        //设置列表
        rvBannedUsers?.layoutManager = LinearLayoutManager(context)
        rvBannedUsers?.adapter = adapter
        // An adapter empty view is attached, but isUseEmpty is set to false below, so the
        // fragment's own emptyView handles empty and error states.
        context?.let { adapter.setEmptyView(CommonEmptyView(it)) }

        adapter.loadMoreModule.apply {
            loadMoreView = ViewLoadMoreView()
            setOnLoadMoreListener { onLoadMoreRequested() }
        }
        // The adapter receives selectSeatId and pageType, which it uses when rendering rows.
        adapter.setSelectSeatId(selectSeatId)
        adapter.setPageType(pageType)
        adapter.isUseEmpty = false
        setupListeners()
        loadUserList()
        observeSpeedMatchResult()
        // loadUserList is asynchronous, so this error-style empty view normally appears before the
        // response arrives, and a non-empty response then hides it.
        showEmptyState(hasUserList = true, hasError = true)
        // Runs last so the seat type can override the visibility set by the pageType check.
        updateGiftJumpQueueButton()
    }

    fun isActivityAlive(): Boolean {
        // The activity counts as alive only when it is non-null, not destroyed and not finishing;
        // isActivityGone is the negation.
        return activity != null && activity?.isDestroyed != true && activity?.isFinishing != true
    }

    fun isActivityGone(): Boolean = !isActivityAlive()

    companion object {
        // pageType defaults to 7, and a null selectSeatId is stored as "". The DataBus is set
        // directly on the instance rather than in the Bundle.
        @JvmStatic
        fun newInstance(
            dataBus: DataBus?,
            pageType: Int = 7,
            selectSeatId: String? = "",
            needScrollToBottom: Boolean = false
        ): PushGuestSeatListFragment {
            val guestUserListDialog = PushGuestSeatListFragment()
            val bundle = Bundle()
            bundle.putInt("pageType", pageType)
            bundle.putString("selectSeatId", selectSeatId ?: "")
            bundle.putBoolean("needScrollToBottom", needScrollToBottom)
            guestUserListDialog.setArguments(bundle)
            guestUserListDialog.dataBus = dataBus
            return guestUserListDialog
        }
    }
}
