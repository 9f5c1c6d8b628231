/*
 * Declares HTTP endpoints for a Retrofit client: each method maps a relative path and its
 * parameters to a request, and the response is converted into the HttpResult wrapper around a
 * typed payload. Every method but getSpeedState returns an RxJava Observable, so its request runs
 * when subscribed; getSpeedState returns a Retrofit Call that the caller must execute or enqueue
 * itself. GET methods send their arguments as query parameters, the two form-encoded POSTs send
 * form fields, and setConcernState sends its SpecialConcern object as the request body.
 */
package cn.syvefen.android.client.component.middle.platform.api.superstar;

import cn.syvefen.android.client.component.middle.platform.bean.BackupUser;
import cn.syvefen.android.client.component.middle.platform.bean.RightInfo;
import cn.syvefen.android.client.component.middle.platform.bean.SetConcern;
import cn.syvefen.android.client.component.middle.platform.bean.SettingState;
import cn.syvefen.android.client.component.middle.platform.bean.SpecialConcern;
import cn.syvefen.android.client.component.middle.platform.bean.SpeedState;
import cn.syvefen.android.net.HttpResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Paths carry no leading slash, so Retrofit resolves them against the configured base URL
 * including its path; a leading slash would resolve from the host root instead.
 */
public interface ISuperApi {
    //获取用户超级明星的权益信息
    @GET("privilege/supervip/status")
    Observable<HttpResult<RightInfo>> checkUserRight();

    //超级明星获取所有关注用户列表
    @GET("special/concern/list")
    Observable<HttpResult<List<SpecialConcern>>> getConcernUsers();

    //超级明星设置用户关注
    @POST("special/concern/setting")
    Observable<HttpResult<SetConcern>> setConcernState(@Body SpecialConcern specialConcern);

    //超级明星设置页
    @GET("chat/setting")
    Observable<HttpResult<SettingState>> getSetState(@Query("targetUserIdEcpt") String targetUserIdEcpt);

    //获取超级加速的状态
    @GET("user/soulmate/status")
    Call<HttpResult<SpeedState>> getSpeedState(@Query("targetUserIdEcpt") String targetUserIdEcpt);

    //开启用户的soulmater超级加速次数的单次状态
    @GET("user/soulmate/open")
    Observable<HttpResult<SpeedState>> openSpeedState(@Query("targetUserIdEcpt") String targetUserIdEcpt, @Query("itemIdentity") String itemIdentity);

    //获取会话备份用户的列表
    @GET("chat/history/userList")
    Observable<HttpResult<List<BackupUser>>> getBackupList();

    //设置会话备份用户的状态
    @FormUrlEncoded
    @POST("chat/history/setting")
    Observable<HttpResult<Object>> setBackupUserState(@Field("targetUserIdEcpt") String targetUserIdEcpt,
                                            @Field("cancelTargetUserIdEcpt") String cancelTargetUserIdEcpt);
    /**
     * 检测密码是否正确
     */
    @FormUrlEncoded
    @POST("validate/password")
    Observable<HttpResult<Object>> validPassword(@Field("password") String password);
}
