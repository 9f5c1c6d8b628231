/*
 * Acts as the process-wide entry point of the IM library: a lazily built singleton that wires the
 * configuration, login, connection and database managers and holds the listener lists that other
 * components read through the getters. Building the instance runs init once, which registers a
 * connectivity receiver, starts LooperDispatcher and spawns a thread that reports stored message
 * and session counts after ten seconds. Connect and reconnect requests are dropped with a trace
 * event when ImSdkBridge has no user id. Logout clears the stored credentials at once. It then
 * disconnects and resets ChatManager on the serial executor, and finally tells the listener on the
 * main thread.
 */
package cn.syvefen.imlib;

import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;

import cn.syvefen.imlib.broadcast.NetReceiver;
import cn.syvefen.imlib.database.ChatDbManager;
import cn.syvefen.imlib.digest.DigestHandler;
import cn.syvefen.imlib.handler.RoamHandler;
import cn.syvefen.imlib.handler.MessageHandlerRegistry;
import cn.syvefen.imlib.listener.ChatRoomListener;
import cn.syvefen.imlib.listener.ConnectionListener;
import cn.syvefen.imlib.listener.ImMessageListener;
import cn.syvefen.imlib.listener.ImMessageSendStatusListener;
import cn.syvefen.imlib.listener.LoginListener;
import cn.syvefen.imlib.listener.MsgListener;
import cn.syvefen.imlib.listener.SendStatusListener;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;

import app.im.ImSdkBridge;
import app.im.LoginManager;
import app.im.MessageSender;
import app.im.TimeUtil;

import formatter.GroupMessageFormatter;

import app.imconfig.ConfigManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.im2.ImConnectionManager;

import app.im3.LooperDispatcher;
import app.im3.MapBuilder;
import app.im3.MsgTypeNames;
import app.im3.SafeRunnable;
import app.im3.PrefsUtils;
import app.im3.ThreadHelper;
import app.im3.TimeUtils2;

public class IMManager {
    /**
     * Runs on its own thread, which init starts. The 10,000 ms sleep delays the database queries
     * until after startup. Any Throwable is swallowed, including an interrupt or a failing query,
     * and in that case no event is sent.
     */
    private static void reportMessageCounts() {
        try {
            Thread.sleep(10000L);
            Map<String, Object> params = new HashMap<>();
            params.put("count", ChatDbManager.getInstance().getTotalCount());
            params.put("SingleCount", ChatDbManager.getInstance().getChatMsgCount());
            params.put("GroupCount", ChatDbManager.getInstance().getGroupMsgCount());
            // The three session values are list sizes, so each call loads a full session list and
            // sends only its length.
            params.put("AllSessions", ChatDbManager.getInstance().getAllSessions().size());
            params.put("SingleSessions", ChatDbManager.getInstance().getSingleSessions().size());
            params.put("GroupSessions", ChatDbManager.getInstance().getGroupSessions().size());
            ImSdkBridge.traceLog("pef", "event_im_msg_count", params);
        } catch (Throwable ignored) {
        }
    }

    /**
     * A null listener is allowed; logout then completes without a callback.
     */
    private static void notifyLogoutSuccess(LoginListener listener) {
        if (listener != null)
            listener.onSuccess();
    }


    public static IMManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Copy-on-write lists let callers of the getters iterate while listeners are added or removed
     * on other threads, without a ConcurrentModificationException. Each add or remove copies the
     * backing array.
     */
    private List<MsgListener> msgListeners = new CopyOnWriteArrayList<>();
    private List<SendStatusListener> sendStatusListeners = new CopyOnWriteArrayList<>();
    private List<ChatRoomListener> chatRoomListeners = new CopyOnWriteArrayList<>();
    private List<ImMessageListener> imMessageListeners = new CopyOnWriteArrayList<>();
    private List<ImMessageSendStatusListener> imMessageSendStatusListeners = new CopyOnWriteArrayList<>();
    /**
     * Checked and set inside the synchronized init, so the receiver, the dispatcher and the count
     * thread start once per process.
     */
    private boolean isInited;
    private boolean isLogin = false;

    private ConfigManager idManager;
    private LoginManager loginManager;
    /**
     * 与服务器的连接管理
     */
    private ImConnectionManager connectionManager;
    /**
     * 数据的读写
     */
    private ChatDbManager dbManager;

    private Context context;

