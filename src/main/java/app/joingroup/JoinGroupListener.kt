package app.joingroup

import app.util2.ToastUtils
import cn.syvefen.android.chatroom.callback.JoinGroupCallback

/**
 * The usual answers to a join-group attempt; screens override what they add. An application
 * sent for review tells the user so, a failure shows the server's reason, a join needs nothing
 * more.
 */
open class JoinGroupListener : JoinGroupCallback {
    override fun applySuccess() {
        ToastUtils.showText("申请已发送，请等待审核")
    }

    override fun joinSuccess(data: Any?) {
    }

    override fun joinFail(code: Int, desc: String?) {
        if (!desc.isNullOrEmpty()) {
            ToastUtils.showText(desc)
        }
    }

    override fun onDialogDismiss() {
    }
}
