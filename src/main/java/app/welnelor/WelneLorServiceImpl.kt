/*
 * Implements IWelneLorService as a routed service that connects outside callers to the chat-room
 * module. Setup calls initialise ChatRoomModule and attach an IM message listener. Floating-window
 * calls control the chat-room push float on the first LevitateWindow. Room actions go through
 * getAlleTorDriver() and do nothing when it returns null. pushJump turns a hot-room push into a
 * navigation to the room detail page, sometimes after asking the server for a recommended room,
 * and setCustomizations updates both the live room config and its cache file on a background
 * thread.
 */
package app.welnelor

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import app.chatroom.link.RoomInviteSender
import app.context.AppHolder
import app.http.HttpCallback
import app.im3.JsonUtils
import app.im3.ThreadHelper
import app.party.api.AlleTorRequests
import chatroom.listener.ChatRoomMsgListener
import cn.melvono.lib.ring_interface.welnelor.IWelneLorService
import cn.melvono.lib.ring_interface.welnelor.RoomSoReadyCallBack
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow
import cn.syvefen.cpnt_welnelor.ChatRoomModule
import cn.syvefen.cpnt_welnelor.WelneLorConfig
import cn.syvefen.cpnt_welnelor.bean.RequestResult
import cn.syvefen.cpnt_welnelor.bean.RoomRecModel
import cn.syvefen.cpnt_welnelor.levitate.ChatRoomPushLevitate
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.ZoomOutManager
import cn.syvefen.cpnt_welnelor.alletor.fieldLevelConfigs
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.util.DataConvertUtil
import cn.syvefen.cpnt_welnelor.util.DownloadManager2
import cn.syvefen.cpnt_welnelor.util.RoomResUtil
import cn.syvefen.cpnt_welnelor.util.WelneLorGameHelper
import cn.syvefen.cpnt_welnelor.util.putIfNotNull
import cn.syvefen.imlib.IMManager
import cn.syvefen.immid.bean.RoomMountInfo
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.android.component.annotation.Router
import com.quarolor.component.componentlib.service.common.bean.UserAppVersion
import com.walid.rxretrofit.HttpSubscriber
import java.io.File
import java.io.FileOutputStream
import java.util.HashMap

@Router(path = "/service/WelneLorService")
class WelneLorServiceImpl : IWelneLorService {

    override fun init(context: Context?) {}

    /**
     * The argument-free overload does the module setup with the application context, while
     * init(context) ignores its argument.
     */
    override fun init() { ChatRoomModule.init(AppHolder.getApplication()) }

    override fun preload() {
        val im = IMManager.getInstance()
        // A new listener object is built on every preload call before the chat room is
        // initialised.
        im.addMsgListener(ChatRoomMsgListener(AppHolder.getApplication()))
        ChatRoomModule.initChatRoom()
    }

    /**
     * Checks only that a push-float provider is registered, whether or not it is showing;
     * ensureChatRoomPushLevitateDismiss checks whether it is showing.
     */
    override fun chatRoomPushLevitateExist(): Boolean = LevitateWindow.getFirstInstance().getProvider(ChatRoomPushLevitate::class.java) != null

    override fun ensureChatRoomPushLevitateDismiss() {
        // Dismisses the window only while the chat-room push float is the one showing, so other
        // floats are left alone.
        if (LevitateWindow.getFirstInstance().isProviderShowing(ChatRoomPushLevitate::class.java)) { LevitateWindow.getFirstInstance().dismiss() }
    }

    override fun getNewFreeGiftOnce() { WelneLorGameHelper.getInstance().loadFreeGiftAvailable() }

    override fun blockChatRoomPushLevitate(SimpleName: String) {
        // Records the given page name on the window's black pages for the push-float provider;
        // unblockChatRoomPushLevitate removes the same entry.
        LevitateWindow.getFirstInstance().addBlackPage(ChatRoomPushLevitate::class.java, SimpleName)
    }

    override fun unblockChatRoomPushLevitate(SimpleName: String) {
        LevitateWindow.getFirstInstance().removeBlackPage(ChatRoomPushLevitate::class.java, SimpleName)
    }

    /**
     * True only when no zoomed-out float is shown and a room driver exists.
     */
    override fun isInChatRoomAndNoLevitate(): Boolean = !ZoomOutManager.isLevitateShown() && getAlleTorDriver() != null

    override fun kSongTool() {
        getAlleTorDriver()?.getX(RoomBlocks.myKtvSongBlock)?.let { song ->
            if (!TextUtils.isEmpty(song.matchId)) {
                getAlleTorDriver()?.getContainer()?.sendBlockMessageWithData(BlockMessage.KTV_H5_ORDER_SONG, null)
            }
        }
    }

    override fun orderSong(songId: String?): Boolean {
        // The message is sent whatever the seat state is; the return value only reports whether
        // seatStateBlock's state equals 1, and is false when the driver or block is missing.
        getAlleTorDriver()?.getContainer()?.sendBlockMessageWithData(BlockMessage.KTV_H5_ORDER_SONG, songId)
        getAlleTorDriver()?.getX(RoomBlocks.seatStateBlock)?.let {
            if (it.state == 1) return true
        }
        return false
    }

    override fun openVideoPartyGiftDialog() {}

    override fun setCustomizations(roomMountInfo: RoomMountInfo) {
        // The merge and the file write run through ThreadHelper.submitFixed, so this call returns
        // before the cache file is written.
        ThreadHelper.submitFixed { persistCustomizations(this, roomMountInfo) }
    }

    override fun sendPetMedal(petMedalId: String?) {
        // A null medal id is sent as an empty string.
        getAlleTorDriver()?.getContainer()?.sendBlockMessageWithData(BlockMessage.MSG_SEND_PET_MEDAL, petMedalId ?: "")
    }

