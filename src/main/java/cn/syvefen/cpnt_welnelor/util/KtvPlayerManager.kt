/*
 * Tracks one KTV song for a room and turns playback into lyric-line scores, pitch updates and a
 * final grade. The init block registers a single engine callback that delivers three inputs:
 * playback positions, captured audio, and custom score or pitch messages. For the singer (or role
 * 4), positions drive AEPitchHelper and lyric-line scoring on LightExecutor's single scheduler,
 * and the last line submits an encrypted score record to get a grade. Listeners in role 2 instead
 * take scores and pitch from the messages a role-3 singer broadcasts. Results reach
 * KtvPlayerManagerCallBack through messageHandler or LineFinishTask on the main looper. Callers
 * set song info, lyrics and pitch data per song, call reset between songs, and call release once
 * at the end.
 */
package cn.syvefen.cpnt_welnelor.util

import cn.syvefen.cpnt_welnelor.alletor.AlleTorDriverRegistry
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Base64
import cn.quarolor.android.base.block_frame.frame.IObserver
import cn.syvefen.android.lib.media.IAudioPlayerCallBack
import cn.syvefen.android.lib.media.zego.RoomChatEngineManager
import cn.syvefen.android.lib.media.zego.utils.GsonUtils
import cn.syvefen.cpnt_welnelor.bean.KTVMsgScoreInfo
import cn.syvefen.cpnt_welnelor.bean.KtvScoreLevelBean
import cn.syvefen.cpnt_welnelor.bean.KtvUpdatePositionBean
import cn.syvefen.cpnt_welnelor.bean.MyKtvSongInfo
import cn.syvefen.cpnt_welnelor.bean.RequestResult
import cn.syvefen.cpnt_welnelor.alletor.AlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.myMicState
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.logInfo
import cn.syvefen.cpnt_welnelor.alletor.plugin.KtvPlugin
import cn.syvefen.cpnt_welnelor.ui.chatroom.MicState
import cn.syvefen.cpnt_welnelor.widget.ktvPitch.MusicPitchStorageBean
import cn.syvefen.cpnt_welnelor.widget.lrc.bean.LrcData
import cn.syvefen.lib.executors.LightExecutor
import cn.quadavan.android.starringpower.StarringCrypt
import com.cynevel.AEPitchSDK.AEPitchHelper
import com.walid.rxretrofit.HttpSubscriber
import app.party.api.AlleTorRequests
import app.profile.UserSession
import java.io.File
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import kotlin.math.abs

/**
 * Every driver lookup passes the constructor's driver through AlleTorDriverRegistry.resolveDriver,
 * and each use null-checks the result.
 */
class KtvPlayerManager(private val alleTorDriver: AlleTorDriver?) {

    // 记录上次的歌词位置
    private var lrcPosition: Long = 0


    /**
     * Used by submitScoreLevel and handleSongFinished to ignore server replies for a song that is
     * no longer current; reset nulls it, so late replies are dropped.
     */
    private var songInfo: MyKtvSongInfo? = null

