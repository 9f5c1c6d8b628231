package cn.syvefen.cpnt_welnelor.alletor.page

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Checkable
import androidx.lifecycle.ViewModelProvider
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.media.rtc.RingRtcEngine
import cn.syvefen.android.utils.autoDispose
import cn.syvefen.cpnt_welnelor.ChatRoomListFragment
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.ChangeJoinModel
import cn.syvefen.cpnt_welnelor.bean.RequestResult
import cn.syvefen.cpnt_welnelor.mvvm.ActivityCenterVM
import cn.syvefen.cpnt_welnelor.mvvm.ChatRoomListViewModel
import cn.syvefen.cpnt_welnelor.alletor.AlleTorDataKeys
import cn.syvefen.cpnt_welnelor.alletor.AlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.AlleTorEnterHelper
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.getJoinRoomBean
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.ui.CreateChatRoomRouter
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.ui.chatroom.RoomIntentData
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.widget.toast.ToastPresenter
import co.MessageCenter
import com.walid.rxretrofit.HttpSubscriber
import app.http.HttpCallback
import app.party.api.AlleTorRequests

internal class AlleTorFragment {
    private class ApplyDriverRunnable(
        private val fragment: AlleTorFragment,
        private val driver: AlleTorDriver,
    ) : Runnable {
        override fun run() {
            // Both buses must hold the new driver before the container is set up and the ticket is
            // computed, since those steps run after it.
            fragment.dataBus.put(AlleTorDataKeys.cardSoulHouseDriver, driver)
            fragment.dataBus.get(AlleTorDataKeys.pageDataBus)
                ?.put(AlleTorDataKeys.pageSoulHouseDriver, driver)
            fragment.callSetupContainer()
            fragment.callHandleLiveHouseTicket(fragment.computeRoomTicket())
        }
    }

    private class ChangeJoinSubscriber(
        private val callback: ((Boolean) -> Unit)?,
    ) : HttpSubscriber<ChangeJoinModel>() {
        override fun success(result: ChangeJoinModel?) {
            if (result?.joinResult == true) {
                callback?.invoke(true)
            } else {
                when (result?.joinFailedCode) {
                    // Code 30 is reported to the caller as false, with no toast; every other
                    // failure, including a null result, shows the failure description.
                    30 -> callback?.invoke(false)
                    else -> ToastPresenter.showString(result?.joinFailedDesc)
                }
            }
        }

        override fun error(code: Int, message: String?) {
            ToastPresenter.showString(message)
        }
    }

    private class DriverChangedObserver(
        private val fragment: AlleTorFragment,
    ) : DataBus.IChanged<AlleTorDriver> {
        override fun onChanged(oldValue: AlleTorDriver?, t: AlleTorDriver?, isAdd: Boolean) {
            // Attaches a view model scoped to this fragment only when the new driver has none; a
            // null driver gets nothing.
            if (t?.getActivityCenterVM() == null) {
                val activityCenterVM = ViewModelProvider(fragment)[ActivityCenterVM::class.java]
                t?.setActivityCenterVM(activityCenterVM)
            }
        }
    }

    private class HideStateSubscriber(
        private val fragment: AlleTorFragment,
    ) : HttpCallback<Any>() {
        override fun onNext(any: Any?) {
            // After the view is destroyed the lookup yields null and the update is skipped.
            val stateView = fragment.view
                ?.findViewById<AlleTorStateView>(R.id.soulHouseStateView)
            stateView?.updateFollowState(false)
        }
    }

