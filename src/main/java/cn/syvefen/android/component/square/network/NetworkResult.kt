/*
 * Describes a chainable request: set success and error callbacks, then apply() starts it and
 * returns its Disposable.
 */
package cn.syvefen.android.component.square.network

import io.reactivex.disposables.Disposable

interface NetworkResult<T> {
    fun apply(): Disposable?
    fun onError(failBlock: ((NetError) -> Unit)?): NetworkResult<T>
    fun onSuccess(successBlock: ((T) -> Unit)?): NetworkResult<T>
}