    /**
     * Normally invoked on the main looper, but setPlaying calls onPlayingStateChange on the
     * caller's thread; release sets it to null.
     */
    var callBack: KtvPlayerManagerCallBack? = null
    /**
     * For the singer this is the sum of per-line marked stages until the last line replaces it
     * with the helper's overall markedScore. For a role-2 listener it is copied from received
     * messages.
     */
    var totalScore = 0
        private set
    private var lrcData: LrcData? = null
    private var lyricIndex = 0 /* 当前唱到的歌词句index */
    /**
     * Holds the end time of the last scored line, so onLineProgress scores each line only once.
     */
    private var lineEndTime: Long = 0 /* 上句歌词结束时间 */
    /**
     * Created by loadPitch and released and nulled by reset while holding the instance lock.
     */
    var pitchHelper: AEPitchHelper? = null
        private set
    /**
     * Holds the reference pitches; onPitchDetected only posts local pitch to the UI when its
     * pitches list is non-empty.
     */
    var pitchStorage: MusicPitchStorageBean? = null
        private set
    private var pitchPath: String? = null
    /**
     * Set by initPitch once a sample rate is known; reset clears it so the next song initializes
     * again.
     */
    private var pitchInitialized = false
    /**
     * Holds the last processed position; onAudioPrep sends audio only while it is above zero.
     */
    var audioPosition: Long = 0 /* 播放位置 */
        private set
    /**
     * Stays null until the first onAudioPrep, and initPitch does nothing until then.
     */
    private var sampleRate: Int? = null
    private var lineFinished = false /* 结束状态 */
    /**
     * Equals the lyric entry count minus one, for example 29 for 30 entries; scoring a line at
     * this index ends the song.
     */
    private var maxLineIndex = Int.MAX_VALUE // 最大行
    /**
     * Builds "index-score" pairs joined by commas, with no comma after the last. For example,
     * lines scoring 80, 70 and 90 give "1-80,2-70,3-90".
     */
    private var scoreRecord: StringBuilder? = null
    private var sentenceIndex = 1 /* 记录唱到第几句 */
    private var isSinger = false /* 是否为演唱者 */
    /**
     * Role 2 accepts only remote positions and incoming score messages; role 3 broadcasts scores
     * and pitch; role 4 counts as a singer and ignores custom messages.
     */
    private var role = 2 /* 演唱角色，取自 MyKtvSongInfo.role */
    var ktvTag: String? = null
    /**
     * Consumed by updatePosition, which restarts the pitch helper at the current position and
     * clears the flag.
     */
    private var pitchActive = true /* 为true时下次进度回调会重新开始音调检测 */
    var scoreLevel: Int? = null
        private set
    /**
     * Positions and main-thread updates carrying a different non-empty pickId are discarded.
     */
    private var pickId: String? = null
    private var playing = true
    private var micOpen = true

    // 麦位状态观察者
    private val micObserver by lazy { MicStateObserver() }

    fun getLrcData(): LrcData? = lrcData

    fun getPlaying(): Boolean = playing

    /**
     * The initial mic state counts as closed only when it reports closed or banned; an unknown
     * state leaves micOpen true.
     */
    init {
       val micState = AlleTorDriverRegistry.resolveDriver(driver = alleTorDriver)?.let { it.myMicState }
        // 判断自己的麦位
        micOpen = !(micState?.isMicClosed == true || micState?.isMicBanned == true)
        AlleTorDriverRegistry.resolveDriver(driver = alleTorDriver)?.getContainer()?.observeX(RoomBlocks.micStateBlock)
            ?.addObserver(micObserver)
        // Paired with enableKtv(false) and setAudioPlayerCallBack(null) in release.
        RoomChatEngineManager.getInstance().enableKtv(true)
        RoomChatEngineManager.getInstance().setAudioPlayerCallBack(object :
            IAudioPlayerCallBack {
            override fun onAudioPositionChanged(
                musicId: String?,
                positionMills: Long,
                pickId: String?,
                isRemoteMusic: Boolean
            ) {
               this@KtvPlayerManager.updateAudioPosition(
                    musicId,
                    positionMills,
                    pickId,
                    isRemoteMusic
                )
            }

            // Input that does not parse to KTVMsgScoreInfo is dropped; role 4 returns early
            // because it scores locally in updatePosition.
            override fun onReceiveCustomMsg(custom: String?) {
                val entity = GsonUtils.jsonToEntity(
                    custom, KTVMsgScoreInfo::class.java
                ) ?: return
                if (role == 4) {
                    return
                }
                // These action strings match those written by sendScoreMessage and
                // sendPitchMessage; the numeric fields travel as strings.
                if (TextUtils.equals(entity.action, "sentenceScore")) {
                    entity.sentenceScore?.toInt()?.let {
                        onSentenceScore(it, entity.totalScore?.toInt())
                    }
                } else if (TextUtils.equals(entity.action, "totalScore")) {
                    entity.scoreLevel?.toInt()?.let { onLineScore(it, entity.totalScore?.toInt()) }
                } else if (TextUtils.equals(entity.action, "currentPitch")) {
                    entity.currentPitch?.toFloat()?.let {
                        this@KtvPlayerManager.onPitch(it)
                    }
                }
            }

            // Feeds captured audio to the pitch detector and also starts pitch initialization once
            // a sample rate arrives and pitch data is loaded.
            override fun onAudioPrep(data: ByteBuffer?, sampleRate: Int?) {
                if (!this@KtvPlayerManager.isPitchSupported()) return
                if (!this@KtvPlayerManager.lineFinished) {
                    //记录当前采样率用于音调初始化的参数传递
                    this@KtvPlayerManager.sampleRate = sampleRate
                    //音调尚未初始化时进行初始化
                    if (!this@KtvPlayerManager.pitchInitialized && this@KtvPlayerManager.pitchHelper != null && this@KtvPlayerManager.pitchStorage != null && this@KtvPlayerManager.pitchStorage?.pitches != null) {
                        this@KtvPlayerManager.initPitch()
                    }
                    // Shares the instance lock with initPitch and with reset's helper release, so
                    // audio is never sent while the helper is being released.
                    synchronized(this@KtvPlayerManager) {
                        if (this@KtvPlayerManager.pitchInitialized && this@KtvPlayerManager.micOpen && this@KtvPlayerManager.playing && this@KtvPlayerManager.audioPosition > 0L && data != null) {
                            this@KtvPlayerManager.pitchHelper?.sendAudioData(data, data.capacity())
                        }
                    }
                }
            }
        })
    }

