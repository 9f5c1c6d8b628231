/*
 * Retrofit service declaring the upload endpoints as RxJava Observables: one multipart file upload
 * and several token requests. The token calls differ in path and in whether they send
 * targetUserIdEcpt or source, and each wraps a RingUploadTokenResultMo in HttpResult. getToken and
 * batchGetToken are overloaded, so the argument count picks the query set. Nothing is sent until
 * the returned Observable is subscribed.
 */
package cn.quarolor.android.upload.net

import cn.quarolor.android.upload.model.RingOssUploadResponse
import cn.quarolor.android.upload.model.RingUploadTokenResultMo
import cn.syvefen.android.net.HttpResult
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface IRingUploadApi {
    /**
     * 上传文件
     */
    @Multipart
    @POST("app/upload")
    fun uploadFile(
        @Header("soul-oss-business") business: String,
        @Header("soul-oss-encode") pubKey: String?,
        @Part("filename") photo: RequestBody,
        @Part file: MultipartBody.Part
    ): Observable<RingOssUploadResponse>

    /**
     * 单个文件token获取
     */
    @GET("file/single/get_token")
    fun getToken(
        @Query("source") source: String,
        @Query("type") type: String,
        @Query("fileName") fileName: String
    ): Observable<HttpResult<RingUploadTokenResultMo>>

    /**
     * 批量文件token获取
     */
    @GET("file/batch_get/token")
    fun batchGetToken(
        @Query("source") source: String,
        @Query("type") type: String,
        @Query("fileName") fileNames: Array<String>
    ): Observable<HttpResult<RingUploadTokenResultMo>>

    /**
     * Same path as the overload above with an extra targetUserIdEcpt query. Retrofit repeats the
     * fileName parameter once per array element, so an empty array sends none.
     */
    @GET("file/batch_get/token")
    fun batchGetToken(
        @Query("targetUserIdEcpt") userIdEcpt: String,
        @Query("source") source: String,
        @Query("type") type: String,
        @Query("fileName") fileNames: Array<String>
    ): Observable<HttpResult<RingUploadTokenResultMo>>

    /**
     * The leading slash makes Retrofit resolve this path against the host root, dropping any path
     * in the base URL, unlike the other endpoints. types and fileNames are single query values, so
     * several entries must already be combined into each string.
     */
    @GET("/file/batch_get/token/v2")
    fun batchGetTokenV2(
        @Query("source") source: String,
        @Query("types") types: String,
        @Query("fileNames") fileNames: String
    ): Observable<HttpResult<RingUploadTokenResultMo>>

    /**
     * 单个文件token获取
     */
    @GET("file/single/get_token")
    fun getToken(
        @Query("targetUserIdEcpt") targetUserIdEcpt: String,
        @Query("source") source: String,
        @Query("type") type: String,
        @Query("fileName") fileName: String
    ): Observable<HttpResult<RingUploadTokenResultMo>>

    /**
     * 单个文件token获取（无需登录）
     */
    @GET("file/single/get_tokenV2")
    fun getTokenWithoutLogin(
        @Query("type") type: String,
        @Query("fileName") fileName: String
    ): Observable<HttpResult<RingUploadTokenResultMo>>
}
