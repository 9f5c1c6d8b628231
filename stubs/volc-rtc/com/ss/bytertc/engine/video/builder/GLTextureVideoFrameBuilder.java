/*
 * Chained setters store the frame settings; build() copies only width, height and timestamp, as
 * they stand at that call, into a fixed frame, and the format, context, texture, matrix and
 * rotation are never read.
 */
package com.ss.bytertc.engine.video.builder;

import android.opengl.EGLContext;

import com.ss.bytertc.engine.data.VideoPixelFormat;
import com.ss.bytertc.engine.data.VideoRotation;
import com.ss.bytertc.engine.video.IVideoFrame;

/**
 * Stand-in for the Volcano Engine RTC SDK (ByteRTC, com.ss.bytertc), which no registry serves.
 * Joining a room succeeds locally; no audio or video is sent or received on the host.
 */
public class GLTextureVideoFrameBuilder {
    private final VideoPixelFormat format;
    private EGLContext eglContext;
    private int textureId;
    private float[] textureMatrix;
    private int width;
    private int height;
    private VideoRotation rotation;
    private long timeStampUs;

    public GLTextureVideoFrameBuilder(VideoPixelFormat format) {
        this.format = format;
    }

    public GLTextureVideoFrameBuilder setEGLContext(EGLContext eglContext) {
        this.eglContext = eglContext;
        return this;
    }

    public GLTextureVideoFrameBuilder setTextureID(int textureId) {
        this.textureId = textureId;
        return this;
    }

    public GLTextureVideoFrameBuilder setTextureMatrix(float[] matrix) {
        this.textureMatrix = matrix;
        return this;
    }

    public GLTextureVideoFrameBuilder setWidth(int width) {
        this.width = width;
        return this;
    }

    public GLTextureVideoFrameBuilder setHeight(int height) {
        this.height = height;
        return this;
    }

    public GLTextureVideoFrameBuilder setRotation(VideoRotation rotation) {
        this.rotation = rotation;
        return this;
    }

    public GLTextureVideoFrameBuilder setTimeStampUs(long timeStampUs) {
        this.timeStampUs = timeStampUs;
        return this;
    }

    public IVideoFrame build() {
        final int w = width;
        final int h = height;
        final long ts = timeStampUs;
        return new IVideoFrame() {
            @Override
            public int getWidth() {
                return w;
            }

            @Override
            public int getHeight() {
                return h;
            }

            @Override
            public long getTimeStampUs() {
                return ts;
            }
        };
    }
}
