/*
 * Summarizes gifts received in another room: a nullable record list plus totals that default to
 * zero.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable
import java.util.ArrayList

class OthersRoomGiftCardModel : Serializable {
    /**
     * 收礼记录
     */
    var gifts: ArrayList<GiftUserModel>? = null

    /**
     * 总礼物数量
     */
    var totalAmount = 0

    /**
     * 共计多少个收礼人
     */
    var rowCount = 0
}
