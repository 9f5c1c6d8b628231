/*
 * Keeps the success and error callbacks set through onSuccess and onError. Each setter returns
 * this so calls can be chained, and subclasses read the blocks back when results arrive.
 */
package cn.syvefen.android.component.square.network

abstract class BaseNetworkResult<T> : NetworkResult<T> {
    private var successBlock: ((T) -> Unit)? = null
    private var errorBlock: ((NetError) -> Unit)? = null

    protected fun getErrorBlock(): ((NetError) -> Unit)? {
        return errorBlock
    }

    protected fun getSuccessBlock(): ((T) -> Unit)? {
        return successBlock
    }

    /**
     * A later call replaces the earlier block, and null clears it.
     */
    override fun onError(failBlock: ((NetError) -> Unit)?): NetworkResult<T> {
        this.errorBlock = failBlock
        return this
    }

    override fun onSuccess(successBlock: ((T) -> Unit)?): NetworkResult<T> {
        this.successBlock = successBlock
        return this
    }
}