    private class MaskCallback(
        private val fragment: AlleTorFragment,
    ) : AlleTorJoinMaskView.IMaskCallback {
        private class ClearCreatePendingRunnable(
            private val fragment: AlleTorFragment,
        ) : Runnable {
            override fun run() {
                fragment.setJoinInProgress(false)
                fragment.handler.removeCallbacks(this)
            }
        }

        private class ClearJoinPendingRunnable(
            private val fragment: AlleTorFragment,
        ) : Runnable {
            override fun run() {
                fragment.setJoinInProgress(false)
                fragment.handler.removeCallbacks(this)
            }
        }

        private class FollowUserSubscriber(
            private val fragment: AlleTorFragment,
        ) : HttpCallback<Any>() {
            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                val maskView = fragment.view
                    ?.findViewById<AlleTorStateView>(R.id.soulHouseStateView)
                    ?.findViewById<AlleTorJoinMaskView>(R.id.maskView)
                // A failed follow hides the follow control on the mask; a successful one shows it
                // and notifies the container.
                maskView?.setFollowVisible(false)
            }

            override fun onNext(t: Any?) {
                val maskView = fragment.view
                    ?.findViewById<AlleTorStateView>(R.id.soulHouseStateView)
                    ?.findViewById<AlleTorJoinMaskView>(R.id.maskView)
                maskView?.setFollowVisible(true)
                fragment.container?.sendMessage(BlockMessage.MSG_FOLLOW_OWNER_NOTIFY)
            }
        }

        override fun createRoom() {
            if (fragment.isJoinInProgress) {
                fragment.setJoinInProgress(false)
                return
            }
            fragment.setJoinInProgress(true)
            // The flag is cleared 50 ms later, so a second tap inside that window only resets the
            // flag and returns without opening the create page again.
            fragment.handler.postDelayed(ClearCreatePendingRunnable(fragment), 50L)
            CreateChatRoomRouter().enterCreateRoom("", "", false, false)
        }

        override fun followUser(userId: String?) {
            fragment.relationViewModel.follow(
                userId,
                FollowUserSubscriber(fragment),
            )
        }