    /**
     * Order matters: init runs before loginManager, connectionManager and dbManager are assigned.
     * An exception leaves every later field null, and the catch only prints it, so getInstance
     * still returns the partly built object.
     */
    private IMManager() {
        try {
            ImSdkBridge.traceLog("pef", "im_manager_init", MapBuilder.emptyMap());
            idManager = ConfigManager.getInstance();
            init();
            loginManager = LoginManager.getInstance();
            connectionManager = ImConnectionManager.getInstance();
            dbManager = ChatDbManager.getInstance();

        } catch (Exception e) {
            e.toString();
            e.printStackTrace();
        }
    }

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and the JVM's
     * class-initialization lock ensures the constructor runs once.
     */
    private static class InstanceHolder {
        static IMManager INSTANCE = new IMManager();
    }

    /**
     * All three ids are ignored; an account change only attempts a connection for whatever user
     * ImSdkBridge reports now.
     */
    public void onAccountChanged(String defaultUserId, String lastUserId, String userId) {
        connectIfLoggedIn();
    }

    public void logout(final LoginListener listener) {
        MsgTypeNames.logDebug("登出");
        // Credentials are cleared on the calling thread, while the disconnect and the ChatManager
        // reset run later on the serial executor.
        TimeUtil.authorization = "";
        PrefsUtils.setLoginValue("");
        PrefsUtils.setLoginExtra("");
        ThreadHelper.submitSerial(new SafeRunnable(() -> logoutInternal(listener)));
    }

    /**
     * Called only from logout. The listener hears onSuccess on the main thread,
     * after disconnect and reset have both finished.
     */
    private void logoutInternal(LoginListener listener) {
        connectionManager.disconnect();
        getChatManager().reset();
        ThreadHelper.postMain(new SafeRunnable(() -> notifyLogoutSuccess(listener)));
    }

    /**
     * 网络状态变化
     */
    private void registerNetReceiver() {
        // A new receiver is created on each call, but the guard in init limits this to one
        // registration. With a null context nothing is registered and no error is raised.
        NetReceiver netReceiver = new NetReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        Context ctx = ImSdkBridge.getContext();
        if (ctx != null) {
            ctx.registerReceiver(netReceiver, intentFilter);
        }
    }

    /**
     * The empty-id check is repeated here, so connectionManager.connect is called only when a user
     * id is present.
     */
    private void doConnect() {
        if (TextUtils.isEmpty(ImSdkBridge.getUserId())) {
            ImSdkBridge.traceLog("pef", "chat_login_but_no_user_id_connect", new HashMap<>());
            return;
        }
        ImSdkBridge.traceLog("pef", "im_connect", MapBuilder.emptyMap());
        connectionManager.connect();
    }

    /**
     * Logs a different trace event from doConnect, so the two empty-id exits can be told apart.
     */
    public void connectIfLoggedIn() {
        if (TextUtils.isEmpty(ImSdkBridge.getUserId())) {
            ImSdkBridge.traceLog("pef", "chat_login_but_no_user_id", new HashMap<>());
            return;
        }
        doConnect();
    }

    /**
     * Delegates to ChatDbManager.switchUser, which ignores an empty id and a user that is already
     * open.
     */
    public void openUserDb(Context context, String userId) {
        dbManager.switchUser(context, userId);
    }

    public void removeMsgListener(MsgListener l) {
        msgListeners.remove(l);
    }

    public void removeImMessageSendStatusListener(ImMessageSendStatusListener l) {
        imMessageSendStatusListeners.remove(l);

    }

    public void removeSendStatusListener(SendStatusListener l) {
        sendStatusListeners.remove(l);

    }

    /**
     * Runs markConversationRead on the caller's thread. It then loads the newest stored message on
     * the fixed pool and copies that message's server time and formatted digest onto the
     * conversation. Nothing changes if either the message or the conversation is missing.
     */
    public void updateLastMessage(final String to) {
        markConversationRead(to);
        ThreadHelper.submitFixed(new SafeRunnable(new Runnable() {
            @Override
            public void run() {
                String sessionId = ChatMessage.createSessionId(to);
                // chatType 0 routes to chatMsgDao, because getLastMsg sends only 1 to the group
                // store.
                ImMessage message = ChatDbManager.getInstance().getLastMsg(0, sessionId);
                Conversation conversation = ChatManager.getInstance().getConversationByTo(to);
                if (message != null && conversation != null) {
                    conversation.updateLastMessageTimestamp(message.getServerTime(),
                            GroupMessageFormatter.formatDigest(message));
                }
            }
        }));
    }

