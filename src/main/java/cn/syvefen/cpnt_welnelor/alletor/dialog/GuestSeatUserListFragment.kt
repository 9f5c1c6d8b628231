/*
 * Shows a pull-to-refresh list of users queued for or sitting in seat type 3 of a chat_live room,
 * with a header card for the current user and an apply button when they are absent. Data flows
 * from querySeatUserList through handleUserList, which fills the header or wires the apply button,
 * and then into mAdapter. In pageType 4, row buttons switch a user's tag between normal and VIP or
 * remove them via closeMicro; in pageType 6, only the current user's own cancel action reacts.
 * dataBus from newInstance must be set before the view is created, because the room driver, room
 * id and adapter all read it. Non-null results from the view model's operateResultLive close the
 * host through closeCallBack.
 */
package cn.syvefen.cpnt_welnelor.alletor.dialog

import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.isCurrentUser
import cn.syvefen.cpnt_welnelor.alletor.isOwnerOrManager
import cn.syvefen.cpnt_welnelor.alletor.roomId
import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Size
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.party.api.AlleTorRequests
import app.http.HttpCallback
import app.profile.UserSession
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.lib_dialog.RingThemeDialog
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.utils.visibleOrGone
import com.uber.autodispose.autoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.adapter.GuestSeatUserListAdapter
import cn.syvefen.cpnt_welnelor.bean.IfYouSeatOperationTypeEnum
import cn.syvefen.cpnt_welnelor.bean.IfYouSeatTagEnum
import cn.syvefen.cpnt_welnelor.bean.RequestResult
import cn.syvefen.cpnt_welnelor.bean.SpeedMatchUpdateResult
import cn.syvefen.cpnt_welnelor.bean.SpeedMatchUserModel
import cn.syvefen.cpnt_welnelor.bean.UserListResult
import cn.syvefen.cpnt_welnelor.callback.ICloseDialogCallBack
import cn.syvefen.cpnt_welnelor.callback.IUpdateBtnCallBack
import cn.syvefen.cpnt_welnelor.mvvm.SpeedMatchViewModel
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.widget.ViewLoadMoreView
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.gone
import cn.syvefen.lib.utils.ext.setLastClickTime
import cn.syvefen.lib.utils.ext.visible
import cn.syvefen.lib.widget.toast.ToastPresenter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.walid.rxretrofit.HttpSubscriber
import app.util2.DisplayUtils
import app.util2.NetworkUtils
import java.util.ArrayList
import java.util.LinkedHashMap

class GuestSeatUserListFragment : BaseKotlinFragment() {
    companion object {
        @JvmStatic
        fun newInstance(dataBus: DataBus?, pageType: Int = 6, selectSeatId: String? = "", mNeedScrollToBottom: Boolean = false): GuestSeatUserListFragment {
            val args = Bundle()
            args.putInt("pageType", pageType)
            return GuestSeatUserListFragment().apply {
                arguments = args.apply {
                    putString("selectSeatId", selectSeatId)
                    putBoolean("needScrollToBottom", mNeedScrollToBottom)
                }
            }.also { it.dataBus = dataBus }
        }
    }

    /**
     * When true, or when selectSeatId is non-empty, the first filled page scrolls to its last row.
     */
    private var refreshNeedScrollToBottom = false
    /**
     * Source of the room driver that supplies the room id, owner or manager status and the mySeat
     * block; the adapter is built with it too.
     */
    private var dataBus: DataBus? = null
    /**
     * Invoked by observeResult whenever the view model publishes a non-null operation result.
     */
    private var closeCallBack: ICloseDialogCallBack? = null
    override fun initView() {}

    override fun getRootLayoutRes(): Int {
        return R.layout.c_vp_fragment_guest_seats_user
    }

