package cn.syvefen.android.chatroom.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * One feature card on a party room user's info card (relations, CP, gift wish): its card type
 * picks the row layout, [style] 2 makes it double width, and without data ([hasData] not true) it
 * shows [greyBackgroundUrl] instead of [backgroundUrl].
 */
class CardExtendModel : MultiItemEntity, Serializable {
    /** 1 small card, 2 user relation, 3 gift wish, 4 CP relation. */
    var cardType: Int = 0
    var style: Int? = null
    var title: String? = null
    var backgroundUrl: String? = null
    var greyBackgroundUrl: String? = null
    var centerIcon: String? = null
    /** The level text in the card's corner. */
    var cornerMarkContent: String? = null
    var hasData: Boolean? = null
    var relationUserModel: RelationUserModel? = null

    override val itemType: Int
        get() = cardType

    /** The relation the card shows and the (up to two) users in it. */
    class RelationUserModel : Serializable {
        var relationName: String? = null
        var relationImageForAndroid: String? = null
        var userModelList: List<RelationUser>? = null
    }

    class RelationUser : Serializable {
        var userId: String? = null
        var avatarName: String? = null
        var avatarColor: String? = null
    }
}
