package cn.syvefen.lib.sensetime.bean;

/**
 * The camera's sticker tab: the shared sticker type (type, picture, desc) with the tab kind the
 * sticker panel switches on (2 and 3 are the avatar tabs).
 */
public class StickerType extends cn.syvefen.android.business.sensetime.sticker.bean.StickerType {
    public int tabType;
}
