package cn.syvefen.cpnt_welnelor.ui.chatroom

/**
 * 礼物特效音效
 */
data class GiftSoundEffect(var soundUrl: String?, var giftId: String?)
