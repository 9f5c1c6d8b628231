/*
 * Notification payload: type, subtype, content and an extras map that starts null.
 */
package cn.syvefen.imlib.msg.notify;

import java.io.Serializable;
import java.util.Map;

public class NotifyMsg implements Serializable {
    public int type;
    public int subType;
    public String content;
    public Map<String, String> extMap;
}
