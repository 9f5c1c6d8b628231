package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;

/**
 * The pending invite to a mask game from one user, kept by the game session; the chat screen hands
 * it on when it goes back from the game (IPrivateChatService.onMaskBack).
 */
public class GameInviteBean implements Serializable {
    private static final long serialVersionUID = 1L;
}
