/*
 * Passes an HTTP result's status and toast text to the callback, using false and an empty string
 * when the result or either field is null.
 */
package cn.syvefen.android.chatroom.fragment

import cn.syvefen.android.chatroom.bean.HttpNormalResult
import app.http.HttpCallback

class InviteSubscriber(
    private val callback: (Boolean, String) -> Unit) :
    HttpCallback<HttpNormalResult>() {
    override fun onNext(httpNormalResult: HttpNormalResult?) {
        val status = httpNormalResult?.status ?: false
        val toastMsg = httpNormalResult?.toast ?: ""
        callback.invoke(status, toastMsg)
    }
}
