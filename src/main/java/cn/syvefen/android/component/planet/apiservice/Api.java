/*
 * Retrofit declarations for the planet component's HTTP calls; each returns an RxJava Observable
 * of HttpResult that wraps the payload. The interface is package-private, so only this package, as
 * AceCardApi does, builds it through the API client.
 */
package cn.syvefen.android.component.planet.apiservice;

import cn.syvefen.android.component.planet.lovematch.api.bean.FateCardState;
import cn.syvefen.android.component.planet.videomatch.api.bean.RemainTimesModel;
import cn.syvefen.android.net.HttpResult;

import com.syvefen.android.planet.bean.GameMatch;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

interface Api {
    /**
     * The leading slash makes Retrofit resolve this path from the host root, ignoring any path in
     * the base URL.
     */
    @GET("/robot/call/remainTimesAndSpeedCards")
    Observable<HttpResult<RemainTimesModel>> remainTimesAndSpeedCards();

    @GET("expire/ace/card")
    Observable<HttpResult<Object>> expireAceCard(@Query("type") String type, @Query("cardType") int cardType);

    /**
     * Sends targetState and sourceType as form-encoded body fields and returns the new fate card
     * state.
     */
    @FormUrlEncoded
    @POST("loveBell/modifySwitchV2")
    Observable<HttpResult<FateCardState>> modifySwitch(@Field("targetState") int targetState, @Field("sourceType") int sourceType);

    /** The team games the user can invite to (path chosen: nothing in the tree names it). */
    @GET("game/query")
    Observable<HttpResult<List<GameMatch>>> gameQuery();
}
