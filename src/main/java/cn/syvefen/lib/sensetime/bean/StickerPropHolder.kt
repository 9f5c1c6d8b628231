package cn.syvefen.lib.sensetime.bean

/**
 * 贴纸数据持有
 */
class StickerPropHolder {
    //贴纸类型
    var stickerTypes: ArrayList<StickerType>? = null

    //贴纸按类型分类 (the avatar tabs, types 2 and 3, hold no list)
    var propsByStickerType: HashMap<StickerType, ArrayList<CameraPropItemMo>?>? = null

    //贴纸所有数据
    var cameraProps: ArrayList<CameraPropItemMo>? = null
}
