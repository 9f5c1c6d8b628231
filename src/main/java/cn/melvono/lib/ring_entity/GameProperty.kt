package cn.melvono.lib.ring_entity

import java.io.Serializable

/**
 * Config of one H5 game as the game-config service returns it: "stream" games are downloaded
 * from resUrl (a zip checked by md5) and started from startUrl inside the unpacked version
 * folder; other types are opened from h5Url. window holds extra launch parameters.
 */
class GameProperty : Serializable {
    var id: String? = null
    var version: String = ""
    var type: String? = null
    var h5Url: String? = null
    var resUrl: String? = null
    var startUrl: String? = null
    var md5: String? = null
    var window: HashMap<String, Any?>? = null

    /** True when the game runs from locally unpacked files (type "stream"). */
    fun localLoad(): Boolean = "stream" == type
}
