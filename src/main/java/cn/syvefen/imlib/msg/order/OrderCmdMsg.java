package cn.syvefen.imlib.msg.order;

import java.io.Serializable;

/** An order command: type 0 kickout, 1 delete; msgContent holds the matching body. */
public class OrderCmdMsg implements Serializable {
    public int type;
    public Object msgContent;

    public Object getMsgContent() {
        return msgContent;
    }
}
