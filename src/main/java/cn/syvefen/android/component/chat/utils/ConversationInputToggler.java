/*
 * Tracks whether input is active and tells the host about changes by sending typed message 22 on
 * activation or 23 on deactivation. A message goes out only when the state actually flips and
 * `immediately` is true.
 */
package cn.syvefen.android.component.chat.utils;

import cn.syvefen.android.component.chat.fragment.BaseConversationFragment;

public class ConversationInputToggler {
    private final BaseConversationFragment fragment;
    private final ChatMessageSender host;

    private boolean active;

    public ConversationInputToggler(BaseConversationFragment fragment, ChatMessageSender host) {
        this.fragment = fragment;
        this.host = host;
    }

    private void notifyInputState(boolean input) {
        int type = input ?
                22 :
                23;
        host.sendTypedMessage(type);
    }

    public void deactivate(boolean immediately) {
        // Repeated calls in the same state do nothing. The flag flips even when `immediately` is
        // false, so a later call with `immediately` true in that state sends nothing.
        if (!active) return;

        active = false;

        //立即通知
        if (immediately) {
            notifyInputState(false);
        }
    }

    public void activate(boolean immediately) {
        if (active) return;

        active = true;

        if (immediately) {
            notifyInputState(true);
        }
    }
}
