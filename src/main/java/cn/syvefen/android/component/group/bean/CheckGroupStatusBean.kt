/*
 * Response bean extending HttpNormalResult, with a field-less Data payload, a code defaulting to
 * -1 and a desc.
 */
package cn.syvefen.android.component.group.bean

import cn.syvefen.android.chatroom.bean.HttpNormalResult
import java.io.Serializable

class CheckGroupStatusBean : HttpNormalResult() {
        var data: Data? = null
        var code = -1

        var desc = ""

        class Data : Serializable


}
