// Stand-in for com.walid.rxretrofit.interfaces.IHttpCallback (rxretrofit library).
package com.walid.rxretrofit.interfaces;

public interface IHttpCallback<T> {
    void onNext(T t);

    void onError(int code, String msg);
}
