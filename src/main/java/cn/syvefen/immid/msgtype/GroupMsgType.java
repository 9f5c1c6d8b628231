package cn.syvefen.immid.msgtype;

/**
 * Deprecated, empty interface that declares no members.
 */
@Deprecated
public interface GroupMsgType {
}
