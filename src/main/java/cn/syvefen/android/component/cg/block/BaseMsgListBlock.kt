package cn.syvefen.android.component.cg.block

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import chat.group.menu.GroupChatMenu
import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.inputmenu.ChatGroupMediaMenu
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.groupChat.adapter.GroupChatMsgAdapter
import cn.syvefen.android.component.cg.groupChat.utils.ChatMsgConverter
import cn.syvefen.android.component.cg.message.BizMessage
import cn.syvefen.android.component.cg.view.GroupChatLongClickPopUp
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.lib.utils.ext.ensureGone
import com.chad.library.adapter.base.BaseQuickAdapter
import app.groupchat.message.buildLongClickMenus
import app.groupchat.util.getConversation
import app.groupchat.message.isGroupNormalMsg
import app.util2.CollectionUtils2

/**
 * Description: 聊天消息列表Block基类
 */
abstract class BaseMsgListBlock(private val blockContainer: Container) : ChatBaseBlock(blockContainer) {

    protected var isLookHistory = false
    private var bottomUnReadMsgNum = 0

    private val bizHandlerCallback: Handler.Callback = Handler.Callback { msg ->
        handleMsg(msg)
    }
    /**
     * The handler runs on the main looper, so handleMsg always runs on the UI thread, in arrival
     * order, whatever thread sent the message.
     */
    private val bizHandler by lazy { Handler(Looper.getMainLooper(), bizHandlerCallback) }
    val msgAdapter: GroupChatMsgAdapter by lazy { GroupChatMsgAdapter() }

    protected fun getBottomUnReadMsgNum(): Int = bottomUnReadMsgNum

    fun setBottomUnReadMsgNum(bottomUnReadMsgNum: Int) {
        this.bottomUnReadMsgNum = bottomUnReadMsgNum
    }

    abstract fun handleMsg(msg: Message): Boolean

    /**
     * 关闭Item默认的闪烁动画
     */
    protected fun closeDefaultAnimator() {
        // Zero durations and no change animations make item updates redraw in place without the
        // default flash. The cast expects the default SimpleItemAnimator.
        val itemAnimator: RecyclerView.ItemAnimator? =
                rootView.findViewById<RecyclerView>(R.id.rvMessage)?.itemAnimator
        if (itemAnimator != null) {
            itemAnimator.addDuration = 0
            itemAnimator.changeDuration = 0
            itemAnimator.moveDuration = 0
            itemAnimator.removeDuration = 1
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }

    protected fun handleMsgList(position: Int, forceToScroll: Boolean? = false) {
        // While the user is reading history, automatic scrolls are dropped unless forced. A null
        // forceToScroll does not equal false, so it scrolls like true.
        if (isLookHistory && forceToScroll == false) return
        // The position is clamped to 0, so an empty result (size - 1 = -1) still scrolls to a
        // valid position.
        rootView.findViewById<RecyclerView>(R.id.rvMessage).smoothScrollToPosition(
                if (position < 0) 0 else position
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    protected open fun initListener() {
        rootView.findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            val message: ImMessage? = ChatMsgConverter.getPrimaryMessage(msgAdapter.data)
            if (message == null) {
                // With no primary message there is nothing to page from, so the spinner is stopped
                // here. Otherwise it would keep spinning.
                rootView.findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                return@setOnRefreshListener
            }
            val conversation = (blockContainer).getConversation()
            conversation?.loadMessagesAsyncInternal(
                    message.msgId,
                    message.serverTime,
                    20,
                    { messages: MutableList<ImMessage> ->
                        rootView.findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                        if (CollectionUtils2.isEmpty(messages)) {
                            return@loadMessagesAsyncInternal
                        }
                        val temp: List<ChatMsgEntity> =
                                ChatMsgConverter.toChatEntityList(messages)
                        // Older messages from pull-to-refresh are prepended at index 0.
                        msgAdapter.data.addAll(0, temp)
                        if (temp.size >= 20) {
                            msgAdapter.notifyItemRangeInserted(0, 20)
                        } else {
                            msgAdapter.notifyItemRangeChanged(0, 20)
                        }
                        msgAdapter.upFetchModule.startUpFetchPosition = msgAdapter.data.size - 1
                        // This scroll is forced so that it happens even while isLookHistory is
                        // set. It targets the last of the newly prepended messages.
                        handleMsgList(messages.size - 1, true)
                    },
                    true
            )
        }
        msgAdapter.addChildLongClickViewIds(R.id.container)
        msgAdapter.addChildClickViewIds(R.id.container)
        msgAdapter.setOnItemChildLongClickListener { adapter: BaseQuickAdapter<*, *>, view: View, i: Int ->
            val entity: ChatMsgEntity? = adapter.data[i] as ChatMsgEntity?
            val data: ImMessage? = entity?.data
            // Only group normal messages get the long-click menu.
            if (data != null && data.isGroupNormalMsg())
                showLongClickMenu(data, view, i)
            // Returning true consumes the long press even when no menu is shown.
            true
        }
        msgAdapter.upFetchModule.isUpFetchEnable = true
        msgAdapter.upFetchModule.setOnUpFetchListener {
            if (msgAdapter.data.isNullOrEmpty()) return@setOnUpFetchListener
            // Up-fetch pages from the last entry in the list and appends the result with addData.
            val data: ImMessage = (msgAdapter.data[msgAdapter.data.size - 1] as ChatMsgEntity).data as ImMessage
            val conversation = (blockContainer).getConversation()
            conversation?.loadHistory(data.msgId, data.serverTime, 20
            ) { messages: List<ImMessage> ->
                if (CollectionUtils2.isEmpty(messages)) {
                    return@loadHistory
                }
                val temp: MutableList<ChatMsgEntity> = ArrayList()
                temp.addAll(ChatMsgConverter.toChatEntityList(messages))
                msgAdapter.addData(temp)
                msgAdapter.upFetchModule.startUpFetchPosition = msgAdapter.data.size - 1
            }
        }
        rootView.findViewById<RecyclerView>(R.id.rvMessage).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                        ?: return
                //最后一个可见的item位置
                val firstVisibleItem = layoutManager.findLastVisibleItemPosition()
                //消息条数
                val count = msgAdapter.data.size

                if (firstVisibleItem < count - 1) {
                    // Any position short of the last item counts as reading history. This
                    // suppresses auto-scroll in handleMsgList.
                    isLookHistory = true
                } else {
                    isLookHistory = false
                    if (rootView.findViewById<TextView>(R.id.tv_bubble_history_news_bottom)?.visibility == View.VISIBLE) {
                        rootView.findViewById<TextView>(R.id.tv_bubble_history_news_bottom)?.ensureGone()
                        // Reaching the bottom hides the bottom bubble and resets its unread
                        // counter together.
                        bottomUnReadMsgNum = 0
                    }
                }
                //检测是否还要显示
                if (rootView.findViewById<TextView>(R.id.tv_bubble_history_news_top)?.visibility != View.VISIBLE) {
                    return
                }
                // The top bubble hides once the first fully visible position is at or above the
                // first unread one. For example, with 50 items and 10 unread it hides at position
                // 40 or earlier. With no conversation the unread count is 0, so the bubble hides.
                if (layoutManager.findFirstCompletelyVisibleItemPosition().toLong() <= msgAdapter.itemCount.toLong() - ((blockContainer).getConversation()?.getUnreadCount()
                        ?: 0L)) {
                    rootView.findViewById<TextView>(R.id.tv_bubble_history_news_top)?.ensureGone()
                }
            }
        })

