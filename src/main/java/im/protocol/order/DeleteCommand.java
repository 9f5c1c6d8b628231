/*
 * Builds an ORDER command of type DELETE that carries the message ids to delete, and reports 1 as
 * its sub-type.
 */
package im.protocol.order;

import com.quarolor.im.protos.CommandMessage;
import com.quarolor.im.protos.DeleteOrderCommand;
import com.quarolor.im.protos.OrderCommand;

import java.util.ArrayList;
import java.util.List;

import im.protocol.command.ImCommand;

/** An ORDER command that deletes the listed message ids. */
public class DeleteCommand extends ImCommand {

    public DeleteCommand(List<String> list) {
        super();
        // A null list gives an empty id list, and null entries are dropped because protobuf's
        // addAll rejects null elements; for example [a, null, b] sends [a, b].
        List<String> ids = new ArrayList<>();
        if (list != null) {
            for (String id : list) {
                if (id != null) ids.add(id);
            }
        }
        DeleteOrderCommand delete = DeleteOrderCommand.newBuilder().addAllMsgIds(ids).build();
        command = builder2.setType(CommandMessage.Type.ORDER)
                .setOrderCommand(OrderCommand.newBuilder().setType(OrderCommand.Type.DELETE).setDeleteOrderCommand(delete).build()).build();
    }

    @Override
    public int getMsgSubType() {
        return 1;
    }
}
