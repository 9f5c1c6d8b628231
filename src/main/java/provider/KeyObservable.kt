/*
 * Keeps the observers for one BlockKey and applies updates to the value stored under it. update
 * reads the value with getX, lets the IUpdate compute a new one, and stores it with provideX only
 * when it is non-null. It then notifies every observer with the result, null included. Two log
 * lines mark the read and the write.
 */
package provider

import cn.quarolor.android.base.block_frame.block.BlockKey
import cn.quarolor.android.base.block_frame.frame.IObserver
import cn.quarolor.android.base.block_frame.frame.IProvider
import cn.quarolor.android.base.block_frame.frame.IUpdate
import cn.quarolor.android.base.block_frame.frame.Observable
import cn.cynevel.insight.log.core.SLogHolder
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.HashSet

/**
 * 可 Key 标识的Observable
 */
internal class KeyObservable<T>(
    private val key: BlockKey<T>,
    private val provider: IProvider,
) : Observable<T> {
    private val observers = Collections.synchronizedSet(HashSet<IObserver<T>>())
    private fun providerRef(): WeakReference<IProvider> = WeakReference(provider)
    override fun addObserver(observer: IObserver<T>?) {
        observers.add(observer)
    }

    override fun removeObserver(observer: IObserver<T>?) {
        observers.remove(observer)
    }

    override fun update(update: IUpdate<T>?) {
        val provider = providerRef().get() ?: return
        SLogHolder.logger.iOnlyPrint("Provider", "取出上一个值")
        val oldValue: T? = provider.getX(key)
        val newValue: T? = update?.update(oldValue)
        // A null result keeps the old value under the key, even though provideX would remove the
        // key when given null.
        if (newValue != null) {
            SLogHolder.logger.iOnlyPrint("Provider", "存储新的值")
            provider.provideX(key, newValue)
        }
        // Notifying while holding the set's lock makes adds and removes from other threads wait
        // until every onChanged call has returned.
        synchronized(observers) {
            for (observer in observers) {
                observer.onChanged(newValue)
            }
        }
    }
}
