package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/** The party list's pop-up answer; [popup] is the returning-VIP pop-up to show, if any. */
class ChatRoomPopupInfo(
    var popup: VipBackFlowInfo? = null
) : Serializable
