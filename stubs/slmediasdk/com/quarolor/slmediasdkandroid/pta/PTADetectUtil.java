package com.quarolor.slmediasdkandroid.pta;

import android.graphics.Bitmap;

/**
 * Stand-in for the media SDK of the app maker (com.quarolor.slmediasdkandroid), which no registry
 * serves: its face feature detector for making an avatar from a photo. The native detector does
 * not run on the host, so no face is found (null).
 */
public class PTADetectUtil {
    /** Detects the face features in bitmap; gender 0 female, 1 male. Null when no face is found. */
    public static FaceAttribute syncDetectImage(int gender, Bitmap bitmap) {
        return null;
    }
}
