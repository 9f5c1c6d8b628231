/*
 * Base class for room slices, with overridable hooks for entering, joining and handling IM
 * messages. The private enter, join and dispatch can only be reached through SliceFriendly, whose
 * constructor throws unless the instance's class is in allowedClasses, which holds only
 * SliceRegistry. dispatch calls handleMessage only when shouldHandle accepts the message. Because
 * shouldHandle defaults to false, a subclass that does not override it never handles anything.
 */
package alletor.slice

import cn.syvefen.cpnt_welnelor.alletor.AlleTorDriver
import im.ImMessage2

abstract class RingSlice(driver: AlleTorDriver) {

    protected open fun onEnter() {}

    protected open fun onJoin() {}

    // 消息判定，这里返回 true 以后会调用 handleMessage
    protected open fun shouldHandle(msg: SliceIMMsg): Boolean {
        return false
    }

    // 处理 shouldHandle 返回 true 的消息
    protected open fun handleMessage(msg: SliceIMMsg) {}

    private fun enter() {
        onEnter()
    }

    private fun join() {
        onJoin()
    }

    /**
     * The returned value tells SliceRegistry whether this slice took the message.
     */
    private fun dispatch(msg: SliceIMMsg): Boolean {
        if (shouldHandle(msg)) {
            handleMessage(msg)
            return true
        }
        return false
    }

    // 只有 allowedClasses 中的子类可以创建，用于调用 slice 的私有生命周期方法
    open class SliceFriendly {
        init {
            // javaClass is the runtime class, so the match is exact: a subclass of SliceRegistry
            // is rejected even though SliceRegistry itself passes.
            if (!allowedClasses.contains(javaClass)) {
                throw RuntimeException("SliceFriendly no permissions")
            }
        }

        protected open fun enter(slice: RingSlice) {
            slice.enter()
        }

        protected open fun join(slice: RingSlice) {
            slice.join()
        }

        protected open fun dispatch(
            slice: RingSlice,
            msg: SliceIMMsg
        ): Boolean {
            return slice.dispatch(msg)
        }

        companion object {
            /**
             * The set is built once, when the companion is initialised.
             */
            private val allowedClasses = mutableSetOf<Class<*>>().apply {
                add(SliceRegistry::class.java)
            }
        }
    }

    data class SliceIMMsg(val msgType: Int, val roomId: String, val userId: String, val extMap: Map<String, String>, val rawMsg: ImMessage2)
}
