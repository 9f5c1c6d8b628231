/*
 * Stores the success and failure blocks set through the fluent NetworkResult methods, where a
 * later call replaces an earlier block and null clears it; subclasses read them back through the
 * protected getters.
 */
package cn.quarolor.android.lib.publish.net

abstract class BaseNetworkResult<T> : NetworkResult<T> {

    private var successBlock: ((T) -> Unit)? = null

    private var failBlock: ((NetError) -> Unit)? = null

    override fun onSuccess(successBlock: ((T) -> Unit)?): NetworkResult<T> {
        this.successBlock = successBlock
        return this
    }

    override fun onError(failBlock: ((NetError) -> Unit)?): NetworkResult<T> {
        this.failBlock = failBlock
        return this
    }

    protected fun getSuccessBlock() = successBlock

    protected fun getFailBlock() = failBlock

}
