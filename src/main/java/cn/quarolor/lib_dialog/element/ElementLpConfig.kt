package cn.quarolor.lib_dialog.element

import java.io.Serializable

/**
 * 全局 元素布局配置
 */
class ElementLpConfig : Serializable {

    /**
     *覆盖全局宽度
     */
    var overrideWidth = 0

    /**
     * 覆盖全局高度
     */
    var overrideHeight = 0

}
