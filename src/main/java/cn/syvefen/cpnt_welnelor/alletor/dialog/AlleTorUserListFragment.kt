/*
 * Shows a paged list of room users and runs seat and manager actions on them. onViewCreated gets
 * the room id and heart-beat model from the driver found through dataBus, reads pageType and
 * selectSeatId from the arguments, sets up the adapter and loads the first page. loadUsers stores
 * a cursor (offset, sortOffset, index), and the load-more listener sends it back to fetch the next
 * page. pageType 41, 42 or 43 changes both the request and what a tap does: the row button runs
 * clearSeat, showInviteDialog or blockUser. Other page types forward the tap to the parent
 * OnlineUsersDialog or open a user card.
 */
package cn.syvefen.cpnt_welnelor.alletor.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.party.api.AlleTorRequests
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.view.CommonGuideDialog
import cn.syvefen.android.utils.toAutoDispose
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.adapter.AlleTorUserListAdapter
import cn.syvefen.cpnt_welnelor.bean.HeartBeatModel
import cn.syvefen.cpnt_welnelor.bean.OnlineUserModel
import cn.syvefen.cpnt_welnelor.bean.RequestResult
import cn.syvefen.cpnt_welnelor.bean.SetManagerModel
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.widget.ViewLoadMoreView
import cn.syvefen.lib.utils.ext.stringToInt
import com.chad.library.adapter.base.BaseQuickAdapter
import com.walid.rxretrofit.HttpSubscriber
import app.profile.UserSession
import app.http.HttpCallback
import app.util2.ToastUtils

class AlleTorUserListFragment : BaseKotlinFragment() {

    /**
     * Stays 2 until onViewCreated reads the arguments. It then picks the empty image, the adapter
     * mode, the request endpoint and the click behaviour.
     */
    private var pageType: Int = 2
    private var roomId: String = ""
    /**
     * Paging cursor taken from the last response that carried a user list. The load-more listener
     * sends it back unchanged.
     */
    private var offset: Long = 0
    private var index: Int = 0
    private var sortOffset: String = ""
    /**
     * Set only by newInstance and never restored from the arguments. It must be assigned before
     * the view is created, because userAdapter and every driver lookup read it.
     */
    private var dataBus: DataBus? = null
    private var selectSeatId = 0
    private var heartBeatModel: HeartBeatModel? = null

    /**
     * Built on first access in onViewCreated, so the adapter captures whatever dataBus holds at
     * that moment.
     */
    private val userAdapter: AlleTorUserListAdapter by lazy { AlleTorUserListAdapter(dataBus) }
    /**
     * Lazy because building it needs requireContext, which is only valid once the fragment is
     * attached.
     */
    private val emptyView: CommonEmptyView by lazy { getEmptyView(requireContext()) }

    private fun getEmptyView(context: Context): CommonEmptyView {
        return CommonEmptyView(context).apply {
            emptyActionText = ""
            emptyDesc = "还没有符合条件的成员哦～"
            emptyMarginTop = dp(129)
            emptyImage = R.drawable.c_vp_image_empty_banned
        }
    }

    override fun getRootLayoutRes(): Int = R.layout.c_vp_fragment_online_users

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val driver = getAlleTorDriver(dataBus)
        roomId = driver?.roomId ?: ""
        // Bundle.getInt returns 0 for a missing key. So the fallback of 2 for pageType applies
        // only when there are no arguments at all.
        selectSeatId = arguments?.getInt("selectSeatId") ?: 0
        pageType = arguments?.getInt("pageType") ?: 2
        heartBeatModel = driver?.getX(RoomBlocks.heartBeatBlock)

        if (pageType == 2) {
            emptyView.emptyImage = R.drawable.c_vp_image_empty_banned
        } else {
            emptyView.emptyImage = R.drawable.c_vp_image_empty_followed
        }

        userAdapter.setEmptyView(emptyView)
        val rvBannedUsers = requireView().findViewById<RecyclerView>(R.id.rvBannedUsers)
        rvBannedUsers?.layoutManager = LinearLayoutManager(context)
        rvBannedUsers?.adapter = userAdapter

        // Each load-more request resends the cursor that the previous page stored in the fields.
        userAdapter.loadMoreModule.apply {
            loadMoreView = ViewLoadMoreView()
            setOnLoadMoreListener { loadUsers(roomId, offset, sortOffset, index) }
        }

