/*
 * Connects the current room to the audio engine behind RoomChatEngineManager and turns the
 * engine's callbacks into room state and block messages. joinChannel sets up the engine, registers
 * liveStatusCallback and roomCallback, and then joins the room. The join result arrives later
 * through onLoginEventOccur, which answers the stored AudioJoinCallback and clears it. Sound-level
 * reports decrypt user ids through a cache and write speaking flags into the shared UserVolumeMap
 * block, while player state changes are moved to the main thread and drive the KTV song block.
 * Token requests and expiry go through refreshAudioAuth, and release exits the engine room and
 * clears local state.
 */
package cn.syvefen.cpnt_welnelor.alletor.audio

import cn.syvefen.cpnt_welnelor.alletor.AlleTorDriverRegistry
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.abtest.ABTestManager
import app.context.AppHolder
import cn.syvefen.android.chatroom.bean.AudioAuthInfo
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.common.utils.env.ApiEnv
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.media.ResultCode
import cn.syvefen.android.lib.media.SLMediaPlayerState
import cn.syvefen.android.lib.media.zego.RoomChatEngineManager
import cn.syvefen.android.lib.media.zego.interfaces.IMusicPlayCallback
import cn.syvefen.android.lib.media.zego.interfaces.IRoomLiveStatusCallback
import cn.syvefen.android.lib.media.zego.interfaces.SimpleIRoomCallback
import cn.syvefen.cpnt_welnelor.ChatRoomModule
import cn.syvefen.cpnt_welnelor.bean.ChatRoomError
import cn.syvefen.cpnt_welnelor.bean.KtvNextSongBean
import cn.syvefen.cpnt_welnelor.bean.MyKtvSongInfo
import cn.syvefen.cpnt_welnelor.bean.ReqTokenBean
import cn.syvefen.cpnt_welnelor.bean.RequestResult
import cn.syvefen.cpnt_welnelor.alletor.AlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.RoomExitManager
import cn.syvefen.cpnt_welnelor.alletor.chatRoomModel
import cn.syvefen.cpnt_welnelor.alletor.joinRoomBean
import cn.syvefen.cpnt_welnelor.alletor.myInfoInRoom
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.logError
import cn.syvefen.cpnt_welnelor.alletor.logInfo
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.ui.chatroom.UserVolumeMap
import cn.syvefen.cpnt_welnelor.util.RoomImUtil
import cn.syvefen.cpnt_welnelor.util.RoomResUtil
import cn.syvefen.cpnt_welnelor.util.SwitchUtil
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.storage.helper.FileHelper
import cn.cynevel.insight.log.core.SLogHolder
import com.walid.rxretrofit.HttpSubscriber
import com.zego.chatroom.manager.room.FetchTokenResultBlock
import task.NamedTask
import app.channel.SoLibraryManager
import java.io.File
import java.util.Collections
import app.party.api.AlleTorRequests
import app.profile.UserSession
import app.util2.Md5Utils
import app.room.exit.ExitParamModel

/**
 * 语音通道
 */
class AudioChannel(private val driver: AlleTorDriver) {
    /**
     * Held from joinChannel until onLoginEventOccur reports success or failure, then set to null
     * so each join is answered at most once; release also clears it.
     */
    private var joinCallback: AudioJoinCallback? = null
    /**
     * Maps encrypted user ids to decrypted ones so decryptUserId does the decryption only once per
     * id; cleared by release.
     */
    private val userIdCache = mutableMapOf<String, String>()

    /**
     * 当前播送语音的人
     */
    private var speakerUser: RoomUser? = null
    /**
     * Time in milliseconds of the last MSG_SOUND_LEVEL_CHANGE, used to throttle that message in
     * onGetSoundLevel.
     */
    private var lastSoundTime = 0L

