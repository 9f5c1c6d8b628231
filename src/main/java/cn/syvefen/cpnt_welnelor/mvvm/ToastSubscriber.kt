/*
 * Callback for one-off requests that ignores success and, on error, runs the base handling and
 * then toasts the message.
 */
package cn.syvefen.cpnt_welnelor.mvvm

import app.http.HttpCallback
import cn.syvefen.android.lib.common.utils.toast

class ToastSubscriber internal constructor() : HttpCallback<Any?>() {
    override fun onError(code: Int, message: String?) {
        super.onError(code, message)
        toast(message ?: "")
    }

    override fun onNext(value: Any?) {}
}
