/*
 * Declares the voice party room component's contract for the rest of the app. Room pushes travel
 * as PushParams into pushJump, and native library readiness comes back through a
 * RoomSoReadyCallBack passed to handleRoomSo rather than by return value.
 */
package cn.melvono.lib.ring_interface.welnelor

import android.content.Context
import cn.cynevel.android.component.IComponentService
import cn.syvefen.immid.bean.RoomMountInfo
import com.quarolor.component.componentlib.service.common.bean.UserAppVersion

/**
 * The voice party rooms component, as the rest of the app calls it.
 */
interface IWelneLorService : IComponentService {

    /**
     * A push that opens a room: its push type, room id and extra map.
     */
    open class PushParams(val type: String?, val roomId: String?, val extras: Map<String, Any?>?)

    /**
     * Adds no members: it forwards type, roomId and extras to PushParams unchanged, so it is
     * accepted wherever pushJump takes PushParams.
     */
    class PushJumpParam(type: String?, roomId: String?, extras: Map<String, Any?>?) : PushParams(type, roomId, extras)

    fun init()
    fun preload()
    fun chatRoomPushLevitateExist(): Boolean
    fun ensureChatRoomPushLevitateDismiss()
    fun getNewFreeGiftOnce()
    fun blockChatRoomPushLevitate(SimpleName: String)
    fun unblockChatRoomPushLevitate(SimpleName: String)
    fun isInChatRoomAndNoLevitate(): Boolean
    fun kSongTool()
    fun orderSong(songId: String?): Boolean
    fun openVideoPartyGiftDialog()
    fun setCustomizations(roomMountInfo: RoomMountInfo)
    fun sendPetMedal(petMedalId: String?)
    fun openVideoPartyUserCardBoard(userId: String?)
    fun sendGroupAnnouncement(announcement: String)
    fun startDigitalBomb(bombInfo: String?)
    fun preloadRoomRes()
    fun preloadRoomListFlashData()
    fun resumeGiftAnim()
    fun sendInviteRoomMsg(channelId: String?, roomId: String?, cardId: String?, cardName: String?, gameId: String?, appVersion: UserAppVersion?)
    /**
     * The nullable callback is a RoomSoReadyCallBack, whose soLibReady reports success as a
     * Boolean.
     */
    fun handleRoomSo(context: Context, roomId: String, callback: RoomSoReadyCallBack?)
    fun pushJump(params: PushParams)
}
