// Stand-in for AutoDispose 1.x (com.uber.autodispose), which no registry here serves.
package com.uber.autodispose;

import org.reactivestreams.Subscriber;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.subscribers.TestSubscriber;

/** The subscribe methods of a Flowable whose subscriptions end with a scope. */
public interface FlowableSubscribeProxy<T> {
    Disposable subscribe();

    Disposable subscribe(Consumer<? super T> onNext);

    Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError);

    Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError, Action onComplete);

    void subscribe(Subscriber<? super T> subscriber);

    <E extends Subscriber<? super T>> E subscribeWith(E subscriber);

    TestSubscriber<T> test();
}
