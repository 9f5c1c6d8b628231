package cn.melvono.lib.ring_interface.planet

import cn.cynevel.android.component.IComponentService

/**
 * The voice match (pro) page service: the H5 pages of a running voice match tell it that the other side
 * was reported, or that the love-ring card is to be shown.
 */
interface VoiceMatchProService : IComponentService {
    fun postVoiceMatchReportEvent()
    fun postShowLoveRingCardEvent()
}
