// Stand-in for com.walid.rxretrofit.interfaces.IHttpCallback (rxretrofit library).
package com.walid.rxretrofit.interfaces;

public interface IHttpCallback<T> {
    default void onNext(T t) {
    }

    default void onError(int code, String msg) {
    }
}