    @SuppressLint("AutoDispose", "CheckResult")
    private fun sendSeatUpdate(userId: String, adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int, seatTag: String?) {
        // A null driver leaves roomId null, and that null is passed to closeMicro as is.
        val alleTorDriver = getAlleTorDriver(dataBus)
        val roomId = alleTorDriver?.let { it.roomId }
        // The user id is encrypted before it is sent, and each outcome is answered by a toast or
        // by restyling the clicked row.
        AlleTorRequests.closeMicro(roomId, UserSession.encryptUserIdValue(userId)).subscribeWith(HttpSubscriber.create(object : HttpCallback<RequestResult<Any>>() {
            override fun onNext(t: RequestResult<Any>?) {
                // A null response and a response with result false are both treated as failure,
                // and the toast falls back to an empty message.
                if (t == null || !t.result) {
                    toast(t?.failedMsg ?: "")
                } else {
                    // A null tag counts as normal. The clicked view is the button itself, so
                    // findViewById on it returns that same view when its id matches.
                    if (seatTag == null || seatTag == "normal") {
                        view.findViewById<TextView>(R.id.tvOperation).apply {
                            setTextColor(ContextCompat.getColor(requireContext(), R.color.color_s_02))
                            setBackgroundResource(R.drawable.c_vp_shape_tag_vip_guest_normal)
                        }
                        (adapter.getItem(position) as SpeedMatchUserModel).setSeatType(0)
                    } else if (seatTag == "vip") {
                        view.findViewById<TextView>(R.id.tvOperationZero).apply {
                            setTextColor(ContextCompat.getColor(requireContext(), R.color.color_s_02))
                            setBackgroundResource(R.drawable.c_vp_shape_tag_vip_guest_normal)
                        }
                        (adapter.getItem(position) as SpeedMatchUserModel).setSeatTag(IfYouSeatTagEnum.NONE.type)
                    }
                }
            }
        }))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val alleTorDriver = getAlleTorDriver(dataBus)
        // Read once here and reused as outerRoomId by both apply-button click handlers.
        outerRoomId = alleTorDriver?.let { it.roomId } ?: ""
        selectSeatId = arguments?.getString("selectSeatId") ?: ""
        refreshNeedScrollToBottom = arguments?.getBoolean("needScrollToBottom") ?: false
        // Arguments are read before the adapter is configured, because setSelectSeatId and
        // setPageType depend on them.
        pageType = arguments?.getInt("pageType") ?: 6
        // 配置RecyclerView
        view.findViewById<RecyclerView>(R.id.rvBannedUsers)?.apply {
            layoutManager = LinearLayoutManager(this@GuestSeatUserListFragment.context)
            adapter = mAdapter
        }
        context?.let {
            // This adapter empty view stays hidden because isUseEmpty is set false below;
            // showEmptyState toggles the layout's own emptyView instead.
            mAdapter.setEmptyView(CommonEmptyView(it))
        }
        mAdapter.loadMoreModule.apply {
            loadMoreView = ViewLoadMoreView()
            // A load-more trigger repeats the same full query. The result is appended when the
            // adapter already holds data.
            setOnLoadMoreListener { loadUserList() }
        }
        mAdapter.setSelectSeatId((selectSeatId))
        mAdapter.setPageType(pageType)
        mAdapter.isUseEmpty = false
        // These calls need the created view: updateApplyButton and bindListeners look up views in
        // it, and the first load follows them.
        updateApplyButton()
        bindListeners()
        loadUserList()
        // The request is asynchronous, so the list area stays visible while it loads and the
        // response or error decides whether the empty view is shown.
        showEmptyState(false)
        // Observation is tied to viewLifecycleOwner, so it stops when the view is destroyed.
        observeResult()
    }

    /**
     * Guards the dialog methods so that no dialog is shown for a missing, finishing or destroyed
     * activity.
     */
    fun isActivityDead(): Boolean {
        return !isActivityAlive()
    }

    fun isActivityAlive(): Boolean {

        val activity = activity
        return activity != null && !activity!!.isDestroyed() && !activity!!.isFinishing()
    }

    /**
     * The pendant is drawn 20% larger than a 52dp avatar; with a dpToPx(52) of 156 px this gives
     * 187.2, truncated to 187.
     */
    private val avatarSize = (1.2f * DisplayUtils.dpToPx(52f)).toInt()
    /**
     * ViewModel scoped to this fragment, shared by the row handlers, the cancel dialog and
     * observeResult.
     */
    private val speedMatchUserModel by lazy { ViewModelProvider(this).get(SpeedMatchViewModel::class.java) }
    /**
     * Built lazily on first use in onViewCreated, so it picks up the dataBus that newInstance
     * assigned; seat type 3 matches every request in this class.
     */
    private val mAdapter: GuestSeatUserListAdapter by lazy {
        GuestSeatUserListAdapter(dataBus, seatType = 3)
    }

