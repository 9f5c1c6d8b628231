/*
 * Caches experiment values per key and pushes later changes of those values to RxJava subscribers.
 * postCreate returns an Observable that, when subscribed on the main thread, registers its emitter
 * for the key, computes the value, caches it and emits it. notifyItem scans the cache on the io
 * scheduler for entries with the given string key whose cached value differs from the incoming
 * string. It parses the string into the key's type, stores it, and pushes it to the live emitters,
 * pruning disposed ones. isWatch is true only for keys that some postCreate subscription has
 * cached.
 */
package abtest.observer

import cn.syvefen.lib.abtest.core.observer.IObserverExp
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import config.ConfigDefaultProvider
import app.exp.ExpKey
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * abtest实验通知behavior
 *
 */
object ExpCacheObserver : IObserverExp {
    /**
     * 监听实验配置缓存Map
     */
    private val expCacheMap = ConcurrentHashMap<ExpKey<Any>, Any?>()

    /**
     * 实验变化监听列表
     */
    private val expListenerMap =
        ConcurrentHashMap<ExpKey<Any>, CopyOnWriteArrayList<ObservableEmitter<Any?>>>()

    /**
     * Only a postCreate subscription adds a key to the cache; notifyItem only overwrites entries
     * that already exist.
     */
    override fun isWatch(expKey: ExpKey<Any>): Boolean =
        expCacheMap.containsKey(expKey)

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> postCreate(expKey: ExpKey<T>, valueInvoke: () -> T): Observable<T> {
        // Reuses the list with disposed emitters pruned, or installs an empty one. The Observable
        // below registers into whichever list is stored for the key when it is subscribed.
        val listeners = expListenerMap[expKey as ExpKey<Any>]
            ?.copyAlive() // 复制快照列表
            ?.also { expListenerMap[expKey as ExpKey<Any>] = it }
            ?: CopyOnWriteArrayList<ObservableEmitter<Any?>>().also {
                expListenerMap[expKey as ExpKey<Any>] = it
            }
        // Each subscription adds its emitter under compute, so concurrent subscribers for one key
        // do not overwrite each other's list.
        return Observable.create<T> { emitter ->
            expListenerMap.compute(expKey as ExpKey<Any>) { _, list ->
                (list ?: CopyOnWriteArrayList()).also { it.add(emitter as ObservableEmitter<Any?>) }
            }
            // Runs on the main thread because of subscribeOn, and overwrites any value notifyItem
            // cached before this subscription.
            val value = valueInvoke()
            expCacheMap[expKey as ExpKey<Any>] = value
            emitter.onNext(value)
        }.subscribeOn(AndroidSchedulers.mainThread())
    }

    override fun notifyItem(key: String, value: String) =
        notifyItem(key) { value }

    override fun notifyItem(key: String, valueInvoke: () -> String) {
        // The entries view of ConcurrentHashMap is weakly consistent, so keys added during the
        // scan may be missed. The difference check compares the cached object with the raw string:
        // a cached Int 3 is not equal to "3", so non-string entries are re-parsed and re-pushed on
        // every call.
        Observable.fromIterable(expCacheMap.entries)
            .subscribeOn(Schedulers.io())
            .filter {
                // Matches on the string key, so every ExpKey sharing that string is updated;
                // valueInvoke is called again in each later step.
                it.key.key == key
            }
            .filter { it.value != valueInvoke() }
            .map {
                // 更新缓存
                val newValue = ConfigDefaultProvider.parseValue(valueInvoke(), it.key.clazz)
                // The cache is updated before emitters are notified, so a subscriber that reads
                // the cache back sees the new value.
                expCacheMap[it.key] = newValue
                // 通知监听列表中的每个元素，并保留仍存活的监听
                val listeners = expListenerMap[it.key] ?: return@map
                // Live emitters get the new value. The stored list is replaced by the survivors,
                // which drops disposed emitters, unless an emitter was registered meanwhile.
                expListenerMap.replace(it.key, listeners, listeners.pushValue(newValue))
            }
            .`as`(
                AutoDispose.autoDisposable<Unit>(
                    ScopeProvider.UNBOUND
                )
            )
            .subscribe()
    }


    /**
     * 复制监听列表快照
     */
    private fun <T> CopyOnWriteArrayList<ObservableEmitter<T>>.copyAlive(): CopyOnWriteArrayList<ObservableEmitter<T>> =
        filterNot { it.isDisposed }.fold(
            CopyOnWriteArrayList()
        ) { list, it ->
            list.add(it)
            // The result holds only emitters that are not disposed; it is empty when all are
            // disposed.
            return@fold list
        }

    /**
     * Emits to each live emitter in list order and returns those emitters as a fresh list. A null
     * value makes value!! throw before any emitter is reached.
     */
    private fun <T> CopyOnWriteArrayList<ObservableEmitter<T>>.pushValue(value: T): CopyOnWriteArrayList<ObservableEmitter<T>> =
        filterNot { it.isDisposed }.fold(
            CopyOnWriteArrayList<ObservableEmitter<T>>()
        ) { list, it ->
            it.onNext(value!!)
            list.add(it)
            return@fold list
        }
}
