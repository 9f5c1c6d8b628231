/*
 * Single-method callback to react when a dialog is dismissed.
 */
package cn.syvefen.android.client.component.middle.platform.base

/**
 * 弹窗dismiss监听器
 */
interface DialogActionListener {
    fun onDismiss()
}
