/*
 * Base for one link of a singly linked chain. runInterceptors sets next, and subclasses reach the
 * following link through next(), which is null for the last link.
 */
package cn.syvefen.lib.utils.ext

/**
 * 拦截器链中的一环，持有链中的下一个拦截器
 */
abstract class Interceptor2 {
    private var next: Interceptor2? = null

    protected fun next(): Interceptor2? = next

    fun setNext(next: Interceptor2?) {
        this.next = next
    }

    abstract fun intercept(callback: ((ApiResult) -> Unit)?)
}
