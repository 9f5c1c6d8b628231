/*
 * Serializable pair of a privilege flag and a remaining recording count, both defaulting off or
 * zero.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

class KtvAudioRecordPrivilegeBean : Serializable {
    var usePrivilege: Boolean = false
    var remainRecordNum: Int = 0 //当月可以录音次数
}
