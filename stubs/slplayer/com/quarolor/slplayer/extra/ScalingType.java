// Stand-in for com.quarolor.slplayer.extra.ScalingType (how a video fills its view), which no
// registry serves.
package com.quarolor.slplayer.extra;

public enum ScalingType {
    SCALE_ASPECT_FIT,
    SCALE_ASPECT_FILL,
    SCALE_ASPECT_CENTER_CROP,
    SCALE_ASPECT_BALANCED
}
