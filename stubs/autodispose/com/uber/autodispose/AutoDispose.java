// Stand-in for AutoDispose 1.x (com.uber.autodispose), which no registry here serves.
package com.uber.autodispose;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.TestObserver;

/** Binds subscriptions to a scope: when the scope completes (or fails) the upstream is disposed. */
public final class AutoDispose {
    private AutoDispose() {
    }

    public static <T> AutoDisposeConverter<T> autoDisposable(ScopeProvider provider) {
        return upstream -> new Proxy<>(bind(upstream, provider));
    }

    static <T> Observable<T> bind(Observable<T> upstream, ScopeProvider provider) {
        return Observable.defer(() -> {
            AtomicReference<Disposable> scope = new AtomicReference<>();
            Completable end = Completable.wrap(provider.requestScope());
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
