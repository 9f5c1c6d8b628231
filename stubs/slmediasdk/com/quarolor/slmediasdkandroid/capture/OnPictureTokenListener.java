package com.quarolor.slmediasdkandroid.capture;

import android.graphics.Bitmap;

/**
 * Stand-in for the media SDK of the app maker (com.quarolor.slmediasdkandroid), which no registry
 * serves. Told when a picture was taken (and saved) or could not be.
 */
public interface OnPictureTokenListener {
    void onTokenSuccess(Bitmap bitmap);

    void onTokenAndSavedSuccess(String path);

    void onTokenFailed(String message);
}
