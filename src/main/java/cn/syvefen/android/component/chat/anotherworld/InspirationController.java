package cn.syvefen.android.component.chat.anotherworld;

import java.lang.ref.WeakReference;

import cn.syvefen.imlib.Conversation;

/**
 * The inspiration (suggested reply) part of the receptionist chat: bound to the chat screen, the
 * receptionist's user id and the conversation it offers replies in. The screen itself keeps the
 * pending inspiration message and whether it waits for one.
 */
public class InspirationController {
    private final WeakReference<ReceptionistChatFragment> fragmentRef;
    private final String userId;
    private final Conversation conversation;

    public InspirationController(ReceptionistChatFragment fragment, String userId, Conversation conversation) {
        this.fragmentRef = new WeakReference<>(fragment);
        this.userId = userId;
        this.conversation = conversation;
    }
}
