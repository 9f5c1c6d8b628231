/*
 * Serializable list of gift entries with a total amount and a row count, both defaulting to 0.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable
import java.util.ArrayList

class MyRoomGiftCardModel : Serializable {
    var gifts: ArrayList<GiftUserModel>? = null
    var totalAmount = 0
    var rowCount = 0
}
