// Stand-in for com.walid.rxretrofit.obserable.RxSchedulers (rxretrofit library).
package com.walid.rxretrofit.obserable;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxSchedulers {
    /** Runs the request on the IO scheduler and delivers on the main thread. */
    public static <T> ObservableTransformer<T, T> observableToMain() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> DataCheckFunction<T> dataCheckFunction() {
        return new DataCheckFunction<>();
    }
}
