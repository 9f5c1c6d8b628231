/*
 * Serializable wrapper for the parsed signal-reply JSON payload.
 */
package cn.syvefen.android.component.signal

import java.io.Serializable

data class SignalReplyModel(
    var payload: SignalReplyPayload? = null,
) : Serializable
