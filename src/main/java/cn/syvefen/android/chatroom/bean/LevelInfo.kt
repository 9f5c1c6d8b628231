/*
 * Serializable level data in which every field is nullable and null by default, so an absent value
 * stays distinct from zero.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

data class LevelInfo(
    var displayHighestLevelInHistory: Int? = null,
    var displayHighestLevelIconUrl: String? = null,
    var level: Int? = null,
    var score: Int? = null,
    var levelUpScore: Int? = null
) : Serializable
