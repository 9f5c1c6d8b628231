/*
 * Central chat engine kept as one shared instance: it holds loaded conversations in a map keyed by
 * session id, and messages awaiting a send result in a second map keyed by message id. A send
 * converts the message to a packet, stores a local copy through the serial database executor,
 * registers the message in the pending map and queues the packet on the connection. A background
 * looper thread wakes every 5000 ms per pending message, resends it, and gives up after enough
 * attempts. handleSendResult takes the message out of the pending map, updates its status and
 * notifies listeners on the main thread. processMessages applies incoming edit, delete, recall and
 * quote updates to the database and, once the conversation list has been loaded, to the in-memory
 * conversations.
 */
package cn.syvefen.imlib;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.syvefen.imlib.database.ChatDbManager;
import cn.syvefen.imlib.database.ChatMsgDb;
import cn.syvefen.imlib.database.ChatSessionDb;
import cn.syvefen.imlib.handler.GroupRoamHandler;
import cn.syvefen.imlib.handler.MessageHandlerRegistry;
import cn.syvefen.imlib.handler.RoamHandler;
import cn.syvefen.imlib.listener.ImMessageListener;
import cn.syvefen.imlib.listener.ImMessageSendStatusListener;
import cn.syvefen.imlib.listener.MsgListener;
import cn.syvefen.imlib.listener.RoamListener;
import cn.syvefen.imlib.listener.SendStatusListener;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.MessageConverter;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.TopChatMsg;
import cn.syvefen.imlib.packet.Packet;
import cn.syvefen.imlib.utils.IMCrashHelper;

import cn.cynevel.insight.log.core.SLogHolder;

import com.quarolor.im.protos.SnapChatMessage;
import com.quarolor.im.protos.SyncCommand;

import im.protocol.command.SyncCommandWrapper;
import app.im2.ImConnectionManager;
import formatter.GroupMessageFormatter;
import app.im3.ConversationMarker;
import app.im3.ListUtil;
import app.im3.MsgTypeNames;
import app.im3.SafeRunnable;
import app.im3.StackTraceUtils;
import app.im3.ThreadHelper;
import app.im3.TimeUtils2;
import app.im.ConnectionState2;
import app.im.ImSdkBridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 消息处理管理器 单例
 */

public class ChatManager {

    /**
     * 消息发送内存缓存,用于超时重试发消息
     */
    private ConcurrentHashMap<String, ImMessage> pendingMessages = new ConcurrentHashMap<>();
    /**
     * 用于存放会话列表
     * （key ---> sessionId,value ---> Conversation）
     */
    private ConcurrentHashMap<String, Conversation> conversations = new ConcurrentHashMap<>();
    /**
     * 是否加载过用户的所有会话列表信息
     */
    private boolean conversationsLoaded;

    /**
     * Created on the first cacheAndSendMessage call and null before it, so readers check for null
     * first; it holds database copies waiting for a batch insert.
     */
    private CopyOnWriteArrayList<ImMessage> cachedMessages = null;//存放消息的缓存列表
    private ImConnectionManager imClient = ImConnectionManager.getInstance();
    private ChatDbManager dbManager = ChatDbManager.getInstance();
    /**
     * Assigned on the looper thread started by the constructor, so it stays null until that task
     * has run; scheduleRetry checks for that case.
     */
    private Handler messageHandler;
    /**
     * Single listener that is dropped once its onMessagePreSend returns true; its result never
     * stops a send.
     */
    private OnMessageSendListener sendListener;

