/*
 * A fluent contract: register the success and error callbacks, each of which returns the same
 * object, then call apply to start the request.
 */
package cn.quarolor.android.lib.publish.net

import io.reactivex.disposables.Disposable

interface NetworkResult<T> {
    /**
     * 成功回调
     */
    fun onSuccess(successBlock: ((T) -> Unit)?): NetworkResult<T>

    /**
     * 失败回调
     */
    fun onError(failBlock: ((NetError) -> Unit)?): NetworkResult<T>

    /**
     * 执行请求
     */
    fun apply(): Disposable?
}
