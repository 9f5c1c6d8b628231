package cn.syvefen.android.component.chat.bean

import java.io.Serializable

/**
 * The topic game of a masked chat: its type and, once matched, the scenario that was picked.
 */
data class MaskTopicDataBean(
    var recTopicType: String? = null,
    var scenarioSuccessBizDTO: ScenarioSuccessBizDTO? = null
) : Serializable {

    data class ScenarioSuccessBizDTO(var scenarioInfo: ScenarioInfo? = null) : Serializable
}
