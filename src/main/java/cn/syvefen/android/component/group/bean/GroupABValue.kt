/*
 * Response bean extending HttpCommonResult, with a nullable string data value and a groupId.
 */
package cn.syvefen.android.component.group.bean

import kotlinx.android.parcel.Parcelize

@Parcelize
class GroupABValue : HttpCommonResult() {
    var data: String? = null
    var groupId: String = ""

}