    private var outerRoomId = ""
    private var pageType: Int = 6
    private var selectSeatId = ""

    private fun loadUserList() {
        val alleTorDriver = getAlleTorDriver(dataBus)
        // Requests the seat-type-3 list for the room and disposes the subscription with the
        // fragment lifecycle. The result both stops the refresh spinner and ends the load-more
        // state.
        AlleTorRequests.querySeatUserList("chat_live", alleTorDriver?.let { it.roomId }, 3).autoDispose(AndroidLifecycleScopeProvider.from(this)).subscribe(HttpSubscriber.create(object : HttpCallback<UserListResult?>() {
            override fun onNext(result: UserListResult?) {

                mAdapter.loadMoreModule.loadMoreComplete()
                requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                if (result != null) {
                    // Runs for every non-null result, even an empty list, so the header card or
                    // apply button is refreshed before the list itself.
                    handleUserList(result.userList)
                    if (!result.userList.isNullOrEmpty()) {
                        showEmptyState(false)
                        result.userList?.let { userList ->
                            if (mAdapter.data == null || mAdapter.data.isEmpty()) {
                                if (userList.isEmpty()) {
                                    showEmptyState(true)
                                } else {
                                    mAdapter.setNewInstance(userList)
                                    if (selectSeatId.isNotEmpty() || refreshNeedScrollToBottom) {

                                        view?.findViewById<RecyclerView>(R.id.rvBannedUsers)?.apply {
                                            // Jumps to the last row: for 5 users the scroll goes
                                            // to position 4.
                                            scrollToPosition(userList.size - 1)
                                        }
                                    }
                                }
                            } else {
                                mAdapter.addData(userList)
                            }
                        }
                        // The request carries no page or offset, so after any non-empty result the
                        // load-more footer moves to its end state.
                        mAdapter.loadMoreModule.loadMoreEnd()
                    } else {
                        // An empty response shows the empty view only when nothing is already
                        // listed; otherwise earlier rows stay visible.
                        showEmptyState(mAdapter.data == null || mAdapter.data.isEmpty())
                    }
                }
            }

            override fun onError(code: Int, errorMessage: String?) {

                super.onError(code, errorMessage)
                requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                // Error state switches the empty view to the network-error text and shows a reload
                // action that calls loadUserList again.
                showEmptyState(true, true)
                toast(errorMessage ?: "")
            }
        }))
    }

    /**
     * Scans the whole list for the current user's id and fills the header card with that index; a
     * user listed twice is bound once per match.
     */
    private fun handleUserList(userList: List<SpeedMatchUserModel>?) {
        userList?.let { list ->
            var isInList = false
            list.forEachIndexed { index, model ->
                if (model.getUserId() == UserSession.getCurrentUserId()) {

                    bindSeatItem(true, index, model)
                    isInList = true
                }
            }

            // When the current user is missing, including on an empty list, the apply button is
            // shown and a debounced handler is attached for a normal-tag seat of type 3.
            if (!isInList) {
                requireView().findViewById<TextView>(R.id.tvApplyGuestSeat).visible()
                view?.findViewById<TextView>(R.id.tvApplyGuestSeat)?.let { applyView ->
                    applyView.setOnClickListener {
                        // 500ms 内防止重复点击
                        val currentTimeMillis = System.currentTimeMillis()
                        // Taps less than 500 ms after the last accepted tap are dropped. For
                        // example, taps at 1000, 1300 and 1600 ms: 1300 is ignored and 1600
                        // passes, since 600 > 500.
                        if (currentTimeMillis - applyView.getLastClickTime() > 500L) {
                            applyView.setLastClickTime(currentTimeMillis)
                            val applyParams =
                                LinkedHashMap<String, Any>()
                            applyParams["outerRoomType"] = "chat_live"
                            applyParams["outerRoomId"] = outerRoomId
                            applyParams["seatType"] = 3
                            applyParams["seatTag"] = IfYouSeatTagEnum.NORMAL.type
                            AlleTorRequests.applyToSeat(applyParams).autoDispose(AndroidLifecycleScopeProvider.from(this@GuestSeatUserListFragment))
                                .subscribe(object :
                                    HttpSubscriber<SpeedMatchUpdateResult?>() {
                                    override fun success(updateResult: SpeedMatchUpdateResult?) {

                                        // Only an explicit false result counts as a refusal; a
                                        // null response or a null getResult falls through to the
                                        // success path.
                                        if (updateResult != null && updateResult.getResult() == false) {
                                            updateResult.getResMsg()?.let { toast(it) }
                                        } else {
                                            // On success the room container is told about the
                                            // speed update, then the adapter is emptied so that
                                            // the reload below replaces the list instead of
                                            // appending to it.
                                            getAlleTorDriver(dataBus)?.let {
                                                it.getContainer()?.let {
                                                    it.sendBlockMessage(BlockMessage.SPEED_UPDATE_MSG)
                                                }
                                            }
                                            mAdapter.data.clear()
                                            mAdapter.notifyDataSetChanged()
                                            loadUserList()
                                        }
                                    }

                                    override fun error(errorCode: Int, errorMsg: String?) {
                                        toast(errorMsg ?: "")
                                    }
                                })
                        }
                    }
                }
            }
        } ?: requireView().findViewById<View>(R.id.itemGift).gone()
    }

