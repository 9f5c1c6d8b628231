/*
 * Handles the reply to a group operation started from a chat message row: it always shows the
 * reply's toast text, and when passStatus is true it marks the message as clicked in its extMap
 * and redraws that adapter row.
 */
package cn.syvefen.cpnt_welnelor.alletor.left

import cn.syvefen.android.chatroom.bean.PartyGroupOperateModel
import cn.syvefen.cpnt_welnelor.bean.CommonMessage
import cn.syvefen.lib.widget.toast.ToastPresenter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.http.HttpCallback

class GroupOperateSubscriber(
    private val message: CommonMessage?,
    private val adapter: BaseQuickAdapter<Any, BaseViewHolder>,
    private val position: Int,
) : HttpCallback<PartyGroupOperateModel>() {
    override fun onNext(data: PartyGroupOperateModel?) {
        // A null reply or a null toast shows an empty string.
        ToastPresenter.showString(data?.toast ?: "")
        if (data != null && data.passStatus) {
            message?.extMap?.put("clicked", "true")
            adapter.notifyItemChanged(position)
        }
    }

    override fun onError(code: Int, message: String?) {
        super.onError(code, message)
    }
}
