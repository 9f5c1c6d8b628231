/*
 * Contract for recognizer backends: init once with a Context, then handle convertFile requests.
 */
package cn.talvafen.android.audiolib.nls;

import android.content.Context;

public interface RecognizerInterface {
    void init(Context context);
    void convertFile(SpeechConvertInfo info, AsrManager.OnRecogListener listener);
}
