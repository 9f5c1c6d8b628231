/*
 * Builds a MAP-type protobuf command that carries a map message's type and key/value content for a
 * target user.
 */
package app.message.map;

import cn.syvefen.imlib.msg.map.MapMsg;

import com.quarolor.im.protos.CommandMessage;
import com.quarolor.im.protos.MapCommand;

import im.protocol.command.ImCommand;

public class MapCommandMessage extends ImCommand {

    public MapCommandMessage(String textMsgId, MapMsg mapMsg, String targetUserId) {
        super(targetUserId, textMsgId);
        // A null message becomes an empty one and a null type becomes "", since protobuf setters
        // reject null.
        if (mapMsg == null) {
            mapMsg = new MapMsg();
        }
        MapCommand.Builder commandBuilder = MapCommand.newBuilder().setType(mapMsg.type == null ? "" : mapMsg.type);
        if (mapMsg.contentMap != null && !mapMsg.contentMap.isEmpty()) {
            commandBuilder.putAllContentMap(mapMsg.contentMap);
        }
        this.command = builder2.setMapCommand(commandBuilder.build()).setType(CommandMessage.Type.MAP).build();
    }
}
