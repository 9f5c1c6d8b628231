/*
 * Declares video-chat, avatar and special-care endpoints as Retrofit Observables, each sending its
 * request when subscribed, with parameters carried only in the URL.
 */
package cn.syvefen.android.component.chat.api;

import cn.quarolor.android.nawa.model.NawaAvatarMo;
import cn.syvefen.android.component.chat.bean.SpConcernRightsModel;
import cn.syvefen.android.component.chat.bean.SpecialCareBean;
import cn.syvefen.android.lib.common.bean.PurChaseAvatarBean;
import cn.syvefen.android.net.HttpResult;
import cn.syvefen.lib.sensetime.bean.VideoChatAvatarBean;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface IVideoChatApi {

    @GET("video/chat/avatar")
    io.reactivex.Observable<HttpResult<List<VideoChatAvatarBean>>> getAvatarList();

    /**
     * useMedia is sent as true or false. The two int arguments are primitives, so they are always
     * present.
     */
    @GET("video/chat/avatar/v2")
    io.reactivex.Observable<HttpResult<List<VideoChatAvatarBean>>> getAvatarV2List(@Query("source") String source, @Query("useMedia") boolean useMedia,
                                                                    @Query("avatarVersion") int avatarVersion, @Query("avatarSource") int avatarSource);

    /**
     * Overloads getAvatarList: passing an int selects this business path and a NawaAvatarMo list
     * instead of VideoChatAvatarBean.
     */
    @GET("video/chat/business/avatar")
    io.reactivex.Observable<HttpResult<List<NawaAvatarMo>>> getAvatarList(@Query("avatarVersion")int version);

    /**
     * Void payload: only the HttpResult wrapper carries information. Start, end and doubleReceive
     * all take the same channelName value.
     */
    @GET("/chat/video/start")
    io.reactivex.Observable<HttpResult<Void>> videoStart(@Query("channelName")String channelName);

    @GET("/chat/video/end")
    io.reactivex.Observable<HttpResult<Void>> videoEnd(@Query("channelName")String channelName);

    @GET("/chat/video/doubleReceive")
    io.reactivex.Observable<HttpResult<Void>> videoDoubleReceive(@Query("channelName")String channelName);

    @GET("special/concern/rights")
    io.reactivex.Observable<HttpResult<SpConcernRightsModel>> getSpecialCareEndTime(@Query("targetUserId") String targetUserId);

    //购买虚拟形象
    @GET("purchase/video/avatar")
    io.reactivex.Observable<HttpResult<PurChaseAvatarBean>> purchaseAvatar(@Query("itemIdentity") long itemIdentity);

    @POST("buy/special/care")
    io.reactivex.Observable<HttpResult<SpecialCareBean>> buySpecialCare(@QueryMap  Map<String,Object> map);

    //视频聊天是否免费
    @GET("video/chat/free")
    io.reactivex.Observable<HttpResult<Boolean>> isVideoChatFree();
}
