/*
 * Serves H5 game bridge calls that join, create or switch a voice room and take or leave a mic
 * seat, answering the page through an IDispatchCallBack. Joining and switching follow one chain.
 * First it picks Agora or Zego from the "sdk" value and makes sure that engine's native library is
 * ready. Next it asks for microphone permission on the main thread. When an authList is given it
 * fetches an auth token and stores it on IGameService. Last it acts through IGameService and
 * RoomChatEngineManager, whose callback classes send the final reply. register and unregister
 * manage one audio holder.
 */
package cn.syvefen.android.h5.module.helper

import android.content.Context
import android.os.Looper
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import app.channel.SoLibraryManager
import app.eventbus.EventBusHelper
import app.gift.TokenEvent
import app.permission.PermissionDialog
import app.profile.UserSession
import cn.melvono.lib.ring_interface.welnelor.IWelneLorService
import cn.quarolor.android.service.audio_service.HolderType
import cn.quarolor.android.service.audio_service.IAudioService
import cn.quarolor.android.service.audio_service.Reason
import cn.syvefen.android.h5.api.game.GameConfigAPi
import cn.syvefen.android.h5.bean.AuthToken
import cn.syvefen.android.lib.common.utils.MapParamsUtils
import cn.syvefen.android.lib.media.zego.RoomChatEngineManager
import cn.syvefen.android.lib.media.zego.SLExternalVideoSourceType
import cn.syvefen.android.service.IGameService
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.utils.ext.stringToInt
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.insight.log.core.SLogHolder
import com.walid.jsbridge.BridgeWebView
import com.walid.jsbridge.IDispatchCallBack
import com.walid.jsbridge.factory.JSCallData
import com.walid.rxretrofit.HttpSubscriber
import com.zego.chatroom.manager.entity.ZegoUser
import h3.UrlBuilder
import audio.AudioServiceHolder
import kotlin.jvm.JvmStatic
import org.json.JSONObject

object GameHelper {

    /**
     * Audio holder that marks the werewolf game as an audio session to AudioServiceHolder.
     */
    class WereWolfAudioService : IAudioService {
        override fun getHolderType(): HolderType {
            return HolderType.WereWolf
        }

        override fun getHolderName(): String {
            return "WereWolf"
        }

        /**
         * The running state comes from the shared UrlBuilder.levitateActive flag, not from any
         * state of this object.
         */
        override fun isRunning(): Boolean {
            return UrlBuilder.levitateActive
        }

        /**
         * Returning false here and in close means other audio holders cannot shut this one down.
         */
        override fun canClose(): Boolean {
            return false
        }

        override fun close(reason: Reason): Boolean {
            return false
        }
    }

    /**
     * The one holder instance; non-null only between register and unregister.
     */
    private var audioHolder: WereWolfAudioService? = null

    /**
     * Creates the holder lazily, then registers it on every call, so calling it twice registers
     * the same instance twice with AudioServiceHolder.
     */
    @JvmStatic
    fun register() {
        if (audioHolder == null) {
            audioHolder = WereWolfAudioService()
        }
        AudioServiceHolder.register(audioHolder)
    }

    /**
     * Does nothing when no holder exists; otherwise it unregisters the holder and clears it so the
     * next register builds a new one.
     */
    @JvmStatic
    fun unregister() {
        audioHolder?.let {
            AudioServiceHolder.unregister(it)
            audioHolder = null
        }
    }

