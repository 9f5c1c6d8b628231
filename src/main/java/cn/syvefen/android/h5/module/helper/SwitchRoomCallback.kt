/*
 * Sends a voice room switch result back to the H5 page as a JSON object whose "result" field holds
 * the integer from the service. Any exception while building or sending the reply is logged and
 * not rethrown.
 */
package cn.syvefen.android.h5.module.helper

import cn.cynevel.insight.log.core.SLogHolder
import com.quarolor.component.componentlib.service.welnelor.callback.ISwitchVoiceRoom
import com.walid.jsbridge.IDispatchCallBack
import com.walid.jsbridge.factory.JSCallData
import org.json.JSONObject

class SwitchRoomCallback(private val back: IDispatchCallBack): ISwitchVoiceRoom {
    override fun switchVoiceRoom(result: Int) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("result", result)
            back.onCallBack(JSCallData(0, "", jsonObject.toString()))
            SLogHolder.api.i("Werewolf", "切换房间 switchVoiceRoom result = $result")
        } catch (e: Throwable) {
            SLogHolder.api.e("Werewolf", "切换房间 GameHelper doChangeSdkRoom 异常 ：" + e.message + " ")
        }
    }
}
