/*
 * Shows one chat-room card, either in a sliding room list or in a standalone room activity. It
 * reads the slide-room arguments and shows a state view with loading, error and recommend-mask
 * layouts. It enters the room through AlleTorEnterHelper, and only after a successful entry does
 * setupContainer build an AlleTorContainer inside flContainer. Card lifecycle callbacks and page
 * lifecycle values on the DataBus decide when onJoinRoom runs and when the room is left through
 * exitSlideRoom, the zoom-out window or clearRoomUi. Each successful entry writes the driver to
 * this card's bus and to the page bus, and observers on container blocks and on the parent
 * ChatRoomListViewModel feed room actions back into these paths until the matching teardown
 * removes them.
 */
package cn.syvefen.cpnt_welnelor.alletor.page

import app.analytics.ChatRoomAnalytics
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.android.base.block_frame.frame.IObserver
import cn.syvefen.android.chatroom.utils.ChatRoomHelper
import cn.syvefen.android.chatroom.utils.TimestampHolder
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.bean.ChatRoomInfo
import cn.syvefen.android.lib.common.utils.env.ApiEnv
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.lib.common.utils.visibleOrInvisible
import cn.syvefen.android.lib.media.rtc.RingRtcEngine
import cn.syvefen.android.utils.toAutoDispose
import cn.syvefen.cpnt_welnelor.ChatRoomListFragment
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.ChatRoomError
import cn.syvefen.cpnt_welnelor.bean.ClassifySlideVoList
import cn.syvefen.cpnt_welnelor.mvvm.ActivityCenterVM
import cn.syvefen.cpnt_welnelor.mvvm.ChatRoomListViewModel
import cn.syvefen.cpnt_welnelor.mvvm.RelationViewModel
import cn.syvefen.cpnt_welnelor.alletor.ContainerListener
import cn.syvefen.cpnt_welnelor.alletor.AlleTorActivity
import cn.syvefen.cpnt_welnelor.alletor.AlleTorContainer
import cn.syvefen.cpnt_welnelor.alletor.AlleTorDataKeys
import cn.syvefen.cpnt_welnelor.alletor.AlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.AlleTorEnterHelper
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.RoomContainerType
import cn.syvefen.cpnt_welnelor.alletor.RoomExitManager
import cn.syvefen.cpnt_welnelor.alletor.ZoomOutManager
import cn.syvefen.cpnt_welnelor.alletor.chatRoomModel
import cn.syvefen.cpnt_welnelor.alletor.joinRoomBean
import cn.syvefen.cpnt_welnelor.alletor.myInfoInRoom
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.roomMoodConfig
import cn.syvefen.cpnt_welnelor.alletor.logError
import cn.syvefen.cpnt_welnelor.alletor.logInfo
import cn.syvefen.cpnt_welnelor.alletor.state.CardLifeState
import cn.syvefen.cpnt_welnelor.alletor.state.CardLifecycleDispatcher
import cn.syvefen.cpnt_welnelor.alletor.state.CardLifecyclePerformer
import cn.syvefen.cpnt_welnelor.alletor.state.ICardLifecycle
import cn.syvefen.cpnt_welnelor.alletor.state.IFragmentCardLifecycleProvider
import cn.syvefen.cpnt_welnelor.alletor.state.PageLifeState
import cn.syvefen.cpnt_welnelor.ui.CreateChatRoomRouter
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.ui.chatroom.RoomAction
import cn.syvefen.cpnt_welnelor.ui.chatroom.RoomIntentData
import cn.syvefen.cpnt_welnelor.ui.chatroom.RoomManagers
import cn.syvefen.cpnt_welnelor.ui.chatroom.SeatState
import cn.syvefen.cpnt_welnelor.util.CommonUtil
import cn.syvefen.cpnt_welnelor.util.DataConvertUtil
import cn.syvefen.cpnt_welnelor.util.OptimizeEnterHelper
import cn.syvefen.cpnt_welnelor.util.SwitchUtil
import cn.syvefen.lib.basic.annotation.RegisterEventBus
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.utils.ext.isVisible
import app.message.ShareUpdateEvent
import app.room.exit.ExitParamModel
import io.reactivex.disposables.Disposable
import android.widget.FrameLayout
import app.model3.CameraMessage
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.monitor.SLogReporter
import io.reactivex.android.schedulers.AndroidSchedulers
import density.DensityUtils
import java.util.concurrent.TimeUnit
import android.widget.Checkable

import cn.syvefen.cpnt_welnelor.bean.ChangeJoinModel
import cn.syvefen.cpnt_welnelor.bean.RequestResult
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.widget.toast.ToastPresenter
import com.walid.rxretrofit.HttpSubscriber
import app.http.HttpCallback
import app.party.api.AlleTorRequests

@RegisterEventBus
class AlleTorFragment : BaseKotlinFragment(), IPageParams, ICardLifecycle, ContainerListener, IFragmentCardLifecycleProvider {

    /**
     * Holds the only place where cardLifecycleDispatcher is assigned, so instances are meant to
     * come from create.
     */
    companion object Factory {
        private const val TAG = "AlleTorFragment"

        /**
         * Build cards only through this method. cardLifecycleDispatcher is lateinit and set
         * nowhere else, so on an instance made with the bare constructor getCardLifecyclePerformer
         * throws UninitializedPropertyAccessException.
         */
        @JvmStatic
        fun create(
            parentDataBus: DataBus,
            slideRoomData: ClassifySlideVoList?,
            cardActiveStore: CardLifecyclePerformer.CardActiveStore
        ): AlleTorFragment {
            // Only slideRoomData goes into the arguments; readArguments reads it back in
            // onViewCreated. The parent bus and the dispatcher are set on the instance directly
            // and are not part of the Bundle.
            val bundle = Bundle().apply {
                putParcelable("slideRoomData", slideRoomData)
            }
            val fragment = AlleTorFragment()
            fragment.arguments = bundle
            // Links this card's bus to the page-level bus passed in by the caller.
            fragment.dataBus.setParent(parentDataBus)
            fragment.cardLifecycleDispatcher = CardLifecycleDispatcher(fragment, cardActiveStore)
            return fragment
        }
    }

    /**
     * Looked up on every access, so it is null before the view exists and after onDestroyView.
     * Every caller uses ?., so view work done at those times does nothing.
     */
    private val soulHouseStateView: AlleTorStateView?
        get() = view?.findViewById(R.id.soulHouseStateView)
    private val flContainer: FrameLayout?
        get() = view?.findViewById(R.id.flContainer)

    /**
     * Set only in create; getCardLifecyclePerformer and pageLifeObserver both read it.
     */
    private lateinit var cardLifecycleDispatcher: CardLifecycleDispatcher

    override fun getCardLifecyclePerformer(): CardLifecycleDispatcher = cardLifecycleDispatcher
    /**
     * Card-scoped bus that carries cardLifeState, cardHouseDriver, houseFragment and the flags set
     * in onCreate. getAlleTorDriver(dataBus) reads the current driver from it.
     */
    internal val dataBus = DataBus(AlleTorDataKeys.cardScope)
    /**
     * Main-looper handler created on first use. onDestroyView clears all of its pending callbacks
     * and messages.
     */
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * setupContainer creates it and registers roomActionObserver at the same time.
     * destroyContainerUI, removeContainerInstance and onContainerDestroy set it back to null so
     * that the next setup builds a new one.
     */
    internal var container: AlleTorContainer? = null
    /**
     * Taken from the arguments and then replaced by the join_other_room and return_last_room
     * actions. "-100" stops joins and shows state 2, and an empty value makes exitSlideRoom return
     * at once.
     */
    var roomId: String = ""
    /**
     * Retry counter used by MaskCallback.joinRoom: a failed switch increments it once, and a
     * second failure resets it to 0 and stops. The inline mask callback sets it to 1 after a
     * successful switch.
     */
    private var roomState: Int = 0
    /**
     * Non-null while the owner timer runs. startRoomTimer returns early when it is set, so
     * disposeTimer must clear it to null before another timer can start.
     */
    private var roomTimer: Disposable? = null
    /**
     * Guards the mask join and create clicks against repeats while a request is pending. onResume
     * resets it to false on every resume.
     */
    private var joinInProgress: Boolean = false
    /**
     * Decoded default background drawn behind flContainer. It is recycled and cleared in
     * destroyRoomBg and removeContainerBackground, and in onDestroyView for non-slide rooms.
     */
    private var roomBackground: Bitmap? = null
    /**
     * Written only by the join_other_room action and passed on to joinRoomById in joinHouse.
     */
    private var joinType: Int = 0
    private var chatRoomListViewModel: ChatRoomListViewModel? = null
    /**
     * Parcelable argument read in readArguments. Its joinMode (1 or 2), slideRoom, recExt,
     * joinType and sourceCode feed nearly every join, report and layout decision.
     */
    private var slideRoomData: ClassifySlideVoList? = null
    /**
     * Copy of slideRoomData.slideRoom, updated by join_other_room. It decides whether
     * onDestroyView releases the background and whether isFreeAudience can be true.
     */
    private var slideRoom: Boolean = false
    /**
     * This holds AppListenerHelper.inBackground as last seen in onResume or onStop.
     */
    private var chatModeEnabled: Boolean = false