    /**
     * 直播流回调
     */
    private val liveStatusCallback: IRoomLiveStatusCallback = object : IRoomLiveStatusCallback {
        private var count = 0

        override fun onLiveStatusChange(userID: String?, streamID: String?, resultCode: ResultCode?) {
        }

        override fun onLiveQualityUpdate(
            userID: String?,
            userName: String?,
            videoKbps: Double,
            isStop: Boolean
        ) {
            // When voiceChannelCode parses to 1, the user id is encrypted before it is logged; any
            // other value logs the id as given.
            val encryptId = if (driver.joinRoomBean.chatRoomModel.voiceChannelCode?.toInt() == 1) {
                UserSession.encryptUserIdValue(userID)
            } else {
                userID
            }
            logInfo(
                this, TAG,
                "onLiveQualityUpdate,userId=$encryptId" +
                    ",userName=$userName" +
                    ",videoKbps=$videoKbps" +
                    ",count=$count" +
                    ", isStop=$isStop"
            )

            // 停止时按rtc通道记录计数
            if (driver.joinRoomBean.chatRoomModel.voiceChannelCode?.toInt() == 0) {
                if (isStop) count = 3 - 1
            } else {
                if (isStop) count = 4 - 1
            }
        }

        override fun onLiveReconnectStop(userID: String?, reason: String?, code: Int) {
        }

        override fun onExtraInfoUpdate(userID: String?, roomId: String?, extraInfo: String?) {
        }

        override fun fetchPublishToken(fetchTokenResultBlock: FetchTokenResultBlock) {
            fetchTokenResultBlock.fetchTokenResult("")
        }

        // Called with a per-stream sound level whose user id may be encrypted; decryptUserId turns
        // it into the plain id that is used as the key in the volume map.
        override fun onGetSoundLevel(userD: String?, streamID: String?, soundLevel: Float) {
            // Any exception from decryption becomes an empty id, and an empty id ends the callback
            // with nothing recorded.
            val id = try {
                decryptUserId(userD)
            } catch (ignored: Throwable) {
                ""
            }
            if (TextUtils.isEmpty(id)) {
                return
            }
            // speakerUser is created once and then reused; its userId is overwritten with the
            // latest reported user, whatever the level.
            if (speakerUser == null) {
                speakerUser = RoomUser()
            }
            speakerUser?.userId = id

            // A level strictly above 5 counts as speaking, so 5.0 gives false and 5.1 gives true.
            val user5 = soundLevel > 5
            val userVolumeMap = driver.getX(RoomBlocks.userVolumeMapBlock)
            // The first report creates the volume map block around a synchronized map, and later
            // reports write into the existing map, which the cast requires to be mutable.
            if (userVolumeMap == null) {
                driver.provideX(RoomBlocks.userVolumeMapBlock, UserVolumeMap(Collections.synchronizedMap(hashMapOf(id to user5))))
            } else {
                (userVolumeMap.map as MutableMap<String, Boolean>)[id] = user5
            }
            val now = System.currentTimeMillis()
            // 音量变化通知最多每1800ms发送一次
            if (now - lastSoundTime > 1800) {
                driver?.getContainer()?.sendBlockMessage(BlockMessage.MSG_SOUND_LEVEL_CHANGE)
                lastSoundTime = now
            }
        }
    }

