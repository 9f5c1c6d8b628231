package cn.syvefen.cpnt_welnelor.ui.chatroom

import cn.syvefen.android.chatroom.bean.GroupClassifyDetailBean

import java.util.ArrayList

/**
 * 房主的业务详情
 */
data class OwnerPartyGroupInfo(
    val partyGroupInfo: ArrayList<GroupClassifyDetailBean>?
)
