/*
 * Declares the room server's HTTP calls for Retrofit. Each method returns an RxJava Observable of
 * an HttpResult that wraps the answer body, and the request goes out when that Observable is
 * subscribed. GET calls put their arguments in the query string, and the @FormUrlEncoded POST
 * calls send them as form fields.
 */
package cn.syvefen.android.chatroom.api;

import java.util.List;
import java.util.Map;

import cn.syvefen.android.chatroom.bean.ChatRoom;
import cn.syvefen.android.chatroom.bean.InviteInfo;
import cn.syvefen.android.chatroom.bean.JoinRoomBean;
import cn.syvefen.android.chatroom.bean.MusicStationBean;
import cn.syvefen.android.chatroom.bean.RandomRoonNameModel;
import cn.syvefen.android.chatroom.bean.RoomDismissFollow;
import cn.syvefen.android.chatroom.bean.RoomTypeModel;
import cn.syvefen.android.chatroom.bean.SetRemindResult;
import cn.syvefen.android.chatroom.bean.SimpleRoomModel;
import cn.syvefen.android.net.HttpResult;
import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/** The chat room server's endpoints (rooms, their state, music stations, reminders, invites). */
public interface IRoomApi {

    /**
     * userIdEcpt goes out as an int query parameter, while the other ...Ecpt parameters in this
     * interface are Strings.
     */
    @GET("chatroom/create/simpleList")
    Observable<HttpResult<List<SimpleRoomModel>>> getCreateRoomSimpleList(@Query("type") String type, @Query("userIdEcpt") int userIdEcpt);

    @GET("chatroom/music/random")
    Observable<HttpResult<MusicStationBean>> getMusicListRandomByStationId(@Query("musicStationId") long musicStationId, @Query("musicCursor") String musicCursor);

    /**
     * Asks about one owner; the batch call below takes many owners in one request and answers a
     * list.
     */
    @GET("chatroom/status")
    Observable<HttpResult<JoinRoomBean>> judgeRoomStatus(@Query("ownerIdEcpt") String ownerIdEcpt);

    @FormUrlEncoded
    @POST("chatroom/status/batch")
    Observable<HttpResult<List<JoinRoomBean>>> judgeRoomStatusByOwnerId(@Field("ownerIdEcpts") List<String> ownerIdEcpts);

    /**
     * All six arguments go out as form fields exactly as given, and the answer is a single
     * JoinRoomBean.
     */
    @FormUrlEncoded
    @POST("chatroom/join/random/v2")
    Observable<HttpResult<JoinRoomBean>> joinRandomV2(@Field("sex") int sex, @Field("perfectMatchSex") int perfectMatchSex,
                                                      @Field("minAge") int minAge, @Field("maxAge") int maxAge,
                                                      @Field("type") String type, @Field("clientType") String clientType);

    @GET("chatroom/realName/verify")
    Observable<HttpResult<Integer>> getRealNameVerify(@Query("type") int type);

    @GET("chatroom/roomer/relation")
    Observable<HttpResult<Boolean>> getRoomerRelationInfo(@Query("targetUserIdEcpt") String targetUserIdEcpt);

    @GET("chatroom/share/code")
    Observable<HttpResult<InviteInfo>> getShareCode(@Query("toUserId") String toUserId, @Query("type") String type);

    @GET("chatroom/follow/status")
    Observable<HttpResult<List<RoomDismissFollow>>> getFollowedStatus(@Query("targetIdEcpt") String targetIdEcpt);

    /**
     * Retrofit leaves a null String query argument out of the URL, so missing location names are
     * simply not sent.
     */
    @GET("chatroom/classify/tag")
    Observable<HttpResult<RoomTypeModel>> getRoomClassifyTag(@Query("showHot") boolean showHot, @Query("sourceType") int sourceType,
                                                             @Query("provinceName") String provinceName, @Query("cityName") String cityName,
                                                             @Query("districtName") String districtName);

    @FormUrlEncoded
    @POST("chatroom/reminder/set")
    Observable<HttpResult<SetRemindResult>> setReminder(@Field("ownerIdEcpt") String ownerIdEcpt, @Field("name") String name,
                                                        @Field("url") String url);

    /**
     * Each map entry becomes a query parameter with its value turned into a string, and Retrofit
     * rejects a null key or value. The caller decides which paging and filter keys go out.
     */
    @GET("chatroom/list")
    Observable<HttpResult<ChatRoom>> getChatRoomList(@QueryMap Map<String, Object> map);

    /**
     * Paging is by both a cursor and an index, and the returned ChatRoom carries the next
     * pageCursor.
     */
    @GET("chatroom/create/list")
    Observable<HttpResult<ChatRoom>> getCreateChatRoomList(@Query("pageCursor") String pageCursor, @Query("pageIndex") int pageIndex,
                                                           @Query("pageSize") int pageSize);

    /**
     * The body is typed as Object, so no field of it is read through this type. The same holds for
     * the three calls below.
     */
    @GET("chatroom/historyName/delete")
    Observable<HttpResult<Object>> deleteHistoryName(@Query("classifyCode") int classifyCode);

    @GET("chatroom/topic/validate")
    Observable<HttpResult<Object>> validateTopic(@Query("roomName") String roomName);

    @GET("chatroom/music/like")
    Observable<HttpResult<Object>> musicLike(@Query("musicStationId") String musicStationId, @Query("musicId") String musicId);

    @GET("chatroom/micro/approval")
    Observable<HttpResult<Object>> approvalMicro(@Query("roomId") String roomId, @Query("targetUserIdEcpt") String targetUserIdEcpt);

    @GET("chatroom/user/followStatus")
    Observable<HttpResult<Boolean>> followStatus(@Query("targetUserId") String targetUserId);

    /** A room name suggested by the server for a new room. */
    @GET("chatroom/name/random")
    Observable<HttpResult<RandomRoonNameModel>> getRandomRoomName();

    /**
     * The limit comes back as a bare Integer inside the HttpResult.
     */
    @GET("chatroom/create/limit")
    Observable<HttpResult<Integer>> myRoomLimit();
}