    /**
     * 房间事件回调
     */
    private val roomCallback = object : SimpleIRoomCallback() {

        override fun onAudioPositionChanged(userID: String?, position: Long) {
        }

        override fun onVideoPositionChanged(userID: String?, position: Long) {
        }

        override fun onError(code: Int) {
        }

        override fun onLiveUserJoin(userID: String?, userName: String?) {
            if (userID.isNullOrEmpty()) {
                logError(this, TAG, "onLiveUserJoin userId is null")
            } else {
                try {
                    // Every user joining the live stream is given volume 90. A
                    // NumberFormatException for that id is logged and swallowed, and other
                    // exceptions pass through.
                    RoomChatEngineManager.getInstance().setVolumeForUser(userID, userName, 90)
                } catch (e: NumberFormatException) {
                    logError(this, TAG, "onLiveUserJoin,setVolumeForUser  NumberFormatException: userId is $userID")
                }
            }
        }

        override fun onLocalAudioStateChanged(state: SLMediaPlayerState?) {
            // Posting to the main looper runs handlePlayerState on the main thread, whatever
            // thread the engine calls from.
            Handler(Looper.getMainLooper()).post { handlePlayerState(state) }
        }

        override fun onLocalVideoStateChanged(state: SLMediaPlayerState?) {
            Handler(Looper.getMainLooper()).post { handlePlayerState(state) }
        }

        override fun onLoginEventOccur(event: Int, status: Int, resultCode: ResultCode?) {
            // Event 1 takes the success path. Events 0 and 5 are ignored and leave joinCallback
            // pending, and any other event fails the join with code A10001.
            when (event) {
                0 -> {}
                1 -> {
                    logInfo(this, "alleTor", "音频通道初始化成功,onLoginEventOccur audio login success,roomId = ${driver.roomId}")
                    if (driver.joinRoomBean.chatRoomModel?.voiceChannelCode?.toInt() == 1) {
                        // The speaker is switched on here for channel 1; for channel 0,
                        // joinChannel switches it on before joining.
                        RoomChatEngineManager.getInstance().enableSpeaker(true)
                    }
                    joinCallback?.onJoinSuccess()
                    // Cleared so that a later login event cannot invoke the same callback a second
                    // time.
                    joinCallback = null
                }

                5 -> {}
                else -> {
                    val msg = "音频通道初始化失败 audio login failed ，event = $event, status=$status ,resultCode = $resultCode,roomId = ${driver.roomId}"
                    logError(this, "alleTor", msg)
                    joinCallback?.onJoinFailed(ChatRoomError().apply {
                        code = "A10001"
                        this.msg = "语音加入失败,resultCode:$resultCode"
                    })
                    joinCallback = null
                }
            }
        }


        /**
         * 登陆SDK
         */
        override fun onRequestLoginToken() {
            // The token comes from the stored auth info; rtcCode only picks the name written to
            // the logs, where "0" logs zego and anything else logs agora.
            val token = driver.myInfoInRoom.audioAuthInfo?.token
            val rtcCode = driver.myInfoInRoom.audioAuthInfo?.rtcCode
            if (!token.isNullOrEmpty()) {
                RoomChatEngineManager.getInstance().setLoginToken(token)
                logInfo(this, "token", "onRequestLoginToken setLoginToken success,channel = ${if (rtcCode != "0") "agora" else "zego"}")
            } else {
                logError(this, "token", "onRequestLoginToken zego setLoginToken failed ,channel = ${if (rtcCode != "0") "agora" else "zego"},token = $token ")
                // Without a token the engine cannot log in, so the room is left: the error is
                // logged, an exit is requested, and the driver is updated and cleared.
                toast("token is null ,exit room")
                //埋点
                SLogHolder.logger.writeClientError(100701015, "登陆token为空，退出房间 channel = ${rtcCode} ")
                logInfo(this, "alleTor", "登陆token为空，退出房间 channel = ${rtcCode} ")

                // The driver is resolved through the registry on each call; if it resolves to
                // null, the exit model gets null and the calls on the next lines are skipped.
                val exitParamModel = ExitParamModel(AlleTorDriverRegistry.resolveDriver(driver = driver), AlleTorDriverRegistry.resolveDriver(driver = driver)?.let { it.roomId })
                RoomExitManager.exitRoom(exitParamModel)
                // Flips isSlideRoom, and an unresolved flag counts as false, so it becomes true.
                AlleTorDriverRegistry.resolveDriver(driver = driver)?.updateSlideRoom(!(AlleTorDriverRegistry.resolveDriver(driver = driver)?.isSlideRoom ?: false))
                AlleTorDriverRegistry.resolveDriver(driver = driver)?.clearData()
            }
        }

        /**
         * token过期 刷新，需要调用renewToken来更新
         */
        override fun onTokenWillExpired() {
            // Refreshes with reason code 3 and hands a non-empty token to renewToken; a failed
            // refresh is only logged, and the engine keeps the token it had.
            refreshAudioAuth(3) { result1, result2 ->
                if (result1) {
                    val token = result2?.data?.token
                    if (!token.isNullOrEmpty()) {
                        RoomChatEngineManager.getInstance().renewToken(token)
                        logInfo(this, "token", "onTokenWillExpired  renewToken")
                    }
                } else {
                    logError(this, "token", "onTokenWillExpired refreshAudioAuth 刷新token失败: ${result2?.failedMsg}")
                }
            }
        }
    }

