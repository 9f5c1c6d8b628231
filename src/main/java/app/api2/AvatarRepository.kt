/*
 * Wraps INawaApi endpoints for avatars, components, purchases, listings and festival greetings in
 * one stateless singleton. Each call creates the service from one of three clients:
 * ApiConstants.APIA, ApiConstants.NEW_APIA or ApiConstants.USER. Calls take one of two shapes.
 * Some return an Observable that the caller subscribes to. Others take a SimpleHttpCallback and
 * pass the request to subscribeWithNetworkCheck on the same client that created the service,
 * always with false as the third argument. No call depends on another, so they can be made in any
 * order.
 */
package app.api2

import cn.quarolor.android.nawa.model.MakeBundleMo
import cn.quarolor.android.nawa.model.NawaAvatarMo
import cn.quarolor.android.nawa.model.NawaModelAbilityListMo
import cn.quarolor.android.nawa.model.RingCustomAvatarData
import cn.quarolor.android.nawa.model.UpdateAvatarResultMo
import cn.quarolor.android.nawa.model.UploadMetaHumanMo
import cn.quarolor.android.nawa.net.INawaApi
import cn.quarolor.android.nawa.request.BundleIDRequest
import cn.quarolor.android.nawa.request.PhotoAuditRequest
import cn.quarolor.android.nawa.request.PurchaseDataRequest
import cn.quarolor.android.nawa.response.AvatarMakeResponse
import cn.quarolor.android.nawa.response.BodyTypeResponse
import cn.quarolor.android.nawa.response.BundleIDResponse
import cn.quarolor.android.nawa.response.ImageListResponse
import cn.quarolor.android.nawa.response.NewListingResponse
import cn.quarolor.android.nawa.response.PhotoAuditResponse
import cn.quarolor.android.nawa.response.TabNewListingResponse
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.net.HttpResult
import cn.syvefen.lib.sensetime.bean.MineAssets
import cn.syvefen.lib.sensetime.ui.newyear.model.NewYearGreetMo
import cn.syvefen.lib.sensetime.ui.newyear.model.NewYearResultMo
import cn.syvefen.lib.sensetime.ui.newyear.model.NewYearTextReview
import com.quarolor.slmediasdkandroid.pta.FaceAttribute
import com.walid.rxretrofit.interfaces.IHttpResult
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import com.walid.rxretrofit.obserable.DataCheckFunction
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * 主要用于 nawa 模块相关的接口
 */
object AvatarRepository {

    /**
     * Methods returning Observable pass each result through DataCheckFunction and subscribe on the IO
     * scheduler. Callers must move to another thread themselves before touching UI.
     */
    fun autoAuditText(newYearTextReview: NewYearTextReview): Observable<IHttpResult<Any>> {
        return ApiConstants.APIA.createService(INawaApi::class.java).textAutoAudit(newYearTextReview)
            .map(DataCheckFunction())
            .subscribeOn(Schedulers.io())
    }

    /**
     * Applies neither DataCheckFunction nor subscribeOn. The caller receives the HttpResult as the
     * service emits it, must check its status and nullable payload, and chooses the scheduler.
     */
    fun getNewYearResult(actionType: Int, request: FaceAttribute): Observable<HttpResult<NewYearResultMo?>> {
        return ApiConstants.APIA
            .createService(INawaApi::class.java).getNewYearResultMo(actionType, request)
    }

    /**
     * Takes no input. Greetings come back as NewYearGreetMo through the mapped, IO-scheduled path.
     */
    fun fetchGreetings(): Observable<IHttpResult<NewYearGreetMo>> {
        return ApiConstants.APIA.createService(INawaApi::class.java).queryGreetings()
            .map(DataCheckFunction())
            .subscribeOn(Schedulers.io())
    }

    /**
     * Like getNewYearResult, sends the FaceAttribute and returns the raw HttpResult, whose
     * RingCustomAvatarData may be null, with no mapping or scheduling applied here.
     */
    fun generateFacial(request: FaceAttribute): Observable<HttpResult<RingCustomAvatarData?>> {
        return ApiConstants.APIA.createService(INawaApi::class.java)
            .facialGenerate(request)
    }

    /**
     * Hits the same isNewListing endpoint as checkNewListing, but returns an Observable instead of
     * reporting to a callback.
     */
    fun fetchNewListing(): Observable<IHttpResult<NewListingResponse>> {
        return ApiConstants.APIA.createService(INawaApi::class.java).isNewListing()
            .map(DataCheckFunction())
            .subscribeOn(Schedulers.io())
    }

    //上传 meta 人物
    fun saveMetaHuman(metaHumanMo: UploadMetaHumanMo, callback: SimpleHttpCallback<Any>) {
        // Callback shape. subscribeWithNetworkCheck on APIA subscribes to the metaSave request and
        // reports to callback. The meaning of false is decided inside that method.
        ApiConstants.APIA.subscribeWithNetworkCheck(
            ApiConstants.APIA.createService(INawaApi::class.java).metaSave(metaHumanMo),
            callback, false
        )
    }

