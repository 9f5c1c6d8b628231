package com.quarolor.slmediasdkandroid.interfaces;

import android.graphics.Bitmap;

/**
 * Stand-in for the media SDK of the app maker (com.quarolor.slmediasdkandroid), which no registry
 * serves and whose GL renderers cannot run on the host. Receives each image the engine has processed.
 */
public interface ISLImageCallback {
    void onImage(Bitmap bitmap);
}
