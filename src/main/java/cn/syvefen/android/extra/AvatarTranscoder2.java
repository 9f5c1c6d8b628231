/*
 * Public Transcoder front end that runs an AvatarTranscodeEngine on a single-thread executor. It
 * reports progress, completion, cancellation or failure to a TranscodeListener. The listener and
 * the chained setters are read when the task runs, so they should be set before start. Every
 * listener callback arrives on the executor thread, and the executor and engine are released after
 * the run fails, is cancelled or completes.
 */
package cn.syvefen.android.extra;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.os.Build;

import androidx.annotation.NonNull;

import cn.syvefen.android.avatar.attribute.CameraConfig;

import com.quarolor.slmediasdkandroid.shortVideo.transcode.TranscodeListener;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.Transcoder;
import com.soulface.pta.entity.AvatarPTA;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class AvatarTranscoder2 implements Transcoder {

    private ExecutorService executor;
    private TranscodeListener listener;

    private List<String> actions;
    private List<String> inputPaths;
    private List<String> outputPaths;
    private AvatarPTA avatarPta;
    private AvatarTranscodeEngine engine;
    private List<CameraConfig> cameraConfigs;

    public AvatarTranscoder2(List<String> inputPaths, List<String> outputPaths) {
        this.inputPaths = inputPaths;
        this.outputPaths = outputPaths;
    }

    private void releaseResources() {
        if (executor != null) {
            executor.shutdown();
        }
        if (engine != null) {
            engine.release();
            engine = null;
        }
    }

    private ExecutorService getExecutor() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        return executor;
    }

    /**
     * Forwards the recorder's 0 to 1 progress to the listener, on the executor thread.
     */
    private void notifyProgress(double progress) {
        if (listener != null) {
            listener.onProcess(progress);
        }
    }

    private void runTranscode() {
        engine = new AvatarTranscodeEngine();
        // Setting the callback first means the first rendered frame already reports progress.
        engine.setProgressCallback(progress -> notifyProgress(progress));
        // With null input paths the engine returns at once without rendering, and the run is
        // reported as completed.
        if (inputPaths != null) {
            engine.setInputPaths(inputPaths);
        }
        if (avatarPta != null) {
            engine.setAvatarPta(avatarPta);
        }
        if (actions != null) {
            engine.setActions(actions);
        }
        if (cameraConfigs != null) {
            engine.setCameraConfigs(cameraConfigs);
        }
        engine.setOutputPaths(outputPaths);
        try {
            engine.transcode();
        } catch (Exception e) {
            if (e instanceof MediaCodec.CodecException) {
                notifyFailed(e);
                return;
            }
            notifyFailed(e);
            return;
        }
        // Read before releaseResources, which discards the engine.
        boolean cancelled = engine.isCancelled();
        releaseResources();
        if (listener != null) {
            if (cancelled) {
                listener.onCanceled();
            } else {
                listener.onCompleted();
            }
        }
    }


    private void notifyFailed(Exception e) {
        if (listener != null) {
            listener.onFailed(e);
        }
        // The listener hears of the failure before resources are released.
        releaseResources();
    }

    /**
     * 取消转码
     */
    public void cancel() {
        // Only sets the recorder's flag. The frame in progress finishes, the loop stops before the
        // next one, and the run ends with onCanceled. Before the engine exists the call has no
        // effect.
        if (engine != null) {
            engine.cancel();
        }
    }

    @Override
    public AvatarTranscoder2 listener(@NonNull TranscodeListener listener) {
        this.listener = listener;
        return this;
    }

    public AvatarTranscoder2 setActions(List<String> actions) {
        this.actions = actions;
        return this;
    }

    public AvatarTranscoder2 setAvatarPta(@NonNull AvatarPTA avatarPta) {
        this.avatarPta = avatarPta;
        return this;
    }

    public AvatarTranscoder2 setCameraConfigs(List<CameraConfig> cameraConfigs) {
        this.cameraConfigs = cameraConfigs;
        return this;
    }


    /**
     * 开始转码
     */
    @Override
    public AvatarTranscoder2 start() {
        // Returns without queuing a new run while an engine exists.
        if (engine != null) {
            return this;
        }
        getExecutor().execute(() -> runTranscode());
        return this;
    }


}
