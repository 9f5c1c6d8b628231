package com.quarolor.slmediasdkandroid.shortVideo.transcode;

/**
 * Stand-in for the media SDK of the app maker (com.quarolor.slmediasdkandroid), which no registry
 * serves. How a video fills its view: fit inside, crop to fill, or a custom scale and offset
 * (FillModeCustomItem).
 */
public enum FillMode {
    PRESERVE_ASPECT_FIT,
    PRESERVE_ASPECT_CROP,
    CUSTOM
}
