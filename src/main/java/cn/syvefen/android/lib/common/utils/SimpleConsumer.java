/*
 * Observer that forwards each value to an optional Consumer and disposes itself on completion or
 * error. Errors, including those thrown by the consumer, are dropped rather than rethrown.
 */
package cn.syvefen.android.lib.common.utils;

import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;

class SimpleConsumer<T> extends DisposableObserver<T> {

    private Consumer<T> consumer;

    SimpleConsumer() {
    }

    SimpleConsumer(Consumer<T> consumer) {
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
    public void onNext(T t) {
        // Without a consumer, values are ignored.
        if (consumer != null) {
            try {
                consumer.accept(t);
            } catch (Exception e) {
                // The consumer's exception is handled as an error, which only disposes this
                // observer.
                onError(e);
            }
        }
    }

}
