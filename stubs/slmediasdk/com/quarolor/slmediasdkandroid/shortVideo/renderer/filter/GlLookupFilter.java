package com.quarolor.slmediasdkandroid.shortVideo.renderer.filter;

/**
 * Stand-in for the media SDK of the app maker (com.quarolor.slmediasdkandroid), which no registry
 * serves and whose GL renderers cannot run on the host. A colour lookup (LUT image path) filter.
 */
public class GlLookupFilter extends GlFilter<String> {
    public GlLookupFilter() {
    }

    public GlLookupFilter(String filterParams) {
        super(filterParams);
    }
}
