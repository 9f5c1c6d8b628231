/*
 * Key-value message body: a type string and a content map, filled from a MapCommand by convert.
 */
package cn.syvefen.imlib.msg.map;

import com.quarolor.im.protos.MapCommand;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MapMsg implements Serializable {
    public String type;
    public Map<String, String> contentMap = new HashMap<>();

    public static MapMsg convert(MapCommand command) {
        MapMsg msg = new MapMsg();
        msg.type = command.getType();
        // Entries go into the field's own HashMap, so the result is mutable and separate from the
        // command.
        msg.contentMap.putAll(command.getContentMapMap());
        return msg;
    }
}
