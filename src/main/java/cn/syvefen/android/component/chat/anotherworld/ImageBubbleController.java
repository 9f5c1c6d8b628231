package cn.syvefen.android.component.chat.anotherworld;

import java.lang.ref.WeakReference;

/**
 * The picture bubbles of the receptionist chat, bound to its screen and the receptionist's user
 * id; a tapped picture opens in the media preview (ChatMessageActions.previewChatMedia).
 */
public class ImageBubbleController {
    private final WeakReference<ReceptionistChatFragment> fragmentRef;
    private final String userId;

    public ImageBubbleController(ReceptionistChatFragment fragment, String userId) {
        this.fragmentRef = new WeakReference<>(fragment);
        this.userId = userId;
    }
}
