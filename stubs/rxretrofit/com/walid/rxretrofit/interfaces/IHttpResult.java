// Stand-in for com.walid.rxretrofit.interfaces.IHttpResult (rxretrofit library): the server's result envelope.
package com.walid.rxretrofit.interfaces;

public interface IHttpResult<T> {
    int getCode();

    String getMsg();

    T getData();

    boolean success();
}
