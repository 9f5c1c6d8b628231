/*
 * Rx helpers for unwrapping present Optionals, subscribing through AutoDispose, and throttled
 * click streams.
 */
package cn.syvefen.lib.utils.ext

import android.view.View
import com.google.common.base.Optional
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ObservableSubscribeProxy
import com.uber.autodispose.ScopeProvider
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import viewevents.ViewClicks

fun <T> Observable<Optional<T>>.filterPresent(): Observable<T> {
    // Absent values are dropped, so get never sees an absent Optional.
    return filter(Optional<T>::isPresent).map(Optional<T>::get)
}

infix fun <T> ObservableSubscribeProxy<T>.subscribeNext(next: (T) -> Unit) {
    // Errors reaching NextObserver are rethrown, not handled.
    subscribe(NextObserver(next))
}

fun <T> Observable<T>.autoDisposeSubscribe(
    provider: ScopeProvider,
    next: (T) -> Unit,
    error: (Throwable) -> Unit
): Disposable {
    // The subscription ends when the provider's scope ends, and errors go to error.
    return `as`(AutoDispose.autoDisposable<T>(provider))
        .subscribe(next::invoke, error::invoke)
}

/**
 * A null view gives a stream that completes without emitting. Otherwise clicks pass through
 * throttleFirst, so only the first click in each window of duration milliseconds is emitted.
 */
fun View?.clicksThrottled(duration: Long): Observable<Unit> {
    return Observable.just(Optional.fromNullable(this))
        .filterPresent()
        .flatMap { it.throttleClick(duration) }
}

private fun View.throttleClick(duration: Long): Observable<Unit> {
    return ViewClicks.clicks(this).throttleFirst(duration, TimeUnit.MILLISECONDS)
}