    /**
     * Sends the room id, voice channel code, reasonCode and current auth info to the server. The
     * callback gets true with the result only when result.result is true; otherwise it gets false
     * with the result, or false with null on an HTTP error.
     */
    fun refreshAudioAuth(reasonCode: Int, callback: ((Boolean, RequestResult<AudioAuthInfo>?) -> Unit)?) {
        val param = ReqTokenBean(driver.roomId, driver.chatRoomModel?.voiceChannelCode, reasonCode, driver.myInfoInRoom.audioAuthInfo)
        AlleTorRequests.refreshAudioAuth(param)
            .subscribe(object : HttpSubscriber<RequestResult<AudioAuthInfo>>() {
                override fun success(result: RequestResult<AudioAuthInfo>?) {
                    if (result?.result == true) {
                        // The callback runs before the stored auth info is replaced, so a callback
                        // that reads myInfoInRoom still sees the previous token.
                        callback?.invoke(true, result)
                        if (result?.data?.token.isNullOrEmpty()) {
                            logError(this, "token", "refreshAudioAuth 刷新token失败, reasonCode=$reasonCode, token is null ")
                        } else {
                            // A non-empty token replaces the auth info, and the block is provided
                            // again so that readers of myInfoInRoomBlock get it. An empty token
                            // leaves the old info in place even though the callback was told the
                            // refresh succeeded.
                            val myInfo = driver.myInfoInRoom
                            myInfo.audioAuthInfo = result?.data
                            driver.provideX(RoomBlocks.myInfoInRoomBlock, myInfo)
                        }
                    } else {
                        logError(this, "token", "refreshAudioAuth 刷新token失败,reasonCode=$reasonCode, result==false")
                        callback?.invoke(false, result)
                    }
                }

                override fun error(code: Int, msg: String?) {
                    logError(this, "token", "refreshAudioAuth 刷新token失败,reasonCode=$reasonCode, code=$code ,message=$msg")
                    callback?.invoke(false, null)
                }
            })
    }

    /**
     * 刷新音频token后下麦
     */
    fun checkTokenAndLeaveSeat() {
        // Refreshes with reason code 2 and leaves the seat only on success, passing the new token,
        // which can be null if the server returned none; on failure the user stays seated.
        refreshAudioAuth(2) { result1, result2 ->
            if (result1) {
                val token = result2?.data?.token
                RoomChatEngineManager.getInstance().leaveSeat(token)
            }
        }
    }

    /**
     * 记录zego so文件是否存在及md5校验结果
     */
    private fun checkZegoSo(rtcChannel: Int) {
        // Only logs whether the zego library file exists and whether its MD5 equals
        // SoLibraryManager.zegoMd5; nothing acts on the result, and it is logged as an error
        // either way.
        val isExist = FileHelper.fileExists(AppHolder.getContext(), SoLibraryManager.zegoSoPath)
        val isRight = TextUtils.equals(SoLibraryManager.zegoMd5, Md5Utils.fileMd5(File(SoLibraryManager.zegoSoPath)))
        logError(this, TAG, "SoGuardUtils.check zego so ，soExists = $isExist , md5Check = $isRight , rtcChannel = $rtcChannel")
    }

