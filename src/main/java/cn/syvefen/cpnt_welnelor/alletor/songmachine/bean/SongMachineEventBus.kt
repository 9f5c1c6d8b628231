package cn.syvefen.cpnt_welnelor.alletor.songmachine.bean

/**
 * EventBus event of the song machine: type 0 = a song's collected ("poked") state changed
 * ([songId], [hasCollect]), type 1 = the playing song changed.
 */
class SongMachineEventBus(
    val type: Int,
    val songId: String?,
    val hasCollect: Boolean? = null
)
