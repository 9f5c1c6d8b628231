/*
 * Builds a SYNC_FIN command carrying a required id and a group id, and keeps the inherited sub
 * type.
 */
package im.protocol.command;

import com.quarolor.im.protos.CommandMessage;
import com.quarolor.im.protos.SyncFin;

public class SyncFinCommand extends ImCommand {
    public SyncFinCommand(String requiredId, String groupId) {
        super();

        SyncFin syncFin = SyncFin.newBuilder().setRequiredId(requiredId).setGroupId(groupId).build();
        command = builder2.setSyncFin(syncFin).setType(CommandMessage.Type.SYNC_FIN).build();
    }
}
