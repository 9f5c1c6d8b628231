package cn.melvono.lib.ring_interface.welnelor

/**
 * Told whether the native libraries of the room are ready.
 */
interface RoomSoReadyCallBack {
    fun soLibReady(isSuccess: Boolean)
}
