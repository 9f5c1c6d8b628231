/*
 * Owns one instance each of four slices, all built in init with the same driver and stored under
 * typed SliceKey objects. As a SliceFriendly it can drive their private lifecycle: enterAll,
 * joinAll and dispatchMessage loop over every registered slice. getSlice lets other code fetch a
 * slice by its public key, already cast to the key's type.
 */
package alletor.slice

import cn.syvefen.cpnt_welnelor.alletor.AlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.pvp.PvpSlice
import cn.syvefen.cpnt_welnelor.alletor.songmachine.util.SongMachineMessageHandler

class SliceRegistry(driver: AlleTorDriver) : RingSlice.SliceFriendly() {
    /**
     * mutableMapOf keeps insertion order, so the loops visit slices in registration order: super
     * transmit, song machine, melancholy, pvp.
     */
    private val slices = mutableMapOf<SliceKey<*>, RingSlice>()

    init {
        register(superTransmitKey, SuperTransmitSlice(driver))
        register(songMachineKey, SongMachineMessageHandler(driver))
        register(melancholyKey, MelancholySlice(driver))
        register(pvpKey, PvpSlice(driver))
    }

    /**
     * The shared type parameter ties each slice to its key's type, which is what makes getSlice's
     * cast match; registering a key again replaces the earlier slice.
     */
    private fun <T : RingSlice> register(key: SliceKey<T>, slice: T) {
        slices[key] = slice
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : RingSlice> getSlice(key: SliceKey<T>): T? {
        return slices[key] as T?
    }

    fun enterAll() {
        slices.forEach { enter(it.value) }
    }

    fun joinAll() {
        slices.forEach { join(it.value) }
    }

    // 消息被处理后仍会分发给其余 slice，但结果保持为 true
    fun dispatchMessage(msg: RingSlice.SliceIMMsg): Boolean {
        // For example, if the first slice returns true, the later three are still dispatched to
        // but the result stays true; if none accept, it is false.
        var isHandled = false
        slices.forEach {
            if (isHandled) {
                dispatch(it.value, msg)
            } else {
                isHandled = dispatch(it.value, msg)
            }
        }
        return isHandled
    }

    /**
     * No equals is defined, so each instance is a distinct key by identity, and T only matters at
     * compile time.
     */
    class SliceKey<T>

    companion object SliceKeys {
        val superTransmitKey = SliceKey<SuperTransmitSlice>()
        /**
         * Private, so code outside the registry cannot fetch this handler through getSlice.
         */
        private val songMachineKey = SliceKey<SongMachineMessageHandler>()
        val melancholyKey = SliceKey<MelancholySlice>()
        val pvpKey = SliceKey<PvpSlice>()
    }
}
