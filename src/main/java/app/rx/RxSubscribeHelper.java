package app.rx;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import schedulers.IoScheduler;
import mainthread.MainScheduler;

public class RxSubscribeHelper {

    public static void subscribeTrue(Consumer<Boolean> consumer) {
        // Emits a single true on the io scheduler and hands it to the consumer on the main thread.
        Observable.just(true).subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ConsumerObserver<Boolean>(consumer));
    }
}