    /**
     * The holder class is loaded on the first call, so the instance and its retry thread are only
     * created then.
     */
    public static ChatManager getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        static ChatManager instance = new ChatManager();
    }

    /**
     * Inserts a snapshot and then removes exactly the snapshot's items, so messages added while
     * the insert runs stay cached for the next flush instead of being lost.
     */
    private void flushCachedMessages() {
        CopyOnWriteArrayList<ImMessage> batch = new CopyOnWriteArrayList<>(cachedMessages);
        dbManager.insertMsgs(0,batch);//批量写入消息数据库
        cachedMessages.removeAll(batch);////消息插入数据库后，清空缓存列表
    }


    /**
     * Status 4 means success and 5 failure, the same codes handleSendResult stores; the message's
     * own callback is told before the global send status listeners.
     */
    private static void notifySendStatus(ImMessage imMessage, boolean isSuccess, String retReason) {
        ImMessage.MsgStatusCallBack callBack = imMessage.getMsgStatusCallBack();
        if (callBack != null) {
            callBack.onStatusChange(isSuccess ? 4 : 5, retReason);
        }

        for (SendStatusListener listener : IMManager.getInstance().getSendStatusListeners()) {
            if (listener != null) {
                listener.onStatusChange(imMessage, isSuccess ? 4 : 5, retReason);
            }
        }
    }

    /**
     * Same snapshot, insert and remove sequence as flushCachedMessages; cacheAndSendMessage calls
     * it once the cache grows past 1000 entries.
     */
    private void flushCachedMessagesNow(){
        CopyOnWriteArrayList<ImMessage> batch = new CopyOnWriteArrayList<>(cachedMessages);
        dbManager.insertMsgs(0,batch);//批量写入消息数据库
        cachedMessages.removeAll(batch);////消息插入数据库后，清空缓存列表
    }
    /**
     * Copies the "chatIMSource" extension value onto the conversation; it does nothing when the
     * message has no chat part or no such key.
     */
    private void attachChatSource(ImMessage imMessage, Conversation conversation) {
        if (imMessage.getChatMessage() == null) {
            return;
        }

        if (imMessage.getChatMessage().extMap.containsKey("chatIMSource")) {
            String source = imMessage.getChatMessage().extMap.get("chatIMSource");
            conversation.putExtValue("chatIMSource", source);
        }
    }

    /**
     * 查询某一条消息（根据唯一消息Id）
     *
     * @param sessionId 聊天会话Id
     * @param chatType  聊天的类别 私信or群聊
     * @param imId      消息Id
     * @return
     */
    public ImMessage queryMessage(String sessionId, int chatType, String imId) {
        // Reads the database directly and does not look at the in-memory conversations.
        return ChatDbManager.getInstance().getMsgById(sessionId, chatType, imId);
    }

    /**
     * 获取未读的消息数量
     *
     * @param sessionId 当前的会话Id
     * @param chatType  聊天类别（群聊or私信）
     * @return
     */
    public int getUnreadCount(String sessionId,int chatType) {
        // The count from the database is narrowed to int by the cast.
        return (int) ChatDbManager.getInstance().getMsgCount(chatType, sessionId);
    }


    /** Decides whether an incoming chat message is processed here. */
    public interface MessageFilter {
        /**
         * Returning false makes processMessages skip the message completely: no database or memory
         * change is made for it.
         */
        boolean accept(ImMessage message);
    }

    /**
     * Volatile so a filter set on one thread is seen by the thread running processMessages.
     */
    private volatile MessageFilter messageFilter;

    /** Installs the filter the open chat page asks for; null processes every message. */
    public void setMessageFilter(MessageFilter filter) {
        messageFilter = filter;
    }

    /**
     * Only message types 26, 25, 24 and 9 cause work, and every other type is ignored; null
     * entries are skipped, and each remaining entry is expected to have a chat message, because
     * its type is read from it.
     */
    public void processMessages(List<ImMessage> messages) {
        // The filter is read once per batch, so replacing it halfway through does not change how
        // the current batch is handled.
        MessageFilter filter = messageFilter;
        for (ImMessage imMessage : messages) {
            if (imMessage == null) {
                continue;
            }
            if (filter != null && !filter.accept(imMessage)) {
                continue;
            }
            int msgType = imMessage.getChatMessage().getMsgType();
            // Type 26 changes the mark on a stored message: the stored copy is loaded by id, and
            // when no row exists the update is dropped.
            if (msgType == 26) {
                ChatMsgDb chatMsgDb = ChatDbManager.getInstance().getMsgDb(imMessage.getMsgId());
                if (chatMsgDb == null) {
                    continue;
                }
                ImMessage oldMsg = MessageConverter.fromDb(chatMsgDb);
                TopChatMsg topChatMsg = (TopChatMsg) oldMsg.getChatMessage().getMsgContent();
                SnapChatMessage snapChatMessage = (SnapChatMessage) imMessage.getChatMessage().getExt("SNAPCHAT");
                // A stored mark of -3 becomes -4 whatever the incoming mark is; for example a
                // stored mark of 0 with an incoming snapchat mark of 2 becomes 2.
                if (topChatMsg.mark == -3) {
                    topChatMsg.mark = -4;
                } else {
                    topChatMsg.mark = snapChatMessage.getMark();
                }
                // When the list is loaded but this conversation is missing, only the database
                // write below is done.
                if (conversationsLoaded) {
                    Conversation conversation = conversations.get(imMessage.getChatMessage().getSessionId());
                    if (conversation != null) {
                        conversation.updateMemoryMessage(oldMsg);
                    }
                }
                // The changed stored copy, not the incoming message, is written back.
                ChatDbManager.getInstance().insertMsg(oldMsg);
            } else if(msgType == 25){
                // 删除该聊天消息
                ChatMsgDb msgDb = dbManager.getMsgDb(imMessage.getMsgId());
                // Type 25 deletes a message, except when the stored copy has status 3, in which
                // case both the row and the conversation are left as they are.
                if(msgDb !=null && msgDb.msgStatus == 3){
                    continue;
                }
                dbManager.deleteMsgs(imMessage.getMsgId());
                if (conversationsLoaded) {
                    Conversation conversation = conversations.get(imMessage.getChatMessage().getSessionId());
                    if (conversation == null) {
                        continue;
                    }
                    // The unread count is decremented only when the incoming message's sender is
                    // the logged-in user.
                    if (imMessage.getFrom().equals(ImSdkBridge.getUserId())) {
                        conversation.decrementUnread();
                    }
                    conversation.markMessageFailed(imMessage.getMsgId());
                }

            } else if(msgType == 24){
                // Type 24 updates the stored content for this id and session, then marks the
                // conversation's pending messages as failed; before the list is loaded only the
                // database changes.
                dbManager.updateMsgContent(imMessage.getMsgId(), imMessage.getChatMessage().getSessionId());
                if (conversationsLoaded) {
                    Conversation conversation = conversations.get(imMessage.getChatMessage().getSessionId());
                    if (conversation == null) {
                        continue;
                    }
                    conversation.markPendingAsFailed();
                }
            } else if (msgType == 9) {
                // Type 9 is stored first; the conversation is then looked up by the other party,
                // which is the receiver when the logged-in user sent the message and the sender
                // otherwise.
                dbManager.insertMsg(imMessage);
                // getConversationByTo builds a one-to-one session id, so this lookup finds only
                // private conversations.
                Conversation conversation = getConversationByTo(imMessage.getFrom().equals(ImSdkBridge.getUserId())
                        ? imMessage.getTo() : imMessage.getFrom());
                if (conversation == null) {
                    continue;
                }
                String lastMessage = GroupMessageFormatter.format(imMessage);
                conversation.updateMemoryMessage(imMessage);
                conversation.updateLastMsgText(lastMessage);
                // Each message returned by this query for the new message's id gets this message
                // as its quote, is written back and refreshed in the conversation's memory.
                List<ImMessage> needUpdateList = ChatDbManager.getInstance().queryMsgsBySession(imMessage.msgId, 0);

                for (ImMessage updateMessage : needUpdateList) {
                    updateMessage.quoteMsg = imMessage;//更新被引用的消息
                    ChatDbManager.getInstance().insertMsg(updateMessage);
                    conversation.updateMemoryMessage(updateMessage);
                }
            }
        }
    }


    /**
     * 加载会话列表
     *
     * @param callback
     */
    public void loadConversations(LoadConversationsCallback callback) {
        // Uses the in-memory list when it has already been loaded; the callback still runs on the
        // main thread either way.
        loadConversationsInternal(callback, false);
    }

    /**
     * 加载会话列表内部实现
     *
     * @param callback  回调接口
     * @param forceDb   true:强制从数据库重新加载，false:使用内存缓存
     */
    public void loadConversationsInternal(LoadConversationsCallback callback, boolean forceDb) {
        // Runs on the fixed thread pool; holding the conversations lock keeps reset,
        // addConversation and deletes from interleaving with the clear and refill below.
        ThreadHelper.submitFixed(new SafeRunnable(new Runnable() {
            @Override
            public void run() {
                synchronized (conversations) {
                    MsgTypeNames.logDebug("start loadAllConversation = " + conversationsLoaded +" forceDB："+forceDb);
                    if ( !conversationsLoaded || forceDb) {

                        // Clearing drops every in-memory Conversation object, so state held only
                        // in memory is replaced by fresh objects built from the stored sessions.
                        conversations.clear();
                        List<ChatSessionDb> sessions = dbManager.getAllSessions();
                        for (ChatSessionDb dbSession : sessions) {
                            Conversation conversation = new Conversation(dbSession.chatType, dbSession.toUserId, dbSession,"oldVersion");
                            // A stored session is kept only when its id is non-empty and equals
                            // the id the new Conversation computes for itself; other sessions are
                            // only logged.
                            if (TextUtils.isEmpty(dbSession.sessionId) || !dbSession.sessionId.equals(conversation.getSessionId())) { //错误的会话过滤掉
                                String log = "当前会话被过滤：" + dbSession.sessionId + "====" + conversation.getSessionId();
                                MsgTypeNames.logDebug(log);
                            } else {
                                conversations.put(dbSession.sessionId, conversation);
                            }
                        }
                        // Set inside the lock, so later calls without forceDb skip the database
                        // read.
                        conversationsLoaded = true;
                    }
                }

                ThreadHelper.postMain(new SafeRunnable(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            MsgTypeNames.logDebug("loadAllConversation callback conversations size = " + conversations.size());
                            // The callback gets a new list, so later map changes do not show up in
                            // the list it holds.
                            callback.onConversationsLoaded(new ArrayList<>(conversations.values()));
                        }
                    }
                }));

                ThreadHelper.submitFixed(new SafeRunnable(new Runnable() {
                    @Override
                    public void run() {
                        // Queued after the callback is posted, so it can run before or after the
                        // callback itself.
                        ConversationMarker.markSystemConversationsRead(conversations);
                    }
                }));
            }
        }));
    }

    /**
     * 从数据库强制重新加载会话列表（忽略内存缓存）
     *
     * @param callback 回调接口
     */
    public void reloadConversationsFromDb(LoadConversationsCallback callback) {
        // Forces a rebuild from the database even when the list is already loaded.
        loadConversationsInternal(callback, true);
    }

    /**
     * 获取会话列表（同步方法）
     *
     * @return 会话列表
     */
    public List<Conversation> getAllConversations() {
        // Reads getGroupSessions and builds new Conversation objects on each call; the in-memory
        // map is neither read nor filled.
        List<ChatSessionDb> sessions = dbManager.getGroupSessions();
        List<Conversation> result = new ArrayList<>();
        for (ChatSessionDb dbSession : sessions) {
            result.add(new Conversation(dbSession.chatType, dbSession.toUserId, dbSession,"oldVersion"));
        }
        return result;
    }

    /**
     * 获得指定chatType的会话列表
     *
     * @param sessionKeyList 会话Key的集合
     * @param type           聊天类型 0私信，1群聊
     * @return java.util.List<cn.syvefen.imlib.Conversation>
     */
    public List<Conversation> getConversationsByIds(List<String> sessionKeyList, int type) {
        // A null or empty key list returns an empty list without querying the database.
        if (sessionKeyList == null || sessionKeyList.size() == 0) {
            return new ArrayList<Conversation>();
        }
        String[]  manList= sessionKeyList.toArray(new String[0]);
        // The results are new objects and are not added to the in-memory map.
        List<ChatSessionDb> chatSessionList = dbManager.querySessions(manList, type);
        List<Conversation> sessions = new ArrayList<>();
        for (ChatSessionDb dbSession : chatSessionList) {
            Conversation conversation = new Conversation(dbSession.chatType, dbSession.toUserId, dbSession, "oldVersion");
            sessions.add(conversation);
        }
        return sessions;
    }

    /**
     * 请求漫游消息
     *
     * @param sessionId        聊天会话Id
     * @param listener
     */
    public void requestRoamMessages(String sessionId, RoamListener listener) {
        // Handler 20 is cast to GroupRoamHandler; the request passes empty strings and false flags
        // for everything except the session id and the listener.
        GroupRoamHandler groupRoamHandler = (GroupRoamHandler) MessageHandlerRegistry.getInstance().getHandler(20);
        groupRoamHandler.requestRoam(null, sessionId, "", "", false,false, listener);
    }

    /**
     * 发送漫游聊天消息
     *
     * @param userId        发送者Id
     * @param to            接收者Id
     * @param message       消息内容
     * @param retryMsgdelay 未使用
     */
    public void sendRoamingChat(String userId, String to, String message, int retryMsgdelay) {
        // The id created here links the sent command, the request registered on handler 16 and the
        // timeout message below.
        String messageId = TimeUtils2.generateId();
        ImConnectionManager.getInstance().enqueuePacket(new SyncCommandWrapper(userId, to, message, messageId, false, SyncCommand.Type.ROAMINGCHAT));
        ((RoamHandler) MessageHandlerRegistry.getInstance().getHandler(16)).addRequest(messageId);

        Message msg = Message.obtain();
        msg.what = 20;//20反馈超时,通知请求者
        msg.obj = messageId;
        // After 5000 ms the what=20 branch checks the request; if it is still registered there,
        // the message listeners get onRoamMsgReceive with the connecting state.
        messageHandler.sendMessageDelayed(msg, 5000);
    }

    /**
     * 注意：必须在主线程回调！回调给UI
     *
     * @param isSuccess 发送状态
     * @param message   回调给UI
     * @param retReason 结果存根
     */
    public void notifySendStatusAsync(boolean isSuccess, ImMessage message, String retReason) {
        // notifySendStatus runs later on the main thread, so it sees the message as it is at that
        // time.
        ThreadHelper.postMain(new SafeRunnable(() -> notifySendStatus(message, isSuccess, retReason)));
    }

    /**
     * A conversation's preview (last message, time) changed without a message arriving, e.g. a local
     * message that is stored later: the message listeners refresh their lists on the main thread.
     */
    public void notifyConversationChanged(ImMessage message) {
        // Only refreshes the listeners; nothing is written to the database or to the conversation
        // here.
        ThreadHelper.postMain(new SafeRunnable(() -> {
            for (MsgListener msgListener : IMManager.getInstance().getMsgListeners()) {
                msgListener.onRefreshUi();
            }
        }));
    }

    /**
     * 保存消息到数据库
     *
     * @param imMessage
     */
    public void saveMessageToDb(ImMessage imMessage) {
        // Queued on the serial executor, so this write keeps its order relative to other serial
        // writes such as session time updates and deletes.
        if (imMessage == null) {
            return;
        }
        MsgTypeNames.logDebug("ChatManager.putDbMessage, msgId=" + imMessage.msgId);
        ThreadHelper.submitSerial(new SafeRunnable(new Runnable() {
            @Override
            public void run() {
                dbManager.insertMsg(imMessage);
            }
        }));
    }

    /**
     * Removing the entry first ends the retry loop, because the next tick finds no message for the
     * id, and a second result for the same id returns here. Command messages that are read notices
     * only set the conversation copy's ack flag on success and tell no listener; other command
     * messages tell listeners without a database update; normal messages get status 4 or 5 and the
     * accepted id before being stored and reported.
     */
    public synchronized void handleSendResult(boolean isSuccess, String msgId, String acceptMsgId, String retReason) {
        ImMessage imMessage = pendingMessages.remove(msgId);
        if (imMessage == null) {
            return;
        }
        // The retry counter is reset so the same object starts from zero if it is sent again.
        imMessage.putExt("key_msg_retry_count", 0);
        if (imMessage.getBooleanExt("KEY_IS_CMDMSG")) {
            if (imMessage.getBooleanExt("key_is_notify_readed")) {
                if (isSuccess) {
                    // Looked up as a private conversation through the one-to-one session id.
                    Conversation conversation = getConversationByTo(imMessage.getTo());
                    if (conversation != null) {
                        ImMessage conversationMessage = conversation.getMessage(msgId);
                        if (conversationMessage != null) {
                            conversationMessage.setIsAck(1);
                            conversation.updateMessage(conversationMessage);
                        }
                    }
                }

                return;
            }
            notifySendStatusAsync(isSuccess, imMessage, retReason);
            return;
        }
        imMessage.setMsgStatus(isSuccess ? 4 : 5);
        imMessage.setAcceptedMsgId(acceptMsgId);
        // Messages flagged KEY_IS_ROOMMSG get the new status in memory only; no row is updated for
        // them.
        if (!imMessage.getBooleanExt("KEY_IS_ROOMMSG")) {
            dbManager.updateMsg(imMessage);
        }
        notifySendStatusAsync(isSuccess, imMessage, retReason);
    }

    /**
     * 清空发送缓存和会话列表
     */
    public void reset() {
        // Pending messages are dropped, so their retry ticks stop at the next lookup; clearing the
        // flag under the lock makes the next load read the database again.
        MsgTypeNames.logDebug("ChatManager.reset");
        pendingMessages.clear();
        synchronized (conversations) {
            conversationsLoaded = false;
            conversations.clear();
        }
    }

    /**
     * 获取指定对话的消息列表
     *
     * @param chatType  消息类别
     * @param toUserId  接收方Id
     */
    public List<ImMessage> getMessages(int chatType, String toUserId) {
        // Reads from the database on every call; no cache is used.
        List<ImMessage> list = ChatDbManager.getInstance().querySessionsLastMsgs(chatType, toUserId);
        return list;
    }

    /**
     * 发消息
     *
     * @param cmdMessage 消息内容
     */
    public void sendCmdMessageDefault(ImMessage cmdMessage) {
        if (cmdMessage == null) {
            return;
        }
        // Types 5, 6 and 7 are sent without retry, but they still enter the pending map:
        // scheduleRetry sets the counter to 1, and when no result has arrived by the first tick
        // 5000 ms later, the tick reports the send as failed.
        boolean needRetry = true;
        switch (cmdMessage.getMsgType()) {
            case 5:
            case 6:
            case 7:
                needRetry = false;
                break;
            default:
                break;
        }
        sendCmdMessage(cmdMessage, needRetry);
    }

    /**
     * 用于消息的发送
     *
     * @param cmdMessage
     */
    public void sendCmdMessage(ImMessage cmdMessage, boolean needRetry) {
        MsgTypeNames.logDebug("ChatManager.sendCmdMessage, msgId=" + cmdMessage.msgId);
        // Uses the packet converter from the message package; when it returns null nothing is
        // flagged, tracked or sent.
        Packet packet = message.MessageConverter.toPacket(cmdMessage);
        if (packet == null) {
            return;
        }

        // The two flags are read by handleSendResult and by the retry tick. The message is
        // registered as pending before the packet is queued, so an acknowledgement that arrives at
        // once still finds its entry.
        cmdMessage.putExt("KEY_IS_CMDMSG", Boolean.TRUE);
        cmdMessage.putExt("key_is_cmdmsg_need_retry", needRetry);
        //发消息并重试
        scheduleRetry(cmdMessage);
        //进入消息队列，按顺序发送
        imClient.enqueuePacket(packet);
    }

    /**
     * 用于消息的发送
     * @param imMessage 消息体
     */
    public void sendMessage(ImMessage imMessage) {
        if (imMessage == null) {
            MsgTypeNames.logDebug("发送消息失败，imMessage为null");
            return;
        }

        MsgTypeNames.logDebug("ChatManager.sendMessage, msgId=" + imMessage.msgId);

        // A listener that returns true is removed before this send goes on; either way the send
        // continues.
        if (sendListener != null && sendListener.onMessagePreSend(imMessage)) {
            sendListener = null;
        }

        List<ImMessageListener> imMessageListeners = IMManager.getInstance().getImMessageListeners();
        for (ImMessageListener imMessageListener : imMessageListeners) {
            if (imMessageListener == null) {
                continue;
            }
            // A listener that throws counts as allowing the send; a false return stops everything,
            // before any database copy, conversation update or retry is made.
            boolean longBlock = true;
            try {
                longBlock = imMessageListener.onMessageSend(imMessage);
            } catch (Throwable t) {
                IMCrashHelper.onDbError(t);
            }

            if (!longBlock) {
                MsgTypeNames.logDebug("ChatManager.sendMessage block! blocked by " + imMessageListener.listenerSource());
                return;
            }
        }

        // A null packet ends the send after the listeners have already been told about it.
        Packet packet = message.MessageConverter.toPacket(imMessage);
        if (packet == null) {
            return;
        }

        //  数据库表插入最新消息
        ImMessage imM = imMessage.shallowCopy();
        // The stored copy starts with status 5, the failure code, and keeps it until
        // handleSendResult updates the row with the real result; addLocalMessage also moves the
        // session time and preview.
        imM.setMsgStatus(5);
        addLocalMessage(imM);

        //msgType 10 为群聊，对应 chatType=1
        int chatType = imMessage.msgType == 10 ? 1 : 0;
         //从现有对话中获取当前对话
        Conversation conversation = findConversation(imMessage.getTo(), chatType);
        // A missing conversation is created and saved; a message type of 10 selects the group chat
        // type 1, and any other type selects private type 0.
        if (conversation == null) {
              //为空则新建对话
            conversation = createConversationWithSource(chatType, imMessage.getTo(), true, "sendMsg");
        }
        // The first listener that returns true stops the loop; a listener that throws leaves the
        // flag false, because any earlier true would already have ended the loop.
        boolean intercept = false;
        List<ImMessageSendStatusListener> sendIntercept = IMManager.getInstance().getImMessageSendStatusListeners();
        for (ImMessageSendStatusListener listener : sendIntercept) {
            if (listener == null) {
                continue;
            }
            try {
                intercept = listener.onInterceptSendAndFail(imMessage);
            } catch (Throwable t) {
                IMCrashHelper.onDbError(t);
            }
            if (intercept) {
                //拦截成功
                SLogHolder.logger.w("Chat-Log", "消息发送被前置拦截：" + listener.listenerSource());
                break;
            }
        }

        if (intercept) {
            // An intercepted message is still shown in the conversation with the failure status
            // but is never queued or retried.
            imMessage.setMsgStatus(5);
        }
        //添加到消息内存缓存
        conversation.addMessageToMemory(imMessage, true);
        attachChatSource(imMessage, conversation);
        //更新对话的最后时间
        conversation.setLastMessageInfo(imMessage.getLocalTime(), GroupMessageFormatter.format(imMessage));

        //被拦截的消息不发送
        if (intercept) {
            MsgTypeNames.logDebug("ChatManager.sendMessage intercept! ");
            return;
        }
        //发消息并重试
        scheduleRetry(imMessage);
        sendPacket(packet);
    }

    //发送消息，消息副本先存放到缓存列表中，批量落库
    public void cacheAndSendMessage(ImMessage imMessage) {
        // Unlike sendMessage, no listeners are called, the message is not added to the
        // conversation's memory and the preview is not changed; only a copy is buffered for a
        // batch insert.
        if (imMessage == null) {
            MsgTypeNames.logDebug("发送消息失败，imMessage为null");
            return;
        }
        if (cachedMessages == null) {
            cachedMessages = new CopyOnWriteArrayList<>();
        }

        MsgTypeNames.logDebug("ChatManager.sendMessage, msgId=" + imMessage.msgId);
        Packet packet = message.MessageConverter.toPacket(imMessage);
        if (packet == null) {
            return;
        }
        // 数据库表插入消息
        ImMessage imM = imMessage.shallowCopy();//备份到本地
        imM.setMsgStatus(5);//保存
        cachedMessages.add(imM);
        // The flush is submitted when the 1001st copy is added; each further send made before the
        // flush runs submits another flush.
        if (cachedMessages.size() > 1000) {//缓存超过1000条消息时,使用线程池中线程去进行消息落库
            ThreadHelper.submitSerial(new SafeRunnable(() -> flushCachedMessagesNow()));
        }

        //msgType 10 为群聊，对应 chatType=1
        int chatType = imMessage.msgType == 10 ? 1 : 0;
        Conversation conversation = findConversation(imMessage.getTo(), chatType);

        if (conversation == null) {
            //为空则新建对话
            conversation = createConversationWithSource(chatType, imMessage.getTo(), true, "sendMsg");
        }
        attachChatSource(imMessage, conversation);
        //消息发送
        scheduleRetry(imMessage);
        sendPacket(packet);
    }

    /**
     * Only queues the packet; retries happen only when scheduleRetry has registered the message
     * first.
     */
    public void sendPacket(Packet packet) {
        imClient.enqueuePacket(packet);
    }

    public void setOnMessageSendListener(OnMessageSendListener listener) {
        sendListener = listener;
    }

    /**
     * 更新对话的最后时间
     *
     * @param time       时间戳
     * @param lastMsg    文字回复
     * @param sessionKey 对话Key
     */
    public void updateSessionTimeAndLastMsg(long time, String lastMsg, String sessionKey) {
        // The update runs later on the serial executor; the in-memory conversation is not changed
        // here.
        MsgTypeNames.logDebug("ChatManager.updateDbTimeAndLastMsg, sessionId=" + sessionKey);
        ThreadHelper.submitSerial(new SafeRunnable(new Runnable() {
            @Override
            public void run() {
                dbManager.updateSessionTime(time, lastMsg, sessionKey);
            }
        }));
    }

    /**
     * 主动触发回执
     *
     * @param conversationKey
     * @param imMessage
     */
    public void appendMessage(String conversationKey, ImMessage imMessage) {
        // Uses the private session id, so group conversations are not found and nothing happens
        // for them.
        if (getConversationByTo(conversationKey) != null) {
            getConversationByTo(conversationKey).sendReadReceipt(imMessage);
        }
    }

    /**
     * 添加对话
     *
     * @param conversation
     */
    public void addConversation(Conversation conversation) {
        // An existing conversation with the same session id is replaced; the lock matches the one
        // held during a load's clear and refill.
        if (conversation == null) {
            return;
        }
        MsgTypeNames.logDebug("ChatManager.addConversation, sessionId=" + conversation.getSessionId());
        synchronized (conversations) {
            conversations.put(conversation.getSessionId(), conversation);
        }
    }

    /**
     * 添加本地消息
     *
     * @param imMessage
     */
    public void addLocalMessage(ImMessage imMessage) {
        if (imMessage == null) {
            return;
        }
        MsgTypeNames.logDebug("ChatManager.addLocalDb, msgId=" + imMessage.msgId);
        // Passes true, so the session time and preview are also updated in the database.
        saveLocalMessage(imMessage, true);
    }

    /**
     * 异步添加本地数据库的消息
     *
     * @param imMessage
     * @param updateSession 是否更新对话时间和最后一条消息
     */
    public void saveLocalMessage(final ImMessage imMessage, final boolean updateSession) {
        // Both writes run in one serial task, so the session update follows the message insert.
        if (imMessage == null) {
            return;
        }
        MsgTypeNames.logDebug("ChatManager.addLocalDb, msgId=" + imMessage.msgId + ", updateSession=" + updateSession);
        ThreadHelper.submitSerial(new SafeRunnable(new Runnable() {
            @Override
            public void run() {
                dbManager.insertMsg(imMessage);
                if (updateSession) {
                    // Group messages (type 10) use the group id as the session id; all other types
                    // use the chat message's session id.
                    String sessionId = imMessage.getMsgType() == 10 ? imMessage.getGroupMsg().groupId : imMessage.getChatMessage().getSessionId();
                    dbManager.updateSessionTime(imMessage.getLocalTime(), GroupMessageFormatter.format(imMessage), sessionId);
                }
            }
        }));
    }

    /**
     * 不推荐，未知来源的创建，用 createConversationWithSource方法代替
     */
    @Deprecated
    public Conversation createConversation(int chatType, String toUserId) {
        // Same as calling createConversationWithSource with save set to true and the source
        // "unknow".
        return createConversationWithSource(chatType, toUserId, true, "unknow");
    }

    /**
     * 创建对话，注意：save如果传入false表示只创建本地对话，不插入数据库
     * source参数用以记录是谁创建的对话
     */
    public Conversation createConversationWithSource(int chatType, String toUserId, boolean save,
                                                     String source) { // create会话
        // An empty toUserId returns null. A group session uses toUserId itself as its id, while a
        // private one uses ChatMessage.createSessionId. With save false the conversation is
        // neither stored nor added to the map, so findConversation and the other lookups do not
        // return it later.
        if (TextUtils.isEmpty(toUserId)) {
            MsgTypeNames.logDebug("创建会话失败，toUserId为null");
            return null;
        }

        final ChatSessionDb session = new ChatSessionDb();
        session.chatType = chatType;
        session.sessionId = chatType == 1 ? toUserId : ChatMessage.createSessionId(toUserId);
        session.userId = ImSdkBridge.getUserId();
        session.toUserId = toUserId;
        session.timestamp = System.currentTimeMillis();
        final Conversation conversation = new Conversation(chatType, toUserId, session, source);
        MsgTypeNames.logDebug("创建对话框，来源:" + source + "， toUserId： " + toUserId + "， chatType: " + chatType);
        // The save flag is passed to the conversation through setSyncEnabled.
        conversation.setSyncEnabled(save);
        if (save) {
            ThreadHelper.submitSerial(new SafeRunnable(new Runnable() {
                @Override
                public void run() {
                    dbManager.updateSession(session);
                }
            }));
            // Added to the map right away, while the database write is only queued, so the map can
            // hold the session before its row exists.
            addConversation(conversation);
        }
        // The Throwable is created only to capture the caller's stack for the log and the trace
        // event; it is never thrown.
        String trace = StackTraceUtils.stackTraceToString(new Throwable("创建私聊对话框"));
        MsgTypeNames.logDebug(trace);
        HashMap<String, Object> map = new HashMap<>();
        map.put("trace", trace);
        map.put("source", source);
        map.put("toUserId", toUserId);
        map.put("chatType", chatType);
        map.put("isSave", save);
        ImSdkBridge.traceLog("pef", "ImConversation",map);
        return conversation;
    }

    /**
     * Memory is cleared under the lock at once, and the database delete runs later on the serial
     * executor; an unknown id only logs a failed memory delete and still queues the database
     * delete.
     */
    public void deleteConversationBySessionId(String sessionId) {
        MsgTypeNames.logDebug("ChatManager.deleteConversationById, sessionId=" + sessionId);
        synchronized (conversations) {
            int oriSize = conversations.size();
            boolean contains = conversations.keySet().contains(sessionId);
            boolean deleteMemory = false;
            if (contains) {
                deleteMemory = conversations.remove(sessionId) != null;
            }
            MsgTypeNames.logDebug("ChatManager.deleteConversationById delete memory " + (deleteMemory ? "Success" : "Fail") + " sessionId=" + sessionId + " inList:" + contains + " OriSize:" + oriSize + " newSize:" + conversations.size());
        }
        ThreadHelper.submitSerial(new SafeRunnable(new Runnable() {
            @Override
            public void run() {
                dbManager.deleteAllOf(sessionId);
                MsgTypeNames.logDebug("ChatManager.deleteConversationById deleted Db, sessionId=" + sessionId);
            }
        }));
    }

    public void deleteConversationByTo(int chatType, String toUserId) {
        MsgTypeNames.logDebug("ChatManager.deleteConversationByTo, toUserId=" + toUserId + ", chatType=" + chatType);
        // Group conversations use the group id as the session id, so it is passed through
        // unchanged.
        if (chatType == 1) {//群聊
            deleteConversationBySessionId(toUserId);
        } else {
            deleteConversationBySessionId(ChatMessage.createSessionId(toUserId));
        }
    }

    public void deleteConversationByUserId(String toUserId) {
        MsgTypeNames.logDebug("ChatManager.deleteConversationByTo, toUserId=" + toUserId);
        // Always treated as a private conversation.
        deleteConversationByTo(0, toUserId);//默认按私聊处理
    }

    /**
     * 自动重试的实现
     */
    public void scheduleRetry(ImMessage imMessage) {
        // A message with no id is not tracked and never retried. The first call for a message sets
        // the counter to 1, and each call schedules its own tick. While the handler does not exist
        // yet, the message waits in the pending map with no tick.
        if (TextUtils.isEmpty(imMessage.getMsgId())) {
            return;
        }
        pendingMessages.put(imMessage.getMsgId(), imMessage);

        //消息的尝试次数自增
        int retryCount = imMessage.getIntExt("key_msg_retry_count") + 1;
        imMessage.putExt("key_msg_retry_count", retryCount);

        if (messageHandler != null) {
            Message msg = Message.obtain();
            msg.what = 10;
            msg.obj = imMessage.getMsgId();
            messageHandler.sendMessageDelayed(msg, 5000);
        }
    }


    /**
     * The flush runs on the serial executor, so it keeps its order relative to other queued
     * database writes.
     */
    public void flushPendingCache() {
        if (cachedMessages != null && cachedMessages.size() > 0) {
            ThreadHelper.submitSerial(new SafeRunnable(()-> flushCachedMessages()));
        }
    }

    /**
     * 获取对话会话
     *
     * @param toUserId   另一方的用户账号Id
     * @return 对应的单聊会话
     */
    public Conversation getConversationByTo(String toUserId) {
        // Always builds a private session id, so group session keys are never matched.
        String sessionKey = ChatMessage.createSessionId(toUserId);
        return conversations.get(sessionKey);
    }

    /**
     * Type 1 uses toUserId as the key; every other type is treated as private.
     */
    public Conversation findConversation(String toUserId, int chatType) {
        if (chatType == 1) {
            return conversations.get(toUserId);
        }
        return conversations.get(ChatMessage.createSessionId(toUserId));
    }


    /**
     * Only type 0 converts toUserId; any other type uses toUserId as the key, unlike
     * findConversation, which converts every type except 1. On a memory miss the stored session is
     * loaded and cached in the map without the lock and without checking whether the list has been
     * loaded.
     */
    public Conversation loadOrGetConversation(String toUserId, int chatType) {
        String sessionId = toUserId;
        if (chatType == 0) {
            sessionId = ChatMessage.createSessionId(toUserId);
        }
        if (conversations.containsKey(sessionId))
            return conversations.get(sessionId);
        ChatSessionDb session = ChatDbManager.getInstance().getSession(sessionId);
        if (session != null) {
            Conversation conversation = new Conversation(session.chatType, session.toUserId, session);
            conversations.put(sessionId, conversation);
            return conversation;
        }
        return null;
    }

    /**
     * No null check is done here, so the result depends on how MessageConverter.fromDb handles a
     * missing row.
     */
    public ImMessage getMessageById(String imId) {
        ChatMsgDb msgDb = dbManager.getMsgDb(imId);
        ImMessage message = MessageConverter.fromDb(msgDb);
        return message;
    }


    /**
     * Called on the main thread with a copy of the loaded conversations.
     */
    public interface LoadConversationsCallback {
        void onConversationsLoaded(List<Conversation> conversationsList);
    }

    /**
     * Set through setOnMessageSendListener and used only by sendMessage.
     */
    public interface OnMessageSendListener {
        /**
         * 在消息发送前执行.
         *
         * @param imMessage the im message
         * @return true时移除该监听
         */
        boolean onMessagePreSend(ImMessage imMessage);
    }

    /**
     * The task prepares a Looper on a pool thread and then blocks in Looper.loop, so that thread
     * stays busy handling retry and timeout messages.
     */
    private ChatManager() {
        ThreadHelper.submitFixed(new SafeRunnable(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                Looper looper = Looper.myLooper();
                messageHandler = new Handler(looper) {

                    @Override
                    public void handleMessage(Message msg) {
                        switch (msg.what) {
                            // Each tick handles one message id; when the id is no longer pending
                            // because a result arrived, the chain stops without rescheduling.
                            case 10:
                                if (pendingMessages.isEmpty()) {
                                    return;
                                }
                                ImMessage imMessage = pendingMessages.get(msg.obj);
                                if (imMessage == null) {
                                    return;
                                }
                                //消息的尝试次数
                                int tryCount = imMessage.getIntExt("key_msg_retry_count");

                                //尝试次数 大于 5 回复失败
                                if (tryCount > 5) {
                                    handleSendResult(false, (String) msg.obj, "", "发送消息失败，请检查网络或稍候重试");
                                    return;
                                }
                                //消息带有参数 KEY_IS_CMDMSG == true && key_is_cmdmsg_need_retry == false && key_msg_retry_count > 0
                                if (imMessage.getBooleanExt("KEY_IS_CMDMSG") && !imMessage.getBooleanExt("key_is_cmdmsg_need_retry") && tryCount > 0) {
                                    handleSendResult(false, (String) msg.obj, "", "发送消息失败，请检查网络或稍候重试");
                                    return;
                                }
                                ++tryCount;
                                imMessage.putExt("key_msg_retry_count", tryCount);
                                // The counter grows and the next tick is scheduled even when
                                // nothing is resent, so time spent offline uses up attempts.
                                if (ListUtil.isValid(IMManager.getInstance().getContext())
                                        && imClient.isConnected()) {
                                    Packet packet = message.MessageConverter.toPacket(imMessage);
                                    sendPacket(packet);
                                    MsgTypeNames.logDebug("ChatManager.retry, msgId=" + imMessage.msgId);
                                }
                                Message retryMsg = Message.obtain();//循环发送消息
                                retryMsg.what = 10;
                                retryMsg.obj = msg.obj;
                                // The loop reschedules itself until handleSendResult removes the
                                // message or the attempt limit is reached.
                                messageHandler.sendMessageDelayed(retryMsg, 5000);
                                break;
                            case 20://20反馈超时,通知请求者
                                // removeRequest returns true only while the request is still
                                // registered; when it returns true, no roaming answer arrived
                                // within 5000 ms and the listeners are told.
                                if (((RoamHandler) MessageHandlerRegistry.getInstance().getHandler(16)).removeRequest((String) msg.obj)) {//16
                                    ThreadHelper.postMain(new SafeRunnable(new Runnable() {
                                        @Override
                                        public void run() {//遍历消息监听器,并执行MsgListener方法
                                            for (MsgListener msgListener : IMManager.getInstance().getMsgListeners()) {
                                                msgListener.onRoamMsgReceive(ConnectionState2.stateConnecting, null);
                                            }
                                        }
                                    }));
                                }
                                break;
                            default:
                                break;
                        }
                    }
                };
                Looper.loop();
            }
        }));
    }
}
