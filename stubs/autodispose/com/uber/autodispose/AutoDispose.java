// Stand-in for AutoDispose 1.x (com.uber.autodispose), which no registry here serves.
package com.uber.autodispose;

import java.util.concurrent.atomic.AtomicReference;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.TestObserver;
import io.reactivex.subscribers.TestSubscriber;

/** Binds subscriptions to a scope: when the scope completes (or fails) the upstream is disposed. */
public final class AutoDispose {
    private AutoDispose() {
    }

    public static <T> AutoDisposeConverter<T> autoDisposable(ScopeProvider provider) {
        // Only Observable and Flowable are converted here; the library's converter also takes
        // Single, Maybe, Completable and ParallelFlowable.
        return new AutoDisposeConverter<T>() {
            @Override
            public ObservableSubscribeProxy<T> apply(Observable<T> upstream) {
                return new Proxy<>(bind(upstream, provider));
            }

            @Override
            public FlowableSubscribeProxy<T> apply(Flowable<T> upstream) {
                return new FlowableProxy<>(bind(upstream, provider));
            }
        };
    }

    static <T> Flowable<T> bind(Flowable<T> upstream, ScopeProvider provider) {
        return Flowable.defer(() -> {
            AtomicReference<Disposable> scope = new AtomicReference<>();
            Completable end = Completable.wrap(provider.requestScope());
            // If the scope fails, the upstream is only cancelled and the subscriber hears nothing,
            // whereas AutoDispose passes the scope's error to the subscriber's onError.
            return upstream
                    .doOnSubscribe((Subscription s) -> scope.set(end.subscribe(s::cancel, e -> s.cancel())))
                    .doFinally(() -> {
                        Disposable d = scope.get();
                        if (d != null) d.dispose();
                    });
        });
    }

    private static final class FlowableProxy<T> implements FlowableSubscribeProxy<T> {
        private final Flowable<T> f;

        FlowableProxy(Flowable<T> f) {
            this.f = f;
        }

        @Override public Disposable subscribe() { return f.subscribe(); }

        @Override public Disposable subscribe(Consumer<? super T> onNext) { return f.subscribe(onNext); }

        @Override public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
            return f.subscribe(onNext, onError);
        }

        @Override public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError,
                Action onComplete) {
            return f.subscribe(onNext, onError, onComplete);
        }

        @Override public void subscribe(Subscriber<? super T> subscriber) { f.subscribe(subscriber); }

        @Override public <E extends Subscriber<? super T>> E subscribeWith(E subscriber) { return f.subscribeWith(subscriber); }

        @Override public TestSubscriber<T> test() { return f.test(); }
    }

    static <T> Observable<T> bind(Observable<T> upstream, ScopeProvider provider) {
        return Observable.defer(() -> {
            AtomicReference<Disposable> scope = new AtomicReference<>();
            Completable end = Completable.wrap(provider.requestScope());
            // Scope errors are swallowed here in the same way.
            return upstream
                    .doOnSubscribe(d -> scope.set(end.subscribe(d::dispose, e -> d.dispose())))
                    .doFinally(() -> {
                        Disposable s = scope.get();
                        if (s != null) s.dispose();
                    });
        });
    }

    private static final class Proxy<T> implements ObservableSubscribeProxy<T> {
        private final Observable<T> o;

        Proxy(Observable<T> o) {
            this.o = o;
        }

        @Override public Disposable subscribe() { return o.subscribe(); }

        @Override public Disposable subscribe(Consumer<? super T> onNext) { return o.subscribe(onNext); }

        @Override public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
            return o.subscribe(onNext, onError);
        }

        @Override public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError,
                Action onComplete) {
            return o.subscribe(onNext, onError, onComplete);
        }

        @Override public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError,
                Action onComplete, Consumer<? super Disposable> onSubscribe) {
            return o.subscribe(onNext, onError, onComplete, onSubscribe);
        }

        @Override public void subscribe(Observer<? super T> observer) { o.subscribe(observer); }

        @Override public <E extends Observer<? super T>> E subscribeWith(E observer) { return o.subscribeWith(observer); }

        @Override public TestObserver<T> test() { return o.test(); }

        @Override public TestObserver<T> test(boolean dispose) { return o.test(dispose); }
    }
}
