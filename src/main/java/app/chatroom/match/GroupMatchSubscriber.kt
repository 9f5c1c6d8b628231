/*
 * Reacts to a group match reply. On success it copies the icon fields and match id into the shared
 * request and opens GroupMatchActivity with that request as a Serializable extra. Code 202 shows a
 * name authentication dialog instead, and any other failure shows the server toast if there is
 * one.
 */
package app.chatroom.match

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.http.HttpCallback
import cn.syvefen.android.chatroom.bean.GroupMatchRequest
import cn.syvefen.android.chatroom.bean.MatchGroupResult
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.component.group.GroupMatchActivity
import cn.syvefen.android.component.group.helper.GroupUtil
import cn.syvefen.lib.widget.toast.ToastPresenter

class GroupMatchSubscriber(private val matchRequest: GroupMatchRequest) : HttpCallback<MatchGroupResult>(){

    override fun onNext(result: MatchGroupResult?) {
        if (result?.success == true) {
            matchRequest.iconName = result.data?.iconName
            matchRequest.detailIconUrl = result.data?.detailIconUrl
            matchRequest.matchId = result.matchId

            // The current top activity serves both as the intent's context and as the starter.
            val intent = Intent(AppListenerHelper.getTopActivity(), GroupMatchActivity::class.java)
            intent.putExtras(Bundle().apply {
                putSerializable("GroupMatchRequest", matchRequest)
            })
            AppListenerHelper.getTopActivity().startActivity(intent)
        } else {
            // Casts the top activity to FragmentActivity, which throws ClassCastException if the
            // top activity is any other kind.
            if (result?.code == 202) { //showDialog
                GroupUtil.nameAuth((AppListenerHelper.getTopActivity() as FragmentActivity).supportFragmentManager, result.title, result.toast)
            } else {//ToastView
                // A null result also ends here and shows nothing, since its toast is null.
                if (!result?.toast.isNullOrEmpty()) {
                    ToastPresenter.showString(result?.toast)
                }
            }
        }
    }

    /**
     * A network error with no message shows nothing.
     */
    override fun onError(code: Int, msg: String?) {
        msg?.let {
            ToastPresenter.showString(msg)
        }
    }
}