    /**
     * Attached to ChatRoomListViewModel.followResult while the fragment is resumed. Only a true
     * value shows the state panel; false and null are ignored.
     */
    private val exitRoomObserver : Observer<Boolean> by lazy {
        Observer<Boolean> {
            if (it == true) {
                logInfo(this, "exitRoom", "AlleTorFragment 收到退房事件,隐藏蒙层面板 ")
                soulHouseStateView?.ensureVisible()
            }
        }
    }

    /**
     * Attached to joinResult. On true it clears the room UI while keeping the driver, using either
     * the newer destroyContainerUI path or the deprecated removeContainerData, depending on
     * SwitchUtil. It then stops the owner timer and posts a label to the parent list's
     * messageResult.
     */
    private val zoomOutObserver : Observer<Boolean> by lazy {
        Observer<Boolean> {
            if (it == true) {
                if (SwitchUtil.isOptimizeClearForExit()) {
                    getAlleTorDriver(dataBus)?.setClearDriver(false)
                    getAlleTorDriver(dataBus)?.clearRoomUi(false, false)
                    destroyContainerUI()
                } else {
                    removeContainerData(false)
                }
                disposeTimer()
                (parentFragment?.parentFragment as? ChatRoomListFragment)?.let {
                    ViewModelProvider(it).get(ChatRoomListViewModel::class.java).messageResult.value = "全部"
                }
            }
        }
    }

    /**
     * Registered on pageHouseDriver only when initActivityCenter finds no driver yet. Each later
     * non-null driver gets this fragment's ActivityCenterVM, and a null newValue is ignored.
     */
    private val driverInitObserver : DataBus.IChanged<AlleTorDriver?> by lazy {
        object : DataBus.IChanged<AlleTorDriver?> {
            override fun onChanged(prevValue: AlleTorDriver?, newValue: AlleTorDriver?, readded: Boolean) {
                newValue?.activityCenterVM = (ViewModelProvider(this@AlleTorFragment).get(ActivityCenterVM::class.java))
            }
        }
    }

    /**
     * Attached to confirmResult; a true value makes the state view show its volume tip.
     */
    private val volumeUpObserver : Observer<Boolean> by lazy {
        Observer<Boolean> {
            if (it == true) {
                soulHouseStateView?.showVolumeTip()
            }
        }
    }

    /**
     * Registered only for slide rooms in join mode 1. A seat state of 1 turns sliding off, and any
     * other state, including a null value, turns it back on.
     */
    private val seatStateObserver = object : IObserver<SeatState> {
        override fun onChanged(value: SeatState?) {
            applyRoomVisibility(value?.state != 1)
        }
    }

    /**
     * Ignores the RoomManagers value it receives and reads myInfoInRoom from the current driver
     * instead. Sliding stays off for managers, and nothing changes when the driver or the info is
     * null.
     */
    private val myInfoObserver = object : IObserver<RoomManagers> {
        override fun onChanged(value: RoomManagers?) {
            val driver = getAlleTorDriver(dataBus)
            driver?.let {
                driver.myInfoInRoom?.let { room ->
                    applyRoomVisibility(!room.isManager)
                }
            }
        }
    }

    /**
     * Every action, including a null one, first closes the invited-manager and invited-seat
     * dialogs and only then branches.
     */
    private val roomActionObserver = object : IObserver<RoomAction> {
        override fun onChanged(value: RoomAction?) {
            container?.sendBlockMessage(BlockMessage.MSG_CLOSE_INVITED_MANAGER_DIALOG)
            container?.sendBlockMessage(BlockMessage.MSG_CLOSE_INVITED_SEAT_DIALOG)
            when (value?.action) {
                "join_other_room" -> {
                    // If params is not RoomIntentData or its roomId is null, the observer returns
                    // with the dialogs already closed and the old roomId kept. roomId and joinType
                    // are written before the exit so that joinHouse uses the new values.
                    val roomIntentData = value?.params as? RoomIntentData ?: return
                    this@AlleTorFragment.roomId = roomIntentData.roomId ?: return
                    this@AlleTorFragment.joinType = roomIntentData.joinType ?: 0
                    slideRoomData?.slideRoom = roomIntentData.isSlideRoom
                    slideRoom = roomIntentData.isSlideRoom
                    // The driver's current roomId is read before the exit so that the exit targets
                    // the room being left, not the new one.
                    val lastRoomId = getAlleTorDriver(dataBus)?.let {
                        it.roomId
                    }
                    val joinCode = roomIntentData.joinCode
                    // joinHouse runs only in the exit callback, so the old room is left before the
                    // new join starts.
                    RoomExitManager.exitRoom(ExitParamModel(getAlleTorDriver(dataBus), lastRoomId)) {
                        joinHouse(joinCode)
                    }
                }
                "return_last_room" -> {
                    // The action carries the previous room id as a String; any other params type
                    // returns without reloading.
                    val lastRoomId = value?.params as String? ?: return
                    this@AlleTorFragment.roomId = lastRoomId
                    reloadRoom("CHATROOM_DETAIL:RETURN")
                }
                "reload_room" -> {
                }
                "room_error" -> {
                    // This action may arrive on a background thread. The state view is touched
                    // only on the main looper, and -1 is the error state shown.
                    if (Looper.getMainLooper() != Looper.myLooper()) {
                        LightExecutor.getMainHandler().post { updateStateView(true, -1) }
                    } else {
                        updateStateView(true, -1)
                    }
                }
            }
        }
    }

    /**
     * Added in onCardCreate and removed in onCardDestroy, so page events reach the card only
     * between those two calls.
     */
    private val pageLifeObserver = object : DataBus.IChanged<PageLifeState?> {
        override fun onChanged(prevValue: PageLifeState?, newValue: PageLifeState?, readded: Boolean) {
            // When the page disappears while its activity is finishing, the card is destroyed
            // through the dispatcher. An unselected page whose room status is 2 also leaves its
            // room.
            if (newValue == PageLifeState.STATE_DIS_APPEARED) {
                if ((context as? Activity)?.isFinishing == true) {
                    this@AlleTorFragment.cardLifecycleDispatcher.dispatchDestroy()
                }
                if (dataBus.get(AlleTorDataKeys.pageSelected) == false) {
                    val driver = getAlleTorDriver(dataBus)
                    if (driver?.getRoomStatus() == 2) {
                        exitSlideRoom()
                    }
                }
            } else if (newValue == PageLifeState.STATE_APPEARED) {
                // When the page reappears, a join runs only for the recommend tab, when no
                // levitate window is shown, and when the card is already CARD_ACTIVE. This
                // completes the join that onCardActive skipped while the page was hidden.
                if (dataBus.get(AlleTorDataKeys.roomContainer) == RoomContainerType.RecTab
                        && !ZoomOutManager.isLevitateShown() && dataBus.get(AlleTorDataKeys.cardLifeState) == CardLifeState.CARD_ACTIVE) {
                    onJoinRoom()
                }
            }
        }
    }

    /**
     * Page id used by the analytics framework together with params().
     */
    override fun id(): String = "GroupChat_RoomDetail"

    override fun initView() {
    }

    /**
     * Each card callback records its state on the bus; other code, such as pageLifeObserver,
     * checks for CARD_ACTIVE.
     */
    override fun onCardAppear() {
        logInfo(this, "soulHouse", "onCardAppear")
        dataBus.put(AlleTorDataKeys.cardLifeState, CardLifeState.CARD_APPEARED)

    }

    override fun onCardActive() {
        logInfo(this, "soulHouse", "onCardActive")
        dataBus.put(AlleTorDataKeys.cardLifeState, CardLifeState.CARD_ACTIVE)
        // The join is skipped for "-100", and in RecTab it is skipped until the page has appeared.
        // For example, a card that becomes active in a hidden RecTab does not join; once
        // STATE_APPEARED arrives, pageLifeObserver calls onJoinRoom.
        if ((dataBus.get(AlleTorDataKeys.roomContainer) != RoomContainerType.RecTab || dataBus.get(AlleTorDataKeys.pageLifeState) == PageLifeState.STATE_APPEARED) && roomId != "-100") {
            onJoinRoom()
        }
        // Reported on every activation, including for "-100" and for joins that were skipped.
        ChatRoomAnalytics.trackRoomSlidableClick(roomId)
    }

