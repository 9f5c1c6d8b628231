/*
 * Declares Retrofit endpoints for reporting a video match, pinning or deleting chat-list entries,
 * and blocking a user. Each is a POST whose reply comes as an RxJava Observable of
 * HttpResult<Object>, so callers learn success or failure but get no typed payload.
 */
package cn.syvefen.android.h5.api.videomatch;

import cn.syvefen.android.client.component.middle.platform.bean.BlockPost;
import cn.syvefen.android.net.HttpResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The ids list is sent as one repeated ids query parameter per element, while addBlock sends
 * BlockPost as the request body through the Retrofit instance's converter.
 */
public interface IVideoMatchApi {
    /**
     * 投诉正在进行的匹配信息
     */
    @FormUrlEncoded
    @POST("videoMatch/complaintV2")
    Observable<HttpResult<Object>> complaintV2(@Field("targetUserIdEcpt") String targetUserIdEcpt, @Field("channelId") String channelId,
            @Field("reasonCode") int reasonCode, @Field("reasonDesc") String reasonDesc);


    /**
     * 更新会话列表置顶/删除
     */
    @POST("v2/user/chatlist")
    Observable<HttpResult<Object>> updateConversationList(@Query("ids") List<String> conversationIds, @Query("top") boolean top,
            @Query("isDelete") boolean isDelete);

    /**
     * 添加黑名单
     */
    @POST("blocks")
    Observable<HttpResult<Object>> addBlock(@Body BlockPost postBean);
}