        rootView.findViewById<RecyclerView>(R.id.rvMessage).setOnTouchListener { view: View, motionEvent: MotionEvent? ->
            if (rootView.findViewById<ChatGroupMediaMenu>(R.id.chat_media_menu)?.expanded == true) {
                GroupChatDriver.getInstance()?.dispatchMessage(BizMessage.SET_GROUP_CHAT_MENU_HIDE)
            }
            view.performClick()
            // Returning false lets RecyclerView still handle the touch for scrolling. The listener
            // only collapses an expanded media menu.
            false
        }
    }

    override fun initView(root: ViewGroup) {
        super.initView(root)
        rootView.findViewById<RecyclerView>(R.id.rvMessage).setHasFixedSize(true)
        // Stable ids must be set before the adapter is attached. RecyclerView rejects the change
        // once observers are registered.
        msgAdapter.setHasStableIds(true)
        rootView.findViewById<RecyclerView>(R.id.rvMessage).adapter = msgAdapter
        // initListener reads rootView, so it must come after super.initView.
        initListener()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Drops messages still queued so that handleMsg never runs after the block is destroyed.
        bizHandler.removeCallbacksAndMessages(null)
    }

    override fun onReceiveMessage(msgType: BizMessage, obj: Any?) {
        // Only the enum ordinal travels in what. handleMsg must map it back through
        // BizMessage.values().
        val msg = bizHandler.obtainMessage()
        msg.what = msgType.ordinal
        msg.obj = obj
        bizHandler.sendMessage(msg)
    }

    private fun showLongClickMenu(message: ImMessage, view: View, position: Int) {
        val up = GroupChatLongClickPopUp(context)
                .addMenuItems(message.buildLongClickMenus())
        up.setOnItemClickListener { item, _ ->
            GroupChatMenu().handleLongClickMenu(msgAdapter, message, item)
            up.dismiss()
        }
        up.showPopupWindow(view)
    }

    override fun canReceiveMessage(msgType: BizMessage): Boolean {
        return msgType == BizMessage.CONSUME_CHAT_MSG
                || msgType == BizMessage.CONSUME_CHAT_HISTORY_MSG
                || msgType == BizMessage.CONSUME_GROUP_MSG
                || msgType == BizMessage.SCROOL_TO_LAST
                || msgType == BizMessage.LIST_REFRESH
                || msgType == BizMessage.RECALL_MSG_FROM_IM
                || msgType == BizMessage.UPDATE_GROUP_NIKENAME_FLAG_TYPE
                || msgType == BizMessage.DELETE_CONVERSATION_LIST
                || msgType == BizMessage.UPDATE_MY_GROUP_PRE_NICK_NAME
                || msgType == BizMessage.ADD_MEMBER_RESCIND
                || msgType == BizMessage.ADD_MANAGER_MESSAGE
                || msgType == BizMessage.REMOVE_MANAGER_MESSAGE
                || msgType == BizMessage.WELCOME_JOIN
                || msgType == BizMessage.RECALL_MSG_LOCAL
                || msgType == BizMessage.CLEAR_AND_RELOAD_MESSAGES
                || msgType == BizMessage.REFRESH_ONE_GROUP_MSG
                || msgType == BizMessage.CHAT_SHARE_INFO
                || msgType == BizMessage.UPDATE_UNREAD_MESSAGE_COUNT
                || msgType == BizMessage.UPDATE_GROUP_STATUS
                || msgType == BizMessage.SHOW_GROUP_UPDATE_DIALOG
                || msgType == BizMessage.LOAD_HISTORY_MESSAGE_BEFORE_JOIN_GROUP
                || msgType == BizMessage.OPEN_LAST_USER_CARD
                || msgType == BizMessage.OPEN_USER_INFO_DIALOG
    }

}
