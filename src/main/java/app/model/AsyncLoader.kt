/*
 * Base class for loaders holding data and a numeric state. finish() sets the finished state and
 * posts the listener's onComplete to the main thread.
 */
package app.model

import android.os.Handler
import android.os.Looper
import androidx.annotation.CallSuper
import cn.syvefen.lib.sensetime.ui.avatar.camera.OnLoadListener

abstract class AsyncLoader<T>(val data: T) {

    /**
     * Overrides must call super, or the state change and the listener notification are lost.
     */
    @CallSuper
    open fun finish() {
        state = STATE_FINISH
        handler.post(this::notifyListener)
    }

    private fun notifyListener(){
        listener?.onComplete()
    }

    protected val handler = Handler(Looper.getMainLooper())

    /**
     * Starts at 0, which matches no constant, so isReady, isFinished and isPending are all false
     * until something sets state.
     */
    var state = 0
    var listener: OnLoadListener? = null

    /** 是否初始化完毕。*/
    val isReady get() = state == STATE_READY

    /** 是否销毁，完成。 */
    val isFinished get() = state == STATE_FINISH

    /** 是否正在加载。 */
    val isPending get() = state == STATE_PENDING

    companion object {
        const val STATE_PENDING = 1
        const val STATE_READY = 2
        const val STATE_FINISH = 3
    }
}
