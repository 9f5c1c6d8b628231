/*
 * Adapts the HTTP subscriber's success and error hooks to two nullable lambdas; when a lambda is
 * null, that outcome does nothing.
 */
package cn.syvefen.android.square.utils

import com.walid.rxretrofit.HttpSubscriber

internal class CommentAccessSubscriber(
    private val onSuccess: ((Any?) -> Unit)?,
    private val onError: ((Int, String?) -> Unit)?
) : HttpSubscriber<Any>() {
    override fun error(code: Int, msg: String?) {
        onError?.invoke(code, msg)
    }

    override fun success(o: Any?) {
        onSuccess?.invoke(o)
    }

}
