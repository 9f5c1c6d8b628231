/*
 * Groups the nullable inputs of an exit request; every field defaults to null.
 */
package app.room.exit

import cn.syvefen.cpnt_welnelor.alletor.AlleTorDriver

data class ExitParamModel(
    val driver: AlleTorDriver? = null,
    val roomId: String? = null,
    val recPageId: String? = null
)
