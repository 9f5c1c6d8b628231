/*
 * Callback for the confirmValidClue request: a response whose result is false is logged with its
 * failure code and description, and that description is shown as a toast.
 */
package cn.syvefen.cpnt_welnelor.alletor.left

import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_welnelor.bean.OperationResult
import cn.syvefen.cpnt_welnelor.alletor.logError
import app.http.HttpCallback

/**
 * 确认线索
 */
class ClueValidationSubscriber : HttpCallback<OperationResult>() {

    override fun onNext(data: OperationResult?) {
        // A null response or a successful one does nothing.
        if (data != null && !data.result) {
            logError(this@ClueValidationSubscriber,
                "MessageList", "call confirmValidClue failed, failedCode = ${data.failedCode} failedDesc = ${data.failedDesc}")
            toast(data.failedDesc)
        }
    }

    override fun onError(code: Int, message: String?) {
        // Transport errors get the base handling first, then are logged.
        super.onError(code, message)
        logError(this@ClueValidationSubscriber,
            "MessageList",
            "call confirmValidClue error, code = $code message = $message")
    }
}