        userAdapter.setSelectSeatId(selectSeatId)
        userAdapter.setPageType(pageType)
        userAdapter.setHeartBeatModel(heartBeatModel)
        // Keeps the empty view hidden until the first response arrives. Otherwise an empty list
        // would show the empty view while it is still loading.
        userAdapter.isUseEmpty = false

        initListeners()
        // The first page always starts from offset 0, with an empty sortOffset and index 0.
        loadUsers(roomId, 0)
    }

    override fun initView() {}

    private fun initListeners() {
        userAdapter.addChildClickViewIds(R.id.tvOperation)
        // Only taps on tvOperation reach this listener, because that is the only child id
        // registered above.
        userAdapter.setOnItemChildClickListener { a, v, p ->
            handleItemChildClick(a, v, p)
        }

        userAdapter.setOnItemClickListener { a, v, p ->
            handleItemClick(a, v, p)
        }

        requireView().findViewById<SwipeRefreshLayout?>(R.id.refreshLayout)?.setOnRefreshListener {
            handleRefresh()
        }
    }

    /**
     * Only non-special page types open a user card, sent as MSG_SHOW_USER_CARD through the
     * driver's container. In types 41 to 43 a row tap does nothing.
     */
    private fun handleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (!isSpecialPageType()) {
            val data = adapter.getItem(position) as? RoomUser
            if (data != null) {
                val driver = getAlleTorDriver(dataBus)
                driver?.getContainer()?.sendBlockMessageWithData(BlockMessage.MSG_SHOW_USER_CARD, data)
            }
        }
    }

    /**
     * Clearing the adapter first makes the next response replace the list instead of appending to
     * it. The new cursor then overwrites the stored one.
     */
    private fun handleRefresh() {
        userAdapter.setNewInstance(mutableListOf())
        loadUsers(roomId, 0)
    }

    /**
     * In special page types, an owner row always goes to clearSeat. Otherwise selectSeatId
     * decides: for example, pageType 42 with seat 1002 opens the invite dialog, while any other
     * seat calls blockUser. In other page types the user goes to the parent dialog's
     * userClickListener.
     */
    private fun handleItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val data = adapter.getItem(position) as RoomUser?
        if (isSpecialPageType()) {
            if (data != null && data.isOwner) {
                clearSeat(data, view)
            } else if (selectSeatId == 1002) {
                showInviteDialog(data, view)
            } else {
                blockUser(data, view)
            }
        } else {
            if (parentFragment is OnlineUsersDialog) {
                data?.let { (parentFragment as OnlineUsersDialog?)?.userClickListener?.invoke(it) }
            }
        }
    }

    /**
     * Sends sitByMaster for the selected seat with sitType 1. The button is relabelled unless the
     * response reports failure, in which case the failure message is toasted.
     */
    private fun clearSeat(data: RoomUser?, view: View) {
        val params = mapOf<String, Any>(
            "roomId" to roomId,
            "seatId" to selectSeatId,
            "sitType" to 1
        )
        AlleTorRequests.sitByMaster(params).toAutoDispose(this).subscribe(
            HttpSubscriber.create(object : HttpCallback<RequestResult<Any>>() {
                override fun onNext(requestResult: RequestResult<Any>?) {
                    if (requestResult == null || requestResult.result) {
                        bindUserLabel(view, data)
                    } else {
                        toast(requestResult.failedMsg)
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                }
            })
        )
    }

    /**
     * Calls inviteUpSeat for the selected seat. On a successful result the tapped button is
     * relabelled; otherwise the failure message is toasted.
     */
    private fun blockUser(data: RoomUser?, view: View) {
        val params = hashMapOf<String, Any>("roomId" to roomId, "seatId" to selectSeatId)
        // The target user is added only when encryption returns a value. Otherwise the request
        // carries just the room and seat.
        UserSession.encryptUserIdValue(data?.userId)?.let { params["targetUserIdEcpt"] = it }
        AlleTorRequests.inviteUpSeat(params).toAutoDispose(this).subscribe(
            HttpSubscriber.create(object : HttpCallback<RequestResult<Any>>() {
                override fun onNext(requestResult: RequestResult<Any>?) {
                    if (requestResult != null && requestResult.result) {
                        bindUserLabel(view, data)
                    } else {
                        toast(requestResult?.failedMsg.toString())
                    }
                    // Tracked after every response, whether it succeeded or failed, but not on a
                    // transport error.
                    RoomChatEventUtilsV2.trackInfoCardInviteOpenMicClick()
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    toast(msg ?: "")
                }
            })
        )
    }

    /**
     * Invites the user to be manager of the room. The outcome is read from SetManagerModel.success
     * rather than a RequestResult.
     */
    private fun setManager(data: RoomUser?, view: View, dialog: Dialog?) {
        AlleTorRequests.inviteBeManager(roomId, UserSession.encryptUserIdValue(data?.userId)).toAutoDispose(this).subscribe(HttpSubscriber.create(object : HttpCallback<SetManagerModel>() {
            override fun onNext(requestResult: SetManagerModel?) {
                // The dialog is dismissed only while the activity is alive, so it is never touched
                // after the activity is finishing or destroyed.
                if (isActivityAlive()) {
                    dialog?.dismiss()
                }
                if (requestResult != null && requestResult.success) {
                    bindUserLabel(view, data)
                } else {
                    toast(requestResult?.content.toString())
                }
            }

            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
            }
        }))
    }

    /**
     * Creates no dialog once the activity is gone. The exposure event is tracked after the dialog
     * is shown.
     */
    private fun showInviteDialog(data: RoomUser?, view: View) {
        if (isActivityGone()) return

        val managerDialog = CommonGuideDialog(requireContext(), R.layout.c_vp_dialog_manager_invite)
        managerDialog.setBgTransparent()
        managerDialog.setConfig({ bindInviteDialog(data, view, it) }, false)
        managerDialog.show()

        RoomChatEventUtilsV2.trackAdminInvitePopupExp()
    }

    private fun bindInviteDialog(data: RoomUser?, view: View, dialog: Dialog) {
        dialog.findViewById<TextView>(R.id.tv_content).text = "你邀请对方成为主持，心动\n模式的主持是房间管理员哦"
        val tvWhyContent = dialog.findViewById<TextView>(R.id.tv_why_content)
        // Lets the explanation text scroll inside its fixed-size view.
        tvWhyContent.movementMethod = ScrollingMovementMethod.getInstance()
        dialog.findViewById<View>(R.id.tv_not_invite).setOnClickListener {
            dismissDialog(dialog, it)
        }
        val confirmView: View = dialog.findViewById(R.id.tv_confirm_invite)
        confirmView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val currentTime = System.currentTimeMillis()
                // Taps less than 500 ms after the previously recorded one are ignored.
                if (currentTime - confirmView.getLastClickTime() >= 500L) {
                    // While the heart-beat model reports the user on the host seat, the invite is
                    // refused with a toast and no request is sent.
                    if (heartBeatModel != null && heartBeatModel!!.isOnHostSeat()) {
                        toast("你需要离开主持位")
                    } else {
                        setManager(data, view, dialog)
                    }
                }
                // Every tap records its time, accepted or not. So rapid taps keep being ignored
                // until 500 ms pass without one.
                confirmView.setLastClickTime(currentTime)
            }
        })
        dialog.findViewById<View>(R.id.tv_why).setOnClickListener { toggleWhyContent(tvWhyContent, dialog, it) }
    }

    private fun toggleWhyContent(
        tvWhyContent: TextView,
        dialog: Dialog,
        view: View
    ) {
        // The arrow sits at 0 degrees while the explanation is visible and at 180 degrees while it
        // is hidden.
        if (tvWhyContent.visibility == View.GONE) {
            dialog.findViewById<View>(R.id.iv_arrow).rotation = 0f
            tvWhyContent.visibility = View.VISIBLE
        } else {
            dialog.findViewById<View>(R.id.iv_arrow).rotation = 180f
            tvWhyContent.visibility = View.GONE
        }
    }

    private fun dismissDialog(dialog: Dialog, view: View?) {
        dialog.dismiss()
    }

    /**
     * Special page types fetch the game user list, which also sends source 4. Other types fetch
     * the online list. Both requests send the same cursor fields.
     */
    private fun loadUsers(roomId: String, offset: Long = 0, sortOffset: String = "", index: Int = 0) {
        val observable = if (isSpecialPageType()) {
            AlleTorRequests.getGameUserList(
                mapOf(
                    "roomId" to roomId,
                    "pageType" to "4".stringToInt(),
                    "offset" to offset,
                    "source" to 4,
                    "pageType" to pageType,
                    "sortOffset" to sortOffset,
                    "index" to index
                )
            )
        } else {
            AlleTorRequests.getOnlineUserList(
                mapOf(
                    "roomId" to roomId,
                    "pageType" to pageType,
                    "offset" to offset,
                    "sortOffset" to sortOffset,
                    "index" to index
                )
            )
        }
        observable.toAutoDispose(this).subscribe(HttpSubscriber.create(object :
            HttpCallback<RequestResult<OnlineUserModel>>() {

            override fun onNext(result: RequestResult<OnlineUserModel>?) {
                // Both loading indicators are stopped before the result is checked, so they end
                // even when the response is null or failed.
                userAdapter.loadMoreModule.loadMoreComplete()
                requireView().findViewById<SwipeRefreshLayout?>(R.id.refreshLayout)?.isRefreshing =
                    false
                // A null response ends silently with no toast, and the cursor is left unchanged.
                if (result == null) return
                if (!result.result) {
                    ToastUtils.showFormattedText(result.failedMsg)
                    return
                }

                val data = result.data ?: return

                val users = data.roomerModelList
                if (users != null) {
                    // If the adapter is empty, for example after `handleRefresh` clears it, the
                    // page replaces the list instead of appending to it. An empty first page
                    // shows the empty view.
                    if (userAdapter.data == null || userAdapter.data.isEmpty()) {
                        userAdapter.isUseEmpty = true
                        if (users.isNotEmpty()) {
                            userAdapter.setNewInstance(users)
                        } else {
                            userAdapter.notifyDataSetChanged()
                        }
                    } else {
                        userAdapter.addData(users)
                    }
                    // For example, a first page returning offset 20 and index 1 makes the next
                    // load-more call send offset 20 and index 1. A missing sortOffset is stored as
                    // empty and a missing index as 0.
                    this@AlleTorUserListFragment.offset = data.offset
                    this@AlleTorUserListFragment.sortOffset = data.sortOffset ?: ""
                    this@AlleTorUserListFragment.index = data.index ?: 0
                }

                // Marks the list complete so no further load-more requests fire. This is checked
                // even when the user list is null.
                if (!data.hasNext) {
                    userAdapter.loadMoreModule.loadMoreEnd()
                }
            }

            // A transport error stops the refresh spinner and toasts the message. The cursor and
            // the list stay as they were.
            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                requireView().findViewById<SwipeRefreshLayout?>(R.id.refreshLayout)?.isRefreshing =
                    false
                toast(msg ?: "")
            }
        }))
    }

    /**
     * The view is cast to TextView, since only tvOperation is wired to these actions. The label
     * comes from the local user object's manager and owner flags, not from the server response.
     */
    private fun bindUserLabel(view: View, user: RoomUser?) {
        (view as TextView).apply {
            text = if (user?.isManager == true || user?.isOwner == true) {
                getString(R.string.c_vp_participated)
            } else {
                getString(R.string.c_vp_invited)
            }
            setTextColor(resources.getColor(R.color.color_s06))
            setBackgroundResource(R.drawable.c_vp_bg_color_04_corner_14)
        }
    }

    /**
     * Page types 41, 42 and 43 use the game list and the seat actions; every other value uses the
     * online list.
     */
    private fun isSpecialPageType(): Boolean {
        return pageType == 41 || pageType == 42 || pageType == 43
    }

    /**
     * True only while an activity is attached that is neither finishing nor destroyed.
     */
    fun isActivityAlive(): Boolean = activity != null && activity?.isDestroyed == false && activity?.isFinishing == false
    fun isActivityGone(): Boolean = !isActivityAlive()

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Only pageType and selectSeatId go into the arguments Bundle. A null selectSeatId is
         * stored as 0, and dataBus is kept only on the instance.
         */
        @JvmStatic
        fun newInstance(
            dataBus: DataBus?,
            pageType: Int = 2,
            selectSeatId: Int? = 0
        ): AlleTorUserListFragment {
            val args = Bundle()
            args.putInt("pageType", pageType)
            val model = AlleTorUserListFragment()
            args.putInt("selectSeatId", selectSeatId ?: 0)
            model.arguments = args
            model.dataBus = dataBus
            return model
        }
    }
}
