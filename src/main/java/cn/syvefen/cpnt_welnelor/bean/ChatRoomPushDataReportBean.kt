package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/**
 * The "dataReport" JSON of a room recommendation push: tracking fields sent with the popup.
 * [algExt] is the recommender's page tag, used as the popup's recPageId when it carries none.
 */
class ChatRoomPushDataReportBean : Serializable {
    var algExt: String? = null
}
