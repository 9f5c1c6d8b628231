package cn.quarolor.android.nawa.net;

import cn.quarolor.android.nawa.response.TextToSpeechResponse;
import cn.syvefen.android.net.HttpResult;
import cn.syvefen.nawapop.bean.TextToSpeechRequest;
import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Text to speech for the avatar: the spoken audio and the face animation that goes with it. */
public interface ISpeechApi {

    @POST("nawa/text/toSpeech")
    Observable<HttpResult<TextToSpeechResponse>> getAudioAndBsBundle(@Body TextToSpeechRequest request);
}
