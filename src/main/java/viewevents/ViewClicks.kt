/*
 * Turns a view's click listener into an Observable that emits Unit per click; subscribing off the
 * main thread emits an error instead.
 */
package viewevents

import android.os.Looper
import android.view.View
import io.reactivex.Observable
import io.reactivex.android.MainThreadDisposable

/** Click events of a view as an Observable (one Unit per click, main thread). */
object ViewClicks {
    @JvmStatic
    fun clicks(view: View): Observable<Unit> = Observable.create { emitter ->
        if (Looper.myLooper() != Looper.getMainLooper()) {
            emitter.onError(IllegalStateException("Expected to be called on the main thread"))
            return@create
        }
        view.setOnClickListener { if (!emitter.isDisposed) emitter.onNext(Unit) }
        // Disposing clears the listener on the main thread; a second subscription replaces the
        // listener, so only the latest subscriber gets clicks.
        emitter.setDisposable(object : MainThreadDisposable() {
            override fun onDispose() {
                view.setOnClickListener(null)
            }
        })
    }
}
