package cn.syvefen.cpnt_welnelor.ui.chatroom

/**
 * 房间模式
 */
enum class RoomMode {
    //正常模式
    NORMAL,
    //KTV模式
    KTV,
    //PK模式
    PK,
    //拍卖模式
    AUCTION,
    //H5游戏模式
    H5_GAME,
    //native游戏玩法
    NATIVE_GAME,
}
