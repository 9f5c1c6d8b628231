package cn.quarolor.lib_dialog.base

import android.view.View
import android.widget.TextView
import elements.DialogItem

/**
 * 弹窗配置类
 */
interface DialogConfig {

    /**
     * 是否点击外部消失
     */
    fun isCanceledOnTouchOutside(): Boolean

    /**
     * 配置的界面元素
     */
    fun getData(): ArrayList<DialogItem>

    /**
     * 右边关闭按钮的的位置
     */
    fun close(): ClosePos

    /**
     * 关闭按钮的单击事件
     */
    fun closeListener(): View.OnClickListener?

    /**
     * 关闭按钮的自定义回调
     */
    fun closeCustomListener(): ((pos: ClosePos) -> Unit)?

    /**
     * 弹窗视图是否需要透明化
     */
    fun isTransform(): Boolean

    /**
     * 弹窗dismiss 回调
     */
    fun dismissListener(): (() -> Unit)?

    /**
     * 设置右边GhostButton
     */
    fun setRightTextBtn(view: TextView?)

}
