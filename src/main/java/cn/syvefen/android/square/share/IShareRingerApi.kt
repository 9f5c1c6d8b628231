package cn.syvefen.android.square.share

import cn.syvefen.android.client.component.middle.platform.bean.ApiResponse
import cn.syvefen.android.client.component.middle.platform.share.bean.UserHomeShareInfo
import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.square.api.tag.bean.ShareInfo
import cn.syvefen.android.square.bean.ChatShareInfo
import io.reactivex.Observable
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Retrofit service for sharing into a private chat (the "share to Ringer" panel): the card to
 * send for a post, a song and so on.
 */
interface IShareRingerApi {
    /**
     * The chat card for the shared object: srcType is where the share started (6 is the chat),
     * targetId the post id, shareType a SHARE_TYPE name.
     */
    @GET("share/chat/info")
    fun getChatShareInfo(
        @Query("srcType") srcType: Int,
        @Query("targetId") targetId: Long,
        @Query("shareType") shareType: String
    ): Observable<HttpResult<ChatShareInfo>>

    /** The chat card of a song: targetId the song id, shareType [SHARE_TYPE.SONG_VIEW]'s name. */
    @GET("share/chat/info")
    fun getSongChatShareInfo(
        @Query("srcType") srcType: Int,
        @Query("targetId") targetId: Long,
        @Query("shareType") shareType: String
    ): Call<ApiResponse<ChatShareInfo>>

    /** Link, texts and image of a shared tag page (type TAGBANNER, OFFICIAL_TAG or ANSWER_TAG, with tagName, srcType). */
    @GET("share/tag/info")
    fun getTagShareInfo(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<ShareInfo>>

    /** Link, texts and image of a shared user home page (type USER_HOMEPAGE, with the owner's userIdEcpt). */
    @GET("share/info")
    fun shareHomePage(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<UserHomeShareInfo>>

    /** Link, texts and image of a shared web page (type e.g. POSTHTML with postId, and srcType, the platform index). */
    @GET("share/h5/info")
    fun getH5ShareInfo(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<ShareInfo>>

    /** Kinds of shared objects the server knows besides the app-wide SHARE_TYPE. */
    enum class SHARE_TYPE {
        SONG_VIEW
    }
}

