/*
 * Declares the gift service's HTTP calls for Retrofit. Each one returns an Observable of
 * HttpResult, so nothing is sent until a caller subscribes. Reads are GET calls with query
 * parameters, and the single write is a form-encoded POST.
 */
package com.syvefen.ringgift.api;

import cn.syvefen.android.net.HttpResult;

import com.syvefen.ringgift.bean.BackPackInfo;
import com.syvefen.ringgift.bean.GiftPanelConsumption;
import com.syvefen.ringgift.bean.NewFoolishGiftInfo;
import com.syvefen.ringgift.bean.NewGiftListInfo;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The gift service's HTTP API: gift lists for a panel source, combo (knock) counts, the backpack,
 * gift packages and the gift wall switch.
 */
public interface IGiftService {
    /**
     * Gift list for the panel source given, with the same result type as getTimeGenGift.
     */
    @GET("v1/gift/quick/list")
    Observable<HttpResult<NewGiftListInfo>> getQuickGiftList(@Query("source") int source);

    @GET("v1/gift/timeGen/list")
    Observable<HttpResult<NewGiftListInfo>> getTimeGenGift(@Query("source") int source);

    /**
     * Count for one item in a scene, returned as a boxed Integer in the result.
     */
    @GET("v1/gift/knock/num")
    Observable<HttpResult<Integer>> getMkNum(@Query("itemIdentity") String itemIdentity, @Query("scene") int scene,
                                             @Query("from") String from);

    @FormUrlEncoded
    @POST("v1/gift/package/receive")
    Observable<HttpResult<Object>> packageReceive(@Field("packageId") String packageId);

    @GET("v1/gift/package/show")
    Observable<HttpResult<NewFoolishGiftInfo>> packageShow(@Query("scene") int scene);

    @GET("v1/gift/panel/consumption")
    Observable<HttpResult<GiftPanelConsumption>> getGiftPanelConsumption();

    /**
     * Gift wall switch for the user with this encrypted id.
     */
    @GET("v1/gift/wall/state")
    Observable<HttpResult<Boolean>> getGiftWallState(@Query("userIdEcpt") String userIdEcpt);

    /**
     * Takes the same six query parameters as mergeBackPackList below; the two calls differ only in
     * their path.
     */
    @GET("v1/backpack/list")
    Observable<HttpResult<BackPackInfo>> getV1BackPackList(@Query("source") int source, @Query("lastId") String lastId,
                                                           @Query("sortMode") int sortMode, @Query("count") int count,
                                                           @Query("pageCursor") String pageCursor,
                                                           @Query("secondScene") String secondScene);

    @GET("v1/backpack/merge/list")
    Observable<HttpResult<BackPackInfo>> mergeBackPackList(@Query("source") int source, @Query("lastId") String lastId,
                                                           @Query("sortMode") int sortMode, @Query("count") int count,
                                                           @Query("pageCursor") String pageCursor,
                                                           @Query("secondScene") String secondScene);
}
