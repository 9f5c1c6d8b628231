package cn.syvefen.imlib.msg.order;

import java.io.Serializable;

/** Order to log a device out: who kicks, on whose behalf, and when. */
public class KickoutCmdMsg implements Serializable {
    public String kicker;
    public String asser;
    public String timestamp;
}
