/*
 * Wraps one base URL and an optional network config so it can create Retrofit service objects and
 * run HttpResult requests. There are two request paths. Methods that take an IHttpCallback run a
 * network check before the request and return an HttpSubscriber the caller can dispose. Methods
 * that take an HttpCallback go through SNet.request and split results into cached data, success
 * and server error. requestWithCache combines these: it reads the disk cache and fetches from the
 * network at the same time, and writes the fetched data back into the cache keyed by a signature
 * of the request.
 */
package app.http;

import androidx.annotation.NonNull;

import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.ringnet.SNetNoConnectedException;

import com.walid.rxretrofit.HttpSubscriber;
import com.walid.rxretrofit.interfaces.IHttpCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.observers.DisposableObserver;

import java.lang.reflect.Type;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;

import retrofit2.Call;
import retrofit2.Response;

import app.net2.DiskCache;
import app.net2.SNet;
import app.net2.SNetCallback;
import app.net2.SNetConfig;

import netutil.ErrorReporter;
import app.util2.NetworkUtils;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

@Deprecated
public class ApiClient {

    private String baseUrl;
    /**
     * Stays null until initClient is called, and createService passes it to ApiClient2 as it is.
     */
    private SNetConfig client;

    public ApiClient(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * Only the first call has an effect, so a later call's interceptor is ignored. The config is a
     * copy of SNet's global config with the interceptor added.
     */
    public void initClient(Interceptor interceptor) {
        if (client == null) {
            client = SNet.INSTANCE.getConfig().toBuilder().addInterceptor(interceptor).build();
        }
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * 创建接口对象
     *
     * @param apiClass 接口类名
     * @param <APIService> 接口类型
     * @return 接口对象
     */
    public <APIService> APIService createService(Class<APIService> apiClass) {
        return ApiClient2.createApiWithUrl(apiClass, baseUrl, client);
    }

    /** Another name callers use for {@link #createService}. */
    public <APIService> APIService create(Class<APIService> apiClass) {
        return createService(apiClass);
    }

    /** {@link #subscribeWithNetworkCheck} under the name callers use; the flag says whether a net error is shown. */
    public <T> HttpSubscriber<T> requestWithFlag(Observable<HttpResult<T>> observable, IHttpCallback<T> callback, boolean showNetError) {
        return subscribeWithNetworkCheck(observable, callback, showNetError);
    }

    /** A callback of the rxretrofit kind: net errors are shown. */
    public <T> HttpSubscriber<T> request(Observable<HttpResult<T>> observable, IHttpCallback<T> callback) {
        return subscribeWithNetworkCheck(observable, callback, true);
    }

    public <T> void requestWithCallback(Observable<HttpResult<T>> observable, HttpCallback<T> subscriber) {
        // Because the argument's static type is HttpCallback, this picks the HttpCallback
        // overload: the SNet path with no retries and no network pre-check.
        request(observable, subscriber);
    }

    /** The name most callers use for {@link #createService}. */
    public <APIService> APIService service(Class<APIService> apiClass) {
        return createService(apiClass);
    }

    @Deprecated
    public <T> void request(Observable<HttpResult<T>> observable, HttpCallback<T> subscriber) {
        requestInternal(observable, subscriber, 0);
    }

    @Deprecated
    public <T> void requestInternal(Observable<HttpResult<T>> observable, HttpCallback<T> subscriber, int retryCount) {
        SNet.INSTANCE.request(observable, retryCount, null, null, new SNetCallback<HttpResult<T>>() {
            @Override
            public void onError(int code, @NonNull String msg, @NonNull Throwable error) {
                // The error is always logged, even when no subscriber is there to receive it.
                super.onError(code, msg, error);
                ErrorReporter.logError("code: " + code + ", msg: " + msg + ", error:" + error.getLocalizedMessage());
                if (subscriber != null) {
                    subscriber.onError(code, msg);
                }
            }

            @Override
            public void onNext(HttpResult<T> result) {
                if (subscriber == null) {
                    return;
                }
                // A cached result goes to onData whatever its success flag says. Only network
                // results are checked for success, and a failed one is passed on with the server's
                // code and message.
                if (result.isCache()) {
                    subscriber.onData(result.getData());
                } else {
                    if (result.success()) {
                        subscriber.onNext(result.getData());
                    } else {
                        subscriber.onError(result.getCode(), result.getMsg());
                    }
                }
            }
        });
    }

    public <T> void requestWithCache(Call<HttpResult<T>> call, Type type, long cacheExpire, HttpCallback<T> subscriber) {
        // The signature is the disk-cache key for both the read and the later write, so both must
        // come from the same request.
        String sign = ApiClient2.computeSign(call.request());
        HttpUrl url = call.request().url();
        // The cache read and the network request below run independently. A cache hit does not
        // stop the network call, so the callback can get onData and then onNext for the same
        // request.
        Observable.<HttpResult<T>>create(emitter -> {
            loadFromCache(sign, type, url, emitter);
        })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IgnoreResultObserver<HttpResult<T>>() {
                               @Override
                               public void onNext(@NonNull HttpResult<T> tHttpResult) {
                                   super.onNext(tHttpResult);
                                   if (subscriber != null) {
                                       subscriber.onData(tHttpResult.getData());
                                   }
                               }
                           }
                );
        requestInternal(
                Observable.<HttpResult<T>>create(emitter -> {
                    fetchToCache(call, sign, cacheExpire, url, emitter);
                }),
                subscriber, 0
        );
    }

    /**
     * On a cache miss nothing is emitted, and the stream doesn't complete either.
     */
    private static void loadFromCache(String sign, Type type, HttpUrl url, ObservableEmitter emitter) throws Exception {
        Object cache = DiskCache.INSTANCE.get(sign, type);
        if (cache != null) {
            ErrorReporter.logInfo(
                    url.host() + url.encodedPath() + ", 命中缓存"
            );
            HttpResult httpResult = new HttpResult();
            httpResult.setData(cache);
            httpResult.setCache(true);
            emitter.onNext(httpResult);
            emitter.onComplete();
        }
    }

    private static void fetchToCache(Call call, String sign, long cacheExpire, HttpUrl url, ObservableEmitter emitter) throws Exception {
        // Executes the Retrofit call synchronously on the thread SNet subscribes on.
        Response response = call.execute();
        HttpResult httpResult = (HttpResult) response.body();
        Object data = httpResult.getData();
        // Only non-null data is cached, but the whole HttpResult is emitted so requestInternal can
        // still check its success flag and code.
        if (data != null) {
            DiskCache.INSTANCE.put(sign, data, cacheExpire);
        }
        ErrorReporter.logInfo(
                url.host() + url.encodedPath() + ", 保存到缓存"
        );
        emitter.onNext(httpResult);
        emitter.onComplete();
    }


    /**
     * 请求
     *
     * @param observable 要请求的任务
     * @param callback   回调
     * @param <T>        请求的类型
     */
    public <T> HttpSubscriber<T> subscribe2(Observable<HttpResult<T>> observable, IHttpCallback<T> callback) {
        return subscribeWithNetworkCheck(observable, callback, true);
    }

    public <T> HttpSubscriber<T> subscribeWithNetworkCheck(Observable<HttpResult<T>> observable, IHttpCallback<T> callback, boolean showNetError) {
        // Emits no items, so startWith only gates the real request: when offline it errors before
        // the request is subscribed, and when connected it completes and the request runs.
        Observable checks = Observable.create(emitter -> {
            checkNetwork(emitter);
        });
        HttpSubscriber<T> subscriber = HttpSubscriber.create(new HttpCallback<T>(showNetError) {
            @Override
            public void onError(int code, String msg) {
                // The parent HttpCallback handles the error first, with showNetError passed to its
                // constructor, and only then is it forwarded to the caller.
                super.onError(code, msg);
                if (callback != null) {
                    callback.onError(code, msg);
                }
            }

            @Override
            public void onNext(T data) {
                if (callback != null) {
                    callback.onNext(data);
                }
            }
        });
        observable.startWith(checks)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        return subscriber;
    }

    private static void checkNetwork(ObservableEmitter emitter) throws Exception {
        if (!NetworkUtils.isConnected()) {
            // The emitter ignores the onComplete that follows an error, so only the error reaches
            // the subscriber.
            emitter.onError(new SNetNoConnectedException());
        }
        emitter.onComplete();
    }

    /**
     * Drops every item and error and disposes itself on completion. It is used for the cache read,
     * where the callback is reached from the overridden onNext.
     */
    private static class IgnoreResultObserver<T> extends DisposableObserver<T> {
        @Override
        public void onNext(@NonNull T s) {
        }

        @Override
        public void onError(@NonNull Throwable e) {
        }

        @Override
        public void onComplete() {
            if (!isDisposed()) {
                dispose();
            }
        }
    }
}
