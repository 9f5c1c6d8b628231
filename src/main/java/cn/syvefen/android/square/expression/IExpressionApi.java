/*
 * Package-private Retrofit service interface, so only code in this package can call it. Each
 * method maps to one endpoint and returns an Observable of HttpResult wrapping the payload. GET
 * methods send query parameters. Methods marked FormUrlEncoded send their Field values as a form
 * body.
 */
package cn.syvefen.android.square.expression;

import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.square.expression.bean.EmoticonBag;
import cn.syvefen.android.square.expression.bean.Expression;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * <p>表情请求
 */
interface IExpressionApi {

    /**
     * Each map entry is appended as a query parameter, so the caller chooses the filters.
     */
    @GET("expression/pack/query")
    Observable<HttpResult<List<EmoticonBag>>> queryAllExpressionPack(@QueryMap Map<String, Object> map);

    @GET("expression/pack/myself")
    Observable<HttpResult<List<EmoticonBag>>> queryMyUploadExpressionPack();

    @GET("expression/pack/download/myself")
    Observable<HttpResult<List<EmoticonBag>>> queryMyDownloadExpressionPack();

    /**
     * <p>表情包详情接口
     */
    @GET("expression/pack/info")
    Observable<HttpResult<EmoticonBag>> expressionPackInfo(@Query("packId") String packId);

    /**
     * <p>表情包详情接口
     */
    @GET("expression/pack/info")
    Observable<HttpResult<cn.syvefen.android.mediaedit.entity.EmoticonBag>> stExpressionPackInfo(@Query("packId") String packId);

    /**
     * Retrofit requires FormUrlEncoded whenever a method uses Field parameters.
     */
    @FormUrlEncoded
    @POST("expression/pack/download")
    Observable<HttpResult<Object>> downloadExpressionPack(@Field("packId") String packId);

    @FormUrlEncoded
    @POST("expression/custom/add")
    Observable<HttpResult<List<Expression>>> addExpression(@Field("packId") String packId, @Field("itemIds") String itemIds);

    /**
     * The payload type is Void, so no data body is expected in the result.
     */
    @FormUrlEncoded
    @POST("expression/pack/create")
    Observable<HttpResult<Void>> createExpressionPack(@Field("packTitle") String packTitle, @Field("packIconUrl") String packIconUrl, @Field("picUrl") String picUrl);

    //获取自定义表情
    @GET("user/custom/expression")
    Observable<HttpResult<List<Expression>>> customExpression();

    @FormUrlEncoded
    @POST("expression/pack/delete")
    Observable<HttpResult<Void>> deleteExpressionPack(@Field("packId") String packId);

    /**
     * packId is declared long here, not String as in the other pack endpoints.
     */
    @FormUrlEncoded
    @POST("expression/pack/update")
    Observable<HttpResult<Object>> updateExpressionPack(@Field("packId") long packId, @Field("packName") String packName);


    @FormUrlEncoded
    @POST("expression/pack/download/delete")
    Observable<HttpResult<Object>> deleteMyDownloadExpressionPack(@Field("packIds") String packIds);

    @FormUrlEncoded
    @POST("expression/pack/download/update")
    Observable<HttpResult<Object>> updateMyDownloadExpressionPack(@Field("packIds") String packIds);


    /**
     * Same path as addCameraUserExpresssion below, which also sends a source field.
     */
    @FormUrlEncoded
    @POST("user/custom/expression/new")
    Observable<HttpResult<Expression>> addUserExpresssion(@Field("packUrl") String packUrl, @Field("imageW") int imageW, @Field("imageH") int imageH);

    /**
     * Adds a source form field to the user/custom/expression/new request; ExpressionRequest does
     * not call this method.
     */
    @FormUrlEncoded
    @POST("user/custom/expression/new")
    Observable<HttpResult<Expression>> addCameraUserExpresssion(@Field("source") String source, @Field("packUrl") String packUrl, @Field("imageW") int imageW, @Field("imageH") int imageH);

    /**
     * type and ids are both plain strings; the server decides which values it accepts.
     */
    @FormUrlEncoded
    @POST("user/custom/expression/edit")
    Observable<HttpResult<Object>> modifyUserExpresssion(@Field("type") String type, @Field("ids") String ids);
}
