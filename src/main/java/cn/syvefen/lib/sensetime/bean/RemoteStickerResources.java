package cn.syvefen.lib.sensetime.bean;

import java.util.List;

import cn.quarolor.android.lib.dynamic.resources.BaseResourcesBody;

/**
 * Body of static resource "2" (camera stickers): one subType per sticker tab, each with its stickers.
 */
public class RemoteStickerResources extends BaseResourcesBody {
    public int type;
    public List<RemoteStickerType> subTypes;

    @Override
    public String toString() {
        return "RemoteStickerResources{type=" + type + ", name='" + getName() + "', subTypes=" + subTypes + '}';
    }
}
