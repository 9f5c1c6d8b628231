/*
 * Exposes the game-room operations of IGameService as a routed service at "/service/gameService"
 * by forwarding nearly every call to the shared WelneLorGameHelper singleton. Callers set the room
 * id, host mode and login token through this class, and those values then live in the helper. Room
 * invites go to RoomInviteSender's default sender instead.
 */
package app.welnelor

import android.content.Context
import app.chatroom.link.RoomInviteSender
import cn.syvefen.android.service.IGameService
import cn.syvefen.cpnt_welnelor.util.WelneLorGameHelper
import cn.cynevel.android.component.annotation.Router
import com.quarolor.component.componentlib.service.common.bean.UserAppVersion
import com.quarolor.component.componentlib.service.welnelor.callback.ISwitchVoiceRoom
import com.quarolor.component.componentlib.service.vp.ILoginVoiceRoom
import com.walid.jsbridge.BridgeWebView

@Router(path = "/service/gameService")
class GameServiceImpl : IGameService {

    override fun init(context: Context?) {}

    override fun exitZegoRoom() { WelneLorGameHelper.getInstance().exitVoiceRoom() }

    /**
     * Leaves the voice room first, then resets host mode to false and the room id to null, so a
     * later game starts with no owner flag or room left over.
     */
    override fun exitClearGame() {
        WelneLorGameHelper.getInstance().exitVoiceRoom()
        WelneLorGameHelper.getInstance().setHostMode(false)
        WelneLorGameHelper.getInstance().setRoomId(null)
    }

    override fun getGameRoomId(): String? = WelneLorGameHelper.getInstance().engineRoomId

    override fun clearWolfCallBack() { WelneLorGameHelper.getInstance().clearGameCallbacks() }

    override fun setRoomIdForGame(roomId: String?) { WelneLorGameHelper.getInstance().setRoomId(roomId) }

    /**
     * Falls back to the string "0" when the helper's roomId2 is null, so callers always get a
     * non-null id.
     */
    override fun getRoomIdForGame(): String = WelneLorGameHelper.getInstance().roomId2 ?: "0"

    override fun setOwnerForGame(isOwner: Boolean) { WelneLorGameHelper.getInstance().setHostMode(isOwner) }

    override fun setLoginToken(token: String?) { WelneLorGameHelper.getInstance().setLoginToken2(token) }

    override fun sendOpenGiftDialogEvent() {}

    override fun resetRoomFunctionForGame() { WelneLorGameHelper.getInstance().resetGameWebView() }

    override fun initZegoDataForGame(gameWebView: BridgeWebView, loginType: Int,
                                     isOwner: Boolean, iLoginVoiceRoom: ILoginVoiceRoom) {
        WelneLorGameHelper.getInstance().initZegoForGame(gameWebView, loginType, isOwner, iLoginVoiceRoom)
    }

    override fun sendInviteRoomMsg(channelId: String?, roomId: String?, cardId: String?,
                                   cardName: String?, gameId: String?, appVersion: UserAppVersion?) {
        // Uses the default invite variant, unlike the other service's sendInviteRoomMsg, which
        // passes a fixed first argument.
        RoomInviteSender.sendRoomInviteDefault(channelId, roomId, cardId, cardName, gameId, appVersion)
    }

    override fun initZegoGame(gameId: Int, iLoginVoiceRoom: ILoginVoiceRoom) {
        WelneLorGameHelper.getInstance().initZegoForGameWithCallback(gameId, iLoginVoiceRoom)
    }

    override fun switchVoiceRoom(gameWebView: BridgeWebView?, gameId: String?,
                                 token: String?, callback: ISwitchVoiceRoom?) {
        WelneLorGameHelper.getInstance().switchVoiceRoom(gameWebView, gameId, token, callback)
    }
}
