/*
 * Builds an ORDER command of type KICKOUT from the kicker, asser and timestamp strings, and
 * reports 0 as its sub-type.
 */
package im.protocol.order;

import com.quarolor.im.protos.CommandMessage;
import com.quarolor.im.protos.KickoutOrderCommand;
import com.quarolor.im.protos.OrderCommand;

import im.protocol.command.ImCommand;

/** An ORDER command that kicks out a session (kicker, the account it asserts, and the time). */
public class KickoutCommand extends ImCommand {

    public KickoutCommand(String kicker, String asser, String timestamp) {
        super();
        // Each null argument becomes an empty string because protobuf string setters reject null;
        // the timestamp stays text and is not parsed here.
        KickoutOrderCommand kick = KickoutOrderCommand.newBuilder().setKicker(kicker == null ? "" : kicker)
                .setAsser(asser == null ? "" : asser).setTimestamp(timestamp == null ? "" : timestamp).build();
        command = builder2.setType(CommandMessage.Type.ORDER)
                .setOrderCommand(OrderCommand.newBuilder().setType(OrderCommand.Type.KICKOUT).setKickoutOrderCommand(kick).build()).build();
    }

    @Override
    public int getMsgSubType() {
        return 0;
    }
}
