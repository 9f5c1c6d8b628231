/*
 * Response bean mapping string keys to ApplyBean entries, each with an applyId defaulting to "0";
 * code starts at -1.
 */
package cn.syvefen.android.component.group.bean

import cn.syvefen.android.chatroom.bean.HttpNormalResult
import java.io.Serializable

class CreateInviteRecordBean : HttpNormalResult() {

    class ApplyBean : Serializable {
        var applyId: String = "0"
    }

    var data: HashMap<String, ApplyBean>? = null
    var code = -1
    var desc = ""
}
