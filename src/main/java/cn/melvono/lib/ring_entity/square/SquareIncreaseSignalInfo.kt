package cn.melvono.lib.ring_entity.square

import java.io.Serializable

/**
 * The square's top banner signal: where tapping it leads.
 */
data class SquareIncreaseSignalInfo(
    var routerUrl: String? = null
) : Serializable
