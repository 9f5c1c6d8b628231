package sense

import java.io.Serializable

/**
 * Result of the camera page opened from a group chat, posted on the EventBus: [type] "photo" or
 * "video", [path] the file path (a content URI string under scoped storage), [code] 103 when the
 * capture was cancelled.
 */
class GroupSenseTimeEvent(
    var code: Int = 0,
    var type: String? = null,
    var path: String? = null
) : Serializable
