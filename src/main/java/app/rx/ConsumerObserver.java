/*
 * A DisposableObserver that passes each item to a Consumer and disposes itself when the stream
 * ends, whether normally or with an error, which releases the upstream subscription.
 */
package app.rx;

import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;

public class ConsumerObserver<T> extends DisposableObserver<T> {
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
    public void onNext(T value) {
        if (consumer != null) {
            try {
                // If the consumer throws, the exception goes to onError, which only disposes; it
                // is not rethrown or logged.
                consumer.accept(value);
            } catch (Exception e) {
                onError(e);
            }
        }
    }
}
