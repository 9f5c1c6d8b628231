package cn.syvefen.android.component.group.bean

import java.io.Serializable

/**
 * The group's open info to save (updateEditInfo): intro, tags (labels) and the two class ranks.
 */
class GroupEditParamReq(
    var groupId: Long,
    var introduction: String?,
    var labels: ArrayList<String>?,
    var classifyRankV1: Int,
    var classifyRankV2: Int
) : Serializable