    //修改 meta 人物
    fun modifyMetaHuman(metaHumanMo: UploadMetaHumanMo, callback: SimpleHttpCallback<Any>) {
        // Same flow as saveMetaHuman, but the model goes to metaModify.
        ApiConstants.APIA.subscribeWithNetworkCheck(
            ApiConstants.APIA.createService(INawaApi::class.java).metaModify(metaHumanMo),
            callback, false
        )
    }

    fun checkNewListing(callback: SimpleHttpCallback<NewListingResponse>) {
        ApiConstants.APIA.subscribeWithNetworkCheck(
            ApiConstants.APIA.createService(INawaApi::class.java).isNewListing(),
            callback, false
        )
    }

    /**
     * componentType is forwarded unchanged to isTabNewListing.
     */
    fun checkTabNewListing(componentType: Int, callback: SimpleHttpCallback<TabNewListingResponse>) {
        ApiConstants.APIA.subscribeWithNetworkCheck(
            ApiConstants.APIA.createService(INawaApi::class.java).isTabNewListing((componentType)),
            callback, false)
    }

    /**
     * actionId selects the preset list. The result is parsed into MakeBundleMo, the same type that
     * getAvatarComponents2 delivers.
     */
    fun getPresetList2(actionId: Int, callback: SimpleHttpCallback<MakeBundleMo>) {
        ApiConstants.APIA.subscribeWithNetworkCheck(
            ApiConstants.APIA.createService(INawaApi::class.java).getPresetList(actionId),
            callback, false)
    }

    /**
     * Runs on USER, not APIA. brandId and tagIds may be null and are forwarded as is, so INawaApi
     * decides how a missing filter is sent.
     */
    fun getAvatarComponents2(
        componentType: Int, brandId: Int?, tagIds: IntArray?, callback: SimpleHttpCallback<MakeBundleMo>
    ) {
        ApiConstants.USER.subscribeWithNetworkCheck(
            ApiConstants.USER.createService(INawaApi::class.java).getAvatarComponents(componentType, brandId, tagIds),
            callback, false)
    }

    /**
     * Unlike the other callback methods, callback is nullable here and is passed on unchanged to
     * subscribeWithNetworkCheck.
     */
    fun updateFestParticipation(festId: Int, callback: SimpleHttpCallback<Any>?) {
        ApiConstants.APIA.subscribeWithNetworkCheck(
            ApiConstants.APIA.createService(INawaApi::class.java).updateFestParticipate(festId),
            callback, false
        )
    }

    //获取模型资源
    fun fetchModelAbilityList(
        cpu: String, osVersion: String, uiVersion: String
    ): Observable<IHttpResult<NawaModelAbilityListMo>> {
        // Only call that uses NEW_APIA. cpu, osVersion and uiVersion are forwarded to modeList
        // exactly as given.
        return ApiConstants.NEW_APIA.createService(INawaApi::class.java)
            .modeList(cpu, osVersion, uiVersion)
            .map(DataCheckFunction())
            .subscribeOn(Schedulers.io())
    }

    /**
     * Sends both avatarName and oriAvatarName to updateAvatar on USER. The callback is typed Any,
     * so it receives no typed result model.
     */
    fun updateAvatar2(avatarName: String, oriAvatarName: String, callback: SimpleHttpCallback<Any>) {
        //保存形象
        ApiConstants.USER.subscribeWithNetworkCheck(
            ApiConstants.USER.createService(INawaApi::class.java)
                .updateAvatar(avatarName, oriAvatarName),
            callback, false)
    }

    //保存形象
    fun updateAvatarV22(headImgUrl: String, callback: SimpleHttpCallback<UpdateAvatarResultMo>) {
        // headImgUrl is the only input. The result arrives as UpdateAvatarResultMo.
        ApiConstants.USER.subscribeWithNetworkCheck(
            ApiConstants.USER.createService(INawaApi::class.java).updateAvatarV2(headImgUrl),
            callback, false
        )
    }

    /**
     * Delivers the same UpdateAvatarResultMo as updateAvatarV22. It also sends avatarNameList,
     * whose entries may be null, and the type code, both unchanged.
     */
    fun updateGifAvatar(
        headImgUrl: String, avatarNameList: ArrayList<String?>, type: Int,
        callback: SimpleHttpCallback<UpdateAvatarResultMo>
    ) {
        ApiConstants.USER.subscribeWithNetworkCheck(
            ApiConstants.USER.createService(INawaApi::class.java).updateGifAvatar(headImgUrl, avatarNameList, type),
            callback, false
        )
    }