    /**
     * Runs on the scheduler used by updateAudioPosition. The pitch and lyric work reads the
     * previous audioPosition before the new one is stored.
     */
    private fun updatePosition(
        pickId: String?,
        positionMills: Long,
        isRemoteMusic: Boolean
    ) {
        if (lineFinished) return
        //异常情况，下句的回调先到了
        if (!pickId.isNullOrEmpty() && pickId != this@KtvPlayerManager.pickId) return
        if (isSinger || role == 4) {  /* 更新音调 */
            // 切换歌曲后，需要重置pitch的状态
            // 进度与音调检测位置相差超过500ms时重新开始检测
            if (pitchActive && micOpen || abs(audioPosition - (pitchHelper?.currentPitch ?: 0)) > 500) {
                pitchActive = false
                playing = true
                pitchHelper?.start(positionMills)
            }
            // 计算歌词对应行
            if (isPitchSupported())
                // Lyric scoring only runs when pitch scoring is supported on this device and
                // build.
                updateLyricPosition(positionMills)
        }
        audioPosition = positionMills
        // Posts to the main looper, where handleMessage checks pickId and role again before
        // notifying callBack.
        messageHandler.obtainMessage(
            UPDATE_AUDIO_POSITION,
            KtvUpdatePositionBean(
                audioPosition,
                pickId,
                isRemoteMusic
            )
        ).sendToTarget()
    }

    /**
     * Applies only to a role-2 non-singer; it stores the received total and posts the sentence
     * score as arg1 and the total as arg2.
     */
    private fun onSentenceScore(sentenceScore: Int, totalScore: Int?) {
        if (!isPitchSupported()) return
        if (sentenceScore == null || totalScore == null || isSinger || role != 2) {
            return
        }
        this@KtvPlayerManager.totalScore = totalScore
        messageHandler.obtainMessage(
            UPDATE_LINE,
            sentenceScore,
            totalScore
        ).sendToTarget()

        logInfo(this, "ktv player", "sentence update sentenceScore:$sentenceScore totalScore: $totalScore")
    }

