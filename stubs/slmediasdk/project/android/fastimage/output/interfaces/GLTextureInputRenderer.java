package project.android.fastimage.output.interfaces;

import project.android.fastimage.Companion;

/**
 * Stand-in for the media SDK of the app maker (com.quarolor.slmediasdkandroid), which no registry
 * serves and whose GL renderers cannot run on the host. A target of a filter: it receives each texture the filter outputs.
 */
public interface GLTextureInputRenderer {
    void newTextureReady(Object frame, int texture, Companion source, boolean newData, long timestamp);
}
