// Stand-in for AutoDispose 1.x android-archcomponents (com.uber.autodispose.android.lifecycle),
// which no registry here serves.
package com.uber.autodispose.android.lifecycle;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.ScopeProvider;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;

/**
 * Scope of a Lifecycle: ends at the event that closes the state current at subscription
 * (created -> ON_DESTROY, started -> ON_STOP, resumed -> ON_PAUSE), or at untilEvent if given.
 */
public final class AndroidLifecycleScopeProvider implements ScopeProvider {
    private final Lifecycle lifecycle;
    private final Lifecycle.Event untilEvent;

    private AndroidLifecycleScopeProvider(Lifecycle lifecycle, Lifecycle.Event untilEvent) {
        this.lifecycle = lifecycle;
        this.untilEvent = untilEvent;
    }

    public static AndroidLifecycleScopeProvider from(LifecycleOwner owner) {
        return from(owner.getLifecycle());
    }

    public static AndroidLifecycleScopeProvider from(LifecycleOwner owner, Lifecycle.Event untilEvent) {
        return from(owner.getLifecycle(), untilEvent);
    }

    public static AndroidLifecycleScopeProvider from(Lifecycle lifecycle) {
        return new AndroidLifecycleScopeProvider(lifecycle, null);
    }

    public static AndroidLifecycleScopeProvider from(Lifecycle lifecycle, Lifecycle.Event untilEvent) {
        return new AndroidLifecycleScopeProvider(lifecycle, untilEvent);
    }

    private static Lifecycle.Event endOf(Lifecycle.State state) {
        switch (state) {
            case INITIALIZED:
            case CREATED:
                return Lifecycle.Event.ON_DESTROY;
            case STARTED:
                return Lifecycle.Event.ON_STOP;
            case RESUMED:
                return Lifecycle.Event.ON_PAUSE;
            default:
                return null;
        }
    }

    @Override
    public CompletableSource requestScope() {
        return Completable.create(emitter -> {
            Runnable attach = () -> {
                Lifecycle.Event end = untilEvent != null ? untilEvent : endOf(lifecycle.getCurrentState());
                // AutoDispose by default delivers a LifecycleEndedException to the subscriber at
                // this point; this stub only ends the scope, which disposes the upstream without
                // any error.
                if (end == null) {
                    // Already destroyed: the scope is over.
                    emitter.onComplete();
                    return;
                }
                LifecycleEventObserver observer = (source, event) -> {
                    if (event == end) emitter.onComplete();
                };
                lifecycle.addObserver(observer);
                emitter.setCancellable(() -> runOnMain(() -> lifecycle.removeObserver(observer)));
            };
            runOnMain(attach);
        });
    }

    private static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }
}
