/*
 * Handles the reply to a seat-invite request: on success it relabels the matching invite button in
 * the user info dialog with the take-off-mic text, and otherwise shows the server's message as a
 * toast.
 */
package cn.syvefen.cpnt_welnelor.alletor.dialog

import android.widget.TextView
import app.http.HttpCallback
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.SpeedMatchUpdateResult
import cn.syvefen.lib.widget.toast.ToastPresenter

class InviteStateSubscriber internal constructor(
    private val map: Map<String, Any>,
    private val dialog: UserInfoDialog
) : HttpCallback<SpeedMatchUpdateResult?>(true) {

    override fun onNext(result: SpeedMatchUpdateResult?) {
        if (result?.result == true) {
            // Only a boxed Int 3 matches here. That seat type uses the guest button; any other
            // value, including a missing key, uses the push button.
            if (this.map["seatType"] == 3) {
                val text = dialog.view?.findViewById<TextView>(R.id.tv_guest_invite)
                val resources = (dialog.context)?.resources
                text?.text = resources?.getString(R.string.c_vp_takeoff_mic)
            } else {
                val text = dialog.view?.findViewById<TextView>(R.id.tv_push_invite)
                val resources = (dialog.context)?.resources
                text?.text = resources?.getString(R.string.c_vp_takeoff_mic)
            }
        } else {
            val msg = result?.resMsg
            if (msg != null) {
                ToastPresenter.showString(msg)
            }
        }
    }

    override fun onError(code: Int, message: String?) {
        super.onError(code, message)
        // A null message shows no toast, just as a null resMsg does on a failed reply.
        if (message != null) {
            ToastPresenter.showString(message)
        }
    }
}
