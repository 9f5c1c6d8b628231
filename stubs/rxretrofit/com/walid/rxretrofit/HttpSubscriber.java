// Stand-in for com.walid.rxretrofit.HttpSubscriber (rxretrofit library): an observer of result envelopes
// that hands the data of a successful result to success() and every failure to error(code, msg), msg never null
// (the result's msg, else the error's or its cause's text, else empty): Kotlin callbacks declare it non-null.
package com.walid.rxretrofit;

import android.util.Log;

import com.google.gson.JsonParseException;
import com.walid.rxretrofit.exception.ServerResultException;
import com.walid.rxretrofit.interfaces.IHttpCallback;
import com.walid.rxretrofit.interfaces.IHttpResult;

import org.json.JSONException;

import java.io.IOException;

import io.reactivex.observers.DisposableObserver;
import retrofit2.HttpException;

public abstract class HttpSubscriber<T> extends DisposableObserver<IHttpResult<T>> {
    /** Network failure (no connection, timeout, HTTP error). */
    public static final int CODE_NETWORK = -100;
    /** The answer could not be read. */
    public static final int CODE_PARSE = -101;

    public static <T> HttpSubscriber<T> create(final IHttpCallback<T> callback) {
        return new HttpSubscriber<T>() {
            @Override
            public void success(T t) {
                if (callback != null) {
                    callback.onNext(t);
                }
            }

            @Override
            public void error(int code, String msg) {
                if (callback != null) {
                    callback.onError(code, msg);
                }
            }
        };
    }

    public abstract void success(T t);

    public void error(int code, String msg) {
    }

    @Override
    public void onNext(IHttpResult<T> result) {
        if (result == null) {
            error(CODE_PARSE, "empty result");
        } else if (result.success()) {
            success(result.getData());
        } else {
            error(result.getCode(), result.getMsg() != null ? result.getMsg() : "");
        }
    }

    @Override
    public void onError(Throwable e) {
        if (HttpManager.debug) {
            Log.e("HttpSubscriber", "request failed", e);
        }
        if (e instanceof ServerResultException) {
            error(((ServerResultException) e).getCode(), text(e));
        } else if (e instanceof HttpException) {
            error(CODE_NETWORK, "HTTP " + ((HttpException) e).code());
        } else if (e instanceof JsonParseException || e instanceof JSONException) {
            error(CODE_PARSE, text(e));
        } else if (e instanceof IOException) {
            error(CODE_NETWORK, text(e));
        } else {
            error(CODE_PARSE, text(e));
        }
    }

    /** The error's text, or its first cause's that has one, or empty. */
    private static String text(Throwable e) {
        for (Throwable t = e; t != null; t = t.getCause()) {
            if (t.getMessage() != null) {
                return t.getMessage();
            }
        }
        return "";
    }

    @Override
    public void onComplete() {
    }
}
