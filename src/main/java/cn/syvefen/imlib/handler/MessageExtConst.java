package cn.syvefen.imlib.handler;

/** Keys of message extensions (ImMessage.putExt). */
public class MessageExtConst {
    /** Set on a message that must be shown as a notification. */
    public static final String WUKONG_SHOW = "wukong_show";
}
