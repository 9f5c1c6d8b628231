/*
 * Thin Rx wrappers over INftApi on the USER service. Property-list and show-update calls compose
 * observableToMain(). The gift and museum queries instead run DataCheckFunction and subscribe on
 * IO without observeOn, so their results arrive on an IO thread and the caller chooses where to
 * observe.
 */
package nft

import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.nft.model.ExhibitionMo
import cn.syvefen.android.nft.model.MuseumPropertyListMo
import cn.syvefen.android.nft.model.NftGiftMo
import cn.syvefen.android.nft.model.NftGiftUnpaceResultMo
import cn.syvefen.android.nft.model.UpdateShowResultMo
import cn.syvefen.android.nft.net.INftApi
import com.walid.rxretrofit.interfaces.IHttpResult
import com.walid.rxretrofit.obserable.DataCheckFunction
import com.walid.rxretrofit.obserable.RxSchedulers
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

object NftMuseumApi {
    fun getMuseumPropertyList(
        propertyType: Int,
        targetUserIdEcpt: String?,
        pageSize: Int
    ): Observable<IHttpResult<MuseumPropertyListMo>> {
        return ApiConstants.USER.service(INftApi::class.java).museumPropertyList(
            propertyType, targetUserIdEcpt, pageSize
        ).compose(RxSchedulers.observableToMain())
    }

    /**
     * Same request as getMuseumPropertyList, with lastPropertyId forwarded as a fourth argument to
     * the museumPropertyList overload.
     */
    fun getMuseumPropertyListAfter(
        propertyType: Int,
        targetUserIdEcpt: String?,
        pageSize: Int,
        lastPropertyId: String
    ): Observable<IHttpResult<MuseumPropertyListMo>> {
        return ApiConstants.USER.service(INftApi::class.java).museumPropertyList(
            propertyType, targetUserIdEcpt, pageSize, lastPropertyId
        ).compose(RxSchedulers.observableToMain())
    }

    /**
     * Calls the two-argument museumPropertyList overload with no property type and forwards only
     * targetUserIdEcpt and pageSize.
     */
    fun getMuseumPropertyListByUser(
        targetUserIdEcpt: String?,
        pageSize: Int,
        lastPropertyId: String
    ): Observable<IHttpResult<MuseumPropertyListMo>> {
        return ApiConstants.USER.service(INftApi::class.java).museumPropertyList(
            targetUserIdEcpt, pageSize
        ).compose(RxSchedulers.observableToMain())
    }

    /**
     * DataCheckFunction runs on the response before the caller sees it. The declared types allow
     * both the result and its data to be null.
     */
    fun queryNewGift(): Observable<IHttpResult<NftGiftMo?>?> {
        return ApiConstants.USER.service(INftApi::class.java)
            .queryNewDeliver()
            .map(DataCheckFunction())
            .subscribeOn(Schedulers.io())
    }

    /**
     * targetUserIdEcpt is non-null here, unlike the property-list calls.
     */
    fun getMuseum(targetUserIdEcpt: String): Observable<IHttpResult<ExhibitionMo?>?> {
        return ApiConstants.USER.service(INftApi::class.java)
            .showMuseum(targetUserIdEcpt)
            .map(DataCheckFunction())
            .subscribeOn(Schedulers.io())
    }

    fun unpackGift(): Observable<IHttpResult<NftGiftUnpaceResultMo?>?> {
        return ApiConstants.USER.service(INftApi::class.java)
            .unpackDeliver()
            .map(DataCheckFunction())
            .subscribeOn(Schedulers.io())
    }

    /**
     * 上墙或下墙的藏品列表，为空时传空串
     */
    fun updateShowList(propertyList: List<String?>?): Observable<IHttpResult<Void?>?> {
        // A null or empty list sends "". Otherwise the IDs are joined with commas, so ["a","b"]
        // becomes "a,b". A null item is written as the text null by joinToString.
        return ApiConstants.USER.service(INftApi::class.java).updateShow(
            if (propertyList == null || propertyList.isEmpty()) "" else propertyList.joinToString(
                ","
            )
        ).compose(RxSchedulers.observableToMain())
    }

    fun updateShowStatus2(
        propertyName: String?, propertyId: String?, showStatus: String?, showOrder: Int?
    ): Observable<IHttpResult<UpdateShowResultMo?>?> {
        // All four nullable arguments go through unchanged, including a null showOrder.
        return ApiConstants.USER.service(INftApi::class.java).updateShowStatus(
            propertyName, propertyId, showStatus, showOrder
        ).compose(RxSchedulers.observableToMain())
    }
}
