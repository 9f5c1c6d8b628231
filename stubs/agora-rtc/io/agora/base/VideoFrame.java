package io.agora.base;

import android.graphics.Matrix;

/**
 * Stand-in for the Agora SDK's video frame (io.agora.base.VideoFrame), which no registry serves:
 * a buffer, its rotation in degrees and its timestamp.
 */
public class VideoFrame {
    private final Buffer buffer;
    private final int rotation;
    private final long timestampNs;

    public VideoFrame(Buffer buffer, int rotation, long timestampNs) {
        this.buffer = buffer;
        this.rotation = rotation;
        this.timestampNs = timestampNs;
    }

    public Buffer getBuffer() {
        return buffer;
    }

    public int getRotation() {
        return rotation;
    }

    public long getTimestampNs() {
        return timestampNs;
    }

    public interface Buffer {
        int getWidth();

        int getHeight();
    }

    public interface TextureBuffer extends Buffer {
        Object getEglBaseContext();

        int getTextureId();

        Matrix getTransformMatrix();
    }
}
