/*
 * Builds a GROUP_FIN command packet from a group id and a target id, and reports sub type 0.
 */
package im.protocol.command;

import com.quarolor.im.protos.CommandMessage;
import com.quarolor.im.protos.GroupFin;

public class GroupFinCommand extends ImCommand {
    @Override
    public int getMsgSubType() {
        return 0;
    }

    public GroupFinCommand(String groupId, String toId) {
        super();

        // Protobuf setters reject null, so missing ids are sent as empty strings.
        if (groupId == null) groupId = "";
        if (toId == null) toId = "";

        GroupFin groupFin = GroupFin.newBuilder().setGroupId(groupId).setToId(toId).build();
        command = builder2.setGroupFin(groupFin).setType(CommandMessage.Type.GROUP_FIN).build();
    }
}
