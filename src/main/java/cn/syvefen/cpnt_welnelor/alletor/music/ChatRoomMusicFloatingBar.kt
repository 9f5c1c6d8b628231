/*
 * Shows a floating music bar in a chat room and keeps its playback state in step with the room's
 * shared music block, with server requests and with EventBus events. Clicks go through
 * sendMusicOperation, which asks the server first and only on success calls startMusic or
 * pauseOrStopMusic. Only the owner drives the media engine, while the music block fields are
 * written for every viewer. Listening time is measured from playStartTime, and trackMusicPlayEnd
 * reports it. setDataBus has to run first, because every step finds its driver through dataBus.
 */
package cn.syvefen.cpnt_welnelor.alletor.music

import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import app.analytics.ChatRoomAnalytics
import app.eventbus.EventBusHelper
import app.http.HttpCallback
import app.party.api.AlleTorRequests
import app.profile.UserSession
import app.util2.ToastUtils
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.lib.media.zego.RoomChatEngineManager
import cn.syvefen.android.lib.media.zego.interfaces.IMusicPlayCallback
import cn.syvefen.cpnt_welnelor.bean.MusicAction
import cn.syvefen.cpnt_welnelor.bean.MusicHandleEvent
import cn.syvefen.cpnt_welnelor.bean.OptFavoriteMusicBean
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.myInfoInRoom
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.isOwnerOrManager
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.ui.chatroom.music.lib.BaseMusicFloatingBar
import cn.syvefen.cpnt_welnelor.ui.chatroom.music.lib.IMusicViewHandleListener
import com.quarolor.component.componentlib.service.publish.bean.SongInfoModel
import org.greenrobot.eventbus.Subscribe

/**
 * 悬浮音乐条，负责同步 Block Data 与 EventBus 的播放状态。
 */
