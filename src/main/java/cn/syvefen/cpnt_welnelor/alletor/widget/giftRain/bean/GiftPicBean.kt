package cn.syvefen.cpnt_welnelor.alletor.widget.giftRain.bean

import java.io.Serializable

/** One falling gift box of the gift rain: where it starts (x, y in px) and its picture. */
class GiftPicBean : Serializable {
    var x: Float = 0f
    var y: Float = 0f
    var resId: Int? = null
}
