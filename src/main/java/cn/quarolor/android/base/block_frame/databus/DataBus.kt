/*
 * Holds keyed values in a tree of buses linked by parent, and notifies registered callbacks when a
 * value changes. Each operation first resolves the target bus from the key: global keys go to the
 * root, and other keys go to the nearest bus up the parent chain whose location matches. Writes
 * and observer changes lock on that target bus. While put is notifying callbacks, observer
 * additions and removals on that bus are queued and applied when the outermost notification
 * finishes, so callbacks may subscribe or unsubscribe without altering the set being iterated.
 */
package cn.quarolor.android.base.block_frame.databus

import bus.BusKey
import bus.BusLocation
import cn.cynevel.insight.log.core.SLogHolder
import java.util.concurrent.ConcurrentHashMap

/**
 * 数据总线，用于传递数据
 */
class DataBus(private val location: BusLocation = DEFAULT_LOCATION) {

    /**
     * Stored values of this bus; a key has an entry only while its value is non-null, because put
     * removes the key when given null.
     */
    private val values = ConcurrentHashMap<BusKey<*>, Any?>()
    /**
     * Per-key callback sets, created on the first observe for that key; removeObserver empties a
     * set but never removes it from this map.
     */
    private val observers = ConcurrentHashMap<BusKey<*>, MutableSet<IChanged<*>?>?>()
    /**
     * Link up the tree, where null marks the root; it is set only through setParent.
     */
    private var parent: DataBus? = null

    /**
     * True while put is iterating callbacks on this bus; a nested put from a callback saves this
     * flag and restores it on exit.
     */
    private var dispatching = false
    /**
     * Deferred observer adds and removes, run in insertion order and then cleared by the outermost
     * put.
     */
    private val pendingTasks = ArrayList<Runnable>()

    /**
     * 从当前DataBus往上找符合 BusLocation 的dataBus
     */
    private fun <T> findBus(key: BusKey<T>): DataBus? {
        // Global keys ignore location and resolve to the root, which is this bus itself when it
        // has no parent.
        return if (key.isGlobal()) {
            // 全局
            findRoot()
        } else {
            var bus: DataBus? = this
            while (bus != null) {
                // The search starts at this bus, so a match here wins over any ancestor; if
                // nothing matches up to the root, the result is null and the caller logs an error.
                if (bus.location == key.location()) {
                    return bus
                } else {
                    bus = bus.parent
                }
            }
            null
        }
    }

    /**
     * 逐级向上找到父总线，最后返回的是根节点
     */
    private fun findRoot(): DataBus {
        var root: DataBus = this
        var parentLocal = parent
        while (parentLocal != null) {
            root = parentLocal
            parentLocal = parentLocal.parent
        }
        return root
    }

    /**
     * 设置父DataBus
     */
    fun setParent(parent: DataBus?) {
        this.parent = parent
    }


    /**
     * 获取数据
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: BusKey<T>): T? {
        val bus = findBus(key)
        if (bus == null) {
            SLogHolder.logger.e(TAG, "cannot find dataBus, get key = $key")
            return null
        }
        // A stored value whose type is not T yields null instead of throwing.
        return bus.values[key] as? T
    }

    /**
     * 注册监听
     */
    fun <T> observe(key: BusKey<T>, changed: IChanged<T?>) {
        innerObserve(key, changed, false)
    }

    /**
     * 注册监听，如果当前有值会立即响应(注意，不能是跨层级的注册)
     */
    fun <T> observeImmediately(key: BusKey<T>, changed: IChanged<T?>) {
        innerObserve(key, changed, true)
    }

