/*
 * Links the array in order, each element to the one after it and the last to null, then starts the
 * first. An empty array reports a failure to the callback instead.
 */
package cn.syvefen.lib.utils.ext

/**
 * 拦截器链执行:
 * */
fun runInterceptors(
    interceptors: Array<Interceptor2>,
    callback: ((ApiResult) -> Unit)?
) {
    if (interceptors.isEmpty()) {
        callback?.invoke(ApiResult.failure("interceptors size is 0"))
        return
    }

    for (i in interceptors.indices) {
        val current = interceptors[i]
        current.let {
           val next= if (i == interceptors.size - 1) {
                null
            } else {
                interceptors[i + 1]
            }
            it.setNext(next)
        }
    }
    // Only the first link is called here, and the others run only if earlier links pass control
    // on.
    interceptors.first().intercept(callback)
}
