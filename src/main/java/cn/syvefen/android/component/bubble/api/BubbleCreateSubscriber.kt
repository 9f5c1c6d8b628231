/*
 * Handles the response to a bubble publish. On success it runs the request's callback, shows one
 * of two toasts depending on whether the content is blank, and hands the created bubble to the
 * view model's publishedBubble. On error it only shows the server message.
 */
package cn.syvefen.android.component.bubble.api

import cn.syvefen.android.component.bubble.api.bean.BubbleBean
import cn.syvefen.android.component.bubble.api.bean.BubbleCreateRequest
import cn.syvefen.lib.utils.ext.isNotBlank
import cn.syvefen.lib.widget.toast.ToastPresenter
import com.walid.rxretrofit.HttpSubscriber

class BubbleCreateSubscriber(
    private val request: BubbleCreateRequest,
    private val model: BubblePublishViewModel
) : HttpSubscriber<BubbleBean?>() {

    override fun success(bean: BubbleBean?) {
        request.callback?.invoke()
        // Clearing the callback after running it means a second success on the same request object
        // will not run it again.
        request.callback = null
        ToastPresenter.showString(
            if (request.content.isNotBlank()) "泡泡在审核中，审核通过后其他人才能看到哦"
            else "冒泡成功"
        )
        if (bean != null) {
            // The request's bubblingType is copied onto the response bean before observers of
            // publishedBubble see it.
            bean.bubblingType = request.bubblingType
            model.publishedBubble.value = bean
        }
    }

    override fun error(code: Int, msg: String?) {
        ToastPresenter.showString(msg)
    }
}
