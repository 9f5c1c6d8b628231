/*
 * Plays chat and group voice messages one after another from an in-memory queue, using one shared
 * audio player. playMessage gets the audio payload and either plays a local file through playFile
 * or fetches it in downloadAndPlay, which calls playMessage again when the download finishes. When
 * the player reports completion, VoicePlayListener posts to PlayerHandler, which stops playback
 * and moves on with playNext. The current message, queue position, playing id and retry count are
 * held in the singleton and changed by all of these paths.
 */
package cn.syvefen.android.component.cg.groupChat.utils

import android.media.MediaPlayer
import android.net.Uri
import android.os.Message
import android.text.TextUtils
import app.context.AppHolder
import app.eventbus.EventBusHelper
import app.model3.CameraMessage
import app.prefs.SharePrefs
import app.rxutil.RxUtils2
import cn.syvefen.android.chat.track.AppEventUtilsV2
import cn.syvefen.android.chat.utils.ImMessageUtils
import cn.syvefen.android.client.component.middle.platform.utils.AudioPlayer2
import cn.syvefen.android.client.component.middle.platform.utils.IAudioPlayListener
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.message.BizMessage
import cn.syvefen.android.lib.common.utils.DownloadUtils
import cn.syvefen.android.lib.common.utils.StringUtils
import cn.syvefen.android.square.compoentservice.OriMusicService
import cn.syvefen.imlib.IMManager
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.AudioMsg
import cn.syvefen.imlib.msg.chat.ChatMessage
import cn.syvefen.imlib.msg.group.GroupMsg
import cn.syvefen.lib.basic.app.MartianApp
import cn.syvefen.lib.basic.utils.FileUtil
import cn.syvefen.lib.storage.helper.StorageDirs
import cn.cynevel.android.component.SoulRouter
import cn.quadavan.android.starringpower.StarringPowerful
import io.github.lizhangqu.coreprogress.ProgressUIListener
import app.util2.WeakHandler
import java.io.File
import java.lang.ref.WeakReference

/**
 * 语音消息播放
 */
object VoiceMessagePlayer {
    /**
     * Message most recently chosen for playback; playMessage compares its id with a new request so
     * that a second tap on the same message stops it.
     */
    private var currentMessage: ImMessage? = null
    private var chatListRef: WeakReference<List<ChatMsgEntity>>? = null
    /**
     * Index into voiceMessages; playNext increments it and resets it to 0 after the last entry.
     */
    private var playingPosition = 0
    private val voiceMessages = ArrayList<ImMessage>()
    /**
     * Id of the message handed to the player. When it is null or empty, stopPlayback returns right
     * after notifying the driver.
     */
    private var playingMsgId: String? = null
    private var handler: VoiceMessagePlayer.PlayerHandler? = null
    /**
     * Download attempts for the current item, capped at 2 in downloadAndPlay and reset when the
     * file is found or the item is skipped.
     */
    private var retryCount = 0
    private var isPlaying = false

    init {
        // The handler is created asynchronously on the main thread, so the handler!! in onComplete
        // relies on this having run before any playback completes.
        RxUtils2.runOnMain { handler = PlayerHandler(this) }
    }

    private fun getLocalPath(remoteUrl: String): String {
        if (remoteUrl.contains("/")) {
            val externalDir = StorageDirs.getExternalFilesDir(AppHolder.getContext(), null)!!
            return externalDir.absolutePath + "/" + "." + remoteUrl.substring(remoteUrl.lastIndexOf("/") + 1) + ".audio"
        }
        val externalDir: File = StorageDirs.getExternalCacheDir(AppHolder.getContext(), "soul/Video")!!
        return externalDir.absolutePath + "/" + "." + remoteUrl + ".audio"
    }

