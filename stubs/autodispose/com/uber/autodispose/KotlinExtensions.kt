// Stand-in for AutoDispose 1.x Kotlin extensions (com.uber.autodispose), which no registry here serves.
package com.uber.autodispose

import io.reactivex.Observable

fun <T> Observable<T>.autoDispose(provider: ScopeProvider): ObservableSubscribeProxy<T> =
    this.`as`(AutoDispose.autoDisposable(provider))
