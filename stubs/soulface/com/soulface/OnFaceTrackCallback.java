package com.soulface;

/**
 * Stand-in for the face-effect SDK (com.soulface), which no registry serves: the result of a face
 * check on a still picture. "Over count" reports the number of faces found when it is not one;
 * "over threshold" a face outside the angle/frame/score limits.
 */
public interface OnFaceTrackCallback {
    void onFaceTackFailedForOverCount(int faceCount);

    void onFaceTackFailedForOverThreshold(int code);

    void onFaceTackSuccess();
}
