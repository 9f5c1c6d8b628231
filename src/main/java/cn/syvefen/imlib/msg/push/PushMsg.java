package cn.syvefen.imlib.msg.push;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** A push delivered over the IM connection: title, text and its extras. */
public class PushMsg implements Serializable {
    public String title;
    public String text;
    public Map<String, String> extMap = new HashMap<>();

    public String getExt(String key) {
        return extMap == null ? null : extMap.get(key);
    }
}
