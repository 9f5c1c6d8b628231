package cn.syvefen.lib.sensetime.bean;

import cn.quarolor.android.nawa.model.NawaAvatarMo;

import java.io.Serializable;

/**
 * One item of the camera's prop panel: a sticker or one of the user's avatars, and whether it is
 * the selected one. Passed to the prop pages in their arguments.
 */
public class CameraPropItemMo implements Serializable {
    public StickerParams sticker;
    public NawaAvatarMo avatarMo;
    public boolean isSelected;

    public CameraPropItemMo(StickerParams sticker, NawaAvatarMo avatarMo) {
        this.sticker = sticker;
        this.avatarMo = avatarMo;
    }
}
