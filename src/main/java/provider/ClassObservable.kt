/*
 * Keeps the observers for one value type held in an IProvider and applies updates to that value.
 * update reads the current value by class, passes it to the IUpdate, and stores a non-null result
 * through provide. It then notifies every observer with the result, even when that result is null.
 * Notification holds the synchronized set's lock, so adds and removes from other threads wait
 * until it finishes.
 */
package provider

import cn.quarolor.android.base.block_frame.frame.IObserver
import cn.quarolor.android.base.block_frame.frame.IProvider
import cn.quarolor.android.base.block_frame.frame.IUpdate
import cn.quarolor.android.base.block_frame.frame.Observable
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.HashSet

/**
 * 范型值的Observable
 */
internal class ClassObservable<T>(
    private val clazz: Class<T>,
    private val provider: IProvider,
) : Observable<T> {
    private val observers = Collections.synchronizedSet(HashSet<IObserver<T>>())

    private fun providerRef(): WeakReference<IProvider> = WeakReference(provider)

    override fun addObserver(observer: IObserver<T>?) {
        observers.add(observer)
    }

    internal fun clearObservers() {
        observers.clear()
    }

    override fun removeObserver(observer: IObserver<T>?) {
        observers.remove(observer)
    }

    override fun update(update: IUpdate<T>?) {
        val provider = providerRef().get() ?: return
        val oldValue: T? = provider.get(clazz)
        val newValue = update?.update(oldValue)
        if (newValue != null) {
            // provide stores under the runtime class of newValue, so a subclass instance is not
            // found later by get(clazz).
            provider.provide(newValue)
        }
        synchronized(observers) {
            for (observer in observers) {
                // Observers receive null when the IUpdate is null or returns null; in that case
                // the stored value is left unchanged.
                observer.onChanged(newValue)
            }
        }
    }
}
