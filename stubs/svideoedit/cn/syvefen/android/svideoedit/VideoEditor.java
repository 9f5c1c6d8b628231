// Stand-in for the short-video SDK's editor (cn.syvefen.android.svideoedit), whose native encoder
// cannot run on the host: the job is set up as asked, and start() reports a failure (-1) to the
// listener, as an encoder that cannot open would.
package cn.syvefen.android.svideoedit;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class VideoEditor {

    private final List<ImageSequenceConfig> sequences = new ArrayList<>();
    private String inputPath;
    private String outputPath;
    private Uri outputUri;
    private VideoEncoderListener listener;

    /** An image sequence drawn over the video from startMs to endMs (-1: to the end). */
    public ImageSequenceConfig addImageSequence(long startMs, long endMs) {
        ImageSequenceConfig config = new ImageSequenceConfig(startMs, endMs);
        sequences.add(config);
        return config;
    }

    public void setOutputPath(String inputPath, String outputPath, int bitrate) {
        this.inputPath = inputPath;
        this.outputPath = outputPath;
    }

    public void setOutputUri(Context context, String inputPath, Uri outputUri, int bitrate) {
        this.inputPath = inputPath;
        this.outputUri = outputUri;
    }

    public void setListener(VideoEncoderListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (listener != null) {
            listener.onPrepare();
            listener.onError(-1);
        }
    }
}
