/*
 * Tracks whether the user is typing and sends a typing (22) or stopped-typing (23) command through
 * ChatMessageSender only when that state flips. The flag flips even when curChatFragment is false,
 * so the state stays in step without sending anything. Repeated calls with the same state are
 * ignored.
 */
package cn.syvefen.android.component.chat.anotherworld;

public class TypingNotifier {
    private boolean typing;
    private final ReceptionistChatFragment fragment;
    private final ChatMessageSender callback;

    public TypingNotifier(ReceptionistChatFragment fragment, ChatMessageSender callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    /**
     * With a null sender the change is recorded but nothing is sent.
     */
    private void onSystemMessageStateChanged(boolean typing) {
        // 22: 正在输入, 23: 停止输入
        int messageType = typing
                ? 22
                : 23;
        if (callback != null) {
            callback.sendSystemMessage(messageType);
        }
    }

    public void stopTyping(boolean curChatFragment) {
        if (!this.typing) {
            return;
        }
        this.typing = false;
        if (curChatFragment) {
            onSystemMessageStateChanged(typing);
        }
    }

    public void startTyping(boolean curChatFragment) {
        if (this.typing) {
            return;
        }
        this.typing = true;
        if (curChatFragment) {
            onSystemMessageStateChanged(typing);
        }
    }
}
