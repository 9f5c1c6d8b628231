package cn.syvefen.android.component.chat.bean

import java.io.Serializable

/**
 * The "meet again" list.
 */
class MeetingDataBean : Serializable {
    var list: ArrayList<MeetingBean>? = null
}
