/*
 * Routes room IM and live push messages of six numeric types to song machine actions.
 * handleMessage first pulls a string map out of the raw message. Then, per type, it forwards that
 * map to the container as a block message, delegates to SongMachinePlayUtil, or creates, updates
 * or removes the MusicMachineInfo block held by the driver. That block is shared state: the
 * open/close type sets its activity URLs or removes it, and the play type writes the current song
 * into it.
 */
package cn.syvefen.cpnt_welnelor.alletor.songmachine.util

import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.lib.media.zego.RoomChatEngineManager
import cn.syvefen.cpnt_welnelor.alletor.AlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.myInfoInRoom
import cn.syvefen.cpnt_welnelor.alletor.logError
import cn.syvefen.cpnt_welnelor.alletor.songmachine.bean.MusicMachineActivityInfo
import cn.syvefen.cpnt_welnelor.alletor.songmachine.bean.MusicMachineInfo
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.lib.utils.ext.stringToInt
import com.syvefen.live.message.LivePushMessage
import im.ChatMessage2
import alletor.slice.RingSlice
import alletor.slice.RingSlice.SliceIMMsg

class SongMachineMessageHandler(private val driver: AlleTorDriver) : RingSlice(driver){
    companion object{
        /**
         * A type handled in the when below but missing from this set is rejected by shouldHandle.
         */
        private val handledTypes = hashSetOf(412, 416, 411, 413, 414, 415)
    }

    override fun shouldHandle(msg: SliceIMMsg): Boolean {
        return handledTypes.contains(msg.msgType)
    }

