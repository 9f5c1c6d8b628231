package cn.syvefen.lib.sensetime.bean;

import java.util.List;

import cn.quarolor.android.lib.dynamic.resources.BaseResourcesBody;

/**
 * One sticker tab of static resource "2": its name (the tab's text), picture, the tab kind
 * (tabType 2 and 3 are the avatar tabs, which carry no stickers) and its stickers.
 */
public class RemoteStickerType extends BaseResourcesBody {
    public int type;
    public int tabType;
    public String picture;
    public List<RemoteStickerParams> sources;

    @Override
    public String toString() {
        return "RemoteStickerType{type=" + type + ", tabType=" + tabType + ", name='" + getName()
                + "', sources=" + sources + '}';
    }
}
