/*
 * Stores values in two separate ways: by their runtime class and by BlockKey. Each way has its own
 * map of observables, created on first request and reused afterwards. The observables read and
 * write back through this provider when updated. clear resets the class values and their
 * observables. clearX empties only the key values and keeps the key observables with their
 * observers.
 */
package provider

import cn.quarolor.android.base.block_frame.block.BlockKey
import cn.quarolor.android.base.block_frame.frame.IProvider
import cn.quarolor.android.base.block_frame.frame.Observable
import java.util.concurrent.ConcurrentHashMap

/**
 * 范型值存储，范型 key 订阅， key 存储，key 订阅
 *
 */
class ObjectProvider: IProvider {

    /**
     * Values keyed by exact runtime class. ConcurrentHashMap rejects null keys and values, which
     * is why the methods below check for null first.
     */
    private var classObjects = ConcurrentHashMap<Class<*>, Any>()

    private val observableMap = ConcurrentHashMap<Class<*>, Observable<*>>()

    /**
     * Values keyed by BlockKey, kept apart from classObjects, so the same object can be stored
     * both ways independently.
     */
    private var keyObjects = ConcurrentHashMap<BlockKey<*>, Any>()

    private val keyObservables = ConcurrentHashMap<BlockKey<*>, Observable<*>>()




    override fun clear() {
        classObjects.clear()
        if (observableMap.isNotEmpty()) {
            // Observers are detached before the map is cleared, and a later observe(clz) then
            // builds a new observable.
            val elements = observableMap.elements()
            for (observable in elements) {
                if (observable is ClassObservable<*>) {
                    observable.clearObservers()
                }
            }
        }
        observableMap.clear()
    }

    override fun clearX() {
        keyObjects.clear()
    }

    /**
     * 排除任何异常
     */
    override fun <T> get(clz: Class<T>?): T? {
        // Returns null for a null class or a missing entry. The cast to T is unchecked, so the
        // stored value's type is not verified here.
        return try {
            if (clz != null) {
                classObjects[clz] as T?
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    override fun <T> getX(key: BlockKey<T>?): T? {
        if (key == null) {
            return null
        }
        return keyObjects[key] as T?
    }

    override fun <T> observe(clz: Class<T>): Observable<T> {
        // The first call for a class creates and caches an observable. Later calls return that
        // same instance, so its observers persist until clear.
        var observable: Observable<T>? = observableMap[clz] as? Observable<T>
        if (observable == null) {
            observable = ClassObservable(clz, this)
            observableMap[clz] = observable
        }
        return observable
    }

    override fun <T> observeX(key: BlockKey<T>): Observable<T> {
        var observable: Observable<T>? = keyObservables[key] as? Observable<T>
        if (observable == null) {
            observable = KeyObservable(key, this)
            keyObservables[key] = observable
        }
        return observable
    }

    /**
     * A null value is ignored. For example, providing an ArrayList stores it under
     * ArrayList::class.java, so get(List::class.java) returns null.
     */
    override fun provide(value: Any?) {
        if (value != null) {
            classObjects[value.javaClass] = value
        }
    }

    /**
     * Unlike provide, a null value here removes the key's entry rather than being ignored.
     */
    override fun <T> provideX(key: BlockKey<T>?, value: T?) {
        if (key != null) {
            if (value == null) {
                keyObjects.remove(key)
            } else {
                keyObjects[key] = value
            }
        }
    }

    override fun <T> remove(clz: Class<T>?) {
        if (clz != null) {
            classObjects.remove(clz)
        }
    }

    override fun <T> removeX(key: BlockKey<T>?) {
        if (key != null) {
            keyObjects.remove(key)
        }
    }

}
