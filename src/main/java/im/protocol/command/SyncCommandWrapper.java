/*
 * Builds the sync family of command packets. Each constructor fills a SyncCommand, keeps it in
 * syncCommand, and wraps it in the outer command, with SYNC as the type except where the caller
 * supplies one. Null strings and lists are replaced by empty values because protobuf setters
 * reject null. The packet reports the inner sync type as its sub type, and getLogMsg summarises
 * the fields for logging.
 */
package im.protocol.command;

import android.text.TextUtils;

import com.quarolor.im.protos.CommandMessage;
import com.quarolor.im.protos.SyncCommand;

import java.util.ArrayList;
import java.util.List;

public class SyncCommandWrapper extends ImCommand {
    /**
     * Assigned by every constructor, so getLogMsg can read it without a null check.
     */
    SyncCommand syncCommand;

    @Override
    public int getMsgSubType() {
        // Falls back to BasePacket's sub type only if the inner command is absent.
        if (syncCommand != null) {
            return syncCommand.getTypeValue();
        }
        return super.getMsgSubType();
    }

    /**
     * The only constructor that lets the caller pick the outer message type; withFrom is always
     * true here.
     */
    public SyncCommandWrapper(String groupId, String startId, CommandMessage.Type msgType, SyncCommand.Type type) {
        super();
        if (startId == null) startId = "";
        if (groupId == null) groupId = "";
        syncCommand = SyncCommand.newBuilder().setGroupId(groupId).setStartMsgId(startId).setType(type).setWithFrom(true).build();
        command = builder2.setType(msgType).setSyncCommand(syncCommand).build();
    }

    /**
     * Empty string fields are skipped, while both booleans are always printed. For example,
     * groupId "g1" with the other ids empty and isLoadNew false gives "[groupId:g1,
     * isLoadNew:false, withFrom:true]". Roaming start and request ids are not shown.
     */
    @Override
    public String getLogMsg() {
        StringBuilder s = new StringBuilder("[");

        String str = syncCommand.getGroupId();
        if (!TextUtils.isEmpty(str)) {
            s.append("groupId:").append(str).append(", ");
        }

        str = syncCommand.getStartMsgId();
        if (!TextUtils.isEmpty(str)) {
            s.append("startId:").append(str).append(", ");
        }

        str = syncCommand.getEndMsgId();
        if (!TextUtils.isEmpty(str)) {
            s.append("endId:").append(str).append(", ");
        }

        str = syncCommand.getRequestId();
        if (!TextUtils.isEmpty(str)) {
            s.append("requestId:").append(str).append(", ");
        }

        s.append("isLoadNew:").append(syncCommand.getIsLoadNew()).append(", ");
        s.append("withFrom:").append(syncCommand.getWithFrom()).append("]");

        return s.toString();
    }

    /**
     * Sets requestId and endId as well as the start id, and leaves withFrom unset.
     */
    public SyncCommandWrapper(String requestId, String groupId, String startId, String
            endId, boolean isLoadNew, SyncCommand.Type type) {
        super();
        if (startId == null) startId = "";
        if (requestId == null) requestId = "";
        if (endId == null) endId = "";
        if (groupId == null) groupId = "";

        syncCommand = SyncCommand.newBuilder().setType(type).setRequestId(requestId).setGroupId(groupId).setStartMsgId(startId).setEndMsgId(endId).setIsLoadNew(isLoadNew).build();
        command = builder2.setType(CommandMessage.Type.SYNC).setSyncCommand(syncCommand).build();
    }

    public SyncCommandWrapper(String requestId, String groupId, String startId, String endId, boolean isLoadNew, boolean isAll) {
        super();
        if (startId == null) startId = "";
        if (requestId == null) requestId = "";
        if (endId == null) endId = "";
        if (groupId == null) groupId = "";
        // Start and request ids go into the roaming fields instead of the plain ones, and withFrom
        // is the inverse of isAll; for example, isAll true sends withFrom false.
        syncCommand = SyncCommand.newBuilder().setType(SyncCommand.Type.GROUPROAMINGCHAT).setGroupId(groupId).setRoamingStartMsgId(startId).setEndMsgId(endId).setIsLoadNew(isLoadNew).setWithFrom(!isAll).setRoamingRequestId(requestId).build();
        command = builder2.setType(CommandMessage.Type.SYNC).setSyncCommand(syncCommand).build();
    }

    /**
     * Sends the VICE_UNREAD sync with the given ids; null sends an empty id list.
     */
    public SyncCommandWrapper(List<String> cIds) {
        super();
        if (cIds == null) cIds = new ArrayList<>();
        syncCommand = SyncCommand.newBuilder().setType(SyncCommand.Type.VICE_UNREAD).addAllCIds(cIds).build();
        command = builder2.setType(CommandMessage.Type.SYNC).setSyncCommand(syncCommand).build();
    }
}
