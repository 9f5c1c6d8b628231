/*
 * Builds Rx calls on INftWishListApi for wish-list features. Avatar products use the PAY service,
 * while the wish list, owner query and wish update use APIA. Each call composes observableToMain
 * and returns the raw HttpResult, so checking success and data is left to the caller.
 */
package nft

import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.nft.model.NftCasherRModelInfo
import cn.syvefen.android.nft.model.NftWishListMo
import cn.syvefen.android.nft.model.QueryOwnerMo
import cn.syvefen.android.nft.net.INftWishListApi
import cn.syvefen.android.nft.net.request.UpdateWishRequest
import com.walid.rxretrofit.obserable.RxSchedulers
import io.reactivex.Observable

object NftWishRepository {


     /**
      * source and pageCursor may be null and are passed as they are, together with pageSize.
      */
     fun loadAvatarProducts(
        source: String?,
        pageCursor: String?,
        pageSize: Int
    ): Observable<HttpResult<NftCasherRModelInfo>> {
        return ApiConstants.PAY.service(INftWishListApi::class.java)
            .avatarProductSuper(
                source,
                pageCursor,
                pageSize
            ).compose(RxSchedulers.observableToMain())
    }

    fun loadWishList(targetIdEcpt: String): Observable<HttpResult<NftWishListMo>> {
        return ApiConstants.APIA.service(INftWishListApi::class.java)
            .getWishList(
                targetIdEcpt
            )
            .compose(RxSchedulers.observableToMain())
    }

    fun loadWishOwner(
        propertyType: Int,
        propertyName: String,
        originUserIdEcpt: String
    ): Observable<HttpResult<QueryOwnerMo>> {
        // All three lookup keys are required and are forwarded in the order the API declares them.
        return ApiConstants.APIA.service(INftWishListApi::class.java)
            .queryOwner(
                propertyType,
                propertyName,
                originUserIdEcpt,
            )
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * The response data type is Void?, so a successful result carries no payload.
     */
    fun updateWish2(request: UpdateWishRequest): Observable<HttpResult<Void?>> =
        ApiConstants.APIA.service(INftWishListApi::class.java)
            .updateWish(request)
            .compose(RxSchedulers.observableToMain())
}
