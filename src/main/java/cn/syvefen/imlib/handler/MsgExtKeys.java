package cn.syvefen.imlib.handler;

/**
 * Keys of the local ext values the IM handlers put on messages.
 */
public class MsgExtKeys {

    /** Set on a message that replaces the earlier pending ones of its kind (only the newest is kept). */
    public static final String KEY = "msg_replace_pending";
}
