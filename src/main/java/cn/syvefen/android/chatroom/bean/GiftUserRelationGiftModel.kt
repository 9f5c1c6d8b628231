/*
 * Combines a user's info, relation data and an untyped item in one list row, and fieldType picks
 * that row's kind.
 */
package cn.syvefen.android.chatroom.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

import java.io.Serializable

/**
 * 此 Model 用于 房间中用户或者用户座驾的信息
 */
class GiftUserRelationGiftModel : Serializable, MultiItemEntity {
    /**
     * 用户 信息
     */
    var giftUserModel: GiftUserModel? = null

    /**
     * 用户关系信息
     */
    var auctionRelationModel: AuctionRelationModel? = null

    /**
     * 用户可选礼物的信息
     */
    var itemData: Any? = null

    /**
     * 用于数据类型区分
     */
    var fieldType = USER_INFO_GIFT

    /**
     * The adapter reads this to choose a row layout, so a change to fieldType changes the layout;
     * a new model gives 1 (USER_INFO_GIFT).
     */
    override val itemType: Int
        get() = fieldType

    companion object {
        /**
         * 用户信息（base 信息+关系信息）
         */
        const val USER_INFO_GIFT = 1

        /**
         * 任务相关信息
         */
        const val USER_INFO_GIFT_TASK = 2

        /**
         * 用户关系信息
         */
        const val USER_INFO_RELATION = 0

        /**
         * cp  小屋信息
         */
        const val USER_INFO_CP_HOUSE = 3
        /**
         * The five kinds use codes 0 to 4, and each code picks a single view type, so new kinds
         * need unused codes.
         */
        const val USER_INFO_GIFT_WISH = 4
    }
}
