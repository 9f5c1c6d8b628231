package com.quarolor.slmediasdkandroid.graph;

import android.content.Context;
import android.graphics.Bitmap;

import com.quarolor.slmediasdkandroid.ui.SLMediaVideoView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import project.android.fastimage.Companion;
import project.android.fastimage.PushReporter;
import project.android.fastimage.filter.soulface.SoulFaceFilter;
import project.android.fastimage.output.interfaces.GLTextureInputRenderer;
import rt.CollectionUtils;

/**
 * Stand-in for the media SDK of the app maker (com.quarolor.slmediasdkandroid), which no registry
 * serves and whose GL renderers, camera and audio cannot run on the host. The base of a graph: a source (set by the
 * subclass), the filters by index (1 is the face filter) and the last render that the preview
 * view and the encoder targets read. Nothing is drawn on the host.
 */
public abstract class SLBaseGraphManager {
    protected final WeakReference<Context> softContext;
    protected final boolean softEncodec;
    protected final CollectionUtils glContext = new CollectionUtils();
    protected final Map<Integer, Object> renderers = new HashMap<>();
    protected SLMediaVideoView videoView;
    protected PushReporter source;
    protected Companion lastRender;
    private Bitmap videoFilter;
    private int cameraPos = -1;

    protected final SLMediaVideoView.SLMediaViewCallback previewCallback = new SLMediaVideoView.SLMediaViewCallback() {
        @Override
        public boolean onTouched(int eventType, float x, float y) {
            return SLGraphViewTouched(eventType, x, y);
        }

        @Override
        public void onFirstDrawFrame() {
            SLGraphViewFirstDrawFrame();
        }
    };

    public SLBaseGraphManager(Context context, boolean softEncodec) {
        this.softContext = new WeakReference<>(context);
        this.softEncodec = softEncodec;
    }

    protected abstract void createGraphSource();

    abstract void captureFilterFrame(Bitmap bitmap);

    protected void setupGraphInternal() {
        createGraphSource();
        if (!renderers.containsKey(1)) {
            renderers.put(1, new SoulFaceFilter());
        }
        replaceFilter();
    }

    /** Joins the source to the last render again (the subclass detaches the old targets first). */
    protected void replaceFilter() {
        if (lastRender == null) {
            lastRender = new OutputRender(glContext);
        }
        if (source != null) {
            source.addTarget(lastRender);
        }
    }

    /** The filter at the index, or null when there is none. */
    protected Object genVerifyFilter(int index) {
        return renderers.get(index);
    }

    /** The lookup image of the colour filter; null clears it. */
    public void setSLVideoFilter(Bitmap filter) {
        videoFilter = filter;
    }

    /** The camera (0 back, 1 front) or its output size changed: the filters follow it. */
    protected void onCameraChange(int cameraPos) {
        this.cameraPos = cameraPos;
    }

    protected boolean SLGraphViewTouched(int eventType, float x, float y) {
        return false;
    }

    protected void SLGraphViewFirstDrawFrame() {
    }

    public void destroy() {
        renderers.clear();
        if (lastRender != null) {
            lastRender.destroy();
            lastRender = null;
        }
        source = null;
        videoFilter = null;
    }

    /** The last render: hands each frame it gets on to its targets unchanged. */
    private static class OutputRender extends Companion {
        OutputRender(CollectionUtils pipeline) {
            super(pipeline);
        }

        @Override
        protected String getFragmentShader() {
            return "";
        }

        @Override
        protected void drawFrame() {
            for (GLTextureInputRenderer target : getTargets()) {
                target.newTextureReady(null, texture_in, this, true, curTimestamp);
            }
        }
    }
}
