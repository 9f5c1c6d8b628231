package media.edit.utils;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs editor work off or on the main thread: a consumer handed true on the io scheduler (and
 * observed there or on the main thread), or a runnable on the main thread.
 */
public class AsyncRunner {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AsyncRunner() {
    }

    /** Emits true on the io scheduler and hands it to the consumer on the main thread. */
    public static void subscribeIoMain(Consumer<Boolean> consumer) {
        Observable.just(true).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, Throwable::printStackTrace);
    }

    /** Hands true to the consumer on the io scheduler. */
    public static void subscribeIoOnly(Consumer<Boolean> consumer) {
        Observable.just(true).subscribeOn(Schedulers.io()).subscribe(consumer, Throwable::printStackTrace);
    }

    /** Runs at once when called on the main thread, else posts to it. */
    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
