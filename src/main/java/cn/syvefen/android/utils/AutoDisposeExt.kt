package cn.syvefen.android.utils

import androidx.lifecycle.LifecycleOwner
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ObservableSubscribeProxy
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observable

/**
 * Binds the observable to the owner's lifecycle: the subscription made on the returned proxy is
 * disposed when the owner reaches the event matching the one it was subscribed in (ON_DESTROY for
 * a subscription made after onCreate).
 */
fun <T> Observable<T>.autoDispose(owner: LifecycleOwner): ObservableSubscribeProxy<T> =
    this.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner)))

