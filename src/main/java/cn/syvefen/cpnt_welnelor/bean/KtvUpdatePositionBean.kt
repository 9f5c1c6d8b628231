package cn.syvefen.cpnt_welnelor.bean

/**
 * A playback position of the KTV song ([position] ms) for queue entry [pickId], and whether it
 * comes from the remote singer's stream rather than local playback.
 */
data class KtvUpdatePositionBean(val position: Long, val pickId: String?, val isRemoteSource: Boolean)
