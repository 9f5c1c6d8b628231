package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/**
 * Remote config "ktv_volume_ratio_map": factors applied to the KTV volumes per RTC engine
 * (Agora / Zego) — the singer's mic as published and heard in-ear, and the accompaniment as
 * played out and published. 1.0 leaves a volume as it is.
 */
data class KTVVolumeRatioConfig(
    var ktvAgoraMicPublishVolumeRatio: Float = 1f,
    var ktvAgoraInEarMonitoringVolumeRatio: Float = 1f,
    var ktvAgoraBgmPlayoutVolumeRatio: Float = 1f,
    var ktvAgoraBgmPublishVolumeRatio: Float = 1f,
    var ktvZegoMicPublishVolumeRatio: Float = 1f,
    var ktvZegoInEarMonitoringVolumeRatio: Float = 1f,
    var ktvZegoBgmPlayoutVolumeRatio: Float = 1f,
    var ktvZegoBgmPublishVolumeRatio: Float = 1f,
) : Serializable