    override fun onCardDisAppear() {
        dataBus.put(AlleTorDataKeys.cardLifeState, CardLifeState.CARD_DIS_APPEARED)
    }

    /**
     * Only real rooms are left. While the activity is finishing, a status-2 room is exited, and
     * any other room is handed to the zoom-out window if it is still open, and its UI is then
     * cleared without finishing the activity. A card that merely slides away always calls
     * exitSlideRoom.
     */
    override fun onCardDisActive() {
        dataBus.put(AlleTorDataKeys.cardLifeState, CardLifeState.CARD_DIS_ACTIVE)
        val finishing = (context as? Activity)?.isFinishing == true
        if (roomId != "-100") {
            if (finishing) {
                if (getAlleTorDriver(dataBus)?.getRoomStatus() == 2) {
                    exitSlideRoom()
                } else {
                    if (getAlleTorDriver(dataBus)?.isRoomClosed() == false) {
                        enterZoomOut()
                    }
                    getAlleTorDriver(dataBus)?.clearRoomUi(finishActivity = false)
                }
            } else {
                exitSlideRoom()
            }
        }
    }

    /**
     * The page observer is attached here and not in create, so page events before card creation
     * are not handled.
     */
    override fun onCardCreate() {
        logInfo(this, "soulHouse", "onCardCreate")
        dataBus.put(AlleTorDataKeys.cardLifeState, CardLifeState.CARD_CREATED)
        dataBus.observe(AlleTorDataKeys.pageLifeState, pageLifeObserver)
    }

    /**
     * Must match onCardCreate so the pageLifeObserver does not outlive the card.
     */
    override fun onCardDestroy() {
        dataBus.put(AlleTorDataKeys.cardLifeState, CardLifeState.CARD_DESTROYED)
        dataBus.removeObserver(AlleTorDataKeys.pageLifeState, pageLifeObserver)
    }

    override fun onContainerCreated() {
    }

    override fun onContainerResume() {
    }

    /**
     * Drops the action observer, the views and the reference without calling destroy on the
     * container.
     */
    override fun onContainerDestroy() {
        logInfo(this, "soulHouse", "AlleTorFragment onContainerDestroy,isSlideRoom = $slideRoom")
        container?.observeX(RoomBlocks.roomActionBlock)?.removeObserver(roomActionObserver)
        flContainer?.removeAllViews()
        container = null
        // When slide push is on, a slide room in a Normal container that reports an error code
        // shows that code in the state view.
        if (ChatRoomHelper.isSlidePushEnabled()) {
            val code = getAlleTorDriver(dataBus)?.getErrorCode()
            if (slideRoom && code != null && dataBus.get(AlleTorDataKeys.roomContainer) == RoomContainerType.Normal) {
                updateStateView(true, code)
            }
        }
    }

    /**
     * Only action codes 1001 and 1009 are handled: both hide the egg icon and forward the
     * purchase-success message to the container.
     */
    fun handleEvent(event: CameraMessage) {
        if (event.action == 1001 || event.action == 1009) {
            container?.sendBlockMessage(BlockMessage.MSG_HIDE_EGG_ICON)
            container?.sendBlockMessage(BlockMessage.MSG_REQUEST_EGG_GIFT_BUY_SUCCESS)
        }
    }

    /**
     * Registers this fragment on its bus before super.onCreate runs. The hasEnteredFragment flag
     * makes the driver copy from pageHouseDriver into cardHouseDriver happen only once for this
     * bus.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        logInfo(this, TAG, "onCreate $this")
        dataBus.put(AlleTorDataKeys.isCellDataBus, true)
        dataBus.put(AlleTorDataKeys.houseFragment, this)
        if (dataBus.get(AlleTorDataKeys.hasEnteredFragment) != true) {
            dataBus.put(AlleTorDataKeys.hasEnteredFragment, true)
            dataBus.put(AlleTorDataKeys.cardHouseDriver, dataBus.get(AlleTorDataKeys.pageHouseDriver))
        }
        super.onCreate(savedInstanceState)
    }

    override fun getRootLayoutRes(): Int = R.layout.c_vp_fragment_chat_room

    /**
     * readArguments must run first, because every later step reads slideRoomData or roomId. The
     * state view is bound and put into loading before checkAndJoinRoom can replace that state, and
     * the debug label is shown only in the super environment.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        logInfo(this, TAG, "onViewCreated $this")
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        initActivityCenter()
        loadRoomBackground()
        bindStateView()
        updateStateView(slideRoomData?.slideRoom ?: false, 0)
        bindMaskData()
        checkAndJoinRoom()
        if (ApiEnv.isSuper()) {
            addDebugLabel()
        }
    }

    /**
     * joinMode defaults to 1 and joinType to 0. On first creation container is still null, so the
     * join-type call does nothing then.
     */
    private fun readArguments() {
        slideRoomData = arguments?.getParcelable("slideRoomData")
        slideRoom = slideRoomData?.slideRoom ?: false
        roomId = slideRoomData?.roomId ?: ""
        container?.alleTorDriver?.setJoinType(slideRoomData?.joinType ?: 0)
        getAlleTorDriver(dataBus)?.setJoinMode(slideRoomData?.joinMode ?: 1)
    }

    /**
     * With the switch on, an existing driver gets the ActivityCenterVM now. Otherwise
     * driverInitObserver waits for a driver to be published on pageHouseDriver.
     */
    private fun initActivityCenter() {
        if (SwitchUtil.isActivityCenterEntranceEnabled()) {
            val driver = getAlleTorDriver(dataBus)
            driver?.let {
                driver.activityCenterVM = ViewModelProvider(this).get(ActivityCenterVM::class.java)
            } ?: let {
                dataBus.observe(AlleTorDataKeys.pageHouseDriver, driverInitObserver)
            }
        }
    }

    /**
     * The container is started and resumed after the fragment; when the container is null, these
     * forwards do nothing.
     */
    override fun onStart() {
        logInfo(this, TAG, "onStart $this")
        super.onStart()
        container?.start()
    }

    /**
     * The scene type is reported when the stored flag is false, and only then is the flag
     * refreshed. Observers attached here are removed in onPause, so each resume/pause pair adds
     * and removes them exactly once.
     */
    override fun onResume() {
        logInfo(this, TAG, "onResume $this")
        super.onResume()
        if (!chatModeEnabled) {
            SLogReporter.setSceneType2("聊天模式")
        }
        chatModeEnabled = AppListenerHelper.inBackground
        observeViewModels()
        joinInProgress = false
        // Join mode 2 reports page view type 0 and takes priority over fromOverview, which reports
        // type 1. A card matching neither reports nothing.
        when {
            slideRoomData?.joinMode == 2 -> reportPageView(0)
            slideRoomData?.fromOverview == true -> reportPageView(1)
        }
        container?.resume()
        reportEnterTimes()
    }

    /**
     * Mirrors onResume, so the ViewModel observers are never attached twice.
     */
    override fun onPause() {
        logInfo(this, TAG, "onPause $this")
        super.onPause()
        unobserveViewModels()
        container?.pause()

    }

    /**
     * Records the background flag again so the next onResume can compare against it.
     */
    override fun onStop() {
        logInfo(this, TAG, "onStop $this")
        super.onStop()
        chatModeEnabled = AppListenerHelper.inBackground
        container?.stop()
    }

    /**
     * The in-room path tears down the container. Otherwise only the action observer is released.
     * Both paths release the timer.
     */
    override fun onDestroy() {
        // super.onDestroy runs before the teardown here, so the container is destroyed after the
        // base class's own cleanup.
        super.onDestroy()
        logInfo(this, "soulHouse", "AlleTorFragment onDestroy   :   ${hashCode()}")
        if (getAlleTorDriver(dataBus)?.isInRoom() == true) {
            logError(this, "soulHouse", "onDestroy() 退出房间 roomId = $roomId driveRoomId = ${getAlleTorDriver(dataBus)?.let { it.roomId }}"
                    + " hashCode = ${container?.hashCode()}")
            // The SwitchUtil flag picks the newer destroyContainerUI or the deprecated pair that
            // also clears the background.
            if (SwitchUtil.isOptimizeClearForExit()) {
                destroyContainerUI()
            } else {
                removeContainerInstance()
                removeContainerBackground()
            }
            disposeTimer()
        } else {
            container?.observeX(RoomBlocks.roomActionBlock)?.removeObserver(roomActionObserver)
            disposeTimer()
        }
    }

    /**
     * Slide rooms keep their background here; their bitmap is released in destroyRoomBg when
     * exitSlideRoom completes. Clearing the handler drops any pending mask-guard runnables.
     */
    override fun onDestroyView() {
        logInfo(this, TAG, "onDestroyView $this")
        super.onDestroyView()
        if (!slideRoom) {
            flContainer?.background = null
            soulHouseStateView?.callback = null
            roomBackground?.recycle()
            roomBackground = null
        }
        handler.removeCallbacksAndMessages(null)
        dataBus.removeObserver(AlleTorDataKeys.pageHouseDriver, driverInitObserver)
    }


