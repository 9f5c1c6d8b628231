/*
 * Pairs the exit parameters with a success flag and an optional code and message.
 */
package app.room.exit

data class ExitResultModel(
    val params: ExitParamModel,
    val isSuccess: Boolean,
    val code: Int? = null,
    val message: String? = null
)
