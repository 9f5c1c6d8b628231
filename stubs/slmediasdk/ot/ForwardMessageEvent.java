package ot;

import android.content.Context;

import project.android.fastimage.input.interfaces.IFastImageCameraLisener;
import rt.CollectionUtils;

/**
 * Stand-in for the media SDK of the app maker (com.quarolor.slmediasdkandroid), which no registry
 * serves and whose GL renderers, camera and audio cannot run on the host. (Here under the name the app's files use.)
 * The camera source on the newer camera API; on the host it behaves as the older one (no camera).
 */
public class ForwardMessageEvent extends DisplayUtils {
    private final Context context;

    public ForwardMessageEvent(Context context, CollectionUtils glContext, int cameraPos, int orientation,
                               IFastImageCameraLisener listener) {
        super(glContext, cameraPos, orientation);
        this.context = context;
        this.listener = listener;
    }
}