    /**
     * Handles the final grade broadcast by the singer; runOnMain marks the song finished and
     * stores the values on the main thread.
     */
    private fun onLineScore(scoreLevel: Int, totalScore: Int?) {
        if (!isPitchSupported()) return
        if (scoreLevel == null || totalScore == null || isSinger || role != 2) {
            return
        }

        runOnMain(scoreLevel, totalScore)
        logInfo(this, "ktv player", "line finish scoreLevel:${this@KtvPlayerManager.scoreLevel} totalScore: ${this@KtvPlayerManager.totalScore}")

    }

    /**
     * Forwards a remote singer's pitch to the UI, but only for a role-2 listener.
     */
    private fun onPitch(pitch: Float) {
        if (!isPitchSupported()) return
        if (isSinger || role != 2) {
            return
        }
        messageHandler.obtainMessage(UPDATE_PITCH, pitch).sendToTarget()
    }

    /**
     * 播放进度回调，过滤后交给工作线程处理
     * @param musicId 音乐ID
     * @param audioPosition 当前音频播放的位置（毫秒）
     * @param pickId 歌曲唯一ID
     * @param isRemoteSource 是否来自远端的音频源
     */
    private fun updateAudioPosition(
        musicId: String?,
        audioPosition: Long,
        pickId: String?,
        isRemoteSource: Boolean
    ) {
        // 异常情况，上句的回调先到了
        if (!pickId.isNullOrEmpty() && pickId != this@KtvPlayerManager.pickId) return
        // 演唱状态有变，不做处理
        if (isRemoteSource && role != 2 || !isRemoteSource && role == 2)
            // Role 2 keeps only remote positions and every other role keeps only local ones; for
            // example, role 3 drops a remote position.
            return

        // updatePosition runs on this scheduler rather than inline in the engine callback.
        LightExecutor.singleScheduler().scheduleDirect {
            updatePosition(pickId, audioPosition, isRemoteSource)
        }
    }

    fun setLrcData(data: LrcData?) {
        // Each lyric load starts a fresh score record.
        scoreRecord = StringBuilder()
        lrcData = data
        maxLineIndex = (lrcData?.entrySize ?: Int.MAX_VALUE) - 1
    }

    fun setSongInfo(myKtvSongInfo: MyKtvSongInfo?) {
        songInfo = myKtvSongInfo
        // A missing role defaults to 2, the listener path; pickId must be set here before
        // positions carrying a pickId are accepted.
        role = songInfo?.role ?: 2
        pickId = songInfo?.curSong?.pickId
        isSinger = songInfo?.curSingerUid == UserSession.getCurrentUserId() || role == 4
    }

    fun loadPitch(pitch: MusicPitchStorageBean?, pitchPath: String?) {
        // Only singers and role 4 load pitch data. If no audio has arrived yet, initPitch returns
        // without initializing and onAudioPrep retries later.
        if (!isPitchSupported() || !isSinger && role != 4) return
        this.pitchPath = pitchPath
        pitchStorage = pitch
        initPitchHelper()
        initPitch()
    }

    /**
     * Resuming sets pitchActive, so the next position restarts detection at the current time;
     * pausing pauses the helper.
     */
    fun setPlaying(isPlay: Boolean) {
        playing = isPlay
        callBack?.onPlayingStateChange(isPlay)
        if (isPlay) {
            pitchActive = true
        } else {
            pitchHelper?.pause()
        }
        logInfo(this, "ktv player", "setPlaying:$isPlay")
    }

    /**
     * The flag is set as soon as a sample rate exists, even when no file exists at pitchPath, so
     * calls before reset do not retry.
     */
    @Synchronized
    fun initPitch() {
        if (!isPitchSupported() || !isSinger && role != 4) return
        if (!pitchInitialized) {
            val sr = sampleRate
            if (sr != null) {
                pitchInitialized = true
                val pp = pitchPath
                if (pp != null && File(pp).exists()) {
                    pitchHelper?.initWithPitch(
                        AEPitchHelper.AEPitchConfig
                            .Builder()
                            .initParam(sr, 10, 100, 50)
                            .loadPitchPath(pp).build()
                    )
                    // If the mic is already closed, the helper starts paused.
                    if (!micOpen) {
                        pitchHelper?.pause()
                    }
                }
            }
        }
        logInfo(this, "ktv player", "initWithPitch")
    }