    /**
     * 切换频道
     *
     * roomId   频道id
     *
     * roomName  频道名字
     *
     * isVideo
     * 1.开启，0.关闭
     */
    fun changeRoom(
        webView: BridgeWebView,
        map: Map<String, Any>,
        function: IDispatchCallBack
    ) {
        try {
            // A non-String value here throws ClassCastException. The outer catch logs it and
            // replies result "0".
            val roomId: String? = map["roomId"] as String?
            val roomName: String? = map["roomName"] as String?
            val isVideo: String? = map["isVideo"] as String?
            if (TextUtils.isEmpty(roomId) || TextUtils.isEmpty(roomName)) {
                // Missing or empty roomId or roomName ends the call at once with result "0",
                // before any library or permission work.
                val jsonObject = JSONObject()
                jsonObject.put("result", "0")
                function.onCallBack(JSCallData(-1, "", jsonObject.toString()))
                return
            }
            // An "sdk" value of 1 selects Agora; every other value, including a missing one, takes
            // the Zego branch.
            val rtcCode: Int = map["sdk"].toString().stringToInt()
            val authList: Any? = map["authList"]
            // Everything below runs only after the native library callback fires, so it may run on
            // another thread and outside this try block.
            handleRoomSo((webView.context), rtcCode == 1) {
                //检查麦克风权限
                requestMicPermission((webView.context)) {
                    // A denied permission shows a toast and replies "false" without touching the
                    // room.
                    if (!it) {
                        ToastPresenter.showString("需在系统设置开启麦克风权限哦～")
                        function.onCallBack(JSCallData(0, "", "false"))
                        return@requestMicPermission
                    }
                    // With no authList the room is switched at once; otherwise a token is fetched
                    // first with source 2.
                    if (authList == null) {
                        switchVoiceRoom(webView, roomId, roomName, function)
                    } else {
                        val tokenMap = mutableMapOf<String, Any?>()
                        tokenMap["roomId"] = roomId
                        tokenMap["rtcCode"] = rtcCode
                        tokenMap["needAuthsList"] = authList
                        tokenMap["source"] = 2
                        fetchAuthToken(tokenMap) {
                            SLogHolder.api.d(
                                "GameHelper_getToken",
                                "change room token=${it?.token}"
                            )
                            // An empty token means the request failed or returned nothing; the
                            // AuthToken error message goes back to the page as the reply message.
                            if (it?.token.isNullOrEmpty()) {
                                function.onCallBack(JSCallData(0, "${it?.errorMsg}", "false"))
                            } else {
                                // The token is stored on the game service before switching, so the
                                // switch can use it.
                                SoulRouter.instance().service(IGameService::class.java)?.apply {
                                    setLoginToken(it?.token)
                                }
                                switchVoiceRoom(webView, roomId, roomName, function)
                            }
                        }
                    }

                }
            }

        } catch (e: Throwable) {
            SLogHolder.api.e(
                "Werewolf",
                "切换房间 GameHelper changeRoom 异常 ：" + e.message + " "
            )
            function.onCallBack(JSCallData(-1, "", "{\"result\":\"0\"}"))
        }
    }

    /**
     * type
     * 1  加入频道
     * 0  创建频道
     *
     * roomId   频道id
     *
     * roomName  频道名字
     *
     * isVideo
     * 1.开启，0.关闭
     *
     * gameType    游戏类型
     */
    fun joinGameRoom(
        webView: BridgeWebView,
        map: Map<String, Any>,
        function: IDispatchCallBack
    ) {
        try {
            // A missing "type" becomes the string "null", which passes the empty check; only an
            // empty string stops here.
            val type: String = map["type"].toString()
            if (TextUtils.isEmpty(type)) {
                val jsonObject = JSONObject()
                jsonObject.put("result", "0")
                function.onCallBack(JSCallData(0, "", jsonObject.toString()))
                return
            }
            // Missing keys become the literal string "null" here as well, except roomId, which
            // becomes an empty string.
            val roomId: String = map["roomId"]?.toString() ?: ""
            val roomName: String = map["roomName"].toString()
            val isVideo: String = map["isVideo"].toString()
            val authList: Any? = map["authList"]
            val rtcCode: Int = map["sdk"].toString().stringToInt()
            val gameType: Int = MapParamsUtils.getInt(map, "gameType")
            // The video flag is broadcast before the library download and permission steps, so it
            // goes out even if those fail.
            EventBusHelper.post(TokenEvent(isVideo))
            handleRoomSo(webView.context, rtcCode == 1) {
                requestMicPermission(webView.context) {
                    if (it) {
                        val audioBinder = AudioServiceHolder.getService()
                        // If a chat room audio session is running, it is closed first and the page
                        // gets result "2" with the roomId. The join then still goes ahead, so the
                        // page can get a second reply from LoginVoiceRoomCallback.
                        if (audioBinder != null && audioBinder.isRunning() && audioBinder.holderType == HolderType.ChatRoom) {
                            audioBinder.close(Reason.SUBJECTIVE)
                            val jsonObject = JSONObject()
                            jsonObject.put("result", "2")
                            jsonObject.put("roomId", roomId)
                            function.onCallBack(JSCallData(0, "", jsonObject.toString()))
                        }
                        // As in changeRoom, an authList means a token with source 2 must be
                        // fetched and stored before joining.
                        if (authList == null) {
                            joinOrCreateRoom(webView, type, roomId, roomName, gameType, isVideo, function)
                        } else {
                            val tokenMap = mutableMapOf<String, Any>()
                            tokenMap["roomId"] = roomId
                            tokenMap["rtcCode"] = rtcCode
                            tokenMap["needAuthsList"] = authList
                            tokenMap["source"] = 2
                            fetchAuthToken(tokenMap) {
                                SLogHolder.api.d(
                                    "GameHelper_getToken",
                                    "join token=${it?.token}"
                                )
                                // A failed token fetch replies result "0" and passes on the error
                                // message; no join is tried.
                                if (it?.token.isNullOrEmpty()) {
                                    function.onCallBack(JSCallData(0, "${it?.errorMsg}", "{\"result\":\"0\"}"))
                                } else {
                                    SoulRouter.instance().service(IGameService::class.java)?.apply {
                                        setLoginToken(it?.token)
                                    }
                                    joinOrCreateRoom(webView, type, roomId, roomName, gameType, isVideo, function)
                                }
                            }
                        }
                    } else {
                        // The reply is wrapped in its own try because this lambda runs outside the
                        // outer try block.
                        ToastPresenter.showString("需在系统设置开启麦克风权限哦～")
                        try {
                            val jsonObject = JSONObject()
                            jsonObject.put("result", "0")
                            function.onCallBack(JSCallData(0, "", jsonObject.toString()))
                        } catch (e: Throwable) {
                        }
                    }
                }
            }

        } catch (e: Throwable) {
            SLogHolder.api.e("Werewolf", "GameHelper joinGameRoom 异常 ：" + e.message)
            function.onCallBack(JSCallData(0, "", "{\"result\":\"0\"}"))
        }

    }

