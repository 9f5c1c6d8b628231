/*
 * Fetches ranges of group messages on request and fills gaps recorded in local storage.
 * requestRoam registers a RoamRequest under a generated id, sends a SyncCommandWrapper and starts
 * a three-second timeout on a pool thread. handleMessages routes each roam response by its request
 * id to handleRoamResult. Whichever of the response or the timeout removes the pending entry first
 * reports to the listener, and the other returns without effect. A result stores new messages when
 * saveToDb is set and reports them, then either moves the request's gap message bounds and time or
 * passes it to saveMsg once the bounds no longer form a range.
 */
package cn.syvefen.imlib.handler;

import android.text.TextUtils;

import cn.syvefen.imlib.database.ChatDbManager;
import cn.syvefen.imlib.listener.RoamListener;
import cn.syvefen.imlib.msg.ImMessage;

import com.quarolor.im.protos.CommandMessage;

import app.im.ConnectionState2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.im2.ImConnectionManager;
import im.protocol.command.SyncCommandWrapper;
import app.im3.MsgTypeNames;
import app.im3.ThreadHelper;
import app.im3.TimeUtils2;

/**
 * Description 获取指定的群聊消息
 **/
public class GroupRoamHandler extends BaseMessageHandler {
    /**
     * Pending requests keyed by request id. A ConcurrentHashMap is used because the timeout task
     * runs on a pool thread while responses arrive elsewhere, and its atomic remove decides which
     * side handles the request.
     */
    private final ConcurrentHashMap<String, RoamRequest> pendingRoams = new ConcurrentHashMap<>();

    private void handleRoamResult(List<CommandMessage> msgs, String reqId, String startId, String endId) {
        MsgTypeNames.logDebug("收到消息 GROUP_ROAM, requestid=" + reqId);
        // Unknown or already timed-out ids return here silently.
        RoamRequest roam = pendingRoams.remove(reqId);
        if (roam == null) {
            return;
        }
        // When both range ids are empty, the range held nothing: the listener gets stateConnected
        // with null, and the gap message, if any, goes to saveMsg.
        if (TextUtils.isEmpty(startId) && TextUtils.isEmpty(endId)) {
            if (roam.listener != null) {
                roam.listener.onRoamMsgReceive(ConnectionState2.stateConnected, null);
            }
            if (roam.message != null) {
                ChatDbManager.getInstance().saveMsg(roam.message);
            }
        } else {
            Map<String, ImMessage> clientMsgIdMap = new LinkedHashMap<>();
            for (CommandMessage msg : msgs) {
                MsgTypeNames.logDebug("收到消息 ROAM, 一条群聊消息, msgId=" + msg.getCmdId());
                ImMessage imMessage = GroupHandler.buildGroupMessage(msg);
                // Because && binds tighter than ||, a message is skipped when it repeats an id
                // already in this response, or when saveToDb is set and isSessionEmpty(1, msgId)
                // is true. With saveToDb false, only in-response duplicates are dropped.
                if (ChatDbManager.getInstance().isSessionEmpty(1, imMessage.msgId)
                        && roam.saveToDb
                        || clientMsgIdMap.containsKey(imMessage.msgId)) {
                    continue;
                }
                clientMsgIdMap.put(imMessage.msgId, imMessage);
            }

            List<ImMessage> dbSaveMsgs = new ArrayList<>(clientMsgIdMap.values());

            // Messages are inserted only when saveToDb is set, but the listener receives them
            // either way.
            if (dbSaveMsgs.size() > 0 && roam.saveToDb) {
                ChatDbManager.getInstance().insertMsgs(1, dbSaveMsgs);
                MsgTypeNames.logDebug("GROUP 保存数据库完成 " + "回调给上层" + dbSaveMsgs.size() + "条消息");
            }
            // The listener state tells whether anything new arrived: stateIdle comes with the
            // messages, and stateSyncing comes with an empty list.
            if (roam.listener != null) {
                if (dbSaveMsgs.size() > 0) {
                    roam.listener.onRoamMsgReceive(ConnectionState2.stateIdle, dbSaveMsgs);
                } else {
                    roam.listener.onRoamMsgReceive(ConnectionState2.stateSyncing, dbSaveMsgs);
                }
            }
            // The gap is adjusted only when the response contained commands. A backward request
            // moves the oldest bound to endId, and a forward request moves the newest bound to
            // startId.
            if (roam.message != null && msgs.size() > 0) {
                if (roam.isBackward) {
                    roam.message.getGroupMsg().dataMap.put("gapOldestId", endId);
                } else {
                    roam.message.getGroupMsg().dataMap.put("gapNewestId", startId);
                }
                String oldId = roam.message.getGroupMsg().dataMap.get("gapOldestId");
                String newId = roam.message.getGroupMsg().dataMap.get("gapNewestId");
                // Both bounds must parse as longs. While oldest is below newest the gap still
                // exists, and its serverTime is moved just past the fetched batch. For example, a
                // backward fetch whose last command has timestamp 5000 gives 5001, and a forward
                // fetch whose first command has 5000 gives 4999.
                if (!TextUtils.isEmpty(oldId) && !TextUtils.isEmpty(newId) && (Long.parseLong(roam.message.getGroupMsg().dataMap.get("gapOldestId"))
                        < Long.parseLong(roam.message.getGroupMsg().dataMap.get("gapNewestId")))) {
                    roam.message.serverTime = roam.isBackward ? (msgs.get(msgs.size() - 1).getGroupCommand().getTimestamp() + 1) : (msgs.get(0).getGroupCommand().getTimestamp() - 1);
                    ChatDbManager.getInstance().updateMsg(roam.message);
                    MsgTypeNames.logDebug("更新gap消息成功：" + roam.message.serverTime);

                } else {
                    ChatDbManager.getInstance().saveMsg(roam.message);
                    MsgTypeNames.logDebug("标记区间交叉，删除gap消息");
                }
                if (msgs.size() > 0) {
                    // This only logs the stored message count for the group between the first and
                    // last command timestamps.
                    long min = msgs.get(0).getTimestamp();
                    long max = msgs.get(msgs.size() - 1).getTimestamp();
                    String groupId = msgs.get(0).getGroupCommand().getGroupId();
                    MsgTypeNames.logDebug("删除gap消息" + ChatDbManager.getInstance().countMsgs(groupId, min, max) + "个");
                }

            }
        }
    }


