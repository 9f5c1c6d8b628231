package cn.syvefen.imlib.msg.report;

import java.io.Serializable;

/** A report command: type 0 login report, 3 relation report; msgContent holds the body. */
public class ReportCmdMsg implements Serializable {
    public int type;
    public Object msgContent;

    public ReportCmdMsg(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public Object getMsgContent() {
        return msgContent;
    }
}