public class ChatRoomMusicFloatingBar(
    context: Context,
    attrs: AttributeSet?,
) : BaseMusicFloatingBar(context, attrs), IMusicViewHandleListener, IMusicPlayCallback {

    /**
     * Every driver lookup goes through this bus, so while it is null each block read and write
     * quietly does nothing.
     */
    private var dataBus: DataBus? = null
    /**
     * This is a local snapshot of the block's added list. Callers refresh it before they rely on
     * it, because the block can change under it.
     */
    private var playlist: List<SongInfoModel?>? = null
    private var currentSong: SongInfoModel? = null
    /**
     * This is the position of currentSong in playlist. playNextSong and startMusic recompute it,
     * and resetView resets it to 0.
     */
    private var playlistIndex = 0

    /**
     * A value of 0 means no listening period is being timed, and trackMusicPlayEnd relies on that
     * to report each period once.
     */
    private var playStartTime = 0L
    private var playStopTime = 0L

    /**
     * The stored flag key is prefixed with the current user's id, so each user keeps a separate
     * guide-tip flag.
     */
    private val showGuideTipsKey = "is_show_guide_tips"
    /**
     * Handler() binds to the looper of the thread that builds the view, and onPlayEnd posts its
     * work there.
     */
    private val mainHandler = Handler()

    /**
     * 当前播放歌曲，读写转发到 [currentSong]。
     */
    var mCurrentInfoModel: SongInfoModel?
        get() = currentSong
        set(value) {
            currentSong = value
        }

    /**
     * Seeds playlist and currentSong from the music block. A null bus or a missing block leaves
     * both null.
     */
    fun setDataBus(bus: DataBus?) {
        dataBus = bus
        val musicInfo = getAlleTorDriver(bus)?.getX(RoomBlocks.musicInfoBlock)
        playlist = musicInfo?.musicAdded
        currentSong = musicInfo?.currentSong
    }

    override fun clickMore() {
        getAlleTorDriver(dataBus)?.getContainer()?.sendBlockMessage(BlockMessage.MSG_SHOW_MUSIC_ADD_DIALOG)
    }

    /**
     * Reloads the playlist so that the next song comes from the current block contents. Skipping
     * also dismisses the guide tip for good, by saving false under the user-specific key.
     */
    override fun clickNext() {
        val driver = getAlleTorDriver(dataBus)
        playlist = driver?.getX(RoomBlocks.musicInfoBlock)?.musicAdded
        if (mGuideTips?.visibility == View.VISIBLE) {
            showGuideTips(false)
            SKV.single().putBoolean(UserSession.getCurrentUserIdEcpt() + showGuideTipsKey, false)
        }
        // The listening time of the outgoing song is reported before currentSong changes, so the
        // report carries that song's id.
        trackMusicPlayEnd()
        playNextSong()
    }

    override fun playBtnClick() {
        // isResume comes from the base bar, so the same button either resumes or starts over.
        sendMusicOperation(currentSong, 1, isResume)
    }

    override fun pauseBtnClick() {
        sendMusicOperation(currentSong, 0, false)
    }

    override fun resumeBtnClick() {
        sendMusicOperation(currentSong, 1, true)
    }

    override fun onPlayStart() {
    }

    override fun onPlayPaused() {
    }

    override fun onPlayResumed() {
    }

    /**
     * When a song finishes, the same currentSong is played again from the start, and a new timing
     * period begins. The guide tip shows only for an owner or manager whose flag is unset, which
     * defaults to true. Because the flag is then written false, the tip appears after at most one
     * song end.
     */
    override fun onPlayEnd() {
        mainHandler.post {
            val driver = getAlleTorDriver(dataBus)
            val showGuide = driver?.isOwnerOrManager() == true &&
                SKV.single().getBoolean(UserSession.getCurrentUserIdEcpt() + showGuideTipsKey, true)
            showGuideTips(showGuide)

            // Stopping first and recording the end time close out the old period before playMusic
            // and the new playStartTime begin the next one.
            RoomChatEngineManager.getInstance().stopMusic()
            trackMusicPlayEnd()
            RoomChatEngineManager.getInstance().playMusic(this, currentSong?.songUrl)
            playStartTime = System.currentTimeMillis()
            getAlleTorDriver(dataBus)
                ?.getX(RoomBlocks.musicInfoBlock)
                ?.currentSongPlayStatus = "1"

            SKV.single().putBoolean(UserSession.getCurrentUserIdEcpt() + showGuideTipsKey, false)
            reportMusicAction(MusicAction.MUSIC_LOP.actionType, currentSong?.songMId.orEmpty(), currentSong?.songId ?: 0)
        }
    }

    @Subscribe
    fun handleMusicItemClickEvent(event: MusicHandleEvent) {
        when (event.type) {
            1 -> {
                val driver = getAlleTorDriver(dataBus)
                playlist = driver?.getX(RoomBlocks.musicInfoBlock)?.musicAdded
                // Playback starts only when the added song is the only entry. The report below
                // carries currentSong, and this branch updates it only in that one-song case.
                if (playlist?.size == 1) {
                    isPause = false
                    isPlaying = true
                    isResume = false
                    currentSong = event.song
                    sendMusicOperation(playlist?.get(0), 1, false)
                }
                reportMusicAction(MusicAction.ADD_MUSIC.actionType, currentSong?.songMId.orEmpty(), currentSong?.songId ?: 0)
            }

            2 -> {
                val driver = getAlleTorDriver(dataBus)
                playlist = driver?.getX(RoomBlocks.musicInfoBlock)?.musicAdded
                currentSong = event.song
                isPause = false
                isPlaying = true
                isResume = false
                // Unlike the buttons, this path skips sendMusicOperation and starts the song
                // directly.
                startMusic(currentSong, false)
                reportMusicAction(MusicAction.PLAY_MUSIC.actionType, currentSong?.songMId.orEmpty(), currentSong?.songId ?: 0)
            }

            3 -> {
                val driver = getAlleTorDriver(dataBus)
                driver?.getX(RoomBlocks.musicInfoBlock)?.let {
                    // Only the local playlist is refreshed. currentSong stays as it was, even if
                    // it was the song deleted.
                    playlist = it.musicAdded
                }
                reportMusicAction(MusicAction.DEL_MUSIC.actionType, currentSong?.songMId.orEmpty(), currentSong?.songId ?: 0)
            }

            4 -> {
                showPauseView()
                pauseOrStopMusic(null)
            }

            5 -> {
                showStartPlay()
                startMusic(event.song, true)
            }

            else -> {
                // 其他类型事件无需处理
            }
        }
    }

    override fun onShow() {
        super.onShow()
        EventBusHelper.register(this)
        setOnMusicHandleListener(this)
        // Taps within 500 ms of the previous tap are ignored, and every tap updates the stored
        // time. With taps at 0, 300 and 700 ms, only the first opens the dialog, because 700 − 300
        // = 400.
        mMusicThumb?.let { thumb ->
            thumb.setOnClickListener {
                // 500ms 内的重复点击忽略
                val now = System.currentTimeMillis()
                if (now - thumb.getLastClickTime() >= 500L) {
                    getAlleTorDriver(dataBus)?.getContainer()?.sendBlockMessage(BlockMessage.MSG_SHOW_MUSIC_ADD_DIALOG)
                }
                thumb.setLastClickTime(now)
            }
        }
        RoomChatEventUtilsV2.trackMusicIconExp()
    }

    /**
     * Clearing mPlayingMusicUrl makes a later refreshPlaybackState with status "0" leave isPause
     * false.
     */
    override fun resetView() {
        super.resetView()
        currentSong = null
        playlistIndex = 0
        getAlleTorDriver(dataBus)?.getX(RoomBlocks.musicInfoBlock)?.mPlayingMusicUrl = ""
    }

    override fun destroyViewAndData() {
        // The listening time is reported before super clears the view, while currentSong still
        // names the song.
        trackMusicPlayEnd()
        super.destroyViewAndData()
        EventBusHelper.unregister(this)
        // Resets the shared block so that the status, the current song and the added list all
        // start empty for the next session.
        val musicInfoBlock  = getAlleTorDriver(dataBus)?.getX(RoomBlocks.musicInfoBlock)
        musicInfoBlock?.apply {
            currentSongPlayStatus = null
            currentSong = null
            musicAdded.clear()
        }
    }

    /**
     * Unregisters here as well, so the EventBus subscription also ends when the view leaves the
     * window without destroyViewAndData.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBusHelper.unregister(this)
    }

    /**
     * A type of 1 asks the server to play, and any other type asks it to pause. A null song
     * returns before any request. Local playback changes only when the server result is true;
     * otherwise a failure toast appears. Only onNext is overridden.
     */
    private fun sendMusicOperation(song: SongInfoModel?, type: Int, isResume: Boolean) {
        song ?: return
        val driver = getAlleTorDriver(dataBus)
        val params = mapOf<String, Any>(
            "roomId" to driver?.roomId.orEmpty(),
            "musicId" to song.songId,
            "musicMId" to song.songMId,
            "type" to type
        )
        AlleTorRequests.playMusic(params, object : HttpCallback<OptFavoriteMusicBean>() {
            override fun onNext(bean: OptFavoriteMusicBean?) {
                if (bean?.result == true) {
                    if (type == 1) startMusic(song, isResume) else pauseOrStopMusic(song)
                } else {
                    ToastUtils.showFormattedText("播放失败~~")
                }
            }
        })
    }

    /**
     * Returns at once when no period is open, so repeated calls report once. Duration is whole
     * seconds: 125400 ms becomes "125".
     */
    private fun trackMusicPlayEnd() {
        if (playStartTime == 0L) return
        playStopTime = System.currentTimeMillis()
        val duration = ((playStopTime - playStartTime) / 1000).toInt().toString()
        ChatRoomAnalytics.trackListenMusicPlayEnd(duration, currentSong?.songMId.orEmpty())
        playStartTime = 0L
        playStopTime = 0L
    }

    private fun reportMusicAction(actionType: Int, musicMId: String, musicId: Long) {
        val params = mapOf<String, Any>(
            "actionType" to actionType,
            "musicMId" to musicMId,
            "musicId" to musicId
        )
        // Success is ignored. On an error the server's message is shown as a toast, or an empty
        // string if it is null.
        AlleTorRequests.upMusicAction(params, object : HttpCallback<Any>() {
            override fun onNext(data: Any?) {
                // no-op
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                super.onError(errorCode, errorMsg)
                ToastUtils.showFormattedText(errorMsg.orEmpty())
            }
        })
    }

    /**
     * Moves to the song after currentSong and wraps around at the end. With 3 songs and the
     * current one at index 2, 2 + 1 = 3 becomes 3 % 3 = 0. If currentSong is not in the list,
     * indexOf gives −1, so index 0 is chosen. A null or empty playlist keeps currentSong, but the
     * request and the skip report are still sent.
     */
    private fun playNextSong() {
        playlist?.takeIf { it.isNotEmpty() }?.let { list ->
            playlistIndex = list.indexOf(currentSong) + 1
            if (playlistIndex >= list.size) {
                playlistIndex %= list.size
            }
            currentSong = list[playlistIndex]
        }
        sendMusicOperation(currentSong, 1, false)
        reportMusicAction(MusicAction.SKIP_MUSIC.actionType, currentSong?.songMId.orEmpty(), currentSong?.songId ?: 0)
    }

    /**
     * 开始播放歌曲，owner 驱动真正的媒体播放。
     */
    fun startMusic(song: SongInfoModel?, isResume: Boolean) {
        val driver = getAlleTorDriver(dataBus)
        // Only the owner touches the media engine. A resume keeps the current cover, index and
        // song, while a fresh start restarts playback with the new song.
        if (driver?.myInfoInRoom?.isOwner() == true) {
            if (isResume) {
                RoomChatEngineManager.getInstance().resumeMusic()
            } else {
                RoomChatEngineManager.getInstance().stopMusic()
                RoomChatEngineManager.getInstance().playMusic(this, song?.songUrl)
                loadCover(song?.songPic)
                val idx = playlist?.indexOf(song)
                // The elvis fallback gives 0 when the playlist is null.
                playlistIndex = (idx == -1).select(0, playlist?.indexOf(song)) ?: 0
                currentSong = song
            }
            // Timing restarts on both resume and fresh start.
            playStartTime = System.currentTimeMillis()
            showStartPlay()
            isPlaying = true
            isPause = false
        }

        // The block fields are written for every viewer, not only the owner, and they record the
        // song as playing with status "1".
        val musicInfo = getAlleTorDriver(dataBus)?.getX(RoomBlocks.musicInfoBlock)
        musicInfo?.apply {
            currentSongPlayStatus = "1"
            currentSong = song
            songFromServer = song
        }
        getAlleTorDriver(dataBus)
            ?.getX(RoomBlocks.musicInfoBlock)
            ?.mPlayingMusicUrl = song?.songUrl.orEmpty()
    }

    /**
     * 暂停播放歌曲：owner 暂停媒体播放，owner 或管理员把播放状态记为暂停。
     */
    fun pauseOrStopMusic(song: SongInfoModel?) {
        val driver = getAlleTorDriver(dataBus)
        // The owner pauses the engine and closes the timing period. A manager only marks the block
        // status "0", and other members change nothing.
        if (driver?.myInfoInRoom?.isOwner() == true) {
            RoomChatEngineManager.getInstance().pauseMusic()
            trackMusicPlayEnd()
            val musicInfo = getAlleTorDriver(dataBus)?.getX(RoomBlocks.musicInfoBlock)
            musicInfo?.currentSongPlayStatus = "0"
        } else if (getAlleTorDriver(dataBus)?.myInfoInRoom?.isManager() == true) {
            val musicInfo = getAlleTorDriver(dataBus)?.getX(RoomBlocks.musicInfoBlock)
            musicInfo?.currentSongPlayStatus = "0"
        }
    }

    /**
     * 刷新当前播放状态，UI 根据远端数据做展示。
     */
    fun refreshPlaybackState(song: SongInfoModel?) {
        if (song == null) {
            isPlaying = false
            isPause = false
            isResume = false
            return
        }
        val musicInfo = getAlleTorDriver(dataBus)?.getX(RoomBlocks.musicInfoBlock)
        when (musicInfo?.currentSongPlayStatus) {
            "0" -> {
                showPauseView()
                val hasUrl = getAlleTorDriver(dataBus)
                    ?.getX(RoomBlocks.musicInfoBlock)
                    ?.mPlayingMusicUrl
                    ?.isNotEmpty() == true
                // A pause counts only while a playing URL is still recorded. After resetView the
                // URL is empty, so isPause stays false.
                isPause = hasUrl
                isPlaying = false
                isResume = false
            }

            "1" -> {
                isPlaying = true
                isPause = false
                isResume = false
                showStartPlay()
            }

            else -> {
                isPlaying = false
                isPause = false
                isResume = false
            }
        }
        loadCover(song.songPic)
        // The controls show only for an owner or manager, and everyone else sees the cover alone.
        if (getAlleTorDriver(dataBus)?.isOwnerOrManager() == true) {
            showControls()
        } else {
            hideControls()
        }
        currentSong = song
    }

}
