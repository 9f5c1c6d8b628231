/*
 * Handles a group sync response carrying pages of messages for several groups. For each group with
 * messages, a full page first records a gap message. Each message then goes through
 * GroupHandler.handleGroupMessage, with sessions written before messages and the messages then
 * dispatched. Groups that came back empty are requested again with GroupSyncRequest, unless every
 * group was empty, which stops the loop. When no group was empty, the group sync is marked DONE
 * and a GroupFinCommand reports the latest stored group message.
 */
package cn.syvefen.imlib.handler;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import cn.syvefen.imlib.database.ChatDbManager;
import cn.syvefen.imlib.database.ChatSessionDb;
import cn.syvefen.imlib.msg.ImMessage;

import com.quarolor.im.protos.CommandMessage;
import com.quarolor.im.protos.GroupSyncInfo;
import com.quarolor.im.protos.MsgFin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.im2.ImConnectionManager;
import im.protocol.command.GroupFinCommand;
import rd.GroupSyncRequest;
import app.im3.MsgTypeNames;

class GroupSyncHandler extends BaseMessageHandler {

    @Override
    public void handleMessage(CommandMessage msg) {
        List<GroupSyncInfo> msgInfos = msg.getGroupSyncCommand().getGroupSyncInfosList();
        List<GroupSyncInfo> retryInfos = new ArrayList<>();
        MsgTypeNames.logDebug("收到消息 GROUP_SYNC");
        for (GroupSyncInfo group : msgInfos) {
            List<CommandMessage> msgs = group.getMessagesList();
            if (msgs.size() > 0) {
                MsgTypeNames.logDebug("同步一个群：" + group.getGroupId());
                Map<String, ImMessage> clientMsgIdMap = new LinkedHashMap<>();
                Map<String, ChatSessionDb> sessionDbUpdates = new ArrayMap<>();

                // A page at or above maxCount means older messages may remain unsent, so a gap
                // message is stored one timestamp unit before the first message. For example, a
                // first timestamp of 8000 gives the gap a serverTime of 7999. Its bounds run from
                // the group's end id to the first message's accepted id.
                if (msgs.size() >= group.getMaxCount()) {
                    ImMessage localGapMsg = ChatDbManager.getInstance().findGapMsg(1, group.getGroupId());
                    String gapOldestId = group.getEndMsgId();

                    // An existing local gap with an acceptedMsgId supplies the oldest bound
                    // instead of the group's end id.
                    if (localGapMsg != null && !TextUtils.isEmpty(localGapMsg.acceptedMsgId)) {
                        gapOldestId = localGapMsg.acceptedMsgId;
                    }
                    ImMessage gapMessage = ImMessage.createGroupGapMsg(group.getGroupId(), msgs.get(0).getGroupCommand().getTimestamp() - 1);
                    gapMessage.getGroupMsg().dataMap.put("gapOldestId", gapOldestId);
                    gapMessage.getGroupMsg().dataMap.put("gapNewestId", msgs.get(0).getAcceptedMsgId());
                    ChatDbManager.getInstance().insertMsg(gapMessage);
                }
                for (CommandMessage message : msgs) {
                    // handleGroupMessage fills both maps; they are then written once per group
                    // rather than once per message.
                    GroupHandler.handleGroupMessage(message, sessionDbUpdates, clientMsgIdMap);

                }
                if (sessionDbUpdates.size() != 0) {
                    ChatDbManager.getInstance().updateSessions(sessionDbUpdates);
                }
                if (clientMsgIdMap.size() > 0) {
                    List<ImMessage> dbSaveMsgs = new ArrayList<>(clientMsgIdMap.values());
                    ChatDbManager.getInstance().insertMsgs(1, dbSaveMsgs);
                    MsgTypeNames.logDebug("GROUP 保存数据库完成 " + "回调给上层" + dbSaveMsgs.size() + "条消息");

                    GroupHandler.dispatchGroupMessages(dbSaveMsgs);
                }
            } else {
                // 无同步消息的群，也记录下来，方便重试
                retryInfos.add(group);
            }
        }

        // This also holds for an empty info list (0 equals 0), so an empty response ends the sync
        // without marking it done or sending a fin.
        if (retryInfos.size() == msgInfos.size()) {
            MsgTypeNames.logDebug("没有同步到有消息的群，停止同步过程，防止无限循环");
            return;
        }

        // Only the empty groups are requested again, and AckHandler.scheduleStatusReset is called
        // with each retry.
        if (retryInfos.size() > 0) {
            // 没有同步完成，继续同步
            ImConnectionManager.getInstance().enqueuePacket(new GroupSyncRequest(retryInfos));
            AckHandler.scheduleStatusReset();
        } else {
            // 同步完成
            AckHandler.setGroupChatStatus(MsgFin.Status.DONE);
            MsgTypeNames.logDebug("群消息同步完成");
            // No fin is sent when no group message is stored.
            ImMessage lastMsg = ChatDbManager.getInstance().queryLatestMsg(1);
            if (lastMsg != null) {
                ImConnectionManager.getInstance().enqueuePacket(new GroupFinCommand(lastMsg.acceptedMsgId, lastMsg.serverTime + ""));
            }
        }
    }
}
