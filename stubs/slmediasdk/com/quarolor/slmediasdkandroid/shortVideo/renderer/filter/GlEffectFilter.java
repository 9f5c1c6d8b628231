package com.quarolor.slmediasdkandroid.shortVideo.renderer.filter;

/**
 * Stand-in for the media SDK of the app maker (com.quarolor.slmediasdkandroid), which no registry
 * serves and whose GL renderers cannot run on the host. An effect filter (path of an unzipped effect directory).
 */
public class GlEffectFilter extends GlFilter<String> {
    public GlEffectFilter() {
    }

    public GlEffectFilter(String filterParams) {
        super(filterParams);
    }
}