    private fun <T> innerObserve(
        key: BusKey<T>,
        changed: IChanged<T?>,
        isImmediateExecute: Boolean
    ) {
        val bus = findBus(key)
        if (bus != null) {
            synchronized(bus) {
                // 如果立即执行，则通知一下。
                if (isImmediateExecute) {
                    // The immediate call runs before registration, with null as the old value and
                    // the current value (or null if unset), so it fires even when nothing is
                    // stored.
                    @Suppress("UNCHECKED_CAST")
                    changed.onChanged(null, bus.values[key] as? T, true)
                }

                var changedList = bus.observers[key] as? MutableSet<IChanged<T?>>
                if (changedList == null) {
                    changedList = mutableSetOf()
                    bus.observers[key] = changedList as MutableSet<IChanged<*>?>
                }
                val runnable = Runnable { addChanged(changedList, changed) }

                // 分发过程中不直接修改监听集合，等分发结束后再执行
                if (bus.dispatching) {
                    bus.pendingTasks.add(runnable)
                } else {
                    runnable.run()
                }
            }
        } else {
            SLogHolder.logger.e(
                TAG,
                "cannot find dataBus, innerObserveImmediateExecute key=$key"
            )

        }
    }

    private fun <T> addChanged(set: MutableSet<IChanged<T?>>, changed: IChanged<T?>) {
        set.add(changed)
    }

    private fun <T> removeChanged(set: MutableSet<IChanged<T?>>, changed: IChanged<T?>) {
        set.remove(changed)
    }

    fun <T> put(key: BusKey<T>, value: T?) {
        val bus = findBus(key)
        if (bus != null) {
            SLogHolder.logger.i(TAG, "put key = $key value = $value")
            synchronized(bus) {
                val oldValue = bus.values[key]
                // This compares by equality, not identity: putting an equal value triggers no
                // callbacks, and putting null on an absent key does nothing because both sides are
                // null.
                if (oldValue != value) {
                    if (value == null) {
                        bus.values.remove(key)
                    } else {
                        bus.values[key] = value as Any
                    }

                    // A callback may call put again on the same bus, and the lock is reentrant for
                    // that thread. For example, the outer put sets the flag to true, the inner put
                    // saves true and restores true, so the inner call does not end the outer
                    // dispatch.
                    val wasDispatching = bus.dispatching
                    bus.dispatching = true
                    if (bus.observers[key] != null) {
                        val iterator = bus.observers[key]?.iterator()
                        while (iterator?.hasNext() == true) {
                            @Suppress("UNCHECKED_CAST")
                            val changed = iterator.next() as? IChanged<T?>
                            // Callbacks run while this thread holds the bus lock; the old value is
                            // cast to T and becomes null if it was absent or of another type.
                            changed?.onChanged(oldValue as? T, value, false)
                        }
                    }
                    bus.dispatching = wasDispatching

                    // Only the outermost dispatch runs these, after dispatching is reset, so queued
                    // add and remove tasks change the set directly.
                    if (!wasDispatching) {
                        for (task in bus.pendingTasks) {
                            task.run()
                        }
                        bus.pendingTasks.clear()
                    }
                }
            }
        } else {
            SLogHolder.logger.e(TAG, "cannot find dataBus, put key = $key value = $value")
        }
    }

    fun <T> removeObserver(key: BusKey<T>, changed: IChanged<T?>) {
        val bus = findBus(key)
        if (bus != null) {
            synchronized(bus) {
                // Removal needs an existing set for the key; without one, the call only logs an
                // error.
                val changedList = bus.observers[key] as? MutableSet<IChanged<T?>>
                if (changedList != null) {
                    val runnable = Runnable { removeChanged(changedList, changed) }
                    if (bus.dispatching) {
                        bus.pendingTasks.add(runnable)
                    } else {
                        runnable.run()
                    }
                } else {
                    SLogHolder.logger.e(TAG, "unObserve changedList==null, key=$key")
                }
            }
        } else {
            SLogHolder.logger.e(TAG, "cannot find dataBus, unObserve key=$key")
        }
    }

    interface IChanged<T> {
        /**
         * 当数据有变化时回调
         *
         * @param oldValue 旧值
         * @param newValue 新值
         * @param isImmediateExecute 是否立即执行
         */
        fun onChanged(oldValue: T?, newValue: T?, isImmediateExecute: Boolean = false)
    }

    companion object {
        private const val TAG = "DataBus"
        /**
         * Buses built without a location get this one, so a non-global key with this location
         * resolves to the nearest such bus.
         */
        private val DEFAULT_LOCATION = BusLocation.of("default")

    }
}
