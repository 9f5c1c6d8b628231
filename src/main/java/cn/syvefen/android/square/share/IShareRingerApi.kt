package cn.syvefen.android.square.share

import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.square.bean.ChatShareInfo
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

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
}
