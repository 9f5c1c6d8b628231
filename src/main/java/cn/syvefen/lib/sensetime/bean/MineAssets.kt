/*
 * Immutable serializable holder of two counts, two URL strings and a flag.
 */
package cn.syvefen.lib.sensetime.bean

import java.io.Serializable

data class MineAssets constructor(
    val soulShard: Int,
    val soulCoin: Int,
    val shardUrl:String,
    val flShardUrl: String,
    val dressUpShareFlag: Boolean
): Serializable
