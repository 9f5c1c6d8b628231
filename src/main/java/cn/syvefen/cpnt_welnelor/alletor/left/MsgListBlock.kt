/*
 * Shows a voice room's public chat messages in a RecyclerView and a one-line banner for users
 * entering the room. Incoming chat items wait in MessagePool and are appended in batches by a
 * main-looper Handler that re-arms itself every 500 ms while the pool still has data. Entry
 * banners are taken one at a time from EnterMessageManager's queue, one per second. Taps on item
 * buttons send network requests or block messages, then mark the item's extMap and redraw that
 * row. Scroll state decides whether new batches jump to the bottom or raise a "new messages" tip,
 * and the list is saved to roomHistoryBlock on destroy and restored in initView when the room id
 * matches.
 */
package cn.syvefen.cpnt_welnelor.alletor.left

import cn.syvefen.cpnt_welnelor.bean.WelcomeBean
import cn.syvefen.android.chatroom.bean.PartyGroupOperateModel
import cn.syvefen.cpnt_welnelor.alletor.alleTorInfo

import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.graphics.toColorInt
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.melvono.lib.ring_view.popup.PopupMenu
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.android.base.block_frame.frame.IUpdate
import cn.syvefen.android.chatroom.bean.ApplySource
import cn.syvefen.android.chatroom.bean.CustomMedal
import cn.syvefen.android.chatroom.bean.JoinGroupCheckModel
import cn.syvefen.android.chatroom.bean.SetRemindResult
import cn.syvefen.android.chatroom.utils.JoinGroupChecker
import cn.syvefen.android.chatroom.callback.JoinGroupCallback
import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2
import cn.syvefen.android.chatroom.view.Vp2RecycleView
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.lib.common.utils.env.ApiEnv
import cn.syvefen.android.lib.media.zego.RoomChatEngineManager
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.CommonMessage
import cn.syvefen.cpnt_welnelor.bean.IfYouSeatTagEnum
import cn.syvefen.cpnt_welnelor.bean.MedalModel
import cn.syvefen.cpnt_welnelor.bean.RequestResult
import cn.syvefen.cpnt_welnelor.bean.RichRoomTextBean
import cn.syvefen.cpnt_welnelor.bean.RoomEnterConfigInfo
import cn.syvefen.cpnt_welnelor.alletor.AlleTorActivity
import cn.syvefen.cpnt_welnelor.alletor.AlleTorDataKeys
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.ZoomOutManager
import cn.syvefen.cpnt_welnelor.alletor.chatRoomModel
import cn.syvefen.cpnt_welnelor.alletor.common.AlleTorBlock
import cn.syvefen.cpnt_welnelor.alletor.dialog.ChatRoomInputDialog
import cn.syvefen.cpnt_welnelor.alletor.dialog.SpeedMatchUserApplyDialog
import cn.syvefen.cpnt_welnelor.alletor.left.adapter.EnterMessageManager
import cn.syvefen.cpnt_welnelor.alletor.left.adapter.RoomMsgAdapter
import cn.syvefen.cpnt_welnelor.alletor.left.adapter.MessageItem
import cn.syvefen.cpnt_welnelor.alletor.logInfo
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.fragmentManager
import cn.syvefen.cpnt_welnelor.alletor.isOwnerOrManager
import cn.syvefen.cpnt_welnelor.alletor.myInfoInRoom
import cn.syvefen.cpnt_welnelor.alletor.getLevelRealModel
import cn.syvefen.cpnt_welnelor.alletor.state.PageLifeState
import cn.syvefen.cpnt_welnelor.ui.chatroom.ApplyMicUsers
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.ui.chatroom.ChatRoomRouter
import cn.syvefen.cpnt_welnelor.ui.chatroom.OwnerFollowStatus
import cn.syvefen.cpnt_welnelor.ui.chatroom.InsertMsg
import cn.syvefen.cpnt_welnelor.ui.chatroom.RoomHistory
import cn.syvefen.cpnt_welnelor.ui.chatroom.RoomRemindStatus
import cn.syvefen.cpnt_welnelor.ui.chatroom.OnSeatUsers
import cn.syvefen.cpnt_welnelor.util.CommonUtil
import cn.syvefen.cpnt_welnelor.util.DataConvertUtil
import cn.syvefen.cpnt_welnelor.util.MedalHelper
import cn.syvefen.cpnt_welnelor.util.RoomImUtil
import cn.syvefen.cpnt_welnelor.util.SwitchUtil
import cn.syvefen.cpnt_welnelor.widget.MedalContainerView
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.gone
import cn.syvefen.lib.utils.ext.invisible
import cn.syvefen.lib.utils.ext.visible
import cn.syvefen.lib.utils.ext.stringToInt
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.insight.log.core.InsightLog
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.syvefen.live.message.LivePushMessage
import com.uber.autodispose.ScopeProvider
import com.uber.autodispose.autoDispose
import com.vanniktech.emoji.EmojiTextView
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import io.reactivex.observers.DisposableObserver
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import app.profile.UserSession
import app.party.api.HallFameApi
import cn.syvefen.cpnt_welnelor.bean.HallFameIdCardInfoBean
import app.party.api.AlleTorRequests
import app.party.api.WelneLorApi
import density.DensityUtils
import utils.ContextUtils

import web.UrlBuilder
import app.im3.JsonUtils
import app.http.HttpCallback
import app.util2.DisplayUtils
import cn.syvefen.android.client.component.middle.platform.utils.DpUtils
import cn.syvefen.android.lib.common.utils.GsonTool
import app.util2.SharedPrefs

/**
 * Acts as its own Handler.Callback, so the MSG_CONSUME and MSG_ENTER messages posted to
 * msgConsumeHandler arrive in handleMessage on the main looper. Other adapter changes in this
 * block are wrapped in runOnUIThread or run from view callbacks, so the list data is changed from
 * the UI side.
 */
@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
class MsgListBlock(private val blockContainer: Container) : AlleTorBlock(blockContainer), Handler.Callback {
    /**
     * Built once, on first use, around the container's data bus. onDestroy detaches it from the
     * RecyclerView, but the same instance and its data stay with this block, which is what saveMsg
     * reads.
     */
    internal val msgAdapter by lazy {
        RoomMsgAdapter(blockContainer.dataBus)
    }

    /**
     * Counts consume batches, not single messages, that arrived while autoScroll was false,
     * because insertNewMsg adds one per call. For example, three 500 ms ticks that each append
     * messages while the user reads older rows give a tip count of 3. hideNewMsgTip resets it to
     * 0.
     */
    internal var newMsgCount = 0
    /**
     * Mirrors the RecyclerView scroll state: scrollListener sets it true on SCROLL_STATE_IDLE and
     * false for dragging or settling. dealWithEnterMsg only jumps to the bottom while this is
     * true.
     */
    private var isIdle = true

    /**
     * When true, insertNewMsg scrolls each new batch into view; when false it raises the
     * new-message tip instead. changeAutoScroll sets it from the scroll position, and
     * hideNewMsgTip always sets it back to true.
     */
    @Volatile
    internal var autoScroll = true
    /**
     * Bound to the main looper with this block as callback, so both message loops run on the UI
     * thread. MSG_CONSUME and MSG_ENTER each re-post themselves with a delay, and onDestroy clears
     * every pending message to stop both loops.
     */
    private val msgConsumeHandler: Handler = Handler(Looper.getMainLooper(), this)
    /**
     * Holds the most recent layout listener added to tvEnterContent, so removedListener can detach
     * it from the view tree observer.
     */
    private var enterContentLayoutListener: EnterContentLayoutListener? = null
    /**
     * Same as enterContentLayoutListener, but for the tvEnterNoLevelContent view used by the
     * no-level entry banner.
     */
    private var enterNoLevelContentLayoutListener: EnterContentLayoutListener? = null
    /**
     * Read once, on first use, from switch 228. When true, every withdrawn message in
     * MSG_NEW_WITHDRAW_MESSAGE is removed from the list instead of having its type changed in
     * place.
     */
    private val msgWithDrawDelete by lazy {
        SwitchUtil.isOpen(228)
    }

    /**
     * Only logs page lifecycle changes with old and new values. initView adds it to the data bus
     * and onDestroy removes it with the same key.
     */
    private val pageLifeStateListener = object : DataBus.IChanged<PageLifeState?> {
        override fun onChanged(old: PageLifeState?, newValue: PageLifeState?, isImmediateExecute: Boolean) {
            InsightLog.logger.i("MsgListBlock", "pageLifeStateChanged ${this@MsgListBlock} newValue=$newValue, oldValue=$old, isImmediateExecute=$isImmediateExecute")
        }
    }