    /**
     * Passing the last queued message resets the position to 0 and stops instead of looping. With
     * an empty queue, the position becomes 1, which is at least the size of 0, so playback stops.
     */
    private fun playNext() {
        playingPosition++
        if (voiceMessages.size <= playingPosition) {
            playingPosition = 0
            stopPlayback()
        } else {
            playMessage(voiceMessages[playingPosition])
        }
    }

    private fun playFile(localPath: String) {
        isPlaying=false
        try {
            // A missing file returns silently, without playing or advancing.
            if (!File(localPath).exists()) return
            // Set before play starts so that stopPlayback treats playback as active.
            playingMsgId = currentMessage!!.msgId
            AudioPlayer2.getInstance().play(
                MartianApp.getInstance(),
                Uri.fromFile(File(localPath)),
                SharePrefs.getNotifyOpenFlag("SPEAKER") == 0,
                VoicePlayListener()
            )
            if (chatListRef != null) {
                val companion = GroupChatDriver.Companion
                companion.getInstance()?.let { it.dispatchMessage(BizMessage.LIST_REFRESH) }
            }
            // A message from someone else that is not yet acknowledged is appended to the chat
            // manager once its playback starts.
            if (ImMessageUtils.isSentByOther(currentMessage)
                && currentMessage?.isAck == 0
            ) {
                IMManager.getInstance().getChatManager().appendMessage(currentMessage?.from, currentMessage)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // On failure the player is stopped and the queue advances, so one broken file does not
            // halt the sequence.
            stopPlayback()
            playNext()
        }
    }

    private fun playMessage(message: ImMessage) {
        isPlaying=false
        // Background music is paused before any voice message starts.
        SoulRouter.instance().service(OriMusicService::class.java)!!.pauseWithStatus()
        // Requesting the message already loaded in the player stops it instead of restarting it.
        if (currentMessage != null
            && currentMessage!!.msgId == message.msgId
            && AudioPlayer2.getInstance().uri != null
        ) {
            stopPlayback()
            return
        }
        currentMessage = message
        // Type 10 messages take the group path through GroupBizUtil; any other type is cast from
        // the chat content.
        val audioMsg: AudioMsg? = if (message.msgType == 10) {
            GroupBizUtil.toAudioMsg(message)
        } else {
            message.chatMessage.msgContent as AudioMsg
        }
        if (audioMsg == null) return
        // Status 2 always goes through the download path and ignores localUrl. Other statuses play
        // localUrl when it is set.
        if (message.msgStatus == 2) {
            downloadAndPlay(message, audioMsg)
        } else {
            if (!StringUtils.isEmpty(audioMsg.localUrl)) {
                playFile(audioMsg.localUrl)
            } else downloadAndPlay(message, audioMsg)
        }
    }

    private fun downloadAndPlay(message: ImMessage, audioMsg: AudioMsg) {
        val audioLocalFile = getLocalPath(audioMsg.url)
        // An already cached file skips the download and resets retryCount.
        if (!File(audioLocalFile).exists()) {
            // Each call made while the file is missing starts one download. After two attempts the
            // counter resets and playNext skips the item.
            if (retryCount < 2) {
                retryCount++
                DownloadUtils.download(audioMsg.url, getLocalPath(audioMsg.url), object : ProgressUIListener() {
                    override fun onUIProgressChanged(
                        numBytes: Long,
                        totalBytes: Long,
                        percent: Float,
                        speed: Float
                    ) {
                    }

                    // Re-enters playMessage to play the fetched file, then reports the file
                    // signature by message type.
                    override fun onUIProgressFinish() {
                        playMessage(message)
                        if (message.msgType == 10) {
                            val groupMsg = message.groupMsg
                            reportGroupAudio(groupMsg, audioMsg)
                        } else {
                            val chatMsg = message.chatMessage
                            reportChatAudio(chatMsg, audioMsg)
                        }
                    }
                })
            } else {
                retryCount = 0
                playNext()
            }
        } else {
            retryCount = 0
            playFile(getLocalPath(audioMsg.url))
        }
    }

    /**
     * Reports the signature of the local file, computed with the message's audioMsgTime (0 when it
     * is missing or not numeric), next to the signature stored on the message. An empty string is
     * sent when either value is absent.
     */
    private fun reportChatAudio(chatMsg: ChatMessage, audioMessage: AudioMsg) {
        val file = java.io.File(getLocalPath(audioMessage.url)).takeIf { it.exists() }
        val audioMsgTime = chatMsg.getStringTransExt("audioMsgTime")?.toLongOrNull() ?: 0L
        val audioFileSign = if (file != null) StarringPowerful.computeFileSign(file, audioMsgTime) else ""
        val audioOriginFileSign = chatMsg.getStringTransExt("audioFileSign")
        AppEventUtilsV2.trackVoiceFileReplace(
            audioMessage.url,
            audioFileSign ?: "",
            audioOriginFileSign ?: ""
        )
    }

    /**
     * The group variant reads both values from dataMap. It reports nothing when the map or the
     * time is missing or empty. A non-numeric time throws inside the try and is only logged.
     */
    private fun reportGroupAudio(groupMsg: GroupMsg, audioMessage: AudioMsg) {
        if (groupMsg.dataMap == null) return
        try {
            val file = java.io.File(getLocalPath(audioMessage.url)).takeIf { it.exists() }
            val stringTime = groupMsg.dataMap["audioMsgTime"] ?: return
            if (TextUtils.isEmpty(stringTime)) return
            val audioFileSign = if (file != null) StarringPowerful.computeFileSign(file, stringTime.toLong()) else ""
            val audioOriginFileSign =
                groupMsg.dataMap["audioFileSign"]
            AppEventUtilsV2.trackVoiceFileReplace(
                audioMessage.url,
                audioFileSign ?: "",
                audioOriginFileSign ?: ""
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun stopPlayback() {
        val companion = GroupChatDriver.Companion
        // VOICE_PLAY_COMPLETE is dispatched on every call, even when nothing is playing.
        companion.getInstance()?.let { it.dispatchMessage(BizMessage.VOICE_PLAY_COMPLETE) }
        if (StringUtils.isEmpty(playingMsgId)) return
        playingMsgId = ""
        try {
            AudioPlayer2.getInstance().stop()
            if (chatListRef != null) {
                companion.getInstance()?.let { it.dispatchMessage(BizMessage.LIST_REFRESH) }
            }
            EventBusHelper.post(CameraMessage(207))
        } catch (e: Exception) {
        }
    }

    /**
     * Holds its host weakly. Any message it receives stops the current playback and advances the
     * queue, so advancing runs on the handler's thread rather than inside the player callback.
     */
    class PlayerHandler(host: VoiceMessagePlayer?) :
        WeakHandler<VoiceMessagePlayer>(host) {
        override fun onFirstMessage(host: VoiceMessagePlayer, msg: Message) {
            super.onFirstMessage(host, msg)
            VoiceMessagePlayer.stopPlayback()
            VoiceMessagePlayer.playNext()
        }
    }

    class VoicePlayListener : IAudioPlayListener {
        override fun onStart(player: MediaPlayer) {
            SoulRouter.instance().service(OriMusicService::class.java)!!.pauseWithStatus()
        }

        override fun onComplete(player: MediaPlayer) {
            // Completion advances the queue through the handler, then resumes background music and
            // tells the driver that playback completed.
            handler!!.sendStartMessage()
            SoulRouter.instance().service(OriMusicService::class.java)!!.resumeWithStatus()

            val companion = GroupChatDriver.Companion
            companion.getInstance()?.let { it.dispatchMessage(BizMessage.VOICE_PLAY_COMPLETE) }
        }

        /**
         * A stop reported by the player resumes music but does not advance the queue.
         */
        override fun onStop(player: MediaPlayer) {
            SoulRouter.instance().service(OriMusicService::class.java)!!.resumeWithStatus()
        }
    }
}
