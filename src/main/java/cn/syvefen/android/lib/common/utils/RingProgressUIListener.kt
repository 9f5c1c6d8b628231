package cn.syvefen.android.lib.common.utils

import io.github.lizhangqu.coreprogress.ProgressUIListener

/**
 * Download progress in the shape the h5 game loaders use: a whole percent while the body is read,
 * onSuccess when the body has been read to the end, onFail with a short reason otherwise.
 * Callbacks arrive on the main thread (from ProgressUIListener).
 */
abstract class RingProgressUIListener : ProgressUIListener() {

    abstract fun onProgress(percent: Int)

    abstract fun onSuccess()

    open fun onFail(msg: String) {
    }

    override fun onUIProgressChanged(numBytes: Long, totalBytes: Long, percent: Float, speed: Float) {
        onProgress((percent * 100).toInt().coerceIn(0, 100))
    }

    override fun onUIProgressFinish() {
        onSuccess()
    }
}