    /**
     * timestampOne marks when entry started, and timestampTwo marks the last start that was
     * reported. A report is sent only for a new, positive start that finished in time, and the
     * start is then cleared to 0 so it is never sent twice.
     */
    private fun reportEnterTimes() {
        val now = SystemClock.elapsedRealtime()
        with(TimestampHolder) {
            val enterStartTime = timestampOne
            val enterDeltaTime = now - enterStartTime
            /**
             * 如果房间打开阈值太长，不计算时间埋点
             */
            if (timestampTwo != enterStartTime && enterStartTime > 0 && enterDeltaTime < 5000) {
                val params = linkedMapOf<String, Any?>("chatroom_in_time" to enterDeltaTime)
                OptimizeEnterHelper.getCachedCharacter()?.let {
                    params["ab_switch"] = "${it}"
                }
                RingAnalyticsV2.getInstance().onEvent("clk", "chatroom_in", params)
                timestampTwo = enterStartTime
                timestampOne = 0
            }
            val startCreateTime = timestampThree
            val deltaCreateTime = now - startCreateTime
            // Room creation timing follows the same one-shot scheme, with timestampThree and
            // timestampFour and a 10 000 ms limit.
            if (timestampFour != startCreateTime && startCreateTime > 0 && deltaCreateTime < 10 * 1000) {
                val params = linkedMapOf<String, Any?>("create_chatroom_time" to deltaCreateTime)
                OptimizeEnterHelper.getCachedCharacter()?.let {
                    params["ab_switch"] = "${it}"
                }
                RingAnalyticsV2.getInstance().onEvent("clk", "create_chatroom_time", params)
                timestampFour = startCreateTime
                timestampThree = 0
            }
        }
    }

    /**
     * Turns list sliding on or off for the host. An AlleTorActivity host takes precedence;
     * otherwise the ChatRoomListFragment two levels up is used, and with neither host nothing
     * happens.
     */
    private fun applyRoomVisibility(visible: Boolean) {
        (activity as? AlleTorActivity)?.setSlideEnabled(visible) ?: (parentFragment?.parentFragment as? ChatRoomListFragment)?.setSlideEnabled(visible)
    }

