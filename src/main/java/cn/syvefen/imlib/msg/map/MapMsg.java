package cn.syvefen.imlib.msg.map;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MapMsg implements Serializable {
    public String type;
    public Map<String, String> contentMap = new HashMap<>();
}
