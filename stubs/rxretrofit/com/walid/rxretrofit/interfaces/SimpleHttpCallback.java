// Stand-in for com.walid.rxretrofit.interfaces.SimpleHttpCallback (rxretrofit library): IHttpCallback with empty defaults.
package com.walid.rxretrofit.interfaces;

public abstract class SimpleHttpCallback<T> implements IHttpCallback<T> {
    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(int code, String msg) {
    }
}
