/*
 * Serializable envelope pairing a numeric code and message with a non-null GameProperty.
 */
package cn.syvefen.android.h5.bean

import cn.melvono.lib.ring_entity.GameProperty
import java.io.Serializable

data class GamePropertyJson(
    val code: Int,
    val message: Int,
    val data: GameProperty
) : Serializable
