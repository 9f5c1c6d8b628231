package recognition;

import android.content.Context;

import cn.talvafen.android.audiolib.nls.AsrManager;
import cn.talvafen.android.audiolib.nls.RecognizerInterface;
import cn.talvafen.android.audiolib.nls.SpeechConvertInfo;

/**
 * The alternate cloud speech recognition engine (the "a" side of the ASR test), which
 * has no SDK here: every conversion ends in onError.
 */
public class AlternateRecognizer implements RecognizerInterface {

    @Override
    public void init(Context context) {
    }

    @Override
    public void convertFile(SpeechConvertInfo info, AsrManager.OnRecogListener listener) {
        if (listener != null) {
            listener.onError("speech recognition not available", -1);
        }
    }
}
