package project.android.fastimage;

import android.graphics.Bitmap;

/**
 * Stand-in for the media SDK of the app maker (com.quarolor.slmediasdkandroid), which no registry
 * serves and whose GL renderers cannot run on the host. The image pipeline's callback for a rendered frame;
 * the pipeline itself is not here.
 */
public class FastImageProcessingPipeline {
    public interface OnGetBitmapCallBack {
        void onGetBitmap(Bitmap bitmap);
    }
}
