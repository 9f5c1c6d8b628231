package cn.syvefen.android.service

import cn.cynevel.android.component.IComponentService
import com.quarolor.component.componentlib.service.common.bean.UserAppVersion
import com.quarolor.component.componentlib.service.welnelor.callback.ISwitchVoiceRoom
import com.quarolor.component.componentlib.service.vp.ILoginVoiceRoom
import com.walid.jsbridge.BridgeWebView

/**
 * Several calls take nullable values (setLoginToken, setRoomIdForGame, switchVoiceRoom,
 * sendInviteRoomMsg), so implementations must accept null. Room id has two getters:
 * getRoomIdForGame is declared non-null, while getGameRoomId may return null and callers must
 * check it. initZegoDataForGame and initZegoGame both take an ILoginVoiceRoom.
 */
interface IGameService : IComponentService {
    /**
     * 初始化语聊房内的狼人杀回调
     * @param webView BridgeWebView
     * @param gameType Int
     * @param isOwner Boolean
     * @param loginVoiceRoom ILoginVoiceRoom
     */
    fun initZegoDataForGame(webView: BridgeWebView, gameType: Int, isOwner: Boolean, loginVoiceRoom: ILoginVoiceRoom)

    /**
     * 离开房间
     */
    fun exitZegoRoom()

    /**
     * 设置是否是房主
     * @param isOwner Boolean
     */
    fun setOwnerForGame(isOwner: Boolean)

    /**
     * 重置房间内游戏信息
     */
    fun resetRoomFunctionForGame()

    /**
     * 设置LToken 狼人杀使用
     * @param token String
     */
    fun setLoginToken(token: String?)

    /**
     * 静默换房
     * @param webView BridgeWebView
     * @param roomId String
     * @param ownerId String
     * @param switchVoiceRoom ISwitchVoiceRoom
     */
    fun switchVoiceRoom(
            webView: BridgeWebView?,
            roomId: String?,
            ownerId: String?,
            switchVoiceRoom: ISwitchVoiceRoom?
    )

    /**
     * 游戏邀请
     * @param gameName String?
     * @param gamePic String? 游戏图片
     * @param gameInfo String? 游戏id
     * @param roomId String? 房间Id
     * @param params String? 邀请信息
     * @param appUseVersion UserAppVersion? 社区版本
     */
    fun sendInviteRoomMsg(
            gameName: String?,
            gamePic: String?,
            gameInfo: String?,
            roomId: String?,
            params: String?,
            appUseVersion: UserAppVersion?
    )

    /**
     * 弹出礼物
     */
    fun sendOpenGiftDialogEvent()

    /**
     * 初始化zego游戏
     * @param gameType Int
     * @param loginVoiceRoom ILoginVoiceRoom
     */
    fun initZegoGame(gameType: Int, loginVoiceRoom: ILoginVoiceRoom)

    /**
     * 获取流中的roomId
     * @return String
     */
    fun getRoomIdForGame(): String
    /**
     * 设置房间内游戏信息
     * @param roomId String
     */
    fun setRoomIdForGame(roomId: String?)

    /**
     * 获取roomID 给前端
     * @return String
     */
    fun getGameRoomId(): String?

    /**
     * 退出房间
     */
    fun exitClearGame()

    /**
     * 清除狼人杀的回调
     */
    fun clearWolfCallBack()
}