    public void onAppStateChanged(boolean isAppInBackground) {
        if (isAppInBackground) {
            MsgTypeNames.logDebug("into background----------------------------------------------------------->");
        } else {
            MsgTypeNames.logDebug("into forground ----------------------------------------------------------->");
        }
    }

    /**
     * Connection and login listeners are kept by their managers, not in the lists here, and this
     * level does no duplicate check for them.
     */
    public void addConnectionListener(ConnectionListener l) {//网络状态监听
        connectionManager.addListener(l);
    }

    public void addLoginListener(LoginListener l) {//登录状态监听
        loginManager.addListener(l);
    }

    /**
     * Adding a listener that is already present is a no-op, so each listener keeps one entry; the
     * other add methods follow the same rule.
     */
    public void addImMessageListener(ImMessageListener l) {//收消息监听
        if (imMessageListeners.contains(l)) {
            return;
        }
        imMessageListeners.add(l);
    }

    public void addMsgListener(MsgListener listener) {
        if (msgListeners.contains(listener)) return;
        msgListeners.add(listener);
    }

    public void addImMessageSendStatusListener(ImMessageSendStatusListener l) {//消息发送状态监听
        if (imMessageSendStatusListeners.contains(l)) {
            return;
        }
        imMessageSendStatusListeners.add(l);
    }

    public void addSendStatusListener(SendStatusListener l) {//消息发送状态监听
        if (sendStatusListeners.contains(l)) {
            return;
        }
        sendStatusListeners.add(l);
    }

    /**
     * NetReceiver calls this on each connected broadcast. Without a user id it logs a trace event
     * and returns instead of reconnecting.
     */
    public void forceReconnect() {
        if (TextUtils.isEmpty(ImSdkBridge.getUserId())) {
            ImSdkBridge.traceLog("pef", "chat_login_but_no_user_id_forceReconnect", new HashMap<>());
            return;
        }
        connectionManager.reconnect();
    }

    public String getDeviceId() {
        return TimeUtils2.generateId();
    }

    public ChatManager getChatManager() {
        return ChatManager.getInstance();
    }

    /**
     * Returns the field itself, so callers can add and remove chat room listeners directly; this
     * class has no add or remove method for this list.
     */
    public List<ChatRoomListener> getChatRoomListeners() {
        return chatRoomListeners;
    }

    /**
     * Caches the bridge context lazily; while the bridge returns null, it is asked again on every
     * call.
     */
    public Context getContext() {
        if (context == null) {
            context = ImSdkBridge.getContext();
        }
        return context;

    }

    public ChatDbManager getDbManager() {
        return dbManager;
    }

    public MessageSender getConfig() {
        return MessageSender.getInstance();
    }

    /**
     * The listener getters return the live lists, not copies.
     */
    public List<ImMessageListener> getImMessageListeners() {
        return imMessageListeners;
    }

    public List<ImMessageSendStatusListener> getImMessageSendStatusListeners() {
        return imMessageSendStatusListeners;
    }

    public List<MsgListener> getMsgListeners() {
        return msgListeners;
    }

    public List<SendStatusListener> getSendStatusListeners() {
        return sendStatusListeners;
    }

    public long getServerTime() {
        return TimeUtil.serverTime();
    }

    /**
     * The synchronized modifier plus isInited make repeated calls no-ops. The constructor already
     * calls init, so later calls only return.
     */
    public synchronized void init() {
        if (isInited) {
            return;
        }
        isInited = true;
        MsgTypeNames.logDebug("IM init");
        registerNetReceiver();
        LooperDispatcher.start();
        new Thread(IMManager::reportMessageCounts).start();
    }

    /**
     * Sets a static field on GroupMessageFormatter, so one handler is shared by every user of that
     * formatter in the process.
     */
    public void setDigestHandler(DigestHandler handler) {
        GroupMessageFormatter.digestHandler = handler;
    }

    /**
     * Casts registry entry 16 to RoamHandler before reset. A handler of another type there throws
     * ClassCastException, and a missing one throws NullPointerException.
     */
    public void markConversationRead(String to) {
        ((RoamHandler) (MessageHandlerRegistry.getInstance().getHandler(16))).reset();
        Conversation c = ChatManager.getInstance().getConversationByTo(to);
        // A conversation unknown to ChatManager is skipped without error.
        if (c != null) {
            c.clearMemoryCache();
        }
    }
}
