/*
 * Join-group listener tied to one chat message row. A successful application, or a join whose
 * PartyGroupOperateModel has passStatus true, sets the message's extMap "clicked" to "true" and
 * refreshes the row at position. Each override runs the base handling first.
 */
package cn.syvefen.cpnt_welnelor.alletor.left

import cn.syvefen.android.chatroom.bean.PartyGroupOperateModel
import cn.syvefen.cpnt_welnelor.bean.CommonMessage
import cn.syvefen.lib.widget.toast.ToastPresenter
import app.joingroup.JoinGroupListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class JoinCallback(
    private val message: CommonMessage?,
    private val adapter: BaseQuickAdapter<Any, BaseViewHolder>,
    private val position: Int,
) : JoinGroupListener() {
    override fun applySuccess() {
        super.applySuccess()
        message?.extMap?.put("clicked", "true")
        adapter.notifyItemChanged(position)
    }

    override fun joinSuccess(data: Any?) {
        super.joinSuccess(data)
        // A payload of any other type is ignored, so no toast is shown and the row is not updated.
        if (data is PartyGroupOperateModel) {
            val groupOperateModel = data
            ToastPresenter.showString(groupOperateModel.toast.toString())
            if (groupOperateModel.passStatus) {
                message?.extMap?.put("clicked", "true")
                adapter.notifyItemChanged(position)
            }
        }
    }
}
