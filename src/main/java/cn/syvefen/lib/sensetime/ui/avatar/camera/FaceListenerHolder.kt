/*
 * Keeps one OnLoadListener reference, which setLoadListener replaces or clears with null, next to
 * a Handler bound to the main looper.
 */
package cn.syvefen.lib.sensetime.ui.avatar.camera

import android.os.Handler
import android.os.Looper

object FaceListenerHolder {

    private var listener: OnLoadListener? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    fun setLoadListener(listener: OnLoadListener?) {
        this.listener = listener
    }
}
