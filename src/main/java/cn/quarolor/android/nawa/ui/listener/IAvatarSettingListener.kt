package cn.quarolor.android.nawa.ui.listener

import cn.quarolor.android.nawa.model.AvatarBgColorMo

/**
 * 背景色替换接口
 */
interface IAvatarSettingListener {

    // 类型切换
    fun onActionChange(type: Int, resourceId: String)

    // 选中颜色
    fun setCurrentColor(colorMode: AvatarBgColorMo?)

    // 滚动选中的item
    fun setCurrentIndex(currentIndex: Int)
}
