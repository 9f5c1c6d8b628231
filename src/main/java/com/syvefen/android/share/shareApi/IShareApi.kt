package com.syvefen.android.share.shareApi

import cn.syvefen.android.net.HttpResult
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Share-panel server calls.
 */
interface IShareApi {
    /** Sets who may comment on a post: postIdEcpt, authorIdEcpt and commentAccessType (0-3). */
    @FormUrlEncoded
    @POST("post/updateCommentAccess")
    fun updateCommentAccess(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<Any>>
}