    fun release() {
        // reset runs first, so the helper is released and pending main-thread messages are removed
        // before the engine callback is detached.
        reset()
        AlleTorDriverRegistry.resolveDriver(driver = alleTorDriver)?.getContainer()?.observeX(RoomBlocks.micStateBlock)
            ?.removeObserver(micObserver)
        AlleTorDriverRegistry.resolveDriver(driver = alleTorDriver)?.roomConfig?.reset()
        AlleTorDriverRegistry.resolveDriver(driver = alleTorDriver)?.roomConfig = null
        callBack = null
        RoomChatEngineManager.getInstance().enableKtv(false)
        RoomChatEngineManager.getInstance().setAudioPlayerCallBack(null)
        // After this the engine callback is null, so the instance receives no further positions,
        // audio or messages.
        AlleTorDriverRegistry.resolveDriver(driver = alleTorDriver)?.ktvPlayerManager = null
    }

    /**
     * Clears per-song state. Role, scoreLevel, sampleRate, maxLineIndex, micOpen and playing keep
     * their values until setSongInfo, setLrcData or mic events change them.
     */
    fun reset() {
        pickId = null
        pitchActive = true
        pitchInitialized = false
        totalScore = 0
        lrcData = null
        lineEndTime = 0
        pitchPath = null
        // The lists are cleared in place, so any other holder of the same storage object also sees
        // them empty.
        pitchStorage?.pitches?.clear()
        pitchStorage?.showPitches?.clear()
        pitchStorage = null
        // Drops queued updates so a previous song's position or score cannot reach callBack after
        // reset.
        messageHandler.removeCallbacksAndMessages(null)
        synchronized(this) {
            pitchInitialized = false
            pitchHelper?.release()
            pitchHelper = null
        }
        audioPosition = 0
        lyricIndex = 0
        lineFinished = false
        songInfo = null
        isSinger = false
        scoreRecord = null
        sentenceIndex = 1
    }

    /**
     * Binary search for the last entry whose startTime is not after time; it returns 0 with no
     * lyrics or before the first line. Example: starts 0, 5000, 9000 and time 7000 give mid 1, and
     * the next start of 9000 is later, so the result is 1.
     */
    private fun findLineIndex(time: Float): Int {
        val lrcData = lrcData ?: return 0

        var l = 0
        var h = lrcData.entrySize
        var mid: Int
        var startTime: Long

        while (l <= h) {
            mid = (l + h) / 2
            startTime = lrcData.getLyricInfo(mid).startTime
            if (time < startTime) {
                h = mid - 1
            } else if (mid + 1 >= lrcData.entrySize || time < lrcData.getLyricInfo(mid + 1).startTime) {
                return mid
            } else {
                l = mid + 1
            }
        }

        return 0
    }