    /**
     * 上麦or下麦
     */
    fun switchVoice(
        webView: BridgeWebView,
        map: Map<String, Any>,
        function: IDispatchCallBack
    ) {
        // A missing "switch" key becomes "null", not empty, so only an empty string hits the early
        // return.
        val switchType: String = map["switch"].toString()
        if (TextUtils.isEmpty(switchType)) {
            function.onCallBack(JSCallData(-1, "switchType is null", "false"))
            return
        }

        val needAuthsList: Any?  = map["authList"]
        // With no authList the seat change happens at once. A value other than "1" or "0" changes
        // nothing but still replies "true".
        if (needAuthsList == null) {
            if (switchType == "1") {
                RoomChatEngineManager.getInstance().takeSeat()
            } else if (switchType == "0") {
                RoomChatEngineManager.getInstance().leaveSeat()
            }
            function.onCallBack(JSCallData(0, "authList = null", "true"))
        } else {
            val tokenMap = mutableMapOf<String, Any>()
            tokenMap["needAuthsList"] = needAuthsList
            tokenMap["source"] = 2
            // With an authList the token is fetched first and passed to takeSeat or leaveSeat; an
            // empty token replies "false" with the error message.
            fetchAuthToken(tokenMap) {
                if (it?.token.isNullOrEmpty()) {
                    function.onCallBack(JSCallData(0, "${it?.errorMsg}", "false"))
                } else {
                    if (switchType == "1") {
                        RoomChatEngineManager.getInstance().takeSeat(it?.token)
                    } else if (switchType == "0") {
                        RoomChatEngineManager.getInstance().leaveSeat(it?.token)
                    }
                    function.onCallBack(JSCallData(0, "success", "true"))
                }
            }
        }

    }

