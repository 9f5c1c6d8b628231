/*
 * Delegating callback that passes each onNext result, including null, and each onError code and
 * message unchanged to the wrapped SimpleHttpCallback.
 */
package cn.syvefen.cpnt_welnelor

import cn.syvefen.android.chatroom.bean.SimpleRoomModel
import com.walid.rxretrofit.interfaces.SimpleHttpCallback

class RoomListCallback(
    private val callback: SimpleHttpCallback<List<SimpleRoomModel>>  // 接收原始的 callback
) : SimpleHttpCallback<List<SimpleRoomModel>>() {

    override fun onNext(t: List<SimpleRoomModel>?) {
        callback.onNext(t)
    }

    override fun onError(code: Int, error: String?) {
        callback.onError(code, error)
    }
}