    /**
     * Scores line index when the tracked line changed (break) or the position has passed that
     * line's end time. Nothing is scored while the tracked line is index 0.
     */
    private fun onLineProgress(`break`: Boolean, index: Int, hardPass: Boolean) {
        if (lyricIndex > 0) {
            val lyricInfo = lrcData?.getLyricInfo(index)?.lyricLineInfo?.get(0)
            // The end time of the line's first word entry serves both as the pass check and as the
            // once-only key.
            if (lineEndTime != lyricInfo?.endTime ?: 0 &&
                (`break` || lrcPosition > (lyricInfo?.endTime ?: 0))) {
                lineEndTime = lyricInfo?.endTime ?: 0
                // markedStage returns the helper's score for the stage just completed, or 0
                // without a helper.
                var sc = pitchHelper?.markPitch?.markedStage() ?: 0
                totalScore += sc
                if (index >= maxLineIndex) {
                    lineFinished = true
                    // Setting lineFinished stops further lyric scoring and position delivery, and
                    // the final total comes from the helper rather than the running sum.
                    totalScore = pitchHelper?.markPitch?.markedScore() ?: 0
                    scoreRecord?.append(sentenceIndex)?.append("-")?.append(sc)
                    songInfo?.curSong?.let { submitScoreLevel(it.songId, sc) }/* 提交所有评分 */

                } else {
                    // Posts the line score locally, broadcasts it (only a role-3 singer actually
                    // sends), records it and advances the sentence counter.
                    messageHandler.obtainMessage(UPDATE_LINE, sc, totalScore).sendToTarget()
                    sendScoreMessage(sc, totalScore, 3, "sentenceScore")
                    scoreRecord?.append(sentenceIndex)?.append("-")?.append(sc)?.append(",")
                    sentenceIndex++
                }
            }
        }
    }

    /**
     * 更新歌词进度
     */
    fun updateLyricPosition(position: Long) {
        if (!hasLyric() || lineFinished) return
        lrcPosition = position
        // 取出进度对应的歌词信息
        val index = findLineIndex(position.toFloat())
        // When the line changes, the old line is scored first with break set, then the tracked
        // index moves.
        if (index != lyricIndex) {
            onLineProgress(true, lyricIndex, false)
            lyricIndex = index
        } else {
            onLineProgress(false, lyricIndex, false)
        }
    }


    private fun hasLyric(): Boolean {
        return lrcData?.hasLyric() == true
    }

    val isLineFinished: Boolean
        get() = lineFinished

    /**
     * Only submits when a room id resolves. The payload is scoreRecord plus ":" and pickId,
     * encrypted with StarringCrypt.e and Base64-encoded without line wraps.
     */
    private fun submitScoreLevel(songId: String?, sc: Int) {
        val map = mutableMapOf<String, Any>()
        AlleTorDriverRegistry.resolveDriver(driver = alleTorDriver)?.roomId?.let {
            map["roomId"] = it
            songId?.let { id -> map["songId"] = id }
            map["lineTotal"] = 100
            val secretKey = "SCORE_KEY_000000".toByteArray()
            val iv = "SCORE_IV_0000000".toByteArray()
            // The append also modifies scoreRecord itself.
            val plainText = scoreRecord?.append(":")?.append(pickId)?.toString()?.toByteArray()
                ?: byteArrayOf()
            val encrypted = StarringCrypt.e(secretKey, iv, plainText)
            map["result"] = Base64.encodeToString(encrypted, Base64.NO_WRAP)
            AlleTorRequests.calKtvScoreLevel(map)
                .subscribe(object : HttpSubscriber<RequestResult<KtvScoreLevelBean>>() {
                    override fun success(result: RequestResult<KtvScoreLevelBean>?) {
                        // The reply is applied only if songId still matches the current song.
                        if (songInfo != null && songInfo?.curSong != null &&
                            songId == songInfo?.curSong?.songId
                        ) {
                            val data = result?.data
                            if (result?.result == true && data != null) {
                                val level = data.levelShow
                                scoreLevel = parseGradeLevel(level)
                                callBack?.onLineFinish(scoreLevel, totalScore)
                                // Broadcasts the final grade to listeners, sending -1 when no
                                // level was parsed.
                                sendScoreMessage(sc, totalScore, scoreLevel ?: -1, "totalScore")
                            } else {
                                // Any result that is unsuccessful or has no data ends the song
                                // with the -1 error level.
                                handleSongFinished(songId)
                            }
                        }
                        logInfo(this, "ktv player", "calKtvScoreLevel success songId:$songId result:${result?.result} levelShow:${result?.data?.levelShow}")

                    }

                    override fun error(code: Int, msg: String?) {
                        handleSongFinished(songId)
                        logInfo(this, "ktv player", "calKtvScoreLevel error")
                    }
                })
            logInfo(this, "ktv player", "start calKtvScoreLevel")
        }

    }

