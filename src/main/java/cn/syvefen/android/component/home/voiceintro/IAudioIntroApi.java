package cn.syvefen.android.component.home.voiceintro;

import cn.syvefen.android.component.home.voiceintro.bean.VoiceHitRequest;
import cn.syvefen.android.net.HttpResult;

import io.reactivex.e_2;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Retrofit endpoint posting a VoiceHitRequest as a JSON body to user/voice/hit.
 */
interface IAudioIntroApi {
    @Headers({"Content-Type: application/json"})
    @POST("user/voice/hit")
    e_2<HttpResult<Object>> sendVoiceHit(@Body VoiceHitRequest body);
}
