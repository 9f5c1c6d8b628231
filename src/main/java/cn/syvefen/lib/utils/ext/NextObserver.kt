/*
 * Observer that forwards each item to next and ignores completion. It rethrows errors, passing
 * runtime exceptions through unchanged and wrapping others in OnErrorNotImplementedException.
 */
package cn.syvefen.lib.utils.ext

import io.reactivex.exceptions.OnErrorNotImplementedException

internal class NextObserver<T>(private val next: (T) -> Unit) : io.reactivex.observers.DisposableObserver<T>() {
    override fun onError(e: Throwable) {
        when(e) {
            is RuntimeException -> throw e
            else -> throw OnErrorNotImplementedException(e)
        }
    }

    override fun onNext(t: T & Any) {
        next(t)
    }

    override fun onComplete() {

    }

}
