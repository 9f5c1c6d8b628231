/*
 * Adapts the Rx subscription callback to a suspended coroutine. Both success and error resume it
 * normally, so the waiting code gets an HttpResult instead of an exception.
 */
package cn.syvefen.android.component.chat.anotherworld

import app.http.ResponseCallback
import cn.syvefen.android.net.HttpResult
import kotlin.Result
import kotlin.coroutines.Continuation

class InviteInfoCallback(
    private val continuation: Continuation<HttpResult<WestWorldInviteInfo?>?>
) :  ResponseCallback<HttpResult<WestWorldInviteInfo?>?>() {
    override fun onError(code: Int, msg: String?, e: Throwable?) {
        super.onError(code, msg, e)
        // Carries the error code and message back to the caller.
        HttpResult<WestWorldInviteInfo?>().apply {
            setCode(code)
            this.msg = msg
            continuation.resumeWith(Result.success(this))
        }
    }

    override fun onNext(result: HttpResult<WestWorldInviteInfo?>?) {
        continuation.resumeWith(Result.success(result))
    }

}