    override fun handleMessage(msg: SliceIMMsg) {
        // The map stays empty when the raw message is neither ChatMessage2 nor LivePushMessage, so
        // every lookup below yields null and each branch runs with missing fields.
        var map = emptyMap<String, String?>()
        if (msg.rawMsg is ChatMessage2) {
            map = (msg.rawMsg as ChatMessage2).params
        } else if (msg.rawMsg is LivePushMessage) {
            map = (msg.rawMsg as LivePushMessage).extMap
        }
        when (msg.msgType) {
            //点歌机状态改变
            412 -> {
                driver.getContainer()?.sendBlockMessageWithData(BlockMessage.SONG_MACHINE_APPLY_CHANGE,map)
            }

            411 -> {
                val number = map["type"]
                val activityInfo = GsonTool.jsonToEntity(
                    map["activityInfo"], MusicMachineActivityInfo::class.java
                )
                // A type of 1 opens the song machine: the activity URLs go into the existing
                // block, or a new block is provided when none is present. Any other result removes
                // the block and sends the close message.
                if (number.stringToInt() == 1) {
                    if (driver.getX(RoomBlocks.musicMachineInfoBlock) == null) {
                       val musicMachineInfo = MusicMachineInfo()
                       // When activityInfo is null, both URLs are set to null rather than left as
                       // they were.
                       musicMachineInfo.jumpUrl = activityInfo?.jumpUrl
                       musicMachineInfo.resourceUrl = activityInfo?.resourceUrl
                       driver.provideX(RoomBlocks.musicMachineInfoBlock,musicMachineInfo)
                    }else{
                        driver.getX(RoomBlocks.musicMachineInfoBlock)?.apply {
                            jumpUrl = activityInfo?.jumpUrl
                            resourceUrl = activityInfo?.resourceUrl
                        }
                    }

                    // The block is already in place before these messages go out, so a receiver
                    // reading it sees the new URLs.
                    driver.getContainer()?.sendBlockMessage(BlockMessage.SONG_MACHINE_OPEN)
                    driver.getContainer()?.sendBlockMessage(BlockMessage.MSG_STOP_MUSIC_RADIO_OR_ATOM)

                } else {
                    driver.removeX(RoomBlocks.musicMachineInfoBlock)
                    driver.getContainer()?.sendBlockMessage(BlockMessage.SONG_MACHINE_CLOSE)
                }
            }

            413 -> {
                logError(
                    this@SongMachineMessageHandler, "songMachine", "收到413切歌消息" + GsonTool.entityToJson(map)
                )
                // Switching songs is delegated with the room id and the raw songId, pickId and
                // userId strings, any of which may be null.
                SongMachinePlayUtil.switchSong(
                    driver,
                    msg.roomId, map["songId"], map["pickId"], map["userId"]
                )
            }
            //接收到点歌机队列
            414 -> {
                logError(
                    this@SongMachineMessageHandler, "songMachine", "收到播放歌曲IM 414" + GsonTool.entityToJson(map)
                )
                val playInfo = GsonTool.jsonToEntity(
                    map["playInfo"], MusicMachineInfo::class.java
                )
                val activityInfo = GsonTool.jsonToEntity(
                    map["activityInfo"], MusicMachineActivityInfo::class.java
                )
                // The value of this branch decides whether a new block is needed. With no playInfo
                // it is Unit, so nothing is created, after the current block is cleared and, for
                // the room owner, local music is stopped. With playInfo it is the updated block,
                // or null when no block exists yet. For example, with playInfo present and no
                // block, getX gives null, ?.apply yields null, and the code below creates one.
                val musicMachineInfo = if (playInfo == null) {
                    driver.getX(RoomBlocks.musicMachineInfoBlock)?.apply {
                        clear()
                    }
                    if (driver.myInfoInRoom.isOwner) {
                        RoomChatEngineManager.getInstance().stopMusic()
                    }
                    Unit
                } else {
                    driver.getX(RoomBlocks.musicMachineInfoBlock)?.apply {
                        updateSongInfo(
                            playInfo.pickId,
                            playInfo.songId,
                            playInfo.songName,
                            playInfo.singerName,
                            playInfo.coverImageUrl,
                            playInfo.audioFile,
                            playInfo.userId,
                            2,
                            userInfo = playInfo.userInfo
                        )
                        resourceUrl = activityInfo?.resourceUrl
                        jumpUrl = activityInfo?.jumpUrl
                    }
                }
                // no existing block to update: create and provide a new one
                if (musicMachineInfo == null) {
                    // playInfo!! holds here because a null playInfo makes the value above Unit,
                    // never null.
                    MusicMachineInfo().apply {
                        updateSongInfo(
                            playInfo!!.pickId,
                            playInfo.songId,
                            playInfo.songName,
                            playInfo.singerName,
                            playInfo.coverImageUrl,
                            playInfo.audioFile,
                            playInfo.userId,
                            2,
                            userInfo = playInfo.userInfo
                        )
                        resourceUrl = activityInfo?.resourceUrl
                        jumpUrl = activityInfo?.jumpUrl
                        driver.provideX(RoomBlocks.musicMachineInfoBlock, this)
                    }
                }
                // The raw map is sent in every case, including when playInfo was null and the
                // block was only cleared.
                driver.getContainer()?.sendBlockMessageWithData(BlockMessage.SONG_MACHINE_PLAY,map)
            }

            //关闭正在播放点歌机
            415 -> {
                logError(this@SongMachineMessageHandler, "songMachine", "收到415消息" + GsonTool.entityToJson(map))
                // Only the room id and the parsed type are passed on; the rest of the map is not.
                SongMachinePlayUtil.stopPlaying(
                    driver,
                    msg.roomId, (map["type"] as? String).stringToInt()
                )
            }

            //点歌机暂停和继续播放
            416 -> {
                logError(this@SongMachineMessageHandler, "songMachine", "收到416消息" + GsonTool.entityToJson(map))
                // equals on a nullable String is false for null, so a missing type falls through
                // to resume; only the exact string "1" pauses.
                if (map["type"].equals("1")) {
                    driver.getContainer()?.sendBlockMessageWithData(BlockMessage.SONG_MACHINE_PAUSE,map)
                } else {
                    driver.getContainer()?.sendBlockMessageWithData(BlockMessage.SONG_MACHINE_RESUME,map)
                }
            }
        }
    }

}
