/*
 * Builds parameter maps for recognizer start, failure and finish events and hands them to the
 * event callback held by AsrManager; it also copies a remote file to local storage. When no
 * callback is registered, events are discarded.
 */
package cn.talvafen.android.audiolib.nls;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class AsrReporter {
    public static void reportStart(int asrType,int recognizerType){
        Map<String, Object> params = new HashMap<>();
        params.put("sdk_type", asrType);
        params.put("recoginzer_type",recognizerType);
        sendEvent("speech_recorgnizer_start",params);
    }

    /**
     * Values pass through as given; IflytekRecognizer sends elapsed milliseconds and the count of
     * PCM bytes written as the audio length.
     */
    public static void reportFailure(int asrType,long costTime,long audioTime,int recognizerType,int errorCode,String msg){
        Map<String, Object> params = new HashMap<>();
        params.put("sdk_type", asrType);
        params.put("cost_time",costTime);
        params.put("audio_length",audioTime);
        params.put("recoginzer_type",recognizerType);
        params.put("sdk_error_code",errorCode);
        params.put("sdk_error_msg",msg);
        sendEvent("speech_recorgnizer_failure",params);
    }

    public static void reportFinish(int asrType,long costTime,long audioTime,int recognizerType){
        Map<String, Object> params = new HashMap<>();
        params.put("sdk_type", asrType);
        params.put("cost_time",costTime);
        params.put("audio_length",audioTime);
        params.put("recoginzer_type",recognizerType);
        sendEvent("speech_recorgnizer_finish",params);
    }

    private static void sendEvent(String event ,Map<String, Object> params){
        // The field is read once into a local, so the null check and the call use the same
        // reference.
        AsrEventer eventer = AsrManager.eventer;
        if (eventer != null) {
            eventer.event("pef", event, params);
        }
    }

    /**
     * saveDir is opened directly as the output file, so it must be a file path, and an existing
     * file is overwritten.
     */
    public static void downloadFile(String fileURL, String saveDir) throws IOException {
        URL url = new URL(fileURL);
        try (InputStream is = url.openStream();
             BufferedInputStream bis = new BufferedInputStream(is);
             BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(saveDir))) {

            // Copies in 1024-byte chunks until read returns -1; try-with-resources closes every
            // stream even when a read or write throws.
            byte[] buf = new byte[1024];
            int byteRead;
            while ((byteRead = bis.read(buf)) != -1) {
                bos.write(buf, 0, byteRead);
            }
            bos.close();
            bis.close();
        }
    }
}
