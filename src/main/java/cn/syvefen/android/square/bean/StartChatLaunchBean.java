package cn.syvefen.android.square.bean;

import java.io.Serializable;

/**
 * Posted when the media board of a private chat asks for the camera: the chat screen that handles
 * it opens the camera for the chat (the group chat has StartGroupChatLaunchBean). Carries no data.
 */
public class StartChatLaunchBean implements Serializable {
    private static final long serialVersionUID = 1L;
}
