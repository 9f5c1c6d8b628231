package com.quarolor.slmediasdkandroid.shortVideo.renderer.filter;

/**
 * Stand-in for the media SDK of the app maker (com.quarolor.slmediasdkandroid), which no registry
 * serves and whose GL renderers cannot run on the host. An image laid over the video (path of the image).
 */
public class GlOverlayFilter extends GlFilter<String> {
    public GlOverlayFilter() {
    }

    public GlOverlayFilter(String filterParams) {
        super(filterParams);
    }
}
