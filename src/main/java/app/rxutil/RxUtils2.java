/*
 * Static helpers that run a Consumer on a chosen RxJava scheduler, once, after a delay or on a
 * repeating timer, plus a helper that throttles view clicks. The one-shot helpers emit a single
 * true into a ConsumerObserver, so a consumer that throws just ends that observer. The timer
 * helpers keep ticking until the caller disposes the Disposable they return.
 */
package app.rxutil;

import android.view.View;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

@Deprecated
public class RxUtils2
{
    /**
     * Lazily created single-thread executor used by runOnBackground. The field is volatile and
     * getExecutor checks it twice around the lock, so at most one executor is created.
     */
    private static volatile Executor executor;

    public static void throttleClicks(Consumer<Object> subscriber, View... views) {
        for (View view : views) {
            if (view != null) {
                // Null views are skipped, and each other view gets its own click stream, replacing
                // any click listener it had. throttleFirst passes the first click and drops the
                // rest for 1000 ms, so clicks at 0, 400 and 1200 ms deliver the ones at 0 and
                // 1200.
                Observable.create(e -> view.setOnClickListener(e::onNext))
                        .throttleFirst(1000, TimeUnit.MILLISECONDS)
                        .subscribe(new ConsumerObserver<>(subscriber));
            }
        }
    }

    public static Executor getExecutor(){
        if(executor==null){
            synchronized (RxUtils2.class){
                if(executor==null){
                    executor= Executors.newSingleThreadExecutor();
                }
            }
        }
        return executor;
    }

    public static Disposable startTimer(Consumer<Object> consumer, int interval, TimeUnit unit) {
        // Emits 0, 1, 2 and so on, one value per interval, starting after the first interval, with
        // the consumer on the io scheduler. onBackpressureDrop discards ticks that arrive while
        // the consumer is still busy instead of failing with a backpressure error.
        return Flowable.interval(interval, unit)
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(consumer);
    }

    public static Disposable startLongTimer(Consumer<Long> consumer, int interval, TimeUnit unit) {
        // The same timer, except that the consumer receives Long ticks on the Android main thread.
        return Flowable.interval(interval, unit)
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    public static void runOnBackground(Consumer<Boolean> consumer) {
        // Both subscribing and observing use the single shared thread, so background tasks run one
        // at a time, never in parallel.
        Observable.just(true)
                .subscribeOn(Schedulers.from(getExecutor()))
                .observeOn(Schedulers.from(getExecutor()))
                .subscribe(new ConsumerObserver<>(consumer));
    }

    public static void runOnMain(Consumer<Boolean> consumer) {
        // There is no subscribeOn, so the value is emitted on the calling thread and then posted
        // to the main thread, even when the caller is already on it.
        Observable.just(true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConsumerObserver<>(consumer));
    }

    public static void runDelayedOnMain(Consumer<Boolean> consumer, int delay, TimeUnit unit) {
        // The consumer runs on the main thread once the delay has passed after the call.
        Observable.just(true)
                .delay(delay, unit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConsumerObserver<>(consumer));
    }

    public static void runOnDefaultScheduler(Consumer<Boolean> consumer) {
        Observable.just(true)
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .subscribe(new ConsumerObserver<>(consumer));
    }

    public static void runOnIo(Consumer<Boolean> consumer) {
        // Without subscribeOn, emission happens on the caller's thread, and only the consumer call
        // moves to the io scheduler.
        Observable.just(true)
                .observeOn(Schedulers.io())
                .subscribe(new ConsumerObserver<>(consumer));
    }

    public static void runDelayedOnIo(Consumer<Boolean> consumer, int delay, TimeUnit unit) {
        Observable.just(true)
                .delay(delay, unit)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new ConsumerObserver<>(consumer));
    }


}
