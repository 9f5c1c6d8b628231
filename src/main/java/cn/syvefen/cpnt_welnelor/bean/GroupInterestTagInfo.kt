package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/** The interest tags offered for a room's group, each with its topics. */
class GroupInterestTagInfo(
    var tagList: List<TagInfo>? = null
) : Serializable
