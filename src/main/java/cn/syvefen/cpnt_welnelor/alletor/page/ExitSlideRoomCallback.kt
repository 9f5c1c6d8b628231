/*
 * Wraps an optional no-argument callback as a handler for an exit result, ignoring the result
 * itself.
 */
package cn.syvefen.cpnt_welnelor.alletor.page

import kotlin.jvm.functions.Function1
import app.room.exit.ExitResultModel

private class ExitSlideRoomCallback(private val completed: (() -> kotlin.Unit)?) :
    Function1<ExitResultModel, kotlin.Unit> {
    override fun invoke(it: ExitResultModel) {
        completed?.invoke()
    }
}
