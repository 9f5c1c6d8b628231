package rxutil;

import io.reactivex.observers.DisposableObserver;

/**
 * An observer that only needs onNext; errors and completion are ignored.
 */
public abstract class SimpleObserver<T> extends DisposableObserver<T> {
    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
