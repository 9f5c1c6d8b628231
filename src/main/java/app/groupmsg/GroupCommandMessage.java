/*
 * Builds, entirely in the constructor, a protobuf GroupCommand from a GroupMsg and wraps it in a
 * GROUP-type CommandMessage, stored in the command field and built with builder2, both inherited
 * from ImCommand. Null strings become empty strings, and lists and maps pass through
 * NullSafeCollections helpers before reaching the builder. The builder is kept so getMsgSubType
 * can read back the group message type.
 */
package app.groupmsg;

import cn.syvefen.imlib.msg.group.GroupMsg;

import com.quarolor.im.protos.CommandMessage;
import com.quarolor.im.protos.GroupCommand;

import app.im3.NullSafeCollections;
import app.imcore.ImConfig;
import im.protocol.command.ImCommand;

public class GroupCommandMessage extends ImCommand {
    protected GroupCommand.Builder commandBuilder;

    public GroupCommandMessage(GroupMsg content, String sendUId, String sessionToken) {
        super(sendUId, sessionToken);
        commandBuilder = GroupCommand.newBuilder();
        // Protobuf string setters throw on null, hence the empty-string fallbacks here and below.
        commandBuilder.setSessionToken(sessionToken == null ? "" : sessionToken);
        commandBuilder.setType(content.type);
        commandBuilder.setText(content.text == null ? "" : content.text);
        commandBuilder.setSaveDb(content.saveDb);
        commandBuilder.setUserId(content.userId == null ? "" : content.userId);
        // Any offlinePushType other than 0, 1 or 2 leaves offline push unset, so the protobuf
        // default applies.
        switch (content.offlinePushType) {
            case 0:
                commandBuilder.setOfflinePush(GroupCommand.OfflinePush.PushAndMark);
                break;
            case 1:
                commandBuilder.setOfflinePush(GroupCommand.OfflinePush.PushNoneMark);
                break;
            case 2:
                commandBuilder.setOfflinePush(GroupCommand.OfflinePush.NonePushMark);
                break;
        }
        if (content.toUids != null && !content.toUids.isEmpty()) {
            commandBuilder.addAllToUids(NullSafeCollections.filterNullStrings(content.toUids));
        }
        if (content.dataMap != null && !content.dataMap.isEmpty()) {
            commandBuilder.putAllDataMap(NullSafeCollections.filterNullEntries(content.dataMap));
        }
        if (content.userInfoMap != null && !content.userInfoMap.isEmpty()) {
            commandBuilder.putAllUserInfoMap(NullSafeCollections.filterNullEntries(content.userInfoMap));
        }
        GroupCommand groupCommand = commandBuilder.build();
        // One clock read serves both the command id, built from sender, payload size and time, and
        // the timestamp, so the two match.
        long currentTimeMillis = System.currentTimeMillis();
        this.command = builder2.setGroupCommand(groupCommand)
                .setType(CommandMessage.Type.GROUP)
                .setCmdId(ImConfig.buildMessageId(sendUId, groupCommand.getSerializedSize(), currentTimeMillis))
                .setTimestamp(currentTimeMillis)
                .build();
    }


    @Override
    public int getMsgSubType() {
        return commandBuilder.getType();
    }
}
