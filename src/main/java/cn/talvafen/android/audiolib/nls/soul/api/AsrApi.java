/*
 * Declares one Retrofit POST call that sends a SpeechConvertInfo as the request body and emits the
 * HttpResult-wrapped SpeechResult through an RxJava Observable.
 */
package cn.talvafen.android.audiolib.nls.soul.api;

import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.net.annotation.Host;
import cn.talvafen.android.audiolib.nls.SpeechConvertInfo;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

@Host(domainKey = "asr")
public interface AsrApi {
    @POST("speech/pun/submit/sync/new")
    Observable<HttpResult<SpeechResult>> convert(@Body SpeechConvertInfo speechConvertInfo);
}