    override fun openVideoPartyUserCardBoard(userId: String?) {}

    override fun sendGroupAnnouncement(announcement: String) {}

    override fun startDigitalBomb(bombInfo: String?) {}

    override fun preloadRoomRes() { ChatRoomModule.startSoDownloads(DownloadManager2.listener) }

    override fun preloadRoomListFlashData() { WelneLorGameHelper.loadChatListLaunchConfig() }

    override fun resumeGiftAnim() { getAlleTorDriver()?.getX(RoomBlocks.myInfoInRoomBlock)?.canPlayAnim = true }

    override fun sendInviteRoomMsg(channelId: String?, roomId: String?, cardId: String?,
                                   cardName: String?, gameId: String?, appVersion: UserAppVersion?) {
        // The fixed first argument 8 is what sets this invite apart from GameServiceImpl's default
        // sender.
        RoomInviteSender.sendRoomInvite(8, channelId, roomId, cardId, cardName, gameId, appVersion)
    }

    override fun handleRoomSo(context: Context, roomId: String, callback: RoomSoReadyCallBack?) {
        RoomResUtil.checkRoomRes(context, roomId, callback)
    }

    override fun pushJump(params: IWelneLorService.PushParams) {
        if (params.type != "PUSH_HOT_CHAT_ROOM") return
        val ext = params.extras
        // With no extras, or a recJump value other than the text "true", the pushed room opens
        // directly, carrying recPageId from the extras.
        if (ext?.get("recJump")?.toString() != "true") {
            val recPageId = ext?.get("recPageId")?.toString()
            openChatRoom(this, params.roomId, "OFFSITE:PUSH:NIGHT_HOT", recPageId)
            return
        }
        // Ask the server for a recommended room; fall back to the pushed room id
        val recId = ext["recId"]
        val recRequestSource = ext["recRequestSource"]
        val paramsExt = ext["ext"]
        val requestData = HashMap<String, Any>()
        requestData.putIfNotNull("recId", recId)
        requestData.putIfNotNull("recRequestSource", recRequestSource)
        requestData.putIfNotNull("ext", paramsExt)
        AlleTorRequests.getRoomByRec(requestData).subscribeWith(HttpSubscriber.create(object : HttpCallback<RequestResult<RoomRecModel>>() {
            override fun onNext(result: RequestResult<RoomRecModel>?) {
                // Only the first recommended id is used: roomIds ["a","b"] opens "a"; a null or
                // empty list opens params.roomId, and both paths pass the response's recPageId.
                val roomIds = result?.data?.roomIds
                if (roomIds != null && roomIds.isNotEmpty()) {
                    openChatRoom(this@WelneLorServiceImpl, roomIds[0], "OFFSITE:PUSH:NIGHT_HOT", result?.data?.recPageId)
                } else { openChatRoom(this@WelneLorServiceImpl, params.roomId, "OFFSITE:PUSH:NIGHT_HOT", result?.data?.recPageId) }
            }
            // On a failed request the pushed room opens with the same join code and a null algExt.
            override fun onError(errCode: Int, message: String) { super.onError(errCode, message); routeToChatRoomDetail(params.roomId, "OFFSITE:PUSH:NIGHT_HOT", null) }
        }))
    }

    private fun routeToChatRoomDetail(roomId: String?, joinCode: String?, algExt: String?) {
        // A null or empty room id skips navigation entirely.
        if (TextUtils.isEmpty(roomId)) return
        SoulRouter.getInstance().build("/chat/chatRoomDetail")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .withString("joinCode", joinCode).withString("algExt", algExt).withString("roomId", roomId)
                .navigate()
    }

    /**
     * If the live config has no customizations, the bean replaces them outright, even when it is
     * null. Otherwise only the bean's non-null fields overwrite the live ones: a bean with only
     * chatroom_mount set changes the mount and keeps the bubble and animation. Nothing is stored
     * when there is no room driver.
     */
    private fun mergeCustomizations(bean: RoomMountInfo?) {
        var customizations = getAlleTorDriver()?.fieldLevelConfigs?.customizations
        if (customizations == null) { customizations = bean }
        else if (bean != null) {
            bean.chatroom_chat_bubble?.let { customizations.chatroom_chat_bubble = it }
            bean.chatroom_mount?.let { customizations.chatroom_mount = it }
            bean.chatroom_animation?.let { customizations.chatroom_animation = it }
        }
        getAlleTorDriver()?.fieldLevelConfigs?.customizations = customizations
    }

    companion object {
        private fun openChatRoom(service: WelneLorServiceImpl, roomId: String?,
                                 joinCode: String?, algExt: String?) {
            service.routeToChatRoomDetail(roomId, joinCode, algExt)
        }

        // Merges into the live room config, then writes the stored config back to its cache file.
        private fun persistCustomizations(service: WelneLorServiceImpl, bean: RoomMountInfo) {
            service.mergeCustomizations(bean)
            // Unlike the field-by-field merge into the live config, the stored config takes the
            // whole bean, so its null fields replace stored values.
            val fieldLevelConfigs = DataConvertUtil.loadFieldLevelConfigs()
            fieldLevelConfigs.customizations = bean
            val cache = JsonUtils.toJson2(fieldLevelConfigs) ?: ""
            // A null or empty JSON result leaves the existing file untouched.
            if (TextUtils.isEmpty(cache)) return
            try {
                val file = File(WelneLorConfig.getConfigFilePath())
                if (file.exists()) { file.delete() }
                val output = FileOutputStream(file)
                output.write(cache.toByteArray(Charsets.UTF_8))
                output.close()
            } catch (e: Throwable) { e.printStackTrace() }
        }
    }
}