    /**
     * Only the types listed here are delivered to onReceiveMessage. Any new case added to that
     * when must also be added here, or it will never be reached.
     */
    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        return msgType == BlockMessage.MSG_UPDATE_TOPIC_TIP_STATUS ||
                msgType == BlockMessage.MSG_ROOM_MSG_INSERT ||
                msgType == BlockMessage.MSG_KEYBOARD_HIDE ||
                msgType == BlockMessage.MSG_KEYBOARD_SHOW ||
                msgType == BlockMessage.MSG_WITHDRAW_MESSAGE ||
                msgType == BlockMessage.MSG_ORIENTATION_CHANGE ||
                msgType == BlockMessage.MSG_ROOM_MSG_CONSUME ||
                msgType == BlockMessage.START_TURTLE_SOUP_GAME ||
                msgType == BlockMessage.END_TURTLE_SOUP_GAME ||
                msgType == BlockMessage.CLOSE_TURTLE_SOUP ||
                msgType == BlockMessage.MEDAL_ITEM_CLICK ||
                msgType == BlockMessage.MSG_ENTER_MERGE ||
                msgType == BlockMessage.MSG_CLOSE_ENTER_MERGE ||
                msgType == BlockMessage.SPEED_UPDATE_MSG ||
                msgType == BlockMessage.MUSIC_MARKET_MSG_TURN_SING_SONG ||
                msgType == BlockMessage.MUSIC_MARKET_MSG_SONG_LIST ||
                msgType == BlockMessage.MUSIC_MARKET_MSG_MUSIC_MARKET_READY_NEXT_SONG||
                msgType == BlockMessage.WELCOME_TEXT_MSG_REFRESH ||
                msgType == BlockMessage.MSG_NEW_WITHDRAW_MESSAGE
    }
    companion object {

        /**
         * Handler what-code for draining MessagePool into the adapter. It re-posts itself 500 ms
         * later while the pool keeps having data.
         */
        const val MSG_CONSUME = 1
        /**
         * Handler what-code for showing the next entry banner from EnterMessageManager. It
         * re-posts itself 1000 ms later until the queue runs dry.
         */
        const val MSG_ENTER = 2
    }


    /**
     * Returns true for every message, so the Handler does no further handling of what-codes it
     * does not know.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            MSG_CONSUME -> {
                // An empty pool ends the 500 ms chain because nothing is re-posted. The next
                // MSG_ROOM_MSG_CONSUME starts it again. For example, if 10 messages are pooled,
                // one tick appends all 10 in a single addData call, and the next tick 500 ms later
                // only sees what arrived in between.
                if (!MessagePool.isQueueEmpty()) {
                    msgAdapter.addData(MessagePool.getMessageQueue())
                    // Cleared right after the batch goes to the adapter, so the following tick
                    // does not append the same items again.
                    MessagePool.clear()
                    // Runs after the append, so the scroll target or the tip count reflects the
                    // grown list.
                    insertNewMsg()
                    msgConsumeHandler.sendEmptyMessageDelayed(MSG_CONSUME, 500)
                    // Once no entry banners are waiting, the banner is removed from layout and its
                    // layout listeners are detached. This also happens on consume ticks, not only
                    // in dealWithEnterMsg.
                    if (EnterMessageManager.getQueue().isEmpty()) {
                        rootView.findViewById<ConstraintLayout>(R.id.clEnterMessage)?.gone()
                        removedListener()
                    }
                }
            }
            MSG_ENTER -> {
                dealWithEnterMsg()
            }
        }
        return true
    }

    /**
     * Wires the RecyclerView to msgAdapter before restoring history, so the restored items are
     * shown at once. It then scrolls to the end and installs the click and scroll listeners.
     */
    override fun initView(root: ViewGroup) {
        super.initView(root)
        rootView.findViewById<Vp2RecycleView>(R.id.rvMessage)?.isNestedScrollingEnabled = true
        rootView.findViewById<Vp2RecycleView>(R.id.rvMessage)?.adapter = msgAdapter
        // Reads the list that saveMsg put in roomHistoryBlock when a previous block for a room was
        // destroyed.
        val msgBean = getX(RoomBlocks.roomHistoryBlock)
        alleTorInfo("voiceHouse", "恢复公屏历史消息 roomId = ${msgBean?.roomId},size = ${msgBean?.messages?.size}")
        // History from another room is ignored. The msgBean != null check also matters when both
        // room ids are null: with no saved history, msgBean?.roomId is null, and a null driver
        // room id would otherwise match it.
        if (msgBean?.roomId == getAlleTorDriver(blockContainer.dataBus)?.roomId && msgBean != null) {
            msgBean.messages?.let {
                msgAdapter.addData(it)
            }
        }
        // With no item animator, notifyItemChanged calls and batch inserts redraw rows at once,
        // without change or move animations.
        rootView.findViewById<Vp2RecycleView>(R.id.rvMessage)?.itemAnimator = null
        // Shows the newest restored message. cpGetAdapterLastPosition gives 0 for an empty list,
        // so this is also valid with no history.
        cpScrollToPosition(cpGetAdapterLastPosition())
        initListener()
        blockContainer.dataBus.observe(AlleTorDataKeys.pageLifeState, pageLifeStateListener)
    }

    /**
     * Tears down in a set order. The history is saved first, then shared queues and handler
     * messages are cleared, then views lose their adapter and listeners.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Runs before any teardown step. saveMsg only stores the list when the floating window is
        // shown.
        saveMsg()
        // MessagePool and EnterMessageManager are shared by type rather than owned by this
        // instance. They are emptied so a later block does not show items queued for this one.
        MessagePool.clear()
        EnterMessageManager.clearMessagePool()
        blockContainer.dataBus.removeObserver(AlleTorDataKeys.pageLifeState, pageLifeStateListener)
        // The null token removes every pending MSG_CONSUME and MSG_ENTER, so neither
        // self-rescheduling loop can run against the destroyed views.
        msgConsumeHandler.removeCallbacksAndMessages(null)
        chatRoomInputDialog = null
        rootView.findViewById<Vp2RecycleView>(R.id.rvMessage)?.adapter = null
        rootView.findViewById<Vp2RecycleView>(R.id.rvMessage)?.removeOnScrollListener(scrollListener)
        msgAdapter.setOnItemChildClickListener(null)
        msgAdapter.setOnItemChildLongClickListener(null)
        rootView.findViewById<TextView>(R.id.tvNewMsgTip)?.setOnClickListener(null)
        rootView.findViewById<TextView>(R.id.tvAtMeTip)?.setOnClickListener(null)
        rootView.findViewById<TextView>(R.id.tvChat)?.setOnClickListener(null)
    }

    /**
     * Saves history early only when the activity is finishing and the room model's createFrom
     * equals 4. A missing driver or model counts as 0, so nothing is saved then.
     */
    override fun onPause() {
        super.onPause()
        if (getActivity()?.isFinishing == true) {
            val createFrom = getAlleTorDriver(blockContainer.dataBus)?.chatRoomModel?.createFrom ?: 0
            if (createFrom == 4) {
                alleTorInfo("voiceHouse", "MsgLisBlock onPause,call saveHistoryMsg")
                saveMsg()
            }
        }
    }

    override fun onReceiveMessage(type: BlockMessage, data: Any?) {
        when (type) {
            BlockMessage.MSG_ROOM_MSG_CONSUME -> {
                // A pending MSG_CONSUME already covers anything newly pooled, so a second trigger
                // is dropped instead of starting a parallel chain. For example, 20 triggers within
                // one 500 ms window still give a single append per tick.
                if (!msgConsumeHandler.hasMessages(MSG_CONSUME)) {
                    msgConsumeHandler.sendEmptyMessage(MSG_CONSUME)
                }
            }
            BlockMessage.MSG_ROOM_MSG_INSERT -> {
                // A null payload is ignored. The item is built with the same factory as pooled
                // messages and inserted at the given position rather than appended.
                val insertData = data as InsertMsg? ?: return
                runOnUIThread {
                    val message = insertData.msg ?: return@runOnUIThread
                    msgAdapter.addData(
                        insertData.position,
                        MessagePool.buildMessageItem(getAlleTorDriver(blockContainer.dataBus), message)
                    )
                }
            }
            BlockMessage.MSG_UPDATE_TOPIC_TIP_STATUS -> {
                runOnUIThread {
                    // The payload is the msgId whose follow tip should switch to followed.
                    val msgId = data as String
                    markMessageFollowed(msgId)
                }
            }
            BlockMessage.MSG_ORIENTATION_CHANGE -> {
                runOnUIThread {
                    // Re-pins the list to its newest message after the layout changes size.
                    cpScrollToPosition(cpGetAdapterLastPosition())
                }
            }
            BlockMessage.MSG_KEYBOARD_SHOW -> {
                runOnUIThread {
                    val messageAreaBlock =
                        rootView.findViewById<View>(R.id.chatRoomMessageAreaBlock)
                    val layoutParams =
                        messageAreaBlock?.layoutParams as? ViewGroup.MarginLayoutParams
                    // Lifts the message area by the keyboard height passed in, or by 410 dp when
                    // the payload is not an Int, then scrolls to the newest message.
                    layoutParams?.bottomMargin = data as? Int ?: DpUtils.dp2px(410f)
                    cpScrollToPosition(cpGetAdapterLastPosition())
                }
            }
            BlockMessage.MSG_KEYBOARD_HIDE -> {
                runOnUIThread {
                    val messageAreaBlock =
                        rootView.findViewById<View>(R.id.chatRoomMessageAreaBlock)
                    val layoutParams =
                        messageAreaBlock?.layoutParams as? ViewGroup.MarginLayoutParams
                    // Puts the message area back to its 24 dp resting margin.
                    layoutParams?.bottomMargin = DensityUtils.dp2px(24f)
                    cpScrollToPosition(cpGetAdapterLastPosition())
                }
            }
            BlockMessage.MSG_WITHDRAW_MESSAGE -> {
                runOnUIThread {
                    // Scans from the newest item backwards and removes only the first item whose
                    // msgId matches the push's "msgId". It then appends an item built from the
                    // push itself, whether or not a match was found. For example, with items [a,
                    // b, c] and a withdraw of b, index 1 is removed and the new item becomes the
                    // last row.
                    val commonMessage = data as? LivePushMessage
                    val id = commonMessage?.extMap?.get("msgId")
                    for (i in (msgAdapter.data.size - 1) downTo 0) {
                        val msg = (msgAdapter.data[i] as MessageItem).data as? CommonMessage
                        if (msg != null && id == msg.msgId) {
                            msgAdapter.removeAt(i)
                            break
                        }
                    }
                    msgAdapter.addData(
                        MessagePool.buildMessageItem(
                            getAlleTorDriver(blockContainer.dataBus),
                            commonMessage
                        )
                    )
                }
            }
            // Closing the game and its end are handled the same way, both switching the mode flag
            // off.
            BlockMessage.CLOSE_TURTLE_SOUP,
            BlockMessage.END_TURTLE_SOUP_GAME -> openOrCloseSoup(false)
            BlockMessage.START_TURTLE_SOUP_GAME -> openOrCloseSoup(true)
            // Only medal types 58 and 59 open the hall-of-fame card, and only when the click
            // carries a user id. An id that is all digits is passed through
            // UserSession.encryptUserIdValue first, and any other id is used as given.
            BlockMessage.MEDAL_ITEM_CLICK -> {
                if (data is MedalModel) {
                    val model = data
                    if (model.groupMedalType?.toInt() == 59
                        || model.groupMedalType?.toInt() == 58) {
                        model.clickUserId?.let { clickId ->
                            val id = if (!TextUtils.isDigitsOnly(clickId)) {
                                clickId
                            } else {
                                UserSession.encryptUserIdValue(clickId)
                            }
                            loadHallFameIdCardInfo(
                                id,
                                model.groupMedalType?.toString(),
                                model.periodId
                            )
                        }
                    }
                }
            }
            BlockMessage.MSG_ENTER_MERGE -> {
                // Same de-duplication as MSG_CONSUME: the MSG_ENTER loop keeps running by itself,
                // so a trigger only starts it when it is idle.
                if (!msgConsumeHandler.hasMessages(MSG_ENTER)) {
                    msgConsumeHandler.sendEmptyMessage(MSG_ENTER)
                }
            }
            BlockMessage.MSG_CLOSE_ENTER_MERGE -> {
                runOnUIThread {
                    // Uses gone, which frees the banner's space. The empty-queue path in
                    // dealWithEnterMsg uses invisible, which keeps the space.
                    rootView.findViewById<ConstraintLayout>(R.id.clEnterMessage)?.gone()
                    removedListener()
                }
            }
            BlockMessage.SPEED_UPDATE_MSG -> {
                runOnUIThread {
                    // speedMatchPosition is the adapter index recorded when the apply button was
                    // tapped. The range check skips the update if that index is no longer inside
                    // the list.
                    val position = speedMatchPosition
                    if (position != null && position in 0 until msgAdapter.itemCount) {
                        // Marks the remembered message as applied before the row is redrawn, so
                        // the adapter can show the new state.
                        speedMatchMessage?.extMap?.put("speedMatchApply", "1")
                        msgAdapter.notifyItemChanged(position)
                    }
                }
            }
            BlockMessage.WELCOME_TEXT_MSG_REFRESH -> {
                runOnUIThread {
                    val userId = data as? String
                    // The payload string is compared against message ids by
                    // notifyWelcomeItemStateChanged.
                    userId?.let { notifyWelcomeItemStateChanged(userId) }
                }
            }
            BlockMessage.MSG_NEW_WITHDRAW_MESSAGE -> {
                runOnUIThread {
                    // Scans from the newest item backwards, so removeAt(i) never shifts an index
                    // that is still to be checked. The loop stops as soon as as many matches as
                    // ids in the set have been handled.
                    val set = data as? HashSet<String>
                    set?.let {
                        var count = 0
                        for (i in (msgAdapter.data.size - 1) downTo 0) {
                            val mData = msgAdapter.data[i] as MessageItem
                            val msg = mData.data as? CommonMessage
                            if (msg != null && set.contains(msg.msgId)) {
                                // When the switch is on, or more than one id is withdrawn, the
                                // items are removed. A single id with the switch off keeps the row
                                // and changes its type to 40. For example, the set {x, y} removes
                                // both rows, while {x} with the switch off redraws x as type 40.
                                if (msgWithDrawDelete
                                    || set.size > 1
                                ) {
                                    msgAdapter.removeAt(i)
                                } else {
                                    mData.type = 40
                                    msgAdapter.notifyItemChanged(i)
                                }
                                if (++count == set.size) {
                                    break
                                }
                            }
                        }
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * 通知 欢迎语 item 状态改变
     */
    internal fun notifyWelcomeItemStateChanged(userId: String){
        // Compares the given userId with each item's msgId and redraws only the newest match. The
        // data itself is not changed here.
        for (i in (msgAdapter.data.size - 1) downTo 0) {
            val mData = msgAdapter.data[i] as MessageItem
            val msg = mData.data as? CommonMessage
            if (msg != null && userId == msg.msgId) {
                msgAdapter.notifyItemChanged(i)
                break
            }
        }
    }

    /**
     * Takes one banner item per call. An empty queue hides the banner, detaches the listeners and
     * returns before the re-post at the end, which ends the 1000 ms loop. Otherwise the next call
     * follows one second later, so a queue of 5 entries takes about 5 seconds to show.
     */
    private fun dealWithEnterMsg() {
        val poll = EnterMessageManager.getQueue().poll() as MessageItem?

        if (poll == null) {
            rootView.findViewById<ConstraintLayout>(R.id.clEnterMessage)?.invisible()
            removedListener()
            alleTorInfo("EnterMerge","队列里没有消息")
            return
        }

        // The jump to the bottom happens only when the banner turns visible. It also needs the
        // list to be idle and within one item of its end, so a user reading older messages is not
        // moved.
        if (rootView.findViewById<ConstraintLayout>(R.id.clEnterMessage)?.visibility != View.VISIBLE) {
            rootView.findViewById<ConstraintLayout>(R.id.clEnterMessage)?.visible()
            if (isIdle && isNearBottom()) {
                cpScrollToPosition(cpGetAdapterLastPosition())
            }
        }

        val message = poll.data as? CommonMessage
        val extMap = message?.extMap
        // sourceId defaults to "0", which getSignatureTagName maps to no suffix. The same value
        // becomes updateUserType for the layout listener.
        val consumeLevel = DataConvertUtil.parseIntSafely(extMap?.get("consumeLevel"))
        val nickName = extMap?.get("nickName") ?: ""
        val updateUserId = extMap?.get("sourceId") ?: "0"
        val updateUserType = updateUserId.stringToInt()

        // Users with a consume level above 0 get the rich banner with avatar, medals, mount and a
        // custom text. Level 0 gets the single-line text in the else branch.
        if (consumeLevel > 0) {
            rootView.findViewById<EmojiTextView>(R.id.tvEnterNoLevelContent)?.gone()
            rootView.findViewById<Group>(R.id.groupEnterLevel)?.visible()
            val avatar = extMap?.get("avatar") ?: ""
            val bgColor = extMap?.get("bgColor") ?: ""
            val userJson = message?.extMap?.get("UserBean")
            val user = GsonTool.jsonToEntity(userJson, RoomUser::class.java)
            val enterText = extMap?.get("entryMsg") ?: ""
            val enterInfo = GsonTool.jsonToEntity(enterText, RoomEnterConfigInfo::class.java)

            val medalJson = extMap?.get("medalInfo")
            // An absent or empty medalInfo or customMedal entry becomes null rather than a parse
            // of an empty string.
            val medalModels = if (medalJson.isNullOrEmpty()) null else JsonUtils.fromJsonList(medalJson, Int::class.java)
            val customMedalJson = extMap?.get("customMedal")
            val customMedalList = if (customMedalJson.isNullOrEmpty()) null else JsonUtils.fromJsonList(customMedalJson, CustomMedal::class.java)

            rootView.findViewById<MedalContainerView>(R.id.enterMedalContainer)?.also { medalContainerView ->
                val ringGroupMedalList = MedalHelper.collectMedalModels(medalModels?.toMutableList(), customMedalList?.toMutableList())
                // The container is hidden when MedalHelper finds no medals in the two lists
                // together, and it only gets a user id when extMap has a non-empty one.
                if (ringGroupMedalList.isEmpty()) {
                    medalContainerView.gone()
                } else {
                    medalContainerView.visible()
                    medalContainerView.setMedalList(blockContainer.dataBus, ringGroupMedalList)
                }
                extMap?.get("userId")?.takeIf { it.isNotEmpty() }?.let {
                    medalContainerView.setUserId(it)
                }
            }

            rootView.findViewById<RingAvatarView>(R.id.ivEnterAvatar)?.let {
                HeadHelper.loadAvatar(avatar, bgColor, it)
            }
            val color = CommonUtil.parseColorSafely(enterInfo?.color)
            // The rich banner uses a 33 dp corner radius, while the no-level banner below uses 16
            // dp.
            val radius = dp(33).toFloat()
            val background = rootView.findViewById<ConstraintLayout>(R.id.clEnterMessage)?.background as? GradientDrawable
            background?.cornerRadius = radius

            // Levels above 3 draw a 1 px stroke in the entry config's colour. Levels 1 to 3 use
            // the fixed translucent black. For example, level 4 takes entryMsg's colour and level
            // 2 does not.
            if (consumeLevel > 3) {
                background?.setStroke(1, color)
            } else {
                background?.setStroke(1, CommonUtil.parseColorSafely("#40000000"))
            }

            // The mount counts only when it has a name. The content first gets the 160 dp width
            // and 12 dp right padding, which shrink to 148 dp and 8 dp only when a mount icon is
            // loaded.
            val hasEnterMount = !TextUtils.isEmpty(user?.enterMountInfo?.name)
            updateEnterContentSize(dp(160), dp(12))

            if (hasEnterMount) {
                rootView.findViewById<ImageView>(R.id.ivEnterMountIcon)?.also { ivEnterMountIcon ->
                    val mountUrl = user?.enterMountInfo?.mountUrl
                    // The icon is loaded only when a URL exists and the activity has not been
                    // destroyed. In every other case the view is hidden.
                    if (!TextUtils.isEmpty(mountUrl) && !ContextUtils.isActivityDestroyed(getActivity())) {
                        ivEnterMountIcon.visibleOrGone(true)
                        Glide.with(ivEnterMountIcon.context)
                            .load(user?.enterMountInfo?.mountUrl)
                            .into(ivEnterMountIcon)
                        updateEnterContentSize(dp(148), dp(8))
                    } else {
                        ivEnterMountIcon.visibleOrGone(false)
                    }
                }
            }
            else {
                rootView.findViewById<ImageView>(R.id.ivEnterMountIcon)?.gone()
            }

            // Text is chosen in order: the configured entry content, then the text built from the
            // mount name, then the default text. Each one gets the same signature suffix appended.
            val content = when {
                !TextUtils.isEmpty(enterInfo?.content) -> {
                    (enterInfo?.content ?: "") + getSignatureTagName(extMap)
                }
                !TextUtils.isEmpty(user?.enterMountInfo?.name) -> {
                    "我坐着" + (user?.enterMountInfo?.name ?: "") + "来啦" + getSignatureTagName(extMap)
                }
                else -> {
                    "我进来陪你聊天啦${getSignatureTagName(extMap)}"
                }
            }

            // The text is handed to EnterContentLayoutListener instead of being set directly. The
            // listener is attached to the view's tree observer and kept so removedListener can
            // take it off.
            val layoutListener = EnterContentLayoutListener(
                rootView.findViewById(R.id.tvEnterContent),
                content,
                color,
                updateUserType
            )
            enterContentLayoutListener = layoutListener

            rootView.findViewById<EmojiTextView>(R.id.tvEnterContent)?.viewTreeObserver?.addOnGlobalLayoutListener(
                layoutListener
            )
        } else {
            // The no-level banner always uses the fixed teal colour, for both its text listener
            // and its stroke.
            val color = "#25D4D0".toColorInt()
            rootView.findViewById<Group>(R.id.groupEnterLevel)?.gone()
            rootView.findViewById<EmojiTextView>(R.id.tvEnterNoLevelContent)?.visible()

            // The layout listener is used only when there is a source and a suffix to show.
            // Otherwise the text is set at once without a suffix. getSignatureTagName returns an
            // empty string for sourceId 0 anyway, and for viewers who are not the room owner.
            if (updateUserType != 0 && getSignatureTagName(extMap).isNotEmpty()) {
                val layoutListener =
                    EnterContentLayoutListener(
                        rootView.findViewById(R.id.tvEnterNoLevelContent),
                        "$nickName 进来陪你聊天${getSignatureTagName(extMap)}",
                        color,
                        updateUserType
                    )
                enterNoLevelContentLayoutListener = layoutListener
                rootView.findViewById<EmojiTextView>(R.id.tvEnterNoLevelContent)?.viewTreeObserver?.addOnGlobalLayoutListener(
                    layoutListener
                )
            } else {
                rootView.findViewById<TextView>(R.id.tvEnterNoLevelContent)?.text = "$nickName 进来陪你聊天"
            }

            val background = rootView.findViewById<ConstraintLayout>(R.id.clEnterMessage)?.background as? GradientDrawable
            background?.setStroke(1, CommonUtil.parseColorSafely("#25D4D0"))
            background?.cornerRadius = dp(16).toFloat()
        }

        // Re-arms the banner loop, so each entry stays up for about one second before the next
        // poll.
        msgConsumeHandler.sendEmptyMessageDelayed(MSG_ENTER, 1000)
    }

    /**
     * Changes the content's maximum width and the banner's right padding together. Left, top and
     * bottom padding are set to 0.
     */
    private fun updateEnterContentSize(maxWidth: Int, endPadding: Int) {
        rootView.findViewById<EmojiTextView>(R.id.tvEnterContent)?.maxWidth = maxWidth
        rootView.findViewById<ConstraintLayout>(R.id.clEnterMessage)
            ?.setPadding(0, 0, endPadding, 0)
    }

    /**
     * Detaches both stored listeners if present. The fields keep their references, so calling this
     * again is harmless.
     */
    private fun removedListener() {
        enterContentLayoutListener?.let {
            rootView.findViewById<EmojiTextView>(R.id.tvEnterContent)?.viewTreeObserver?.removeOnGlobalLayoutListener(
                it
            )
        }
        enterNoLevelContentLayoutListener?.let {
            rootView.findViewById<EmojiTextView>(R.id.tvEnterNoLevelContent)?.viewTreeObserver?.removeOnGlobalLayoutListener(
                it
            )
        }
    }

    /**
     * A suffix is returned only when the viewer is the owner given in ownerId and the entering
     * userId is someone else. For example, with viewer "7", ownerId "7", userId "9" and sourceId
     * "2", the last text is returned. sourceId 0 gives "", 1 gives the first text, and any other
     * value the second.
     */
    private fun getSignatureTagName(extMap: Map<String, String>?): String {
        val ownerId = extMap?.get("ownerId") ?: ""
        val userId = extMap?.get("userId") ?: ""

        val isMatchUserId = UserSession.getCurrentUserId() == ownerId
                && ownerId != userId

        if (!isMatchUserId) {
            return ""
        }

        return when ((extMap?.get("sourceId") ?: "0").stringToInt()) {
            0 -> ""
            1 -> " 来自流量卡"
            else -> " 来自派对提醒"
        }
    }


    /**
     * Must run after the adapter is attached in initView. onDestroy undoes the listeners set here.
     */
    private fun initListener() {
        rootView.findViewById<Vp2RecycleView>(R.id.rvMessage)?.setDataSetChangeScrollBottom(true)
        rootView.findViewById<Vp2RecycleView>(R.id.rvMessage)?.addOnScrollListener(scrollListener)
        // Only these view ids reach the child click listener below. A new button in an item layout
        // must be added here as well.
        msgAdapter.addChildClickViewIds(
            R.id.ivAvatar, R.id.tvFollow,
            R.id.mBtnWelcome, R.id.mNewBtnWelcome, R.id.imgWelcomeAdd,
            R.id.tvUpdate, R.id.ivMedal,
            R.id.tvRemind, R.id.tvCreatePartyGroup, R.id.tvRemindCreatePartyGroup,
            R.id.tvJoinPartyGroup, R.id.tvAgreeMicro,
            R.id.tvConfirm, R.id.tvNot, R.id.tvNotImportant,
            R.id.tvApply,
            R.id.tvCheckReward
        )

        msgAdapter.setOnItemChildClickListener { adapter, view, position ->
            val message = (adapter.data[position] as? MessageItem)?.data as? CommonMessage
            when (view.id) {
                R.id.ivAvatar -> {
                    // System messages with userId "admin" open no card.
                    if ("admin" == message?.userId) {
                        return@setOnItemChildClickListener
                    }
                    // A userId of "0" or a missing userId means the real user is taken from
                    // extMap's "userId". For example, userId "0" with extMap userId "abc" opens
                    // the card for "abc". Avatar, colour and name each fall back to a second
                    // extMap key.
                    var isAdmin = if (message?.userId == "0") {
                        true
                    } else {
                        message?.userId == null
                    }
                    val userId = if (isAdmin) {
                        message?.extMap?.get("userId")
                    } else {
                        message?.userId
                    }
                    val msg = BlockMessage.MSG_SHOW_USER_CARD
                    val user = RoomUser()
                    user.userId = userId
                    user.avatarName = message?.extMap?.get("avatar") ?: message?.extMap?.get("avatarName")
                    user.avatarColor = message?.extMap?.get("bgColor") ?: message?.extMap?.get("avatarColor")
                    user.signature = message?.extMap?.get("nickName") ?: message?.extMap?.get("signature")
                    sendMessage(msg, user)
                    RoomChatEventUtilsV2.trackAvatarClick()
                }
                R.id.tvFollow -> {
                    // The button text tells whether the user is already followed. Only then is the
                    // request skipped and the toast shown instead.
                    if ((view as TextView).text.toString() != context.getString(R.string.has_noticed)) {    //判断是否已经点击
                        val userId = message?.extMap?.get("userId")
                        if (TextUtils.isEmpty(userId)) {
                            return@setOnItemChildClickListener
                        }
                        // The first-follow flag is written before the request, whatever its
                        // result.
                        SharedPrefs.putBooleanById(R.string.sp_first_follow, true)
                        val userRequest = UserSession.encryptUserIdValue(userId)
                        register(WelneLorApi.followUser5(userRequest).subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<Any?>() {
                            override fun onNext(joinGroupStatus: Any?) {
                                runOnUIThread {
                                    "关注成功".toast()
                                    RoomImUtil.sendIM(
                                        getAlleTorDriver(blockContainer.dataBus),
                                        310,
                                        mapOf("content" to "${UserSession.getCurrentUser().signature}关注了${message?.extMap?.get("name")}")
                                    )
                                    message?.extMap?.put("is_follow", "true")
                                    adapter.notifyItemChanged(position)
                                    updateX(RoomBlocks.ownerFollowStatusBlock, OwnerFollowStatus(true))
                                    RoomChatEventUtilsV2.trackMessageFollowClick(UserSession.getCurrentUserId())
                                }
                            }
                        })))
                    } else {
                        context.getString(R.string.has_noticed).toast()
                    }
                }
                R.id.mBtnWelcome -> {
                    // The selected state is the guard against a second send. The button shows the
                    // sent text at once, before any request.
                    if(view.isSelected) return@setOnItemChildClickListener
                    view.isSelected = true
                    (view as TextView).text = "已发送"
                    message?.let {
                        val map = message.extMap
                        map?.let {
                            it["isSend"] = "true"
                            val newUserId = it["newUserId"]
                            getActivity()?.apply { RoomChatEventUtilsV2.trackWelcomeClick(newUserId) }
                            if (!TextUtils.isEmpty(newUserId)) {
                                // Switch 83 chooses between a direct message to the encrypted new
                                // user id and an @ message in the room carrying newUserContent.
                                // Neither path runs when newUserId is empty.
                                if (SwitchUtil.isOpen(83)) {
                                    RoomImUtil.sendMsgToUsers(
                                        blockContainer.dataBus,
                                        83,
                                        mutableListOf(UserSession.encryptUserIdValue(newUserId))
                                    )
                                } else {
                                    RoomImUtil.sendRoomAtMsg(blockContainer.dataBus, newUserId, it["newUserContent"])
                                }
                            }
                        }
                    }
                }
                R.id.mNewBtnWelcome -> {
                    // isSend is set and the row redrawn before the request. The button is made
                    // unclickable here and is only made clickable again by welcomeNewUser's error
                    // callback.
                    if(view.isSelected) return@setOnItemChildClickListener
                    view.isClickable = false
                    message?.let {
                        val map = message.extMap
                        map?.let {
                            it["isSend"] = "true"
                            adapter.notifyItemChanged(position)
                            val newUserId = it["userId"]
                            if (!TextUtils.isEmpty(newUserId)) {
                                welcomeNewUser(newUserId!!, it["nickName"] ?: "", adapter, position,message, view,true)
                            }
                        }
                    }
                }
                R.id.imgWelcomeAdd -> {
                    // Clears the driver's addMicStartTime before the welcome for targetUserId is
                    // sent, with isEntryMsg false.
                    val chatRoomPresenter = getAlleTorDriver(blockContainer.dataBus)
                    chatRoomPresenter?.addMicStartTime = null
                    message?.let {
                        val map = message.extMap
                        map?.let {
                            adapter.notifyItemChanged(position)
                            val targetUserId = it["targetUserId"]
                            if (!TextUtils.isEmpty(targetUserId)) {
                                welcomeNewUser(targetUserId!!, it["signature"] ?: "", adapter, position, message,view,false)
                            }
                        }
                    }
                }
                R.id.tvUpdate -> {
                    // A new random topic is requested only while the item has no is_follow value
                    // at all.
                    if (message?.extMap?.get("is_follow").isNullOrEmpty()) {
                        sendMessage(BlockMessage.MSG_CREATE_RANDOM_TOPIC)
                    }
                }
                R.id.ivMedal -> {
                    val url = UrlBuilder.buildUrl(Const.H5URL.level, null)
                    ChatRoomRouter.openH5Page(url)
                }
                R.id.tvCreatePartyGroup-> {
                    // The analytics type is "5" for message type 153. Otherwise it is "2" when
                    // partyGroupCnt is above 0 and "1" when not, so "3" gives "2" and "0" gives
                    // "1". The request is sent before tracking.
                    createPartyGroup(message, adapter, position)
                    val s = message?.extMap?.get("partyGroupCnt")
                    val partyGroupSize = DataConvertUtil.parseIntSafely(s)
                    if (message?.type == 153) {
                        trackGroupInfoClick("5")
                    }
                    else
                        trackGroupInfoClick( (partyGroupSize > 0).select("2","1"))
                }
                R.id.tvRemindCreatePartyGroup ->{
                    trackGroupInfoClick("3")
                    createPartyGroup(message, adapter, position)
                }
                R.id.tvJoinPartyGroup -> {
                    trackGroupInfoClick("4")
                    joinPartyGroup(message, adapter, position)
                }
                R.id.tvAgreeMicro -> {
                    // Type 441 goes through the round mic apply, and type 5 through agreeUpMic.
                    // Other types do nothing.
                    if (message?.type == 441) {
                        handleRoundMicApply(message, adapter, position)
                    } else if (message?.type == 5) {
                        agreeUpMic(message, adapter, position)
                    }
                }
                R.id.tvRemind -> {
                    // Nothing is sent once the item records that the reminder is set.
                    if (message?.extMap?.get("room_remind") == "true") {
                        return@setOnItemChildClickListener
                    }
                    val roomId = blockContainer.roomId
                    val topicBean = getX(RoomBlocks.roomOwnerBlock)
                    val userId = UserSession.encryptUserIdValue(topicBean?.owner?.userId)
                    register(AlleTorRequests.setRoomRemind(roomId, userId, "0").subscribeWith(HttpSubscriber.create(object : HttpCallback<SetRemindResult>() {
                        override fun onNext(t: SetRemindResult?) {
                            message?.extMap?.put("room_remind", "true")
                            adapter.notifyItemChanged(position)
                            // Stores the new reminder state for other blocks and shows the
                            // server's text.
                            provideX(RoomBlocks.roomRemindStatusBlock, RoomRemindStatus(true))
                            t?.content.orEmpty().toast()
                        }
                        override fun onError(code: Int, error: String?) {
                            super.onError(code, error)
                            error.orEmpty().toast()
                        }
                    })))
                }
                R.id.tvConfirm -> {
                    // Each clue button sets its status on the item first, so the row redraws at
                    // once. updateClueStatus may then still skip sending.
                    message?.extMap?.put("clue_status", "1")
                    adapter.notifyItemChanged(position)
                    updateClueStatus(message, "1")
                }
                R.id.tvNot-> {
                    message?.extMap?.put("clue_status", "2")
                    adapter.notifyItemChanged(position)
                    updateClueStatus(message, "2")
                }
                R.id.tvNotImportant -> {
                    message?.extMap?.put("clue_status", "3")
                    adapter.notifyItemChanged(position)
                    updateClueStatus(message, "3")
                }
                R.id.tvApply -> {
                    // The button's current text decides its role. The view-applications text opens
                    // the dialog, and any other text applies for the mic. Non-owners only get the
                    // dialog while speedMatchBlock has a host model, and otherwise see the expired
                    // toast.
                    if (view is TextView && view.text == "查看申请") {
                        val chatRoomPresenter = getAlleTorDriver(blockContainer.dataBus)
                        val mMyInfoInRoom = chatRoomPresenter?.myInfoInRoom
                        val isOwner = chatRoomPresenter != null && mMyInfoInRoom?.isOwner() == true
                        if (isOwner.not()) {
                            val speedMatchModel = getX(RoomBlocks.speedMatchBlock)
                            val isAvailable = speedMatchModel?.hostModel != null
                            if (isAvailable.not()) {
                                ToastPresenter.showString("消息已过期")
                                return@setOnItemChildClickListener
                            }
                        }
                        showSpeedMatchApplyDialog(message)
                    } else {
                        applySpeedMatchMic(message, position)
                    }
                }
                R.id.tvCheckReward -> {
                    // Marks the reward item as clicked before passing its packedId on to the gift
                    // block.
                    message?.extMap?.put("clicked", "true")
                    adapter.notifyItemChanged(position)
                    val packedId = message?.extMap?.get("packedId")
                    sendMessage(BlockMessage.CLICK_REWARD_CREATE_ROOM_GIFT, packedId)
                }
            }
        }
        //监听长按事件
        msgAdapter.addChildLongClickViewIds(R.id.tvContent)
        msgAdapter.setOnItemChildLongClickListener { adapter, view, position ->
            val item = adapter.data[position] as MessageItem

            //房间公屏消息长按复制
            if (MessageItem.isTypeTwo(item)) {
                // Only tvContent on items where MessageItem.isTypeTwo holds shows the menu.
                // Returning true then consumes the long press.
                if (view.id == R.id.tvContent) {
                    val commonMessage = item.data as CommonMessage?
                    showLongClickMenu(view, commonMessage)
                    return@setOnItemChildLongClickListener true
                }
            }
            return@setOnItemChildLongClickListener false
        }

        rootView.findViewById<TextView>(R.id.tvNewMsgTip)?.let { tipView ->
            tipView.setOnClickListener(object : View.OnClickListener {
                // Each tip listener keeps its own last-tap time, so taps less than 800 ms apart
                // are ignored. For example, taps at 0 ms and 500 ms scroll once, and a third at
                // 900 ms scrolls again.
                private var lastClickTime = 0L

                override fun onClick(v: View?) {
                    // 800ms 内的重复点击不处理
                    val now = System.currentTimeMillis()
                    if (now - lastClickTime < 800L) {
                        return
                    }
                    lastClickTime = now
                    cpScrollToPosition(cpGetAdapterLastPosition())
                }
            })
        }

        rootView.findViewById<TextView>(R.id.tvAtMeTip)?.let { tipView ->
            tipView.setOnClickListener(object : View.OnClickListener {
                private var lastClickTime = 0L

                override fun onClick(v: View?) {
                    // 800ms 内的重复点击不处理
                    val now = System.currentTimeMillis()
                    if (now - lastClickTime < 800L) {
                        return
                    }
                    lastClickTime = now
                    // atMePosition is 0 unless it has been assigned, so the tip then goes to the
                    // first row.
                    cpScrollToPosition(atMePosition)
                }
            })
        }

        rootView.findViewById<TextView>(R.id.tvChat)?.setOnClickListener {
            // In the friendly state only a prompt is shown and no input dialog opens.
            if (isFriendlyStatus()) {
                ToastPresenter.showString(blockContainer.context.getString(R.string.c_vp_friendly_prompt))
                return@setOnClickListener
            }
            // A new dialog is created for each tap. The reference is kept so openOrCloseSoup can
            // refresh its send buttons, and it is cleared on dismiss.
            chatRoomInputDialog = ChatRoomInputDialog.newInstance(blockContainer.dataBus)
            chatRoomInputDialog?.setInputCallback(object :
                ChatRoomInputDialog.InputActionCallback {
                override fun onDialogShow(scrollHeigth: Int?) {
                    val messageAreaBlock =
                        rootView.findViewById<View>(R.id.chatRoomMessageAreaBlock)
                    val layoutParams =
                        messageAreaBlock?.layoutParams as? ViewGroup.MarginLayoutParams
                    // The dialog reports its height, which becomes the message area's bottom
                    // margin so the list sits above the input.
                    layoutParams?.bottomMargin = scrollHeigth!!
                    cpScrollToPosition(cpGetAdapterLastPosition())
                }

                override fun onDialogDismiss() {
                    val messageAreaBlock =
                        rootView.findViewById<View>(R.id.chatRoomMessageAreaBlock)
                    val layoutParams =
                        messageAreaBlock?.layoutParams as? ViewGroup.MarginLayoutParams
                    layoutParams?.bottomMargin = DisplayUtils.dpToPx(24f).toInt()
                    cpScrollToPosition(cpGetAdapterLastPosition())
                    chatRoomInputDialog = null
                }
            })
            chatRoomInputDialog?.show(fragmentManager)
        }
    }

    /**
     * Resolves the target the same way as the avatar tap, but only userId "0" switches to extMap's
     * userId. The stream id is looked up for the encrypted id.
     */
    private fun agreeUpMic(
        message: CommonMessage?,
        adapter: BaseQuickAdapter<*, *>,
        position: Int
    ) {
        val isAdmin = message?.userId == "0"
        val userId = if (isAdmin) {
            message?.extMap?.get("userId")
        } else {
            message?.userId
        }

        val userIdEcpt = UserSession.encryptUserIdValue(userId)
        val streamId = RoomChatEngineManager.getInstance().getStreamIDForUser(userIdEcpt)
        val roomId = getAlleTorDriver(blockContainer.dataBus)?.roomId
        val request = AlleTorRequests.agreeUpMic(roomId, userIdEcpt, streamId)
        // ScopeProvider.UNBOUND never disposes the subscription automatically, so the callback can
        // still run after this block is gone.
        request.autoDispose(ScopeProvider.UNBOUND)
            .subscribe(HttpSubscriber.create(object : HttpCallback<RequestResult<Any?>>() {
            override fun onNext(result: RequestResult<Any?>?) {
                result?.let {
                    if (result.result) {
                        // The raw userId is looked up in the applicant list before that list is
                        // updated, and the match is then added to the seat list.
                        val mMicRoomUser = getAlleTorDriver(blockContainer.dataBus)
                            ?.getX(RoomBlocks.applyMicUsersBlock)
                            ?.users
                            ?.find { it.userId == userId }
                        updateMicApplyState()
                        addSeatUser(mMicRoomUser)
                        message?.extMap?.put("clicked", "true")
                        adapter.notifyItemChanged(position)
                    } else {
                        result.failedMsg.toast()
                    }
                }
            }

            override fun onError(code: Int, error: String?) {
                error.orEmpty().toast()
            }
        }))
    }
    private fun markMessageFollowed(msgId: String) {
        val count = msgId.length
        // Nothing is done for an empty id or an empty list. Unlike the withdraw scans, every item
        // with this id is marked and redrawn, not just the first.
        if (count <= 0 || msgAdapter.data.isEmpty()) {
            return
        }
        for (i in 0 until msgAdapter.data.size) {
            val msg = (msgAdapter.data[i] as MessageItem).data as CommonMessage
            if (msg.msgId == msgId) {
                msg.extMap?.put("is_follow", "true")
                msgAdapter.notifyItemChanged(i)
            }
        }
    }
    /**
     * Returns early when there is no user, no container or no seat observable. The update appends
     * the user with microState "1" only if no seated user shares its userId, and a null current
     * value is returned unchanged.
     */
    private fun addSeatUser(userBean: RoomUser?) {
        if(userBean == null) return
        val container = getAlleTorDriver(blockContainer.dataBus)?.getContainer() ?: return
        val observable = container.observeX(RoomBlocks.onSeatUsersBlock) ?: return
        observable.update(object : IUpdate<OnSeatUsers> {
            override fun update(t: OnSeatUsers?): OnSeatUsers? {
                if (!isOnSeat(t, userBean)) {
                    userBean.microState = "1"
                    t?.let { it.users = it.users + userBean }
                }
                return t
            }
        })
    }
    /**
     * Compares userId against each seated user. It is false for a null or empty seat list and for
     * a null user.
     */
    private fun isOnSeat(list: OnSeatUsers?, userBean: RoomUser?): Boolean {
        if (!list?.users.isNullOrEmpty() && userBean != null && list != null) {
            list.users?.let {
                for (seatUser in it) {
                    if (seatUser.userId == userBean.userId) {
                        return true
                    }
                }
            }
        }
        return false
    }
    private fun joinPartyGroup(
        message: CommonMessage?,
        adapter: BaseQuickAdapter<*, *>,
        position: Int
    ) {
        // The join model takes group id, name, avatar and needReview from the invitation item. The
        // room owner's id is encrypted, and the activity is set as page params only when it is an
        // AlleTorActivity.
        val fragmentManager = fragmentManager
        val msgJoinModel = JoinGroupCheckModel().apply {
            groupAvatarUrl = message?.extMap?.get("groupAvatarUrl")
            groupName = message?.extMap?.get("groupName")
            groupId = message?.extMap?.get("groupId")
            source = ApplySource.CHAT_ROOM.code
            needReview = message?.extMap?.get("needReview").stringToInt()
            messageType = 1
            ownerId = UserSession.encryptUserIdValue(getX(RoomBlocks.roomOwnerBlock)?.owner?.userId)
            roomId = blockContainer.roomId
            if (getActivity() is AlleTorActivity) {
                iPageParams = getActivity() as AlleTorActivity
            }
        }
        JoinGroupChecker.joinGroup(fragmentManager, msgJoinModel, object : JoinGroupCallback {
            // Applying (group under review) and joining both mark the invitation as done.
            override fun applySuccess() {
                onSuccess()
            }

            override fun joinSuccess(data: Any?) {
                onSuccess()
            }

            // A failed join or a dismissed dialog leaves the item unchanged, so the invitation can
            // be tapped again.
            override fun joinFail(code: Int, desc: String?) {}

            override fun onDialogDismiss() {}

            fun onSuccess() {
                runOnUIThread {
                    message?.let {
                        // joinGroupDone is set and redrawn on the UI thread, because the callback
                        // may arrive off it.
                        message.extMap?.put("joinGroupDone", "true")
                        adapter.notifyItemChanged(position)
                    }
                }
            }
        })
    }

    private fun trackGroupInfoClick(type: String){
        val map = HashMap<String, Any>()
        map["InfoType"] = type
        // Sends one click event with the given InfoType value.
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatDetail_GroupInfoClk", map)
    }

    private fun updateMicApplyState() {
        // Runs an update on applyMicUsersBlock that hands back the current value unchanged. This
        // block does not alter the applicant list.
        getAlleTorDriver(blockContainer.dataBus)
            ?.observeX(RoomBlocks.applyMicUsersBlock)
            ?.update(object : IUpdate<ApplyMicUsers> {
                override fun update(t: ApplyMicUsers?): ApplyMicUsers? {
                    return t
                }
            })
    }

    private fun openOrCloseSoup(isMyMode: Boolean) {
        // Writes the mode flag on the room info object returned by getX. The input dialog, if
        // open, then redraws its send buttons on the UI thread.
        getX(RoomBlocks.roomInfoBlock)?.curModeStart = isMyMode
        runOnUIThread {
            chatRoomInputDialog?.updateSendButtons()
        }
    }

    private fun applySpeedMatchMic(message: CommonMessage?, position: Int){
        // The message and its adapter index are kept so SPEED_UPDATE_MSG can later mark this item
        // as applied. A missing seatTag falls back to the NONE tag, and the LinkedHashMap keeps
        // seatType before seatTag.
        val seatType = message?.extMap?.get("seatType").stringToInt()
        val seatTag = message?.extMap?.get("seatTag")
        speedMatchMessage = message
        speedMatchPosition = position
        val params = LinkedHashMap<String, Any>()
        params["seatType"] = seatType
        params["seatTag"] = seatTag ?: IfYouSeatTagEnum.NONE.type
        sendMessage(BlockMessage.SPEED_MATCH_APPLY_MIC, params)
    }

    private fun showSpeedMatchApplyDialog(message: CommonMessage?) {
        // seatType 4 opens the dialog in mode 1, any other value in mode 0. The host is the item's
        // userId, or an empty string.
        val seatType = message?.extMap?.get("seatType").stringToInt()
        val hostId = message?.extMap?.get("userId") ?: ""
        SpeedMatchUserApplyDialog.newInstance(
            blockContainer.dataBus,
            if (seatType == 4) 1 else 0,
            hostId,
            true
        ).show(fragmentManager, "SpeedMatchUserApplyDialog")
    }

    private fun updateClueStatus(message: CommonMessage?, status: String) {
        // Only owners or managers send a clue status, and only for the game currently running. The
        // item's gameId must equal the room's curGameStartId, so clues from an earlier game are
        // skipped.
        if(!blockContainer.isOwnerOrManager()) return
        val gameId = message?.extMap?.get("gameId") ?: ""

        val gameIdFromRoom = getAlleTorDriver(blockContainer.dataBus)?.getX(RoomBlocks.roomInfoBlock)?.curGameStartId

        if (gameId != gameIdFromRoom) {
            return
        }
        val user = blockContainer.myInfoInRoom.me ?: RoomUser()
        val consumeLevel = user.getConsumeLevel()

        val model = getAlleTorDriver(blockContainer.dataBus)?.getLevelRealModel(consumeLevel)
        val roomBubbleKey = model?.roomBubbleKey ?: ""

        // Gson returns null for a missing userIdList, and the fallback then builds an empty id
        // list around the item's plain content. The message is sent with type 185, the viewer's
        // consume level and bubble key, and the chosen clue_status.
        var richRoomTextBean: RichRoomTextBean? =
            Gson().fromJson(message?.extMap?.get("userIdList"), RichRoomTextBean::class.java)
        if (richRoomTextBean == null) {
            richRoomTextBean = RichRoomTextBean()
            richRoomTextBean.userIdList = ArrayList<String?>()
            richRoomTextBean.content = message?.content ?: ""
        }
        val content = richRoomTextBean.content

        val msg = RoomImUtil.buildChatRoomAtMessage(getAlleTorDriver(blockContainer.dataBus), richRoomTextBean, consumeLevel.toString(), roomBubbleKey)
        msg.type = 185
        msg.extMap?.put("clue_status", status)
        RoomImUtil.sendIfValid(msg)
        // Only status "1" also reports the content to the server for validation.
        if (status == "1") {
            confirmValidation(content ?: "")
        }
    }

    private fun confirmValidation(content: String) {
        register(AlleTorRequests.confirmValidation(
            blockContainer.roomId,
            content
        ).subscribeWith(HttpSubscriber.create(object : HttpCallback<Any?>() {
            // The result is not used. Only the request being sent matters here.
            override fun onNext(t: Any?) {
            }
        })))
    }

    private fun welcomeNewUser(
        targetUserId: String,
        nikeName: String,
        adapter: BaseQuickAdapter<*, *>,
        position: Int,
        message: CommonMessage?,
        view: View,
        isEntryMsg: Boolean?
    ){
        // The server only gets the encrypted target id.
        val params = mutableMapOf<String, Any>("targetUserIdEcpt" to UserSession.encryptUserIdValue(targetUserId))
        register(AlleTorRequests.welcomeNewUser(params).subscribeWith(HttpSubscriber.create(
            object : HttpCallback<WelcomeBean>() {
                override fun onNext(t: WelcomeBean?) {
                    // On success the item keeps isSend and redraws. On error the button is
                    // clickable again and the error text is shown.
                    message?.extMap?.put("isSend", "true")
                    adapter.notifyItemChanged(position)
                }

                override fun onError(code: Int, error: String?) {
                    super.onError(code, error)
                    view.isClickable = true
                    error.orEmpty().toast()
                }
            }
        )))
        // The click is tracked right away, before the request returns, so failed sends are counted
        // as well. welcome_type is "button" for the entry-message button and "andone" otherwise.
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChat_WelcomFreshman_Clk", mapOf("tuid" to targetUserId,"uid" to UserSession.getCurrentUserId(), "room_id" to blockContainer.roomId,"welcome_type" to if (isEntryMsg==true) "button" else "andone"))
    }

    fun jumpToReport(targetUserId: String?, content: String?) {
        val map = HashMap<String, String?>()
        // The report form id depends only on whether the app runs in the production environment.
        // The room id, the target (raw and encrypted) and the reporter's id go along as URL
        // parameters.
        map["id"] = if (ApiEnv.isProd()) "115" else "44"
        map["targetId"] = blockContainer.roomId
        map["targetUserId"] = targetUserId
        map["targetUserIdEcpt"] = UserSession.encryptUserIdValue(targetUserId)
        map["authorId"] = UserSession.getCurrentUserId()
        map["content"] = content
        val address = Const.H5URL.chatroomReportRoom
        SoulRouter.instance().build(UrlBuilder.buildUrl(address, map)).navigate()
    }

    /**
     * Aligns the target row with the list's start at offset 0. For the last row the layout manager
     * stops at the end of the content, which shows the newest messages.
     */
    internal fun cpScrollToPosition(position: Int) {
        (rootView.findViewById<Vp2RecycleView>(R.id.rvMessage)?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
            position,
            0
        )
    }

    /**
     * 显示新消息提示
     */
    private fun showNewMsgTip() {
        // The count is formatted into the tip string. A count of 0 goes through hideNewMsgTip
        // instead, which also turns auto-scroll back on.
        if (newMsgCount > 0) {
            val tip = String.format(context.getString(R.string.c_vp_msg_new_tip), newMsgCount)
            rootView.findViewById<TextView>(R.id.tvNewMsgTip)?.apply {
                text = tip
            }
            rootView.findViewById<TextView>(R.id.tvNewMsgTip)?.visibleOrGone(true)
        } else {
            hideNewMsgTip()
        }
    }
    /**
     * 主动隐藏新消息提示
     */
    private fun hideNewMsgTip() {
        // Every hide resets the count and turns auto-scroll back on, so hiding the tip also means
        // new batches will jump to the bottom again.
        newMsgCount = 0
        autoScroll = true
        rootView.findViewById<TextView>(R.id.tvNewMsgTip)?.visibleOrGone(false)
    }

    private fun showLongClickMenu(view: View, commonMessage: CommonMessage?) {
        // A null message shows no menu.
        if(commonMessage == null){
            return
        }
        val menuItemList = ArrayList<PopupMenu.MenuItem2>()
        val copyMenuItem = PopupMenu.MenuItem2("  " + context.getString(R.string.copy_only) + "  ", 0, 0)
        val reportMenuItem = PopupMenu.MenuItem2("  " + context.getString(R.string.square_report) + "  ", 0, 1)
        val mentionMenuItem = PopupMenu.MenuItem2("  " + context.getString(R.string.c_vp_at_only) + "  ", 0, 2)
        // Type 9999 items get copy, plus mention and report when written by someone else. Every
        // other type only gets report. Each entry is padded with two spaces on both sides.
        when {
            commonMessage.type == 9999 -> {
                menuItemList.add(copyMenuItem)
                if (commonMessage.userId != UserSession.getCurrentUserId()) {
                    menuItemList.add(mentionMenuItem)
                    menuItemList.add(reportMenuItem)
                }
            }
            else -> menuItemList.add(reportMenuItem)
        }
        val popupMenu = PopupMenu(context, menuItemList, true, object : PopupMenu.OnMenuItemClickListener {
            override fun onMenuItemClick(v: View, titles: List<String>) {}

            override fun onMenuItemClick(v: View, item: PopupMenu.MenuItem2, position: Int) {
                // Positions follow the menu order, so the tapped entry is looked up in the list
                // that built the menu.
                when (menuItemList.getOrNull(position)) {
                    copyMenuItem -> {
                        // Copies the message content as plain text under the label "content".
                        // Nothing is copied when the clipboard service is not a ClipboardManager.
                        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                        clipboard?.setPrimaryClip(ClipData.newPlainText("content", commonMessage.content))
                    }
                    reportMenuItem -> jumpToReport(commonMessage.userId, commonMessage.content)
                }
            }
        })
        // The menu is anchored below the long-pressed text view.
        popupMenu.animationStyle = R.style.popupWindowTopAnim
        popupMenu.showAnchored(view, Gravity.BOTTOM, 0, 0, false, false)
    }

    /**
     * 获取消息列表的最新位置
     */
    internal fun cpGetAdapterLastPosition() = msgAdapter.let { (it.data.size - 1).coerceAtLeast(0) }

    /**
     * At the bottom the tip is hidden. Away from it the tip only appears if new batches are
     * waiting. The flag is written last, so it ends equal to the argument.
     */
    private fun changeAutoScroll(canScrollVertically: Boolean) {
        if (canScrollVertically) {
            hideNewMsgTip()
        } else if (newMsgCount > 0) {
            showNewMsgTip()
        }
        autoScroll = canScrollVertically
    }

    /**
     * Non-null only while an input dialog opened from tvChat is showing.
     */
    private var chatRoomInputDialog: ChatRoomInputDialog? = null
    /**
     * Row index used by the @-me tip. It stays 0 unless it is assigned.
     */
    internal var atMePosition = 0
    /**
     * Item and adapter index saved by applySpeedMatchMic and read when SPEED_UPDATE_MSG arrives.
     * The index is not moved when rows are removed later.
     */
    private var speedMatchMessage: CommonMessage? = null
    private var speedMatchPosition: Int? = null

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // When scrolling stops, auto-scroll is on only if the last fully visible row is the
            // last row. For example, with 50 items (last index 49), 49 visible turns it on, while
            // 45 turns it off and shows the tip if batches are waiting.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                isIdle = true
                (recyclerView.layoutManager as? LinearLayoutManager)?.let { layoutManager ->
                    changeAutoScroll(
                        layoutManager.findLastCompletelyVisibleItemPosition() >= cpGetAdapterLastPosition()
                    )
                }
            } else {
                isIdle = false
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // canScrollVertically(1) is false once the list cannot move further down, meaning the
            // newest row is reached. The tip is hidden then, even during a fling.
            if (!recyclerView.canScrollVertically(1)) {
                hideNewMsgTip()
            }
        }

    }

    /**
     * Called after each batch is appended. It either keeps the list at the bottom or adds one to
     * the waiting-batch count.
     */
    private fun insertNewMsg() {
        if (autoScroll) {
            cpScrollToPosition(cpGetAdapterLastPosition())
        } else {
            newMsgCount++
            showNewMsgTip()
        }
        // 超过 400 条时移除最早的 201 条
        if (msgAdapter.data.size > 400) {
            // Each removeAt(0) shifts the rest down, so 201 calls drop the 201 oldest rows. For
            // example, 450 rows become 249.
            for (i in 0..200) {
                msgAdapter.removeAt(0)
            }
        }
    }

    private fun isNearBottom(): Boolean {
        // Compares the last fully visible row with the last index. Without a layout manager,
        // lastPosition counts as 0.
        val layoutManager = rootView.findViewById<Vp2RecycleView>(R.id.rvMessage)?.layoutManager as? LinearLayoutManager
        val lastPosition = layoutManager?.findLastCompletelyVisibleItemPosition() ?: 0
        // A gap of at most one row counts as near. With last index 20, a visible 19 is near and 18
        // is not.
        return cpGetAdapterLastPosition() - lastPosition <= 1
    }

    private fun createPartyGroup(
        message: CommonMessage?,
        adapter: BaseQuickAdapter<*, *>,
        position: Int
    ) {
        // On success the item is marked clicked and redrawn. A failure leaves the item unchanged.
        register(AlleTorRequests.createPartyGroup(blockContainer.roomId)
            .subscribeWith(HttpSubscriber.create(object : HttpCallback<PartyGroupOperateModel>() {
                override fun onNext(t: PartyGroupOperateModel?) {
                    message?.extMap?.put("clicked", "true")
                    adapter.notifyItemChanged(position)
                }
            })))
    }

    private fun saveMsg() {
        alleTorInfo(
            "voiceHouse",
            "saveHistoryMsg  保存历史消息,roomId = ${getAlleTorDriver(blockContainer.dataBus)?.roomId},showLevitate = ${ZoomOutManager.isLevitateShown()},size = ${msgAdapter.data.size}"
        )
        // History is kept only while the floating window is shown. It is stored with the current
        // room id, which initView checks before restoring.
        if (ZoomOutManager.isLevitateShown()) {
            provideX(
                RoomBlocks.roomHistoryBlock,
                RoomHistory(getAlleTorDriver(blockContainer.dataBus)?.roomId, msgAdapter.data)
            )
        }
    }

    @SuppressLint("CheckResult")
    private fun handleRoundMicApply(
        message: CommonMessage?,
        adapter: BaseQuickAdapter<*, *>,
        position: Int
    ) {
        // An item without roundId sends nothing. The encrypted user id is read from the item and
        // may be null.
        val roundId = message?.extMap?.get("roundId") ?: return
        val userIdEcpt = message?.extMap?.get("userIdEcpt")
        AlleTorRequests.handleMicApply(2, 1, userIdEcpt, blockContainer.roomId, roundId)
            .subscribeWith(object : DisposableObserver<RequestResult<Any?>>() {
                override fun onNext(result: RequestResult<Any?>) {
                    // Only a successful result marks the item as clicked. Otherwise the server's
                    // failure text is shown.
                    if (result.result) {
                        message?.extMap?.put("clicked", "true")
                        adapter.notifyItemChanged(position)
                    } else {
                        result.failedMsg?.toast()
                    }
                }

                override fun onError(e: Throwable) {
                    // Errors only show the exception message, if there is one.
                    e.message?.toast()
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * A missing medal type is sent as an empty string. A successful response is handed to
     * HallFameCardSubscriber along with this block, and errors are shown as a toast.
     */
    private fun loadHallFameIdCardInfo(userIdEcpt: String, medalType: String?, periodId: String? = null) {
        register(
            HallFameApi.queryHallFameIdCardInfo2(userIdEcpt, medalType ?: "", periodId)
                .subscribeWith(HttpSubscriber.create(object : HttpCallback<RequestResult<HallFameIdCardInfoBean>>() {
                    override fun onNext(t: RequestResult<HallFameIdCardInfoBean>?) {
                        HallFameCardSubscriber(medalType, this@MsgListBlock).onNext(t)
                    }

                    override fun onError(code: Int, error: String?) {
                        super.onError(code, error)
                        error.orEmpty().toast()
                    }
                }))
        )
    }
}
