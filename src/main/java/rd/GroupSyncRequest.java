package rd;

import com.quarolor.im.protos.CommandMessage;
import com.quarolor.im.protos.GroupSyncCommand;
import com.quarolor.im.protos.GroupSyncInfo;

import java.util.List;

import im.protocol.command.ImCommand;

/** Asks the server again for the groups of a sync that came back without messages. */
public class GroupSyncRequest extends ImCommand {

    public GroupSyncRequest(List<GroupSyncInfo> groups) {
        super();
        GroupSyncCommand.Builder sync = GroupSyncCommand.newBuilder();
        for (GroupSyncInfo group : groups) {
            sync.addGroupSyncInfos(GroupSyncInfo.newBuilder()
                    .setGroupId(group.getGroupId())
                    .setMaxCount(group.getMaxCount())
                    .setEndMsgId(group.getEndMsgId()));
        }
        command = builder2.setType(CommandMessage.Type.GROUP_SYNC).setGroupSyncCommand(sync).build();
    }
}
