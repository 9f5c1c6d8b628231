package cn.syvefen.android.client.component.middle.platform.bean;

/**
 * An EventBus message between screens: an action code with an optional payload and name (the
 * expression screens use 900 pack downloaded, 901 uploaded list changed, 903 pack renamed with
 * the pack id and the new name).
 */
public class ForwardMessageEvent {
    public int action;
    public Object obj;
    public String name;

    public ForwardMessageEvent(int action) {
        this.action = action;
    }

    public ForwardMessageEvent(int action, Object obj) {
        this.action = action;
        this.obj = obj;
    }

    public ForwardMessageEvent(int action, Object obj, String name) {
        this.action = action;
        this.obj = obj;
        this.name = name;
    }
}
