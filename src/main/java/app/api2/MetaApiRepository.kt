/*
 * Wraps three INawaApi calls on the APIA endpoint as RxJava streams, for a brand ad by id, an
 * image list and coin assets. Each one maps its response through DataCheckFunction and subscribes
 * on the io scheduler, so the request starts off the caller's thread while the thread that
 * observes results is left to the caller. The object keeps no state of its own, so calls are
 * independent and may come in any order.
 */
package app.api2

import cn.quarolor.android.nawa.net.INawaApi
import cn.quarolor.android.nawa.response.BrandAdResponse
import cn.quarolor.android.nawa.response.ImageListResponse
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.lib.sensetime.bean.MineAssets
import com.walid.rxretrofit.interfaces.IHttpResult
import com.walid.rxretrofit.obserable.DataCheckFunction
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

object MetaApiRepository {

    fun fetchBrandAd(brandId: Int): Observable<IHttpResult<BrandAdResponse>> {
        return ApiConstants.APIA.service(INawaApi::class.java)
            .getMetaBrandAd(brandId)
            .map(DataCheckFunction())
            .subscribeOn(Schedulers.io())
    }

    fun fetchImageList(): Observable<IHttpResult<ImageListResponse>> {
        return ApiConstants.APIA.service(INawaApi::class.java)
            .imageList()
            .map(DataCheckFunction())
            .subscribeOn(Schedulers.io())
    }

    fun fetchCoinAssets(): Observable<IHttpResult<MineAssets>> {
        return ApiConstants.APIA.service(INawaApi::class.java)
            .inquireCoin()
            .map(DataCheckFunction())
            .subscribeOn(Schedulers.io())
    }
}
