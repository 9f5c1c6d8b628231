package cn.syvefen.cpnt_welnelor.alletor.data

import java.io.Serializable

/**
 * The room's advertising board (party supply depot) as the display-info request answers it: the
 * board is shown only when [display] is true.
 */
data class AdvertisingBoardModel(
    var display: Boolean = false,
) : Serializable
