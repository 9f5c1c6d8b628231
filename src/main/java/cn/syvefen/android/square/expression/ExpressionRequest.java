/*
 * Static helpers that each make one expression or expression-pack call. Each gets the Retrofit
 * service from expressionApi, calls the matching interface method to build an Observable, and
 * hands it with the callback to APIA.request, which runs it and reports the result. No state is
 * kept between calls. The callback's type parameter matches the HttpResult payload of the
 * interface method. Retrofit reads annotations only on the service interface, so the ones on these
 * parameters take no part in building requests.
 */
package cn.syvefen.android.square.expression;

import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.square.expression.bean.EmoticonBag;
import cn.syvefen.android.square.expression.bean.Expression;

import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.QueryMap;

/**
 * <p>表情相关请求
 */
public class ExpressionRequest {

    /**
     * @param map 筛选条件
     * @param httpCallback 回调
     */
    public static void queryAllExpressionPack(@QueryMap Map<String, Object> map, SimpleHttpCallback<List<EmoticonBag>> httpCallback) {
        // Every map entry becomes a query parameter of the pack query.
        ApiConstants.APIA.request(expressionApi().queryAllExpressionPack(map), httpCallback);
    }

    /**
     * 获取我的上传
     */
    public static void queryMyUploadExpressionPack(SimpleHttpCallback<List<EmoticonBag>> httpCallback) {
        ApiConstants.APIA.request(expressionApi().queryMyUploadExpressionPack(), httpCallback);
    }

    /**
     * 获取我的下载
     */
    public static void queryMyDownloadExpressionPack(SimpleHttpCallback<List<EmoticonBag>> httpCallback) {
        ApiConstants.APIA.request(expressionApi().queryMyDownloadExpressionPack(), httpCallback);
    }

    /**
     * Sent as the packId query parameter of a GET, unlike the form POSTs below.
     */
    public static void getExpressionPackInfo(@Field("packId") String packId, SimpleHttpCallback<EmoticonBag> httpCallback) {
        ApiConstants.APIA.request(expressionApi().expressionPackInfo(packId), httpCallback);
    }

    public static void downloadExpressionPack(@Field("packId") String packId, SimpleHttpCallback<Object> httpCallback) {
        ApiConstants.APIA.request(expressionApi().downloadExpressionPack(packId), httpCallback);
    }

    /**
     * itemIds travels as a single form field string; the caller decides how several ids are
     * encoded in it.
     */
    public static void addExpression(@Field("packId") String packId, @Field("itemIds") String itemIds, SimpleHttpCallback<List<Expression>> httpCallback) {
        ApiConstants.APIA.request(expressionApi().addExpression(packId, itemIds), httpCallback);
    }

    public static void createExpressionPack(@Field("packTitle") String packTitle, @Field("packIconUrl") String packIconUrl,
                                             @Field("picUrl") String picUrl, SimpleHttpCallback<Void> httpCallback) {
        ApiConstants.APIA.request(expressionApi().createExpressionPack(packTitle, packIconUrl, picUrl), httpCallback);
    }

    public static void listCustomExpression(SimpleHttpCallback<List<Expression>> httpCallback) {
        ApiConstants.APIA.request(expressionApi().customExpression(), httpCallback);
    }

    public static void deleteExpressionPack(@Field("packId") String packId, SimpleHttpCallback<Void> httpCallback) {
        ApiConstants.APIA.request(expressionApi().deleteExpressionPack(packId), httpCallback);
    }

    /**
     * packId is a long here, while the other pack calls pass it as a String.
     */
    public static void updateExpressionPack(@Field("packId") long packId, @Field("packName") String packName, SimpleHttpCallback<Object> httpCallback) {
        ApiConstants.APIA.request(expressionApi().updateExpressionPack(packId, packName), httpCallback);
    }

    /**
     * The value named packId is sent in the packIds form field.
     */
    public static void deleteMyDownloadExpressionPack(@Field("packIds") String packId, SimpleHttpCallback<Object> httpCallback) {
        ApiConstants.APIA.request(expressionApi().deleteMyDownloadExpressionPack(packId), httpCallback);
    }

    public static void updateMyDownloadExpressionPack(@Field("packIds") String packIds, SimpleHttpCallback<Object> httpCallback) {
        ApiConstants.APIA.request(expressionApi().updateMyDownloadExpressionPack(packIds), httpCallback);
    }

    /**
     * Width and height go as int form fields beside packUrl to user/custom/expression/new.
     */
    public static void addUserExpression(String packUrl, int imageW, int imageH, SimpleHttpCallback<Expression> httpCallback) {
        ApiConstants.APIA.request(expressionApi().addUserExpresssion(packUrl, imageW, imageH), httpCallback);
    }

    public static void modifyUserExpression(String type, String ids, SimpleHttpCallback<Object> httpCallback) {
        ApiConstants.APIA.request(expressionApi().modifyUserExpresssion(type, ids), httpCallback);
    }

    /**
     * Every request method calls this and uses the returned service only to build one Observable.
     */
    private static IExpressionApi expressionApi() {
        return ApiConstants.APIA.createService(IExpressionApi.class);
    }
}
