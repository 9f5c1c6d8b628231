package cn.syvefen.cpnt_welnelor.alletor.data

import java.io.Serializable

/**
 * One KTV sound effect of the adjust-sound panel: the engine's preset id (0 = off), its label and
 * icon, and whether it is the one in use.
 */
data class KtvEffectModel(
    val id: Int,
    val name: String?,
    val icon: Int?,
    var selected: Boolean = false,
) : Serializable
