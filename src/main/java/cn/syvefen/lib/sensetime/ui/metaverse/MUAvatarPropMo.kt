/*
 * Serializable prop model: male and female head sets, bsAnimation names and a filter string.
 */
package cn.syvefen.lib.sensetime.ui.metaverse

import java.io.Serializable

data class MUAvatarPropMo(
    var male: MUAvatarHeadMo?,
    var female: MUAvatarHeadMo?,
    var bsAnimation: List<String>?,
    var filter: String?
) : Serializable
