package cn.quarolor.android.nawa.net;

import cn.quarolor.android.nawa.model.MakeBundleMo;
import cn.quarolor.android.nawa.model.NawaAvatarMo;
import cn.quarolor.android.nawa.model.NawaModelAbilityListMo;
import cn.quarolor.android.nawa.model.RingCustomAvatarData;
import cn.quarolor.android.nawa.model.UpdateAvatarResultMo;
import cn.quarolor.android.nawa.model.UploadMetaHumanMo;
import cn.quarolor.android.nawa.request.BundleIDRequest;
import cn.quarolor.android.nawa.request.PhotoAuditRequest;
import cn.quarolor.android.nawa.request.PurchaseDataRequest;
import cn.quarolor.android.nawa.response.AvatarMakeResponse;
import cn.quarolor.android.nawa.response.BodyTypeResponse;
import cn.quarolor.android.nawa.response.BrandAdResponse;
import cn.quarolor.android.nawa.response.BundleIDResponse;
import cn.quarolor.android.nawa.response.ImageListResponse;
import cn.quarolor.android.nawa.response.NewListingResponse;
import cn.quarolor.android.nawa.response.PhotoAuditResponse;
import cn.quarolor.android.nawa.response.TabNewListingResponse;
import cn.syvefen.android.net.HttpResult;
import cn.syvefen.lib.sensetime.bean.MineAssets;
import cn.syvefen.lib.sensetime.ui.newyear.model.NewYearGreetMo;
import cn.syvefen.lib.sensetime.ui.newyear.model.NewYearResultMo;
import cn.syvefen.lib.sensetime.ui.newyear.model.NewYearTextReview;

import com.quarolor.slmediasdkandroid.pta.FaceAttribute;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The avatar ("nawa") service: the user's avatars and meta humans, the parts of the avatar shop
 * and their purchase, the AI models the camera downloads, and the new-year avatar campaign.
 */
public interface INawaApi {

    @POST("nawa/text/autoAudit")
    Observable<HttpResult<Object>> textAutoAudit(@Body NewYearTextReview review);

    @POST("nawa/newYear/result")
    Observable<HttpResult<NewYearResultMo>> getNewYearResultMo(@Query("actionType") int actionType, @Body FaceAttribute attribute);

    @GET("nawa/newYear/greetings")
    Observable<HttpResult<NewYearGreetMo>> queryGreetings();

    @POST("nawa/facial/generate")
    Observable<HttpResult<RingCustomAvatarData>> facialGenerate(@Body FaceAttribute attribute);

    @GET("nawa/meta/newListing")
    Observable<HttpResult<NewListingResponse>> isNewListing();

    @GET("nawa/meta/tab/newListing")
    Observable<HttpResult<TabNewListingResponse>> isTabNewListing(@Query("componentType") int componentType);

    @POST("nawa/meta/save")
    Observable<HttpResult<Object>> metaSave(@Body UploadMetaHumanMo metaHumanMo);

    @POST("nawa/meta/modify")
    Observable<HttpResult<Object>> metaModify(@Body UploadMetaHumanMo metaHumanMo);

    @GET("nawa/meta/preset/list")
    Observable<HttpResult<MakeBundleMo>> getPresetList(@Query("actionId") int actionId);

    @GET("nawa/avatar/components")
    Observable<HttpResult<MakeBundleMo>> getAvatarComponents(@Query("componentType") int componentType, @Query("brandId") Integer brandId,
                                                              @Query("tagIds") int[] tagIds);

    @GET("nawa/meta/body/components")
    Observable<HttpResult<BodyTypeResponse>> getBodyComponents(@Query("componentType") int componentType, @Query("brandId") Integer brandId,
                                                               @Query("tagIds") int[] tagIds);

    @FormUrlEncoded
    @POST("nawa/fest/participate")
    Observable<HttpResult<Object>> updateFestParticipate(@Field("festId") int festId);

    @GET("nawa/model/list")
    Observable<HttpResult<NawaModelAbilityListMo>> modeList(@Query("cpu") String cpu, @Query("osVersion") String osVersion,
                                                            @Query("uiVersion") String uiVersion);

    @FormUrlEncoded
    @POST("avatar/update")
    Observable<HttpResult<Object>> updateAvatar(@Field("avatarName") String avatarName, @Field("oriAvatarName") String oriAvatarName);

    @FormUrlEncoded
    @POST("avatar/update/v2")
    Observable<HttpResult<UpdateAvatarResultMo>> updateAvatarV2(@Field("headImgUrl") String headImgUrl);

    @FormUrlEncoded
    @POST("avatar/update/gif")
    Observable<HttpResult<UpdateAvatarResultMo>> updateGifAvatar(@Field("headImgUrl") String headImgUrl,
                                                                 @Field("avatarNameList") ArrayList<String> avatarNameList,
                                                                 @Field("type") int type);

    @GET("nawa/avatar/list")
    Observable<HttpResult<List<NawaAvatarMo>>> getAvatarList(@Query("avatarVersion") int avatarVersion);

    @FormUrlEncoded
    @POST("nawa/headMask/delete")
    Observable<HttpResult<Boolean>> deleteHeadMask(@Field("avatarId") long avatarId);

    @POST("nawa/purchase/stone/components")
    Observable<HttpResult<Object>> purchaseStoneComponents(@Body PurchaseDataRequest request);

    @POST("nawa/purchase/components")
    Observable<HttpResult<Object>> purchaseAvatarComponents(@Body PurchaseDataRequest request);

    @GET("nawa/meta/imageList")
    Observable<HttpResult<ImageListResponse>> imageList();

    @POST("nawa/headMask/edit")
    Observable<HttpResult<AvatarMakeResponse>> editHeadMask(@Body RingCustomAvatarData avatarData);

    @POST("nawa/headMask/purchase")
    Observable<HttpResult<AvatarMakeResponse>> purchaseNewMask(@Body RingCustomAvatarData avatarData);

    @POST("nawa/bundles/query")
    Observable<HttpResult<BundleIDResponse>> queryBundles(@Body BundleIDRequest request);

    @GET("nawa/assets/coin")
    Observable<HttpResult<MineAssets>> inquireCoin();

    @POST("nawa/photo/audit")
    Observable<HttpResult<PhotoAuditResponse>> photoAudit(@Body PhotoAuditRequest request);

    @GET("nawa/meta/brand/ad")
    Observable<HttpResult<BrandAdResponse>> getMetaBrandAd(@Query("brandId") int brandId);
}
