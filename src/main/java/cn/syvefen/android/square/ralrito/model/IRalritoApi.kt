package cn.syvefen.android.square.ralrito.model

import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.square.ralrito.model.bean.RalritoPackageGivingResult
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Retrofit service of the Giftmoji (ralrito) backpack, on the pay domain like the gift wall's
 * IGoodGiftApi.
 */
interface IRalritoApi {
    /** Gives one backpack item to the user; giftSource says where the giving started. */
    @FormUrlEncoded
    @POST("ralrito/backpack/giving")
    fun ralritoPackageGiving(
        @Field("targetUserIdEcpt") targetUserIdEcpt: String,
        @Field("itemIdentity") itemIdentity: String,
        @Field("backpackId") backpackId: String,
        @Field("giftSource") giftSource: String
    ): Observable<HttpResult<RalritoPackageGivingResult>>
}
