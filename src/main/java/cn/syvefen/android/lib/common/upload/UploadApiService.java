/*
 * Asks the app's server, through the APIA Retrofit setup, for upload tokens, then reports finished
 * log uploads. Every public method builds a query or form map, creates the Api service and hands
 * the Observable with its callback to subscribe2. Parameters that are null are left out of the
 * map. Most overloads for logged-in users funnel into the map-taking getNewUploadToken, while the
 * guest and multi-file requests call their own endpoints.
 */
package cn.syvefen.android.lib.common.upload;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.lib.common.bean.cdn.UploadToken;
import cn.syvefen.android.net.HttpResult;

import com.walid.rxretrofit.interfaces.IHttpCallback;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Upload tokens from the app's server: the token names the object key under which a file is stored
 * and its url; logUpload tells the server that a log file was uploaded.
 */
public class UploadApiService {

    /**
     * Retrofit declarations. The relative paths resolve against the APIA base url.
     */
    interface Api {
        /**
         * Token for a logged-in user, with the fields that params builds.
         */
        @GET("upload/token")
        Observable<HttpResult<UploadToken>> getUploadToken(@QueryMap Map<String, Object> params);

        /**
         * Same request for a user who has not logged in.
         */
        @GET("upload/token/guest")
        Observable<HttpResult<UploadToken>> getUploadTokenNoLogin(@QueryMap Map<String, Object> params);

        /**
         * One request covers several files: the names travel joined in fileName, and the answer is
         * a single UploadToken.
         */
        @GET("upload/tokens")
        Observable<HttpResult<UploadToken>> getUploadTokens(@QueryMap Map<String, Object> params);

        /**
         * Form-encoded POST, so the map goes as body fields and not in the query.
         */
        @FormUrlEncoded
        @POST("upload/log")
        Observable<HttpResult<String>> logUpload(@FieldMap Map<String, Object> params);
    }

    /**
     * A new service proxy is built on every call, and nothing is cached here.
     */
    private static Api api() {
        return ApiConstants.APIA.createService(Api.class);
    }

    /**
     * Only non-null arguments become keys. For example, params(null, "a.jpg", "image") yields
     * {fileName=a.jpg, type=image}, so the server sees bizType as absent rather than empty.
     */
    private static Map<String, Object> params(String bizType, String fileName, String type) {
        Map<String, Object> map = new HashMap<>();
        if (bizType != null) map.put("bizType", bizType);
        if (fileName != null) map.put("fileName", fileName);
        if (type != null) map.put("type", type);
        return map;
    }

    /** Several file names go to the server as one comma-separated value. */
    private static String joined(List<String> fileNames) {
        // For example, ["a.jpg", "b.png"] becomes "a.jpg,b.png". A null list stays null, so params
        // leaves fileName out.
        return fileNames == null ? null : String.join(",", fileNames);
    }

    /**
     * The logged-in variants that take single files end here.
     */
    public static void getNewUploadToken(Map<String, Object> params, IHttpCallback<UploadToken> callback) {
        ApiConstants.APIA.subscribe2(api().getUploadToken(params), callback);
    }

    public static void getNewUploadToken(String bizType, String fileName, String type, IHttpCallback<UploadToken> callback) {
        getNewUploadToken(params(bizType, fileName, type), callback);
    }

    /** With the user the file is sent to (chat). */
    public static void getNewUploadToken(String bizType, String fileName, String type, String toUserId, IHttpCallback<UploadToken> callback) {
        Map<String, Object> map = params(bizType, fileName, type);
        // Added under the key toUserIdEcpt, and only when given.
        if (toUserId != null) map.put("toUserIdEcpt", toUserId);
        getNewUploadToken(map, callback);
    }

    /**
     * Same request as the other overloads, with no bizType key.
     */
    public static void getNewUploadTokenNoSource(String fileName, String type, IHttpCallback<UploadToken> callback) {
        getNewUploadToken(params(null, fileName, type), callback);
    }

    /**
     * Uses the guest endpoint with no bizType.
     */
    public static void getNewUploadTokenNoLogin(String fileName, String type, IHttpCallback<UploadToken> callback) {
        ApiConstants.APIA.subscribe2(api().getUploadTokenNoLogin(params(null, fileName, type)), callback);
    }

    public static void getNewUploadTokens(String bizType, String type, List<String> fileNames, IHttpCallback<UploadToken> callback) {
        // Asks for tokens for all files at once through the upload/tokens endpoint.
        ApiConstants.APIA.subscribe2(api().getUploadTokens(params(bizType, joined(fileNames), type)), callback);
    }

    public static void getNewUploadTokens(String bizType, String type, String ext, List<String> fileNames, IHttpCallback<UploadToken> callback) {
        Map<String, Object> map = params(bizType, joined(fileNames), type);
        // An optional ext field added to the multi-file request.
        if (ext != null) map.put("ext", ext);
        ApiConstants.APIA.subscribe2(api().getUploadTokens(map), callback);
    }

    /**
     * Unlike the token calls, this method puts key and type into the map without a null check.
     */
    public static void logUpload(String key, String type, IHttpCallback<String> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("key", key);
        map.put("type", type);
        ApiConstants.APIA.subscribe2(api().logUpload(map), callback);
    }
}
