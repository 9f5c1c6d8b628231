/*
 * Callback for requests whose MatchGroupResult body is not needed: onNext drops the result and
 * onError shows the message as a toast only when it is non-null.
 */
package cn.syvefen.android.component.group.vm

import app.http.HttpCallback

import cn.syvefen.android.chatroom.bean.MatchGroupResult
import cn.syvefen.lib.widget.toast.ToastPresenter

// ==================== 顶层类定义 ====================
/**
 * 错误提示订阅者
 * 用于处理HTTP请求错误并显示提示
 */
class ErrorToastSubscriber : HttpCallback<MatchGroupResult>() {
    override fun onNext(result: MatchGroupResult?) {
        // 不需要处理数据
    }

    override fun onError(code: Int, message: String?) {
        message?.let {
            ToastPresenter.showString(message)
        }
    }
}