    /**
     * ktv评分等级（0 S、1 A、2 B、3 C）
     * @param grade String="S"，"A"," B"," C"
     * @return Int -1对应方案未命中
     */
    private fun parseGradeLevel(grade: String?): Int {

        // Null or any other string maps to -1, the same value handleSongFinished reports on
        // failure.
        return when (grade) {
            "S" -> 0
            "A" -> 1
            "B" -> 2
            "C" -> 3
            else -> -1
        }
    }

    private fun sendPitchMessage(pitch: Float) {
        // Only a singer whose role is 3 broadcasts pitch, as UTF-8 JSON that onReceiveCustomMsg
        // parses on the receiving side.
        if (!isSinger || role != 3)
            return
        val entity = KTVMsgScoreInfo()
        entity.currentPitch = pitch.toString()
        entity.action = "currentPitch"
        val sendMessage = GsonUtils.entityToJson(entity)
        val sendUTF8 = sendMessage.toByteArray(StandardCharsets.UTF_8)
        RoomChatEngineManager.getInstance().sendMessage(sendUTF8)
    }

    private fun sendScoreMessage(
        sc: Int,
        totalScore: Int,
        scoreLevel: Int,
        action: String
    ) {
        // Uses the same sender rule as sendPitchMessage, so other roles score only locally.
        if (!isSinger || role != 3) {

            return
        }
        val entity = KTVMsgScoreInfo()
        entity.action = action
        entity.scoreLevel = scoreLevel.toString()
        entity.totalScore = totalScore.toString()
        entity.sentenceScore = sc.toString()
        val sendMessage = GsonUtils.entityToJson(entity)
        val sendUTF8 = sendMessage.toByteArray(StandardCharsets.UTF_8)
        RoomChatEngineManager.getInstance().sendMessage(sendUTF8)
        logInfo(this, "ktv player", "send score sentenceScore:$sc totalScore:$totalScore")

    }

    private fun isPitchSupported(): Boolean {
        // Pitch scoring needs non-plugin mode and the pitch switch; devices below Android O also
        // need the V8 switch.
        val isLowVersion = Build.VERSION.SDK_INT < Build.VERSION_CODES.O
        return !KtvPlugin.isPluginMode(alleTorDriver) && SwitchUtil.isKtvPitchEnabled() && (!isLowVersion || SwitchUtil.isKtvPitchV8Enabled())
    }

    private fun initPitchHelper() {
        // Created at most once per song, because reset nulls the helper.
        if (pitchHelper == null) {
            pitchHelper = AEPitchHelper { pitch: Float -> this.onPitchDetected(pitch) }
            logInfo(this, "ktv player", "initPitchHelper")
        }
    }

    private fun onPitchDetected(pitch: Float) {
        if (lineFinished || !micOpen) return
        // Local pitch is shown only when reference pitches are loaded, but it is still broadcast
        // through sendPitchMessage.
        val hasPitch = (pitchStorage != null && pitchStorage?.pitches?.isNotEmpty() == true)
        if (hasPitch) {
            /* 添加上标识 */
            messageHandler.obtainMessage(UPDATE_PITCH, pitch).sendToTarget()
        }
        sendPitchMessage(pitch)
    }

    private fun applyInEarMonitoring() {
        val song = AlleTorDriverRegistry.resolveDriver(driver = alleTorDriver)?.getX(RoomBlocks.myKtvSongBlock)
        // Runs only when the current song block enables in-ear monitoring, and then follows the
        // mic state.
        if (song != null && song.inEarMonitoring) {
            RoomChatEngineManager.getInstance().enableInEarMonitoring(micOpen)
        }
    }