    /**
     * Overlays the voice channel name in green, 20 dp from the top and 50 dp from the left, inside
     * flContainer. Debug environments only.
     */
    private fun addDebugLabel() {
        val debugTv = TextView(getActivity()).apply {
            text = getVoiceChannelName()
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topMargin = DensityUtils.dpToPx(20f)
                leftMargin = DensityUtils.dpToPx(50f)
            }
            setTextColor(Color.GREEN)
        }
        flContainer?.addView(debugTv, debugTv.layoutParams)
    }

    /**
     * Only runs when the grandparent is a ChatRoomListFragment. The ViewModel is fetched once and
     * cached, and observers are bound to viewLifecycleOwner so they also end with the view.
     */
    private fun observeViewModels() {
        (parentFragment?.parentFragment as? ChatRoomListFragment)?.let {
            if (chatRoomListViewModel == null) {
                chatRoomListViewModel = ViewModelProvider(it).get(ChatRoomListViewModel::class.java)
            }
            chatRoomListViewModel?.followResult?.observe(viewLifecycleOwner, exitRoomObserver)
            chatRoomListViewModel?.joinResult?.observe(viewLifecycleOwner, zoomOutObserver)
            chatRoomListViewModel?.confirmResult?.observe(viewLifecycleOwner, volumeUpObserver)
        }
    }

    /**
     * Uses the cached ViewModel, so this does nothing if observeViewModels never found the list
     * fragment.
     */
    private fun unobserveViewModels() {
        chatRoomListViewModel?.followResult?.removeObserver(exitRoomObserver)
        chatRoomListViewModel?.joinResult?.removeObserver(zoomOutObserver)
        chatRoomListViewModel?.confirmResult?.removeObserver(volumeUpObserver)
    }

    private fun bindMaskData() {
        logInfo(this, "soulHouse", "bindMaskData,joinMode = ${slideRoomData?.joinMode},showRecommendMask = ${slideRoomData?.showRecommendMask}")
        //推荐进房才显示蒙层
        if (slideRoomData?.joinMode == 2) {
            soulHouseStateView?.apply {
                findViewById<AlleTorJoinMaskView>(R.id.maskView)?.visibleOrGone(slideRoomData?.showRecommendMask == true)
            }
            if (slideRoomData?.showRecommendMask == true) {
                soulHouseStateView?.findViewById<AlleTorJoinMaskView>(R.id.maskView)?.bindMaskData(slideRoomData)
                soulHouseStateView?.findViewById<AlleTorJoinMaskView>(R.id.maskView)?.setFollowVisible(false)
                // This inline callback is the one the mask view uses. A follow or join result
                // refreshes the state view, or updates roomState.
                soulHouseStateView?.findViewById<AlleTorJoinMaskView>(R.id.maskView)?.callback = (object : AlleTorJoinMaskView.IMaskCallback {
                    override fun createRoom() {
                        CreateChatRoomRouter().doCheckWork("", "", true)
                    }

                    override fun followUser(userId: String?) {
                        userId ?: return
                        createRelationViewModel().followUser(userId, object : HttpCallback<Any?>() {
                            override fun onNext(data: Any?) {
                                refreshStateView()
                            }
                        })
                    }

                    override fun joinRoom(roomId: String?) {
                        // A repeat tap while switchToJoin is pending is ignored. The flag is
                        // cleared in the result callback whatever the outcome.
                        if (joinInProgress) {
                            return
                        }
                        joinInProgress = true
                        switchToJoin { success ->
                            joinInProgress = false
                            if (success) {
                                roomState = 1
                                // checkAndDoSilence acts only on join mode 2, so passing 1 leaves
                                // the remote stream subscription as it is.
                                checkAndDoSilence(1)
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Example: a slide room with "-100" shows state 2, and a slide room joins only when
     * shouldRejoinRoom allows it. A non-slide room always sets up the container and applies the
     * ticket rule.
     */
    private fun checkAndJoinRoom() {
        if (slideRoomData?.slideRoom == true) {
            if (roomId == "-100") {
                updateStateView(true, 2)
            } else {
                if (shouldRejoinRoom()) {
                    setupContainer()
                    handleLiveHouseTicket(roomId)
                }
            }
        } else {
            setupContainer()
            handleLiveHouseTicket(roomId)
        }
    }

    /**
     * updateStateView keeps clickView visible only for room status 2. A tap exits the room, and
     * taps within 800 ms of the last accepted one are dropped.
     */
    private fun bindStateView() {
        soulHouseStateView?.joinMode = slideRoomData?.joinMode ?: 1
        soulHouseStateView?.setCover(slideRoomData?.roomCover)
        soulHouseStateView?.findViewById<View>(R.id.clickView)?.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L

            override fun onClick(v: View?) {
                val now = System.currentTimeMillis()
                if (now - lastClickTime > 800L) {
                    lastClickTime = now
                    exitRoom()
                }
            }
        })
        soulHouseStateView?.callback = (object : AlleTorStateView.IStateCallback {
            override fun onBack() {
                exitRoom()
            }

            override fun onCreateRoom() {
                CreateChatRoomRouter().doCheckWork("", "", true)
            }

            // Reload resets the state view to 0 and joins again through onJoinRoom.
            override fun onReload() {
                soulHouseStateView?.updateState(0)
                logInfo(this, "soulHouse", "bindStateView call onJoinRoom")
                onJoinRoom()
            }

            // Follow and unfollow only refresh the state view on success; failures change nothing
            // here.
            override fun onFollowUser(userId: String) {
                createRelationViewModel().followUser(userId, object : HttpCallback<Any?>() {
                    override fun onNext(data: Any?) {
                        refreshStateView()
                    }
                })
            }

            override fun onUnFollowUser(userId: String) {
                createRelationViewModel().unfollowUser(userId, object : HttpCallback<Any?>() {
                    override fun onNext(data: Any?) {
                        refreshStateView()
                    }
                })
            }
        })
    }

    /**
     * A rejoin is needed when the driver is out of a room whose tag matches roomId, or when its
     * room is not ready. Either way, only join mode 1 qualifies. With a null driver both
     * comparisons are false, so the result is false.
     */
    private fun shouldRejoinRoom(): Boolean {
        var needRejoin = (getAlleTorDriver(dataBus)?.isInRoom() == false &&
                getAlleTorDriver(dataBus)?.getRoomTag() == roomId)
        needRejoin = needRejoin || getAlleTorDriver(dataBus)?.isRoomReady() == false
        return needRejoin && slideRoomData?.joinMode == 1
    }

    /**
     * True only for a slide-room listener who is neither owner nor manager and is not on a seat.
     * Each check compares with false, so a null driver or null room info gives false.
     */
    private fun isFreeAudience(): Boolean {
        return getAlleTorDriver(dataBus)?.let { it.myInfoInRoom }?.isOwner == false
                && getAlleTorDriver(dataBus)?.let { it.myInfoInRoom }?.isManager == false
                && getAlleTorDriver(dataBus)?.let { it.myInfoInRoom }?.me?.userIsOnSeat() == false
                && slideRoom
    }


    /**
     * Public so the mask callbacks can clear the state view after a join attempt.
     */
    fun clearStateView() {
        soulHouseStateView?.clearState()
    }

    /**
     * 切换为真进房，调用接口
     */
    private fun switchToJoin(success: (Boolean) -> Unit) {
        // Without a view there is no viewLifecycleOwner to bind the request to, so the method
        // returns without invoking success.
        if (view == null) {
            logInfo(this, "changeToRealJoinRoom", "view is NULL")
            return
        }
        logError(this, "soulHouse", "调用真进房转换接口 switchToJoin ,roomId = $roomId")
        // Any emitted response counts as success and any error as failure; the response body is
        // not inspected. The subscription is disposed with the view lifecycle.
        AlleTorRequests.changeJoinStage(roomId, RoomUser.ROLE_GUEST, slideRoomData?.recExt, "MAIN_HALL:TAB_RECOMMEND").toAutoDispose(viewLifecycleOwner)
                .subscribe({ success(true) }, { success(false) })
    }

    private fun checkAndDoSilence(joinMode: Int?) {
        logInfo(this, "soulHouse", "checkAndDoSilence，joinMode = $joinMode")
        // The silence rule applies only to join mode 2. Remote streams are turned off when the
        // stored switch is on and the user has not cancelled it; otherwise they are turned on.
        if (joinMode != null && joinMode == 2) {
            val silenceSWitch: Boolean = SKV.single().getBoolean("switch_rec_enter_silence", false)
            val hasCancel = SKV.single().getBoolean("key_cancel_enter_silence", false)
            logInfo(this, "soulHouse", "checkAndDoSilence，silenceSWitch = $silenceSWitch ,hasCancel = $hasCancel")
            if (silenceSWitch && !hasCancel) {
                logInfo(this, "soulHouse", "浏览进房，进入推荐页静音开关开启，禁止拉流")
                RingRtcEngine.getInstance().subscribeRemoteStream(false)
            } else {
                RingRtcEngine.getInstance().subscribeRemoteStream(true)
            }
        }
    }

    /**
     * A null driver or join bean counts as no ticket needed, which turns remote streams on. When a
     * ticket is needed, streams stay off and the container is asked to show the purchase pop-up
     * for roomId.
     */
    private fun handleLiveHouseTicket(roomId: String) {
        val needTicket = getAlleTorDriver(dataBus)?.let {
            it.joinRoomBean?.needBuyLiveHouseTicket }?: false
        if (needTicket) {
            //禁止拉流
            RingRtcEngine.getInstance().subscribeRemoteStream(false)
            logInfo(this, "SoulLiveHouse", "subscribeRemoteStream false ,需要购票，禁止拉流")
            getAlleTorDriver(dataBus)?.getContainer()?.sendBlockMessageWithData(BlockMessage.SOUL_LIVE_HOUSE_SHOW_POP, roomId)
        } else {
            //允许拉流，订阅远端音频流
            RingRtcEngine.getInstance().subscribeRemoteStream(true)
            logInfo(this, "SoulLiveHouse", "subscribeRemoteStream true ,不需要购票，订阅远端音频流")
        }
    }

    /**
     * The owner timer calls this after each activity report to reset the gift level and the room
     * rank to 0.
     */
    private fun resetDriverState() {
        getAlleTorDriver(dataBus)?.setGiftLevel(0)
        getAlleTorDriver(dataBus)?.setRoomLevelRank(0)
    }

    /**
     * Observers are removed before destroy, and container is set to null so that setupContainer
     * builds a new one next time. The background is left for destroyRoomBg.
     */
    private fun destroyContainerUI() {
        logInfo(this, "soulHouse", "destroyContainerUI 销毁房间UI,roomId = $roomId")
        container?.sendBlockMessage(BlockMessage.MSG_CLOSE_LISTEN_TOGETHER_MUSIC)
        container?.observeX(RoomBlocks.seatStateBlock)?.removeObserver(seatStateObserver)
        container?.observeX(RoomBlocks.roomManagersBlock)?.removeObserver(myInfoObserver)
        container?.observeX(RoomBlocks.roomActionBlock)?.removeObserver(roomActionObserver)
        container?.destroy()
        container = null
        flContainer?.removeAllViews()
    }

    private fun destroyRoomBg() {
        logInfo(this, "soulHouse", "destroyRoomBg 销毁房间背景图,roomId = $roomId")
        flContainer?.background = null
        roomBackground?.recycle()
        roomBackground = null
    }

    /**
     * exitRoom 用于退出房间，无论是否退出成功，都会关闭房间相关资源
     */
    @SuppressLint("AutoDispose")
    private fun exitRoom() {
        logInfo(this, "soulHouse", "exitRoom() roomId = $roomId hashCode = ${hashCode()}")
        // Exits the driver's own room id, not this.roomId. Both results finish the activity and
        // clear the driver; only success reopens the room list.
        RoomExitManager.exitRoom(
                ExitParamModel(getAlleTorDriver(dataBus), getAlleTorDriver(dataBus)?.let {
                    it.roomId
                })) { exitResultModel ->
            if (exitResultModel.isSuccess) {
                activity?.finish()
                CommonUtil.openChatRoomList(dataBus)
                if (SwitchUtil.isOptimizeClearForExit()) {
                    getAlleTorDriver(dataBus)?.clearData()
                } else {
                    getAlleTorDriver(dataBus)?.resetRoomData()
                    getAlleTorDriver(dataBus)?.clearInstance()
                }
            } else {
                // On failure the stored close info gets the owner flag for both dismissed and room
                // owner, and is saved before the activity finishes.
                val info = DataConvertUtil.loadRoomCloseInfo()
                info.setDismissed(getAlleTorDriver(dataBus)?.getRoomDataManager()?.getMe()?.isOwner ?: false)
                info.setRoomOwner(getAlleTorDriver(dataBus)?.getRoomDataManager()?.getMe()?.isOwner ?: false)
                DataConvertUtil.saveRoomCloseInfo(info)
                activity?.finish()
                if (SwitchUtil.isOptimizeClearForExit()) {
                    getAlleTorDriver(dataBus)?.clearData()
                } else {
                    getAlleTorDriver(dataBus)?.resetRoomData()
                    getAlleTorDriver(dataBus)?.clearInstance()
                }
            }
        }
    }

    /**
     * Maps channel codes 0, 1 and 2 to labels for the debug overlay. A missing driver, bean or
     * code falls to the unknown label.
     */
    private fun getVoiceChannelName(): String {
        val channelCode = getAlleTorDriver(dataBus)?.let {
            it.joinRoomBean
        }?.chatRoomModel?.voiceChannelCode?.let { Integer.parseInt(it) }
        return when (channelCode) {
            0 -> "即构"
            1 -> "声网"
            2 -> "火山"
            else -> "未知"
        }
    }

    /**
     * Fragment-scoped, so repeated calls return the same RelationViewModel while the fragment
     * lives.
     */
    internal fun createRelationViewModel(): RelationViewModel {
        return ViewModelProvider(this)[RelationViewModel::class.java]
    }

    // 刷新ChatRoomList的数据
    private fun refreshChatRoomList() {
        // 获取ChatRoomList
        val chatRoomListFragment = parentFragment?.parentFragment as? ChatRoomListFragment
        // 调用ChatRoomList的刷新方法
        chatRoomListFragment?.refreshRoomList()
    }

    /**
     * The room code is read before the exit, and the driver is then cleared. The room is
     * re-entered in the exit callback whatever the result; the join code is source when it is not
     * null, otherwise the saved room code.
     */
    @SuppressLint("AutoDispose")
    private fun reloadRoom(source: String?) {
        logInfo(this, "soulHouse", "reloadRoom 退出房间 roomId = $roomId")
        val roomCode = getAlleTorDriver(dataBus)?.getX(RoomBlocks.stringBlock)
        RoomExitManager.exitRoom(ExitParamModel(getAlleTorDriver(dataBus), getAlleTorDriver(dataBus)?.let {
            it.roomId
        })) {
            //请求接口成功/失败都需要重新进房
            AlleTorEnterHelper().enterRoom(RoomIntentData().apply {
                roomId = this@AlleTorFragment.roomId
                joinType = slideRoomData?.joinType
                sourceCode = slideRoomData?.sourceCode
                isSlideRoom = slideRoomData?.slideRoom ?: false
                fromRecommend = slideRoomData?.joinMode == 2
                joinMode = slideRoomData?.joinMode ?: 1
                recExt = slideRoomData?.recExt
                joinCode = source ?: roomCode
            })
        }
        // Runs right after exitRoom is called, not in its callback. clearRoomUi receives true
        // unless the room was ready.
        getAlleTorDriver(dataBus)?.clearRoomUi(getAlleTorDriver(dataBus)?.isRoomReady() != true)
        getAlleTorDriver(dataBus)?.clearData()
    }

    /**
     * Owner activity report sent from the timer with message and voice-stream counts; null driver
     * values are sent as null.
     */
    private fun reportRoomActivity() {
        val customFields: HashMap<String, Any?> = HashMap()
        customFields["roomid"] = roomId
        customFields["algExt"] = slideRoomData?.recExt
        customFields["user_im_msg_count"] = getAlleTorDriver(dataBus)?.imMsgCount
        customFields["user_voice_stream_count"] = getAlleTorDriver(dataBus)?.soundWaveCount
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChat_Recommend_Activity", customFields)
    }

    /**
     * Page view report. The type is 0 for recommend entry and 1 for overview entry, and joinType
     * defaults to 0.
     */
    private fun reportPageView(type: Int) {
        val customFields = HashMap<String, Any?>()
        val joinType = slideRoomData?.joinType ?: 0
        customFields["joinchatroomtype"] = joinType.toInt()
        customFields["overviewtype"] = type
        RingAnalyticsV2.getInstance().onEvent("pv", "PV_REPORT", "GroupChat_Recommend", customFields, null)
    }

    fun refreshStateView() {
        soulHouseStateView?.refreshState()
    }

    //更新 UI，显示加载状态、错误信息等。
    fun updateStateView(showLoading: Boolean, state: Int = 0) {

        // The exit click target appears only when the driver reports room status 2.
        soulHouseStateView?.findViewById<View>(R.id.clickView)?.visibleOrGone(getAlleTorDriver(dataBus)?.getRoomStatus() == 2)
        logInfo(this, "SoulHouse", "AlleTorFragment updateStateView ,showLoading = $showLoading,state = $state")
        soulHouseStateView?.updateState(state)
        // In join mode 1 the whole state view exists only while loading. In recommend mode it
        // stays visible and swaps between its loading and content layouts. A spinner shows only
        // for loading with state 0; error states show their content instead.
        if (slideRoomData?.joinMode == 1) {
            soulHouseStateView?.visibleOrGone(showLoading)
            soulHouseStateView?.showDirectLoading(showLoading && state == 0)
        } else {
            soulHouseStateView?.ensureVisible()
            soulHouseStateView?.showLoadingLayout(showLoading)
            soulHouseStateView?.showContentLayout(!showLoading)
            soulHouseStateView?.resetLayout()
            soulHouseStateView?.showRecommendLoading(showLoading && state == 0)
        }
        // Invisible rather than gone, so the room container keeps its layout while the state view
        // covers it.
        flContainer?.visibleOrInvisible(!showLoading)
    }


    /**
     * Goes straight to the loading state. With no container, completed runs at once and nothing is
     * exited. Otherwise the container UI, background, timer and mask countdown are torn down in
     * the exit callback before completed runs.
     */
    fun exitSlideRoom(completed: (() -> Unit)? = null) {
        if (TextUtils.isEmpty(roomId)) {
            return
        }
        val driver = getAlleTorDriver()
        logInfo(this, "soulHouse", "exitSlideRoom 滑动退出房间 roomId = $roomId AlleTorDriver = ${driver?.getContainer()}")
        updateStateView(true, 0)
        if (driver?.getContainer() == null) {
            completed?.invoke()
        } else {
            val exitRoomId = if (roomId.isEmpty()) getAlleTorDriver(dataBus)?.let { it.roomId } else this.roomId
            RoomExitManager.exitRoom(ExitParamModel(getAlleTorDriver(dataBus), exitRoomId)) {
                destroyContainerUI()
                destroyRoomBg()
                disposeTimer()
                soulHouseStateView?.findViewById<AlleTorJoinMaskView>(R.id.maskView)?.cancelAutoJoinCountdown()
                soulHouseStateView?.resetState()
                completed?.invoke()
            }
            // Called right after exitRoom is started, not inside its callback.
            getAlleTorDriver(dataBus)?.clearData()
        }
    }


    /**
     * Stops the timer as soon as the user is no longer owner; each owner tick reports and then
     * resets the level counters.
     */
    private fun onRoomTimerTick(aLong: Long?) {
        if (getAlleTorDriver(dataBus)?.let { it.myInfoInRoom }?.isOwner == true) {
            reportRoomActivity()
            resetDriverState()
        } else {
            disposeTimer()
        }
    }

    /**
     * Deprecated-path background release, which also empties flContainer.
     */
    private fun removeContainerBackground() {
        logInfo(this, "soulHouse", "SoulHosueFragment removeContainerBg")
        flContainer?.background = null
        roomBackground?.recycle()
        roomBackground = null
        flContainer?.removeAllViews()
    }

    /**
     * Older teardown: the driver is cleared according to needClearDriver, then the container
     * instance and the views are removed.
     */
    @Deprecated("使用 destroyContainerUI")
    private fun removeContainerData(needClearDriver: Boolean) {
        logInfo(this, "soulHouse", "SoulHosueFragment removeContainerData ,clearDriver = $needClearDriver")
        getAlleTorDriver(dataBus)?.setClearDriver(needClearDriver)
        getAlleTorDriver(dataBus)?.clearUiAndData()
        removeContainerInstance()
        flContainer?.removeAllViews()
    }

    /**
     * Seat and manager observers are removed only when addContainerObservers would have added
     * them, which is for slide rooms in join mode 1.
     */
    @Deprecated("使用 destroyContainerUI")
    private fun removeContainerInstance() {
        if (container != null) {
            logInfo(this, "soulHouse", "删除实例 container.hashCode = ${container?.hashCode()}" + " roomId = ${roomId}")
            if (slideRoomData?.slideRoom == true && slideRoomData?.joinMode == 1) {
                container?.observeX(RoomBlocks.seatStateBlock)?.removeObserver(seatStateObserver)
                container?.observeX(RoomBlocks.roomManagersBlock)?.removeObserver(myInfoObserver)
            }
            container?.observeX(RoomBlocks.roomActionBlock)?.removeObserver(roomActionObserver)
            container?.destroy()
            container = null
        }
    }

    /**
     * If flContainer is null, the ?: return leaves the whole method, so no observers, refresh or
     * timer are set up. An existing container is reused, and the later steps run again either way.
     */
    private fun setupContainer() {
        if (container == null) {
            container = AlleTorContainer(dataBus, requireContext(), flContainer ?: return, this).apply {
                onInit()
            }
            container?.observeX(RoomBlocks.roomActionBlock)?.addObserver(roomActionObserver)
            logInfo(this, "soulHouse", "创建Container实例 , hashCode = ${container?.hashCode()}" + " roomId = ${roomId}")
        } else {
            logInfo(this, "soulHouse", "Container实例已经存在,直接复用, hashCode = ${container?.hashCode()}" + " roomId = ${roomId}")
        }
        // Called on every setup, so observers already registered for slide mode 1 are added again
        // on reuse.
        addContainerObservers()
        refreshChatRoomList()
        updateStateView(false, 0)
        // After 500 ms sliding is allowed only for a free audience member, which gives the driver
        // time to fill myInfoInRoom.
        flContainer?.postDelayed({
            updateVisibilityDelayed()
        }, 500)
        startRoomTimer()
    }

    private fun addContainerObservers() {
        if (slideRoomData?.slideRoom == true && slideRoomData?.joinMode == 1) {
            container?.observeX(RoomBlocks.seatStateBlock)?.addObserver(seatStateObserver)
            container?.observeX(RoomBlocks.roomManagersBlock)?.addObserver(myInfoObserver)
        }
    }

    private fun updateVisibilityDelayed() {
        applyRoomVisibility(isFreeAudience())
    }

    /**
     *  roomId 为 -100 时表示没有更多房间
     */
    fun onJoinRoom(joinMode: Int? = null) {
        logInfo(this, "soulHouse", "onJoinRoom() hashCode = ${hashCode()} roomId = $roomId joinMode = ${slideRoomData?.joinMode}")

        // A "-100" room or the room the driver already holds takes the short path: no entry
        // request, content shown, and sliding allowed.
        if (roomId == "-100" || roomId == getAlleTorDriver(dataBus)?.let {
                    it.roomId }) {
            updateStateView(false, 0)
            applyRoomVisibility(true)
        } else {
            updateStateView(true, 0)
            val roomData = RoomIntentData()
            roomData.roomId = roomId
            roomData.joinType = slideRoomData?.joinType
            roomData.sourceCode = slideRoomData?.sourceCode
            roomData.isSlideRoom = slideRoomData?.slideRoom ?: false
            // An explicit joinMode argument overrides the argument mode, which defaults to 1.
            // fromRecommend still follows the argument mode.
            roomData.joinMode = joinMode ?: slideRoomData?.joinMode ?: 1
            roomData.fromRecommend = slideRoomData?.joinMode == 2
            roomData.recExt = slideRoomData?.recExt
            roomData.joinCode = if (roomData.joinMode == 2) "MAIN_HALL:TAB_RECOMMEND" else "CHATROOM_DETAIL:SLIDE"
            // The driver is published to both buses before the result code is checked, so even a
            // failed entry replaces the stored driver. Code 0 builds the container, and any other
            // code shows that code as an error state.
            AlleTorEnterHelper().enterRoom(roomData, dataBus) {
                dataBus.put(AlleTorDataKeys.cardHouseDriver, it.driver)
                dataBus.get(AlleTorDataKeys.pageDataBus)?.put(AlleTorDataKeys.pageHouseDriver, it.driver)
                when (it.code) {
                    0 -> {
                        setupContainer()
                        handleLiveHouseTicket(roomId)
                        checkAndDoSilence(joinMode ?: slideRoomData?.joinMode ?: 1)
                    }
                    else -> {
                        refreshChatRoomList()
                        applyRoomVisibility(true)
                        updateStateView(true, it.code)
                    }
                }
            }
        }
    }

    fun joinHouse(joinCode: String?) {
        val entity = AlleTorEnterHelper()
        // The callback may arrive off the main thread, so both paths are posted to the main
        // handler. A failure shows the error, cleans up according to SwitchUtil, and backs out of
        // the activity.
        entity.joinRoomById(dataBus, roomId, joinType, slideRoomData?.recExt, joinCode, object : AlleTorDriver.RoomJoinCallBack {
            override fun onJoinResult(driver: AlleTorDriver?, success: Boolean, e: ChatRoomError?) {
                // On success both buses receive the driver before setupContainer, because the
                // container and the ticket check read it through getAlleTorDriver(dataBus).
                if (success) {
                    if (Looper.getMainLooper() != Looper.myLooper()) {
                        LightExecutor.getMainHandler().post {
                            this@AlleTorFragment.dataBus.put(AlleTorDataKeys.cardHouseDriver, driver)
                            dataBus.get(AlleTorDataKeys.pageDataBus)?.put(AlleTorDataKeys.pageHouseDriver, driver)
                            setupContainer()
                            handleLiveHouseTicket(roomId)
                        }
                    } else {
                        this@AlleTorFragment.dataBus.put(AlleTorDataKeys.cardHouseDriver, driver)
                        dataBus.get(AlleTorDataKeys.pageDataBus)?.put(AlleTorDataKeys.pageHouseDriver, driver)
                        setupContainer()
                        handleLiveHouseTicket(roomId)
                    }
                } else {
                    val r = Runnable {
                    e?.let {
                        e.msg.toString().toast()
                    }
                    if (SwitchUtil.isOptimizeClearForExit()) {
                        getAlleTorDriver(dataBus)?.clearRoomUi(false)
                        getAlleTorDriver(dataBus)?.leaveRoom()
                    } else {
                        getAlleTorDriver(dataBus)?.quitRoom()
                    }
                    logError(
                            this, "QuitRoom", "joinHouse()"
                            + "joinRoom请求返回success为false退出房间，错误原因为：" + e?.msg
                    )
                    (activity as? AlleTorActivity)?.onBackPressed()
                    }
                    if (Looper.getMainLooper() != Looper.myLooper()) LightExecutor.getMainHandler().post(r) else r.run()
                }
            }
        })
    }

    /**
     * The first decode only fills the size fields in options. The second decode, in RGB_565,
     * produces the bitmap; a Throwable is logged, and roomBackground then keeps the result of the
     * first call.
     */
    private fun loadRoomBackground() {
        //先显示默认的背景图
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        roomBackground = BitmapFactory.decodeResource(resources, R.drawable.c_vp_chat_room_bg_default, options)
        options.inPreferredConfig = Bitmap.Config.RGB_565
        options.inJustDecodeBounds = false
        try {
            roomBackground = BitmapFactory.decodeResource(resources, R.drawable.c_vp_chat_room_bg_default, options)
        } catch (e: Throwable) {
            logInfo(this, "soulHouse", "chat room default bg decode OOM")
        }
        flContainer?.background = BitmapDrawable(resources, roomBackground)
    }

    /**
     * Runs on the main looper. The levitate window opens only if none is attached and the room is
     * still open, and the driver's need-levitate flag is then cleared.
     */
    private fun enterZoomOut() {
        val r = Runnable {
            val driver = getAlleTorDriver(dataBus) ?: return@Runnable
            if (!ZoomOutManager.isLevitateAttached() && !driver.isRoomClosed()) {
                ZoomOutManager.showLevitate(
                        ChatRoomInfo(driver.roomMoodConfig.bgUrl, driver.roomId, driver.chatRoomModel?.classifyName
                                ?: "", driver.chatRoomModel?.classifyCode ?: 0, slideRoomData?.joinMode
                                ?: 1, slideRoomData?.slideRoom ?: false, slideRoomData?.slideRoom ?: false),
                        driver
                )
                driver.setNeedLevitate(false)
            }
        }
        if (Looper.getMainLooper() != Looper.myLooper()) LightExecutor.getMainHandler().post(r) else r.run()
    }

    @SuppressLint("AutoDispose")
    private fun startRoomTimer() {
        // Returns early if a timer is running, and creates one only for the owner. The first tick
        // comes at once, then one every 30 seconds on the main thread.
        if (roomTimer != null) {
            return
        }
        if (getAlleTorDriver(dataBus)?.let { it.myInfoInRoom }?.isOwner == true) {
            roomTimer = io.reactivex.Flowable.interval(0L, 30L, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { aLong: Long? -> onRoomTimerTick(aLong) }
        }
    }

    private fun disposeTimer() {
        roomTimer?.dispose()
        roomTimer = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleShowRoomWindowEvent(event: ShareUpdateEvent?) {
        // State 2 is the no-more-rooms view set by checkAndJoinRoom for "-100". On this event the
        // card exits and then calls finish.
        if (soulHouseStateView?.stateCode == 2) {
            logError(this, "soulHouse", "LOAD_NO_MORE 退出房间 roomId = $roomId")
            exitSlideRoom {
                finish()
            }
        }
    }


    /**
     * Page parameters for analytics; type and source are null when there are no arguments.
     */
    override fun params(): MutableMap<String, Any?> {
        return mutableMapOf("room_id" to roomId, "room_type" to slideRoomData?.joinType, "source_code" to slideRoomData?.sourceCode)
    }

    /**
     * Reports whether flContainer is shown. It is false when there is no view.
     */
    fun isRoomViewVisible(): Boolean {
        return flContainer?.isVisible() ?: false
    }

    /**
     * Runnable form of the joinHouse success steps: publish the driver to both buses, set up the
     * container, then apply the ticket rule.
     */
    private class ApplyDriverRunnable(
        private val fragment: AlleTorFragment,
        private val driver: AlleTorDriver,
    ) : Runnable {
        override fun run() {
            fragment.dataBus.put(AlleTorDataKeys.cardHouseDriver, driver)
            fragment.dataBus.get(AlleTorDataKeys.pageDataBus)
                ?.put(AlleTorDataKeys.pageHouseDriver, driver)
            fragment.setupContainer()
            fragment.handleLiveHouseTicket(fragment.roomId)
        }
    }

    /**
     * A join result of true reports true. Failure code 30 reports false, any other failure shows
     * its description, and transport errors show the message without calling back.
     */
    private class ChangeJoinSubscriber(
        private val callback: ((Boolean) -> Unit)?,
    ) : HttpSubscriber<ChangeJoinModel>() {
        override fun success(result: ChangeJoinModel?) {
            if (result?.joinResult == true) {
                callback?.invoke(true)
            } else {
                when (result?.joinFailedCode) {
                    30 -> callback?.invoke(false)
                    else -> ToastPresenter.showString(result?.joinFailedDesc)
                }
            }
        }

        override fun error(code: Int, message: String?) {
            ToastPresenter.showString(message)
        }
    }

    /**
     * Gives a driver a fragment-scoped ActivityCenterVM only when it has none, so an existing one
     * is never replaced.
     */
    private class DriverChangedObserver(
        private val fragment: AlleTorFragment,
    ) : DataBus.IChanged<AlleTorDriver> {
        override fun onChanged(oldValue: AlleTorDriver?, t: AlleTorDriver?, isAdd: Boolean) {
            if (t?.activityCenterVM == null) {
                val activityCenterVM = ViewModelProvider(fragment)[ActivityCenterVM::class.java]
                t?.activityCenterVM = activityCenterVM
            }
        }
    }

    /**
     * On a successful response it sets the follow state in the state view to false;
     * ShowStateSubscriber below sets it to true.
     */
    private class HideStateSubscriber(
        private val fragment: AlleTorFragment,
    ) : HttpCallback<Any>() {
        override fun onNext(any: Any?) {
            val stateView = fragment.view
                ?.findViewById<AlleTorStateView>(R.id.soulHouseStateView)
            stateView?.updateFollowState(false)
        }
    }

    /**
     * Mask callback where a second tap while pending clears joinInProgress and returns. Each
     * accepted tap also posts a runnable that clears the flag 50 ms later.
     */
    private class MaskCallback(
        private val fragment: AlleTorFragment,
    ) : AlleTorJoinMaskView.IMaskCallback {
        /**
         * Both pending runnables clear joinInProgress and remove themselves from the fragment
         * handler.
         */
        private class ClearCreatePendingRunnable(
            private val fragment: AlleTorFragment,
        ) : Runnable {
            override fun run() {
                fragment.joinInProgress = false
                fragment.handler.removeCallbacks(this)
            }
        }

        private class ClearJoinPendingRunnable(
            private val fragment: AlleTorFragment,
        ) : Runnable {
            override fun run() {
                fragment.joinInProgress = false
                fragment.handler.removeCallbacks(this)
            }
        }

        /**
         * A follow error hides the mask follow button and a success shows it; success also
         * notifies the container.
         */
        private class FollowUserSubscriber(
            private val fragment: AlleTorFragment,
        ) : HttpCallback<Any?>() {
            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                val maskView = fragment.view
                    ?.findViewById<AlleTorStateView>(R.id.soulHouseStateView)
                    ?.findViewById<AlleTorJoinMaskView>(R.id.maskView)
                maskView?.setFollowVisible(false)
            }

            override fun onNext(t: Any?) {
                val maskView = fragment.view
                    ?.findViewById<AlleTorStateView>(R.id.soulHouseStateView)
                    ?.findViewById<AlleTorJoinMaskView>(R.id.maskView)
                maskView?.setFollowVisible(true)
                fragment.container?.sendBlockMessage(BlockMessage.MSG_FOLLOW_OWNER_NOTIFY)
            }
        }

        override fun createRoom() {
            if (fragment.joinInProgress) {
                fragment.joinInProgress = false
                return
            }
            fragment.joinInProgress = true
            fragment.handler.postDelayed(ClearCreatePendingRunnable(fragment), 50L)
            // Routes to room creation with both trailing flags false.
            CreateChatRoomRouter().doCheckWork("", "", false, false)
        }

        override fun followUser(userId: String?) {
            fragment.createRelationViewModel().followUser(
                userId,
                FollowUserSubscriber(fragment),
            )
        }

        override fun joinRoom(roomId: String?) {
            if (fragment.joinInProgress) {
                fragment.joinInProgress = false
                return
            }
            fragment.joinInProgress = true
            fragment.handler.postDelayed(ClearJoinPendingRunnable(fragment), 50L)
            // The flag passed in is switchToJoin's success result. On success the user becomes a
            // guest in room mode 1, the state view is hidden, the list is told the entry happened,
            // and remote streams are turned on.
            fragment.switchToJoin { isOwner ->
                if (isOwner == true) {
                    AlleTorDriver.setEnterFlag(true)
                    fragment.joinInProgress = false
                    fragment.view?.findViewById<AlleTorStateView>(R.id.soulHouseStateView).ensureGone()
                    val driver = getAlleTorDriver(fragment.dataBus)
                    driver?.roomMode = 1
                    val roomerModel = getAlleTorDriver(fragment.dataBus)?.joinRoomBean?.roomerModel
                    roomerModel?.role = RoomUser.ROLE_GUEST
                    val chatRoomParent = fragment.parentFragment?.parentFragment as? ChatRoomListFragment
                    if (chatRoomParent != null) {
                        val chatRoomListViewModel =
                            ViewModelProvider(chatRoomParent)[ChatRoomListViewModel::class.java]
                        chatRoomListViewModel.enterResult.value = true
                    }
                    // The preview (join mode 2) took the room's messages as a listener; a real
                    // join (mode 1) re-joins the IM channel with the joined role.
                    driver?.initIm(1)
                    RingRtcEngine.getInstance().subscribeRemoteStream(true)
                    fragment.container?.sendBlockMessageWithData(BlockMessage.MSG_UPDATE_USER_LIST, 1)
                    fragment.container?.sendBlockMessage(BlockMessage.MSG_UPDATE_KTV_RECOMMEND_PANEL_STATE)
                    val sourceChannel = getAlleTorDriver(fragment.dataBus)
                        ?.getX(RoomBlocks.roomIntentDataBlock)
                        ?.roomSource
                    // Reports the entry with the source from the room intent; a null or false
                    // result shows its failure message, and errors are ignored.
                    AlleTorRequests.requestRoomEnter(
                        roomId,
                        sourceChannel,
                        3,
                    ).toAutoDispose(fragment.viewLifecycleOwner)
                        .subscribe(
                            object : HttpSubscriber<RequestResult<Any>>() {
                                override fun success(result: RequestResult<Any>?) {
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
                        // Example: the first failure moves roomState from 0 to 1 and re-enters. If
                        // that switch fails too, roomState is reset to 0 and the method returns
                        // before the cleanup below.
                        fragment.roomState = 0
                        return@switchToJoin
                    }
                    fragment.roomState = fragment.roomState + 1
                    ToastPresenter.showDebug("触发了没有权限加入逻辑，系统帮你加入，仅debug显示")
                    val helper = AlleTorEnterHelper()
                    val intentData = RoomIntentData()
                    intentData.roomId = roomId
                    val slideRoomData = fragment.slideRoomData
                    intentData.joinType = slideRoomData?.joinType
                    intentData.sourceCode = slideRoomData?.sourceCode
                    intentData.isSlideRoom = slideRoomData?.slideRoom ?: false
                    intentData.joinMode = slideRoomData?.joinMode ?: 1
                    intentData.fromRecommend =
                        slideRoomData?.joinMode == 2
                    intentData.recExt = slideRoomData?.recExt
                    // As in onJoinRoom, the driver is published before the code is checked. Code 0
                    // calls joinRoom again, which passes the pending guard only once the 50 ms
                    // runnable has cleared joinInProgress.
                    helper.enterRoom(intentData, fragment.dataBus) { result ->
                        fragment.dataBus.put(
                            AlleTorDataKeys.cardHouseDriver,
                            result.driver,
                        )
                        fragment.dataBus.get(AlleTorDataKeys.pageDataBus)
                            ?.put(AlleTorDataKeys.pageHouseDriver, result.driver)
                        if (result.code == 0) {
                            joinRoom(roomId)
                        }
                    }
                }
                // Runs after success or a first failure; the return above skips it on the second
                // failure.
                fragment.clearStateView()
                fragment.addContainerObservers()
            }
        }
    }

    /**
     * Function-typed factory that returns a new main-looper Handler on each call.
     */
    private class MainHandlerFactory : () -> Handler {
        override fun invoke(): Handler {
            return Handler(Looper.getMainLooper())
        }
    }

    /**
     * Runnable form of the room_error branch, showing error state -1.
     */
    private class RoomActionRunnable(
        private val fragment: AlleTorFragment,
    ) : Runnable {
        override fun run() {
            fragment.updateStateView(true, -1)
        }
    }

    /**
     * On a successful response it sets the follow state in the state view to true.
     */
    private class ShowStateSubscriber(
        private val fragment: AlleTorFragment,
    ) : HttpCallback<Any>() {
        override fun onNext(any: Any?) {
            val stateView = fragment.view
                ?.findViewById<AlleTorStateView>(R.id.soulHouseStateView)
            stateView?.updateFollowState(true)
        }
    }

    /**
     * Clicks closer than intervalMs since the last recorded click on targetView are dropped,
     * unless the target is Checkable. An accepted click records the time and triggers the mask
     * join.
     */
    private class ThrottledClickListener(
        private val targetView: View,
        private val intervalMs: Long,
        private val fragment: AlleTorFragment,
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            val now = System.currentTimeMillis()
            val isCheckable = targetView is Checkable
            if (now - getLastClickTime(targetView) > intervalMs || isCheckable) {
                setLastClickTime(targetView, now)
                fragment.view
                    ?.findViewById<AlleTorJoinMaskView>(R.id.maskView)
                    ?.triggerJoinRoom()
            }
        }
    }
}
