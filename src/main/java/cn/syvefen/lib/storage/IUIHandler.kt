/*
 * Hook for showing a toast and logging a tagged error message.
 */
package cn.syvefen.lib.storage

import android.content.Context

interface IUIHandler {
    /**
     * 显示toast
     */
    fun showToast(context: Context, message: String?)

    /**
     * 日志打印E = ERROR
     */
    fun logE(tag: String, message: String?)
}
