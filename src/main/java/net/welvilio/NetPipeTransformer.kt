/*
 * Turns a stream of HttpResult wrappers into a stream of their data on IO threads. Each result
 * passes the library data check and then checkResult, and any error goes to NetErrorHandler.
 */
package net.welvilio

import cn.syvefen.android.net.HttpResult
import cn.syvefen.lib.abtest.net.DataServiceException
import com.walid.rxretrofit.interfaces.IHttpResult
import com.walid.rxretrofit.obserable.RxSchedulers
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.schedulers.Schedulers

class NetPipeTransformer<T>(private val showToast: Boolean) : ObservableTransformer<HttpResult<T>, T> {

    /**
     * Throws instead of returning null, with the server msg on failure and a fixed message when
     * data is null, so downstream only receives non-null data.
     */
    private fun checkResult(result: IHttpResult<T>): T {
        if (!result.success()) {
            throw DataServiceException(result.msg)
        } else {
            if (result.data == null) {
                throw DataServiceException("数据为空")
            } else {
                return result.data;
            }
        }
    }

    override fun apply(upstream: Observable<HttpResult<T>>): ObservableSource<T> {
        return upstream
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map(RxSchedulers.dataCheckFunction<T>())
            .map {
                checkResult(it)
            }
            .onErrorResumeNext(NetErrorHandler(showToast))
    }
}
