/*
 * Response bean carrying a nullable list of category descriptions, a desc and a groupId string.
 */
package cn.syvefen.android.component.group.bean

import cn.syvefen.android.chatroom.bean.HttpNormalResult

class ClassifyContent : HttpNormalResult() {

    var data: List<ClassifyContentDesc>? = null
    var desc: String? = ""
    var groupId: String = ""

}
