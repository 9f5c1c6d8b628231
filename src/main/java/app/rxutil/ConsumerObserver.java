/*
 * Observer that passes each item to a Consumer and disposes itself on completion or on error. An
 * error is never rethrown. A Consumer that throws is routed into onError, so it too only disposes
 * the observer.
 */
package app.rxutil;

import io.reactivex.functions.Consumer;

public class ConsumerObserver<T> extends io.reactivex.observers.DisposableObserver<T> {

    private Consumer<T> consumer;

    public ConsumerObserver(Consumer<T> consumer) {
        this.consumer = consumer;
    }

    @Override
    public void onComplete() {
        if (!isDisposed()) {
            dispose();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (!isDisposed()) {
            dispose();
        }
    }

    @Override
    public void onNext(T n) {
        // With a null consumer, onNext ignores its items.
        if (consumer != null) {
            try {
                consumer.accept(n);
            } catch (Exception e) {
                onError(e);
            }
        }
    }


}
