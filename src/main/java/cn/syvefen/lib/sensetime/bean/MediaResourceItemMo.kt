/*
 * Serializable entry with an id, a name, an order tag and mutable sources.
 */
package cn.syvefen.lib.sensetime.bean

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class MediaResourceItemMo(
    var id: Long,
    var name: String,
    var orderTag: Int,
    var sources: MutableList<MediaResourceSourceMo>
): Serializable