    fun fetchAvatarList(): Observable<IHttpResult<List<NawaAvatarMo?>?>> {
        // Always calls getAvatarList with the argument 2.
        return ApiConstants.USER.createService(INawaApi::class.java).getAvatarList(2)
            .map(DataCheckFunction())
            .subscribeOn(Schedulers.io())
    }

    fun fetchAvatarListByType(businessType: Int): Observable<IHttpResult<List<NawaAvatarMo?>?>> {
        return ApiConstants.USER.createService(INawaApi::class.java).getAvatarList(2)
            .map(DataCheckFunction())
            .subscribeOn(Schedulers.io())
    }

    /**
     * Applies subscribeOn(io) but not DataCheckFunction. The HttpResult<Boolean?> reaches the
     * caller unchecked, so the caller must read both the status and the nullable flag.
     */
    fun deleteHeadMask2(avatarId: Long): Observable<HttpResult<Boolean?>> {
        return ApiConstants.USER.createService(INawaApi::class.java)
            .deleteHeadMask(avatarId)
            .subscribeOn(Schedulers.io())
    }

    fun purchaseStoneComponents2(
        purchaseDataRequest: PurchaseDataRequest, callback: SimpleHttpCallback<Any>
    ) {
        // Stone component purchase. purchaseAvatarComponents2 sends the same PurchaseDataRequest
        // type to a different endpoint on the same USER client.
        ApiConstants.USER.subscribeWithNetworkCheck(
            ApiConstants.USER.createService(INawaApi::class.java)
                .purchaseStoneComponents(purchaseDataRequest),
            callback, false)
    }

    /**
     * Takes no input. The image list comes back to the callback as ImageListResponse through APIA.
     */
    fun fetchImageList(callback: SimpleHttpCallback<ImageListResponse>) {
        ApiConstants.APIA.subscribeWithNetworkCheck(
            ApiConstants.APIA.createService(INawaApi::class.java).imageList(),
            callback, false
        )
    }

    /**
     * Edits an existing head mask from RingCustomAvatarData. purchaseNewMask2 sends the same data
     * type to a different endpoint and returns the same AvatarMakeResponse.
     */
    fun editHeadMask2(customAvatarData: RingCustomAvatarData, callback: SimpleHttpCallback<AvatarMakeResponse>) {
        ApiConstants.USER.subscribeWithNetworkCheck(
            ApiConstants.USER.createService(INawaApi::class.java).editHeadMask(customAvatarData),
            callback, false
        )
    }

    fun purchaseAvatarComponents2(purchaseDataRequest: PurchaseDataRequest, callback: SimpleHttpCallback<Any>) {
        ApiConstants.USER.subscribeWithNetworkCheck(
            ApiConstants.USER.createService(INawaApi::class.java).purchaseAvatarComponents(purchaseDataRequest),
            callback, false)
    }

    fun getBodyComponents2(
        componentType: Int, brandId: Int?, tagIds: IntArray?, callback: SimpleHttpCallback<BodyTypeResponse>
    ) {
        // Takes the same parameters as getAvatarComponents2 but goes through APIA and yields
        // BodyTypeResponse.
        ApiConstants.APIA.subscribeWithNetworkCheck(
            ApiConstants.APIA.createService(INawaApi::class.java)
                .getBodyComponents(componentType, brandId, tagIds),
            callback,
            false
        )
    }

    fun queryBundles2(bundleIDRequest: BundleIDRequest, callback: SimpleHttpCallback<BundleIDResponse>) {
        // The BundleIDRequest is sent to queryBundles on USER. The matching bundles come back as
        // BundleIDResponse.
        ApiConstants.USER.subscribeWithNetworkCheck(
            ApiConstants.USER.createService(INawaApi::class.java).queryBundles(bundleIDRequest),
            callback, false)
    }

    fun inquireCoin2(callback: SimpleHttpCallback<MineAssets>) {
        // Takes no input. The coin balance is delivered as MineAssets through APIA.
        ApiConstants.APIA.subscribeWithNetworkCheck(
            ApiConstants.APIA.createService(INawaApi::class.java).inquireCoin(),
            callback,
            false
        )
    }

    fun purchaseNewMask2(customAvatarData: RingCustomAvatarData, callback: SimpleHttpCallback<AvatarMakeResponse>) {
        ApiConstants.USER.subscribeWithNetworkCheck(
            ApiConstants.USER.createService(INawaApi::class.java).purchaseNewMask(customAvatarData),
            callback, false
        )
    }

    /**
     * Returns the raw photoAudit HttpResult, whose PhotoAuditResponse may be null, with no
     * DataCheckFunction mapping and no scheduler applied here.
     */
    fun auditPhoto(request: PhotoAuditRequest): Observable<HttpResult<PhotoAuditResponse?>> {
        return ApiConstants.APIA
            .createService(INawaApi::class.java).photoAudit(request)
    }
}
