package cn.syvefen.android.lib.common.event;

/**
 * An EventBus message identified by its action code, with an optional object.
 */
public class CommonEventMessage {
    public int action;
    public Object obj;

    public CommonEventMessage(int action) {
        this.action = action;
    }

    public CommonEventMessage(int action, Object obj) {
        this.action = action;
        this.obj = obj;
    }
}
