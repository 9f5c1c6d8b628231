/*
 * Bean pairing an optional message with a round type, defaulting to -1.
 */
package app.chat.model

import app.model3.BaseBean
import cn.syvefen.imlib.msg.ImMessage

class RoundTrigger(
    private val triggerMessage: ImMessage?,
    private val roundType: Int = -1
) : BaseBean()
