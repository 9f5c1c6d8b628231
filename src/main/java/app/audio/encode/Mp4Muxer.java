/*
 * Writes encoded samples into an MP4 file through a single-track MediaMuxer. The muxer starts as
 * soon as its track is added, and writeSample refuses samples until then; release stops and frees
 * it.
 */
package app.audio.encode;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.IOException;
import java.nio.ByteBuffer;

public class Mp4Muxer {

    /**
     * Stays -1 until addTrack succeeds; writeSample checks it to skip early samples.
     */
    private int trackIndex = -1;
    private MediaMuxer muxer;

    public Mp4Muxer(String filePathname) {
        try {
            muxer = new MediaMuxer(filePathname, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //增加音轨track
    public boolean addTrack(MediaFormat format) {
        // Null when the constructor could not open the file, in which case no track is added.
        if (muxer != null) {
            trackIndex = muxer.addTrack(format);
            muxer.start();
            return true;
        }
        return false;
    }

    /**
     * 释放资源
     */
    public void release() {
        // stop throws when the muxer was never started, but release still runs in finally.
        try {
            muxer.stop();
        } catch (Exception e) {
            new StringBuilder("release:").append(e.getMessage());
            e.printStackTrace();
        } finally {
            if (muxer != null) {
                muxer.release();
            }
        }
    }

    public int writeSample(ByteBuffer byteBuf, MediaCodec.BufferInfo bufferInfo) {
        if (trackIndex == -1) {
            return -1;
        }
        muxer.writeSampleData(trackIndex, byteBuf, bufferInfo);
        return 0;
    }


}
