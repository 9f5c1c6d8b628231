/*
 * Transcribes a remote audio file with the iFlytek SDK by feeding decoded PCM to a
 * SpeechRecognizer. convertFile checks the request and moves the work to a background thread.
 * There a RecognizeSession starts listening, downloads the file to the cache directory and decodes
 * it with AudioMediaCodec, writing each PCM chunk to the recognizer. When decoding ends, listening
 * stops and the temporary file is deleted. Recognizer callbacks deliver the accumulated text to
 * the caller's listener on the main thread, and start, finish and failure reports go through
 * AsrReporter.
 */
package cn.talvafen.android.audiolib.nls;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.cynevel.insight.log.core.SLogHolder;

import cn.quadavan.android.starringpower.StarringPowerful;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;

import java.io.File;
import java.io.IOException;

public class IflytekRecognizer implements RecognizerInterface {
    private static String tag = "asrRecognizer";
    static String getTag(){
        return tag;
    }
    private Context context;
    @Override
    public void init(Context context) {
        this.context = context;
        SpeechUtility.createUtility(context, "appid=" + StarringPowerful.p());
    }

    private void startRecognize(SpeechConvertInfo info, AsrManager.OnRecogListener listener){
                RecognizeSession session = new RecognizeSession(info.audioUrl, listener);
                session.start(context);
    }

    @Override
    public void convertFile(SpeechConvertInfo info, AsrManager.OnRecogListener listener) {
        // A null request or an empty URL is dropped without calling the listener.
        if (info == null || TextUtils.isEmpty(info.audioUrl)) {
            return;
        }
        TaskRunner.submit(() -> startRecognize(info,listener));

    }


    /**
     * State for one request: the recognizer, the caller's listener, the accumulated text, and the
     * timing and byte counters used by reports.
     */
    public static class RecognizeSession{
        /**
         * StringBuffer is synchronized, so appends from recognizer callbacks and reads from
         * main-thread tasks don't interleave within a single call.
         */
        private StringBuffer resultBuffer = new StringBuffer();
        private SpeechRecognizer recognizer;
        private AsrManager.OnRecogListener listener;
        private String audioUrl;
        /**
         * Total PCM bytes written to the recognizer, reported as the audio length.
         */
        private long audioBytes;
        private long startTime;
        public RecognizeSession(String audioUrl, AsrManager.OnRecogListener l){
            this.audioUrl = audioUrl;
            this.listener = l;
        }

