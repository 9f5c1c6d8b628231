package com.quarolor.slmediasdkandroid.interfaces;

import android.graphics.Bitmap;

/**
 * Stand-in for the media SDK of the app maker (com.quarolor.slmediasdkandroid), which no registry
 * serves and whose GL renderers, camera and audio cannot run on the host. Hears the photo a graph took (null when the
 * picture could not be decoded).
 */
public interface ISLMediaTakePictureListener {
    void onPictureTaken(Bitmap bitmap);
}
