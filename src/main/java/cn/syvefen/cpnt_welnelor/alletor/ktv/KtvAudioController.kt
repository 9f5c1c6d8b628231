/*
 * Restores a KTV singer's saved audio settings into the voice engine and the room's song-info
 * block, and persists each setting when it changes. restoreAudioSettings handles in-ear
 * monitoring, mic volume, background-music volume and effect preset in that order, using a
 * built-in default for any preference key never saved. The save methods write the same keys
 * restoreAudioSettings reads, so a key renamed in one place must be renamed in the other. Volumes
 * always pass through applyMicVolume or applyBgmVolume, which scale them by per-engine ratios from
 * SwitchUtil chosen by the room's voice channel code.
 */
package cn.syvefen.cpnt_welnelor.alletor.ktv
import cn.syvefen.cpnt_welnelor.alletor.chatRoomModel

import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.myMicState
import cn.syvefen.cpnt_welnelor.alletor.joinRoomBean
import app.context.AppHolder
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.lib.common.utils.VoiceUtils
import cn.syvefen.android.lib.media.zego.RoomChatEngineManager
import cn.syvefen.cpnt_welnelor.bean.MyKtvSongInfo
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.util.SwitchUtil
import app.util2.SharedPrefs

object KtvAudioController {

    fun restoreAudioSettings(bus: DataBus?) {
        // info is null when no driver or song block exists; fields are then left alone, but most
        // engine calls still run.
        val info: MyKtvSongInfo? = getAlleTorDriver(bus)?.getX<MyKtvSongInfo>(RoomBlocks.myKtvSongBlock)
        if (SharedPrefs.contains(AppHolder.getContext(), "ktvInEarMonitoring")) {
            val enabled = SharedPrefs.getBoolean("ktvInEarMonitoring")
            info?.inEarMonitoring = enabled
            RoomChatEngineManager.getInstance().enableInEarMonitoring(enabled)
        } else {
            // With no saved choice, monitoring defaults to on only when a Bluetooth or wired
            // headset is detected; with a null info the engine is not touched in this branch.
            info?.inEarMonitoring = VoiceUtils.isBluetoothState() || VoiceUtils.isWiredHeadsetOn()
            info?.let { RoomChatEngineManager.getInstance().enableInEarMonitoring(it.inEarMonitoring) }
        }
        // Runs after the preference step so it overrides it: a missing seat or a banned or closed
        // mic turns monitoring off in the engine, while info.inEarMonitoring keeps the restored
        // value.
        val seat = getAlleTorDriver(bus)?.myMicState
        if (seat == null || seat.isMicBanned || seat.isMicClosed) {
            // 麦位状态不满足时关闭耳返
            RoomChatEngineManager.getInstance().enableInEarMonitoring(false)
        }

        if (SharedPrefs.contains(AppHolder.getContext(), "ktvCurMicVolume")) {
            val micVolume = SharedPrefs.getInt("ktvCurMicVolume")
            info?.curMicVolume = micVolume
            // One saved value drives both the published mic level and the in-ear level; with
            // nothing saved both default to 100.
            applyMicVolume(bus, micVolume, micVolume)
        } else {
            applyMicVolume(bus, 100, 100)
        }

        if (SharedPrefs.contains(AppHolder.getContext(), "ktvCurBGMVolume")) {
            val bgmVolume = SharedPrefs.getInt("ktvCurBGMVolume")
            info?.curBGMVolume = bgmVolume
            applyBgmVolume(bus, bgmVolume, bgmVolume)
        } else {
            // With nothing saved, playout and publish BGM volume both default to 50 before ratio
            // scaling.
            applyBgmVolume(bus, 50, 50)
        }

        if (SharedPrefs.contains(AppHolder.getContext(), "ktvEffectId")) {
            val effectId = SharedPrefs.getInt("ktvEffectId")
            info?.effectId = effectId
            RoomChatEngineManager.getInstance().setAudioEffectPreset(effectId)
        } else {
            // The default preset 1 is applied only when info exists, whereas a saved preset is
            // applied even without info.
            info?.effectId = 1
            info?.let { RoomChatEngineManager.getInstance().setAudioEffectPreset(it.effectId) }
        }
    }

    /**
     * Only writes the preference; the engine is not changed here, so callers also apply the value
     * through applyBgmVolume or the matching engine call.
     */
    fun saveBgmVolume(volume: Int) {
        SharedPrefs.putInt("ktvCurBGMVolume", volume)
    }

    fun saveMicVolume(volume: Int) {
        SharedPrefs.putInt("ktvCurMicVolume", volume)
    }

    fun saveEffectId(effectId: Int) {
        SharedPrefs.putInt("ktvEffectId", effectId)
    }

    fun saveInEarMonitoring(enabled: Boolean) {
        SharedPrefs.putBoolean("ktvInEarMonitoring", enabled)
    }

    /**
     * Each level is multiplied by its ratio and truncated by toInt, e.g. micVolume 75 with a ratio
     * of 0.5 gives 37.5, sent as 37.
     */
    fun applyMicVolume(bus: DataBus?, micVolume: Int, inEarVolume: Int) {
        val config = SwitchUtil.getKtvVolumeRatioConfig()
        if (isAgoraChannel(bus)) {
            RoomChatEngineManager.getInstance().setLocalVolume(
                (micVolume * config.ktvAgoraMicPublishVolumeRatio).toInt(),
                (inEarVolume * config.ktvAgoraInEarMonitoringVolumeRatio).toInt()
            )
        } else {
            RoomChatEngineManager.getInstance().setLocalVolume(
                (micVolume * config.ktvZegoMicPublishVolumeRatio).toInt(),
                (inEarVolume * config.ktvZegoInEarMonitoringVolumeRatio).toInt()
            )
        }
    }

    /**
     * Playout (heard locally) and publish (sent to the room) BGM levels are scaled by separate
     * ratios, so the two can differ even when equal values are passed in.
     */
    fun applyBgmVolume(bus: DataBus?, playoutVolume: Int, publishVolume: Int) {
        val config = SwitchUtil.getKtvVolumeRatioConfig()
        if (isAgoraChannel(bus)) {
            RoomChatEngineManager.getInstance().setVideoVolume(
                (playoutVolume * config.ktvAgoraBgmPlayoutVolumeRatio).toInt(),
                (publishVolume * config.ktvAgoraBgmPublishVolumeRatio).toInt()
            )
        } else {
            RoomChatEngineManager.getInstance().setVideoVolume(
                (playoutVolume * config.ktvZegoBgmPlayoutVolumeRatio).toInt(),
                (publishVolume * config.ktvZegoBgmPublishVolumeRatio).toInt()
            )
        }
    }

    /**
     * A null driver, model or code compares unequal to 1, so the Zego ratios are the fallback.
     */
    private fun isAgoraChannel(bus: DataBus?): Boolean {
        val chatRoomModel = getAlleTorDriver(bus)?.chatRoomModel
        return chatRoomModel?.voiceChannelCode?.toInt() == 1
    }
}
