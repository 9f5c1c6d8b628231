package com.quarolor.component.componentlib.service.welnelor

import java.io.Serializable

/**
 * The medals configured for a room (get group medal list), kept by the room while it is open.
 */
class GroupMedalListModel : Serializable {
    var groupMedalModelList: List<GroupMedalModel>? = null
    /** The medals the user has lit up, and those still unlit. */
    var lightUp: List<GroupMedalModel>? = null
    var noLightUp: List<GroupMedalModel>? = null
}
