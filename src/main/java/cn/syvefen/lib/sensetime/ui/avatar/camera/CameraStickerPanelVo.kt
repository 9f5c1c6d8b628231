/*
 * Serializable sticker lists keyed by StickerType. tabList sits outside the constructor, so the
 * data-class equals, hashCode and copy ignore it.
 */
package cn.syvefen.lib.sensetime.ui.avatar.camera

import cn.syvefen.lib.sensetime.bean.StickerAndAvatarWrapper
import cn.syvefen.lib.sensetime.bean.StickerType
import java.io.Serializable

data class CameraStickerPanelVo(
    var stickerMap: HashMap<StickerType, List<StickerAndAvatarWrapper>> = hashMapOf()
) : Serializable {
    var tabList: ArrayList<StickerType> = arrayListOf()
}
