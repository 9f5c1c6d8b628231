package cn.syvefen.lib.sensetime.bean;

import java.io.Serializable;

/**
 * One item of the camera's sticker-and-avatar panel: either a sticker or an avatar.
 */
public class StickerAndAvatarWrapper implements Serializable {
    public StickerParams sticker;
    public VideoChatAvatarBean avatar;

    public StickerAndAvatarWrapper(StickerParams sticker, VideoChatAvatarBean avatar) {
        this.sticker = sticker;
        this.avatar = avatar;
    }
}