    /**
     * For the current user, fills the header card with rank, name, gift amount, avatar and an
     * action button. The other branch sets the apply button from the room's mySeat type.
     */
    private fun bindSeatItem(isCurrentUser: Boolean, index: Int, userModel: SpeedMatchUserModel?) {
        if (isCurrentUser) {

            requireView().findViewById<View>(R.id.itemGift).visible()
            view?.findViewById<FrameLayout>(R.id.flApplyGuestSeat)?.gone()
            userModel?.let {
                // Rank is one-based: the user at index 0 is shown as 1.
                view?.findViewById<TextView>(R.id.tvLabel)?.text = (index + 1).toString()
                view?.findViewById<TextView>(R.id.tvName)?.text = "${it.getSignature()}"
                view?.findViewById<TextView>(R.id.tvGiftValue)?.visible()
                view?.findViewById<TextView>(R.id.tvLabel)?.visible()
                requireView().findViewById<TextView>(R.id.tvGiftValue).text =
                    it.getGiveGiftAmount().toString()

                requireView().findViewById<RingAvatarView>(R.id.ivAvatar).apply {
                    HeadHelper.loadAvatarWithFlag(
                        this,
                        it.getAvatarName(),
                        it.getAvatarColor()
                    )
                }
                // The pendant is loaded at avatarSize and set on the avatar through a callback, so
                // it can appear after the avatar itself.
                HeadHelper.loadPendantWithListener(
                    it.getCommodityUrl(),
                    requireView().findViewById<RingAvatarView>(R.id.ivAvatar),
                    Size(avatarSize, avatarSize)
                ) { drawable ->
                    requireView().findViewById<RingAvatarView>(R.id.ivAvatar)
                        .setGuardianPendant(drawable)
                }
                requireView().findViewById<TextView>(R.id.tvOperation).apply {
                    visible()
                    requireView().findViewById<View>(R.id.headline).visible()
                    // Seat type 3 shows a non-clickable "seated" label. Any other type shows
                    // "cancel queue", which opens the confirmation dialog after the same 500 ms
                    // debounce.
                    if (it.getSeatType() == 3) {
                        text = "已入座"
                        setBackgroundResource(R.drawable.c_vp_tag_bg_s04_corner_14)
                        // A missing context gives color 0, which is fully transparent.
                        setTextColor(this@GuestSeatUserListFragment.context?.resources?.getColor(R.color.color_s_19) ?: 0)
                    } else {
                        text = "取消排队"
                        setBackgroundResource(R.drawable.c_vp_tag_bg_stoke_s01_corner_14)
                        setTextColor(this@GuestSeatUserListFragment.context?.resources?.getColor(R.color.color_s_01) ?: 0)
                        val operationView = this
                        operationView.setOnClickListener {
                            // 500ms 内防止重复点击
                            val currentTimeMillis = System.currentTimeMillis()
                            if (currentTimeMillis - operationView.getLastClickTime() > 500L) {
                                operationView.setLastClickTime(currentTimeMillis)
                                showCancelApplyGuest()
                            }
                        }
                    }
                }
            }
        } else {
            requireView().findViewById<View>(R.id.itemGift).gone()
            // The seat type comes from the speedMatchBlock's mySeat; any missing link in the chain
            // yields null, which matches no branch and leaves the views as they are.
            val seatInfoType = getAlleTorDriver(dataBus)
                ?.getX(RoomBlocks.speedMatchBlock)
                ?.dataDTO
                ?.mySeat
                ?.seatType
            when (seatInfoType) {
                // Seat type 4 hides the apply frame.
                4 -> {
                    view?.findViewById<FrameLayout>(R.id.flApplyGuestSeat)?.gone()
                }
                // Types 7, 0 and 5 re-run the owner or manager check and attach an apply handler
                // that requests the same seat type the driver reports.
                7, 0, 5 -> {
                    updateApplyButton()
                    view?.findViewById<TextView>(R.id.tvApplyGuestSeat)?.let { applyView ->
                        applyView.setOnClickListener {
                            // 500ms 内防止重复点击
                            val currentTimeMillis = System.currentTimeMillis()
                            if (currentTimeMillis - applyView.getLastClickTime() > 500L) {
                                applyView.setLastClickTime(currentTimeMillis)
                                val applyParams = LinkedHashMap<String, Any>().apply {
                                    this["outerRoomType"] = "chat_live"
                                    this["outerRoomId"] = outerRoomId
                                    // Within this branch seatInfoType is one of 7, 0 or 5, so the
                                    // fallback 0 is never used; a mySeat type of 5 sends seatType
                                    // 5.
                                    this["seatType"] = seatInfoType ?: 0
                                    this["seatTag"] = IfYouSeatTagEnum.NORMAL.type
                                }
                                AlleTorRequests.applyToSeat(applyParams)
                                    .autoDispose(AndroidLifecycleScopeProvider.from(this@GuestSeatUserListFragment))
                                    .subscribe(object :
                                        HttpSubscriber<SpeedMatchUpdateResult?>() {
                                        override fun success(updateResult: SpeedMatchUpdateResult?) {
                                            if (updateResult != null && updateResult.getResult() == false) {
                                                ToastPresenter.showString(updateResult.getResMsg())
                                            } else {

                                                // A successful apply only reloads, without clearing
                                                // the adapter first, so the returned rows are
                                                // appended to the existing ones.
                                                loadUserList()
                                            }
                                        }

                                        override fun error(errorCode: Int, errorMsg: String?) {
                                            toast(errorMsg ?: "")
                                        }
                                    })
                            }
                        }
                    }
                }
            }
        }
    }

