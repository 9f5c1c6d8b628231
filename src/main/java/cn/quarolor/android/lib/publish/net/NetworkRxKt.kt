/*
 * RxJava operators for requests: an offline check, thread switching, unwrapping of HttpResult
 * envelopes, and wrapping into a NetworkResult.
 */
package cn.quarolor.android.lib.publish.net

import cn.syvefen.android.net.HttpResult
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import app.util2.NetworkUtils

fun <T> Single<T>.withNetworkCheck(): Single<T> =
        compose {
            // The check runs on subscription, before the source, so no request is sent while
            // offline. When offline, the call fails with error 100010.
            Single.defer<T> {
                if (NetworkUtils.isNetworkConnected()) {
                    it
                } else {
                    Single.error<T>(NetworkThrowable(100010, ""))
                }
            }
        }

fun <T> Single<HttpResult<T>>.unwrapHttpResult(): Single<T> =
        compose {
            // Order matters here. The offline check wraps the raw source upstream of subscribeOn,
            // so it runs on the IO pool. flatMap follows observeOn, so the unwrapping runs on the
            // main thread.
            it.withNetworkCheck()
                    .ioToMain()
                    .flatMap { httpResult ->
                        if (httpResult.success()) {
                            Single.just(httpResult.data)
                        } else {
                            // The server's code and msg travel in a NetworkThrowable, which
                            // ErrorConsumer passes through into the NetError unchanged.
                            Single.error(NetworkThrowable(httpResult.code, httpResult.msg))
                        }
                    }
        }

fun <T> Single<T>.toNetworkResult(): NetworkResult<T> =
        SingleNetworkResult.create(this)

fun <T> Single<T>.ioToMain(): Single<T> =
        compose {
            // subscribeOn runs the subscription and request on the IO pool, and observeOn delivers
            // success and error on the Android main thread.
            it.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
