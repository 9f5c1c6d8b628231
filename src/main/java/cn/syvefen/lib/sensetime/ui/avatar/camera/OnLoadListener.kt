/*
 * Callback contract for a load: start, error, integer percent progress and completion.
 */
package cn.syvefen.lib.sensetime.ui.avatar.camera

interface OnLoadListener {
    fun onLoadStart()
    fun onError(e: Throwable)
    fun onProgress(percent: Int)
    fun onComplete()
}
