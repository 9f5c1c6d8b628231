/*
 * Extends RxJava Observables so that a subscription can be tied to an Android lifecycle with
 * AutoDispose, or left unbound when no owner is given. Either way the caller gets an
 * ObservableSubscribeProxy, so call sites keep the same subscribe API whether or not a lifecycle
 * is attached. The JvmName annotation makes Java callers see these functions on a class named
 * AutoDisposeProxy.
 */
@file:JvmName("AutoDisposeProxy")

package cn.syvefen.android.utils

import androidx.lifecycle.LifecycleOwner
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ObservableSubscribeProxy
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.observers.TestObserver

/**
 * @param lifecycleOwner 如果等于null，则当前事件不需要关联生命周期
 */
fun <T> Observable<T>.toAutoDispose(lifecycleOwner: LifecycleOwner?): ObservableSubscribeProxy<T> {
    // With an owner, AndroidLifecycleScopeProvider disposes the subscription at the lifecycle
    // event matching the one in which it was made, for example subscribing in onStart ends it at
    // onStop.
    if (lifecycleOwner != null) {
        return `as`(
            AutoDispose.autoDisposable<T>(
                AndroidLifecycleScopeProvider.from(lifecycleOwner)
            )
        )
    }
    // 不关联生命周期时，直接转发给原始的Observable
    val observable = this
    // Each override forwards unchanged to the same method on the captured Observable, so no
    // automatic disposal happens and the caller owns the returned Disposable.
    return object : ObservableSubscribeProxy<T> {
        override fun subscribe(): Disposable {
            return observable.subscribe()
        }

        override fun <E : Observer<in T>> subscribeWith(observer: E): E {
            return observable.subscribeWith(observer)
        }

        override fun test(): TestObserver<T> {
            return observable.test()
        }

        override fun subscribe(onNext: Consumer<in T>?): Disposable {
            return observable.subscribe(onNext)
        }

        override fun test(dispose: Boolean): TestObserver<T> {
            return observable.test(dispose)
        }

        override fun subscribe(
            onNext: Consumer<in T>?,
            onError: Consumer<in Throwable>?
        ): Disposable {
            return observable.subscribe(onNext, onError)
        }

        override fun subscribe(
            onNext: Consumer<in T>?,
            onError: Consumer<in Throwable>?,
            onComplete: Action?
        ): Disposable {
            return observable.subscribe(onNext, onError, onComplete)
        }

        override fun subscribe(
            onNext: Consumer<in T>?,
            onError: Consumer<in Throwable>?,
            onComplete: Action?,
            onSubscribe: Consumer<in Disposable>?
        ): Disposable {
            return observable.subscribe(onNext, onError, onComplete, onSubscribe)
        }

        override fun subscribe(observer: Observer<in T>) {
            observable.subscribe(observer)
        }
    }
}
