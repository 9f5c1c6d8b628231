/*
 * Serializable event holding an optional avatar id, defaulting to -1.
 */
package cn.syvefen.lib.sensetime.event

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class DeleteAvatarEvent (
    val avatarId: Long? = -1
) : Serializable
