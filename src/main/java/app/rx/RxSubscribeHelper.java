/*
 * Runs a consumer once with the value true on the Android main thread after a hop through the IO
 * scheduler, so the consumer runs later and not inside the caller.
 */
package app.rx;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RxSubscribeHelper {

    public static void subscribeTrue(Consumer<Boolean> consumer) {
        Observable.just(true).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConsumerObserver<Boolean>(consumer));
    }
}
