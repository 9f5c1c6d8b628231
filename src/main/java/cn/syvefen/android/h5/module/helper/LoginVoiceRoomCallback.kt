/*
 * Receives the voice room login result for a game join and answers the waiting H5 call with result
 * "1" on success or "0" on failure. It also resets the room state that joinOrCreateRoom stored on
 * the game service.
 */
package cn.syvefen.android.h5.module.helper

import cn.syvefen.android.service.IGameService
import cn.cynevel.insight.log.core.SLogHolder
import com.quarolor.component.componentlib.service.vp.ILoginVoiceRoom
import com.walid.jsbridge.BridgeWebView
import com.walid.jsbridge.IDispatchCallBack
import com.walid.jsbridge.factory.JSCallData
import org.json.JSONObject

class LoginVoiceRoomCallback(private val view: BridgeWebView, private val back: IDispatchCallBack, private val service: IGameService): ILoginVoiceRoom {
    override fun loginVoiceRoomFailed(code: Int) {
        SLogHolder.api.i("Werewolf", "loginVoiceRoomFailed, code = $code")
        try {
            val jsonObject = JSONObject()
            jsonObject.put("result", "0")
            // The numeric failure code is sent as the reply message text.
            back.onCallBack(JSCallData(0, code.toString(), jsonObject.toString()))
            // The room id and owner flag set during join are cleared so the service doesn't keep a
            // room it never entered.
            service.setRoomIdForGame(null)
            service.setOwnerForGame(false)
        } catch (e: Exception) {
        }
    }

    override fun loginVoiceRoomSuccess() {
        SLogHolder.api.i("Werewolf", "loginVoiceRoomSuccess ,thread = " + Thread.currentThread().name)
        // The success reply is posted to the web view's UI thread, since this callback may arrive
        // on another thread.
        view.post { replyLoginSuccess(back) }
    }

    private fun replyLoginSuccess(function: IDispatchCallBack) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("result", "1")
            function.onCallBack(JSCallData(0, "", jsonObject.toString()))
        } catch (e: Exception) {
            SLogHolder.api.e("Werewolf", "loginVoiceRoomSuccess but parse json exception: " + e.message)
        }
    }
}
