/*
 * Deprecated helpers that run callbacks on the RxJava io scheduler, on a single shared database
 * thread, or on the Android main thread. Most helpers emit one value through an Observable into a
 * SimpleConsumer, which disposes itself on completion or error and swallows consumer exceptions.
 * The Runnable variants post straight to a main-looper Handler.
 */
package cn.syvefen.android.lib.common.utils;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

@Deprecated
public class RxUtils {

    /**
     * Bound to the main looper, so posted runnables run on the UI thread.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * A single thread runs database work one task at a time, in submission order, across all
     * callers.
     */
    private static Executor databaseExecutor = Executors.newSingleThreadExecutor();

    /**
     * threadRun runs on an io thread, and mainRun runs on the main thread only after threadRun
     * returns. Null runnables are skipped. An exception in threadRun is routed to onError by
     * Observable.create, so mainRun does not run.
     */
    public static void async(final Runnable threadRun, final Runnable mainRun) {
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> e) {
                if (threadRun != null) {
                    threadRun.run();
                }
                e.onNext(true);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleConsumer(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        if (mainRun != null) {
                            mainRun.run();
                        }
                    }
                }));

    }

    /**
     * Subscription and delivery both use the shared database executor, so the consumer receives
     * true on that single thread.
     */
    public static void runDatabaseThread(Consumer<Boolean> consumer) {
        Observable.just(true)
                .subscribeOn(Schedulers.from(databaseExecutor))
                .observeOn(Schedulers.from(databaseExecutor))
                .subscribe(new SimpleConsumer(consumer));
    }

    /**
     * Delivery is queued to the main looper, so the consumer runs later even when called from the
     * main thread.
     */
    public static void runOnUiThread(Consumer<Boolean> consumer) {
        Observable.just(true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleConsumer(consumer));
    }

    public static void runOnUiThread(Runnable runnable) {
        mHandler.post(runnable);
    }

    public static void runOnUiThreadDelayed(Runnable runnable, long delayMillis) {
        mHandler.postDelayed(runnable, delayMillis);
    }

    /**
     * Only observeOn is set, so the consumer runs on an io thread while the emission happens on
     * the caller's thread.
     */
    public static void runThread(Consumer<Boolean> consumer) {
        Observable.just(true)
                .observeOn(Schedulers.io())
                .subscribe(new SimpleConsumer(consumer));
    }

    /**
     * u must be non-null, because RxJava 2's just rejects null values.
     */
    public static <T> void runThread(T u, Consumer<T> consumer) {
        Observable.just(u)
                .observeOn(Schedulers.io())
                .subscribe(new SimpleConsumer(consumer));
    }

    /**
     * Same single-thread routing as the parameterless variant, but it hands u to the consumer.
     */
    public static <T> void runDatabaseThread(T u, Consumer<T> consumer) {
        Observable.just(u)
                .subscribeOn(Schedulers.from(databaseExecutor))
                .observeOn(Schedulers.from(databaseExecutor))
                .subscribe(new SimpleConsumer(consumer));
    }

    /**
     * u is delivered to the consumer on the main thread, and it must be non-null.
     */
    public static <T> void runOnUiThread(T u, Consumer<T> consumer) {
        Observable.just(u)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleConsumer(consumer));
    }


}
