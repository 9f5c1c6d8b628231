/*
 * Sends a TextToSpeechRequest to ISpeechApi, created through ApiClient2, and returns the checked
 * response as an Observable.
 */
package app.api2

import app.http.ApiClient2
import cn.quarolor.android.nawa.net.ISpeechApi
import cn.quarolor.android.nawa.response.TextToSpeechResponse
import cn.syvefen.nawapop.bean.TextToSpeechRequest
import com.walid.rxretrofit.interfaces.IHttpResult
import com.walid.rxretrofit.obserable.DataCheckFunction
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * 文字转语音
 */
object TextToSpeechRepository {

    /**
     * The audio response passes through DataCheckFunction, and the request runs on the IO
     * scheduler. Its payload may still be null.
     */
    fun fetchSpeechAudio(textToSpeechRequest: TextToSpeechRequest): Observable<IHttpResult<TextToSpeechResponse?>> {
        return ApiClient2.create(ISpeechApi::class.java).getAudioAndBsBundle(textToSpeechRequest)
            .map(DataCheckFunction())
            .subscribeOn(Schedulers.io())
    }
}
