/*
 * Group chat body, built either from a GroupCommand by convert, or by MessageConverter from a
 * stored row's JSON or columns.
 */
package cn.syvefen.imlib.msg.group;

import com.quarolor.im.protos.GroupCommand;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The body of a group chat message. */
public class GroupMsg implements Serializable {
    public static final int TYPE_TEXT = 1;
    /** Local marker for a hole in the synced history; never sent. */
    public static final int TYPE_GAP = -1;

    public String groupId;
    public String userId;
    public int type;
    public String text;
    public int showType;
    public int offlinePushType;
    public boolean saveDb;
    public List<String> toUids;
    public Map<String, String> dataMap = new HashMap<>();
    public Map<String, String> userInfoMap = new HashMap<>();

    /**
     * Copies each command field it reads; showType is not set here, so it stays 0.
     */
    public static GroupMsg convert(GroupCommand command) {
        GroupMsg msg = new GroupMsg();
        msg.groupId = command.getGroupId();
        msg.userId = command.getUserId();
        msg.type = command.getType();
        msg.text = command.getText();
        msg.saveDb = command.getSaveDb();
        msg.offlinePushType = command.getOfflinePushValue();
        // Copied into an ArrayList because protobuf's repeated-field list is unmodifiable; this
        // copy can be changed.
        msg.toUids = new ArrayList<>(command.getToUidsList());
        msg.dataMap.putAll(command.getDataMapMap());
        msg.userInfoMap.putAll(command.getUserInfoMapMap());
        return msg;
    }
}
