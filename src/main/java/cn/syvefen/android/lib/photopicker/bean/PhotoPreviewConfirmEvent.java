package cn.syvefen.android.lib.photopicker.bean;

/**
 * Posted when the picked items are confirmed (from the picker's send button or from the preview
 * page), so that the picker screens refresh their selection counts.
 */
public class PhotoPreviewConfirmEvent {
    /** Whether the user asked for the original (uncompressed) pictures. */
    public final boolean isOrigin;

    public PhotoPreviewConfirmEvent(boolean isOrigin) {
        this.isOrigin = isOrigin;
    }
}