    fun joinChannel(callback: AudioJoinCallback) {
        logInfo(this, "alleTor", "AudioChannel 初始化 roomId = ${driver.roomId}")
        // Stored before anything can fail so that onLoginEventOccur can answer it. If setup
        // throws, the catch block answers the callback directly with A10000.
        this.joinCallback = callback
        try {
            val application = ChatRoomModule.getApplication()
            // A missing code counts as channel 0, and a non-numeric code throws, which the catch
            // turns into a join failure. Channel 0 passes init the encrypted user id and
            // SwitchUtil.getAppId(), while channel 1 passes the plain id and
            // SwitchUtil.getSdkAppKey().
            val rtcChannel = driver.joinRoomBean.chatRoomModel.voiceChannelCode?.toInt() ?: 0
            driver.roomTitle = driver.joinRoomBean.chatRoomModel.voiceChannelCode ?: ""
            // 异步检查zego so
            LightExecutor.executeIo(object : NamedTask("checkSo") {
                override fun execute() {
                    checkZegoSo(rtcChannel)
                }
            })
            //2.初始化音频引擎
            RoomChatEngineManager.getInstance().init(
                true,
                application,
                rtcChannel,
                RoomResUtil.getSoPathFor(rtcChannel == 0),
                if (rtcChannel == 0) UserSession.getCurrentUserIdEcpt() else UserSession.getCurrentUserId(),
                UserSession.getCurrentUser().signature,
                if (rtcChannel == 1) SwitchUtil.getSdkAppKey() else SwitchUtil.getAppId(),
                SwitchUtil.getAppSign(),
                ApiEnv.isSuper()
            )
            // 先添加回调，再加入房间
            RoomChatEngineManager.getInstance().addLiveStatusCallback(liveStatusCallback)
            // Both callbacks are registered before joinRoom, so the login event that answers
            // joinCallback cannot arrive before anyone is listening.
            RoomChatEngineManager.getInstance().addManagerCallback(roomCallback)
            RoomChatEngineManager.getInstance().setSoundCycle(2000)
            //AB耳返功能
            RoomChatEngineManager.getInstance().enableEarAudioEffect(ABTestManager.getValue("210475", Boolean::class, true, false))
            //开启推流鉴权
            enablePublishAuth()
            // Only channel 0 turns on the speaker and mic here and sets a bitrate: 48 * 1024 =
            // 49152 for the owner and 24 * 1024 = 24576 for others.
            if (rtcChannel == 0) {
                RoomChatEngineManager.getInstance().enableSpeaker(true)
                RoomChatEngineManager.getInstance().enableMic(true)
                logInfo(this, "token", "AudioChannel initAudio,call enableMic :${true}")
                //设置声音比特率：房主使用更高的比特率
                val bitRate = if (driver.myInfoInRoom.isOwner) 48 * 1024 else 24 * 1024
                RoomChatEngineManager.getInstance().setAudioBitrate(bitRate)
            }
            //3.加入房间
            if (driver.myInfoInRoom.isOwner) {
                //3.1 房主带房间名和签名进房
                RoomChatEngineManager.getInstance().joinRoom(driver.roomId,
                    driver.joinRoomBean.chatRoomModel.roomName,
                    if (rtcChannel == 1) UserSession.getCurrentUserId() else UserSession.getCurrentUserIdEcpt(),
                    UserSession.getCurrentUser().signature
                )
            } else {
                //3.2 非房主不带房间名和签名进房
                RoomChatEngineManager.getInstance().joinRoom(
                    driver.roomId,
                    "",
                    if (rtcChannel == 1) UserSession.getCurrentUserId() else "",
                    ""
                )
            }
        } catch (e: Throwable) {
            // Any failure during setup, including a non-numeric channel code, is reported as
            // A10000 with the exception's message, or an empty message if it has none.
            e.printStackTrace()
            logError(this, "join", "alletor initAudio error :${e.message}")
            val error = ChatRoomError()
            error.code = "A10000"
            error.msg = e.localizedMessage ?: ""
            callback.onJoinFailed(error)
        }
    }

    private fun enablePublishAuth() {
        RoomChatEngineManager.getInstance().enablePublishAuth(true)
    }