    private fun updateApplyButton() {
        // Without a driver, the user is treated as neither owner nor manager and the apply frame
        // stays visible.
        val isOwnerOrManager = getAlleTorDriver(dataBus)?.isOwnerOrManager() ?: false
        view?.findViewById<FrameLayout>(R.id.flApplyGuestSeat)?.visibleOrGone(!isOwnerOrManager)
    }

    /**
     * isEmpty swaps the refresh layout for emptyView; isErrorState only chooses the message and
     * whether a reload action appears.
     */
    private fun showEmptyState(isEmpty: Boolean, isErrorState: Boolean = false) {

        when {
            isEmpty -> {
                requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).gone()
                requireView().findViewById<CommonEmptyView>(R.id.emptyView).apply {
                    // The no-applications hint appears only when the network is up and this is not
                    // an error; otherwise the network-error text is shown.
                    emptyDesc = if (NetworkUtils.isNetworkAvailable() && !isErrorState) "暂无用户申请，试试主动发送邀请吧" else "网络错误\n请检查网络连接后重试"

                    visibility = View.VISIBLE
                    // An empty action text is used outside the error state, where the reload
                    // action is not wanted.
                    emptyActionText = if (isErrorState) "重新加载" else ""
                    onActionClickListener = object : CommonEmptyView.OnActionClickListener {
                        override fun onActionClick(view: View) {
                            loadUserList()
                        }
                    }
                }
            }

            else -> {
                requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).visible()
                requireView().findViewById<CommonEmptyView>(R.id.emptyView).gone()
            }
        }
    }

    private fun bindListeners() {
        // Only these two row buttons report child clicks; the listener below dispatches on their
        // ids.
        mAdapter.addChildClickViewIds(R.id.tvOperation, R.id.tvOperationZero)


        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val roomUser = adapter.getItem(position) as SpeedMatchUserModel? ?: return@setOnItemChildClickListener
            when (view.id) {
                // pageType 6 only lets the current user cancel their own pending application.
                // pageType 4 handles the tag and removal actions, and other page types ignore the
                // click.
                R.id.tvOperation -> when (pageType) {
                    6 -> {
                        if (roomUser.isCurrentUser() && roomUser.getSeatType() != 3) {
                            showCancelApplyGuest()
                        }
                    }
                    4 -> {
                        // A seated user with a normal or null tag is offered removal. Otherwise,
                        // seat types 6 and 8 go through applySeat and all other types through a
                        // tag update; both end with the user seated as normal.
                        if (roomUser.getSeatType() == 3 && (roomUser.getSeatTag() == null || roomUser.getSeatTag() == IfYouSeatTagEnum.NORMAL.type)) {
                            showCancelGuestSeat(roomUser.getUserId(), adapter as BaseQuickAdapter<Any, BaseViewHolder>, view, position, roomUser.getSeatTag())
                        } else if (roomUser.getSeatType() != 6 && roomUser.getSeatType() != 8) {
                            speedMatchUserModel.operateSeat(dataBus, roomUser.getUserId(), IfYouSeatOperationTypeEnum.UPDATE_SEAT_TAG.type, 3, back = object : IUpdateBtnCallBack {
                                override fun updateBtnView(successSeat: String?) {
                                    // Success turns tvOperation green and resets tvOperationZero
                                    // in that row, then updates the model so later clicks see the
                                    // user seated with a normal tag.
                                    applySeatTagStyle(adapter.getViewByPosition(position, R.id.tvOperation) as TextView, true)
                                    applyVipTagStyle(adapter.getViewByPosition(position, R.id.tvOperationZero) as TextView, false)
                                    roomUser.setSeatTag(IfYouSeatTagEnum.NORMAL.type)
                                    roomUser.setSeatType(3)
                                }

                                override fun updateTopBtnView() {
                                    // 无后期数据更新
                                }
                            })
                        } else {
                            speedMatchUserModel.applySeat(dataBus, roomUser.getUserId(), 3, back = object : IUpdateBtnCallBack {
                                override fun updateBtnView(successSeat: String?) {

                                    applySeatTagStyle(adapter.getViewByPosition(position, R.id.tvOperation) as TextView, true)
                                    applyVipTagStyle(adapter.getViewByPosition(position, R.id.tvOperationZero) as TextView, false)
                                    roomUser.setSeatTag(IfYouSeatTagEnum.NORMAL.type)
                                    roomUser.setSeatType(3)
                                }

                                override fun updateTopBtnView() {
                                    // 无后期数据更新
                                }
                            })
                        }
                    }
                }
                // VIP counterpart of the normal branch above: a seated VIP is offered removal, and
                // otherwise the user is moved to a VIP seat of type 3.
                R.id.tvOperationZero -> if (pageType == 4) {
                    if (roomUser.getSeatType() == 3 && roomUser.getSeatTag() == IfYouSeatTagEnum.VIP.type) {
                        showCancelGuestSeat(roomUser.getUserId(), adapter as BaseQuickAdapter<Any, BaseViewHolder>, view, position, roomUser.getSeatTag())
                    } else if (roomUser.getSeatType() != 6 && roomUser.getSeatType() != 8) {
                        speedMatchUserModel.operateSeat(dataBus, roomUser.getUserId(), IfYouSeatOperationTypeEnum.UPDATE_SEAT_TAG.type, 3, IfYouSeatTagEnum.VIP.type, object : IUpdateBtnCallBack {
                            override fun updateBtnView(successSeat: String?) {
                                applySeatTagStyle(adapter.getViewByPosition(position, R.id.tvOperation) as TextView, false)
                                applyVipTagStyle(adapter.getViewByPosition(position, R.id.tvOperationZero) as TextView, true)
                                roomUser.setSeatTag(IfYouSeatTagEnum.VIP.type)
                                roomUser.setSeatType(3)
                            }

                            override fun updateTopBtnView() {
                                // 无后期数据更新
                            }
                        })
                    } else {
                        speedMatchUserModel.applySeat(dataBus, roomUser.getUserId(), 3, IfYouSeatTagEnum.VIP.type, object : IUpdateBtnCallBack {
                            override fun updateBtnView(successSeat: String?) {
                                applySeatTagStyle(adapter.getViewByPosition(position, R.id.tvOperation) as TextView, false)
                                applyVipTagStyle(adapter.getViewByPosition(position, R.id.tvOperationZero) as TextView, true)
                                roomUser.setSeatTag(IfYouSeatTagEnum.VIP.type)
                                roomUser.setSeatType(3)
                            }
                            override fun updateTopBtnView() {
                                // 无后期数据更新
                            }
                        })
                    }
                }
            }
        }
        mAdapter.setOnItemClickListener { adapter, _, position ->
        }

        // 下拉刷新
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            // A fresh empty list before reloading makes onNext take the replace branch instead of
            // appending.
            mAdapter.setNewInstance(ArrayList())
            loadUserList()
        }
    }

    fun setCloseCallBack(closeCallBack: ICloseDialogCallBack?) {
        this.closeCallBack = closeCallBack
    }

    /**
     * Colors tvOperation: green when true, neutral grey when false, which is the same pair
     * sendSeatUpdate uses for a removed normal seat.
     */
    private fun applySeatTagStyle(btn: TextView, isGreen: Boolean) {
        if (isGreen) {
            btn.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_s_00))
            btn.setBackgroundResource(R.drawable.c_vp_shape_tag_green_guest)
        } else {
            btn.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_s_02))
            btn.setBackgroundResource(R.drawable.c_vp_shape_tag_vip_guest_normal)
        }
    }

    /**
     * Yellow marks the VIP button as active; the lookup runs on the passed button, which has the
     * tvOperationZero id itself.
     */
    private fun applyVipTagStyle(btn: TextView, isYellow: Boolean) {
        if (isYellow) {
            btn.findViewById<TextView>(R.id.tvOperationZero).apply {
                setTextColor(ContextCompat.getColor(requireContext(), R.color.color_s_00))
                setBackgroundResource(R.drawable.c_vp_shape_tag_yellow_vip)
            }
        } else {
            btn.findViewById<TextView>(R.id.tvOperationZero).apply {
                setTextColor(ContextCompat.getColor(requireContext(), R.color.color_s_02))
                setBackgroundResource(R.drawable.c_vp_shape_tag_vip_guest_normal)
            }
        }
    }

    private fun showCancelApplyGuest() {
        if (isActivityDead()) {
            return
        }
        val configDialog = RingThemeDialog.AttributeConfig().apply {
            setTitle("取消申请将从队列离开")
            setTitleOnly(true)
            setConfirmText("确定")
            setCancelText("取消")
            setDismissOnConfirm(true)
            setDismissOnCancel(true)
            setConfirmListener {
                // Confirming cancels the current user's seat-3 application; any resulting
                // view-model value reaches observeResult.
                speedMatchUserModel.operateSeat(dataBus, UserSession.getCurrentUserId(), IfYouSeatOperationTypeEnum.CANCEL_SEAT_APPLY.type, 3)
            }
        }
        RingThemeDialog.create(configDialog).showDialog(childFragmentManager)
    }

    private fun showCancelGuestSeat(userId: String, adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int, seatTag: String?) {
        if (isActivityDead()) {
            return
        }
        val configDialog = RingThemeDialog.AttributeConfig().apply {
            setTitle("是否抱该用户下麦")
            setTitleOnly(true)
            setConfirmText("确定")
            setCancelText("取消")
            setDismissOnConfirm(true)
            setDismissOnCancel(true)
            setConfirmListener {
                // Removal runs only after confirmation and restyles the clicked row using the tag
                // it had at click time.
                sendSeatUpdate(userId, adapter, view, position, seatTag)
            }
        }
        RingThemeDialog.create(configDialog).showDialog(childFragmentManager)
    }

    private fun observeResult() {
        speedMatchUserModel.operateResultLive.observe(
            viewLifecycleOwner, Observer { result ->
                if (result == null) {
                    return@Observer
                }
                // Any non-null operation result, whatever its content, dismisses the host through
                // closeCallBack; nothing happens while no callback is set.
                closeCallBack?.onDismiss()
            }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