    /**
     * 在主线程分发播放进度、音调和单句评分
     */
    private val messageHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                UPDATE_AUDIO_POSITION -> {
                    //如果这里是已经结束的状态了则不响应进度更新
                    if (!lineFinished) {
                        // The pickId and role checks repeat here because either may change between
                        // posting and handling.
                        val bean = msg.obj as? KtvUpdatePositionBean
                        if (bean != null) {
                            //异常情况，下句的回调到了再回调进度
                            if (!bean.pickId.isNullOrEmpty() && bean.pickId != this@KtvPlayerManager.pickId) return
                            //演唱状态有变，不做回调
                            if (bean.isRemoteSource && role != 2 || !bean.isRemoteSource && role == 2)
                                return
                            callBack?.onAudioPositionChange(bean.position, bean.pickId)
                        }
                    }
                }

                UPDATE_LINE -> {
                    // arg1 carries the sentence score and arg2 the running total.
                    callBack?.onLineUpdate(msg.arg1, msg.arg2)
                }

                UPDATE_PITCH -> {
                    val pitch = msg.obj as? Float
                    pitch?.let {
                        callBack?.onPitchUpdate(it)
                    }
                }
            }
        }
    }

    /**
     * 在主线程处理演唱结束评分
     */
    private fun runOnMain(scoreLevel: Int, totalScore: Int) {
        val task: Runnable = LineFinishTask(totalScore, scoreLevel)
        // Runs inline when already on the main looper; otherwise it posts the task to the main
        // handler.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            LightExecutor.getMainHandler().post(task)
        } else {
            task.run()
        }
    }

    private inner class LineFinishTask(private val totalScore: Int, private val scoreLevel: Int) :
        Runnable {
        override fun run() {
            // Marks the song finished so later positions and lyric progress are ignored.
            this@KtvPlayerManager.lineFinished = true
            this@KtvPlayerManager.totalScore = totalScore
            this@KtvPlayerManager.scoreLevel = scoreLevel
            callBack?.onLineFinish(scoreLevel, totalScore)
        }
    }

    private inner class MicStateObserver : IObserver<MicState> {
        override fun onChanged(micState: MicState?) {
            micState?.let {
                // On close, the helper pauses and a zero pitch is broadcast; on open, pitchActive
                // makes the next position restart detection.
                if (it.isMicClosed || it.isMicBanned) {
                    micOpen = false
                    pitchHelper?.pause()
                    sendPitchMessage(0f)
                    applyInEarMonitoring()
                    logInfo(this,"ktv player","mic close pitch pause")
                } else {
                    micOpen = true
                    pitchActive = true
                    applyInEarMonitoring()
                    logInfo(this,"ktv player","mic open pitch open")
                }
            }
        }
    }

    private fun handleSongFinished(songId: String?) {
        // Uses the same current-song check as the success path, so a failure for an earlier song
        // is ignored.
        if (songInfo != null && songInfo?.curSong != null &&
            songId == songInfo?.curSong?.songId
        ) {
            // Signals failure to callBack with a level of -1 and the current total.
            scoreLevel = -1 /* 发出错误信号 */
            callBack?.onLineFinish(scoreLevel, totalScore)
        }
    }

    interface KtvPlayerManagerCallBack {
        //下句更新
        fun onLineUpdate(sentenceScore: Int, totalScore: Int)
        fun onAudioPositionChange(position: Long, pickId: String?)
        /**
         * Receives scoreLevel -1 when grading fails, otherwise 0 to 3 as mapped by
         * parseGradeLevel.
         */
        fun onLineFinish(scoreLevel: Int?, totalScore: Int)
        fun onPitchUpdate(p: Float)
        fun onPlayingStateChange(play: Boolean)
    }

    /**
     * These are the what codes for messageHandler; they only need to differ from each other.
     */
    companion object {
        private const val UPDATE_LINE = 2
        private const val UPDATE_PITCH = 1
        private const val UPDATE_AUDIO_POSITION = 0
    }
}
