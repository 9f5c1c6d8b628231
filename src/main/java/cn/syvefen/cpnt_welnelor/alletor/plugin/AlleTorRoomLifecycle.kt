package cn.syvefen.cpnt_welnelor.alletor.plugin

/**
 * Room lifecycle a plugin can follow: it is created, the room it serves is created (with its id),
 * and the room is closed.
 */
interface AlleTorRoomLifecycle {
    fun onCreate()

    fun onRoomCreated(roomId: String?)

    fun onRoomClose()
}
