package app.rxutil;

import io.reactivex.observers.DisposableObserver;

/**
 * An observer whose callbacks do nothing unless overridden.
 */
public class BooleanConsumer<T> extends DisposableObserver<T> {
    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable t) {
    }

    @Override
    public void onComplete() {
    }
}
