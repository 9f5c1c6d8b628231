package cn.syvefen.android.component.bubble.api.bean

import java.io.Serializable

/** The answer to poking a bubble; showPopup asks for the popup with its image and texts. */
class PrickBean : Serializable {
    var showPopup: Boolean = false
    var popupImg: String? = null
    var popupTitle: String? = null
    var popupContent: String? = null
}
