package cn.syvefen.cpnt_welnelor.alletor.im

import cn.syvefen.cpnt_welnelor.alletor.AlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.alleTorInfo
import cn.syvefen.cpnt_welnelor.alletor.roomId

/**
 * The room's IM channel of one driver: the room's messages flow while it is joined. The server
 * puts the user into the room's message stream when the room is joined over HTTP
 * (AlleTorRequests.joinChatRoom); joining the channel marks this side ready for the room
 * (role 0 = owner, 1 = member) and leaving it stops taking the room's messages.
 */
class IMChannel(private val driver: AlleTorDriver) {

    interface ImJoinCallback {
        fun onJoinSuccess()

        fun onJoinFailed(code: Int, msg: String?)
    }

    var joinedRoomId: String? = null
        private set
    var role: Int = 1
        private set

    fun isJoined(): Boolean = joinedRoomId != null

    fun joinChannel(callback: ImJoinCallback?, role: Int) {
        val roomId = driver.roomId
        if (roomId.isEmpty()) {
            callback?.onJoinFailed(-1, "roomId is empty")
            return
        }
        this.role = role
        joinedRoomId = roomId
        alleTorInfo("IMChannel", "joinChannel roomId = $roomId role = $role")
        callback?.onJoinSuccess()
    }

    fun leaveChannel() {
        if (joinedRoomId != null) {
            alleTorInfo("IMChannel", "leaveChannel roomId = $joinedRoomId")
        }
        joinedRoomId = null
    }
}
