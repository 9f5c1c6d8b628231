package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;

/**
 * The voice card on a chat user's card; its id is reported when the voice is played.
 */
public class ChatUserCardVoiceContent implements Serializable {
    private String id;

    public String getId() {
        return id;
    }
}
