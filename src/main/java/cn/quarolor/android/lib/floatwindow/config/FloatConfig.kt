/*
 * Serializable per-window settings that FloatContainer reads during drags: drag-to-dismiss,
 * rebound to a side edge, and a start position.
 */
package cn.quarolor.android.lib.floatwindow.config

import java.io.Serializable

// 悬浮窗配置
class FloatConfig : Serializable {

    // 黑名单
    var blacklist: List<String>? = null

    // 允许拖拽到删除按钮
    var allowDragToDismiss = true

    // 需要回弹到边缘
    var needReboundToEdge = false

    var startX = 0

    var startY = 0

}
