/*
 * Gives every MsgListener callback an empty body, so a subclass overrides only the callbacks it
 * needs and any callback it leaves alone drops its messages without effect.
 */
package msglistener;

import java.util.List;

import cn.syvefen.imlib.listener.MsgListener;
import cn.syvefen.imlib.msg.ImMessage;

/**
 * A message listener that ignores every kind of message; subclasses override the ones they handle.
 */
public class ChatMessageListener implements MsgListener {
    @Override
    public void onChatMsgReceive(List<ImMessage> messages) {
    }

    @Override
    public void onCmdMsgReceive(List<ImMessage> messages) {
    }

    @Override
    public void onGroupChatMsgReceive(List<ImMessage> messages) {
    }

    /**
     * Downgrade signals, with their code, payload and dropped message ids, are ignored unless a
     * subclass overrides this.
     */
    @Override
    public void onDowngradeSignalMsgReceive(int code, String payload, String dropMsgIds) {
    }

    @Override
    public void onGroupRoamMsgReceive(int offset, List<ImMessage> messages) {
    }

    @Override
    public void onRoamMsgReceive(int offset, List<ImMessage> messages) {
    }

    @Override
    public void onRefreshUi() {
    }
}