        override fun joinRoom(roomId: String?) {
            if (fragment.isJoinInProgress) {
                fragment.setJoinInProgress(false)
                return
            }
            fragment.setJoinInProgress(true)
            // A second tap within 50 ms clears the flag and returns early instead of starting
            // another join; the delayed runnable re-enables joining either way.
            fragment.handler.postDelayed(ClearJoinPendingRunnable(fragment), 50L)
            fragment.callSwitchToJoin { isOwner ->
                if (isOwner == true) {
                    AlleTorDriver.setEnterFlag(true)
                    fragment.setJoinInProgress(false)
                    fragment.view?.findViewById<AlleTorStateView>(R.id.soulHouseStateView).ensureGone()
                    val driver = fragment.dataBus.getAlleTorDriver()
                    // Room mode 1 and the guest role are set on the driver before the room list
                    // and the engine are told about the join.
                    driver?.setRoomMode(1)
                    val roomerModel = fragment.dataBus.getAlleTorDriver()?.getJoinRoomBean()?.roomerModel
                    roomerModel?.role = RoomUser.ROLE_GUEST
                    // Only when the grandparent is a ChatRoomListFragment is its enter result set
                    // to true; otherwise the step is skipped.
                    val chatRoomParent = fragment.parentFragment?.parentFragment as? ChatRoomListFragment
                    if (chatRoomParent != null) {
                        val chatRoomListViewModel =
                            ViewModelProvider(chatRoomParent)[ChatRoomListViewModel::class.java]
                        chatRoomListViewModel.enterResult.value = true
                    }
                    MessageCenter.getInstance().markRoomJoined(0)
                    RingRtcEngine.getInstance().subscribeRemoteStream(true)
                    fragment.container?.sendMessageWithArg(BlockMessage.MSG_UPDATE_USER_LIST, 1)
                    fragment.container?.sendMessage(BlockMessage.MSG_UPDATE_KTV_RECOMMEND_PANEL_STATE)
                    val sourceChannel = fragment.dataBus.getAlleTorDriver()
                        ?.getX(RoomBlocks.roomIntentDataBlock)
                        ?.roomSource
                    AlleTorRequests.requestRoomEnter(
                        roomId,
                        sourceChannel,
                        3,
                    ).autoDispose(fragment.viewLifecycleOwner)
                        .subscribe(
                            object : HttpSubscriber<RequestResult<Any>>() {
                                override fun success(result: RequestResult<Any>?) {
                                    // A null result counts as a failure; transport errors below
                                    // are dropped without a message.
                                    if (result == null || !result.result) {
                                        ToastPresenter.showString(result?.failedMsg)
                                    }
                                }

                                override fun error(code: Int, message: String?) {
                                }
                            },
                        )
                } else {
                    // Only one automatic re-entry attempt before the counter is reset
                    if (fragment.roomState >= 1) {
                        fragment.setRoomState(0)
                        // This return leaves the whole callback, so clearStateView and
                        // callAddContainerObservers are skipped after a second failed re-entry.
                        return@callSwitchToJoin
                    }
                    // Example: the first refusal moves the counter from 0 to 1 and re-enters; a
                    // second refusal finds 1, resets it to 0 and stops.
                    fragment.setRoomState(fragment.roomState + 1)
                    ToastPresenter.showDebug("触发了没有权限加入逻辑，系统帮你加入，仅debug显示")
                    val helper = AlleTorEnterHelper()
                    val intentData = RoomIntentData()
                    intentData.roomId = roomId
                    val slideRoomData = fragment.slideRoomData
                    intentData.joinType = slideRoomData?.joinType
                    intentData.sourceCode = slideRoomData?.sourceCode
                    intentData.slideRoom = slideRoomData?.slideRoom ?: false
                    // Missing slide data falls back to join mode 1, so fromRecommend is true only
                    // when join mode is explicitly 2.
                    intentData.joinMode = slideRoomData?.joinMode ?: 1
                    intentData.fromRecommend =
                        slideRoomData?.joinMode == 2
                    intentData.recExt = slideRoomData?.recExt
                    helper.enterRoom(intentData, fragment.dataBus) { result ->
                        fragment.dataBus.put(
                            AlleTorDataKeys.cardSoulHouseDriver,
                            result.driver,
                        )
                        fragment.dataBus.get(AlleTorDataKeys.pageDataBus)
                            ?.put(AlleTorDataKeys.pageSoulHouseDriver, result.driver)
                        if (result.code == 0) {
                            // Re-runs the join path with the same room id after the driver is
                            // replaced; the counter above bounds how often this repeats.
                            joinRoom(roomId)
                        }
                    }
                }
                fragment.clearStateView()
                fragment.callAddContainerObservers()
            }
        }
    }

    private class MainHandlerFactory : () -> Handler {
        /**
         * Each call builds a new handler on the main looper, so posted work runs on the UI thread.
         */
        override fun invoke(): Handler {
            return Handler(Looper.getMainLooper())
        }
    }

    private class RoomActionRunnable(
        private val fragment: AlleTorFragment,
    ) : Runnable {
        override fun run() {
            fragment.updateStateView(true, -1)
        }
    }

    private class ShowStateSubscriber(
        private val fragment: AlleTorFragment,
    ) : HttpCallback<Any>() {
        override fun onNext(any: Any?) {
            val stateView = fragment.view
                ?.findViewById<AlleTorStateView>(R.id.soulHouseStateView)
            stateView?.updateFollowState(true)
        }
    }

    private class ThrottledClickListener(
        private val targetView: View,
        private val intervalMs: Long,
        private val fragment: AlleTorFragment,
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            val now = System.currentTimeMillis()
            val isCheckable = targetView is Checkable
            // Checkable views bypass the interval. Example: with 500 ms, clicks at 1000 and 1300
            // ms accept only the first, and the stored time moves only on accepted clicks.
            if (now - targetView.getLastClickTime() > intervalMs || isCheckable) {
                targetView.setLastClickTime(now)
                fragment.view
                    ?.findViewById<AlleTorJoinMaskView>(R.id.maskView)
                    ?.triggerJoinRoom()
            }
        }
    }
}
