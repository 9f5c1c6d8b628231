package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/** A group of interest topics under one tag name. */
class TagInfo : Serializable {
    var tagName: String? = null
    var topicList: MutableList<TopicInfoModel>? = null
}
