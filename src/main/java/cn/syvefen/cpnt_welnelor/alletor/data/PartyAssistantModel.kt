package cn.syvefen.cpnt_welnelor.alletor.data

import java.io.Serializable

/** The party assistant panel: its text, whether the viewer manages the room, and the rights it offers. */
data class PartyAssistantModel(
    var title: String? = null,
    var content: String? = null,
    var isManager: Boolean? = null,
    var rightsList: MutableList<RightsFeatureModel>? = null,
) : Serializable

/** A right of the party assistant (e.g. "assistant_auto_mirco"), its text, highlight and switch state. */
data class RightsFeatureModel(
    var rightsCode: String? = null,
    var text: String? = null,
    var highlighted: Boolean? = null,
    var turnOn: Boolean? = null,
) : Serializable
