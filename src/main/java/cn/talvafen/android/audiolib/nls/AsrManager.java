/*
 * Process-wide entry point for file transcription. Callers register callbacks with setCallbacks,
 * call init once with a Context, then pass requests to convertFile, which forwards them to the
 * recognizer picked during init. AsrReporter reads the static event callback for every report, so
 * reports made before setCallbacks are discarded. Requests made before init completes are dropped
 * without notifying the listener.
 */
package cn.talvafen.android.audiolib.nls;

import android.content.Context;

import app.speech.recognition.CloudSpeechRecognizer;

public class AsrManager {
    private volatile boolean initialized;
    private RecognizerInterface recognizer;
    private Context context;
    private static AsrManager instance;
    private static AsrABGetter abGetter;
    public static AsrEventer eventer;

    public static AsrManager getInstance(){
        if(instance == null){
            synchronized (AsrManager.class){
                if(instance == null){
                    instance = new AsrManager();
                }
            }
        }
        return instance;
    }

    public static void setCallbacks(AsrABGetter getter, AsrEventer eventer1){
        abGetter = getter;
        eventer = eventer1;
    }

    public void reset(){

    }

    public void release(){

    }

    public void convertFile(SpeechConvertInfo info, OnRecogListener listener){
        if (!initialized) {
            return;
        }
        recognizer.convertFile(info, listener);
    }

    public synchronized void init(Context context){
        if (!initialized) {
            this.context = context;
            // The cloud recognizer is used only when the callback exists and returns exactly "a"
            // for this id; a null callback or any other value selects IflytekRecognizer.
            if(abGetter != null && "a".equals(abGetter.getAB("211681"))){
                recognizer = new CloudSpeechRecognizer();
            }else {
                recognizer = new IflytekRecognizer();
            }
            recognizer.init(context);
            // The flag is set only after recognizer.init returns, so convertFile never reaches a
            // recognizer that has not been initialized.
            initialized = true;
        }
    }

    public interface OnRecogListener{
        void onError(String error, int errorCode);
        void onStop();
        void onResult(String result);
        void onRecognizedResultChanged(String result);
        void onSpeaking(String volume);
    }
}
