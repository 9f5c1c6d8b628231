package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;

/**
 * An invitation to the mask game of a private chat, handed back to the chat screen when the mask
 * page closes. Its callers read none of its content.
 */
public class GameInviteBean implements Serializable {
}
