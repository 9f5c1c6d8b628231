/*
 * Subscriber for an action on a chat message: a true result marks the message as clicked in its
 * extMap and refreshes its adapter row, while any other outcome shows a toast.
 */
package cn.syvefen.cpnt_welnelor.alletor.left

import cn.syvefen.cpnt_welnelor.bean.CommonMessage
import cn.syvefen.cpnt_welnelor.bean.RequestResult
import cn.syvefen.android.lib.common.utils.toast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.walid.rxretrofit.HttpSubscriber

class MessageActionSubscriber(
    private val message: CommonMessage?,
    private val adapter: BaseQuickAdapter<Any, BaseViewHolder>,
    private val position: Int,
) : HttpSubscriber<RequestResult<Any>>() {

    override fun success(data: RequestResult<Any>?) {
        // A null response counts as a failure and toasts an empty string.
        if (data?.result == true) {
            message?.extMap?.put("clicked", "true")
            adapter.notifyItemChanged(position)
        } else {
            toast(data?.resMsg ?: "")
        }
    }

    override fun error(errorCode: Int, errorMessage: String?) {
        // Errors only toast, and the row is left unchanged.
        toast(errorMessage ?: "")
    }
}