    /**
     * Blocks its pool thread for 3000 ms; an interrupt ends the sleep early and the check runs at
     * once. If the request is still pending, it is removed and the listener gets stateConnecting
     * with null.
     */
    private void timeoutRoam(String msgId, RoamListener listener) {
        try {
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (pendingRoams.remove(msgId) != null) {
            if (listener != null) {
                listener.onRoamMsgReceive(ConnectionState2.stateConnecting, null);
            }
        }
    }

    /**
     * The request is registered before the packet is enqueued, so a fast response finds its entry.
     * imMessage is the gap message adjusted when the result arrives, and it may be null.
     */
    public void requestRoam(ImMessage imMessage, String key, String oldestId, String newestId, boolean isBackward, boolean saveToDb, RoamListener listener) {
        String requestId = TimeUtils2.generateId();
        pendingRoams.put(requestId, new RoamRequest(listener, imMessage, isBackward, saveToDb));
        ImConnectionManager.getInstance().enqueuePacket(new SyncCommandWrapper(key, oldestId, newestId, requestId, isBackward, saveToDb));
        ThreadHelper.submitFixed(() -> timeoutRoam(requestId, listener));
    }

    @Override
    public void handleMessages(List<CommandMessage> msgs) {
        for (CommandMessage msg : msgs) {
            // Each command carries one roam response with its own request id and range ids.
            handleRoamResult(msg.getGroupRoamCommand().getCommandMessageList(), msg.getGroupRoamCommand().getRequestId(), msg.getGroupRoamCommand().getStartMsgId(), msg.getGroupRoamCommand().getEndMsgId());
        }
    }

    /**
     * Per-request state, held in pendingRoams from requestRoam until a response or the timeout
     * removes it.
     */
    private static class RoamRequest {
        RoamListener listener;
        ImMessage message;
        boolean isBackward;

        boolean saveToDb;

        public RoamRequest(RoamListener listener, ImMessage message, boolean isBackward, boolean saveToDb) {
            this.listener = listener;
            this.message = message;
            this.isBackward = isBackward;
            this.saveToDb = saveToDb;
        }
    }
}
