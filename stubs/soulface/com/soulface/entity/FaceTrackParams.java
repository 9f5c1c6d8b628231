package com.soulface.entity;

/**
 * Stand-in for the face-effect SDK (com.soulface), which no registry serves: the thresholds of a
 * face check on a still picture (largest head turn in degrees, the frame the face must lie in as
 * left/top/right/bottom ratios, the least face score, the picture's width and height).
 */
public class FaceTrackParams {
    public final float maxAngle;
    public final float[] faceRect;
    public final float minScore;
    public final int width;
    public final int height;

    public FaceTrackParams(float maxAngle, float[] faceRect, float minScore, int width, int height) {
        this.maxAngle = maxAngle;
        this.faceRect = faceRect;
        this.minScore = minScore;
        this.width = width;
        this.height = height;
    }
}
