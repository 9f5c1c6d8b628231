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

    public void release() {
    }
}
