/*
 * Retrofit service for the version-query, version-report, app-version and client-info HTTP
 * endpoints; each returns an RxJava Observable whose body is wrapped in HttpResult. A request is
 * sent only when its Observable is subscribed.
 */
package cn.syvefen.android.client.component.middle.platform.version;

import cn.syvefen.android.client.component.middle.platform.version.bean.VersionFormalBean;
import cn.syvefen.android.client.component.middle.platform.version.bean.VersionReportBean;
import cn.syvefen.android.client.component.middle.platform.version.bean.VersionUpdateEntity;
import cn.syvefen.android.net.HttpResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IVersionApi {
    /**
     * Form-encoded post with coordinates as double fields; the FieldMap overload at the end posts
     * to the same path with arbitrary fields.
     */
    @POST("/client/info")
    @FormUrlEncoded
    Observable<HttpResult<Object>> clientInfo(@Field("version") String version,
                                       @Field("appId") String appId,
                                       @Field("longitude") double longitude,
                                       @Field("latitude") double latitude);

    /**
     * Sent as a GET with the token argument placed in the uid query parameter.
     */
    @Deprecated
    @GET("gray/version/query")
    Observable<HttpResult<VersionFormalBean>> queryFormalVersion(@Query("uid") String token,
                                                          @Query("versionCode") int code,
                                                          @Query("version") String version);

    /**
     * 查询版本详情
     */
    @POST("/mobile/app/version/query")
    Observable<HttpResult<VersionUpdateEntity>> versionQuery(@Query("uid") String token,
                                                      @Query("triggerType") int triggerType,
                                                      @Query("abi") int abi);

    /**
     * 更新结果上报
     *
     * @param report 上报结果
     */
    @POST("/mobile/app/version/report")
    Observable<HttpResult<Object>> versionReport(@Body VersionReportBean report);

    /**
     * Relative path without a leading slash, so it resolves against the base URL's path rather
     * than the host root; the body is a loosely typed map.
     */
    @GET("user/appversion")
    Observable<HttpResult<Map<String, Object>>> appversion(@Query("targetUserIdEcpt") String targetUserIdEcpt);

    /**
     * Retrofit turns each map value into a form field with toString and rejects null keys or
     * values with an exception.
     */
    @POST("/client/info")
    @FormUrlEncoded
    Observable<HttpResult<Object>> clientInfo(@FieldMap Map<String, Object> params);
}
