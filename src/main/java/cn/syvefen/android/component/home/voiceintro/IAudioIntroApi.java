/*
 * Retrofit service with one call: it posts a VoiceHitRequest as a JSON body to user/voice/hit and
 * emits the HttpResult through an RxJava Observable.
 */
package cn.syvefen.android.component.home.voiceintro;

import cn.syvefen.android.component.home.voiceintro.bean.VoiceHitRequest;
import cn.syvefen.android.net.HttpResult;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

interface IAudioIntroApi {
    @Headers({"Content-Type: application/json"})
    @POST("user/voice/hit")
    Observable<HttpResult<Object>> sendVoiceHit(@Body VoiceHitRequest body);
}
