package cn.syvefen.imlib.msg.group;

import java.io.Serializable;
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
}
