package cn.syvefen.cpnt_welnelor.bean

import cn.syvefen.immid.bean.RoomMountInfo
import java.io.Serializable

/**
 * The room consume-level table (the level config file, or the bundled default): per level its
 * score range and the special effects it grants (mount, entrance animation, chat bubble, card,
 * level-up notice, medals: effect key to resource), the parameters of each effect, the highest
 * level, and the user's own choices that override the level's effects ([customizations]).
 */
class FieldLevelConfigs : Serializable {
    var maxLevel: Int = 0
    var levelConfigs: HashMap<Int, LevelConfig>? = null
    var privilegeConfigs: HashMap<String, PrivilegeConfig>? = null
    var customizations: RoomMountInfo? = null

    /** One level: the score range that reaches it and its effects (effect key to resource). */
    class LevelConfig : Serializable {
        var minScore: Int = 0
        var maxScore: Int = 0
        var privilegeSpecialEffectMap: HashMap<String, String>? = null
    }

    /** How one effect is shown: its parameters as a JSON text. */
    class PrivilegeConfig : Serializable {
        var specialEffectParams: String? = null
    }
}
