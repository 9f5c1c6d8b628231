package cn.syvefen.android.component.meta.bubble

import java.io.Serializable

/**
 *@desc 键盘显示状态事件
 */
data class KeyBoardVisibleEvent(
        var keyBoardShow: Boolean = false
) : Serializable