    /**
     * 加入或创建房间
     *
     * @param type 1 加入房间，0 创建房间
     * @param roomId 房间ID
     * @param roomName 房间名
     */
    private fun joinOrCreateRoom(
        mFragment: BridgeWebView,
        type: String,
        roomId: String?,
        roomName: String?,
        gameType: Int,
        isVideo: String?,
        function: IDispatchCallBack
    ) {
        SLogHolder.api.i(
            "Werewolf",
            "doJoinOrCreateRoomWork type = " + type
                    + ",roomId = " + roomId
                    + ",roomName = " + roomName
                    + ",gameType = " + gameType
        )
        try {
            // Every step runs only when the router returns an IGameService. The Zego data and the
            // login callback are set up before any join, because the final reply to the page comes
            // from LoginVoiceRoomCallback.
            SoulRouter.instance().service(IGameService::class.java)?.apply {
                initZegoDataForGame(
                    mFragment, gameType,
                    "1" == isVideo,
                    LoginVoiceRoomCallback(mFragment, function, this)
                )
                // An empty roomId stops after setup, so no room is joined and no owner state is
                // set.
                if (TextUtils.isEmpty(roomId)) {
                    return
                }
                // Type "1" joins as a guest with empty name and user fields. Type "0" creates the
                // room as owner with the current user's ID and signature. Any other type only does
                // the setup above.
                if (type == "1") {
                    //不是房主
                    RoomChatEngineManager.getInstance()
                        .setExternalVideoSourceType(SLExternalVideoSourceType.TEXTURE_2D)
                    RoomChatEngineManager.getInstance().joinRoom(roomId, "", "", "")
                    setRoomIdForGame(roomId)
                } else if (type == "0") {
                    //房主
                    val user = ZegoUser()
                    user.userID = UserSession.getCurrentUserIdEcpt()
                    user.userName = UserSession.getCurrentUser().signature
                    RoomChatEngineManager.getInstance()
                        .setExternalVideoSourceType(SLExternalVideoSourceType.TEXTURE_2D)
                    RoomChatEngineManager.getInstance().joinRoom(
                        roomId, roomName,
                        UserSession.getCurrentUserIdEcpt(),
                        UserSession.getCurrentUser().signature
                    )
                    // Owner flag and room id are recorded on the service; LoginVoiceRoomCallback
                    // clears both if login fails.
                    setOwnerForGame(true)
                    setRoomIdForGame(roomId)
                }
            }
        } catch (ignore: Exception) {
            SLogHolder.api.e("Werewolf", "GameHelper joinOrCreateRoom 异常 ：" + ignore.message)
            function.onCallBack(JSCallData(0, "", "{\"result\":\"0\"}"))
        }
    }

    private fun fetchAuthToken(
        parmars: Map<String, Any?>,
        function: ((token: AuthToken?) -> Unit)?
    ) {
        // Null values are dropped before the call, which makes the unchecked cast to a non-null
        // map hold; for example, a null roomId entry is left out of the request.
        GameConfigAPi.getAuthToken(parmars.filterValues { it != null } as Map<String, Any>).subscribe(HttpSubscriber.create(AuthTokenSubscriber(function)))
    }

    private fun switchVoiceRoom(mFragment: BridgeWebView?, roomId: String?, roomName: String?, function: IDispatchCallBack) {
        // When no IGameService is found nothing is called, and no reply is sent.
        val building = SoulRouter.instance().service(IGameService::class.java)
        building?.let {
            it.switchVoiceRoom(
                mFragment,
                roomId,
                roomName,
                SwitchRoomCallback(function)
            )
        }
    }

    /**
     * 申请麦克风权限
     */
    private fun requestMicPermission(context: Context, function: ((isAuthorized: Boolean) -> Unit)) {
        // A null context returns without calling back. A context that is not a FragmentActivity
        // throws ClassCastException, because this is a plain cast and not a safe cast.
        val activity = context as FragmentActivity? ?: return
        // The dialog needs the fragment manager on the main thread, so calls made off the main
        // looper are posted there as a MicPermissionTask.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            LightExecutor.getMainHandler().post(MicPermissionTask(activity, function))
        } else {
            PermissionDialog.Builder()
                .setActivity(activity)
                .setFragmentManager(activity.supportFragmentManager)
                .setTitle("开启麦克风权限")
                .setContent("为了您能正常体验语音输入等功能，梦核乐园需要申请麦克风权限。如您拒绝授权，不影响您使用APP的其他功能。")
                .addPermCallback(MicPermissionCallback(function))
                .build().show()
        }
    }

    /**
     * 处理 SO 文件逻辑
     */
    private fun handleRoomSo(context: Context, isAgora: Boolean, function: (() -> Unit)?) {
        // true downloads the Agora library, false the Zego one through IWelneLorService; both call
        // the continuation only from their success callback.
        if (isAgora) {
            //SO文件下载，声网下载声网
            SoLibraryManager.ensureResources(AgoraSoCallback(function))
        } else {
            //SO文件下载，ZEGO下载Zego
            SoulRouter.instance().service(IWelneLorService::class.java)?.handleRoomSo(context,
                "", ZegoSoReadyCallback(function))
        }
    }
}
