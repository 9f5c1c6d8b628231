package com.quarolor.slmediasdkandroid.shortVideo.renderer.filter;

/**
 * Stand-in for the media SDK of the app maker (com.quarolor.slmediasdkandroid), which no registry
 * serves and whose GL renderers cannot run on the host. A sharpen filter: its name and strength.
 */
public class GlSharpenFilter extends GlFilter<Float> {
    private final String name;

    public GlSharpenFilter(String name, float strength) {
        super(strength);
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
