/*
 * Processes roam responses only for request ids registered through addRequest. Each matching
 * response's inner commands are deduplicated against the last 100 ids, converted and partly saved
 * to the database. The results are reported to listeners on the main thread together with a
 * connection state. Revoke commands (type 8) wait in pendingRevokes until a message with the same
 * command id appears, and that message's type is then set to 9. reset clears the pending requests,
 * the recent ids and the waiting revokes.
 */
package cn.syvefen.imlib.handler;

import app.im.ConnectionState2;
import app.im3.CollectionUtils;
import app.im3.MsgTypeNames;
import app.im3.SafeRunnable;
import app.im3.ThreadHelper;
import cn.syvefen.imlib.IMManager;
import cn.syvefen.imlib.database.ChatDbManager;
import cn.syvefen.imlib.listener.MsgListener;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.MessageConverter;

import com.quarolor.im.protos.CommandMessage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 处理即时同步返回数据
 */
public class RoamHandler extends BaseMessageHandler {

    /**
     * Request ids awaiting a response. The value is the id itself and only the keys are checked.
     */
    private ConcurrentHashMap<String, String> pendingRequests = new ConcurrentHashMap<>();

    private final LinkedHashMap<String, String> recentMsgIds = new LinkedHashMap<String, String>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, String> eldest) {
            // Insertion order with eviction past 100 keeps only the latest 100 ids. Access is
            // synchronized on this map.
            return size() > 100;
        }
    };

    /**
     * Revokes keyed by command id, matched against the id of the message they revoke. Entries stay
     * across responses until matched or reset.
     */
    private ConcurrentHashMap<String, ImMessage> pendingRevokes = new ConcurrentHashMap<>();

    private void markRevoked(ImMessage revoke) {
        // Type 9 marks the message as revoked.
        revoke.getChatMessage().setMsgType(9);
    }

    private void processRoamMessages(final List<CommandMessage> commandMessages) {
        // A null or empty response reports the connected state with a null list.
        if (CollectionUtils.isEmpty(commandMessages)) {
            notifyRoamListeners(null, ConnectionState2.stateConnected);
            return;
        }

        List<ImMessage> result = new ArrayList<>();
        List<ImMessage> saveMessages = null;
        for (CommandMessage message : commandMessages) {
            synchronized (recentMsgIds) {
                // Revokes (type 8) are neither deduplicated nor recorded, so a revoke sharing its
                // target's id is never filtered out.
                if (recentMsgIds.containsKey(message.getCmdId()) && message.getMsgCommand().getTypeValue() != 8) {
                    continue;
                } else if (message.getMsgCommand().getTypeValue() != 8) {
                    recentMsgIds.put(message.getCmdId(), "");
                }
            }

            MsgTypeNames.logDebug("收到消息 ROAM, 一条单聊消息, msgId=" + message.getCmdId());

            ImMessage chatMessage = MessageConverter.convert(message);
            // Commands that fail conversion are dropped after their id has been recorded.
            if (chatMessage == null) {
                continue;
            }

            // Non-revoke messages are queued for saving only when isSessionEmpty(0, cmdId) returns
            // false.
            if (!ChatDbManager.getInstance().isSessionEmpty(0, message.getCmdId()) && message.getMsgCommand().getTypeValue() != 8) {
                if (saveMessages == null) {
                    saveMessages = new ArrayList<ImMessage>();
                }
                saveMessages.add(chatMessage);
            }

            // a revoke either marks an already collected message or waits for the message it revokes
            if (message.getMsgCommand().getTypeValue() == 8) {
                pendingRevokes.put(message.getCmdId(), chatMessage);

                // The revoked message is already in this response, so it is marked directly and
                // the revoke is no longer kept.
                for (ImMessage msg : result) {
                    if (msg.getMsgId().equals(message.getCmdId())) {
                        pendingRevokes.remove(message.getCmdId());
                        markRevoked(msg);
                        break;
                    }
                }
                continue;
            }

            // A message whose revoke arrived earlier, possibly in an earlier response, is marked
            // before being added.
            if (!pendingRevokes.isEmpty()) {
                ImMessage revoke = pendingRevokes.remove(message.getCmdId());
                if (null != revoke) {
                    markRevoked(chatMessage);
                }
            }
            result.add(chatMessage);
        }
        // Saving happens after the loop, so a type-9 mark set on a queued message later in the
        // loop is stored, because both lists hold the same objects.
        if (saveMessages != null && saveMessages.size() > 0) {
            ChatDbManager.getInstance().insertMsgs(0, saveMessages);
        }

        // Any surviving messages report the idle state with the list. A response where every
        // command was filtered reports syncing with null.
        if (result.size() > 0) {
            notifyRoamListeners(result, ConnectionState2.stateIdle);
        } else {
            notifyRoamListeners(null, ConnectionState2.stateSyncing);
        }
    }

    private void notifyRoamListeners(final List<ImMessage> result, final int state) {
        ThreadHelper.postMain(new SafeRunnable(new Runnable() {
            @Override
            public void run() {
                List<MsgListener> systemListeners = IMManager.getInstance().getMsgListeners();
                for (MsgListener msgListener : systemListeners) {
                    msgListener.onRoamMsgReceive(state, result);
                }
            }
        }));
    }

    /**
     * Returns whether the id was still pending, and consumes it.
     */
    public boolean removeRequest(String requestId) {
        return pendingRequests.remove(requestId) != null;
    }

    public void addRequest(String requestId) {
        pendingRequests.put(requestId, requestId);
    }

    public void reset() {
        pendingRequests.clear();
        synchronized (recentMsgIds) {
            recentMsgIds.clear();
        }
        pendingRevokes.clear();
    }

    @Override
    public void handleMessages(List<CommandMessage> messages) {
        for (CommandMessage message : messages) {
            // Removing the id consumes it, so a second response carrying the same request id is
            // ignored.
            if (pendingRequests.remove(message.getRoamCommand().getRequestId()) != null) {
                processRoamMessages(message.getRoamCommand().getCommandMessageList());
            }
        }
    }

}
