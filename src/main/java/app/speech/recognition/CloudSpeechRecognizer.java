/*
 * Recognizes speech from an audio URL by calling a remote conversion API and reporting the
 * punctuated text or an error to the listener. init does nothing, so convertFile works without it.
 */
package app.speech.recognition;

import android.content.Context;
import android.text.TextUtils;

import app.http.ApiClient2;
import app.http.ResponseCallback;

import cn.syvefen.android.net.HttpResult;
import cn.cynevel.insight.log.core.SLogHolder;
import cn.talvafen.android.audiolib.nls.AsrManager;
import cn.talvafen.android.audiolib.nls.RecognizerInterface;
import cn.talvafen.android.audiolib.nls.SpeechConvertInfo;
import cn.talvafen.android.audiolib.nls.soul.api.AsrApi;
import cn.talvafen.android.audiolib.nls.soul.api.SpeechResult;

public class CloudSpeechRecognizer implements RecognizerInterface {

    @Override
    public void init(Context context) {

    }

    @Override
    public void convertFile(SpeechConvertInfo info, AsrManager.OnRecogListener listener) {
        // Returns without calling the listener at all when there is no audio URL.
        if (info == null || TextUtils.isEmpty(info.audioUrl)) {
            return;
        }
        ApiClient2.subscribe(
                ApiClient2.create(AsrApi.class).convert(info),
                new ResponseCallback<HttpResult<SpeechResult>>() {
                    @Override
                    public void onError(int code, String msg, Throwable e) {
                        super.onError(code, msg, e);
                        // The listener gets the message before the code, the reverse of this
                        // callback's order.
                        listener.onError(msg, code);
                        SLogHolder.logger.e("AcmeRecognizer", "code : " + code + " msg : " + msg + " e: " + e.toString());
                    }

                    @Override
                    public void onNext(HttpResult<SpeechResult> result) {
                        // Success needs code 10001 and a non-empty punText, and anything else is
                        // an error with the server's code. For example, code 10001 with an empty
                        // punText reports 10001 with the server message or "unknown error". A null
                        // response gets code -599.
                        if (result == null) {
                            listener.onError("HttpResult is null", -599);
                            SLogHolder.logger.e("AcmeRecognizer", "HttpResult is null");
                        } else if (result.getCode() != 10001 || result.getData() == null || TextUtils.isEmpty(result.getData().punText)) {
                            String msg = result.getMsg() == null ? "unknown error" : result.getMsg();
                            listener.onError(msg, result.getCode());
                            SLogHolder.logger.e("AcmeRecognizer", "error code: " + result.getCode() + " msg: " + msg);
                        } else {
                            // Success delivers the same text to both callbacks, the changed-result
                            // callback first.
                            listener.onRecognizedResultChanged(result.getData().punText);
                            listener.onResult(result.getData().punText);
                            SLogHolder.logger.e("AcmeRecognizer", "success: " + result.getData().punText);
                        }
                    }
                }
        );

    }
}
