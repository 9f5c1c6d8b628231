package com.quarolor.slmediasdkandroid.shortVideo.renderer.filter;

/**
 * Stand-in for the media SDK of the app maker (com.quarolor.slmediasdkandroid), which no registry
 * serves and whose GL renderers cannot run on the host. A filter of the video renderer holding its
 * parameters (a LUT path, an effect directory, sticker data); nothing is drawn here.
 */
public class GlFilter<T> {
    protected T filterParams;
    protected int rotation;

    public GlFilter() {
    }

    public GlFilter(T filterParams) {
        this.filterParams = filterParams;
    }

    public T getFilterParams() {
        return filterParams;
    }

    public void setFilterParams(T filterParams) {
        this.filterParams = filterParams;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    /** Creates the filter's GL program; nothing to create without a GL renderer. */
    public void setup() {
    }

    public void setFrameSize(int width, int height) {
    }

    /** Draws texture into the filter's output and answers the output texture: here the input, unchanged. */
    public int draw(int texture, int width, int height, int rotation, boolean flip) {
        return texture;
    }

    public void release() {
    }
}
