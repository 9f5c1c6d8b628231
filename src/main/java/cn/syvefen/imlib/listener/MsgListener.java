/*
 * Receives incoming message batches split by kind (single chat, command, group chat, and roaming
 * history with an offset), plus downgrade signals and UI refresh calls.
 */
package cn.syvefen.imlib.listener;

import java.util.List;

import cn.syvefen.imlib.msg.ImMessage;

public interface MsgListener {
    void onChatMsgReceive(List<ImMessage> messages);

    void onCmdMsgReceive(List<ImMessage> messages);

    void onGroupChatMsgReceive(List<ImMessage> messages);

    void onDowngradeSignalMsgReceive(int code, String payload, String dropMsgIds);

    void onGroupRoamMsgReceive(int offset, List<ImMessage> messages);

    void onRoamMsgReceive(int offset, List<ImMessage> messages);

    void onRefreshUi();
}
