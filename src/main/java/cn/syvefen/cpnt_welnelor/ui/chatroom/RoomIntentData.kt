package cn.syvefen.cpnt_welnelor.ui.chatroom

import java.io.Serializable

class RoomIntentData : Serializable {
    /**
     * Defaults to an empty string rather than null, so an unset roomId passes a null check.
     */
    var roomId: String? = ""

    /*** 进入房间的来源 */
    var roomSource: Int = 0

    var ext: String? = null

    /**
     * Nullable but defaults to 0, so null and 0 are separate states.
     */
    var sourceType: Int? = 0

    var joinType: Int? = 0

    /**
     * 开始滑房的来源code
     * */
    var sourceCode: String? = ""

    var jumpUrl: String? = null

    var recExt: String? = ""

    //房间加入方式，默认 1
    var joinMode: Int = 1

    var driverKey: String? = ""

    //是否滑房
    var isSlideRoom: Boolean = false

    //房主id
    var ownerIdEcpt: String? = ""

    //控制是否打开送礼弹框，默认false
    var openGiftBoard: Boolean = false

    var callFromSlide = false //是否是滑房分页时调用的


    // 是否点击的首页推荐浮层
    var clickFromRecommendMask = false

    var fromRecommend = false

    /** The join code sent with the join request (where the join came from, e.g. "CHATROOM_DETAIL:SLIDE"). */
    var joinCode: String? = null

    var scene: String? = ""

}