    private fun handlePlayerState(state: SLMediaPlayerState?) {
        when (state) {
            // 开始播放
            SLMediaPlayerState.PLAYER_STATE_START -> {
                // The new state is broadcast first; with no KTV block the method returns there,
                // and IM 118 goes out only when the current user is the current singer with role
                // 3.
                driver.getContainer()?.sendBlockMessageWithData(BlockMessage.MSG_KTV_SONG_STATE_CHANGE, SLMediaPlayerState.getValue(state).toString())
                val myKTVSongInfo = driver.getX(RoomBlocks.myKtvSongBlock) ?: return
                if (myKTVSongInfo.curSingerUid == UserSession.getCurrentUserId() && myKTVSongInfo.role == 3) {
                    // KTV歌曲同步
                    val params = hashMapOf("state" to SLMediaPlayerState.getValue(state).toString())
                    RoomImUtil.sendIM(driver, 118, params, null, false)
                }
            }
            // 暂停播放
            SLMediaPlayerState.PLAYER_STATE_PAUSED -> {
                logError(this, "setPlaying", "playing:sourceAudioChannel")
                AlleTorDriverRegistry.resolveDriver(driver = driver)?.ktvPlayerManager?.setPlaying(false)
            }
            // 播放完成
            SLMediaPlayerState.PLAYER_STATE_COMPLETE -> {
                // Without a KTV block nothing is reset. Otherwise the block is marked not playing,
                // with no song and no singer, before the next song is requested with status 1 for
                // any role but 4, and the player manager is reset.
                val ktvBlock = driver.getX(RoomBlocks.myKtvSongBlock) ?: return
                val songModel = ktvBlock.curSong
                ktvBlock.playing = false
                ktvBlock.curSong = null
                ktvBlock.curSingerUid = ""
                if (ktvBlock.role != 4) {
                    val params = KtvNextSongBean(songModel?.songId, songModel?.pickId, 1)
                    driver.getContainer()?.sendBlockMessageWithData(BlockMessage.MSG_NEXT_SONG, params)
                }
                AlleTorDriverRegistry.resolveDriver(driver = driver)?.ktvPlayerManager?.reset()
            }
            // 播放失败
            SLMediaPlayerState.PLAYER_STATE_FAILED -> {
                // With no block, a default MyKtvSongInfo is used, so its default role decides the
                // branch; the failure is logged in every case.
                val ktvBlock = driver.getX(RoomBlocks.myKtvSongBlock) ?: MyKtvSongInfo()
                if (ktvBlock.role == 3) {
                    driver.getContainer()?.sendBlockMessage(BlockMessage.MSG_NEXT_KTV_SONG_EMPTY)
                    val songModel = ktvBlock.curSong
                    // Asks for the next song with status 4, using the ids of the song that failed.
                    val params = KtvNextSongBean(songModel?.songId, songModel?.pickId, 4)
                    driver.getContainer()?.sendBlockMessageWithData(BlockMessage.MSG_NEXT_SONG, params)
                } else if (ktvBlock.role == 4) {
                    //伴音播放失败
                    driver.getContainer()?.sendBlockMessage(BlockMessage.MSG_ACCOMPANY_PLAY_FAIL)
                }
                logError(this, "room ktv", "player failed")
            }
            else -> {}
        }
    }

    /**
     * @param userEnc 加密id
     *
     * 解密id，并进行缓存
     */
    private fun decryptUserId(userEnc: String?): String {
        // Empty input gives "" and numeric ids count as already plain. Other ids are read from the
        // cache and decrypted on a miss, with the result stored; an empty stored result also
        // counts as a miss, so it is decrypted again next time.
        return when {
            userEnc.isNullOrEmpty() -> ""
            UserSession.isNotNumeric(userEnc) -> {
                userIdCache[userEnc].let {
                    if (it.isNullOrEmpty()) {
                        UserSession.decryptUserId(userEnc).apply {
                            userIdCache[userEnc] = this
                        }
                    } else it
                }
            }

            else -> userEnc
        }
    }

    fun playMusic(url: String) {
        // The current track is stopped first, and the new one reports through musicCallback, whose
        // onPlayEnd asks the container for the next track.
        RoomChatEngineManager.getInstance().stopMusic()
        RoomChatEngineManager.getInstance().playMusic(musicCallback, url)
    }

    fun release() {
        // Engine calls are wrapped so that the local state below is still cleared if pausing or
        // exiting throws.
        try {
            RoomChatEngineManager.getInstance().pauseMusic()
            RoomChatEngineManager.getInstance().exitRoom()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        userIdCache.clear()
        speakerUser = null
        joinCallback = null
    }

    /**
     * Only onPlayEnd acts, sending MSG_PLAY_NEXT_MUSIC; the other callbacks are empty.
     */
    private val musicCallback = object : IMusicPlayCallback {
        override fun onPlayStart() {
        }

        override fun onPlayPaused() {
        }

        override fun onPlayResumed() {
        }

        override fun onPlayEnd() {
            driver?.getContainer()?.sendBlockMessage(BlockMessage.MSG_PLAY_NEXT_MUSIC)
        }
    }

    /**
     * Answered at most once per join: success comes from login event 1, and failure from another
     * login event or from an exception inside joinChannel.
     */
    interface AudioJoinCallback {
        fun onJoinSuccess()

        fun onJoinFailed(error: ChatRoomError)
    }

    companion object {
        private const val TAG = "AudioChannel"
    }
}