        private void onInit(int code) {
            SLogHolder.logger.e(getTag(),"mRecognizer init code = " +code);
            // A zero code is only logged; any nonzero code is also reported as an initError
            // failure.
            if (code != 0) {
                AsrReporter.reportFailure(1,System.currentTimeMillis() - startTime,audioBytes,0,code,"initError");
            }
        }
        /**
         * Field initializers run at construction, so this listener exists before start passes it
         * to createRecognizer.
         */
        private InitListener initListener = this::onInit;
         public void start(Context context){
            startTime = System.currentTimeMillis();
            recognizer = SpeechRecognizer.createRecognizer(context, initListener);
            // Every parameter is set before startListening so that it applies to this session.
            recognizer.setParameter("params", null);
            recognizer.setParameter("engine_type", "cloud");
            recognizer.setParameter("result_type","plain");
            recognizer.setParameter("nunum","0");
            recognizer.setParameter("language",  "zh_cn" );
            recognizer.setParameter("accent","mandarin" );
            recognizer.setParameter("vad_bos", "60000");
            recognizer.setParameter("vad_eos", "60000");
            recognizer.setParameter("asr_ptt", "1");
            recognizer.setParameter("audio_source", "-1");
            recognizer.setParameter("vrto", "999999");
            recognizer.setParameter("svad", "1");
            // Listening starts before the download; a nonzero return is logged and reported as
            // startError, and no download happens.
            int ret = recognizer.startListening(recognizerListener);
            if (ret != 0) {
                SLogHolder.logger.e(getTag(),"mRecognizer start error code = " +  ret);
                AsrReporter.reportFailure(1,System.currentTimeMillis() - startTime,audioBytes,0,ret,"startError");
            }else{
                try{
                    // Each session downloads into its own file, removed once decoding ends.
                    String path = File.createTempFile("srcclient", ".wav", context.getCacheDir()).getAbsolutePath();
                    try {
                        // A download error ends the session, and the outer handler stops listening.
                        AsrReporter.downloadFile(audioUrl,path);
                    } catch (IOException e) {
                        new File(path).delete();
                        throw e;
                    }
                    AudioMediaCodec codec = new AudioMediaCodec(path);
                    codec.setProgressListener(new AudioMediaCodec.OnProgressListener() {
                        @Override
                        public void onSuccess(int channels, long sampleRate) {
                            // Stopping listening tells the recognizer that no more audio follows;
                            // the file is removed whether decoding succeeded or failed.
                            if(recognizer!=null) recognizer.stopListening();
                            new File(path).delete();
                        }

                        @Override
                        public void onFail() {
                            if(recognizer!=null) recognizer.stopListening();
                            new File(path).delete();
                        }

                        @Override
                        public void onByteResultChanged(byte[] pcmData) {
                            // Empty chunks are skipped; each written chunk adds to audioBytes, so
                            // two 4096-byte chunks give 8192.
                            if(recognizer!=null&&pcmData!=null&&pcmData.length>0) {
                                recognizer.writeAudio(pcmData, 0, pcmData.length);
                                audioBytes+=pcmData.length;
                            }
                        }

                        @Override
                        public void onProgress(int progress, int total) {

                        }
                    });
                    codec.start();
                    // Reset here, so reported times run from when decoding was submitted and
                    // exclude the download.
                    startTime = System.currentTimeMillis();
                    AsrReporter.reportStart(1,0);
                }catch (Exception e){
                    if(recognizer!=null) recognizer.stopListening();
                    SLogHolder.logger.e(getTag(),"Exception = " + e.toString());
                }
            }
        }

        private RecognizerListener recognizerListener = new RecognizerListener() {

            @Override
            public void onVolumeChanged(int volume, byte[] data) {
            }

            @Override
            public void onBeginOfSpeech() {
                SLogHolder.logger.e(getTag(),"onBeginOfSpeech");
            }

            @Override
            public void onEndOfSpeech() {
                SLogHolder.logger.e(getTag(),"onEndOfSpeech");
            }

            @Override
            public void onResult(final RecognizerResult results, boolean isFinish) {
                // Each result chunk is appended, so the listener receives the full text so far,
                // not just the new piece.
                resultBuffer.append(results.getResultString());
                // The main-thread task reads the buffer when it runs, so it may already include
                // chunks appended after this call.
                TaskRunner.runOnMain(()->{
                    notifyPartial();
                });
                // On the final chunk, listening stops, the final text is posted to the main
                // thread, and a finish report sends the elapsed time and the bytes written.
                if (isFinish) {
                    recognizer.stopListening();
                    TaskRunner.runOnMain(()->{
                        notifyFinal();
                    });
                    AsrReporter.reportFinish(1,System.currentTimeMillis() - startTime,audioBytes,0);
                }
                SLogHolder.logger.e(getTag(),"result = " + resultBuffer.toString() + "isLast = " + isFinish);
            }

            @Override
            public void onError(SpeechError error) {
                SLogHolder.logger.e(getTag(),"onBeginOfSpeech : " + error.getPlainDescription(true));
                // On error, listening stops, the listener gets the error string and code on the
                // main thread, and a failure report carries the SDK code and description.
                recognizer.stopListening();
                TaskRunner.runOnMain(()->{
                    reportError(error);
                });
                //保存错误日志上传
                AsrReporter.reportFailure(1,System.currentTimeMillis() - startTime,audioBytes,0,error.getErrorCode(),error.getPlainDescription(true));
            }

            @Override
            public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            }

            private void notifyFinal(){
                listener.onResult(resultBuffer.toString());
            }
            private void notifyPartial(){
                listener.onRecognizedResultChanged(resultBuffer.toString());
            }
            private void reportError(SpeechError error){
                listener.onError(error.toString(),error.getErrorCode());
            }
        };
    }
}
