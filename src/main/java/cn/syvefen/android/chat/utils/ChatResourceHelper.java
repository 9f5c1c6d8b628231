package cn.syvefen.android.chat.utils;

import cn.syvefen.android.component.chat.utils.VoicePlayer;

/**
 * Chat resources that other screens borrow: a screen that played chat voice (a web page playing a
 * voice message) releases them when it closes, so playback does not outlive the screen.
 */
public class ChatResourceHelper {

    private ChatResourceHelper() {
    }

    public static void release() {
        VoicePlayer.getInstance().stopPlayback();
    }
}
